/*
 * Records speech for up to 15 seconds and sends the recording off for pronunciation scoring.
 * startRecord stores the reference text and starts recording to an m4a and wav pair while a
 * coroutine counts seconds. A tap on the recording area, or the timer running out, calls
 * finishRecording, which stops the recorder and uploads the wav, or the m4a when there is no wav.
 * Results come back through OnRecordResultListener on the UI thread, and detaching cancels both
 * the recorder and the timer.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garritor.px.databinding.ViewRecordingStateBinding
import com.garritor.px.utils.AudioRecorder
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.TranslateClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class RecordingStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * 录音评测结果回调。
     */
    interface OnRecordResultListener {
        fun onEvaluating()
        fun onSuccess(json: String, audioPath: String, score: Int)
        fun onFailure(message: String?)
        fun onCancel()
    }

    companion object {
        // 最长录音秒数，到时自动结束
        private const val MAX_RECORD_SECONDS = 15
    }

    private val binding = ViewRecordingStateBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnRecordResultListener? = null
    private var recorder: AudioRecorder? = null
    /**
     * Both paths use the same millisecond timestamp as the file stem and differ only by extension.
     */
    private var m4aPath: String = ""
    private var wavPath: String = ""
    private var elapsedSeconds = 0
    private var recordJob: Job? = null
    //  协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var evaluateText = ""

    init {
        binding.flRecording.setOnClickListener {
            finishRecording()
        }
    }

    private val audioDir: File by lazy { createAudioDir() }

    private fun createAudioDir(): File {
        val dir = File(CommonUtils.app.cacheDir, "flashCardAudio")
        // If the folder is missing and cannot be created, files go straight into the cache
        // directory.
        if (!dir.exists() && !dir.mkdirs()) {
            return CommonUtils.app.cacheDir
        }
        return dir
    }

    fun setOnRecordResultListener(listener: OnRecordResultListener) {
        this.listener = listener
    }

    fun startRecord(evaluateText: String = "") {
        //  录音
        this.evaluateText = evaluateText
        beginRecording()
    }

    fun cancelRecord() {
        // 关闭计时器
        recordJob?.takeIf { it.isActive }?.cancel()
        recordJob = null
        //  关闭录音
        recorder?.cancelRecording()
        recorder = null
    }

    fun beginRecording() {
        val now = System.currentTimeMillis()
        m4aPath = File(audioDir, "$now.m4a").absolutePath
        wavPath = File(audioDir, "$now.wav").absolutePath
        recorder = AudioRecorder().apply {
            setVolumeCallback { updateVolume(it) }
            startRecording(m4aPath, wavPath)
        }
        startTimer()
    }

    fun startTimer() {
        elapsedSeconds = 0
        recordJob = scope.launch {
            // The count rises before each 1 s delay, so the 15th increment and its delay end the
            // loop after about 15 s; cancelling throws out of delay and skips finishRecording.
            while (isActive && elapsedSeconds < MAX_RECORD_SECONDS) {
                elapsedSeconds += 1
                delay(1000L)
            }
            if (elapsedSeconds >= MAX_RECORD_SECONDS) {
                finishRecording()
            }
        }
    }

    fun updateVolume(ratio: Float) {
        binding.voiceWaveView.updateVolume(ratio)
    }

    fun finishRecording() {
        val current = recorder
        // Clearing recorder before stopping means a second call, such as a tap after the timer
        // already finished, finds null and only runs cancelRecord.
        recorder = null
        recordJob?.takeIf { it.isActive }?.cancel()
        recordJob = null
        val paths = current?.stopRecording() ?: run {
            cancelRecord()
            return
        }
        // 优先使用 wav 文件，没有时使用 m4a 文件
        val uploadFile = paths[1] ?: paths[0]
        // A missing file aborts quietly: cancelRecord is called and the listener is not told.
        if (uploadFile == null || !uploadFile.exists()) {
            cancelRecord()
            return
        }
        uploadForEvaluation(uploadFile.absolutePath)
    }

    fun uploadForEvaluation(path: String) {
        //  评测中
        listener?.onEvaluating()
        TranslateClient.startRequest(path, evaluateText, object : TranslateClient.ResultCallback {
            override fun onSuccess(result: String?) {
                post {
                    // Posting moves the result onto the view's UI thread; results that arrive
                    // after the view is detached are dropped.
                    if (!isAttachedToWindow) return@post
                    val score = parseScore(result)
                    listener?.onSuccess(result ?: "", path, score)
                }
            }

            override fun onError(error: String?) {
                post {
                    if (!isAttachedToWindow) return@post
                    listener?.onFailure(error)
                }
            }
        })
    }

    /**
     * Returns 0 for empty input, unparsable JSON or an errorCode other than "0" (a missing
     * errorCode counts as "0"); otherwise pronunciation is truncated, so 87.9 gives 87.
     */
    fun parseScore(result: String?): Int {
        if (result.isNullOrEmpty()) return 0
        return try {
            val json = JSONObject(result)
            val code = json.optString("errorCode", "0")
            if (code != "0") {
                0
            } else {
                json.optDouble("pronunciation", 0.0).toInt()
            }
        } catch (_: Exception) {
            0
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer and recorder first, then cancels the scope so no pending timer coroutine
        // outlives the view.
        cancelRecord()
        scope.cancel()
    }
}
