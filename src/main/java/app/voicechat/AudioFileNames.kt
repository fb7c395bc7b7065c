package app.voicechat

/**
 * Builds audio file names for different scenes and chats.
 */
object AudioFileNames {

    /**
     * It returns a string that is the combination of the given prefix, the given id and ".m4a"
     *
     * @param chatId the id to put into the file name
     * @return A string that is the name of the audio file
     */
    fun create(chatId: String?, prefix: String) = prefix + chatId + ".m4a"

    /**
     * It returns a string that is the name of the audio file
     *
     * @param cardId The id of the chat.
     * @return The audio file name.
     */
    fun forChat(cardId: String?) = "user_chat_" + cardId + ".m4a"

    /**
     * It returns a string that is the name of the audio file
     *
     * @param partnerSceneMid The partner's scene mid.
     * @return The audio file name.
     */
    fun forScene(partnerSceneMid: String?) = "user_scene_" + partnerSceneMid + ".m4a"
}
