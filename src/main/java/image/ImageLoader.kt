/*
 * OkHttp runs the request and its callback off the main thread. The body streams in 8 KiB reads
 * into a .part file, which is renamed to the target name only after the stream has ended, so this
 * code never leaves a partial download under that name.
 */
package image

import android.content.Context
import com.garritor.px.utils.HttpClientHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Fetches an image ahead of showing it and reports how far the download got. The bytes are kept in
 * the app's cache folder under a name made from the URL; a file already there reports 100 at once.
 */
object ImageLoader {
    fun loadImageWithProgress(context: Context, url: String?, listener: ImageProgressListener) {
        // The name is the hex form of the URL's hash code, and a null URL hashes to 0.
        val target = File(File(context.cacheDir, "images"), Integer.toHexString(url.hashCode()))
        if (target.exists()) {
            listener.onProgress(100)
            return
        }
        val request = try {
            // A null or malformed URL makes the builder throw IllegalArgumentException, and the
            // method then returns without any progress call.
            Request.Builder().url(url.orEmpty()).build()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }
        HttpClientHolder.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body
                    // A non-2xx status or a missing body ends without a progress call, the same as
                    // a network failure does.
                    if (!it.isSuccessful || body == null) return
                    val total = body.contentLength()
                    target.parentFile?.mkdirs()
                    val part = File(target.path + ".part")
                    var read = 0L
                    var lastProgress = -1
                    part.outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8 * 1024)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                read += n
                                if (total > 0) {
                                    // Progress is scaled to 99 so that 100 comes only after the
                                    // rename; for example, 512 KiB of 1024 KiB gives 49. An
                                    // unknown length (-1) reports nothing until then, and a
                                    // percent equal to the last one is skipped.
                                    val progress = (read * 99 / total).toInt()
                                    if (progress != lastProgress) {
                                        lastProgress = progress
                                        listener.onProgress(progress)
                                    }
                                }
                            }
                        }
                    }
                    part.renameTo(target)
                    listener.onProgress(100)
                }
            }
        })
    }
}
