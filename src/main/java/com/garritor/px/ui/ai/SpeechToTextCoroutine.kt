package com.garritor.px.ui.ai

import kotlin.coroutines.cancellation.CancellationException

// region speechToText
suspend fun speechToText(activity: AiTeachActivity, filePath: String): String? = try {
    // Cancellation propagates; any other exception becomes null instead of failing.
    activity.suspendAudio2Text(filePath)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    e.printStackTrace()
    null
}
// endregion
