/*
 * A centered dialog shows a daily card with an image, a grid of pinyin-annotated words, a phrase,
 * an HTML story and a QR code, and can read the words aloud or save the card to the gallery.
 * onCreate must run first: it builds the binding, the adapter and a TTS connection pool that the
 * click handlers rely on. Playback goes from onSpeakClick through speak, which acquires a pool
 * session, registers a callback and sends the joined word text. currentTask marks the active
 * session so stopPlayback can halt it. Close, save and dismissal each stop playback, and dismissal
 * also stops the pool.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.CfgInstance
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.TodayCookieBean
import com.garritor.px.databinding.DialogEverydayBinding
import com.garritor.px.databinding.ItemEverydayPinyinBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.saveViewToGallery

class EverydayDialog(context: Context, val bean: TodayCookieBean) : Dialog(context, R.style.DialogStyle) {

    private lateinit var binding: DialogEverydayBinding
    private lateinit var mPinyinAdapter: PinyinAdapter

    /**
     * Created and started in onCreate and stopped in onDismissed; being lateinit, it throws if
     * touched before onCreate.
     */
    private lateinit var ttsPool: ConnectionPool2
    /**
     * The session of the latest speak call; stopPlayback clears it, and the callback only reports
     * completion while it still matches.
     */
    private var currentTask: TtsStreamSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogEverydayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow()
        // Built with 2 and started with the user's timbre id before any handler is wired, since
        // onSpeakClick and onDismissed both use it.
        ttsPool = ConnectionPool2(2)
        ttsPool.start(UserSession.timbreId(), 1f)

        Glide.with(context).load(bean.picUrl)
            .transform(RoundedCorners(SizeUtils.dp2px(10f)))
            .placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect)
            .into(binding.ivImg)

        // initWordList must run first because it creates mPinyinAdapter.
        initWordList()
        mPinyinAdapter.submitList(bean.pinyin)

        // 添加阴影效果
        binding.flMainLayout.shadowColor = Color.parseColor("#FCCB7E")
        binding.flMainLayout.shadowElevation = SizeUtils.dp2px(25f)
        binding.flMainLayout.setShadowAlpha(1f)

        binding.tvLang.text = bean.phraseTl
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines.
        binding.tvDesc.text = Html.fromHtml(bean.story, Html.FROM_HTML_MODE_LEGACY)
        Glide.with(context).load(CfgInstance.cfg.qrc).into(binding.ivQrcode)

        binding.ivClose.setOnClickListener(this::onCloseClick)
        with(ClickHelper) {
            binding.speakIcon.setOnSingleClickListener { onSpeakClick(it) }
        }
        binding.saveAlbum.setOnClickListener(this::onSaveClick)
        setOnDismissListener(this::onDismissed)
    }

    private fun setupWindow() {
        window?.apply {
            setAttributes(attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                dimAmount = 0.4f
            })
            setGravity(Gravity.CENTER)
        }
        // Taps outside the card are ignored, but the back key still cancels, which also fires
        // onDismissed.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    private fun initWordList() = binding.rvWords.run {

        itemAnimator = null
        layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            // Right-to-left layouts get reversed rows packed against the end edge; otherwise rows
            // start from the start edge.
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        mPinyinAdapter = PinyinAdapter()
        adapter = mPinyinAdapter
    }

    private val trackPage = "收藏列表_幸运饼干"

    private fun onCloseClick(view: View) {
        if (binding.speakIcon.isPlaying) {
            binding.speakIcon.stopAnim()
            stopPlayback()
        }
        dismiss()
    }

    private fun onSpeakClick(view: View) {
        // Joins every item's text with no separator, null text counting as empty: texts "A", null,
        // "B" give "AB". A null list returns early, so nothing plays and no click is reported.
        val content = bean.pinyin?.joinToString("") { it.text ?: "" } ?: return
        // The icon's animation state serves as the playing flag, so a second tap stops playback
        // instead of starting another utterance.
        if (binding.speakIcon.isPlaying) {
            binding.speakIcon.stopAnim()
            stopPlayback()
        } else {
            // Both lambdas stop the animation: onUnavailable when no session is free, onDone when playback ends.
            binding.speakIcon.startAnim()
            speak(content, { stopSpeakIfShowing() }) { stopSpeakIfShowing() }
        }
        AnalyticsReporter.clickBtn(trackPage, null, "播放音频", content)
    }

    private fun stopSpeakIfShowing() {
        // TTS callbacks can arrive after the dialog is gone; the views are left alone then.
        if (!isShowing) {
            return
        }
        binding.speakIcon.stopAnim()
    }

    private fun onSaveClick(view: View) {
        if (binding.speakIcon.isPlaying) {
            binding.speakIcon.stopAnim()
            stopPlayback()
        }
        // The speaker icon is hidden so it is left out of the saved image; it is shown again only
        // when saving fails, since success dismisses the dialog.
        binding.speakIcon.visibility = View.GONE
        // A non-null result from saveViewToGallery counts as success.
        if (context.saveViewToGallery(binding.flMainLayout) != null) {
            ToastUtils.showShort(context.getString(R.string.text_ybcdxc))
            dismiss()
        } else {
            binding.speakIcon.visibility = View.VISIBLE
        }
        // Reported after the save attempt, and skipped when the pinyin list is null.
        val content = bean.pinyin?.joinToString("") { it.text ?: "" } ?: return
        AnalyticsReporter.clickBtn(trackPage, null, "保存相册", content)
    }

    private fun onDismissed(di: DialogInterface) {
        // Runs on every dismissal path, including the back key, so the pool's sessions do not
        // outlive the dialog.
        stopPlayback()
        ttsPool.stop()
    }

    private fun speak(content: String, onUnavailable: (() -> Unit)? = null, onDone: (() -> Unit)? = null) {
        // Halts any earlier utterance so currentTask always refers to the newest request.
        stopPlayback()

        val session = ttsPool.acquire()
        if (session == null) {
            // 连接池中暂无可用连接
            onUnavailable?.invoke()
            return
        }

        val callback = object : TtsCallback {
            override fun onTaskStarted(task: TtsStreamSession) {
                super.onTaskStarted(task)
            }

            override fun onFinished() {
                if (!isShowing) return
                // A finish from a session replaced by a newer speak call is ignored, so a stale
                // completion cannot stop the new animation.
                if (currentTask == session) {
                    // Completion is posted to the UI thread and isShowing is checked again there,
                    // because the dialog can close in between.
                    ThreadUtils.runOnUiThread {
                        if (isShowing) {
                            onDone?.invoke()
                        }
                    }
                }
                // Unregisters itself so later reuse of the session does not call this dialog's
                // handler again.
                session.removeCallback(this)
            }

            override fun onConnected() {
                super.onConnected()
            }

            override fun onClosed() {
                super.onClosed()
            }

            override fun onError(e: String) {
                // An error is treated as completion: the animation ends and the callback is
                // removed.
                onFinished()
            }
        }

        // Set before sendText so a finish that arrives at once already matches this session.
        currentTask = session
        session.addCallback(callback)
        session.sendText(content)
    }

    private fun stopPlayback() {
        try {
            currentTask?.let {
                it.stopPlayback()
            }
            currentTask = null
        } catch (ignored: Exception) {
        }
    }

    /**
     * Each item binds one PinYinBean's pinyin and text through ItemEverydayPinyinBinding.bind on
     * the holder's view; null items are skipped.
     */
    class PinyinAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int,
        ): QuickViewHolder = QuickViewHolder(R.layout.item_everyday_pinyin, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            item ?: return
            ItemEverydayPinyinBinding.bind(holder.itemView).run {
                tvPinyin.text = item.pinyin
                tvText.text = item.text
            }
        }
    }
}
