/*
 * Shows the pinyin lesson end screen. initData shows the loading dialog, requests the summary for
 * the intent's id, plays a bundled end-of-unit clip and starts the animation. The summary callback
 * dismisses the dialog on success and on failure, and writes the overall score only when data is
 * present. The ExoPlayer is kept in a field so onDestroy can release it.
 */
package com.garritor.px.ui.lab.pinyin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PinyinSummaryBean
import com.garritor.px.databinding.ActivityPinyinEndBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.visible

class PinyinEndActivity : BaseActivity<ActivityPinyinEndBinding>() {

    private val title: String = "拼音结束页"
    /**
     * A missing extra becomes an empty string, so the summary request is still sent.
     */
    private val mId by lazy { intent.getStringExtra("id") ?: "" }

    override fun initData() {
        loadDialog.show()
        loadSummary()
        playUnitEndAudio()

        // The listener is attached before playAnimation so the end event is not missed; the back
        // button stays hidden until the animation finishes.
        binding.anim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.tvBackList.visible()
            }
        })
        binding.anim.playAnimation()
    }

    override fun initView() {
        AnalyticsReporter.expose(title)
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.tvBackList.setOnSingleClickListener { finish() }
        }
    }

    private var player: ExoPlayer? = null

    private fun loadSummary() {
        ApiRequests.pinyinSummary(this, mapOf("id" to mId),
            object : ResponseObserver<PinyinSummaryBean>() {
                override fun onSuccess(body: BaseBean<PinyinSummaryBean>) {
                    loadDialog.dismiss()
                    body.data?.let {
                        binding.tvScore.text = it.overallScore
                    }
                }

                override fun onFailure(msg: String, code: String) {
                    loadDialog.dismiss()
                }
            })
    }

    private fun playUnitEndAudio() {
        val mediaItem = MediaItem.fromUri(
            Uri.parse("android.resource://$packageName/${R.raw.audio_lesson_unit_end}")
        )
        player = ExoPlayer.Builder(this)
            .build()

        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.play()
    }



    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's resources; nulling the field stops later safe calls from
        // reaching a released player.
        player?.release()
        player = null
    }
}
