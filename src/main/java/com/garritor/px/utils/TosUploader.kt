/*
 * Uploads a local file to TOS object storage on an IO coroutine and reports the resulting public
 * link or an error message on the main thread. Each public overload first writes the shared region
 * and bucket fields, audio to one region and bucket, images to another, then calls uploadFile,
 * which copies those fields before launching. The object key is built from the platform, a folder
 * name, a timestamp, the optional file name, the current language code and the source file's
 * extension.
 */
package com.garritor.px.utils

import android.util.Log
import com.volcengine.tos.TOSV2ClientBuilder
import com.volcengine.tos.model.`object`.PutObjectBasicInput
import com.volcengine.tos.model.`object`.PutObjectInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TosUploader {
    private const val REGION_SG1 = "ap-southeast-1"
    private const val REGION_SG3 = "ap-southeast-3"
    /**
     * region and bucket are shared across every upload and are only meaningful between an overload
     * setting them and uploadFile reading them.
     */
    private var region = ""

    private const val accessKey = "YOUR_TOS_ACCESS_KEY"
    private const val secretKey = "YOUR_TOS_SECRET_KEY"

    private const val audioBucket = "garritor-user-audios"
   private const val imageBucket = "garritor-user-image"
    private var bucket = ""
    /**
     * Used both as the client endpoint and as the host of the returned link.
     */
    private var endpoint = "tos-accelerate.volces.com"

    private const val platformName = "android"


    /**
     * The fileName is inserted into the object key between the timestamp and the language code.
     */
    fun uploadAudio(filePath: String?, fileName: String?, success: (String) -> Unit, error: ((String) -> Unit)?) {
        region = REGION_SG1
        bucket = audioBucket
        uploadFile(filePath, "audio", fileName, success, error)
    }

    fun uploadImage(filePath: String?, success: (String) -> Unit, error: ((String) -> Unit)?) {
        region = REGION_SG3
        bucket = imageBucket
        uploadFile(filePath, "image", null, success, error)
    }

    fun uploadAudio(filePath: String?, success: (String) -> Unit, error: ((String) -> Unit)?) {
        region = REGION_SG1
        bucket = audioBucket
        uploadFile(filePath, "audio", null, success, error)
    }

    fun uploadImage(filePath: String?, fileName: String?, success: (String) -> Unit, error: ((String) -> Unit)?) {
        region = REGION_SG3
        bucket = imageBucket
        uploadFile(filePath, "image", fileName, success, error)
    }

    private fun uploadFile(filePath: String?, dirName: String?, fileName: String?, success: (String) -> Unit, error: ((String) -> Unit)?) {
        // An empty or null path returns immediately and neither success nor error is invoked.
        if (filePath.isNullOrEmpty()) {
            return
        }
        // Copied to locals so the coroutine keeps this call's values even if another overload
        // reassigns the fields before it runs.
        val region = this.region
        val bucket = this.bucket
        // A fresh scope per call with no reference kept, so nothing outside can cancel the upload.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // With px.tosUrl set (the backend stand-in), the object is put there.
                val client = TOSV2ClientBuilder().build(region, System.getProperty("px.tosUrl") ?: endpoint, accessKey, secretKey)
                val file = File(filePath)
                // With fileName "avatar" the name becomes "<timestamp>_avatar_<languageCode>";
                // without it, "<timestamp>_<languageCode>".
                val file_name = if (fileName.isNullOrEmpty()) {
                    "${getCurrentTime()}_${LanguageManager.instance.getLanguageCode()}"
                } else {
                    "${getCurrentTime()}_${fileName}_${LanguageManager.instance.getLanguageCode()}"
                }

                FileInputStream(file).use { fis ->
                    val putObjectInput = PutObjectBasicInput()
                        .setBucket(bucket)
                        .setKey("$platformName/$dirName/$file_name.${getFileExtensionFromUrl(filePath)}")
                    val putObjectInputV2 = PutObjectInput()
                        .setPutObjectBasicInput(putObjectInput)
                        .setContent(fis)
                    val singlePutObjectV2Output = client.putObject(putObjectInputV2)
                    val etag = singlePutObjectV2Output.etag
                    val crc64ecma = singlePutObjectV2Output.hashCrc64ecma

                    // Upload success, switch to main thread to return storage URL
                    withContext(Dispatchers.Main) {
                        // The link is virtual-hosted style: the bucket name is prefixed to the
                        // endpoint host, followed by the object key.
                        // With px.tosUrl set (the backend stand-in), the object is read back from there.
                        val link = System.getProperty("px.tosUrl")?.let { "$it/$bucket/${putObjectInput.key}" }
                            ?: "https://$bucket.$endpoint/${putObjectInput.key}"
                        // Runs on the main thread, so callers may touch UI inside success.
                        success(link)
                        Log.e("tos link", link)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Any exception, including a missing file or client failure, lands here; when
                    // error is null the failure is not reported.
                    error?.invoke("Error uploading audio: ${e.message}")
                }
            }
        }
    }


    fun getCurrentTime(): String? {

        val currentTimeMillis = System.currentTimeMillis()

        // Uses hyphens only and millisecond precision, so the result has no slashes or colons that
        // would alter the object key's path.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault())
        return dateFormat.format(Date(currentTimeMillis))
    }


    // Get filename (with extension)
    fun getFileNameFromUrl(url: String): String {
        // A string with no slash is returned whole.
        return url.substringAfterLast("/")
    }

    // Get file extension (without dot)
    fun getFileExtensionFromUrl(url: String): String {
        val fileName = getFileNameFromUrl(url)
        // Only the part after the last dot is kept: "b.tar.gz" gives "gz", and a name without a
        // dot gives "".
        return fileName.substringAfterLast(".", "")
    }


}
