/*
 * Shows one web page in AgentWeb, with the page title in the title bar, and hosts a
 * speech-recording panel that the page can open. Once JsBridge has audio permission, a
 * SoundRecordView is added over the screen and the web view slides up; the panel reports back
 * through SoundRecordListener. A finished recording is sent to the page as Base64 and uploaded
 * together with its evaluation text. The server result is then merged with the local one and
 * returned to the page. Sending, closing or an upload failure removes the panel.
 */
package com.garritor.px.ui.web

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.garritor.px.R
import com.garritor.px.base.BaseWebActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.MergeAudioDataBean
import com.garritor.px.data.UploadAudioBean
import com.garritor.px.data.WebInteractionBean
import com.garritor.px.databinding.ActivityWebBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.showToast
import com.garritor.px.utils.toJson
import com.garritor.px.utils.voicePath
import com.garritor.px.view.SoundRecordView
import listener.SoundRecordListener
import app.network.ApiRequests
import app.network.ResponseObserver
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class WebActivity : BaseWebActivity<ActivityWebBinding>(), SoundRecordListener {

    private var soundRecordView: SoundRecordView? = null

    companion object {
        /**
         * The url is passed as the KEY_WEB_URL extra, which getUrl reads back.
         */
        fun launch(mContext: Context, url: String) {
            mContext.startActivity(Intent(mContext, WebActivity::class.java).putExtra("KEY_WEB_URL", url))
        }
    }

    override fun getViewBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun getUrl(): String? = intent?.getStringExtra("KEY_WEB_URL")

    override fun getAgentWebParent(): ViewGroup = binding.llWeb

    override fun initListener() {
        super.initListener()
        binding.titleBar.findViewById<ImageView>(R.id.title_back).setOnClickListener {
            // Back steps through the page history and closes the screen only when back() reports
            // that no history is left. With no AgentWeb, the button does nothing.
            getAgentWeb()?.let { if (!it.back()) finish() }
        }

        getJsBridge().apply {
            // Recording starts only after JsBridge holds the audio permission. Right-text messages
            // reconfigure the title bar.
            openViewListener = { evaluate -> startRecording(evaluate) }
            rightTextButtonListener = { data -> handleInteraction(data) }
        }

    }

    override fun onWebTitleReceived(view: WebView, title: String) {
        super.onWebTitleReceived(view, title)
        binding.titleBar.setTitle(title)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field keeps the last panel even after it has been removed from the layout, so that
        // panel is still destroyed here.
        soundRecordView?.destroy()
    }

    private fun startRecording(evaluate: String) {
        animateWebView(true)
        // Each call builds a new full-size panel and replaces the field.
        soundRecordView = SoundRecordView(this).apply {
            setOnSoundRecordListener(this@WebActivity)
            initSoundRecord(evaluate)
            binding.llViewGroup.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun stopRecording() {
        animateWebView(false)
        // The field is kept, so uploadAudio can check the panel's parent to tell whether it is
        // still on screen.
        binding.llViewGroup.removeView(soundRecordView)
    }

    override fun onSend() {
        // Evaluation is stopped here, not cancelled; onClose is the path that cancels.
        soundRecordView?.evaluateStop()
        stopRecording()
    }

    override fun onEndOfSpeech() {
        super.onEndOfSpeech()
    }

    /**
     * Closing tells both the recorder and the page that recording was cancelled, and it shows the
     * error first when there is one.
     */
    override fun onClose(error: String?) {
        error?.run { showToast() }
        soundRecordView?.evaluateCancel()
        getJsBridge().cancelRecording()
        stopRecording()
    }

    override fun onResultJson(result: String, evaluation: String, filePath: String) {
        // The page receives the local recording first; the server result follows later from
        // uploadAudio.
        getJsBridge().localAudioFile()
        uploadAudio(result, evaluation)
    }

    private fun handleInteraction(data: WebInteractionBean?) {
        data?.data?.apply {
            // Color.parseColor throws on a malformed color string, so the page must send a valid
            // one, for example #RRGGBB.
            binding.titleBar.setRightTextVisible(isVisibility)
                .setRightText(rightTextButton)
                .setRightTextColor(Color.parseColor(color))
                .setRightTextClickListener {
                    launch(this@WebActivity, url)
                    if (url.contains("topicDetail")) AnalyticsReporter.clickBtn("历史练习", null, "开始新练习")
                }
        }
    }

    // Slides the web view up while the recording panel is shown, and back down afterwards.
    private fun animateWebView(isStart: Boolean) {
        val animator = if (isStart) {
            // Because the start values are fixed, each animation jumps to its start point first.
            // The -450f offset is in pixels.
            ObjectAnimator.ofFloat(binding.llWeb, "translationY", 0f, -450f)
        } else {
            ObjectAnimator.ofFloat(binding.llWeb, "translationY", -450f, 0f)
        }
        animator.setDuration(200L)
        animator.start()
    }

    private fun uploadAudio(result: String, evaluation: String) {
        voicePath()?.let { file ->
            val parts = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("text", evaluation)
                .addFormDataPart("ise_file", file.name, file.asRequestBody("audio/*".toMediaTypeOrNull()))
                .build().parts.toMutableList()
            ApiRequests.uploadAudio(this, parts, object : ResponseObserver<UploadAudioBean>() {
                override fun onFailure(code: String?, errorMsg: String?) {
                    // An attached panel is still on screen, so onClose hides it and shows the
                    // error. Otherwise only the toast and the page's cancel are needed.
                    if (soundRecordView?.parent != null) {
                        onClose(errorMsg)
                    } else {
                        errorMsg?.run { showToast() }
                        getJsBridge().cancelRecording()
                    }
                }

                override fun onSuccess(body: BaseBean<UploadAudioBean>) {
                    // The local result and the server's result are merged into one JSON object and
                    // sent to the page through getXunFeiObj.
                    getJsBridge().iFlytekResult(toJson(MergeAudioDataBean(result, body.data.result)))
                }
            })
        }
    }
}
