/*
 * Recording panel that starts a speech evaluation for a given sentence, plays a loading animation
 * and shows the elapsed time as mm:ss while it runs. initSoundRecord resets the display, starts
 * the evaluation through SpeechEvaluateManager, then starts the timer. evaluateStop and
 * evaluateCancel end the evaluation and share stopTimers. Results, errors and send and close taps
 * all go to the single SoundRecordListener, and detaching from the window cancels everything.
 */
package com.garritor.px.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.garritor.px.databinding.LayoutSoundRecordBinding
import com.garritor.px.utils.SpeechEvaluateManager
import com.garritor.px.utils.onClick

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import listener.SoundRecordListener

/**
 * 封装所有语音评测和录音，并支持轮询
 */
@SuppressLint("ViewConstructor")
class SoundRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
):
    FrameLayout(context, attrs) {

    private val binding: LayoutSoundRecordBinding =
        LayoutSoundRecordBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: SoundRecordListener? = null

    // 取消评测并停止动画与计时
    fun destroy() {
        evaluateCancel()
    }

    /* ===== 录音时动画 ===== */
    private var loadingDrawable: AnimationDrawable? = null

    /* ===== 录音时计时器(不加1s误差) ===== */
    private var countdownJob: Job? = null
    /**
     * Set when the evaluation starts. The displayed time is always computed as now minus this
     * value, so delays in the loop do not build up.
     */
    private var startTimeMillis = 0L


    init {
        binding.ivSend.onClick {
            listener?.onSend()
        }
        binding.ivClose.onClick {
            // The close button passes an empty string, while evaluation errors pass their own
            // value through onClose.
            listener?.onClose("")
        }
    }

    /**
     * Counts whole seconds only, and minutes are not capped: 75,400 ms gives 75 s and "01:15", and
     * one hour shows "60:00".
     */
    private fun formatTime(resultTime: Long): String {
        val totalSeconds = resultTime / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun updateCountdown() {
        val resultTime = System.currentTimeMillis() - startTimeMillis
        binding.tvCountdown.text = formatTime(resultTime)
    }

    private fun startCountdown() {
        // Each call launches in a fresh MainScope, so the stored job is the only handle and must
        // be cancelled to end the loop.
        countdownJob = MainScope().launch {
            while (isActive) {
                updateCountdown()
                delay(1000)
            }
        }
    }

    fun evaluateStop() {
        SpeechEvaluateManager.getInstance(context).stop()
        stopTimers()
    }

    fun evaluateCancel() {
        SpeechEvaluateManager.getInstance(context).cancel()
        stopTimers()
    }

    fun initSoundRecord(evaluate: String) {
        // Stops any earlier run's timer and animation, so a second call does not leave two loops
        // writing the text.
        countdownJob?.cancel()
        loadingDrawable?.stop()
        binding.tvCountdown.text = "00:00"
        // 根据传入的评测句子启动评测
        SpeechEvaluateManager.getInstance(context).startEvaluating(
            evaluate,
            { result, filePath ->
                listener?.onResultJson(
                    result,
                    evaluate,
                    filePath
                )
            },
            {
                listener?.onClose(it)
            }
        )
        startTimeMillis = System.currentTimeMillis()
        startLoadingAnimation()
        startCountdown()
    }

    private fun startLoadingAnimation() {
        // Null when ivLoading has no drawable, in which case no animation plays.
        loadingDrawable = binding.ivLoading.drawable as AnimationDrawable?
        loadingDrawable?.start()
    }

    private fun stopTimers() {
        loadingDrawable?.stop()
        countdownJob?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    fun setOnSoundRecordListener(listener: SoundRecordListener) {
        this.listener = listener
    }
}
