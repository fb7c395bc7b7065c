/*
 * Takes a speech-recognition result in a scene chat and saves it as the user's message under the
 * scene id. When the save returns, it shows the saved text through updateRight, uploads the
 * recording, and runs oral evaluation if enabled. It then sends the text on. Recognition errors
 * are ignored.
 */
package com.garritor.px.ui.chat

import com.garritor.px.data.TipsBean
import com.garritor.px.ui.ai.SpeechClient

class AISceneMsgSavedCallback(
    private val audioPath: String,
    private val activity: AISceneChatActivity,
    private val senderId: String,
    private val contentType: String,
    private val recordId: String,
    private val tips: TipsBean?
) : SpeechClient.SpeechCallback {

    override fun onError(message: String?) {
    }

    override fun onSuccess(text: String?) {
        // Null or empty recognised text falls back to a fixed greeting, so a message is still
        // saved.
        val asrContent = if (text.isNullOrEmpty()) "Hi" else text
        activity.viewModel?.saveUserMsg(activity, mutableMapOf<String, Any>("sceneId" to activity.sceneId, "text" to asrContent)) { data ->
            if (data == null) return@saveUserMsg
            // The saved text from the response replaces the recognised text for every later step,
            // and a null becomes empty.
            val userText = data.text ?: ""
            val userMsgId = data.msgId
            activity.uploadRecording(
                activity.updateRight(userText, senderId, contentType, userMsgId),
                userMsgId,
                audioPath,
                userText
            )
            if (activity.replyScoringEnabled) {
                // Evaluation errors are caught and printed, so sending the message below still
                // happens.
                try {
                    activity.startOralEvaluation2(recordId, audioPath, userText, data, tips)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            activity.sendMessage(senderId, userText)
        }
    }
}
