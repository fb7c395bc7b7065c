package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.garritor.px.databinding.ViewStudentSpeekingV3Binding
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.AudioRecorder
import com.garritor.px.utils.TranslateClient
import listener.SoundRecordListener
import java.io.File
import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StudentSpeekingViewV3@JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

   private val binding = ViewStudentSpeekingV3Binding.inflate(
      LayoutInflater.from(context), this, true
   )

   private var recorder: AudioRecorder? = null
   private var lifecycleOwner: LifecycleOwner? = null
   private var soundListener: SoundRecordListener? = null

   private var audioPath = ""
   private var wavPath   = ""
   private var evaluateText = ""

   private var pollCount = 0

   // Coroutine job for polling max duration loop
   private var recordJob: Job? = null
   // Coroutine job for the 5-second silence timer
   private var silenceJob: Job? = null

   // Tracking silence and speech state
   private var finished = false
   private var speechDetected = false

   private val audioDir by lazy {
      val dir = File(AppHolder.getApp().cacheDir, "studentAudio")
      // Falls back to the cache directory itself when the subdirectory cannot be created.
      if (!dir.exists() && !dir.mkdirs()) {
         AppHolder.getApp().cacheDir
      } else {
         dir
      }
   }

   init {
      binding.ivClose.setOnClickListener { onCloseClicked(it) }
      binding.ivSend.setOnClickListener { onSendClicked(it) }
   }

   fun setOnSoundRecordListener(listener: SoundRecordListener) {
      soundListener = listener
   }

   fun initSoundRecord(evaluateText: String) {
      this.evaluateText = evaluateText
      startRecording()
   }

   override fun onDestroy(owner: LifecycleOwner) {
      // ensure timer and volume monitor are cleaned up
      destroy()
   }

   private fun startRecording() {
      cancelRecord()
      // reset state
      finished = false
      speechDetected = false

      val ts = System.currentTimeMillis()
      // Both files share one timestamp so the pair belongs to the same recording.
      audioPath = File(audioDir, "$ts.m4a").absolutePath
      wavPath   = File(audioDir, "$ts.wav").absolutePath

      recorder = AudioRecorder().also { rec ->
         // register volume callback
         rec.setVolumeCallback { vol ->
            // update waveform & 5s timer
            onVolumeChanged(vol)
         }
         rec.startRecording(audioPath, wavPath)
      }
      // start polling timer
      startMaxDurationTimer()
   }

   /** Limits a recording to 15 seconds, then stops and sends it */
   private fun startMaxDurationTimer() {
      pollCount = 0

      // launch a coroutine to poll every 1s for up to 15 seconds
      recordJob = lifecycleOwner?.lifecycleScope?.launch {
         // Polls 15 times with a 1-second delay each, so the limit is about 15 seconds.
         while (isActive && pollCount < 15) {
            pollCount++
            delay(1_000)
         }
         // if the 15-second limit was reached, finish recording
         if (pollCount >= 15) {
            stopAndSend()
         }
      }
   }

   /** Volume changed callback */
   private fun onVolumeChanged(vol: Float) {
      // Update waveform UI
      updateVoiceWave(vol)

      // Handle 5-second silence detection
      handleVolumeLevel(vol)
   }

   private fun updateVoiceWave(pw: Float) {
      binding.voiceWaveView.updateVolume(pw)
   }

   /**
    * If no speech (vol<0.1) detected for 5 seconds, emit empty callback or send audio if speech was detected.
    * If speech detected (vol>=0.1), cancel silence timer.
    */
   private fun handleVolumeLevel(vol: Float) {
      if (finished) return

      // mark speech detected if sufficiently loud
      if (vol >= 0.1f) speechDetected = true

      if (vol < 0.1f) {
         // if silence timer not already running, start it
         if (silenceJob?.isActive != true) {
            // One timer covers each quiet stretch. Any loud sample cancels it, so only 5 seconds
            // of unbroken quiet ends the recording.
            silenceJob = lifecycleOwner?.lifecycleScope?.launch {
               delay(5_000)
               if (!finished && isActive) {
                  // Set before stopping so later volume callbacks return early and cannot start
                  // another ending.
                  finished = true
                  // speechDetected stays true once any sample reaches 0.1, so a later silence
                  // still sends the audio.
                  if (speechDetected) {
                     // speech existed, upload audio
                     stopAndSend()
                  } else {
                     // no speech detected at all
                     cancelRecord()
                     soundListener?.onEndOfSpeech()
                     // An empty result and an empty path report that nothing was said.
                     soundListener?.onResultJson("", evaluateText, "")
                  }
               }
            }
         }
      } else {
         // speech present, cancel silence timer
         silenceJob?.takeIf { it.isActive }?.cancel()
         silenceJob = null
      }
   }

   /**
    * Stop & send all recorded audio.
    */
   private fun stopAndSend() {
      // Both timers are stopped first so neither can call stopAndSend a second time.
      recordJob?.cancel()
      silenceJob?.cancel()
      recordJob = null
      silenceJob = null
      recorder?.stopRecording()?.let { files ->
         val target = files[1] ?: files[0]
         if (target?.exists() == true) {
            soundListener?.onSend()
            uploadAudio(target.absolutePath)
            return
         }
      }
      cancelRecord()
   }

   /** Upload the supplied audio file */
   private fun uploadAudio(path: String) {
      Objects.toString(soundListener)
      TranslateClient.startRequest(path, evaluateText, object : TranslateClient.ResultCallback {
         override fun onSuccess(result: String?) {
            // Listener callbacks are posted to the UI thread whichever thread the client answers
            // on.
            ThreadUtils.runOnUiThread {
               soundListener?.onResultJson(result ?: "", evaluateText, path)
            }
         }

         override fun onError(error: String?) {
            ThreadUtils.runOnUiThread {
               soundListener?.onClose(error)
            }
         }
      })
   }

   fun cancelRecord() {
      // Every reference is checked and cleared, so this can run more than once.
      recordJob?.takeIf { it.isActive }?.cancel()
      recordJob = null
      silenceJob?.takeIf { it.isActive }?.cancel()
      silenceJob = null
      recorder?.cancelRecording()
      recorder = null
   }

   private fun onSendClicked(view: View) {
      stopAndSend()
   }

   private fun onCloseClicked(view: View) {
      cancelRecord()
      soundListener?.onClose(null)
   }

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      // This is null when the context is not itself a LifecycleOwner. In that case neither timer
      // runs.
      lifecycleOwner = context as? LifecycleOwner
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      cancelRecord()
   }

   fun destroy() {
      // The listener is cleared first so cancelling produces no further callbacks.
      soundListener = null
      cancelRecord()
   }

   companion object
}
