package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garritor.px.databinding.ViewChatSpeekingBinding
import com.garritor.px.utils.SpeechEvaluateManager
import listener.SoundRecordListener

/**
 * The recording bar of the homework shadow-reading page (view_chat_speeking): startRecord scores the
 * reading of a text through SpeechEvaluateManager while the wave follows the microphone's volume;
 * send stops the recording and waits for the score, close cancels it.
 */
class HomeworkSpeekingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewChatSpeekingBinding.inflate(LayoutInflater.from(context), this, true)

    private var soundRecordListener: SoundRecordListener? = null

    init {
        binding.ivSend.setOnClickListener {
            // stop() ends the recording and lets the result arrive through onResultJson; the host
            // hides this view while the score is pending, which does not cancel it.
            SpeechEvaluateManager.getInstance(context).stop()
            soundRecordListener?.onSend()
        }
        binding.ivClose.setOnClickListener {
            evaluateCancel()
            soundRecordListener?.onClose("")
        }
    }

    fun setOnSoundRecordListener(listener: SoundRecordListener) {
        this.soundRecordListener = listener
    }

    fun startRecord(evaluate: String) {
        evaluateCancel()
        SpeechEvaluateManager.getInstance(context).startEvaluating(evaluate,
            { result, filePath ->
                soundRecordListener?.onResultJson(result, evaluate, filePath)
            }, {
                soundRecordListener?.onClose(it)
            }, {
                soundRecordListener?.onEndOfSpeech()
            }, { volume, _ ->
                binding.voiceWaveView.updateVolumeLevel(volume)
            })
    }

    fun evaluateCancel() {
        SpeechEvaluateManager.getInstance(context).cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        evaluateCancel()
    }
}
