/*
 * Shows a record button and a close tip that counts down over ten seconds before running a finish
 * callback. startCountdown starts the CountDownTimer and stores the callback. The timer rewrites
 * the tip once per second and calls the stored callback when it ends. reset runs on detach and
 * onDestroy runs when the view observes a lifecycle; both cancel the timer and drop both
 * callbacks, so a reattached view needs its listeners set again.
 */
package com.garritor.px.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garritor.px.R
import com.garritor.px.databinding.ViewStudentBeforeSpeekV3Binding
import com.garritor.px.utils.ClickHelper

class StudentBeforeSpeekViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val binding =
        ViewStudentBeforeSpeekV3Binding.inflate(LayoutInflater.from(context), this, true)

    private var recordClickListener: (() -> Unit)? = null
    private var countdownFinishListener: (() -> Unit)? = null

    init {
        with(ClickHelper) {
            binding.ivRecord.setOnSingleClickListener {
                recordClickListener?.invoke()
            }
        }
        binding.tvCloseTip.text =
            String.format(context.getString(R.string.text_zdgb), "10")
    }

    /**
     * Runs for 10 000 ms with a tick every 1000 ms; the same timer instance is restarted by
     * startCountdown and cancelled by reset and onDestroy.
     */
    private val countdownTimer = object : CountDownTimer(10_000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time, so 9400 ms left shows 9.
            val second = millisUntilFinished / 1000
            binding.tvCloseTip.text =
                String.format(context.getString(R.string.text_zdgb), second.toString())
        }

        override fun onFinish() {
            countdownFinishListener?.invoke()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Among the lifecycle overrides only this one does any work; unlike reset it leaves the tip
     * text unchanged.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // 生命周期清理核心
        countdownTimer.cancel()
        recordClickListener = null
        countdownFinishListener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops ticks from writing to a view that is off screen, and restores
        // the tip to 10.
        reset()
    }

    fun setRecordClickListener(listener: (() -> Unit)?) {
        recordClickListener = listener
    }

    /**
     * The timer starts before the callback is stored, but onFinish only fires ten seconds later,
     * so the callback is in place by then.
     */
    fun startCountdown(onFinish: (() -> Unit)?) {
        countdownTimer.start()
        this.countdownFinishListener = onFinish
    }

    /**
     * Also clears the record listener, so callers must call setRecordClickListener again before
     * reuse.
     */
    fun reset() {
        // 生命周期清理核心
        countdownTimer.cancel()
        recordClickListener = null
        countdownFinishListener = null
        binding.tvCloseTip.text =
            String.format(context.getString(R.string.text_zdgb), "10")
    }
}
