/*
 * Shows one generated Chinese name, read from the "k_data" intent extra, as an image, the name, a
 * Markdown description and a colored background, and can speak the name aloud. initView first sets
 * up the shared-element transition and closes the screen if no "transitionName" extra was passed.
 * Only after that check does it create the TTS pool, which onDestroy stops. speakText keeps at
 * most one active session in currentSession, and its callback lets the click handler stop the
 * speaker icon animation.
 */
package com.garritor.px.ui.lab.cname

import android.graphics.Color
import android.transition.ChangeBounds
import android.transition.ChangeTransform
import android.transition.TransitionSet
import androidx.core.view.ViewCompat
import coil3.load
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder
import com.blankj.utilcode.util.ToastUtils
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.ChineseNameBean
import com.garritor.px.databinding.ActivityChineseNameDetailBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.saveViewToGallery
import com.garritor.px.utils.shareAsImage
import io.noties.markwon.Markwon
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession

class ChineseNameDetailActivity : BaseActivity<ActivityChineseNameDetailBinding>() {
    
    private val pageName = "起名器详情"
    /**
     * The cast throws if "k_data" is missing or holds another type; it first runs when initView
     * reads mData, after the transition-name check.
     */
    private val dataLazy = lazy {
        intent.getSerializableExtra("k_data") as ChineseNameBean.Detail
    }
    val mData: ChineseNameBean.Detail by dataLazy

    private val markwonLazy = lazy {
        Markwon.create(this)
    }
    private val markwon: Markwon by markwonLazy

    /**
     * The finish callback compares against this by identity, so a session that has been replaced
     * does not report completion.
     */
    private var currentSession: TtsStreamSession? = null
    /**
     * Assigned only in initView after the transition-name check passes, which is why onDestroy
     * tests isInitialized.
     */
    private lateinit var ttsPool: ConnectionPool2

    private fun stopAudio() {
        try {
            currentSession?.stopPlayback()
            // If stopPlayback throws, the exception is swallowed and this reference is left set.
            currentSession = null
        } catch (e: Exception) {
        }
    }

    // Speaks the text through a pooled TTS session; the callback runs when playback ends or no session is free.
    private fun speakText(text: String?, callback: (() -> Unit)?) {
        if (text == null) return
        // Stopping first keeps a single session playing before a new one is taken from the pool.
        stopAudio()

        val session = ttsPool.acquire() ?: run {
            // With no free session the callback runs at once, so the caller's icon animation still
            // ends.
            callback?.invoke()
            return
        }
        currentSession = session

        session.addCallback(object : TtsCallback {
            override fun onFinished() {
                if (isFinishing) return
                // Only notify when this session is still the active one
                if (currentSession != session) {
                    session.removeCallback(this)
                    return
                }
                // The block is deferred, so isFinishing is checked again inside it because the
                // activity may begin finishing before it runs.
                post {
                    if (!isFinishing) {
                        this.toString()
                        callback?.invoke()
                    }
                }
                session.removeCallback(this)
            }

            override fun onError(message: String?) {
                // An error is routed through onFinished, so the caller gets the same callback as
                // on normal completion.
                onFinished()
            }
        })

        session.sendText(text)
    }

    private fun setupSharedElementTransition() {
        // Bounds and transform changes animate together over 300 ms, and the same set is used for
        // entry and return.
        val transition = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(ChangeTransform())
            setDuration(300L)
        }
        window.sharedElementEnterTransition = transition
        window.sharedElementReturnTransition = transition
        // Clearing the window content transitions leaves only the shared element animating.
        window.enterTransition = null
        window.exitTransition = null
        window.reenterTransition = null
        window.returnTransition = null
    }

    override fun initData() {
    }

    override fun initView() {
        setupSharedElementTransition()
        val transitionName = intent.getStringExtra("transitionName")
        if (transitionName != null) {
            // The scroll view takes the caller's name so the shared-element transition can match
            // it to the view on the calling screen.
            ViewCompat.setTransitionName(binding.scrollView, transitionName)
        } else {
            finishAfterTransition()
            return
        }
        
        ttsPool = ConnectionPool2(2).apply {
            // The pool is given 2 and started with the user's timbre id and 1.0f.
            start(UserSession.timbreId(), 1.0f)
        }

        binding.ivImg.load(mData.imageUrl) {
            error(R.drawable.ic_default_rect)
            placeholder(R.drawable.ic_default_rect)
            // A software bitmap can be drawn onto a software Canvas, while a hardware bitmap
            // cannot.
            allowHardware(false)
        }
        binding.tvName.text = mData.chineseName
        
        // A null description is rendered as empty Markdown.
        markwon.setMarkdown(binding.tvDesc, mData.descriptionTl ?: "")
        
        try {
            // A malformed or null color string makes parseColor throw; for example "abc" ends up
            // as a white background.
            binding.contentLayout.setBackgroundColor(Color.parseColor(mData.color))
        } catch (e: Exception) {
            binding.contentLayout.setBackgroundColor(Color.WHITE)
        }

        AnalyticsReporter.expose(pageName)
    }
    
    override fun onDestroy() {
        if (::ttsPool.isInitialized) {
            ttsPool.stop()
        }
        super.onDestroy()
    }

    override fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finishAfterTransition()
        }

        binding.tvSaveGallary.setOnSingleClickListener {
            // The toast appears only when saveViewToGallery returns non-null.
            saveViewToGallery(binding.card)?.let {
                ToastUtils.showShort(getString(R.string.text_ybcdxc))
            }
            AnalyticsReporter.clickBtn(pageName, null, "保存相册")
        }

        binding.ivShare.setOnSingleClickListener {
            binding.card.shareAsImage()
            AnalyticsReporter.clickBtn(pageName, null, "分享")
        }

        binding.speakContainer.setOnSingleClickListener {
            binding.speakIcon.startAnim()
            // If chineseNamePlain is null, speakText returns before the callback, so stopAnim is
            // not called in that case.
            speakText(mData.chineseNamePlain) {
                binding.speakIcon.stopAnim()
            }
            AnalyticsReporter.clickBtn(pageName, null, "发音")
        }
    }
}
