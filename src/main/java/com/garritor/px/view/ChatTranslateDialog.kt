/*
 * Shows a translation panel as an overlay that closes when the mask or the close icon is tapped.
 * Each time it becomes visible it fades in. showLoading and hideLoading swap the hint for a
 * translating label and animation. Visibility changes after the first one are passed to a
 * listener.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garritor.px.databinding.ViewChatTranslateBinding

class ChatTranslateDialog @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

   /**
    * The first onVisibilityChanged call is not reported to visibilityListener.
    */
   private var ignoreNextVisibility = true
   private val binding = ViewChatTranslateBinding.inflate(LayoutInflater.from(context), this, true)
   private var visibilityListener: ((Boolean) -> Unit)? = null

   init {
      binding.suggestSayMask.setOnClickListener { visibility = View.GONE }
      binding.ivCloseTranslate.setOnClickListener { visibility = View.GONE }
   }

   /**
    * Alpha drops to 0 at once, and the fade is posted so it starts in a later message on the UI
    * thread.
    */
   private fun showWithFade() {
      alpha = 0f
      post {
         animate().alpha(1f).setDuration(180).start()
      }
   }

   /**
    * Stays in the loading state until hideLoading is called.
    */
   fun showLoading() {
      binding.tvTranslateHint.visibility = View.GONE
      binding.tvTranslatingText.visibility = View.VISIBLE
      binding.ivTranslatingAnim.visibility = View.VISIBLE
      binding.ivTranslatingAnim.apply {
         setImageAssetsFolder("chatloading/images")
         playAnimation()
      }
   }

   fun hideLoading() {
      binding.tvTranslateHint.visibility = View.VISIBLE
      binding.tvTranslatingText.visibility = View.GONE
      binding.ivTranslatingAnim.visibility = View.GONE
      binding.ivTranslatingAnim.cancelAnimation()
   }

   override fun onVisibilityChanged(changedView: View, visibility: Int) {
      super.onVisibilityChanged(changedView, visibility)
      // The fade runs on every change to VISIBLE, including the first call, which is not reported.
      if (visibility == View.VISIBLE) showWithFade()
      if (ignoreNextVisibility) {
         ignoreNextVisibility = false
         return
      }
      visibilityListener?.invoke(visibility == VISIBLE)
   }

   fun setOnVisibilityListener(listener: (Boolean) -> Unit) {
      visibilityListener = listener
   }
}
