/*
 * Shows a paged list of the user's collected sentences (type 3), each with its words and pinyin in
 * a wrapping flex row, a collect toggle and a play button. The list loads once, on the first
 * onResume. Page 1 replaces the list and later pages are appended through the trailing load-more
 * adapter. Playback uses the item's audio URL through AudioPlayer when there is one, otherwise it
 * streams the joined text through a session from the TTS pool started in initView. audioPosition
 * is the shared state that says which row animates; it is cleared when playback ends or when the
 * same row is tapped again.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.collect.CollectWordRepo
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import chat.adapter.LoadMoreAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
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
import com.garritor.px.databinding.FragmentCollectListBinding
import com.garritor.px.databinding.ItemCollectSentenceBinding
import com.garritor.px.databinding.ItemPinyinScenePrepareBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.VibratorHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CollectSentenceFragment :
    BaseFragment<FragmentCollectListBinding, CollectSentenceFragment, CollectWordRepo>() {
    companion object {
        fun newInstance(): CollectSentenceFragment {
            return CollectSentenceFragment()
        }
    }

    lateinit var adapter: CollectSentenceAdapter
    lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Created and started in initView with two connections, and stopped in onDestroyView after any
     * active session is stopped.
     */
    lateinit var ttsPool: ConnectionPool2

    /**
     * Starts at 1. onLoad increments it before requesting, while onFailRetry re-requests the same
     * page.
     */
    private var pageNo = 1
    private var pageSize = 14

    /**
     * The session currently speaking. TTS callbacks compare themselves against it, so a session
     * replaced by a later tap does not run its completion.
     */
    var ttsTask: TtsStreamSession? = null
    /**
     * Makes only the first onResume trigger the initial load and exposure report; later resumes
     * keep the list as it is.
     */
    var loaded: Boolean = false
    /**
     * Adapter position of the row whose audio is playing, or -1 when none is.
     */
    var audioPosition = -1
    private val pageName = "收藏列表_句子"

    override fun createPresenter(): CollectWordRepo = CollectWordRepo()

    override fun initView() {
        ttsPool = ConnectionPool2(2)
        ttsPool.start(UserSession.timbreId(), 1f)
        setupAdapter()
    }

    override fun initData() {}

    override fun initListener() {}

    /**
     * Shows the loading animation only for page 1, so load-more requests rely on the trailing
     * footer instead.
     */
    private fun loadCollectList() {
        if (pageNo == 1) {
            binding.ivLoading.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        }
        presenter?.getCollectList(
            activity as RxAppCompatActivity,
            mutableMapOf("pageNo" to pageNo, "pageSize" to pageSize, "type" to 3)
        ) {
            binding.ivLoading.apply {
                if (isAnimating) cancelAnimation()
                visibility = View.GONE
            }
            // A null or empty page leaves the list as it is and enables the layout_empty_file
            // state view.
            if (it?.list.isNullOrEmpty()) {
                adapter.isStateViewEnable = true
            } else {
                if (pageNo == 1)//第一页刷新，后续页加载更多
                    adapter.submitList(it!!.list)
                else adapter.addAll(it!!.list!!)
            }
            // A null hasNextPage counts as true, so only an explicit false ends paging; for
            // example, hasNextPage=false gives endOfPaginationReached=true and stops onLoad calls.
            adapterHelper.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = !(it?.hasNextPage ?: true))
            // Prefetches the audio files for the rows just received, so that tapping play can use
            // them.
            downloadAudios(it?.list)
        }
    }


    private fun setupAdapter() {
        adapter =
            CollectSentenceAdapter().apply { setStateViewLayout(mContext, R.layout.layout_empty_file) }
        adapterHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(LoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onFailRetry() {
                        loadCollectList()
                    }

                    override fun onLoad() {
                        pageNo++
                        loadCollectList()
                    }

                    override fun isAllowLoading() = true
                })
            })
            .build()

        // The RecyclerView gets the helper's combined adapter rather than the bare one, which is
        // what makes the load-more footer and its callbacks appear.
        binding.rvList.adapter = adapterHelper.adapter
    }

    /**
     * A null text returns without calling c. If the pool has no free session, c runs immediately
     * so the row's icon is reset.
     */
    private fun speakText(text: String?, c: (() -> Unit)?) {
        if (text == null) return
        stopAudio()
        val task = ttsPool.acquire()
        if (task == null) {
            c?.invoke()
            return
        }
        this.ttsTask = task
        // Registered before sendText, so a completion that fires quickly is still caught.
        task.addCallback(object : TtsCallback {
            override fun onFinished() {
                // Unless the fragment is detached, the callback removes itself after each finish,
                // so a pooled session does not keep stale listeners; c runs on the UI thread only
                // while this task is still ttsTask.
                if (isDetached) return
                if (ttsTask == task) {
                    ThreadUtils.runOnUiThread {
                        if (isDetached) return@runOnUiThread
                        c?.invoke()
                    }
                }
                task.removeCallback(this)
            }

            // An error is treated like a normal finish, so the row stops animating either way.
            override fun onError(audioText: String) {
                onFinished()
            }
        })
        task.sendText(text)
    }

    private fun abolishCollect(map: Map<String, Any?>) {
        // Does nothing when the top activity is not an RxAppCompatActivity, because the request
        // needs it for lifecycle binding.
        if (ActivityUtils.getTopActivity() !is RxAppCompatActivity) return
        val topActivity = ActivityUtils.getTopActivity()
        ApiRequests.abolishCollected(topActivity as RxAppCompatActivity, map, AbolishCallback())
    }

    private fun collect(map: Map<String, Any?>) {
        val topActivity = ActivityUtils.getTopActivity()
        ApiRequests.collect(topActivity as RxAppCompatActivity, map, CollectCallback())
    }

    /**
     * Stops the streaming session and forgets it. Exceptions from stopPlayback are swallowed, so a
     * stop is never fatal.
     */
    fun stopAudio() {
        try {
            ttsTask?.stopPlayback()
            ttsTask = null
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadCollectList()
            AnalyticsReporter.expose(pageName)
        }
    }

    fun downloadAudios(list: ArrayList<DictionaryBean>?) {
        if (list.isNullOrEmpty()) return
        // Keeps only the non-null textAudio values; an empty string still passes through to the
        // download call.
        val urls = list.mapNotNull { it.textAudio } //只要audio ，audio为null的去掉了
        AudioPlayer.silentDownloadAudios(urls)
    }

    /**
     * Stops playback before stopping the pool, and uses binding before the super call.
     */
    override fun onDestroyView() {
        binding.ivLoading.apply {
            if (isAnimating) cancelAnimation()
            visibility = View.GONE
        }
        stopAudio()
        ttsPool.stop()
        super.onDestroyView()
    }


    /**
     * Ignores every outcome; the toggle and item.collected were already changed before the request
     * was sent.
     */
    class AbolishCallback : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {}
        override fun onFailure(ex: String?, msg: String?) {}
        override fun onRefreshToken() {}
    }

    class CollectCallback : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {}
        override fun onFailure(ex: String?, msg: String?) {}
        override fun onRefreshToken() {}
    }

    /**
     * An inner class, so rows can read and write the fragment's audioPosition and call speakText,
     * collect and stopAudio.
     */
    inner class CollectSentenceAdapter :
        BaseQuickAdapter<DictionaryBean, QuickViewHolder>() {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: DictionaryBean?
        ) {
            item ?: return
            val binding = ItemCollectSentenceBinding.bind(holder.itemView)
            binding.apply {
                tvTl.text = item.textTl
                ivCollect.isSelected = item.collected
                // Only the row at audioPosition animates. Every other row is explicitly stopped,
                // because view holders are recycled.
                if (position == audioPosition) speakIcon.startAnim()
                else speakIcon.stopAnim()

                rvFlow.apply {
                    itemAnimator = null
                    // A new layout manager and inner adapter are built on each bind. With RTL
                    // layout the words flow right-to-left and pack to the end edge.
                    layoutManager = FlexboxLayoutManager(context).apply {
                        flexWrap = FlexWrap.WRAP
                        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            flexDirection = FlexDirection.ROW_REVERSE
                            justifyContent = JustifyContent.FLEX_END
                        } else {
                            flexDirection = FlexDirection.ROW
                            justifyContent = JustifyContent.FLEX_START
                        }
                    }
                    adapter = PinyinAdapter(item.text ?: emptyList())
                }
                ivCollect.setOnClickListener {
                    VibratorHelper.click()
                    // Joins the word texts with no separator, and null words become empty; the
                    // result is used only as the analytics content.
                    val sentenceText = item.text?.joinToString("") { it.text.orEmpty() } ?: ""
                    // Flips the icon and mirrors it into the item, so a rebind keeps the new
                    // state, then sends the matching collect or uncollect request.
                    ivCollect.isSelected = !ivCollect.isSelected
                    item.collected = ivCollect.isSelected
                    if (binding.ivCollect.isSelected) {
                        collect(mapOf("type" to 3, "refId" to item.id))
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("value", "收藏")
                        AnalyticsReporter.clickBtn(pageName, btnName = "收藏", content = sentenceText, extra = jsonObject.toString())
                    } else {
                        abolishCollect(mapOf("type" to 3, "refId" to item.id))
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("value", "取消收藏")
                        AnalyticsReporter.clickBtn(pageName, btnName = "收藏", content = sentenceText, extra = jsonObject.toString())
                    }
                }

                ivVoiceBg.setOnClickListener {
                    // Tapping the playing row stops it. Tapping a row whose text is null changes
                    // nothing except the rebind below.
                    if (audioPosition == position) {
                        audioPosition = -1
                        stopAudio()
                    } else {
                        item.text?.let {
                            audioPosition = position
                            val sentenceText = it.joinToString(separator = "", transform = { it.text ?: "" })
                            val url = item.textAudio
                            // A null or empty URL falls back to speaking the joined text through
                            // TTS.
                            if (url.isNullOrEmpty()) {
                                speakText(sentenceText) {
                                    if (isDetached) return@speakText
                                    resetAudioIfPlaying(position)
                                }
                            } else {
                                AudioPlayer.playNewAudio(item.textAudio, onCompletion = {
                                    if (isDetached) return@playNewAudio
                                    resetAudioIfPlaying(position)
                                })
                            }
                            AnalyticsReporter.clickBtn(pageName, btnName = "播放音频", content = sentenceText)
                        }

                    }
                    // Rebinds every row, so the previous row's icon stops and the new row's icon
                    // starts.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Clears audioPosition only if this row is still the playing one. For example, if row 2's
         * audio completes after row 5 was tapped, audioPosition is 5, so nothing changes.
         */
        fun resetAudioIfPlaying(position: Int) {
            if (audioPosition == position) {
                audioPosition = -1
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_collect_sentence, parent)


        /**
         * Binds each word's characters and pinyin into the flex row; null fields show as empty
         * text.
         */
        inner class PinyinAdapter(list: List<PinYinBean>) :
            BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: PinYinBean?
            ) {
                item ?: return
                ItemPinyinScenePrepareBinding.bind(holder.itemView).apply {
                    tvText.text = item.text.orEmpty()
                    tvPinyin.text = item.pinyin.orEmpty()
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                QuickViewHolder(R.layout.item_pinyin_scene_prepare, parent)
        }
    }

}
