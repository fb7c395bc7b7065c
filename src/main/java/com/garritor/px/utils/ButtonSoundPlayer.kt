package com.garritor.px.utils

import android.content.Context
import android.media.AudioManager
import com.blankj.utilcode.util.Utils

/** The tap sound of the answer buttons: the system's key-click effect. */
object ButtonSoundPlayer {
    fun click() {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
