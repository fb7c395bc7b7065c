/*
 * Downloads a URL into a file in the scene directory, writing to a "<name>.download" temporary
 * file and moving it into place only once it is complete. downloadFile checks the input, stores
 * the per-download state and calls startAttempt. startAttempt enqueues an OkHttp request that
 * resumes from the temporary file's length with a Range header. Network errors, retryable HTTP
 * codes, short bodies and stalls go through scheduleRetry, which backs off on one executor shared
 * by every instance, while a stall watch on that executor cancels a call that has gone quiet.
 * cancelDownload and the notify methods report only when they win the compare-and-set on finished,
 * so each download gets one terminal callback.
 */
package app.download

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garritor.px.utils.HttpClientHolder as HttpClientProvider
import com.garritor.px.utils.SceneFileManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * When a lifecycle is given, its onDestroy stops any running download.
 */
class Downloader(lifecycle: Lifecycle? = null) : DefaultLifecycleObserver {
    private val client: OkHttpClient = HttpClientProvider.client

    /**
     * cancelled is set by cancelDownload and destroyed by onDestroy; isStopped reads both, and
     * every step of an attempt checks it.
     */
    private val cancelled = AtomicBoolean(false)
    private val destroyed = AtomicBoolean(false)
    /**
     * Becomes true once a terminal callback is claimed; most entry points return early when it is
     * set.
     */
    private val finished = AtomicBoolean(false)

    /**
     * The most recently enqueued call; the stall watch ignores calls that are no longer this one.
     */
    @Volatile private var activeCall: Call? = null
    @Volatile private var retryFuture: ScheduledFuture<*>? = null

    /**
     * Set by the stall watch just before it cancels the call, so the failure handlers can tell a
     * stall abort, which is retried, from a user cancel, which is not.
     */
    private val stalled = AtomicBoolean(false)
    private val lastProgressTime = AtomicLong(0L)

    @Volatile private var stallFuture: ScheduledFuture<*>? = null

    /**
     * Guards cancelDownload and the commit step against each other: a cancel either lands before
     * the stopped check and stops the commit, or arrives after finished is already true and does
     * nothing.
     */
    private val lock = Any()

    private lateinit var url: String
    private lateinit var finalFile: File
    private lateinit var tmpFile: File
    private lateinit var callback: DownloadCallback

    init {
        lifecycle?.addObserver(this)
    }

    /**
     * Does nothing when no download was ever started or when finished is already set; the return
     * inside synchronized leaves the whole method.
     */
    fun cancelDownload() {
        // Nothing has been started yet, so there is nothing to cancel
        if (!this::callback.isInitialized) return
        val callback = this.callback
        val shouldNotify = synchronized(lock) {
            if (finished.get()) return
            cancelled.set(true)
            retryFuture?.cancel(false)
            cancelStallWatch()
            activeCall?.cancel()
            safe { tmpFile.delete() }
            // The result decides whether this call reports onCancelled, because the notify methods
            // set finished without holding the lock.
            finished.compareAndSet(false, true)
        }

        if (shouldNotify) safe { callback.onCancelled() }
    }

    /**
     * A null, empty or non-http URL is reported as cancelled rather than failed; a URL starting
     * with "https" passes the check.
     */
    fun downloadFile(url: String?, fileName: String?, callback: DownloadCallback) {
        if (url.isNullOrEmpty() || fileName.isNullOrEmpty() || !url.startsWith("http")) {
            safe { callback.onCancelled() }
            return
        }

        val sceneDir = File(SceneFileManager.getSceneDir())
        if (!sceneDir.exists() && !sceneDir.mkdirs()) {
            safe { callback.onFailure("Failed to create scene directory") }
            return
        }

        val safeName = sanitizeFileName(fileName)
        if (safeName == null) {
            safe { callback.onFailure("Invalid fileName") }
            return
        }

        val targetFile = File(sceneDir, safeName)
        // Checks the resolved path as well as the name, so the file can only land directly inside
        // the scene directory.
        if (!isPathInside(sceneDir, targetFile)) {
            safe { callback.onFailure("Invalid fileName (path traversal)") }
            return
        }

        this.url = url
        this.callback = callback
        this.finalFile = targetFile
        // For "scene.zip" the temporary file is "scene.zip.download"; one left behind by an
        // earlier run is resumed.
        this.tmpFile = File(sceneDir, "$safeName.download")

        // Clearing the flags lets an instance that was cancelled or destroyed start a new
        // download.
        cancelled.set(false)
        destroyed.set(false)
        finished.set(false)

        startAttempt(attempt = 1)
    }

