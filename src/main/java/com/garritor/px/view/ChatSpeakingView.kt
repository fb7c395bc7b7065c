/*
 * A FrameLayout that records a voice clip of up to 15 seconds, animates a wave from the recorder's
 * volume callback, and hands the resulting files to a RecordListener. start() resets the second
 * counter, launches a one-second ticking coroutine on the main thread, and begins recording into a
 * timestamped m4a and wav pair. The send button stops the recorder and reports both paths with the
 * elapsed seconds. The close button discards the recording, and reaching 15 seconds triggers send
 * automatically. On lifecycle destroy it stops recording, cancels its scope and trims old cached
 * audio in the background.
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
import com.garritor.px.databinding.ViewChatSpeekingBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.AudioRecorder
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.ViewClickHelper
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChatSpeakingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {
    private val binding: ViewChatSpeekingBinding =
        ViewChatSpeekingBinding.inflate(LayoutInflater.from(context), this, true)

    private var timerJob: kotlinx.coroutines.Job? = null
    private var countdown = 0
    private var startTime = 0L
    private var recorder: AudioRecorder? = null
    private var recordListener: RecordListener? = null
    private var audioPath: String? = null
    private var wavPath: String? = null
    /**
     * The directory is resolved on first use of audioDir, then reused.
     */
    private val audioDirLazy = lazy { createAudioDir() }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val eventLabel = "和老师聊天"
    /**
     * Ensures only one cache trim runs at a time; a second call while one is active returns
     * immediately.
     */
    private val trimRunning = AtomicBoolean(false)
    private val audioExtensions = setOf("m4a".lowercase(Locale.ROOT), "wav".lowercase(Locale.ROOT))

    val audioDir: File?
        get() = audioDirLazy.value

    init {
        with(ViewClickHelper) {
            binding.ivSend.setOnSingleClickListener {
                // countdown - 1 < 1 rejects sends while countdown is below 2. For example, at
                // countdown 1 a toast is shown and recording continues.
                if (countdown - 1 < 1) {
                    App.showShort(context.getString(R.string.text_yyscgd))
                    return@setOnSingleClickListener
                }
                ButtonSoundPlayer.click()
                // Stopping the timer first keeps countdown fixed at the duration passed to onSend.
                timerJob?.cancel()
                // The first and second returned files become the two paths. If there is no
                // recorder or no result, onSend is skipped, but cleanup below still runs.
                recorder?.stopRecording()?.let {
                    recordListener?.onSend(it[0].absolutePath, it[1].absolutePath, countdown)
                }
                cancelRecord()
                AnalyticsReporter.clickBtn(eventLabel, null, "用户发送语音", null, null)
            }
            binding.ivClose.setOnSingleClickListener {
                ButtonSoundPlayer.click()
                cancelRecord()
                recordListener?.onClose()
            }
        }
    }

    fun prepare() {
    }

    fun startCountdown() {
        countdown = 0
        timerJob = scope.launch {
            // Each pass increments, then waits a second. After the 15th increment, the loop exits
            // one delay later, so auto-send happens about 15 seconds after start.
            while (isActive && countdown < 15) {
                countdown++
                tick()
                delay(1000L)
            }
            // 倒计时结束自动发送
            if (countdown >= 15) {
                binding.ivSend.performClick()
            }
        }
    }

    fun startRecording() {
        recordListener?.onStart()
        val time = System.currentTimeMillis()

        // Both files share the millisecond timestamp, which pairs the m4a and wav of one
        // recording.
        val audioFile = File(audioDir, "$time.m4a")
        val wavFile = File(audioDir, "$time.wav")
        audioPath = audioFile.absolutePath
        wavPath = wavFile.absolutePath

        AudioRecorder().apply {
            recorder = this
            setVolumeCallback { volume ->
                onVolumeChanged(volume)
            }
            val startTime = System.currentTimeMillis()
            startRecording(audioPath, wavPath)
            val stopTime = System.currentTimeMillis()
        }
    }

    private fun onVolumeChanged(volume: Float) {
        binding.voiceWaveView.updateVolume(volume)
    }

    fun tick() {
        val time = System.currentTimeMillis()
    }

    fun start() {
        startTime = System.currentTimeMillis()
        prepare()
        startCountdown()
        startRecording()
    }

    fun cancelRecord() {
        // Nulling the job and recorder makes repeated calls from send, close, detach and destroy
        // harmless no-ops after the first.
        timerJob?.takeIf { it.isActive }?.cancel()
        timerJob = null
        recorder?.cancelRecording()
        recorder = null
    }

    fun trimAudioCache() {
        if (!trimRunning.compareAndSet(false, true)) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dir = audioDir ?: return@launch
                // Only non-directory files with m4a or wav extensions (case-insensitive) are
                // considered, ordered oldest first so the oldest files are deleted first.
                val files = dir.listFiles { file ->
                    !file.isDirectory && audioExtensions.contains(file.extension.lowercase(Locale.ROOT))
                }?.sortedBy { it.lastModified() } ?: emptyList()

                if (files.isEmpty()) return@launch

                var totalSize = files.sumOf { it.length() }
                val maxSize = 10L * 1024 * 1024
                val keepSize = 5L * 1024 * 1024
                // Trimming starts only above 10 MB and then deletes down to 5 MB. For example, 12
                // MB of files loses its oldest ones until at most 5 MB remain.
                if (totalSize <= maxSize) return@launch

                for (file in files) {
                    // Files of the recording in progress are never deleted, even if they are the
                    // oldest.
                    val isCurrent = file.absolutePath == audioPath || file.absolutePath == wavPath
                    if (isCurrent) continue
                    if (totalSize <= keepSize) break

                    val size = file.length()
                    if (file.delete()) {
                        totalSize -= size
                    } else {
                        file.name
                    }
                }
            } catch (e: Exception) {
                // cache cleanup is best-effort
            } finally {
                // The flag is reset on every exit path, including the early returns above, so
                // later trims can run.
                trimRunning.set(false)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelRecord()
        // Cancelling the scope ends the countdown coroutine for good. The trim runs in
        // GlobalScope, so it is unaffected by this cancellation.
        scope.cancel()
        trimAudioCache()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only recording stops here; the scope stays alive, so the view can start again after
        // being reattached.
        cancelRecord()
    }

    companion object {
        private fun createAudioDir(): File {
            val dir = File(AppHolder.app.filesDir, "chatAudio")
            // If the subdirectory cannot be created, recordings fall back to the app's files
            // directory.
            return if (!dir.exists() && !dir.mkdirs()) AppHolder.app.filesDir else dir
        }
    }

    interface RecordListener {
        fun onStart()
        /**
         * duration is the whole number of seconds counted by the countdown, from 2 to 15 when
         * sent.
         */
        fun onSend(path: String?, wavPath: String?, duration: Int)
        fun onClose()
    }

    fun setOnRecordListener(listener: RecordListener) {
        this.recordListener = listener
    }
}
