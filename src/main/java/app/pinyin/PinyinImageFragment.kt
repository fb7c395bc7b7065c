/*
 * Shows one pinyin speaking exercise: an image, its syllable, a prompt text and its translation,
 * plus optional prompt audio, all from a GrammarPageBean passed in arguments by newInstance. The
 * learner records speech through ChatSpeakingView. TranslateClient scores the recording,
 * parseScore turns the response into a number, and a correct or retry Lottie animation plays. When
 * that animation ends, finishPractice saves the score and asks the host StepListener for the next
 * step, whatever the score was. Network callbacks hop to the UI thread and check that the fragment
 * is still attached before touching views. The recording is also uploaded and reported separately.
 */
package app.pinyin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.request.target
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.blankj.utilcode.util.ActivityUtils
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.BaseBean
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.databinding.FragmentPinyinImageBinding
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.AudioReporter
import com.garritor.px.utils.AudioUploader
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.TranslateClient
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.view.ChatSpeakingView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import step.StepListener
import org.json.JSONObject

/**
 * Uses the base ViewModel type with no custom state, so all page state lives in the fields below
 * and in the arguments bundle.
 */
class PinyinImageFragment : BaseVMFragment<FragmentPinyinImageBinding, ViewModel>() {
    /**
     * Read lazily from the "elementId" argument and becomes an empty string when it is missing, so
     * savePracticeResult always has a value to send.
     */
    private val elementId: String by lazy {
        readElementId()
    }
    /**
     * Null when arguments are absent or the "data" entry is not a GrammarPageBean, so most uses
     * below go through safe calls.
     */
    private val pageData: GrammarPageBean? by lazy {
        readPageData()
    }
    /**
     * Set in onAttach only when the host context implements StepListener, and cleared in onDetach,
     * so nextStep is a no-op outside those bounds.
     */
    private var listener: StepListener? = null
    /**
     * Points at the feedback animation listener while it is registered and is reset to null by
     * that listener when the animation ends.
     */
    private var animListener: AnimatorListenerAdapter? = null
    /**
     * Kept as a string because it goes straight into the save request. It stays "0" until a
     * TranslateClient success has been parsed.
     */
    private var audioScore = "0"

    /**
     * Pre-fetches the prompt audio in the background so the first playback in onResume or from a
     * tap does not wait on the network.
     */
    override fun initData() {
        val audioUrl = pageData?.audioUrl
        if (!audioUrl.isNullOrEmpty()) {
            AudioPlayer.silentDownloadAudios(listOf(audioUrl))
        }
    }

    override fun initListener() {
        with(ViewClickHelper) {
            // Single-click wrappers keep a double tap from toggling playback twice or opening the
            // recorder twice.
            requireBinding.speakLayout.setOnSingleClickListener(onClick = ::onSpeakClick)
            requireBinding.tvClickSpeak.setOnSingleClickListener(onClick = ::onTalkClick)
        }
        requireBinding.viewChat.setOnRecordListener(
            object : ChatSpeakingView.RecordListener {
                override fun onStart() {
                }

                // Closing the recorder returns to the tap-to-speak button without scoring
                // anything.
                override fun onClose() {
                    cancelRecord()
                }

                override fun onSend(
                    msg: String?,
                    voicePath: String?,
                    voiceTimeSec: Int
                ) {
                    // Both the recorder and the speak button stay hidden until evaluateSpeech
                    // ends. On error only the button comes back, and on success the page moves on
                    // after the feedback animation.
                    requireBinding.viewChat.visibility = View.GONE
                    requireBinding.tvClickSpeak.visibility = View.GONE
                    setLoading(true)
                    // Scores the recording against the page's word, or against an empty string
                    // when there is no page data.
                    evaluateSpeech(voicePath, pageData?.word.orEmpty())
                }
            }
        )
    }

