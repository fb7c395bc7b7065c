/*
 * Starts speech-to-text and the upload of one audio file concurrently, then waits for both. It
 * passes the text and URL to the activity and records them with AiSceneTypes.
 */
package com.garritor.px.ui.ai

import com.garritor.px.utils.AiSceneTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// region processAudio
suspend fun CoroutineScope.processAudio(activity: AiTeachActivity, filePath: String) {
    val stt = async { speechToText(activity, filePath) }
    val upload = async { uploadAudio(activity, filePath) }
    // Either result may be null, because both helpers turn non-cancellation failures into null.
    val text = stt.await()
    val url = upload.await()
    activity.requestFreeSpeak(url, text)
    AiSceneTypes.collectAudio(
        AiSceneTypes.AI_TECH,
        asrText = text,
        audioUrl = url
    )
}
// endregion
