/*
 * A transition screen that shows a front-camera preview alongside a muted, looping scene video,
 * plays a timbre audio clip, and then moves on to the plan list. initView starts the camera and
 * the player. initListener reads the ConfigBean extra, shows its text, and plays the audio; once
 * the audio starts, navigation follows 400 ms later. If the config is missing, the screen
 * navigates at once. onDestroy releases the player.
 */
package com.garritor.px.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.google.common.util.concurrent.ListenableFuture
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.ConfigBean
import com.garritor.px.databinding.ActivityVideoTransitionBinding
import com.garritor.px.ui.ai.PlanListActivity
import com.garritor.px.ui.ai.SelectAiTeacherActivity
import com.garritor.px.ui.ai.UserInfoFlowActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.setTranslateStatusBar
import app.session.UserSession

@Deprecated("废弃")
class VideoTransitionActivity : BaseActivity<ActivityVideoTransitionBinding>() {

    /**
     * Created in startPlayer and cleared by releasePlayer, so a second release does nothing.
     */
    private var player: ExoPlayer? = null

    override fun initData() {

    }

    override fun initView() {
        setTranslateStatusBar(true)
        setupCamera()
        startPlayer()
        AnalyticsReporter.expose("注册流程videocall")
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun initListener() {
        // The safe cast gives null when the extra is missing or has another type, and both cases
        // lead straight to navigation.
        val config = intent.getSerializableExtra("config") as? ConfigBean
        if (config == null) {
            navigateToPlanList()
            return
        }
        val teacherCamera = config.timbreInteract?.cameraAuth
        binding.tvTextLang.text = teacherCamera?.textLang
        binding.tvText.text = teacherCamera?.text
        // post runs the audio after the UI work already queued on the main thread.
        binding.tvText.post { playTimbreAudio(teacherCamera) }
    }

    private fun startPlayer() {
        player = ExoPlayer.Builder(this).build().also { p ->
            binding.playerView.player = p
            // The !! throws NullPointerException if getSceneFile returns null for this timbre's
            // scene2 file, so that file must exist before this screen opens.
            val sceneFile = SceneFileManager.getSceneFile(SceneFileManager.fileName(UserSession.timbreId(), "scene2"))
            p.setMediaItems(listOf(MediaItem.fromUri(Uri.fromFile(sceneFile!!))))
            // Volume 0 and REPEAT_MODE_ONE make the video a silent loop, and playWhenReady starts
            // it as soon as prepare completes.
            p.volume = 0f
            p.repeatMode = Player.REPEAT_MODE_ONE
            p.playWhenReady = true
            p.prepare()
        }

    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    private fun setupCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The provider future completes asynchronously, and bindCamera runs on the main executor
        // only after it is done, so get() there does not block.
        providerFuture.addListener({ bindCamera(providerFuture) }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera(providerFuture: ListenableFuture<ProcessCameraProvider>) {
        val cameraProvider = providerFuture.get()
        val preview = Preview.Builder().build().apply {
            setSurfaceProvider(binding.previewView.surfaceProvider)
        }
        val selector = CameraSelector.DEFAULT_FRONT_CAMERA
        try {
            // Any exception from binding, such as having no front camera, is swallowed, which
            // leaves the preview empty while the rest of the screen carries on.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, selector, preview)
        } catch (_: Exception) {
        }
    }

    private fun playTimbreAudio(cameraAuth: ConfigBean.TimbreInteract.CameraAuth?) {
        // Navigation depends on onStart, so if that callback never fires this screen stays open.
        AudioPlayer.playNewAudio(cameraAuth?.audioUrl, onStart = {
            postDelayed({ delayedNavigate() }, 400)
        })
    }

    private fun delayedNavigate() {
        navigateToPlanList()
    }

    private fun navigateToPlanList() {
        // MainActivity is started first, so PlanListActivity opens on top of it.
        MainActivity.launch(this)
        val intent = Intent(this, PlanListActivity::class.java)
        val bundle = Bundle()
        val key = "planId"
        // A null plan id falls to the else branch and throws IllegalArgumentException.
        val planId: Any? = UserSession.studyPlanId()
        // Only these value types can be passed as the plan id extra
        when (planId) {
            is Int -> bundle.putInt(key, planId)
            is String -> bundle.putString(key, planId)
            is Boolean -> bundle.putBoolean(key, planId)
            is Float -> bundle.putFloat(key, planId)
            is Long -> bundle.putLong(key, planId)
            else -> throw IllegalArgumentException("Unsupported bundle component (${planId?.javaClass}) for key \"$key\"")
        }
        intent.putExtras(bundle)
        startActivity(intent)

        // Closes the earlier onboarding screens so they are not left under the plan list.
        ActivityUtils.finishActivity(NavigateActivity::class.java)
        ActivityUtils.finishActivity(SelectAiTeacherActivity::class.java)
        ActivityUtils.finishActivity(UserInfoFlowActivity::class.java)
        finish()
    }
}
