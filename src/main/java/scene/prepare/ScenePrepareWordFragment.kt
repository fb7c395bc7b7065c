/*
 * Shows a scene's vocabulary as a list whose rows pass each word to WordView, which draws it and
 * reports speak-icon taps. The list is requested in initView's companion step initData, then audio
 * is silently prefetched and the list is submitted to the adapter. A single playingPosition marker
 * shared by all rows decides which row's speak icon animates, and changes to it are followed by a
 * full rebind. Playback stops when the view is destroyed.
 */
package scene.prepare

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import app.remote.PreparationVocabRepository
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.DictionaryBean
import com.garritor.px.databinding.FragmentScenePrepareListBinding
import com.garritor.px.databinding.ItemScenePrepareWordBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.view.WordView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 场景预习的生词
 */
@Suppress("UNCHECKED_CAST")
class ScenePrepareWordFragment :
    BaseFragment<FragmentScenePrepareListBinding, ScenePrepareWordFragment, PreparationVocabRepository>() {

    /**
     * A null value is sent to the repository as an empty string.
     */
    private var sceneId: String? = null
    private var items: List<DictionaryBean>? = null
    private lateinit var mAdapter: BaseQuickAdapter<DictionaryBean, QuickViewHolder>

    //当前页面名称
    private val pageName = "场景预习_单词"

    companion object {
        /**
         * Stores sceneId under the "sceneId" key that initView reads back.
         */
        fun newInstance(sceneId: String?): ScenePrepareWordFragment {
            val fm = ScenePrepareWordFragment()
            val args = Bundle()
            args.putString("sceneId", sceneId)
            fm.arguments = args
            return fm
        }
    }

    override fun createPresenter(): PreparationVocabRepository {
        return PreparationVocabRepository()
    }

    /**
     * The callback uses the lateinit mAdapter, so initView must have run before the result
     * arrives.
     */
    override fun initData() {
        loadDialog.show()
        presenter?.getPreparationVocabList(activity as RxAppCompatActivity, mapOf("sceneId" to (sceneId ?: ""))){
            loadDialog.dismiss()
            items = it
            downloadAudios()
            mAdapter.submitList(items)
        }
    }

    override fun initListener() {

    }

    override fun initView() {
        arguments?.let { arg ->
            sceneId = arg.getString("sceneId")
        }

        initRecyclerView()

        // The exposure is reported each time initView runs.
        AnalyticsReporter.expose(pageName)
    }

    private fun initRecyclerView() {
        binding.rvList.run {
            // Only the drawable's 0.7dp height matters for a vertical divider; its width follows
            // the list.
            addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL).apply {
                setDrawable(GradientDrawable().apply {
                    setSize(0, SizeUtils.dp2px(0.7f))
                    setColor(Color.parseColor("#E6E8EB"))
                })
            })
        }
        mAdapter = WordAdapter()
        binding.rvList.adapter = mAdapter
    }

    //正在播放音频的下标
    private var playingPosition = -1

    /**
     * Rows read playingPosition, where -1 means none is playing.
     */
    inner class WordAdapter :
        BaseQuickAdapter<DictionaryBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_scene_prepare_word, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: DictionaryBean?
        ) {
            val bean = item ?: return
            val binding = ItemScenePrepareWordBinding.bind(holder.itemView)
            binding.apply {
                tvTl.text = bean.textTl
                wordView.setData(bean, WordView.STYLE_SCENE_PREPARE)
                // Recycled rows that are not the marked one stop their icon so no stale animation
                // remains.
                if(holder.layoutPosition == playingPosition) {
                    wordView.startSpeakIconAnim()
                } else {
                    wordView.stopSpeakIconAnim()
                }
                // The listener gets a Boolean: true starts this row's audio, false stops playback.
                wordView.onSpeakIconClickListener = {
                    val spelling = bean.text?.joinToString("") { it.text ?: "" } ?: ""
                    if (it) {
                        // The position is captured at tap time so the callback below compares
                        // against the row it started.
                        val startedPosition = holder.layoutPosition
                        playingPosition = startedPosition
                        AudioPlayer.playNewAudio(bean.textAudio, null, {
                            // Once the fragment is detached the callback leaves the marker and
                            // adapter alone.
                            if(isDetached) return@playNewAudio
                            // Only clear the marker if it still points at the row started here;
                            // another row may have started since.
                            if(playingPosition == startedPosition) {
                                playingPosition = -1
                                notifyDataSetChanged()
                            }
                        })
                        // Rebinding all rows moves the animation from any previously playing row
                        // to this one.
                        notifyDataSetChanged()
                        AnalyticsReporter.clickBtn(
                            pageName,
                            null,
                            "播放音频",
                            spelling
                        )
                    } else {
                        playingPosition = -1
                        stopAudio()
                    }
                }
            }
        }
    }

    /**
     * Any exception from stopping playback is swallowed.
     */
    private fun stopAudio(){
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
     * Does nothing when items is null or empty; rows without textAudio are not prefetched.
     */
    private fun downloadAudios() {
        items?.let {
            if (it.isEmpty()) return
            AudioPlayer.silentDownloadAudios(it.mapNotNull { item -> item.textAudio })
        }
    }
}
