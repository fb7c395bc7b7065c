/*
 * Wraps the iFlytek speech evaluator in a process-wide singleton. startEvaluating creates the
 * evaluator lazily from the app id in CfgInstance.cfg, stores the caller's callbacks, applies the
 * evaluation parameters and starts recording. One shared listener forwards volume, end of speech,
 * the final result and errors to whichever callbacks the latest start stored. destroy releases the
 * evaluator and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.garritor.px.utils

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.garritor.px.data.CfgInstance
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.iflytek.cloud.SpeechUtility
import java.io.File

class SpeechEvaluateManager private constructor(context: Context) {

    /**
     * The application context is kept so that the long-lived singleton does not hold on to the
     * caller's context.
     */
    private val context: Context = context.applicationContext
    @Volatile
    private var evaluator: SpeechEvaluator? = null
    /**
     * Every session records to this same file, and its path is handed to the success callback
     * along with the result.
     */
    private var audioPath: String = this.context.filesDir?.absolutePath + File.separator + "ise.wav"

    private var successCallback: ((String, String) -> Unit)? = null
    private var failureCallback: ((String?) -> Unit)? = null
    private var endCallback: (() -> Unit)? = null
    private var volumeCallback: ((Int, ByteArray?) -> Unit)? = null

    companion object {
        @Volatile
        private var instance: SpeechEvaluateManager? = null

        /**
         * Double-checked locking creates the instance once. The context argument matters only on
         * that first call.
         */
        fun getInstance(context: Context): SpeechEvaluateManager {
            return instance ?: synchronized(this) {
                instance ?: SpeechEvaluateManager(context).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Makes sure the directory for the audio file exists before the SDK writes to it. Any
     * exception here is swallowed.
     */
    init {
        try {
            val file = File(audioPath)
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                    it.absolutePath
                }
            }

            val filesDir = this.context.filesDir
            filesDir?.let {
                if (!it.exists()) {
                    it.mkdirs()
                    it.absolutePath
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Returns null when the configured app id is null or empty, or when creation throws. Because
     * evaluator then stays null, the next start tries to create it again.
     */
    private fun getOrCreateEvaluator(): SpeechEvaluator? {
        if (evaluator != null) return evaluator

        synchronized(this) {
            if (evaluator != null) return evaluator

            try {
                val appId = CfgInstance.cfg?.ifly
                if (appId.isNullOrEmpty()) {
                    return null
                }
                val param = "appid=$appId"
                // The utility must be created with the app id before the evaluator, which depends
                // on it.
                SpeechUtility.createUtility(context, param)
                evaluator = SpeechEvaluator.createEvaluator(context) { code ->
                    onInitResult(code)
                }
            } catch (e: Exception) {
                e.message
            }
            return evaluator
        }
    }

    private fun onInitResult(code: Int) {

    }

    private fun reportInitFailure(failure: (String?) -> Unit) {
        failure("录音功能初始化失败，请稍后重试")
    }

    fun cancel() {
        try {
            evaluator?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The finally block clears both the evaluator and the singleton even if cancelling or
     * destroying throws.
     */
    fun destroy() {
        try {
            cancel()
            evaluator?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            evaluator = null
            instance = null
        }
    }

    /**
     * Runs before every start because the same evaluator is reused across sessions. ise_audio_path
     * tells the SDK where to write the recording.
     */
    private fun configureParams() {
        evaluator?.apply {
            // 基本参数
            setParameter("ent", "cn_vip")

            setParameter("subject", "ise")

            setParameter("plev", "0")
            // 结果详情
            setParameter("ise_unite", "1")
            setParameter("rst", "entirety")
            setParameter("extra_ability", "syll_phone_err_msg;pitch;multi_dimension")

            // 语言和编码
            setParameter("language", "zh_cn")
            setParameter("category", "read_sentence")
            setParameter("text_encoding", "utf-8") // 文本编码
            // 超时设置
            setParameter("vad_bos", "5000") // 前端点超时
            setParameter("vad_eos", "5000") // 后端点超时
            setParameter("speech_timeout", "15000") // 录音超时
            // 结果详细程度
            setParameter("result_level", "complete") // 结果详细程度
            // 音频保存
            setParameter("aue", "raw")
            setParameter("audio_format", "wav") // 音频格式
            setParameter("ise_audio_path", audioPath) // 音频保存路径
        }
    }

    fun startEvaluating(
        evaluateContent: String,
        success: (String, String) -> Unit,
        failure: (String?) -> Unit,
        endCallback: (() -> Unit)? = null,
        volumeCallback: ((Int, ByteArray?) -> Unit)? = null
    ) {
        // If the evaluator cannot be created, failure is posted to the main looper and so runs on
        // the main thread after this call has returned.
        val evaluator = getOrCreateEvaluator()
        if (evaluator == null) {
            Handler(Looper.getMainLooper()).post {
                reportInitFailure(failure)
            }
            return
        }

        // Any running session is cancelled before the new callbacks replace the old ones.
        cancel()
        this.successCallback = success
        this.failureCallback = failure
        this.endCallback = endCallback
        this.volumeCallback = volumeCallback
        configureParams()
        evaluator.startEvaluating(evaluateContent, null, listener)
    }

    fun stop() {
        try {
            evaluator?.stopEvaluating()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val listener = object : EvaluatorListener {
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            try {
                volumeCallback?.invoke(volume, data)
            } catch (e: Exception) {
                e.message
            }
        }

        override fun onBeginOfSpeech() {

        }

        override fun onEndOfSpeech() {
            try {
                endCallback?.invoke()
            } catch (e: Exception) {
                e.message
            }
        }

        // Only the final chunk is handled. A null result becomes an empty string before
        // conversion. If the conversion or the success callback throws, the failure callback is
        // called with the exception message.
        override fun onResult(result: EvaluatorResult?, isLast: Boolean) {
            if (isLast) {
                try {
                    val resultString = result?.resultString ?: ""
                    xmlToJson(resultString)
                    successCallback?.invoke(xmlToJson(resultString), audioPath)
                } catch (e: Exception) {
                    e.message
                    failureCallback?.invoke("录音结果处理异常: ${e.message}")
                }
            }
        }

        override fun onError(error: SpeechError?) {
            error?.errorCode
            error?.message
            error?.errorDescription
            try {
                // The description may be null, and is passed on as it is.
                val description = error?.errorDescription
                failureCallback?.invoke(description)
            } catch (e: Exception) {
                e.message
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, bundle: Bundle?) {
            if (20001 == eventType) {
                bundle?.getString("session_id")
            }
        }
    }
}
