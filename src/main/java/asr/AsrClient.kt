/*
 * One instance runs one session at a time. startASR tears down any earlier recording and socket,
 * then opens a WebSocket with an optional bearer key. It starts the microphone only once the
 * socket is open. A worker thread then streams 100 ms frames and measures each frame's loudness to
 * find the silence that ends a sentence. Both that silence and stopASR go through endSentence,
 * whose ended flag guards against a second end frame. Socket callbacks arrive on OkHttp's threads,
 * so every listener call is posted to the main looper.
 */
package asr

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.garritor.px.data.CfgInstance
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import kotlin.math.sqrt

/**
 * Streaming speech-to-text over the WebSocket at `cfg.asrUrl`: 16 kHz 16-bit mono PCM frames go
 * out while recording, partial text comes back; the text frame "end" closes the sentence and the
 * server answers with the final text. A sentence ends when [stopASR] is called or after a second
 * of silence that follows speech.
 *
 * The listener gets every result as `{"result":{"voice_text_str":text}}` on the main thread:
 * onStart when the socket is open, onResultChange for partial text, onSentenceEnd for the final
 * text, onComplete once the session is over, onFail on an error.
 */
class AsrClient(private val listener: AsrListener) {

    interface AsrListener {
        fun onStart(msg: String?)
        fun onResultChange(msg: String?)
        fun onSentenceEnd(msg: String?)
        fun onComplete(msg: String?)
        fun onFail(msg: String?)
    }

    private val main = Handler(Looper.getMainLooper())
    private var socket: WebSocket? = null
    private var recorder: AudioRecord? = null
    private var worker: Thread? = null
    /**
     * Cleared to end the worker loop, either by stopRecording or by the worker itself after a
     * second of silence.
     */
    @Volatile private var recording = false
    @Volatile private var ended = false

    @SuppressLint("MissingPermission")
    fun startASR() {
        stopRecording()
        // onClosed and onFailure compare against socket. Once socket is replaced below, callbacks
        // from this cancelled socket do not stop the new session's recording.
        socket?.cancel()
        val url = CfgInstance.cfg.asrUrl
        if (url.isNullOrEmpty()) {
            post { listener.onFail("asr url is empty") }
            return
        }
        ended = false
        val request = Request.Builder().url(url).apply {
            CfgInstance.cfg.asrKey?.let { header("Authorization", "Bearer $it") }
        }.build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                post { listener.onStart(null) }
                startRecording(webSocket)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val json = try {
                    JsonParser.parseString(text).asJsonObject
                } catch (e: RuntimeException) {
                    return
                }
                val said = json.get("text")?.takeIf { !it.isJsonNull }?.asString ?: return
                val msg = JsonObject().apply {
                    add("result", JsonObject().apply { addProperty("voice_text_str", said) })
                }.toString()
                // The final result closes the socket with the normal code 1000. When the server
                // answers the close, onClosed reports onComplete.
                if (json.get("is_final")?.asBoolean == true) {
                    post { listener.onSentenceEnd(msg) }
                    webSocket.close(1000, null)
                } else {
                    post { listener.onResultChange(msg) }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // A close from a replaced socket still reports onComplete but leaves the current
                // recording running.
                if (webSocket === socket) stopRecording()
                post { listener.onComplete(reason) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket !== socket) return
                stopRecording()
                post { listener.onFail(t.message) }
            }
        })
    }

    /** Stops recording and asks for the final text; the session completes when it arrives. */
    fun stopASR() {
        stopRecording()
        endSentence()
    }

    private fun endSentence() {
        if (ended) return
        ended = true
        socket?.send("end")
    }

    @SuppressLint("MissingPermission")
    private fun startRecording(webSocket: WebSocket) {
        val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = try {
            // The buffer holds at least two frames, e.g. 6400 bytes when the device minimum is
            // smaller.
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, FRAME_BYTES * 2))
        } catch (e: RuntimeException) {
            post { listener.onFail(e.message) }
            return
        }
        recorder = record
        recording = true
        record.startRecording()
        worker = Thread {
            val frame = ByteArray(FRAME_BYTES)
            var heardSpeech = false
            var silentMs = 0
            while (recording) {
                val n = record.read(frame, 0, frame.size)
                // A zero or negative read backs off for one frame's length instead of spinning.
                if (n <= 0) {
                    Thread.sleep(FRAME_MS.toLong())
                    continue
                }
                webSocket.send(frame.toByteString(0, n))
                // Silence counts only after speech has been heard, so a quiet start never ends the
                // sentence. After speech, ten quiet frames in a row (10 × 100 ms) reach
                // SILENCE_END_MS.
                if (rms(frame, n) >= SPEECH_RMS) {
                    heardSpeech = true
                    silentMs = 0
                } else if (heardSpeech) {
                    silentMs += FRAME_MS
                    if (silentMs >= SILENCE_END_MS) {
                        recording = false
                        endSentence()
                    }
                }
            }
        }.apply { start() }
    }

    private fun stopRecording() {
        recording = false
        // The worker is joined for at most 500 ms. The join is skipped when the caller is the
        // worker thread, which would otherwise wait on itself.
        worker?.let { if (it !== Thread.currentThread()) it.join(500) }
        worker = null
        recorder?.let {
            try {
                // stop throws IllegalStateException on a recorder that never started. That is
                // ignored, so release still runs.
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        recorder = null
    }

    private fun rms(pcm: ByteArray, n: Int): Double {
        var sum = 0.0
        var count = 0
        var i = 0
        while (i + 1 < n) {
            // Samples are little-endian: the low byte is masked to 0..255 and the high byte keeps
            // its sign. For example, bytes 0x00, 0xFF give -256.
            val sample = (pcm[i].toInt() and 0xff) or (pcm[i + 1].toInt() shl 8)
            sum += sample.toDouble() * sample
            count++
            i += 2
        }
        return if (count == 0) 0.0 else sqrt(sum / count)
    }

    private fun post(block: () -> Unit) {
        main.post(block)
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val FRAME_MS = 100
        /**
         * 100 ms of 16-bit mono at 16 kHz: 16000 × 2 × 100 / 1000 = 3200 bytes.
         */
        private const val FRAME_BYTES = SAMPLE_RATE * 2 * FRAME_MS / 1000
        private const val SPEECH_RMS = 500.0
        private const val SILENCE_END_MS = 1000
        private val client = OkHttpClient()
    }
}
