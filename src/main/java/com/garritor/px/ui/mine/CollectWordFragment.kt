/*
 * Shows the logged-in user's collected words as a paged card list and lets each card be read aloud
 * through pooled TTS sessions. The list loads on the first onResume. Each later footer load
 * advances pageNo and appends the next page, while page 1 replaces the list. WordAdapter renders
 * each DictionaryBean with at most two explanations. It shares playingPosition with the fragment
 * to decide which card animates its speak icon. playTts stops any current session before starting
 * a new one, and onDestroyView stops playback and the pool.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collect.CollectWordListRepo
import app.dialog.CollectWordDialog as WordDetailDialog
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import chat.adapter.LoadMoreAdapter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.DictionaryBean
import com.garritor.px.databinding.FragmentCollectListBinding
import com.garritor.px.databinding.ItemCollectCardWordBinding
import com.garritor.px.databinding.ItemParaphraseCaseBinding
import com.garritor.px.utils.AnalyticsReporter
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 我的 -> 收藏的单词
 */
class CollectWordFragment :
    BaseFragment<FragmentCollectListBinding, CollectWordFragment, CollectWordListRepo>() {
    /**
     * Page to request next, starting at 1; page 1 is what makes loadList show the loading
     * animation and replace rather than append the list.
     */
    private var pageNo = 1
    private var pageSize = 14
    private lateinit var adapter: WordAdapter
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Set on the first onResume so that returning to the fragment does not refetch the list or
     * report exposure again.
     */
    private var loaded = false
    private val pageName = "收藏列表_词汇"

    override fun createPresenter(): CollectWordListRepo = CollectWordListRepo()

    companion object {
        fun newInstance(): CollectWordFragment = CollectWordFragment()
    }

    override fun initData() {}
    override fun initListener() {}

    override fun initView() {
        // The pool is created and started before the adapter exists, so a speak click can acquire
        // a session as soon as rows appear.
        ttsPool = ConnectionPool2(2)
        ttsPool.start(UserSession.instance.timbreId(), 1.0f)
        initAdapter()
    }

    private fun loadList() {
        // A signed-out user gets no request, so the list stays empty and the loading view stays
        // hidden.
        if (UserSession.instance.isLoggedIn().not()) return
        if (pageNo == 1) {
            binding.ivLoading.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        }

        // The request asks for type 2 with the current pageNo and pageSize 14; for example, the
        // second footer load sends pageNo 2.
        presenter?.getCollectList(
            activity as RxAppCompatActivity,
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "type" to 2
            )
        ) {
            binding.ivLoading.apply {
                if (isAnimating) cancelAnimation()
                visibility = View.GONE
            }
            // A non-empty page 1 replaces the items through submitList, and later pages are
            // appended. An empty or missing page turns on the empty-state layout set in
            // initAdapter.
            if (it?.list.isNullOrEmpty().not()) {
                if (pageNo == 1) adapter.submitList(it?.list) else adapter.addAll(it!!.list!!)
            } else {
                adapter.isStateViewEnable = true
            }
            // A missing response still leaves loading enabled so the footer can retry
            adapterHelper.trailingLoadState = LoadState.NotLoading(!(it?.hasNextPage ?: true))
        }
    }

    private fun initAdapter() {
        adapter = WordAdapter()
        adapter.setStateViewLayout(mContext,R.layout.layout_empty_file)
        // A click opens the detail dialog and reports the word as the joined text of its ci parts;
        // for example, parts "ap" and "ple" give "apple".
        adapter.setOnItemClickListener { a, v, position ->
            val bean = a.items[position] as DictionaryBean
            WordDetailDialog(mContext, bean).show()
            AnalyticsReporter.clickListItem(
                pageName,
                elementName = bean.ci.orEmpty().joinToString(separator = "") { it.text.orEmpty() },
                elementId = bean.id
            )
        }
        val loadMoreAdapter = LoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // pageNo advances before loading, so onFailRetry requests that same advanced
                    // page again.
                    pageNo++
                    loadList()
                }
                // Loading is always allowed here, so further loads are stopped only by the end
                // flag that loadList sets in its NotLoading state.
                override fun isAllowLoading(): Boolean = true
                override fun onFailRetry() = loadList()
            })
        }

        adapterHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()

        // The helper's combined adapter is attached instead of WordAdapter itself, so the trailing
        // footer appears below the cards.
        binding.rvList.adapter = adapterHelper.adapter
    }

    inner class WordAdapter :
        BaseQuickAdapter<DictionaryBean, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_collect_card_word, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictionaryBean?) {
            if (item == null) return
            val binding = ItemCollectCardWordBinding.bind(holder.itemView)

            binding.wordView.setData(item)

            // 根据播放状态设置图标
            if (holder.layoutPosition == playingPosition) {
                // A change in playback rebinds every row, and each bind compares its position with
                // playingPosition to set its icon.
                binding.wordView.startSpeakIconAnim()
            } else {
                binding.wordView.stopSpeakIconAnim()
            }

            // explains may be null, and null entries are dropped before setExplains keeps at most
            // two.
            item.explains?.let { setExplains(binding.rvCase, it.filterNotNull()) }

            binding.wordView.onSpeakIconClickListener = { play ->
                val text = item.ci?.joinToString("") { it.text.orEmpty() }.orEmpty()
                if (play) {
                    // The position is captured at click time so that the finish callback can tell
                    // whether this card is still the one playing.
                    val startedPosition = holder.layoutPosition
                    playingPosition = startedPosition
                    playTts(text) { onPlayFinished(startedPosition) }
                    // All rows are refreshed so the card that played before stops animating and
                    // this card starts.
                    notifyDataSetChanged()
                    AnalyticsReporter.clickBtn(pageName, btnName = "播放音频")
                } else {
                    // A manual stop clears the marker directly, and because stopAudio clears
                    // ttsTask, the stopped session's finish does not notify.
                    playingPosition = -1
                    stopAudio()
                }
            }
        }

        fun setExplains(view: RecyclerView, list: List<DictionaryBean.ExplainsBean>) {
            val subList = list.take(2)
            view.adapter = ExplainAdapter(subList)
        }

        private fun onPlayFinished(startedPosition: Int) {
            // A later click on another card changes playingPosition, so a finish reported for an
            // older card leaves the new card's icon alone.
            if (!isDetached && playingPosition == startedPosition) {
                playingPosition = -1
                notifyDataSetChanged()
            }
        }

        inner class ExplainAdapter(list: List<DictionaryBean.ExplainsBean>) :
            BaseQuickAdapter<DictionaryBean.ExplainsBean, QuickViewHolder>(list) {

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_paraphrase_case, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictionaryBean.ExplainsBean?) {
                if (item == null) return
                val tvText = ItemParaphraseCaseBinding.bind(holder.itemView).tvText
                // The row reads "word: explanation", with the word bold in dark grey and the
                // explanation in a lighter grey.
                SpanUtils.with(tvText)
                    .append(item.ciTl.toString())
                    .setForegroundColor(Color.parseColor("#141414"))
                    .setBold()
                    .append(": ")
                    .append(item.explanationTl.toString())
                    .setForegroundColor(Color.parseColor("#595959"))
                    .create()
            }
        }
    }


    override fun onDestroyView() {
        binding.ivLoading.apply {
            if (isAnimating) cancelAnimation()
            visibility = View.GONE
        }
        // Playback and the pool are stopped before super.onDestroyView runs.
        stopAudio()
        ttsPool.stop()
        super.onDestroyView()
    }

    // ---------------- TTS 播放控制 ----------------
    private lateinit var ttsPool: ConnectionPool2
    private var ttsTask: TtsStreamSession? = null
    /**
     * Adapter position of the card whose speak icon animates, or -1 when no card does.
     */
    private var playingPosition = -1

    private fun playTts(text: String?, onFinished: (() -> Unit)?) {
        // A null text returns without calling onFinished, so the card's icon state stays as the
        // caller set it.
        if (text == null) return
        stopAudio()
        val task = ttsPool.acquire()
        // When the pool gives no session, onFinished runs at once so the card's icon resets
        // instead of animating forever.
        if (task == null) {
            onFinished?.invoke()
            return
        }
        ttsTask = task
        task.addCallback(object : TtsCallback {
            override fun onFinished() {
                if (isDetached) return
                // Only the session still held in ttsTask reports completion, so a session replaced
                // by a newer playTts call or cleared by stopAudio finishes silently. The report is
                // posted to the UI thread because it changes adapter state.
                if (ttsTask == task) {
                    ThreadUtils.runOnUiThread {
                        if (!isDetached) {
                            onFinished?.invoke()
                        }
                    }
                }
                task.removeCallback(this)
            }

            override fun onError(msg: String?) {
                // An error takes the same path as a normal finish, so the icon resets in both
                // cases.
                this.onFinished()
            }
        })
        task.sendText(text)
    }

    /**
     * Exceptions from stopPlayback are swallowed, so callers such as onDestroyView go on with
     * their teardown.
     */
    private fun stopAudio() {
        try {
            ttsTask?.stopPlayback()
            ttsTask = null
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onResume() {
        super.onResume()
        if (loaded.not()) {
            loaded = true
            loadList()
            AnalyticsReporter.expose(pageName)
        }
    }

}
