/*
 * Runs a pronunciation-practice screen. The view model loads a PronBiasInitBean, and the screen
 * then downloads its audio, preloads its images and builds one VocabFragment per vocab item inside
 * a ViewPager2 that cannot be swiped. The header image decides what appears first: once it is
 * cached or downloaded, either the intro fragment (first visit only) or the content layout is
 * shown. When the user taps to speak and sends a recording, the wav path goes to getMfcc; the
 * result fills the current fragment, the m4a file is uploaded and a comment dialog opens. The
 * dialog's Next button moves to the next page or, after the last one, to the transition or result
 * page, all indexed by viewPager.currentItem.
 */
package com.garritor.px.ui.ai

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dialog.SpeechCompleteDialog
import app.viewmodel.PronBiasViewModel
import app.session.CommonConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.data.TextBean
import com.garritor.px.databinding.ActivitySpeechFeatureBinding
import com.garritor.px.utils.AiSceneTypes
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.BaseApplication
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.PageIndicator
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.view.ChatSpeakingView
import image.ImageLoader

class SpeechFeatureActivity : BaseVMActivity<ActivitySpeechFeatureBinding, PronBiasViewModel>() {

    // 数据源
    private var pronBiasInit: PronBiasInitBean? = null

    // 指示器帮助类
    private lateinit var indicatorHelper: PageIndicator
    /**
     * Page name passed to every analytics call on this screen, both the exposure report and each
     * button click.
     */
    private val pageId = "声音偏误"

    // ViewPager相关变量
    val fragments: MutableList<VocabFragment> = mutableListOf()


    /**
     * Also called from onNewIntent, so the fragment list is cleared first to avoid stacking a
     * second set of pages on top of the first.
     */
    override fun initData() {
        fragments.clear()
        hideBottomButton()
        loadDialog.show()
        viewModel?.getPronBiasInit(this) {
            pronBiasInit = it
            loadDialog.dismiss()
            downloadAudios()
            preloadImages()
            setupViewPager()
        }

    }



