package com.garritor.px.ui.ai

import kotlin.coroutines.cancellation.CancellationException

// region uploadAudio
suspend fun uploadAudio(activity: AiTeachActivity, filePath: String): String? = try {
    // Any exception other than cancellation becomes null instead of failing.
    activity.suspendTosUploadAudio(filePath)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    e.printStackTrace()
    null
}
// endregion
