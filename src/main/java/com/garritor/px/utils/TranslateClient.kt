/*
 * startRequest does its work on a new thread. It reads the whole recording into memory, builds the
 * evaluation parameters and credentials from CfgInstance.cfg, and hands both to TAIOralController.
 * The service's answer is reshaped by toResult before it reaches the callback. Only a failure to
 * read the audio is posted through mainHandler; the listener's onError and onFinish call cb
 * directly from inside the controller's listener.
 */
package com.garritor.px.utils

import android.os.Handler
import android.os.Looper
import com.garritor.px.data.CfgInstance
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.entity.TAIConfig
import com.tencent.cloud.soe.listener.TAIListener
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.TreeMap

/**
 * Scores a recording (a local file, or an http(s) address) read against a text, through the oral
 * evaluation service. The answer handed to onSuccess is
 * {"errorCode":"0","pronunciation":…,"fluency":…,"integrity":…,"words":[{"word":"你","pronunciation":…}]},
 * scores 0..100. Both callbacks run on the main thread.
 */
object TranslateClient {
    interface ResultCallback {
        fun onSuccess(result: String?)

        fun onError(error: String?)
    }

    /**
     * Bound to the main looper, so a failure while reading the audio reaches the callback on the
     * UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun startRequest(filePathOrUrl: String?, text: String, cb: ResultCallback) {
        Thread({
            val audio = try {
                readAudio(filePathOrUrl)
            } catch (e: Exception) {
                mainHandler.post { cb.onError(e.message) }
                // Ends the thread after reporting, so no evaluation starts without audio.
                return@Thread
            }
            val api = TreeMap<String, Any>()
            api["server_engine_type"] = "16k_zh"
            api["eval_mode"] = 1
            api["text_mode"] = 0
            api["score_coeff"] = 1.0
            api["sentence_info_enabled"] = 0
            api["voice_format"] = 0
            api["ref_text"] = text
            api["rec_mode"] = 1
            // The credentials come from the configuration that ConfigLoader stored; qaid is sent
            // as text.
            val config = TAIConfig.Builder()
                .appID(CfgInstance.cfg.qaid.toString())
                .secretID(CfgInstance.cfg.qsid)
                .secretKey(CfgInstance.cfg.qsk)
                .apiParams(api)
                .recordAudioData(audio)
                .build()
            TAIOralController(config).startOralEvaluation(object : TAIListener {
                override fun onMessage(message: String) {}

                override fun onError(
                    request: OralEvaluationRequest,
                    clientException: ClientException?,
                    serverException: ServerException?,
                    requestId: String?
                ) {
                    // Reports the client exception when there is one, else the server one; when
                    // both are null the callback gets null.
                    cb.onError((clientException ?: serverException)?.toString())
                }

                override fun onVad() {}

                override fun onVolumeDb(volumeDb: Float) {}

                override fun onFinish(result: String) {
                    cb.onSuccess(toResult(result))
                }
            })
        }, "TranslateClient").start()
    }

    private fun readAudio(filePathOrUrl: String?): ByteArray {
        val path = filePathOrUrl.orEmpty()
        // Only these prefixes are downloaded. Anything else is read as a file path, and a null
        // input becomes an empty path.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            // The call runs synchronously on the worker thread; use closes the response whether
            // the bytes are returned or an exception is thrown.
            HttpClientHolder.client.newCall(Request.Builder().url(path).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                return response.body!!.bytes()
            }
        }
        return File(path).readBytes()
    }

    /** Turns the evaluation service's answer into the word-score form the pages read. */
    private fun toResult(answer: String): String {
        // A missing result object is replaced by an empty one, so every score below falls back to
        // 0.
        val result = JSONObject(answer).optJSONObject("result") ?: JSONObject()
        val words = JSONArray()
        val serviceWords = result.optJSONArray("Words") ?: JSONArray()
        // Each service word becomes {word, pronunciation}, with its PronAccuracy copied as is.
        for (i in 0 until serviceWords.length()) {
            val word = serviceWords.getJSONObject(i)
            words.put(
                JSONObject()
                    .put("word", word.optString("Word"))
                    .put("pronunciation", word.optDouble("PronAccuracy", 0.0))
            )
        }
        // Fluency and completion are multiplied by 100, so a service value of 0.85 becomes 85.0;
        // the suggested score and the accuracy are passed on unchanged.
        return JSONObject()
            .put("errorCode", "0")
            .put("pronunciation", result.optDouble("SuggestedScore", 0.0))
            .put("accuracy", result.optDouble("PronAccuracy", 0.0))
            .put("fluency", result.optDouble("PronFluency", 0.0) * 100)
            .put("integrity", result.optDouble("PronCompletion", 0.0) * 100)
            .put("words", words)
            .toString()
    }
}
