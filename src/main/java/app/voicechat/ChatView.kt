/*
 * Declares what a voice chat screen offers its callers: starting and cancelling recording, adding
 * left entries with an AIChatBean, right entries with recorded audio, or loading placeholders, and
 * stopping or marking list audio playback.
 */
package app.voicechat

import com.garritor.px.data.AIChatBean

interface ChatView {

    fun scrollToFirst(animated: Boolean = true)

    val isRecording: Boolean

    fun startRecord()

    fun cancelRecord()

    fun updateLeft(text: String?, aiChatBean: AIChatBean?)

    fun updateRight(text: String?, audioPath: String?, duration: String?, partnerSceneMid: String?): String

    fun addLeftLoading(): String

    fun addRightLoading(): String

    fun resetUIAndStopAudio()

    fun stopAudio()

    fun getUserAudioFileName(partnerSceneMid: String?): String

    fun notifyListItemStopAudio()

    fun notifyListItemPlayAudio(roleName: String?)
}
