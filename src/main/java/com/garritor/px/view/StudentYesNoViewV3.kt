/*
 * Shows a yes/no choice with a ten-second countdown label. A tap on either image cancels the
 * running countdown and invokes the matching callback. Once started, the countdown rewrites the
 * label each tick and invokes the finish callback at the end. Callbacks live in mutable fields, so
 * setButtonClickListener and startCountdown can be called in either order before the user reacts.
 * The timer is cancelled when the view is detached or on lifecycle destroy.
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
import com.garritor.px.databinding.ViewStudentYesnoV3Binding

class StudentYesNoViewV3  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),DefaultLifecycleObserver {
    val binding = ViewStudentYesnoV3Binding.inflate(LayoutInflater.from(context), this, true)
    var countdownTimer: CountDownTimer?=null
    var countdownFinishCallback:(()->Unit)?=null
    var yesCallback:(()->Unit)?=null
    var noCallback:(()->Unit)?=null
    init {
        binding.ivYes.setOnClickListener {
            countdownTimer?.cancel()
            yesCallback?.invoke()
        }
        binding.ivNo.setOnClickListener {
            countdownTimer?.cancel()
            noCallback?.invoke()
        }
        // Seeds the label with "10" to match the 10,000 ms countdown before the first tick
        // arrives.
        binding.tvCloseTip.text=String.format(context.getString(R.string.text_smhzdxzn),"10")
    }



    fun setButtonClickListener(yesClick:(() -> Unit)?,noClick:(() -> Unit)?) {
        yesCallback=yesClick
        noCallback=noClick
    }

    fun startCountdown(countdownFinishListener:(()->Unit)?) {
        countdownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(p0: Long) {
                // Integer division truncates, so a tick with 9,995 ms left shows 9 rather than 10.
                val second=p0/1000
                binding.tvCloseTip.text=String.format(context.getString(R.string.text_smhzdxzn),"${second}")
            }

            override fun onFinish() {
                countdownFinishCallback?.invoke()
            }
        }
        countdownTimer?.start()
        countdownFinishCallback=countdownFinishListener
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
     * Runs only if this view has been added as an observer to a lifecycle; cancelling here stops
     * any further tick or finish callback after destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        countdownTimer?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownTimer?.cancel()
    }
}
