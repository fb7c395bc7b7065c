/*
 * Plays and stops an inflated animation behind a playing flag, so repeated start or stop calls do
 * nothing. This view has no measuring, visibility or detach handling, so the animation runs until
 * stopAnim is called.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garritor.px.databinding.ViewSpeakRightGoldBinding

class SpeakRightGoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewSpeakRightGoldBinding.inflate(LayoutInflater.from(context), this, true)

    private var playing = false

    val isPlaying: Boolean
        get() = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun startAnim() {
        if (playing) {
            return
        }
        playing = true
        binding.ivAnim.playAnimation()
    }

    fun stopAnim() {
        if (!playing) {
            return
        }
        playing = false
        binding.ivAnim.cancelAnimation()
        // Rewinds to frame zero after cancelling.
        binding.ivAnim.progress = 0f
    }
}
