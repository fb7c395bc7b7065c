/*
 * Downloads files over OkHttp into an "emotions" folder under the app's files directory, and skips
 * the network when a non-empty file of that name already exists unless force is set. Each
 * in-flight Call is kept in a concurrent map keyed by URL, which lets the object ignore repeat
 * requests, cancel downloads and report what is active. The body is streamed into "<name>.tmp" and
 * renamed to the target only after the whole copy, so the final name never points at a
 * half-written file. Network outcomes reach DownloadCallback from OkHttp's callback thread, while
 * invalid-input and already-downloaded results fire on the caller's thread.
 */
package app.download

import com.garritor.px.utils.HttpClientHolder as HttpClientProvider
import com.garritor.px.utils.CommonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 统一下载管理器 - 支持多任务下载
 */
object DownloadManager {

    // 使用单例 OkHttpClient
    private val httpClient = HttpClientProvider.client

    // 用于跟踪正在下载的URL，key: url, value: Call
    private val activeCalls = ConcurrentHashMap<String, Call>()

    // 延迟初始化文件存储目录
    private val emotionsDirLazy = lazy { createEmotionsDir() }
    /**
     * Reading this resolves the lazy value, so the folder is created on first use rather than when
     * the object loads.
     */
    private val emotionsDir: File get() = emotionsDirLazy.value

    fun downloadFile(url: String?, force: Boolean = false, callback: DownloadCallback? = null) {
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            // Bad input is reported as a cancellation, not a failure, and evaluates to Unit
            // whether or not a callback was given.
            return callback?.onCancelled() ?: Unit
        }
        val fileName = fileNameFromUrl(url)
        downloadFile(url, fileName, force, callback)
    }

    /**
     * 下载文件到指定路径
     * @param url 文件下载地址
     * @param callback 下载回调（可为null）
     */
    fun downloadFile(url: String?, fileName: String?, force: Boolean = false, callback: DownloadCallback? = null) {
        // The "http" prefix test also admits "https" URLs.
        if (url.isNullOrEmpty() || fileName.isNullOrEmpty() || !url.startsWith("http")) {
            return callback?.onCancelled() ?: Unit
        }

        val outputFile = File(emotionsDir, fileName!!)

        // 强制下载，或文件不存在/为空时需要下载
        if (force || !outputFile.exists() || outputFile.length() <= 0) {
            // 检查是否正在下载
            val existingCall = activeCalls[url]
            // A repeat request while a live call exists returns without touching this caller's
            // callback; only the first caller hears the outcome.
            if (existingCall != null && !existingCall.isCanceled()) {
                return
            }

            // 开始下载
            startDownload(url!!, fileName, outputFile, callback)
        } else {
            // 文件已存在且不是强制下载
            callback?.onSuccess(outputFile.absolutePath)

        }
    }

    // 创建表情文件存储目录
    private fun createEmotionsDir(): File {
        val dir = File(CommonUtils.getApp().filesDir.absolutePath + File.separator + "emotions")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * 从URL中获取文件名
     */
    private fun fileNameFromUrl(url: String): String =
        url.substringAfterLast("/")

    /**
     * 取消所有下载
     */
    fun cancelAllDownloads() {
        // Each cancelled call still reaches onFailure with isCanceled true, so its callback gets
        // onCancelled; the map is already cleared by then.
        activeCalls.values.forEach { it.cancel() }
        activeCalls.clear()
    }

    /**
     * 取消指定下载
     */
    fun cancelDownload(url: String) {
        activeCalls[url]?.cancel()
        activeCalls.remove(url)
    }

    /**
     * 删除已下载的文件
     */
    fun deleteDownloadedFile(fileName: String): Boolean =
        File(emotionsDir, fileName).delete()

    /**
     * 先写入临时文件，下载完成后再重命名为目标文件
     */
    private fun startDownload(
        url: String,
        fileName: String,
        outputFile: File,
        callback: DownloadCallback?
    ) {
        // 删除临时文件（如果存在）
        val tempFile = File(emotionsDir, "$fileName.tmp")
        if (tempFile.exists()) {
            tempFile.delete()
        }

        val request = Request.Builder()
            .url(url)
            .build()

        val newCall = httpClient.newCall(request)
        // Registered before enqueue so isDownloading and duplicate checks see the URL at once.
        activeCalls[url] = newCall

        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Removed before any callback runs, so a callback may start the same URL again
                // without being treated as a duplicate.
                activeCalls.remove(url)
                // Cancelling through cancelDownload or cancelAllDownloads surfaces here as an
                // IOException on a cancelled call.
                if (call.isCanceled()) {
                    callback?.onCancelled()
                } else {
                    callback?.onFailure("Download failed: ${e.message}")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                activeCalls.remove(url)

                // A non-2xx status closes the response and reports its status message; no file is
                // written.
                if (!response.isSuccessful) {
                    response.close()
                    callback?.onFailure("Failed to download: ${response.message}")
                    return
                }

                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null

                try {
                    val tempFile = File(emotionsDir, "$fileName.tmp")
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }

                    inputStream = response.body?.byteStream()
                    outputStream = FileOutputStream(tempFile)

                    val buffer = ByteArray(8192)
                    var bytesRead: Int

                    // 循环读取数据并写入文件
                    while (inputStream?.read(buffer).also {
                            // Each read count goes into bytesRead, and the loop ends when read
                            // returns -1 at end of stream.
                            bytesRead = it ?: -1
                        } != -1) {
                        // 检查是否被取消
                        if (call.isCanceled()) {
                            tempFile.delete()
                            callback?.onCancelled()
                            return
                        }

                        outputStream.write(buffer, 0, bytesRead)
                    }

                    outputStream.flush()

                    // 下载完成，重命名临时文件
                    if (tempFile.renameTo(outputFile)) {
                        callback?.onSuccess(outputFile.absolutePath)
                    } else {
                        tempFile.delete()
                        callback?.onFailure("Failed to rename temp file")
                    }

                } catch (e: Exception) {
                    // The temp file is left in place here; the next startDownload for that name
                    // deletes it first.
                    callback?.onFailure("Failed to save: ${e.message}")
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
            }
        })
    }

    /**
     * 获取已下载文件的路径
     */
    fun getDownloadedFilePath(fileName: String): String? {
        val file = File(emotionsDir, fileName)
        // Uses the same non-empty test that downloadFile uses to decide whether to skip the
        // network.
        return if (file.exists() && file.length() > 0) {
            file.absolutePath
        } else {
            null
        }
    }

    /**
     * 获取当前正在下载的任务数量
     */
    fun getDownloadingCount(): Int {
        // Entries drop when a call finishes, fails or is cancelled through this object.
        return activeCalls.size
    }

    /**
     * 检查文件是否已下载
     */
    fun isFileDownloaded(fileName: String): Boolean {
        val file = File(emotionsDir, fileName)
        return file.exists() && file.length() > 0
    }

    /**
     * 检查URL是否正在下载
     */
    fun isDownloading(url: String): Boolean {
        // False both for unknown URLs and for calls already cancelled but still in the map.
        return activeCalls[url]?.isCanceled()?.not() ?: false
    }

    /**
     * 获取当前所有正在下载的URL
     */
    fun getDownloadingUrls(): Set<String> {
        // Returns a copy, so later downloads do not change the set the caller holds.
        return activeCalls.keys.toSet()
    }
}
