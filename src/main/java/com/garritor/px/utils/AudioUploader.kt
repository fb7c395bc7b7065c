package com.garritor.px.utils

/**
 * TosUploader's audio uploads under the name and the callback names (success/failed,
 * onSuccess/onError) that the recording pages use.
 */
object AudioUploader {
    fun uploadAudio(filePath: String?, success: (String) -> Unit, failed: ((String) -> Unit)?) =
        TosUploader.uploadAudio(filePath, success, failed)

    fun uploadAudio(
        filePath: String?,
        fileName: String?,
        onSuccess: (String) -> Unit,
        onError: ((String) -> Unit)?,
    ) = TosUploader.uploadAudio(filePath, fileName, onSuccess, onError)
}
