package com.garritor.px.ui.ai

// region uploadAudio
suspend fun uploadAudio(activity: AiTeachActivity, filePath: String): String? = try {
    // Any exception or non-String result becomes null instead of failing.
    activity.suspendTosUploadAudio(filePath) as? String
} catch (e: Exception) {
    e.printStackTrace()
    null
}
// endregion
