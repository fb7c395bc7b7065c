package com.garritor.px.ui.camera

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

/**
 * Asks the vision model about a camera frame of the AI-taught lesson with the lesson's prompt,
 * through AiImageUploader.aiCustom, and hands the reply text to the caller on the main thread. A
 * failed call gives no callback.
 */
object CameraAiHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun aiCustom(bitmap: Bitmap, prompt: String?, onResult: (String) -> Unit) {
        AiImageUploader.aiCustom(bitmap, prompt, object : AiImageUploader.AiResultCallback {
            override fun content(content: String) {
                mainHandler.post { onResult(content) }
            }

            override fun onError(error: String?) {
            }
        })
    }
}