    /**
     * Runs first from downloadFile and later from the executor for each retry; it only builds and
     * enqueues the request.
     */
    private fun startAttempt(attempt: Int) {
        if (finished.get()) return
        if (isStopped()) { notifyCancelled(); return }

        stalled.set(false)

        // Resume from the partially downloaded temporary file, if any
        val resumeFrom = if (tmpFile.exists()) tmpFile.length() else 0L

        // Asking for an uncompressed body keeps byte counts and Range offsets in terms of the file
        // itself.
        val requestBuilder = Request.Builder()
            .url(url)
            .header("Accept-Encoding", "identity")

        if (resumeFrom > 0) {
            // With 1000 bytes already on disk this sends "bytes=1000-".
            requestBuilder.header("Range", "bytes=$resumeFrom-")
        }

        val call = client.newCall(requestBuilder.build())
        activeCall = call

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cancelStallWatch()
                if (finished.get()) return

                // A cancel caused by the stall watch keeps the temporary file, so the next attempt
                // resumes from it.
                if (call.isCanceled() && stalled.get() && !isStopped()) {
                    scheduleRetry(attempt + 1, "Stall abort: ${e.javaClass.name}:${e.message}")
                    return
                }
                if (call.isCanceled() || isStopped()) {
                    safe { tmpFile.delete() }
                    notifyCancelled()
                    return
                }
                // Other I/O errors keep the partial data and retry.
                scheduleRetry(attempt + 1, "${e.javaClass.name}:${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { resp ->
                    if (finished.get()) return
                    if (call.isCanceled() || isStopped()) {
                        cancelStallWatch()
                        safe { tmpFile.delete() }
                        notifyCancelled()
                        return
                    }

                    // The stored offset is past what the server has, so the temporary file is
                    // dropped and the next attempt starts from zero.
                    if (resp.code == 416) {
                        cancelStallWatch()
                        safe { tmpFile.delete() }
                        scheduleRetry(attempt + 1, "HTTP 416 Range Not Satisfiable")
                        return
                    }

                    // Codes that isRetryableCode rejects, such as 404, fail at once and discard
                    // the partial data.
                    if (!resp.isSuccessful) {
                        cancelStallWatch()
                        val msg = "HTTP ${resp.code} ${resp.message}"
                        if (isRetryableCode(resp.code)) {
                            scheduleRetry(attempt + 1, msg)
                        } else {
                            safe { tmpFile.delete() }
                            notifyFailure("Failed to download file: $msg")
                        }
                        return
                    }

                    val body = resp.body
                    if (body == null) {
                        cancelStallWatch()
                        scheduleRetry(attempt + 1, "Empty response body")
                        return
                    }

                    // A 200 answer to a range request means the server sends the whole file again
                    var appendMode = resumeFrom > 0 && resp.code == 206
                    var baseLength = resumeFrom
                    // The server ignored the range and is sending the whole file, so the old
                    // partial data is dropped and writing starts again at offset zero.
                    if (resumeFrom > 0 && resp.code == 200) {
                        safe { tmpFile.delete() }
                        appendMode = false
                        baseLength = 0L
                    }

                    val contentLength = body.contentLength()
                    val totalLength = resolveTotalLength(resp, baseLength, contentLength)

                    val buffer = ByteArray(64 * 1024)
                    var downloaded = 0L
                    var lastProgress = -1

                    // The stall watch runs only while the body is being read.
                    startStallWatch(call)

                    try {
                        body.byteStream().use { inputStream ->
                            BufferedOutputStream(FileOutputStream(tmpFile, appendMode), 64 * 1024).use { out ->
                                while (true) {
                                    // Leaving the loop on a stop is handled by the check after the
                                    // try block.
                                    if (isStopped()) break

                                    val read = inputStream.read(buffer)
                                    if (read == -1) break

                                    // Every chunk that arrives resets the idle time the stall
                                    // watch measures.
                                    lastProgressTime.set(SystemClock.elapsedRealtime())

                                    out.write(buffer, 0, read)
                                    downloaded += read

                                    // With 1000 bytes resumed, 500 read and a total of 3000,
                                    // progress is 50; a value is only sent when it changes, and
                                    // nothing is sent when the total is unknown.
                                    if (totalLength > 0 && !finished.get()) {
                                        val progress =
                                            ((baseLength + downloaded) * 100 / totalLength).toInt().coerceIn(0, 100)
                                        if (progress != lastProgress) {
                                            lastProgress = progress
                                            safe { callback.onProgress(progress) }
                                        }
                                    }
                                }
                                out.flush()
                            }
                        }
                    } catch (e: Exception) {
                        cancelStallWatch()
                        // Applies the same three-way choice as onFailure: a stall abort retries, a
                        // cancel or stop deletes the file and reports cancelled, and anything else
                        // retries.
                        if (call.isCanceled() && stalled.get() && !isStopped()) {
                            scheduleRetry(attempt + 1, "Stall abort: ${e.javaClass.name}:${e.message}")
                        } else if (call.isCanceled() || isStopped()) {
                            safe { tmpFile.delete() }
                            notifyCancelled()
                        } else {
                            scheduleRetry(attempt + 1, "${e.javaClass.name}:${e.message}")
                        }
                        return
                    } finally {
                        cancelStallWatch()
                    }

                    if (isStopped()) {
                        safe { tmpFile.delete() }
                        notifyCancelled()
                        return
                    }
                    // Covers a stall cancel that ended the stream without an exception.
                    if (call.isCanceled() && stalled.get() && !isStopped()) {
                        scheduleRetry(attempt + 1, "Stall abort after loop")
                        return
                    }

                    val finalSize = baseLength + downloaded
                    // An unknown total skips the check; a short file keeps its bytes, so the retry
                    // resumes from where it stopped.
                    if (totalLength > 0 && finalSize != totalLength) {
                        scheduleRetry(attempt + 1, "Incomplete: $finalSize/$totalLength")
                        return
                    }

                    synchronized(lock) {
                        if (isStopped()) {
                            safe { tmpFile.delete() }
                            notifyCancelled()
                            return
                        }

                        try {
                            // Runs under the lock so a cancel cannot interleave with moving the
                            // file.
                            commitFile()
                        } catch (e: Exception) {
                            notifyFailure("Failed to save file: ${e.javaClass.name}:${e.message}")
                            return
                        }
                        // Progress 100 is sent before success even when the total was unknown.
                        safe { callback.onProgress(100) }
                        notifySuccess(finalFile.absolutePath)
                    }
                }
            }
        })
    }

    // Moves the temporary file to the final file; falls back to copying through a staging file
    private fun commitFile() {
        // An existing final file is removed first, because whether renameTo replaces an existing
        // target depends on the platform.
        safe { if (finalFile.exists()) finalFile.delete() }
        if (tmpFile.renameTo(finalFile)) return

        // For "scene.zip" this is a name like "scene.zip.<nanoTime>.staging", unique per commit.
        val stagingFile = File(finalFile.parentFile, "${finalFile.name}.${System.nanoTime()}.staging")
        try {
            FileInputStream(tmpFile).use { input ->
                FileOutputStream(stagingFile).use { output ->
                    input.copyTo(output, bufferSize = 64 * 1024)
                    output.flush()
                }
            }
            safe { if (finalFile.exists()) finalFile.delete() }
            if (!stagingFile.renameTo(finalFile)) {
                throw IOException("Failed to move staging file to final file")
            }
        } catch (e: Exception) {
            safe { stagingFile.delete() }
            // A failed copy leaves neither a staging file nor a partial final file behind; the
            // exception goes on to the caller.
            safe { if (finalFile.exists()) finalFile.delete() }
            throw e
        } finally {
            // Once the copy path is taken, the temporary file is deleted whether the copy worked
            // or not.
            safe { tmpFile.delete() }
        }
    }

    /**
     * Compares canonical paths, so symlinks and ".." are resolved first; the separator suffix also
     * rejects "/scenes2/x" for directory "/scenes" and the directory itself. Any error counts as
     * outside.
     */
    private fun isPathInside(dir: File, target: File): Boolean {
        return try {
            val dirCanonical = dir.canonicalFile
            val targetCanonical = target.canonicalFile
            targetCanonical.path.startsWith(dirCanonical.path + File.separator)
        } catch (_: Exception) {
            false
        }
    }

    private fun isStopped(): Boolean = destroyed.get() || cancelled.get()

    /**
     * notifyCancelled, notifySuccess and notifyFailure share one pattern: only the first to claim
     * finished stops the stall watch and calls the callback.
     */
    private fun notifyCancelled() {
        val callback = this.callback
        if (finished.compareAndSet(false, true)) {
            cancelStallWatch()
            safe { callback.onCancelled() }
        }
    }

    private fun notifySuccess(path: String) {
        val callback = this.callback
        if (finished.compareAndSet(false, true)) {
            cancelStallWatch()
            safe { callback.onSuccess(path) }
        }
    }

    private fun notifyFailure(message: String) {
        val callback = this.callback
        if (finished.compareAndSet(false, true)) {
            cancelStallWatch()
            safe { callback.onFailure(message) }
        }
    }

    override fun onCreate(owner: LifecycleOwner) { super.onCreate(owner) }
    override fun onStart(owner: LifecycleOwner) { super.onStart(owner) }
    override fun onResume(owner: LifecycleOwner) { super.onResume(owner) }
    override fun onPause(owner: LifecycleOwner) { super.onPause(owner) }
    override fun onStop(owner: LifecycleOwner) { super.onStop(owner) }

    /**
     * destroyed is set before cancelDownload, so a running attempt still sees itself as stopped
     * even if cancelDownload returns early.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        destroyed.set(true)
        cancelDownload()
    }

    /**
     * " scene.zip " becomes "scene.zip"; blank names and names with "..", '/' or '\\' give null.
     */
    private fun sanitizeFileName(fileName: String): String? {
        val trimmed = fileName.trim()
        if (trimmed.isEmpty()) return null
        if (trimmed.contains("..")) return null
        if (trimmed.contains('/') || trimmed.contains('\\')) return null
        return trimmed
    }

    /**
     * The delay is 1500 ms times 2^(nextAttempt-1): nextAttempt 2 waits 3000 ms and nextAttempt 5
     * waits 24000 ms.
     */
    private fun scheduleRetry(nextAttempt: Int, reason: String) {
        if (finished.get()) return
        if (isStopped()) { notifyCancelled(); return }

        // nextAttempt 6 gives up, so a download makes at most five attempts.
        if (nextAttempt > 5) {
            safe { tmpFile.delete() }
            notifyFailure("Download failed after 5 retries: $reason")
            return
        }

        // Exponential backoff: 1.5s, 3s, 6s, ...
        val delayMs = (1500L * (1L shl (nextAttempt - 1)))

        // Replaces any pending retry so only one is queued.
        retryFuture?.cancel(false)
        try {
            retryFuture = executor.schedule({
                // Checks again when it runs, because the download may have been cancelled or
                // finished during the delay.
                if (!finished.get() && !isStopped()) startAttempt(nextAttempt)
            }, delayMs, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            // schedule can throw if the executor rejects the task; that ends the download as a
            // failure.
            notifyFailure("Retry scheduler error: ${t.javaClass.name}:${t.message}")
        }
    }

    private fun isRetryableCode(code: Int): Boolean {
        // Request timeout, too many requests and any 5xx are retried.
        return code == 408 || code == 429 || code in 500..599
    }

    fun getFileExtensionFromUrl(url: String): String? {
        val path = Uri.parse(url).path ?: return null
        val lastDotIndex = path.lastIndexOf('.')
        return if (lastDotIndex != -1 && lastDotIndex < path.length - 1) {
            path.substring(lastDotIndex)
        } else null
    }

    // Cancels the call when no data has arrived for STALL_TIMEOUT_MS, so it can be retried
    private fun startStallWatch(call: Call) {
        // Idle time is counted from when the watch starts, not from the previous attempt.
        lastProgressTime.set(SystemClock.elapsedRealtime())
        stallFuture?.cancel(false)

        // Checking every 2 s against a 20 s limit cancels a quiet call after 20 to 22 s of
        // silence.
        stallFuture = executor.scheduleAtFixedRate({
            if (finished.get() || isStopped()) return@scheduleAtFixedRate
            if (activeCall !== call) return@scheduleAtFixedRate

            val idle = SystemClock.elapsedRealtime() - lastProgressTime.get()
            if (idle >= STALL_TIMEOUT_MS) {
                stalled.set(true)
                safe { call.cancel() }
            }
        }, 2000, 2000, TimeUnit.MILLISECONDS)
    }

    private fun cancelStallWatch() {
        stallFuture?.cancel(false)
        stallFuture = null
    }

    /**
     * For 206 the total comes from Content-Range, otherwise from the resumed length plus the body
     * length. Resuming at 1000 with Content-Length 4000 gives 5000; for 200 the body length is
     * returned as is, which may be -1.
     */
    private fun resolveTotalLength(resp: Response, baseLength: Long, contentLengthPart: Long): Long {
        if (resp.code == 206) {
            val total = parseTotalLength(resp.header("Content-Range"))
            if (total > 0) return total
            if (contentLengthPart > 0) return baseLength + contentLengthPart
            return -1L
        }
        return contentLengthPart
    }

    // Reads the total size from a "bytes start-end/total" Content-Range header
    private fun parseTotalLength(contentRange: String?): Long {
        val s = contentRange ?: return -1L
        if (s.isBlank()) return -1L
        val slash = s.lastIndexOf('/')
        if (slash < 0 || slash == s.length - 1) return -1L
        val totalStr = s.substring(slash + 1).trim()
        if (totalStr == "*" || totalStr.isEmpty()) return -1L
        return totalStr.toLongOrNull() ?: -1L
    }

    /**
     * Runs the block and discards any exception, so callback or file errors do not escape into
     * OkHttp or executor threads.
     */
    private fun safe(block: () -> Unit) {
        runCatching { block() }
    }

    companion object {
        private const val STALL_TIMEOUT_MS = 20_000L

        /**
         * One thread serves the retry and stall tasks of every Downloader, so they run one at a
         * time; removeOnCancelPolicy drops cancelled tasks from the queue at once.
         */
        private val executor: ScheduledThreadPoolExecutor =
            ScheduledThreadPoolExecutor(1).apply {
                removeOnCancelPolicy = true
            }
    }
}
