/*
 * Shows guide lessons fetched for the course id from the intent, plays each lesson's audio in
 * turn, and then leads on to the practice screen. initData requests the lessons. On success it
 * prefetches their audio, fills the adapter and starts playback at index 0. Each audio completion
 * moves currPlayIndex forward and plays the next item's audio until the last one, when the finish
 * animation runs. The intro animation starts before each audio. currPlayIndex and the adapter's
 * item list are the state that this playback chain reads, and onDestroy stops both the audio and
 * the animation.
 */
package com.garritor.px.ui.lab.grammar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.LessonGuideBean
import com.garritor.px.databinding.ActivityLessonGuideBinding
import com.garritor.px.databinding.ItemLessonGuideBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.setTranslateStatusBar
import app.network.ApiRequests
import org.libpag.PAGFile

class GrammarGuideActivity : BaseActivity<ActivityLessonGuideBinding>() {
    private val pageName = "语法引导页"
    /**
     * Read once, on first access. A missing "id" extra gives an empty string, which is still sent
     * as courseId and passed on to practice.
     */
    val mId: String by lazy { readIntentId() }

    /**
     * Index into mAdapter.items of the audio now playing. It is reset to 0 whenever a new lesson
     * list arrives.
     */
    var currPlayIndex = 0
    private lateinit var mAdapter: BaseQuickAdapter<LessonGuideBean, QuickViewHolder>

    private fun readIntentId(): String = intent.getStringExtra("id").orEmpty()

    override fun initView() {
        setTranslateStatusBar(true)
        Glide.with(this).load(TeacherInfoManager.getTeachImage())
            .into(binding.ivTutorBg)
        playFinishAnimation()
        // mAdapter is lateinit, so this must run before the lesson callback calls submitList.
        setupAdapter()
        AnalyticsReporter.expose(pageName)
    }

    override fun initData() {
        getGrammarStudyPrologue { lessons ->
            currPlayIndex = 0
            // Only non-null audio URLs are prefetched. Items without one still go into the list.
            AudioPlayer.silentDownloadAudios(lessons.mapNotNull { it.audioUrl })
            mAdapter.submitList(lessons)
            // getOrNull keeps an empty list from throwing. playAudio then gets null and returns,
            // so nothing plays.
            playAudio(lessons.getOrNull(currPlayIndex)?.audioUrl)
        }
    }

    /** 初始化列表 */
    private fun setupAdapter() {
        mAdapter = object : BaseQuickAdapter<LessonGuideBean, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LessonGuideBean?) {
                item?:return
                with(ItemLessonGuideBinding.bind(holder.itemView)) {
                    // An item without pinyin shows as plain text. Otherwise its text is laid out
                    // as a wrapping flow of pinyin cells.
                    if (item.textPinyin.isNullOrEmpty()) {
                        tvLang.isVisible = true
                        rvFlow.isVisible = false
                        tvLang.text = item.text
                    } else {
                        tvLang.isVisible = false
                        rvFlow.isVisible = true
                        rvFlow.apply {
                            itemAnimator = null
                            // A new layout manager and a new PinyinAdapter are built on every
                            // bind, so a recycled row never keeps the previous item's cells.
                            layoutManager = FlexboxLayoutManager(this@GrammarGuideActivity)
                                .apply {
                                    flexWrap = FlexWrap.WRAP
                                    // In right-to-left layouts the row is reversed and packed to
                                    // the end, so cells read from the right.
                                    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                        flexDirection = FlexDirection.ROW_REVERSE
                                        justifyContent = JustifyContent.FLEX_END
                                    } else {
                                        flexDirection = FlexDirection.ROW
                                        justifyContent = JustifyContent.FLEX_START
                                    }
                                }
                            adapter = PinyinAdapter(item.textPinyin ?: emptyList())
                        }
                    }
                }

            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_lesson_guide, parent)
            }
        }
        binding.rvList.adapter = mAdapter
    }

    /** 继续 */
    private fun onContinueClick(view: View) {
        AnalyticsReporter.clickBtn(pageName, btnName = "继续")
        // Practice opens only from inside the permission helper's callback.
        PermissionHelper.requestAudioPermission(this) {
            openPractice()
        }
    }

    private fun openPractice() {
        val bundle = Bundle().apply { putString("id", mId) }
        startActivity(Intent(this, GrammarPracticeActivity::class.java).putExtras(bundle))
        // Finishing here takes the guide off the back stack, so going back from practice skips it.
        finish()
    }

    /** 播放老师语音 */
    private fun playAudio(audioUrl: String?) {
        // A null URL ends the chain. No animation plays and no completion callback is registered,
        // so later items are not played.
        audioUrl ?: return
        playIntroAnimation()
        AudioPlayer.playNewAudio(audioUrl, onComplete = ::onAudioCompleted)
    }

    private fun onAudioCompleted(it: Long) {
        // A completion can arrive after the screen is closing, and this check keeps it from
        // touching views.
        if (isFinishing || isDestroyed) return
        // With three items, the completions at index 0 and 1 move on to 1 and 2. The completion at
        // 2 equals lastIndex, so the finish animation plays instead.
        if (currPlayIndex == mAdapter.items.lastIndex) {
            playFinishAnimation()
        } else {
            currPlayIndex++
            playAudio(mAdapter.items[currPlayIndex].audioUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.stop()
        stopAnimation()
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener { onBackClick(it) }
            binding.tvContinue.setOnSingleClickListener { onContinueClick(it) }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /** 播放结束动画 */
    private fun playFinishAnimation() {
        // Loads the scene3 file for the current teacher's timbre. If no file is found, nothing is
        // loaded and the view keeps its current composition.
        binding.playerView.apply {
            SceneFileManager.getSceneFile(
                SceneFileManager.fileName(
                    TeacherInfoManager.get()?.timbreId,
                    "scene3"
                )
            )?.absolutePath?.let { path ->
                composition = PAGFile.Load(path)
                setRepeatCount(0)
                play()
            }
        }
    }

    /** 播放开始动画 */
    private fun playIntroAnimation() {
        // Same lookup as the finish animation, but with scene2.
        binding.playerView.apply {
            SceneFileManager.getSceneFile(
                SceneFileManager.fileName(
                    TeacherInfoManager.get()?.timbreId,
                    "scene2"
                )
            )?.absolutePath?.let { path ->
                composition = PAGFile.Load(path)
                setRepeatCount(0)
                play()
            }
        }
    }

    /** 停止动画 */
    private fun stopAnimation() {
        binding.playerView.stop()
    }

    /** 获取引导 */
    fun getGrammarStudyPrologue(success: (List<LessonGuideBean>) -> Unit) {
        // The result goes through LessonCallback, which ignores failures. On an error the list
        // stays empty and no audio plays.
        ApiRequests.grammarStudyPrologue(
            this,
            mapOf("courseId" to mId),
           LessonCallback(success)
        )
    }
}
