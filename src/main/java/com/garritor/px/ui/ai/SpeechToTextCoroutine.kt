package com.garritor.px.ui.ai

// region speechToText
suspend fun speechToText(activity: AiTeachActivity, filePath: String): String? = try {
    // Any exception or non-String result becomes null instead of failing.
    activity.suspendAudio2Text(filePath) as? String
} catch (e: Exception) {
    e.printStackTrace()
    null
}
// endregion
