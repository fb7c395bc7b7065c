/*
 * Shows a yes/no prompt in either a portrait or a landscape layout and reports taps and the end of
 * a 10-second countdown through optional callbacks. Both layouts' buttons are wired to the same
 * yes and no callbacks, so the choice from initial only decides which layout is visible. The
 * countdown's tip text is written to both layouts on every tick. The timer is cancelled when the
 * view is detached or stops being visible.
 */
package com.garritor.px.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garritor.px.R
import com.garritor.px.databinding.ViewStudentYesnoBinding

class StudentYesNoView@JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

   private val binding: ViewStudentYesnoBinding = ViewStudentYesnoBinding.inflate(
      LayoutInflater.from(context), this, true
   )

   private var yesClickListener: (() -> Unit)? = null
   private var noClickListener: (() -> Unit)? = null
   private var countdownFinishListener: (() -> Unit)? = null
   /**
    * Set only by initial; it decides which of the two layouts is shown.
    */
   private var isLand: Boolean = false

   private var countDownTimer: CountDownTimer

   init {
      binding.layoutPortrait.ivYes.setOnClickListener { onPortraitYesClicked(it) }
      binding.layoutLand.ivYes.setOnClickListener { onLandYesClicked(it) }
      binding.layoutPortrait.ivNo.setOnClickListener { onPortraitNoClicked(it) }
      binding.layoutLand.ivNo.setOnClickListener { onLandNoClicked(it) }
      // Both tips start at "10", so the label matches the 10000 ms timer before its first tick.
      binding.layoutPortrait.tvCloseTip.text=String.format(context.getString(R.string.text_smhzdxzn),"10")
      binding.layoutLand.tvCloseTip.text=String.format(context.getString(R.string.text_smhzdxzn),"10")
      countDownTimer = object : CountDownTimer(10000, 1000) {
         override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 9500 ms left shows "9".
            binding.layoutPortrait.tvCloseTip.text=String.format(context.getString(R.string.text_smhzdxzn),(millisUntilFinished/1000).toString())
            binding.layoutLand.tvCloseTip.text=String.format(context.getString(R.string.text_smhzdxzn),(millisUntilFinished/1000).toString())
         }

         override fun onFinish() {
            countdownFinishListener?.invoke()
         }
      }
   }

   private fun onPortraitYesClicked(view: View) {
      yesClickListener?.invoke()
   }

   private fun onLandYesClicked(view: View) {
      yesClickListener?.invoke()
   }

   private fun onPortraitNoClicked(view: View) {
      noClickListener?.invoke()
   }

   private fun onLandNoClicked(view: View) {
      noClickListener?.invoke()
   }

   /**
    * Exactly one layout ends up visible: true shows the landscape one, false the portrait one.
    */
   fun initial(_isLand: Boolean) {
      this.isLand = _isLand
      binding.layoutLand.root.visibility = if (isLand) VISIBLE else GONE
      binding.layoutPortrait.root.visibility = if (isLand) GONE else VISIBLE
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      // Stop the countdown timer
      countDownTimer.cancel()
   }

   override fun onVisibilityChanged(changedView: View, visibility: Int) {
      super.onVisibilityChanged(changedView, visibility)
      // This also fires when an ancestor is hidden, and the timer is not restarted here, so
      // startCountdown must be called again.
      if (visibility != VISIBLE) {
         // When the view is no longer visible, stop the countdown timer
         countDownTimer.cancel()
      }
   }

   /**
    * 设置 Yes/No 回调
    */
   fun setButtonClickListener(yesClick: (() -> Unit)?, noClick: (() -> Unit)?) {
      yesClickListener = yesClick
      noClickListener = noClick
   }

   /**
    * 启动10秒倒计时
    */
   fun startCountdown(_countdownFinishListener: (() -> Unit)?) {
      // onFinish reads the field only when the timer ends, so the listener stored here is the one
      // invoked.
      countDownTimer.start()
      countdownFinishListener = _countdownFinishListener
   }
}
