/*
 * Runs a voice-and-camera conversation with an AI tutor avatar. A pool of two TTS sessions speaks
 * a greeting once the first one is ready. When speech finishes, the screen either opens the
 * end-of-call dialog or starts speech recognition. Each recognized sentence captures a preview
 * frame that is uploaded with its text. The chat message goes out only after the recognition turn
 * has completed and every pending upload has returned, with picRequestCount and replyComplete
 * shared between those callbacks. The returned content is cleaned, shown and spoken, and playback
 * ending restarts the cycle until the intent's limit is used up.
 */
package com.garritor.px.ui.camera

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import app.dialog.TeacherAvatarDialog
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import asr.AsrClient
import app.network.ApiRequests
import app.network.ResponseObserver
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonParser
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CfgInstance
import com.garritor.px.databinding.ActivityAiVideoBinding
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.TeacherInfoManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.libpag.PAGFile

class AiVideoActivity : BaseActivity<ActivityAiVideoBinding>() {
    companion object {
        const val TAG = "AiVideoActivity"
    }

    private lateinit var cameraHelper: CameraController
    private lateinit var ttsPool: ConnectionPool2
    /**
     * Session currently speaking. speakText sets it and stopAudio clears it, and a finishing
     * session only drives the next turn while it is still this value.
     */
    private var currentTask: TtsStreamSession? = null
    @Volatile
    private var userSpeech: String? = ""
    /**
     * Number of frame uploads still waiting for a result. onImageCaptured increments it and
     * PicOcrCallback decrements it on success or error, and a message is only sent while it is
     * zero.
     */
    var picRequestCount = AtomicInteger(0)
    @Volatile
    var picOCRResult: String = ""
    private var asrHelper: AsrClient? = null
    /**
     * Set when a recognition turn completes. Whichever of onComplete and PicOcrCallback.content
     * first wins compareAndSet(true, false) sends the message, so each completion sends at most
     * once.
     */
    private val replyComplete = AtomicBoolean(false)
    override fun initData() {
    }

    /**
     * Uses Glide custom targets so each GIF is started explicitly and removed from its ImageView
     * when Glide clears the load.
     */
    fun initGif() {
        Glide.with(this).asGif().load(R.drawable.anim_recording_color).into(object : CustomTarget<GifDrawable>() {
            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                resource.start()
                binding.ivListening.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                binding.ivListening.setImageDrawable(null)
            }
        })

