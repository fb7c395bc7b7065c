/*
 * Takes a speech-recognition result and saves it as the user's chat message. When the save
 * returns, it shows the saved text through updateRight, uploads the recording, and scores
 * pronunciation if that is enabled. It then sends the text on to the chat. Recognition errors are
 * ignored.
 */
package com.garritor.px.ui.chat

import com.garritor.px.data.TipsBean
import com.garritor.px.ui.ai.SpeechClient

class AIChatMsgSavedCallback(
    private val audioPath: String,
    private val activity: AIChatActivity,
    private val senderId: String,
    private val contentType: String,
    private val recordId: String,
    private val tips: TipsBean?
) : SpeechClient.SpeechCallback {

    override fun onError(message: String?) {
    }

    override fun onSuccess(text: String?) {
        // Null or empty recognised text falls back to a fixed greeting, so the save still runs.
        val asrContent = if (text.isNullOrEmpty()) "你好" else text
        activity.viewModel?.saveUserMsg(activity, mutableMapOf<String, Any?>("chatId" to activity.chatId, "text" to asrContent) as MutableMap<String, Any>) { data ->
            if (data == null) return@saveUserMsg
            // From here on the text returned by the save is used, not the recognised text, and a
            // null text becomes empty.
            val finalText = data.text ?: ""
            val userMsgId = data.msgId
            activity.uploadUserAudio(
                activity.updateRight(finalText, senderId, contentType, userMsgId),
                userMsgId,
                audioPath,
                finalText
            )
            // Scoring errors are caught and printed, so the message is still sent below.
            if (activity.replyScoringEnabled) {
                try {
                    activity.startPronunciationScoring(recordId, audioPath, finalText, data, tips)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            activity.sendChatMessage(senderId, finalText)
        }
    }
}
