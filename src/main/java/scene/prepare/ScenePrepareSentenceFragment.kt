/*
 * Shows a scene's practice sentences as a list where each row has a translation, a wrapping strip
 * of characters with their pinyin, a play button and a collect toggle. On the first onResume the
 * repository is asked for the list once. The callback stores the result in items, silently
 * prefetches every row's audio and submits the list to the adapter. All rows share the single
 * audioPosition marker: taps set or clear it and rebind every row, so only the marked row
 * animates. Collect taps update the bean locally and fire requests whose results are ignored, and
 * playback stops when the view is destroyed.
 */
package scene.prepare

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import app.network.ApiRequests
import app.network.ResponseObserver
import app.remote.PreparationSentenceRepository
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.BaseBean
import com.garritor.px.data.DictionaryBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentScenePrepareListBinding
import com.garritor.px.databinding.ItemPinyinScenePrepareBinding
import com.garritor.px.databinding.ItemScenePrepareSentenceBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ButtonSoundPlayer
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 场景预习的句子
 */
@Suppress("UNCHECKED_CAST")
class ScenePrepareSentenceFragment :
    BaseFragment<FragmentScenePrepareListBinding, ScenePrepareSentenceFragment, PreparationSentenceRepository>() {

    /**
     * Read from the arguments in initView and sent as the request's "sceneId" parameter; a null
     * value is passed through as null.
     */
    private var sceneId: String? = null
    /**
     * Holds the last list returned by the repository; downloadAudios reads it and it is what the
     * adapter receives.
     */
    private var items: List<DictionaryBean>? = null
    private lateinit var mAdapter: BaseQuickAdapter<DictionaryBean, QuickViewHolder>

    //Fragment是否已加载过数据
    private var loaded = false

    //当前页面名称
    private val pageName = "场景预习_句子"

    companion object {
        /**
         * Stores sceneId under the same "sceneId" key that initView reads back.
         */
        fun newInstance(sceneId: String?): ScenePrepareSentenceFragment {
            val fm = ScenePrepareSentenceFragment()
            val args = Bundle()
            args.putString("sceneId", sceneId)
            fm.arguments = args
            return fm
        }
    }

    override fun createPresenter(): PreparationSentenceRepository {
        return PreparationSentenceRepository()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * sceneId must be set here before onResume builds the request from it.
     */
    override fun initView() {
        arguments?.let { arg ->
            sceneId = arg.getString("sceneId")
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.rvList.run {
            // For a vertical divider only the drawable's height counts, so width 0 is fine and the
            // line spans the list bounds at 0.7dp tall.
            addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL).apply {
                setDrawable(GradientDrawable().apply {
                    setSize(0, SizeUtils.dp2px(0.7f))
                    setColor(Color.parseColor("#E6E8EB"))
                })
            })
        }
        // mAdapter is lateinit, so the load callback in onResume depends on initView having run
        // first.
        mAdapter = SentenceAdapter()
        binding.rvList.adapter = mAdapter
    }

    //正在播放音频的下标
    var audioPosition = -1

    /**
     * Binding reads the fragment's audioPosition, where -1 means no row is playing; any change is
     * followed by notifyDataSetChanged so every visible row re-evaluates its animation.
     */
    inner class SentenceAdapter :
        BaseQuickAdapter<DictionaryBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_scene_prepare_sentence, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: DictionaryBean?
        ) {
            // Null items are skipped without binding anything.
            val bean = item ?: return
            val binding = ItemScenePrepareSentenceBinding.bind(holder.itemView)
            binding.run {
                tvTl.text = bean.textTl

                //收藏
                ivCollect.isSelected = bean.collected

                //朗读动画
                if (position == audioPosition) {
                    // Rows are recycled, so every other row explicitly stops its animation, or a
                    // reused view would keep animating.
                    speakIcon.startAnim()
                } else {
                    speakIcon.stopAnim()
                }
                //拼音
                rvFlow.apply {
                    // Each bind installs a fresh layout manager and pinyin adapter for this row's
                    // sentence.
                    itemAnimator = null
                    layoutManager = FlexboxLayoutManager(context).apply {
                        flexWrap = FlexWrap.WRAP
                        // In a right-to-left configuration the row is reversed and end-justified;
                        // otherwise items flow in a normal row from the start.
                        if(rvFlow.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            flexDirection = FlexDirection.ROW_REVERSE
                            justifyContent = JustifyContent.FLEX_END
                        } else {
                            flexDirection = FlexDirection.ROW
                            justifyContent = JustifyContent.FLEX_START

                        }
                    }
                    // A sentence with null text gets an empty pinyin strip.
                    adapter = PinyinAdapter(bean.text ?: emptyList())
                }

                //点击朗读音频
                ivVoiceBg.setOnClickListener(View.OnClickListener {
                    //如果当前正在播放有声音，则停止播放，再点击则播放
                    if (audioPosition == position) {
                        // Tapping the row that is already playing stops it and clears the marker.
                        audioPosition = -1
                        stopAudio()
                    } else {
                        // With null text nothing plays and the marker is unchanged, though the
                        // rebind below still runs.
                        bean.text?.let {
                            audioPosition = position
                            // When the callback passed third runs, it clears the marker only if
                            // this row is still the one marked, so a later tap on another row is
                            // not undone.
                            AudioPlayer.playNewAudio(
                                bean.textAudio,
                                null,
                                {
                                    // Once the fragment is detached the callback touches neither
                                    // the marker nor the adapter.
                                    if (isDetached) return@playNewAudio
                                    if (audioPosition == position) {
                                        audioPosition = -1
                                        notifyDataSetChanged()
                                    }
                                }
                            )
                            // Joins the characters' texts with null as empty, so pieces "你" and
                            // "好" report "你好".
                            val spelling = it.joinToString("") { it.text ?: "" }
                            AnalyticsReporter.clickBtn(pageName, null, "播放音频", spelling)
                        }
                    }
                    // Rebinding all rows stops the old row's animation and starts the new one.
                    notifyDataSetChanged()
                })

                //点击收藏
                ivCollect.setOnClickListener(View.OnClickListener {
                    ButtonSoundPlayer.click()
                    val spelling = bean.text?.joinToString("") { it.text ?: "" } ?: ""
                    // The view state is flipped first and copied into bean.collected so later
                    // rebinds keep it; the request outcome is never reflected back, so the toggle
                    // stays as tapped even if the call fails.
                    it.isSelected = !it.isSelected
                    bean.collected = it.isSelected
                    if (ivCollect.isSelected) {
                        // A bean with no id sends an empty refId.
                        collect(mapOf("type" to 3, "refId" to (bean.id ?: "")))
                        val obj = JsonObject()
                        obj.addProperty("value", "收藏")
                        // Both branches log the same "收藏" button and tell collecting from
                        // uncollecting only by the "value" property.
                        AnalyticsReporter.clickBtn(
                            pageName,
                            null,
                            "收藏",
                            spelling,
                            obj.toString()
                        )
                    } else {
                        cancelCollect(mapOf("type" to 3, "refId" to (bean.id ?: "")))
                        val obj = JsonObject()
                        obj.addProperty("value", "取消收藏")
                        AnalyticsReporter.clickBtn(
                            pageName,
                            null,
                            "收藏",
                            spelling,
                            obj.toString()
                        )
                    }
                })
            }
        }

        /**
         * Built anew on each sentence bind; shows each character's text together with its pinyin.
         */
        inner class PinyinAdapter(list: List<PinYinBean>) :
            BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_pinyin_scene_prepare, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: PinYinBean?
            ) {
                val bean = item ?: return
                val binding = ItemPinyinScenePrepareBinding.bind(holder.itemView)
                binding.apply {
                    tvText.text = bean.text
                    tvPinyin.text = bean.pinyin
                }

            }

        }
    }

    /**
     * Any exception from stopping playback is swallowed.
     */
    fun stopAudio() {
        try {
            AudioPlayer.stop()
        } catch (ex: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopAudio()
    }

    /**
     * loaded keeps the request and the exposure report to the first resume of this instance; later
     * resumes show the existing list.
     */
    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadDialog.show()
            presenter?.getPreparationSentenceList(
                activity as RxAppCompatActivity,
                mapOf("sceneId" to sceneId)
            ) {
                // The loading dialog is dismissed only from inside this callback.
                loadDialog.dismiss()
                items = it
                // Prefetching is started before the list is shown.
                downloadAudios()
                mAdapter.submitList(items)
            }
            AnalyticsReporter.expose(pageName)
        }
    }

    /**
     * Does nothing when items is null or empty; rows without textAudio are left out of the
     * prefetch.
     */
    private fun downloadAudios() {
        items?.let {
            if (it.isEmpty()) return
            AudioPlayer.silentDownloadAudios(it.mapNotNull { item -> item.textAudio })
        }
    }

    private fun cancelCollect(param: Map<String, Any>) {
        // Without a RxAppCompatActivity on top, no cancel request is sent.
        if (ActivityUtils.getTopActivity() !is RxAppCompatActivity) return
        ApiRequests.abolishCollected(
            ActivityUtils.getTopActivity() as RxAppCompatActivity,
            param,
            object : ResponseObserver<Any>() {
                override fun onSuccess(result: BaseBean<Any>) {

                }

                override fun onFailure(code: String?, message: String?) {

                }

                override fun onRefreshToken() {

                }
            })
    }

    private fun collect(param: Map<String, Any>) {
        // The top activity is cast to RxAppCompatActivity and passed to the request; all callbacks
        // are empty, so success or failure changes nothing on screen.
        ApiRequests.collect(
            ActivityUtils.getTopActivity() as RxAppCompatActivity,
            param,
            object : ResponseObserver<Any>() {
                override fun onSuccess(body: BaseBean<Any>) {

                }

                override fun onFailure(code: String?, desc: String?) {

                }

                override fun onRefreshToken() {

                }
            }
        )
    }

}