        Glide.with(this).asGif().load(R.drawable.anim_thinking).into(object : CustomTarget<GifDrawable>() {
            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                resource.start()
                binding.ivThinking.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                binding.ivThinking.setImageDrawable(null)
            }
        })
    }

    override fun initView() {
        // Starts in the thinking layout (both flags false) until the greeting begins speaking.
        setBtnStatus(false, false)
        Glide.with(this).load(TeacherInfoManager.teachImage).into(binding.ivTutorBg)
        // PAGScaleMode.Zoom
        binding.playerView.scaleMode = 3
        // TTS starts here because its first-ready callback plays the greeting.
        initTts()
        initGif()
    }

    /**
     * Messages left in this call, read from the "limit" extra, or 0 if absent. With 0, the end
     * dialog appears as soon as the greeting finishes. With 2, two messages are sent and the
     * dialog follows the speech after the second.
     */
    private var remainingLimit = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for the whole call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        with(CommonUtils) { this@AiVideoActivity.setTranslateStatusBar() }

        remainingLimit = intent.getIntExtra("limit", 0)
    }

    /**
     * Stops the current playback and then the whole pool. Runs on destroy and when the limit is
     * used up.
     */
    private fun releaseTts() {
        stopAudio()
        ttsPool.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recognition, TTS and the PAG animation are each stopped so none keeps running after the
        // activity.
        stopListening()
        releaseTts()
        stopPlayer()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initListener() {
        // Camera setup needs binding.previewView, and it is started before ASR is created.
        cameraHelper = CameraController(this, this, binding.previewView)
        cameraHelper.setCameraHelperListener(object : CameraController.CameraCallback {
            override fun onCameraReady() {
            }

            override fun onPreviewReady(mode: Int) {
                // Hides the frozen frame shown during a lens switch once the new preview is live.
                binding.ivCameraFrame.visibility = View.GONE
                binding.ivCameraFrame.setImageBitmap(null)
            }

            override fun onImageCaptured(bitmap: Bitmap, ocrText: String) {
                bitmap.width
                bitmap.height
                // Counted before the upload starts, so no message can be sent while this frame's
                // result is pending.
                picRequestCount.incrementAndGet()
                AiImageUploader.aiVideo(
                    this@AiVideoActivity,
                    bitmap,
                    ocrText,
                    PicOcrCallback(this@AiVideoActivity)
                )
            }

            override fun onCameraError(message: String?) {
                runOnUiThread {
                }
            }
        })
        cameraHelper.startCamera()

        with(ClickHelper) {
            binding.ivSwitchCamera.setOnSingleClickListener {
                // Freezes the last frame over the preview while the lens switches.
                binding.ivCameraFrame.setImageBitmap(cameraHelper.getCurrentFrameBitmap())
                binding.ivCameraFrame.visibility = View.VISIBLE
                cameraHelper.switchCamera()
                // Only speaks when the interrupt panel is hidden, which updateStateViews shows
                // while the AI is speaking. lensFacing is read after switchCamera, so the front
                // branch runs when the switch ends on the front lens.
                if (binding.llInterrupt.visibility != View.VISIBLE) {
                    if (cameraHelper.lensFacing == CameraSelector.LENS_FACING_FRONT) {
                        // Phrase chosen by UserSession.languageTag(), with the English line for
                        // any unlisted tag.
                        val text = when {
                            UserSession.languageTag() == 5 -> "أراك الآن! هيا نواصل التعلّم!"
                            UserSession.languageTag() == 0 -> "我看到你啦，我们接着学吧！"
                            UserSession.languageTag() == 1 -> "I can see you! Let's continue learning!"
                            UserSession.languageTag() == 8 -> "¡Te veo! ¡Sigamos aprendiendo!"
                            UserSession.languageTag() == 6 -> "Je te vois ! Continuons à apprendre !"
                            UserSession.languageTag() == 2 -> "Saya bisa melihat kamu! Ayo kita lanjutkan belajarnya!"
                            UserSession.languageTag() == 9 -> "あなたが見えました！さあ、学び続けましょう！"
                            UserSession.languageTag() == 7 -> "너가 보여! 계속 공부해보자!"
                            UserSession.languageTag() == 10 -> "Eu posso te ver! Vamos continuar aprendendo!"
                            UserSession.languageTag() == 11 -> "Я вижу тебя! Давай продолжим учиться!"
                            UserSession.languageTag() == 3 -> "ฉันเห็นคุณแล้ว มาเรียนต่อกันเถอะ!"
                            UserSession.languageTag() == 4 -> "Tôi nhìn thấy bạn rồi! Chúng ta tiếp tục học nhé!"
                            else -> "I can see you! Let's continue learning!"
                        }
                        // Recognition is stopped before the phrase plays. When the phrase
                        // finishes, onReplyFinished starts listening again.
                        stopListening()
                        speakText(text)
                        displaySpeech(text)
                        AnalyticsReporter.clickBtn("通话", elementName = "前置")
                    } else {
                        AnalyticsReporter.clickBtn("通话", elementName = "后置")
                    }
                }
            }
            binding.ivHangup.setOnSingleClickListener {
                // Ends the call; onDestroy then stops recognition, TTS and the animation.
                finish()
            }
            // Cuts the AI off. onReplyFinished calls startListening, which stops the audio and
            // clears currentTask, so the cut session's onFinished no longer drives a turn. In a
            // video-first call it also clears that flag and switches camera, as a natural finish
            // would.
            binding.llInterrupt.setOnSingleClickListener {
                binding.tvSpeakText.visibility = View.GONE
                if (UserSession.isVideoFirst()) {
                    UserSession.changeNotVideoFirst()
                    cameraHelper.switchCamera()
                }
                onReplyFinished()
            }

            binding.llAiListening.setOnSingleClickListener {
                // Manual end of turn. Until some speech has been recognized it only shows a toast.
                if (userSpeech.isNullOrEmpty()) {
                    ToastUtils.showShort("请说话~")
                    return@setOnSingleClickListener
                }
                stopListening()
            }
        }

        initAsr()
    }

    /**
     * Speaks the cleaned content and uses one unit of the limit. It then posts the content with
     * the last recognized question; for content "A" and speech "B", userMsg is "内容：A \n\n用户问：B".
     */
    fun sendUserMessage(userMsg: String) {
        handleRecognizedText(userMsg)
        remainingLimit -= 1
        ApiRequests.sendMessage(this, mutableMapOf<String, Any?>("userMsg" to "内容：$userMsg \n\n用户问：$userSpeech"), AiReplyCallback())
    }

    /**
     * Posts the layout change to the UI thread because callers include ASR and TTS callbacks.
     */
    fun setBtnStatus(isUserSpeaking: Boolean, isAiSpeaking: Boolean) {
        runOnUiThread {
            updateStateViews(isUserSpeaking, isAiSpeaking, this)
        }
    }

    fun initTts() {
        // Two sessions, started with the user's voice at normal speed.
        ttsPool = ConnectionPool2(2)
        ttsPool.setOnFirstReady(::onTtsFirstReady)
        ttsPool.start(voiceId = UserSession.timbreId(), speed = 1.0f, )
    }

    private fun onTtsFirstReady(){
        runOnUiThread{
            playInitialGreeting(this)
        }
    }

    private fun playInitialGreeting(activity: AiVideoActivity) {
        // Video-first calls use vcg.fst and others vcg.scd, with "Hello" when the config or field
        // is missing.
        val text = if (UserSession.isVideoFirst()){
            CfgInstance.cfg.vcg?.fst ?: "Hello"
        }else{
            CfgInstance.cfg.vcg?.scd ?: "Hello"
        }

        activity.speakText(text)
        activity.displaySpeech(text)
    }

    fun speakText(text: String) {
        picRequestCount.get()
        replyComplete.get()
        // With no free session, nothing is spoken and no state changes.
        val task = ttsPool.acquire() ?: return
        // Switches to the AI-speaking layout, with the interrupt panel and scene2.
        setBtnStatus(false, true)
        currentTask = task
        task.addCallback(object : TtsCallback {
            override fun onError(errorMsg: String?) {
                super.onError(errorMsg)
            }

            override fun onConnected() {
                super.onConnected()
            }

            override fun onClosed() {
                super.onClosed()
            }

            override fun onTaskStarted(session: TtsStreamSession?) {
                super.onTaskStarted(session)
            }

            override fun onFinished() {
                if (isDestroyed || isFinishing) return
                // Only the session still recorded as current advances the conversation; a stopped
                // or replaced one finishes without effect. A video-first call switches camera once
                // after its first finished speech and clears the flag.
                if (currentTask == task) {
                    if (UserSession.isVideoFirst()) {
                        UserSession.changeNotVideoFirst()
                        cameraHelper.switchCamera()
                    }
                    onReplyFinished()
                }
                // Removes itself after finishing, whether or not it was current.
                task.removeCallback(this)
            }
        })
        task.sendText(text)
    }

    fun initAsr() {
        asrHelper = AsrClient(object : AsrClient.AsrListener {
            override fun onFail(msg: String?) {
                if (isFinishing || isDestroyed) {
                    return
                }
            }

            override fun onStart(msg: String?) {
                if (isFinishing || isDestroyed) {
                    return
                }
                // A new recognition turn clears the previous question and the completion flag.
                userSpeech = ""
                replyComplete.set(false)
            }

            override fun onComplete(msg: String?) {
                if (isFinishing || isDestroyed) {
                    return
                }
                // Marks the turn done and shows the thinking layout. It sends at once only if
                // every upload has already returned; otherwise PicOcrCallback sends when the last
                // one succeeds.
                replyComplete.set(true)
                setBtnStatus(false, false)
                if (picRequestCount.get() == 0 && replyComplete.compareAndSet(true, false)) {
                    sendUserMessage(picOCRResult)
                }
            }

            override fun onResultChange(msg: String?) {
                if (isFinishing || isDestroyed) {
                    return
                }
                // Partial results carry the text at result.voice_text_str. A missing or JSON-null
                // value becomes null, which displaySpeech ignores.
                val json = JsonParser.parseString(msg).asJsonObject
                val text = json.get("result")?.asJsonObject
                    ?.get("voice_text_str")
                    ?.takeIf { !it.isJsonNull }
                    ?.asString
                userSpeech = text
                displaySpeech(text)
            }

            override fun onSentenceEnd(msg: String?) {
                val json = JsonParser.parseString(msg).asJsonObject
                val text = json.get("result")?.asJsonObject
                    ?.get("voice_text_str")
                    ?.takeIf { !it.isJsonNull }
                    ?.asString
                userSpeech = text
                runOnUiThread {
                    // Captures the frame on the UI thread, passing the sentence along, which leads
                    // to onImageCaptured and an upload.
                    cameraHelper.takePreviewFrameAsBitmap(text)
                }
                // Stopping recognition here ends the listening turn once a sentence is complete.
                asrHelper?.stopASR()
                displaySpeech(text)
            }
        })
    }

    fun displaySpeech(text: String?) {
        // Null or empty text leaves the previous caption in place.
        if (text.isNullOrEmpty()) {
            return
        }
        runOnUiThread {
            showSpeakText(this, text)
        }
    }

    private fun stopPlayer() {
        binding.playerView.stop()
    }


    fun startListening() {
        // Any playing speech is cut before recognition starts.
        stopAudio()
        userSpeech = ""
        asrHelper?.startASR()
    }

    fun stopListening() {
        asrHelper?.stopASR()
    }

    fun handleRecognizedText(origin: String) {
        val text = cleanText(origin)
        displaySpeech(text)
        // addTagBeforeChinese is applied only to the spoken copy; the caption shows the cleaned
        // text.
        speakText(CommonUtils.addTagBeforeChinese(text))
    }

    // Strips parenthesised asides and markdown bold/italic markers
    fun cleanText(text: String): String {
        // Example: "Hi (smile) **bold** *it*" becomes "Hi bold it". ASCII and full-width brackets
        // may be mixed, and the whitespace before an aside is removed with it.
        return text
            .replace(Regex("\\s*[(（][^)）]*[)）]"), "")
            .replace(Regex("\\*\\*([^*]+)\\*\\*"), "$1")
            .replace(Regex("\\*([^*]+)\\*"), "$1")
            .trim()
    }

    fun onReplyFinished() {
        // Runs after each finished or interrupted speech. At zero or below, the call ends through
        // the dialog and TTS is released instead of listening again.
        if (remainingLimit <= 0) {
            showEndCallDialog()
            releaseTts()
            return
        }
        startListening()
        // Listening layout: the llAiListening panel with scene3.
        setBtnStatus(true, false)
    }

    fun showEndCallDialog() {
        runOnUiThread {
            buildEndCallDialog(this)
        }
    }

    class AiReplyCallback : ResponseObserver<String?>() {
        override fun onSuccess(result: BaseBean<String?>) {
        }

        override fun onFailure(errorCode: String?, message: String?) {
        }
    }

    /**
     * Receives the result of one frame upload. Both paths decrement picRequestCount, but only
     * success stores the content and may send.
     */
    class PicOcrCallback(private val activity: AiVideoActivity) : AiImageUploader.AiResultCallback {

        override fun content(content: String) {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            activity.picRequestCount.decrementAndGet()
            activity.picOCRResult = content
            // The message goes out only once both the speech turn has completed and no image
            // upload is pending; whichever of this callback and onComplete first claims the
            // completion flag sends it and clears the flag. Example: one upload in flight,
            // onComplete sets replyComplete, then content() drops the count from 1 to 0 and sends.
            if (activity.picRequestCount.get() == 0 && activity.replyComplete.compareAndSet(true, false)) {
                activity.sendUserMessage(content)
            }
        }

        override fun onError(msg: String?) {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            // An error only releases the pending count; nothing is sent from here.
            activity.picRequestCount.decrementAndGet()
        }
    }

    /**
     * Stops the current session's playback and forgets it, so its later onFinished no longer
     * counts as current. Exceptions from stopping are ignored.
     */
    fun stopAudio() {
        try {
            currentTask?.stopPlayback()
            currentTask = null
        } catch (e: Exception) {
        }
    }

    /**
     * Maps setBtnStatus(first, second). Both false shows thinking with scene3, first true shows
     * llAiListening with scene3, and only second true shows the interrupt panel with scene2. The
     * first flag wins if both are set.
     */
    private fun updateStateViews(
        isSpeaking: Boolean,
        isListening: Boolean,
        activity: AiVideoActivity
    ) {
        if (!isSpeaking && !isListening) {
            activity.binding.llAiThinking.visibility = View.VISIBLE
            activity.binding.llAiListening.visibility = View.GONE
            activity.binding.llInterrupt.visibility = View.GONE
            activity.playScene3()
            return
        }

        if (isSpeaking) {
            activity.binding.llAiThinking.visibility = View.GONE
            activity.binding.llAiListening.visibility = View.VISIBLE
            activity.binding.llInterrupt.visibility = View.GONE
            activity.playScene3()
            return
        }

        if (isListening) {
            activity.binding.llAiThinking.visibility = View.GONE
            activity.binding.llAiListening.visibility = View.GONE
            activity.binding.llInterrupt.visibility = View.VISIBLE
            activity.playScene2()
        }
    }

    private fun showSpeakText(activity: AiVideoActivity, text: String) {
        activity.binding.tvSpeakText.visibility = View.VISIBLE
        activity.binding.tvSpeakText.text = text
    }

    /**
     * Plays scene3 behind the dialog. Every way the dialog closes finishes the activity, including
     * after the VIP screen opens.
     */
    private fun buildEndCallDialog(activity: AiVideoActivity) {
        activity.playScene3()

        TeacherAvatarDialog(activity, hideCancel = false, warmStyle = true)
            .setTitle(activity.getString(R.string.text_xhtx))
            .setDesc(activity.getString(R.string.text_njtdsy))
            .setConfirmBtn(activity.getString(R.string.text_lkjh)) { dialog ->
                openVipFromDialog(activity, dialog)
            }
            .setCancelBtn(activity.getString(R.string.cancel)) { dialog ->
                dismissDialog(dialog)
            }
            .apply {
                setOnDismissListener { di ->
                    onDialogDismissed(activity, di)
                }
            }
            .show()
    }

    private fun openVipFromDialog(activity: AiVideoActivity, dialog: Dialog) {
        // Passes SOURCE_VIDEO_CALL under the VipInfoActivity.SOURCE key.
        val extras = Bundle().apply {
            putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_VIDEO_CALL)
        }
        val intent = Intent(activity, VipInfoActivity::class.java).apply {
            putExtras(extras)
        }
        activity.startActivity(intent)
        // This dismissal triggers onDialogDismissed, which finishes this activity behind the VIP
        // screen.
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onDialogDismissed(activity: AiVideoActivity, di: DialogInterface) {
        activity.finish()
    }

    /**
     * Loads the teacher's scene3 PAG file, found by timbre id, into the player. Nothing changes if
     * no file path is returned.
     */
    private fun playScene3() {
        val path = SceneFileManager.getSceneFile(
            SceneFileManager.fileName(TeacherInfoManager.get()?.timbreId, "scene3")
        )?.absolutePath
        path?.let {
            binding.playerView.composition = PAGFile.Load(it)
            binding.playerView.repeatCount = 0
            binding.playerView.play()
        }
    }

    /**
     * Same as playScene3 but with the scene2 file, used while the AI speaks.
     */
    private fun playScene2() {
        val path = SceneFileManager.getSceneFile(
            SceneFileManager.fileName(TeacherInfoManager.get()?.timbreId, "scene2")
        )?.absolutePath
        path?.let {
            binding.playerView.composition = PAGFile.Load(it)
            binding.playerView.repeatCount = 0
            binding.playerView.play()
        }
    }
}
