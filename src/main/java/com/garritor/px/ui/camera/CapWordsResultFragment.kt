/*
 * Displays the sense of a word recognised from a photo: initView reads a PicVocabBean from the
 * arguments, initData asks the view model for its sense, and showSense fills the word view and the
 * example-sentence list. Each sentence row renders its pinyin tags in a nested flexbox
 * RecyclerView, and all of these nested lists share one view pool. Audio goes through a TTS
 * connection pool. speak stops any earlier session before acquiring a new one, and its callbacks
 * act only if their session is still current and the view is not destroyed. initView must run
 * before the other hooks because ttsPool is lateinit and the sentence adapter is attached there.
 */
package com.garritor.px.ui.camera

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.LayoutDirection
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.PicVocabBean
import com.garritor.px.data.PicVocabSenseBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentCapwordsCaseBinding
import com.garritor.px.databinding.ItemTagCapWordsCaseBinding
import com.garritor.px.databinding.ViewCapWordsCaseBinding
import com.garritor.px.utils.AnalyticsReporter
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import viewmodel2.PicVocabSenseViewModel

/**
 * 图片识物 - 释义结果页
 */
class CapWordsResultFragment :
    BaseVMFragment<FragmentCapwordsCaseBinding, PicVocabSenseViewModel>() {

    private var picVocab: PicVocabBean? = null
    private var currentSense: PicVocabSenseBean? = null
    private var sentenceAdapter: BaseQuickAdapter<PicVocabSenseBean.SentencesBean, QuickViewHolder>? = null
    /**
     * Index of the sentence row whose speaker icon animates, or -1 for none; playing the word
     * itself resets it to -1.
     */
    var audioPosition = -1
    /**
     * Set in onDestroyView so that TTS callbacks arriving late skip their UI work.
     */
    private var destroyed = false
    private lateinit var ttsPool: ConnectionPool2
    /**
     * The only session whose finish may run onDone; each speak call replaces it and stopAudio
     * clears it.
     */
    private var currentSession: TtsStreamSession? = null
    private var showPinyin = true
    private var showTranslate = true
    /**
     * Shared by every sentence row's pinyin list so that tag views are reused across the nested
     * lists.
     */
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    // ── 埋点 ──────────────────────────────────────────────────────────
    private val pageName = "拍照识物结果页"

    // ── 生命周期 ───────────────────────────────────────────────────────
    override fun initView() {
        destroyed = false
        picVocab = arguments?.getSerializable(ARG_PIC_VOCAB) as? PicVocabBean
        // A pool of size 2, started with the user's timbre id and 1.0f; it has to exist before
        // onDestroyView calls stop on it.
        ttsPool = ConnectionPool2(2).also {
            it.start(UserSession.timbreId(), 1.0f)
        }
        // The adapter is attached here so that showSense's submitList has a target.
        setupSentenceList()
    }

    override fun initListener() {
        requireBinding.wordMeanView.setSoundListener(
            { playSenseSound() },
            { onSoundEnded() },
        )
    }

    // ── 数据加载 ───────────────────────────────────────────────────────
    override fun initData() {
        // The diagram stays visible and the content stays hidden until showSense swaps them.
        requireBinding.ivDiagram.visibility = View.VISIBLE
        requireBinding.llContent.visibility = View.GONE
        // If the argument is missing or of another type, no request is made and the diagram stays
        // on screen.
        picVocab?.let { vocab ->
            viewModel?.getPicVocabSense(activity as RxAppCompatActivity, vocab.id) { sense ->
                showSense(sense)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
        // The current session is stopped before the pool that supplied it is shut down.
        stopAudio()
        ttsPool.stop()
    }

    fun setShowPinyin(show: Boolean) {
        showPinyin = show
        requireBinding.wordMeanView.setShowPinyin(showPinyin)
        // Rebinding rebuilds each row's PinyinAdapter, which reads showPinyin again.
        sentenceAdapter?.notifyDataSetChanged()
    }

    fun setShowTranslate(show: Boolean) {
        showTranslate = show
        requireBinding.wordMeanView.setShowTranslate(showTranslate)
        sentenceAdapter?.notifyDataSetChanged()
    }

    // ── 释义展示 ───────────────────────────────────────────────────────
    private fun showSense(sense: PicVocabSenseBean?) {
        currentSense = sense
        requireBinding.ivDiagram.visibility = View.GONE
        requireBinding.llContent.visibility = View.VISIBLE
        // The word view is filled only when textPinyin is present; the sentences are submitted
        // either way.
        sense!!.textPinyin?.let { requireBinding.wordMeanView.setData(it, sense.textTl) }
        sentenceAdapter?.submitList(sense.sentences)
    }

    // ── 词条音频 ───────────────────────────────────────────────────────
    private fun playSenseSound() {
        // Clears any sentence animation, since word playback takes over the single audio channel.
        audioPosition = -1
        sentenceAdapter?.notifyDataSetChanged()
        currentSense?.let { sense ->
            val text = sense.textPinyin?.joinToString("") { it.text ?: "" }.orEmpty()
            // If the text is empty, nothing is played and nothing is reported.
            if (text.isEmpty()) return
            speak(text, onDone = { stopWordAnim() })
            AnalyticsReporter.clickBtn(
                pageName,
                elementName = "播放词义发音",
                ext = JsonObject().apply { addProperty("value", text) }.toString()
            )
        }
    }

    private fun stopWordAnim() {
        requireBinding.wordMeanView.stopAnim()
    }

    // Nothing to do when the word playback ends.
    private fun onSoundEnded() {
    }

    // ── 例句列表 ───────────────────────────────────────────────────────
    fun setupSentenceList() {
        sentenceAdapter = object :
            BaseQuickAdapter<PicVocabSenseBean.SentencesBean, QuickViewHolder>() {

            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int,
            ): QuickViewHolder = QuickViewHolder(R.layout.view_cap_words_case, parent)

            override fun onBindViewHolder(
                holder: QuickViewHolder, position: Int, item: PicVocabSenseBean.SentencesBean?,
            ) {
                val cb = ViewCapWordsCaseBinding.bind(holder.itemView)
                // Every bind rebuilds the nested list's layout manager and adapter through
                // showPinyinTags.
                item!!.textPinyin?.let { cb.flow.showPinyinTags(it) }
                if (position == audioPosition) cb.speakIcon.startAnim() else cb.speakIcon.stopAnim()
                if (showTranslate) {
                    cb.tvNativeLang.visibility = View.VISIBLE
                    cb.tvNativeLang.text = item.textTl
                } else {
                    cb.tvNativeLang.visibility = View.GONE
                }
                cb.speakIcon.setOnClickListener {
                    requireBinding.wordMeanView.stopAnim()
                    // Tapping the row that is playing stops it; tapping any other row starts that
                    // row and replaces the current playback.
                    if (audioPosition == position) {
                        audioPosition = -1
                        stopAudio()
                    } else {
                        // When textPinyin is null, audioPosition is left unchanged and nothing is
                        // played.
                        item.textPinyin?.joinToString("") { it.text ?: "" }?.let { text ->
                            audioPosition = position
                            speak(
                                text,
                                onDone = { if (audioPosition == position) { audioPosition = -1; notifyDataSetChanged() } })
                            AnalyticsReporter.clickBtn(
                                pageName,
                                elementName = "播放例句发音",
                                ext = JsonObject().apply { addProperty("value", text) }.toString()
                            )
                        }
                    }
                    // Rebinds every row so that each speaker icon reflects the new audioPosition.
                    notifyDataSetChanged()
                }
            }
        }
        requireBinding.rvCase.adapter = sentenceAdapter
    }

    // ── TTS ────────────────────────────────────────────────────────────
    private fun speak(text: String?, onError: (() -> Unit)? = null, onDone: (() -> Unit)? = null) {
        if (text == null) return
        stopAudio()
        // If the pool returns no session, onError runs and nothing plays; currentSession is
        // already null from stopAudio.
        val session = ttsPool.acquire() ?: run { onError?.invoke(); return }
        currentSession = session
        val cb = object : TtsCallback {
            // An error is handled the same way as a normal finish.
            override fun onError(message: String) {
                onFinished()
            }

            override fun onFinished() {
                if (destroyed) return
                // Only the session that is still current runs onDone. The post to the UI thread
                // checks destroyed again, because the post may run after the view is gone.
                if (currentSession == session) ThreadUtils.runOnUiThread {
                    if (!destroyed) {
                        this.toString(); onDone?.invoke()
                    }
                }
                // The callback is detached after each finish so that a session reused from the
                // pool does not fire this callback again.
                session.removeCallback(this)
            }
        }
        session.addCallback(cb)
        session.sendText(text)
    }

    fun stopAudio() {
        // Exceptions from stopPlayback are swallowed.
        try {
            currentSession?.stopPlayback(); currentSession = null
        } catch (_: Exception) {
        }
    }

    /**
     * Configures a sentence row's tag list: it uses the shared view pool, has no item animator,
     * and wraps its tags with a flexbox layout.
     */
    fun RecyclerView.showPinyinTags(list: List<PinYinBean>) {
        setRecycledViewPool(pinyinRecyclerPool)
        itemAnimator = null
        layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP
            // In right-to-left layouts the tags run in reverse and are packed to the end edge, so
            // they read right to left.
            if (resources.configuration.layoutDirection == LayoutDirection.RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        adapter = PinyinAdapter(list)
    }

    /** 拼音/正文标签（对应 item_tag_cap_words_case.xml） */
    inner class PinyinAdapter(
        data: List<PinYinBean> = emptyList(),
    ) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_tag_cap_words_case, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?,
        ) {
            // A null item leaves the recycled view as it was.
            if (item == null) return
            val cb = ItemTagCapWordsCaseBinding.bind(holder.itemView)
            // Reads the fragment's showPinyin at bind time, so a toggle takes effect once the
            // outer adapter rebinds.
            if (showPinyin) {
                cb.tvPinyin.visibility = View.VISIBLE
                cb.tvPinyin.text = item.pinyin
            } else {
                cb.tvPinyin.visibility = View.GONE
            }
            cb.tvText.text = item.text
            // Only highlight == 1 selects the first color; any other value selects the second, and
            // the pinyin and the text always share the same color.
            val hl = item.highlight == 1
            val color = if (hl) "#FAAC14" else "#141414"
            cb.tvPinyin.setTextColor(Color.parseColor(color))
            cb.tvText.setTextColor(Color.parseColor(color))
        }
    }

    companion object {
        /**
         * newInstance stores the bean under this key and initView reads it back from the
         * arguments.
         */
        private const val ARG_PIC_VOCAB = "tabData"
        fun newInstance(bean: PicVocabBean) = CapWordsResultFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_PIC_VOCAB, bean) }
        }
    }
}
