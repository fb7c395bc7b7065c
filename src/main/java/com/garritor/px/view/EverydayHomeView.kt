/*
 * Shows a daily card popup. showCard fills in an image, a wrapping list of pinyin words, a
 * translation line and an HTML story. A cookie GIF then plays once, and the card scales in while
 * the GIF fades out, after which the titles and buttons appear. A text-to-speech pool, created for
 * each card, reads the joined characters aloud from the speak icon, and the playback field marks
 * which session's completion still counts. Close and collect both save a close date, report a
 * click and fade the root out; collect also sends the cookie id to the server.
 */
package com.garritor.px.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.TodayCookieBean
import com.garritor.px.databinding.ItemEverydayPinyinBinding
import com.garritor.px.databinding.ViewEverydayHomeBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.EverydayPopupStore
import com.garritor.px.utils.ViewClickHelper

import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import app.network.ApiRequests
import app.network.ResponseObserver

class EverydayHomeView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * inflate attaches the layout to this view, and its returned root is bound so that the binding
     * fields reach the child views.
     */
    private val binding = ViewEverydayHomeBinding.bind(inflate(context, R.layout.view_everyday_home, this))
    private val title = "每日卡片"
    /**
     * This stays empty until showCard runs, and stays empty when the bean has no id; the collect
     * request sends it as it is.
     */
    private var cookieId = ""
    private var cookie: TodayCookieBean? = null
    private var activity: Activity? = null
    /**
     * This is non-null only while a fade-out runs, so fadeOut can ignore repeated taps.
     */
    private var fadeAnimator: ObjectAnimator? = null
    private var pinyinAdapter: PinyinAdapter? = null
    /**
     * This is replaced on each showCard after the previous pool is stopped. It is null before the
     * first card, and then playSpeech reports done at once.
     */
    private var audioPlayer: ConnectionPool2? = null
    /**
     * This is the session now speaking. Callbacks compare against it, so a session that was
     * replaced or stopped no longer calls its onDone.
     */
    private var playback: TtsStreamSession? = null

    /**
     * The titles, collect button and close button stay hidden until animateCardIn finishes, so the
     * card cannot be dismissed before it has appeared.
     */
    init {
        binding.tvTitle1.visibility = INVISIBLE
        binding.tvTitle2.visibility = INVISIBLE
        binding.tvCollect.visibility = INVISIBLE
        resetViews()
        setupWordList()

        with(ViewClickHelper) {
            binding.ivClose.setOnSingleClickListener {
                if (binding.speakIcon.isPlaying) {
                    binding.speakIcon.stopAnim()
                    stopSpeech()
                }
                // This joins each pinyin entry's text, treating null text as empty; for example,
                // entries with text 你 and 好 give 你好. When the list itself is null, nothing is
                // reported.
                cookie?.pinyin?.joinToString("") { it.text ?: "" }?.let {
                    AnalyticsReporter.clickBtn(title, null, "关闭", it,null)
                }
                EverydayPopupStore.saveCloseDate(context)
                fadeOut()
            }
            binding.tvCollect.setOnSingleClickListener {
                // The result is ignored, and fadeOut runs without waiting for the request.
                getCollectCookie(mutableMapOf("cookieId" to cookieId)){}
                cookie?.pinyin?.joinToString("") { it.text ?: "" }?.let {
                    AnalyticsReporter.clickBtn(title, null, "收藏", it,null)
                }
                EverydayPopupStore.saveCloseDate(context)
                fadeOut()
            }
            binding.speakIcon.setOnSingleClickListener {
                cookie?.pinyin?.joinToString("") { it.text ?: "" }?.let {
                    // Tapping while playing stops the speech. Otherwise the icon animates and
                    // speech starts, and the icon stops animating when playSpeech calls back,
                    // including when it gives up at once.
                    if (binding.speakIcon.isPlaying) {
                        binding.speakIcon.stopAnim()
                        stopSpeech()
                    } else {
                        binding.speakIcon.startAnim()
                        playSpeech(it) {
                            binding.speakIcon.stopAnim()
                        }
                    }
                    AnalyticsReporter.clickBtn(title, null, "播放音频", it,null)
                }

            }
        }
    }

    /** 淡出整个卡片，淡出后自动隐藏 */
    private fun fadeOut() {
        if (fadeAnimator?.isRunning == true) return
        // Speech and the pool are stopped before fading, so audio does not outlast the hidden
        // card.
        stopSpeech()
        audioPlayer?.stop()
        fadeAnimator = ObjectAnimator.ofFloat(binding.llRoot, ALPHA, 1f, 0f).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.llRoot.visibility = GONE
                    // Alpha goes back to 1 after hiding, so a later showCard shows the root
                    // opaque.
                    binding.llRoot.alpha = 1f
                    fadeAnimator = null
                }
            })
            start()
        }
    }

    private fun setupWordList() {
        // With no item animator, submitting a new list redraws without change animations.
        binding.rvWords.itemAnimator = null
        binding.rvWords.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            // In right-to-left layouts the rows run reversed and pack at the end edge, so the
            // words still read in order from the start side.
            if (resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
                // 从右往左
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                // 从左往右
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        pinyinAdapter = PinyinAdapter()
        binding.rvWords.adapter = pinyinAdapter
    }

    private fun playSpeech(text: String?, onDone: (() -> Unit)?) {
        // Each early exit still calls onDone, so the caller's icon animation is stopped.
        if (text == null || activity == null) {
            onDone?.invoke()
            return
        }
        if (visibility != VISIBLE) {
            onDone?.invoke()
            return
        }

        // Stopping first keeps only the newest session tied to playback before a new one is
        // acquired.
        stopSpeech()
        val session = audioPlayer?.acquire()
        if (session == null) {
            onDone?.invoke()
            return
        }
        playback = session
        session.addCallback(object : TtsCallback {
            private fun runIfVisible(onDone: (() -> Unit)?) {
                // This skips onDone once the activity is finishing or destroyed, or once the view
                // is no longer visible.
                if (activity!!.isDestroyed || activity!!.isFinishing || visibility != VISIBLE) return
                onDone?.invoke()
            }

            override fun onFinished() {
                if (activity!!.isDestroyed || activity!!.isFinishing || visibility != VISIBLE) return
                // Only the current session may call onDone, and it is posted to the UI thread
                // through ThreadUtils, where visibility is checked again.
                if (playback == session) {
                    ThreadUtils.runOnUiThread { runIfVisible(onDone) }
                }
                session.removeCallback(this)
            }

            override fun onError(message: String) {
                // Errors take the same path as a normal finish.
                onFinished()
            }
        })
        session.sendText(text)
    }

    private fun stopSpeech() {
        // Exceptions from stopping are swallowed; playback is cleared only when stopPlayback
        // returns normally.
        try {
            playback?.stopPlayback()
            playback = null
        } catch (_: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSpeech()
        audioPlayer?.stop()
    }

    // ── 重置视图到初始状态 ──────────────────────────────────────────

    fun resetViews() {
        // This restores the cookie image alpha that animateCardIn faded out, and hides the card
        // and its controls, so each showCard replays the reveal from the start.
        binding.ivAnimCookie.alpha = 1f
        binding.tvTitle1.visibility = INVISIBLE
        binding.tvTitle2.visibility = INVISIBLE
        binding.flMainLayout.visibility = INVISIBLE
        binding.tvCollect.visibility = INVISIBLE
        binding.ivClose.visibility = INVISIBLE
    }

    // ── 填充数据 ────────────────────────────────────────────────────

    fun showCard(activity: Activity, cookie: TodayCookieBean) {
        // The activity is kept for the speech callbacks, which read its destroyed and finishing
        // state.
        this.activity = activity
        this.cookie = cookie
        cookieId = cookie.id.orEmpty()
        visibility = VISIBLE
        resetViews()
        stopSpeech()
        audioPlayer?.stop()
        // A new pool is built and started with the user's timbre id and 1.0f for every card shown.
        audioPlayer = ConnectionPool2(2).apply {
            start(UserSession.timbreId(), 1.0f)
        }

        Glide.with(context)
            .load(cookie.picUrl)
            .placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect)
            .into(binding.ivImg)

        binding.flMainLayout.apply {
            shadowColor = Color.parseColor("#FCCB7E")
            shadowElevation = SizeUtils.dp2px(25f)
            shadowAlpha = 1f
        }

        loadCookieGif()

        pinyinAdapter?.submitList(cookie.pinyin)
        binding.tvLang.text = cookie.phraseTl
        binding.tvDesc.text =
            Html.fromHtml(cookie.story, Html.FROM_HTML_MODE_LEGACY)
        AnalyticsReporter.expose(title, null,null)
    }

    /** 加载 cookie GIF，随后卡片放大淡入 */
    fun loadCookieGif() {
        // The GIF is loaded from a drawable resource, left untransformed, decoded in ARGB_8888,
        // and its decoded resource is cached on disk.
        Glide.with(this)
            .asGif()
            .load(R.drawable.anim_everyday_cookie)
            .apply(
                RequestOptions()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .format(DecodeFormat.PREFER_ARGB_8888)
            )
            .into(CookieGifTarget())
    }

    fun showTitles() {
        binding.tvTitle1.visibility = VISIBLE
        binding.tvTitle2.visibility = VISIBLE
        binding.tvCollect.visibility = VISIBLE
        binding.ivClose.visibility = VISIBLE
    }

    fun animateCardIn() {
        // The card grows from zero scale and fades in over 900 ms while the cookie fades out over
        // 1000 ms. The titles appear when the longer cookie fade ends.
        binding.flMainLayout.apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            visibility = VISIBLE
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(900).start()
        }
        binding.ivAnimCookie.apply {
            alpha = 1f
            animate().alpha(0f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    showTitles()
                }
            }).start()
        }
    }

    // ========================================================================
    // GIF 加载 Target
    // ========================================================================
    private inner class CookieGifTarget : CustomTarget<GifDrawable>() {
        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
            // The GIF plays once, and the hardware layer is kept only until it ends.
            resource.setLoopCount(1)
            binding.ivAnimCookie.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            binding.ivAnimCookie.setImageDrawable(resource)
            resource.start()
            // 1.5 秒后卡片开始淡入
            binding.ivAnimCookie.postDelayed({ animateCardIn() }, 1500)
            resource.registerAnimationCallback(GifAnimationCallback(resource, this@EverydayHomeView))
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private class GifAnimationCallback(private val drawable: GifDrawable, private val view: EverydayHomeView) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            // The callback unregisters itself and clears the finished frame from the image view.
            // It then drops the hardware layer that was set when playback began.
            this.drawable.unregisterAnimationCallback(this)
            this.view.binding.ivAnimCookie.setImageDrawable(null)
            view.binding.ivAnimCookie.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    // ========================================================================
    // 拼音适配器
    // ========================================================================
    class PinyinAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            // A null item leaves the recycled row showing its previous texts.
            item?.let {
                val binding = ItemEverydayPinyinBinding.bind(holder.itemView)
                binding.tvPinyin.text = it.pinyin
                binding.tvText.text = it.text
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_everyday_pinyin, parent)
        }
    }

    fun getCollectCookie(params: Map<String, Any?>, success: (data: Any?) -> Unit) {
        ApiRequests.collectCookie(
            null,
            params, CollectCookieCallback(success)
        )
    }

    private class CollectCookieCallback constructor(private val callback: (Any?) -> Unit) : ResponseObserver<Any?>() {
        /**
         * Only the success path reaches the callback; failures and token refresh are left
         * unhandled here.
         */
        override fun onSuccess(value: BaseBean<Any?>) {
            callback.invoke(value.data)
        }

        override fun onFailure(code: String, msg: String?) {
        }

        override fun onRefreshToken() {
        }
    }
}