    /**
     * The indicator is created only when vocabList is non-null, with one dot per fragment.
     */
    private fun setupViewPager() {


        // 创建Fragment列表
        pronBiasInit?.let { initBean ->
            initBean.vocabList?.let { vocabList ->
                vocabList.forEach { vocabItem ->
                    fragments.add(VocabFragment.newInstance(initBean, vocabItem))
                }
                indicatorHelper =
                    PageIndicator(binding.llIndicator, fragments.size)
            }
        }

        // 设置ViewPager
        binding.viewPager.isUserInputEnabled = false  // 禁用左右滑动
        // Returns the instances built above rather than new ones, because submitRecording and
        // showResultPage call methods on those same objects.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        // 监听页面切换
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicatorHelper.currentPosition = position
            }
        })
    }

    /**
     * Collects the standard and biased audio URL of each vocab item and skips nulls; for example,
     * three items with both URLs give six downloads. initData passes no callback.
     */
    private fun downloadAudios(onFirstSuccess: (() -> Unit)? = null) {
        val vocabList = pronBiasInit?.vocabList
        if (vocabList.isNullOrEmpty()) return

        val audioUrls = mutableListOf<String>()
        vocabList.forEach { vocab ->
            vocab.audioUrlStnd?.let { audioUrls.add(it) }
            vocab.audioUrlBias?.let { audioUrls.add(it) }
        }

        AudioPlayer.silentDownloadAudios(urls = audioUrls) {
            onFirstSuccess?.invoke()
        }
    }

    fun preloadImages() {
        // Tries the header image from the Glide cache only. On a hit the screen proceeds at once;
        // on a miss it shows a 0–100 progress overlay and downloads the image through
        // loadHeadImage.
        Glide.with(this)
            .load(pronBiasInit?.headImg)
            .onlyRetrieveFromCache(true)
            .into(object : SimpleTarget<Drawable>() {
                // 头背景图
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    showHeadImage()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.downloadProgress.setMaxProgress(100)
                    binding.flDownload.visibility = View.VISIBLE
                    loadHeadImage(pronBiasInit?.headImg)
                }
            })

        // Warms the Glide cache with the avatar and flag images.
        Glide.with(this).load(pronBiasInit?.avatarStnd).preload()
        Glide.with(this).load(pronBiasInit?.avatarBias).preload()
        Glide.with(this).load(pronBiasInit?.flagStnd).preload()
        Glide.with(this).load(pronBiasInit?.flagBias).preload()

    }

    /**
     * Reached either from a cache hit or when the download reports 100, and it hides the progress
     * overlay in both cases.
     */
    private fun showHeadImage() {
        binding.flDownload.visibility = View.GONE
        Glide.with(this).load(pronBiasInit?.headImg).into(binding.ivTopBg)
        if (CommonConfig.instance.isFirstSpeechFeatureIntro()) {
            showIntroPage()
        } else {
            showContentLayout()
        }
    }

    fun showIntroPage() {
        pronBiasInit?.let { init ->
            showFragmentContainer()
            val introFragment = IntroFragment.newInstance(init, true)
            // Clears the first-visit flag so the intro appears only once, then shows the content
            // and removes the intro fragment.
            introFragment.startListener = {
                CommonConfig.instance.setNotFirstSpeechFeatureIntro()
                showContentLayout()
                supportFragmentManager.beginTransaction().remove(introFragment).commit()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, introFragment)
                .commit()
        }
    }

    fun showContentLayout() {
        binding.llContentLayout.visibility = View.VISIBLE
        binding.fragmentContainer.visibility = View.GONE
    }

    fun showFragmentContainer() {
        binding.fragmentContainer.visibility = View.VISIBLE
        binding.llContentLayout.visibility = View.GONE
    }


    /**
     * Progress may arrive off the main thread, so each update is posted to the UI thread and
     * dropped once the activity is finishing or destroyed.
     */
    private fun loadHeadImage(headImage: String?) {
        if (headImage.isNullOrEmpty()) {
            return
        }
        ImageLoader.loadImageWithProgress(this, headImage) { progress ->
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                binding.downloadProgress.setProgress(progress)
                if (progress == 100)   showHeadImage()
            }
        }
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id to play the
     * bundled audio clip.
     */
    fun playQuestionAudio() {
        val uri =
            "android.resource://" + BaseApplication.app.packageName + "/" + R.raw.audio_question_ok
        AudioPlayer.playNewAudio(
            uri,
            null,
            {
            },
            null
        )
    }

    override fun initView() {
        AnalyticsReporter.expose(pageId)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        with(ClickHelper.instance) {
            // After a single-click guard and a vibration, recording starts only once the audio
            // permission callback runs, and any playing audio is stopped first.
            binding.tvClickSpeak.setOnSingleClickListener {
                VibratorHelper.click()
                PermissionHelper.requestAudioPermission(this@SpeechFeatureActivity) {
                    stopAudio()
                    startRecord()
                }
            }
        }
        binding.viewChat.setOnRecordListener(object : ChatSpeakingView.RecordListener {
            override fun onStart() {
                stopAudio()
            }

            override fun onClose() {
                cancelRecord()
            }

            // The resampled file is used as the wav for scoring and the original file as the m4a
            // for upload.
            override fun onSend(audioPath: String?, resamplePath: String?, duration: Int) {
                submitRecording(resamplePath!!, audioPath!!)
            }
        })
    }

    /**
     * Rebuilds the whole flow from a fresh load, including the fragments and the adapter.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initData()
    }

    /**
     * Does nothing for a null comment, which is the case when no comment matches the score type.
     */
    fun showCommentDialog(commentBean: TextBean?) {
        if (commentBean == null) return

        SpeechCompleteDialog(
            this,
            commentBean,
            onRetry = {
                AudioPlayer.stopAndRelease()
                try {
                    // Joins the current vocab's text segments for the retry analytics event; for
                    // example, segments "ab" and "c" give "abc". Errors here are ignored so the
                    // retry itself still goes ahead.
                    val currentVocabIdx = binding.viewPager.currentItem
                    val text = pronBiasInit?.vocabList?.get(currentVocabIdx)?.text?.joinToString("") {
                        it.text ?: ""
                    } ?: ""
                    val extInfo = JsonObject().apply {
                        addProperty("value", text)
                    }.toString()
                    AnalyticsReporter.clickBtn(pageId, elementName = "重试", ext = extInfo)
                } catch (_: Exception) {
                }
            },
            onNext = {
                if (binding.viewPager.currentItem == fragments.size - 1) {
                    if (CommonConfig.instance.isFirstSpeechFeatureTransition()) {
                        showTransitionPage()
                    } else {
                        showResultPage()
                    }
                } else {
                    hideBottomButton()
                    binding.viewPager.currentItem += 1
                }
                AudioPlayer.stopAndRelease()
            }
        ).show()
        // The cue sound plays and a "下一个" click is reported each time the dialog opens, not when
        // Next is pressed.
        playQuestionAudio()
        AnalyticsReporter.clickBtn(pageId, elementName = "下一个")
    }

    /**
     * Fades the bottom bar in from fully transparent over 300 ms.
     */
    fun showBottomButton() {
        binding.flBottom.visibility = View.VISIBLE
        binding.flBottom.alpha = 0f
        binding.flBottom.animate().alpha(1f).setDuration(300).start()
    }

    fun hideBottomButton() {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not jump.
        binding.flBottom.visibility = View.INVISIBLE
    }

    fun startRecord() {
        binding.viewChat.visibility = View.VISIBLE
        binding.viewChat.start()
        binding.tvClickSpeak.visibility = View.GONE
    }

    fun cancelRecord() {
        binding.tvClickSpeak.visibility = View.VISIBLE
        binding.viewChat.visibility = View.GONE
        binding.viewChat.cancelRecord()
    }

    fun submitRecording(wavFilePath: String, m4aFilePath: String) {
        binding.tvClickSpeak.visibility = View.VISIBLE
        binding.viewChat.visibility = View.GONE
        loadDialog.show()

        // The index is read before the async call, and the callback's results go to this vocab
        // item even if the page later changes.
        val currentVocabIdx = binding.viewPager.currentItem
        val text = pronBiasInit?.vocabList?.get(currentVocabIdx)?.text
        viewModel?.getMfcc(this, wavFilePath, pronBiasInit?.vocabList?.get(currentVocabIdx)?.vid) {
            loadDialog.dismiss()
            val vid = pronBiasInit?.vocabList?.get(currentVocabIdx)?.vid
            val text =
                pronBiasInit?.vocabList?.get(currentVocabIdx)?.text?.joinToString("") { it.text ?: "" }
                    ?: ""
            // The m4a file is uploaded whether or not MFCC data came back.
            uploadRecording(m4aFilePath, vid, text, it.pronBiasMfcc)
            // The fragment receives data only when MFCC values are present.
            it.pronBiasMfcc?.let { mfcc ->
                fragments[currentVocabIdx].setData(
                    mfcc.toFloatArray(),
                    m4aFilePath,
                    it
                )
            }

            // A strictly higher standard score picks comment type "1"; ties or missing scores pick
            // "2". For example, 0.8 vs 0.6 gives "1", and null vs null compares 0 with 0 and gives
            // "2".
            val type =
                if ((it.biasScoreStnd
                        ?: 0f) > (it.biasScoreBias
                        ?: 0f)
                ) "1" else "2"

            showCommentDialog(pronBiasInit?.vocabComments?.find { c -> c.type == type })


        }
    }

    fun uploadRecording(
        filePath: String,
        vid: String?,
        originText: String,
        pronBiasMfcc: List<Float>?
    ) {
        // The bias record is saved, and the audio collected, only after the upload returns a URL;
        // the error callback does nothing.
        TosUploader.uploadAudio(filePath, { audioUrl ->
            viewModel?.postSaveBiasRecord(
                null,
                mutableMapOf(
                    "vid" to vid,
                    "text" to originText,
                    "audioUrl" to audioUrl,
                    "userMfcc" to pronBiasMfcc,
                )
            ) {}
            AiSceneTypes.collectAudio(AiSceneTypes.SPEECH_BIAS, originText, "", audioUrl)
        }, { error ->
        })
    }

    fun showResultPage() {
        pronBiasInit?.let { init ->
            try {
                showFragmentContainer()
                // Each score is the mean over all fragments; for example, standard scores of 60
                // and 80 give 70.
                val standardScore = fragments.fold(0f) { sum, fragment -> sum + fragment.getScoreStnd() } / fragments.size
                val biasScore = fragments.fold(0f) { sum, fragment -> sum + fragment.getScoreBias() } / fragments.size
                val resultFragment = ResultFragment.newInstance(init)
                resultFragment.setScore(biasScore, standardScore)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, resultFragment)
                    .commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun showTransitionPage() {
        pronBiasInit?.let { init ->
            showFragmentContainer()
            // Reuses IntroFragment with isIntroAlt false as the transition screen before the
            // results.
            val introFragment = IntroFragment.newInstance(init, isIntroAlt = false)
            // Clears the transition flag so later runs go straight to the results.
            introFragment.startListener = {
                CommonConfig.instance.setNotFirstSpeechFeatureTransition()
                showResultPage()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, introFragment)
                .commit()
        }
    }

    fun stopAudio() {
        try {
            // Exceptions from stopping are ignored so that starting a recording is never blocked.
            AudioPlayer.stop()
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player after the activity is torn down.
        AudioPlayer.stopAndRelease()
    }
}
