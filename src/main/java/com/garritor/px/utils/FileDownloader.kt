/*
 * Downloads a URL into a named file under the external cache's "downloadFiles" folder and reports
 * the outcome through a ResultCallback. The constructor registers the instance with the given
 * lifecycle, so onDestroy runs cancelDownload, which cancels the call in flight and deletes the
 * target file unless the download has finished. downloadFile stores the current file and call in
 * fields that cancelDownload reads, so a second download replaces what a later cancel affects. The
 * OkHttp enqueue callbacks run on a background thread, so ResultCallback is invoked off the main
 * thread.
 */
package com.garritor.px.utils

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class FileDownloader(context: Context, lifecycle: Lifecycle) : DefaultLifecycleObserver {

    private val appContext = context
    private val httpClient = HttpClientHolder.client
    private var activeCall: Call? = null
    /**
     * Set only after every byte has been written and flushed; cancelDownload reads it to keep a
     * finished file on disk.
     */
    private var downloadComplete = false
    private var targetFile: File? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelDownload()
    }

    fun cancelDownload() {
        activeCall?.cancel()
        if (!downloadComplete) {
            targetFile?.delete()
        }
    }

    fun downloadFile(fontUrl: String?, fileName: String?, callback: ResultCallback) {
        // Null or empty arguments, or a URL not starting with "http" (which still admits "https"),
        // are reported as a cancellation rather than a failure, and no request is made.
        if (fontUrl.isNullOrEmpty() || fileName.isNullOrEmpty() || !fontUrl.startsWith("http")) {
            callback.onCancelled()
            return
        }

        val request = Request.Builder().url(fontUrl).build()
        val baseDir = File(appContext.externalCacheDir, "downloadFiles")

        if (!baseDir.exists()) {
            if (!baseDir.mkdirs()) {
                callback.onFailure("Failed to create fonts directory")
                return
            }
        }

        // A file with the same name from an earlier download is overwritten when FileOutputStream
        // opens it.
        val file = File(baseDir, fileName)
        targetFile = file
        activeCall = httpClient.newCall(request)
        activeCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A call stopped by cancelDownload also arrives here as an IOException, so
                // isCanceled separates a user cancel, which removes the partial file, from a real
                // network error.
                if (call.isCanceled()) {
                    file.delete()
                    callback.onCancelled()
                } else {
                    callback.onFailure("Download failed: ${e.message}")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status is reported with the response message, and the response is
                // closed because no body stream will be read.
                if (!response.isSuccessful) {
                    callback.onFailure("Failed to download file: ${response.message}")
                    response.close()
                    return
                }

                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    // With no body the stream stays null, read yields null, bytesRead becomes -1
                    // and the loop ends at once, leaving an empty file reported as success.
                    inputStream = response.body?.byteStream()
                    outputStream = FileOutputStream(file)

                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Each pass copies up to 1024 bytes; for example, a 2500-byte body is written
                    // as 1024, 1024 and then 452 before read returns -1.
                    while ((inputStream?.read(buffer).also { bytesRead = it ?: -1 }) != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }

                    outputStream.flush()
                    downloadComplete = true
                    callback.onSuccess(file.absolutePath)
                } catch (e: Exception) {
                    // Clean up the file in case of a partial download
                    file.delete()
                    callback.onFailure("Failed to save the file: ${e.message}")
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
            }
        })
    }
}