    override fun initView() {
        // Loads the image through Coil's shared loader with a placeholder and a crossfade. A null
        // image leaves only the placeholder in view.
        val imageLoader = SingletonImageLoader.get(requireBinding.ivImage.context)
        val request = ImageRequest.Builder(requireBinding.ivImage.context)
            .data(pageData?.image)
            .target(requireBinding.ivImage)
        request.placeholder(R.drawable.shape_placeholder_cover)
        request.crossfade(true)
        imageLoader.enqueue(request.build())
        requireBinding.pinyinView.setPinyinText(pageData?.syllable)
        requireBinding.tvText.text = pageData?.questionText
        requireBinding.tvTextTl.text = pageData?.textTl
        // The replay button stays in its layout default state unless there is prompt audio to
        // play.
        if (!pageData?.audioUrl.isNullOrEmpty()) {
            requireBinding.speakLayout.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The prompt audio plays again on every resume while the fragment is visible, for example
        // when returning from another app, not only the first time.
        if (isResumed && isVisible) {
            playInitialAudio()
        }
    }

    /**
     * 播放答对动画+音频
     */
    private fun playCorrectFeedback(onEnd: () -> Unit) {
        playQuestionAnimation(
            lottieAssetsFolder = "questionok/images",
            lottieFile = "anim_question_ok.json",
            templateName = "Awesome!",
            templateValue = getString(R.string.text_henh),
            audioRes = R.raw.audio_question_ok,
            onEnd = onEnd
        )
    }

    /**
     * 播放答错动画+音频
     */
    private fun playRetryAnimation(onEnd: () -> Unit) {
        playQuestionAnimation(
            lottieAssetsFolder = "questionno/images",
            lottieFile = "anim_question_no.json",
            templateName = "Lanjutkan.",
            templateValue = getString(R.string.text_jxjy),
            audioRes = R.raw.audio_question_no,
            onEnd = onEnd
        )
    }

    /**
     * Starts the sound effect first, then sets up the Lottie view, whose TextDelegate replaces the
     * text layer named templateName with templateValue. The listener removes itself on end, so
     * onEnd runs only once per call and old listeners do not pile up across plays.
     */
    private fun playQuestionAnimation(
        lottieAssetsFolder: String,
        lottieFile: String,
        templateName: String,
        templateValue: String,
        audioRes: Int,
        onEnd: (() -> Unit)?
    ) {
        playEffectAudio(audioRes)
        requireBinding.animQuestion.apply {
            setImageAssetsFolder(lottieAssetsFolder)
            setAnimation(lottieFile)
            setFontAssetDelegate(DefaultBoldFontDelegate())
            val textDelegate = TextDelegate(this)
            textDelegate.setText(
                templateName,
                templateValue
            )
            setTextDelegate(textDelegate)
        }
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                requireBinding.animQuestion.removeAnimatorListener(this)
                animListener = null
                onEnd?.invoke()
            }
        }
        requireBinding.animQuestion.addAnimatorListener(listener)
        animListener = listener
        requireBinding.animQuestion.playAnimation()
    }

    /**
     * Maps every font family the animation asks for to the platform bold default, so no font files
     * need to be bundled in assets.
     */
    private class DefaultBoldFontDelegate : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String?): Typeface {
            return Typeface.DEFAULT_BOLD
        }
    }

    /**
     * The attachment check is repeated inside runOnUiThread because the fragment can be removed
     * between the callback and the queued UI work. The 60 cutoff decides only which animation
     * plays; both branches end in finishPractice.
     */
    private fun evaluateSpeech(filePath: String?, originText: String) {
        TranslateClient.startRequest(
            filePath,
            originText,
            object : TranslateClient.ResultCallback {
                override fun onSuccess(response: String?) {
                    if (!this@PinyinImageFragment.isAdded ||
                        this@PinyinImageFragment.isRemoving ||
                        this@PinyinImageFragment.isDetached
                    ) {
                        return
                    }
                    val score = parseScore(response)
                    // Stored before the UI hop so the value is in place by the time finishPractice
                    // runs after the animation.
                    audioScore = score.toString()
                    activity?.runOnUiThread {
                        if (!this@PinyinImageFragment.isAdded ||
                            this@PinyinImageFragment.isRemoving ||
                            this@PinyinImageFragment.isDetached
                        ) {
                            return@runOnUiThread
                        }
                        setLoading(false)
                        if (score >= 60) {
                            playCorrectFeedback {
                                finishPractice()
                            }
                        } else {
                            playRetryAnimation {
                                finishPractice()
                            }
                        }
                    }
                    // Runs after the UI work is queued and separately from the score, so the
                    // upload happens whether the answer passed or not.
                    uploadPracticeAudio(filePath, originText)
                }

                override fun onError(error: String?) {
                    activity?.runOnUiThread {
                        if (!this@PinyinImageFragment.isAdded ||
                            this@PinyinImageFragment.isRemoving ||
                            this@PinyinImageFragment.isDetached
                        ) {
                            return@runOnUiThread
                        }
                        // Restores the speak button so the learner can record again. audioScore is
                        // left as it was.
                        setLoading(false)
                        requireBinding.tvClickSpeak.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    /**
     * Shows and plays the loading animation, or hides it and cancels it so it does not keep
     * running while invisible.
     */
    private fun setLoading(loading: Boolean) {
        requireBinding.animLoading.apply {
            visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) {
                playAnimation()
            } else {
                cancelAnimation()
            }
        }
    }

    /**
     * startRecord and cancelRecord swap between the recorder and the tap-to-speak button, so
     * exactly one of them is visible.
     */
    private fun startRecord() {
        requireBinding.viewChat.visibility = View.VISIBLE
        requireBinding.viewChat.start()
        requireBinding.tvClickSpeak.visibility = View.GONE
    }

    private fun cancelRecord() {
        requireBinding.viewChat.visibility = View.GONE
        requireBinding.viewChat.cancelRecord()
        requireBinding.tvClickSpeak.visibility = View.VISIBLE
    }

    /**
     * Sends the save request and then moves on straight away, without waiting for the server to
     * reply.
     */
    private fun finishPractice() {
        savePracticeResult()
        listener?.nextStep()
    }

    private fun savePracticeResult() {
        // Uses the top activity rather than this fragment's host because the API call needs an
        // RxAppCompatActivity. If that activity is missing, not that type, or finishing, nothing
        // is sent.
        val activity = ActivityUtils.getTopActivity() as? RxAppCompatActivity
        if (activity == null || activity.isFinishing) {
            return
        }
        val params =
            mutableMapOf("elementId" to elementId, "practiceId" to pageData?.questionId.orEmpty(), "audioScore" to audioScore)
        ApiRequests.pinyinPracticeSave(
            activity,
            params,
            object : ResponseObserver<Any>() {
                override fun onFailure(code: String?, msg: String?) {
                }

                // An expired-token response is handed to the shared requestRefreshToken helper.
                override fun onRefreshToken() {
                    requestRefreshToken()
                }

                override fun onSuccess(response: BaseBean<Any>) {
                }
            }
        )
    }

    private fun uploadPracticeAudio(filePath: String?, originText: String) {
        AudioUploader.uploadAudio(
            filePath,
            success = { mediaUrl ->
                collectUploadedAudio(originText, mediaUrl)
            },
            failed = { error ->
                ignoreUploadError(error)
            }
        )
    }

    /**
     * Reports the uploaded file under the PINYIN category with the target text and an empty third
     * field.
     */
    private fun collectUploadedAudio(originText: String, mediaUrl: String) {
        AudioReporter.collectAudio(
            AudioReporter.PINYIN,
            originText,
            "",
            mediaUrl
        )
    }

    /**
     * Upload failures end here and do not change the page.
     */
    private fun ignoreUploadError(error: String?) {
    }

    /**
     * Lowest score over the words that start with a letter or digit,
     * each word scored by its best pronunciation value.
     */
    private fun parseScore(response: String?): Int {
        // An empty response, a non-"0" errorCode (a missing errorCode counts as "0"), a missing or
        // empty words array, or any parse exception all give 0.
        if (response.isNullOrEmpty()) {
            return 0
        }
        return try {
            val root = JSONObject(response)
            if (root.optString("errorCode", "0") != "0") {
                return 0
            }
            val words = root.optJSONArray("words") ?: return 0
            if (words.length() == 0) {
                return 0
            }
            var lowestScore = Double.MAX_VALUE
            // Example: words ma (70, phoneme 85), "?" and hao (40). "?" is skipped, ma scores 85,
            // hao scores 40, so the result is 40, which is below 60 and leads to the retry
            // animation.
            for (index in 0 until words.length()) {
                val item = words.getJSONObject(index)
                val word = item.optString("word", "")
                if (word.isEmpty()) {
                    continue
                }
                val firstChar = word.firstOrNull()
                // Words starting with punctuation or other non-alphanumeric characters are left
                // out so they cannot pull the minimum down.
                if (firstChar != null && !Character.isLetterOrDigit(firstChar)) {
                    continue
                }
                val score = maxPronunciationScore(item)
                if (score < lowestScore) {
                    lowestScore = score
                }
            }
            // If every word was skipped, MAX_VALUE is still in place and the result is 0 rather
            // than a huge number.
            if (lowestScore == Double.MAX_VALUE) {
                0
            } else {
                // toInt truncates, so 59.9 becomes 59 and fails the 60 cutoff.
                lowestScore.toInt()
            }
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Starts from the word-level pronunciation value, or 0.0 if it is missing, and raises it to
     * the best phoneme value. A missing phonemes array leaves the word value as it is.
     */
    private fun maxPronunciationScore(word: JSONObject): Double {
        var maxScore = word.optDouble("pronunciation", 0.0)
        val phonemes = word.optJSONArray("phonemes")
        if (phonemes != null) {
            for (phonemeIndex in 0 until phonemes.length()) {
                val phoneme = phonemes.getJSONObject(phonemeIndex)
                val phonemeScore = phoneme.optDouble("pronunciation", 0.0)
                if (phonemeScore > maxScore) {
                    maxScore = phonemeScore
                }
            }
        }
        return maxScore
    }

    /**
     * Works as a toggle: a tap while the speaker animation runs stops playback, otherwise the
     * prompt plays. It does nothing without page data or an audio URL.
     */
    private fun onSpeakClick(view: View) {
        val currentData = pageData ?: return
        val audioUrl = currentData.audioUrl ?: return
        if (requireBinding.speak.isPlaying) {
            AudioPlayer.stop()
            requireBinding.speak.stopAnim()
            return
        }
        playAudio(audioUrl)
    }

    private fun onTalkClick(view: View) {
        // Playback is stopped before recording opens so the prompt and the recording do not
        // overlap.
        AudioPlayer.stop()
        requireBinding.speak.stopAnim()
        ButtonSoundPlayer.click()
        startRecord()
    }

    private fun playInitialAudio() {
        val audioUrl = pageData?.audioUrl
        if (!audioUrl.isNullOrEmpty()) {
            playAudio(audioUrl)
        }

    }

    /**
     * The speaker animation starts here and stops on the first onProgress or onError callback.
     * Each of those hops to the UI thread and checks attachment first.
     */
    private fun playAudio(audioUrl: String) {
        requireBinding.speak.startAnim()
        AudioPlayer.playNewAudio(
            uri = audioUrl,
            onProgress = {
                onAudioProgress()
            },
            onError = {
                onAudioError()
            }
        )
    }

    private fun onAudioProgress() {
        activity?.runOnUiThread {
            if (!this@PinyinImageFragment.isAdded ||
                this@PinyinImageFragment.isRemoving ||
                this@PinyinImageFragment.isDetached
            ) {
                return@runOnUiThread
            }
            requireBinding.speak.stopAnim()
        }
    }

    private fun onAudioError() {
        activity?.runOnUiThread {
            if (!this@PinyinImageFragment.isAdded ||
                this@PinyinImageFragment.isRemoving ||
                this@PinyinImageFragment.isDetached
            ) {
                return@runOnUiThread
            }
            requireBinding.speak.stopAnim()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StepListener) {
            listener = context
        }
    }

    /**
     * Leaving the screen stops playback and throws away any recording still open, so it is never
     * sent for scoring in the background.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayer.stop()
        requireBinding.speak.stopAnim()
        if (requireBinding.viewChat.visibility == View.VISIBLE) {
            cancelRecord()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared AudioPlayer again in case something started it after onPause.
        AudioPlayer.stop()
    }


    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference keeps a detached fragment from advancing steps or holding on
        // to the activity.
        listener = null
    }

    companion object {
        /**
         * The keys "elementId" and "data" must match readElementId and readPageData. The bean is
         * stored with putSerializable, so it must be Serializable.
         */
        fun newInstance(elementId: String, pageData: GrammarPageBean): PinyinImageFragment {
            val fragment = PinyinImageFragment()
            val bundle = Bundle()
            bundle.putString("elementId", elementId)
            bundle.putSerializable("data", pageData)
            fragment.arguments = bundle
            return fragment
        }

        private fun PinyinImageFragment.readElementId(): String {
            return arguments?.getString("elementId").orEmpty()
        }

        /**
         * The String-only getSerializable overload is deprecated on newer APIs; the cast keeps it
         * type-safe and gives null on a mismatch.
         */
        @Suppress("DEPRECATION")
        private fun PinyinImageFragment.readPageData(): GrammarPageBean? {
            return arguments?.getSerializable("data") as? GrammarPageBean
        }
    }
}
