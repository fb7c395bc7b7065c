/*
 * Records up to 15 seconds of speech into a matching pair of m4a and wav files, then hands their
 * paths and the elapsed seconds to a listener. Calling start resets a one-second countdown on the
 * main thread and starts the recorder, whose volume callback drives the wave view. The send,
 * close, 15-second limit, detach and lifecycle destroy paths all lead to cancelRecord, which
 * cancels the timer and discards the recorder. On destroy, a background coroutine also trims the
 * audio folder once it grows past 10 MB.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.databinding.ViewChatSpeekingSceneBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.AudioRecorder
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.ViewClickHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChatSpeekingSceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    DefaultLifecycleObserver {
    private val title = "场景聊天"
    private var timerJob: Job? = null
    /**
     * Seconds counted by the timer, from 0 up to 15, and passed as the duration when sending.
     */
    private var recordCountdown = 0
    private var recordListener: RecordListener? = null
    private var startTimeMillis = 0L
    private fun prepare() {
    }
    private var recorder: AudioRecorder? = null
    private var audioPath: String? = null
    private var wavPath: String? = null
    /**
     * Set before the cleanup coroutine launches and cleared in its finally block, so a second call
     * made while one runs returns early; it is volatile because the IO thread clears it.
     */
    @Volatile
    private var isCleaning = false
    private val binding = ViewChatSpeekingSceneBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Falls back to the app files directory itself when the chatAudio folder is missing and cannot
     * be created, so recordings still get a location.
     */
    val audioDir: File? by lazy {
        File(AppHolder.app.filesDir, "chatAudio").let {
            if (!it.exists() && !it.mkdirs()) AppHolder.app.filesDir else it
        }
    }

    /**
     * Uses a SupervisorJob on the IO dispatcher so that the cleanup's file work stays off the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val allowedExtensions = setOf("m4a".lowercase(), "wav".lowercase())
    init {
        ViewClickHelper.instance.setOnSingleClickListener(binding.ivSend,block={
            if (recordCountdown - 1 < 1) {
                App.showShort(context.getString(R.string.text_yyscgd))
                return@setOnSingleClickListener
            } else {
                ButtonSoundPlayer.click()
                // The timer is cancelled first so it cannot trigger another auto-send; the stopped
                // recorder's two files go to onSend in the order it expects, m4a then wav, along
                // with the seconds counted.
                timerJob?.cancel()
                val pair = recorder?.stopRecording()
                pair?.let {
                    recordListener?.onSend(it[0].absolutePath, it[1].absolutePath, recordCountdown)
                }
                cancelRecord()
                AnalyticsReporter.clickBtn(title, null, "用户发送语音")
            }
        })
        ViewClickHelper.instance.setOnSingleClickListener(binding.ivClose,block={
            ButtonSoundPlayer.click()
            cancelRecord()
            recordListener?.onClose()
        })
    }

    /**
     * 清理旧的音频文件，在后台线程池中执行
     * 只有文件夹大小超过10M时才清理
     */
    private fun cleanupOldAudio() {
        // 防止重复执行
        if (isCleaning) return

        isCleaning = true
        scope.launch {
            try {
                val dir = audioDir ?: return@launch

                // 只处理 m4a 和 wav 扩展名的文件
                val files = dir.listFiles { file ->
                    val extension = file.extension.lowercase()
                    allowedExtensions.contains(extension)
                } ?: return@launch

                // 按最后修改时间升序排列
                val sortedFiles = files.sortedWith(compareBy { it.lastModified() })

                // 计算总大小
                var totalSize = sortedFiles.sumOf { it.length() }
                val totalCount = sortedFiles.size

                // 如果总大小小于等于10M，不清理任何文件
                if (totalSize <= 10L * 1024 * 1024) {
                    return@launch
                }

                // 遍历排序后的文件列表，删除文件直到总大小小于等于5M
                sortedFiles.forEach { file ->
                    // 保护当前正在使用的文件，不允许被删除
                    if (file.absolutePath == audioPath || file.absolutePath == wavPath) {
                        return@forEach
                    }

                    // Once the total reaches 5 MB or less, the remaining files are kept; a failed
                    // delete leaves the total unchanged and the loop moves on to the next file.
                    if (totalSize > 5L * 1024 * 1024) {
                        val fileSize = file.length()
                        if (file.delete()) {
                            totalSize -= fileSize
                        }
                    } else {
                        return@forEach
                    }
                }
            } catch (e: Exception) {
            } finally {
                isCleaning = false
            }
        }
    }

    private fun startCountdown() {
        recordCountdown = 0
        // Runs on the main dispatcher so view work happens on the UI thread; each pass counts a
        // second before the one-second delay, so recordCountdown reads 1 right after start.
        timerJob = MainScope().launch {
            while (isActive && recordCountdown < 15) {
                recordCountdown++
                tick()
                delay(1000)
            }
            // Reached only after a full 15 seconds rather than by cancellation; the auto-click
            // then passes the send check because 15 - 1 ≥ 1.
            if (recordCountdown >= 15) {
                binding.ivSend.performClick()
            }
        }
    }
    private fun beginRecording() {
        recordListener?.onStart()
        val now = System.currentTimeMillis()
        // Both files share one millisecond timestamp as their base name, which pairs them and
        // gives cleanup the extensions it looks for.
        audioPath = File(audioDir, "$now.m4a").absolutePath
        wavPath = File(audioDir, "$now.wav").absolutePath
        recorder = AudioRecorder().apply {
            setVolumeCallback { value -> onVolumeChanged(value) }
            val t1 = System.currentTimeMillis()
            startRecording(audioPath, wavPath)
            val t2 = System.currentTimeMillis()
        }
    }
    private fun onVolumeChanged(volume: Float) {
        binding.voiceWaveView.updateVolume(volume)
    }
    private fun tick() {
        val t1 = System.currentTimeMillis()
    }

    /**
     * Can be called repeatedly; once both references are null, a later call does nothing.
     */
    fun cancelRecord() {
        timerJob?.takeIf { it.isActive }?.cancel()
        timerJob = null
        recorder?.cancelRecording()
        recorder = null
    }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Recording stops before cleanup, and audioPath and wavPath stay set, so the last pair remains
     * protected from deletion.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancelRecord()
        // 在页面销毁时清理旧的音频文件
        cleanupOldAudio()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    fun setOnRecordListener(listener: RecordListener) {
        recordListener = listener
    }

    /**
     * The countdown is launched before the recorder starts, and beginRecording notifies the
     * listener's onStart before recording begins.
     */
    fun start(){
        startTimeMillis = System.currentTimeMillis()
        prepare()
        startCountdown()
        beginRecording()
    }
    /**
     * Detaching the view also stops the timer and recorder, so recording does not continue off
     * screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelRecord()
    }

    /**
     * Light mode shows a single white wave; otherwise the wave uses two purple colours.
     */
    fun setLightIcon(isIconLight: Boolean) {
        if (isIconLight) {
            binding.ivClose.setImageResource(R.drawable.icon_sound_record_close_gray_3)
            binding.voiceWaveView.setSingleColor("#ffffff")
        } else {
            binding.ivClose.setImageResource(R.drawable.icon_sound_record_close_gray_2)
            binding.voiceWaveView.setColors("#5E2CF0", "#7B53F2")
        }
    }

    /**
     * onStart and onClose have empty defaults, so implementers only need to supply onSend.
     */
    interface RecordListener {
        fun onStart() {}
        fun onSend(m4aPath: String?, wavPath: String?, duration: Int)
        fun onClose() {}
    }

    companion object

}
