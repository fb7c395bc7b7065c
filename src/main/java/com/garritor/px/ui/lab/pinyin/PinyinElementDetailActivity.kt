/*
 * Shows the detail screen for one pinyin element, using the "id" extra to request its data and
 * filling the screen only after a successful response. initView hides the content and attaches the
 * shared player view with its preload settings. initData then fills the cover image, a one-item
 * video playlist, the pinyin text, the description and an optional voice clip. The fetched bean is
 * stored in a field that the speak click handler checks first, so taps before the data arrives do
 * nothing. Video is paused on pause and released on destroy, and the start button opens the
 * practice screen only after audio permission is granted.
 */
package com.garritor.px.ui.lab.pinyin

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import coil3.load
import coil3.request.crossfade
import coil3.request.placeholder

import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PinyinIntroBean
import com.garritor.px.databinding.ActivityPinyinElementDetailBinding
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.PlayerHelper
import com.garritor.px.utils.visible

import app.network.ApiRequests
import app.network.ResponseObserver

class PinyinElementDetailActivity : BaseActivity<ActivityPinyinElementDetailBinding>() {
    /**
     * Read lazily from the intent; it is null when the extra is absent and is passed on unchanged
     * to both the request map and the practice screen bundle.
     */
    val mId: String? by lazy { intent.getStringExtra("id") }
    /**
     * Only a successful response with non-null data sets this; until then it stays null.
     */
    private var intro: PinyinIntroBean? = null
    /**
     * Created on first access and released in onDestroy.
     */
    private val player by lazy { PlayerHelper(this) }

    override fun initData() {
        // Both onFailure and onSuccess dismiss this dialog, so every response path closes it.
        loadDialog.show()
        ApiRequests.pinyinIntro(this, mapOf("id" to mId), object : ResponseObserver<PinyinIntroBean>() {

            override fun onFailure(code: String, message: String) {
                loadDialog.dismiss()
            }

            override fun onSuccess(data: BaseBean<PinyinIntroBean>) {
                loadDialog.dismiss()
                // A response with null data leaves the content hidden and the intro field null.
                val intro = data.data ?: return
                // The outer qualifier is required because the local val shadows the field of the
                // same name.
                this@PinyinElementDetailActivity.intro = intro
                binding.contentLayout.visible()
                binding.ivImage.load(intro.mouthVideoCoverUrl) {
                    placeholder(R.drawable.shape_placeholder_cover)
                    crossfade(true)
                }
                // A null video URL becomes an empty string, so the playlist always holds exactly
                // one entry, started at index 0.
                player.setPlaylist(
                    listOf(intro.mouthVideoUrl.orEmpty()),
                    0,
                    PlayerHelper.PlayMode.ONE,
                    false,
                )
                // The cover image stays until the first video frame is shown
                player.setOnFirstFrameRendered {
                    binding.ivImage.visibility = View.GONE
                }
                binding.pinyinView.setPinyinText(intro.char)
                binding.tvSkillDesc.text = intro.descriptionTl
                val voiceUrl = intro.voiceUrl
                // The voice clip is downloaded in advance only when the URL is non-empty.
                if (!voiceUrl.isNullOrEmpty()) {
                    AudioPlayer.silentDownloadAudios(listOf(voiceUrl))
                    binding.speakLayout.isVisible
                }
            }

        })
    }

    override fun initView() {
        // The content stays hidden until onSuccess makes it visible.
        binding.contentLayout.visibility = View.GONE
        player.attachPlayerView(binding.videoLayout.sharedPlayerView)
        player.setPreloadAheadItems(1)
        player.setPreloadSeconds(3f)
        player.setPreloadGateTimeoutMs(700L)
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Both the voice audio and the video stop on pause, and the play button is shown so the
        // user must resume playback by hand.
        AudioPlayer.stop()
        player.pause()
        binding.ivPlayBtn.visibility = View.VISIBLE
    }

    override fun initListener() {
        ClickHelper.run {
            binding.ivBack.setOnSingleClickListener {
                finish()
            }
            binding.speakLayout.setOnSingleClickListener {
                // This check ignores taps that come before the data arrives, and the intro!! below
                // depends on it.
                intro ?: return@setOnSingleClickListener
                // The speak view's own playing flag decides whether a tap stops or starts the
                // clip.
                if (binding.speak.isPlaying) {
                    AudioPlayer.stop()
                    binding.speak.stopAnim()
                } else {
                    binding.speak.startAnim()
                    AudioPlayer.playNewAudio(
                        intro!!.voiceUrl.orEmpty(),
                        onProgress = {
                            binding.speak.stopAnim()
                        },
                        onError = {
                            binding.speak.stopAnim()
                        })
                }
            }
            binding.ivPlayBtn.setOnSingleClickListener {
                player.resume()
                binding.ivPlayBtn.visibility = View.GONE
            }
            binding.videoLayout.sharedPlayerView.setOnSingleClickListener {
                // The toggle reads ExoPlayer's actual playing state, so the play button follows
                // real playback rather than the last tap.
                if (player.exoPlayer.isPlaying) {
                    player.pause()
                    binding.ivPlayBtn.visibility = View.VISIBLE
                } else {
                    player.resume()
                    binding.ivPlayBtn.visibility = View.GONE
                }
            }
            binding.tvStart.setOnSingleClickListener {
                // The practice screen is started only from inside the permission callback.
                PermissionHelper.requestAudioPermission(this@PinyinElementDetailActivity) {
                    val bundle = Bundle().apply {
                        putSerializable("id", mId)
                    }
                    startActivity(Intent(this@PinyinElementDetailActivity, PinyinPracticeActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }
        }
    }
}
