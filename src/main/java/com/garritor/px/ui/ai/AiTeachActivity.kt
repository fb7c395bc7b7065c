/*
 * Runs a paged lesson screen with a two-level flow: the page handler walks the page's segments and
 * questions, and the lesson level loads the next page or ends the lesson. Each page delivered by
 * the view model's contentLiveData resets the per-page state and starts the segment flow. For each
 * segment a prologue clip plays, then knowledge clips in order, then each question as either a
 * read-aloud or a multiple-choice step. Every step starts the next one from an AudioPlayer onEnd
 * callback and logs an entry in currPageRecordList. The shared indexes segmentIndex,
 * knowledgeIndex and questionIndex track the position in the page. Once the segments run out, the
 * screen offers free dialogue, plays a class-end clip or posts the page record and moves to the
 * next page, and one status layout moves between the portrait and landscape containers.
 */
package com.garritor.px.ui.ai

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseLayoutActivity
import com.garritor.px.data.AiTeachBean
import com.garritor.px.data.AiTeachRecordBean
import com.garritor.px.data.AiTeachRecordListBean
import com.garritor.px.data.CfgInstance
import com.garritor.px.data.FreeSpeakBean
import com.garritor.px.data.TtsParam
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioDurationReader
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.preDownloadAudios
import com.garritor.px.view.StudentBeforeSpeekView
import com.garritor.px.view.StudentChoiceView
import com.garritor.px.view.StudentScoreLoadingView
import com.garritor.px.view.StudentSpeekingView
import com.garritor.px.view.StudentYesNoView
import com.garritor.px.view.TeacherSpeakingView
import app.dialog.TeacherAvatarDialog
import app.viewmodel.CourseContentViewModel
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.ApiConstants
import constants.AppConstants

/**
 * Holds one lesson page at a time in teachBean; the portrait and landscape copies of each control
 * are both updated so switching orientation keeps the same text and state.
 */
class AiTeachActivity : BaseLayoutActivity<CourseContentViewModel>() {


    lateinit var ivPlay: ImageView
    lateinit var ivPlayLand: ImageView
    lateinit var ivNext: ImageView
    lateinit var ivNextLand: ImageView
    lateinit var ivPauseLand: ImageView
    lateinit var flStatusPortrait: FrameLayout
    lateinit var flStatusLand: FrameLayout
    lateinit var statusLayout: View
    lateinit var teacherSpeak: TeacherSpeakingView
    lateinit var studentBeforeSpeak: StudentBeforeSpeekView
    lateinit var studentSpeaking: StudentSpeekingView
    lateinit var studentYesNo: StudentYesNoView
    lateinit var studentScoreLoading: StudentScoreLoadingView
    lateinit var studentChoice: StudentChoiceView
    /**
     * Read from the launch intent and reused for every content request, every posted record and
     * the study report URL.
     */
    private var lessonId: String? = null
    /**
     * Stays null until the first contentLiveData emission; the next buttons show a toast instead
     * of acting while it is null.
     */
    var teachBean: AiTeachBean? = null
    /**
     * Index into the page's segmentationList; set to 0 on page entry and incremented after each
     * segment, so a value past lastIndex means all segments are done.
     */
    var segmentIndex: Int = 0
    /**
     * Position in the current segment's knowledge list, reset to 0 by playFirstKnowledge.
     */
    private var knowledgeIndex: Int = 0
    /**
     * Always one past the question currently shown, because showNextQuestion reads
     * questionList[questionIndex] and then increments it.
     */
    private var questionIndex: Int = 0
    /**
     * Reset to zero each time showNextQuestion presents a new question.
     */
    var studentSpeakCount: Int = 0
    /**
     * Reset to zero whenever a new page's content arrives.
     */
    var freeSpeekCount: Int = 0
    /**
     * Set when a page's content arrives; postRecord subtracts it from the current time to get the
     * page duration in milliseconds.
     */
    var currPageStartTime: Long = 0
    var currPageDuration: Long = 0
    lateinit var ivClose: ImageView
    lateinit var ivCloseLand: ImageView
    lateinit var portraint: View
    var isLandscape: Boolean = false
    lateinit var land: View
    lateinit var tvPage: TextView
    lateinit var tvPageLand: TextView
    lateinit var tvTitle: TextView
    lateinit var tvTitleLand: TextView
    lateinit var ivImg: ImageView
    lateinit var ivImgLand: ImageView
    lateinit var tvMode: TextView
    lateinit var tvModeLand: TextView
    lateinit var ivPause: ImageView
    lateinit var layoutPausePortrait: View
    lateinit var layoutPauseLand: View
    lateinit var tvContinueText: TextView
    lateinit var tvContinueTextLand: TextView
    lateinit var tvSegmentText: TextView
    lateinit var tvSegmentTextLand: TextView
    /**
     * Passed as the module argument to every AnalyticsReporter call in this screen.
     */
    val moduleName = "精品课程教学"
    /**
     * Taken from the isSpeekMode extra, defaulting to true; it picks advanceSegment over
     * advanceSegmentSimple and lets category-1 questions be choices while others become read-aloud
     * steps.
     */
    private var speekMode: Boolean = true
    /**
     * Taken from the lngId extra, falling back to NONE_VALUE_INT when the extra or the whole
     * bundle is absent.
     */
    private var lngId: Int = AppConstants.NONE_VALUE_INT

    override fun getLayout(): Int {
        return R.layout.activity_ai_tech
    }

    /**
     * Per-page log sent by postRecord: type 1 entries hold a played clip's text and duration, type
     * 2 entries hold student input (a chosen option, "No", or an uploaded recording URL).
     */
    var currPageRecordList = mutableListOf<AiTeachRecordListBean>()
    /**
     * Wires the click handlers, all of which assume findViews has already assigned the lateinit
     * views.
     */
    override fun afterInit() {
        with(ViewClickHelper) {
            ivClose.setOnSingleClickListener { view ->
                showQuitDialog()
            }
            ivCloseLand.setOnSingleClickListener { view ->
                showQuitDialog()
            }
            // Pausing shows the overlay in both layouts; onQuitCancelled later reads the portrait
            // overlay's visibility to decide whether playback may resume.
            ivPause.setOnSingleClickListener { view ->
                layoutPausePortrait.visibility = View.VISIBLE
                layoutPauseLand.visibility = View.VISIBLE
                AudioPlayer.pause()
                teacherSpeak.stop()
            }
            ivPauseLand.setOnSingleClickListener { view ->
                layoutPausePortrait.visibility = View.VISIBLE
                layoutPauseLand.visibility = View.VISIBLE
                AudioPlayer.pause()
                teacherSpeak.stop()
            }
            // Play hides both overlays and resumes the audio and the teacher animation, undoing
            // exactly what the pause handler did.
            ivPlay.setOnSingleClickListener { view ->
                layoutPausePortrait.visibility = View.GONE
                layoutPauseLand.visibility = View.GONE
                AudioPlayer.play()
                teacherSpeak.start()
            }
            ivPlayLand.setOnSingleClickListener { view ->
                layoutPausePortrait.visibility = View.GONE
                layoutPauseLand.visibility = View.GONE
                AudioPlayer.play()
                teacherSpeak.start()
            }
            // On the last page (curPage equal to totalPage) the lesson is finished and the report
            // opens; otherwise the page record is posted and the next page loads.
            ivNext.setOnSingleClickListener { view ->
                if (teachBean == null) {
                    ToastUtils.showShort("数据加载中，请稍候")
                    return@setOnSingleClickListener
                }
                if (teachBean!!.curPage == teachBean!!.totalPage) {
                    finishLesson()
                } else {
                    loadNextPage()
                }
            }
            ivNextLand.setOnSingleClickListener { view ->

                if (teachBean == null) {
                    ToastUtils.showShort("数据加载中，请稍候")
                    return@setOnSingleClickListener
                }
                if (teachBean!!.curPage == teachBean!!.totalPage) {
                    finishLesson()
                } else {
                    loadNextPage()
                }
            }
        }

        // Only requests the new orientation; the layout swap and the isLandscape update happen in
        // onConfigurationChanged.
        tvMode.setOnClickListener {
            requestedOrientation =
                if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            AnalyticsReporter.clickBtn(moduleName, null, "竖屏")
        }
        tvModeLand.setOnClickListener {
            requestedOrientation =
                if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            AnalyticsReporter.clickBtn(moduleName, null, "横屏")
        }


    }

    /**
     * Back goes through the same quit dialog as the close buttons instead of finishing directly.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }

    /**
     * The observer runs on every emission, so the refetch in onNewIntent also lands here and
     * restarts the page from segment 0 with a fresh timer and log.
     */
    override fun initData() {
        getViewModel()?.getCourseContent(this, lessonId)

        getViewModel()?.contentLiveData
            ?.observe(this) {
                teachBean = it
                // Starts fetching the page's audio ahead of playback each time a new page bean
                // arrives.
                it.preDownloadAudios()
                tvPage.text = "${it.curPage}/${it.totalPage}"
                tvPageLand.text = "${it.curPage}/${it.totalPage}"
                tvTitle.text = it.lessonTitle
                tvTitleLand.text = it.lessonTitle

                Glide.with(this)
                    .load(it.pageCoverUrl)
                    .error(R.drawable.ic_default_image)
                    .into(ivImg)
                Glide.with(this)
                    .load(it.pageCoverUrl)
                    .error(R.drawable.ic_default_image)
                    .into(ivImgLand)

                tvContinueText.text = it.classText.continueStudy
                tvContinueTextLand.text = it.classText.continueStudy

                // 设置状态组件文本
                teacherSpeak.setTexts(it.classText.classingTips)
                studentBeforeSpeak.setTexts(it.classText.hitStart)
                studentSpeaking.setTexts(it.classText.sendTip)


                // Per-page counters and the log are reset before the flow starts, so postRecord
                // reports only what happened on this page.
                currPageStartTime = System.currentTimeMillis()
                currPageDuration = 0L
                currPageRecordList.clear()
                freeSpeekCount = 0
                if (speekMode) {
                    advanceSegment(true)
                } else {
                    advanceSegmentSimple(true)
                }

            }
    }

    /**
     * Refetches content with the lessonId already held; the new intent's extras are not read here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getViewModel()?.getCourseContent(this, lessonId)
    }

    override fun initView() {
        // Keeps the display on while the lesson plays, since long audio stretches may pass without
        // any touches.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Each extra has a fallback, so a missing bundle still yields speak mode, a null lessonId
        // and NONE_VALUE_INT.
        speekMode = intent.extras?.getBoolean("isSpeekMode", true) ?: true
        lessonId = intent.extras?.getString("lessonId")
        lngId = intent.extras?.getInt("lngId", AppConstants.NONE_VALUE_INT)
            ?: AppConstants.NONE_VALUE_INT

        findViews()


        // The mode labels and status views are set up for the isLandscape value current at this
        // point.
        tvMode.text = getString(R.string.text_hpms)
        tvModeLand.text = getString(R.string.text_spms)
        teacherSpeak.initial(isLandscape)
        studentBeforeSpeak.initial(isLandscape)
        studentSpeaking.initial(isLandscape)
        studentYesNo.initial(isLandscape)
        studentScoreLoading.initial(isLandscape)
        studentChoice.initial(isLandscape)

    }

    /**
     * Looks up each control under its own portrait or landscape root and inflates the shared
     * status layout once.
     */
    fun findViews() {
        portraint = findViewById(R.id.portraint)
        land = findViewById(R.id.land)

        tvPage = portraint.findViewById(R.id.tvPage)
        tvPageLand = land.findViewById(R.id.tvPageLand)

        tvTitle = portraint.findViewById(R.id.tvTitle)
        tvTitleLand = land.findViewById(R.id.tvTitleLand)

        ivImg = portraint.findViewById(R.id.ivImg)
        ivImgLand = land.findViewById(R.id.ivImgLand)

        tvMode = portraint.findViewById(R.id.tvMode)
        tvModeLand = land.findViewById(R.id.tvModeLand)
        layoutPausePortrait = portraint.findViewById(R.id.layoutPause)
        tvContinueText = layoutPausePortrait.findViewById(R.id.tvContinueText)
        ivPlay = layoutPausePortrait.findViewById(R.id.ivPlay)


        layoutPauseLand = land.findViewById(R.id.layoutPauseLand)
        tvContinueTextLand = layoutPauseLand.findViewById(R.id.tvContinueTextLand)
        ivPlayLand = layoutPauseLand.findViewById(R.id.ivPlayLand)

        ivClose = portraint.findViewById(R.id.ivClose)

        ivCloseLand = land.findViewById(R.id.ivCloseLand)
        ivPause = portraint.findViewById(R.id.ivPause)
        ivPauseLand = land.findViewById(R.id.ivPauseLand)
        ivNext = portraint.findViewById(R.id.ivNext)
        ivNextLand = land.findViewById(R.id.ivNextLand)

        tvSegmentText = portraint.findViewById(R.id.tvSegmentText)
        tvSegmentTextLand = land.findViewById(R.id.tvSegmentTextLand)


        flStatusPortrait = portraint.findViewById(R.id.flStatusPortrait)
        flStatusLand = land.findViewById(R.id.flStatusLand)

        // Inflated without a parent so that the same view can be attached to either orientation's
        // container.
        statusLayout = LayoutInflater.from(this).inflate(R.layout.layout_ai_tech_status, null)
        teacherSpeak = statusLayout.findViewById(R.id.teacherSpeak)
        studentBeforeSpeak = statusLayout.findViewById(R.id.studentBeforeSpeak)
        studentSpeaking = statusLayout.findViewById(R.id.studentSpeaking)
        studentScoreLoading = statusLayout.findViewById(R.id.studentScoreLoading)
        studentChoice = statusLayout.findViewById(R.id.studentChoice)
        studentYesNo = statusLayout.findViewById(R.id.studentYesNo)

        // A view can have only one parent, so the status layout is removed from the other
        // container before it is added.
        if (isLandscape) {
            flStatusPortrait.removeView(statusLayout)
            flStatusLand.addView(statusLayout)
        } else {
            flStatusLand.removeView(statusLayout)
            flStatusPortrait.addView(statusLayout)
        }
    }

    /**
     * Both containers are cleared first so that statusLayout has no parent when it is added again;
     * adding a view that still has a parent throws.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 横竖屏切换时的处理逻辑
        flStatusLand.removeAllViews()
        flStatusPortrait.removeAllViews()
        // Sets isLandscape here, which is the value read by the mode buttons on their next click.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            isLandscape = true
            // 横屏
            portraint.visibility = View.GONE
            land.visibility = View.VISIBLE
            flStatusLand.addView(statusLayout)

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false
            // 竖屏
            portraint.visibility = View.VISIBLE
            land.visibility = View.GONE
            flStatusPortrait.addView(statusLayout)
        }

    }


    fun showQuitDialog() {
        // Audio and the teacher animation are paused while the quit dialog is open. Cancelling
        // resumes them unless the pause overlay is shown.
        AudioPlayer.pause()
        teacherSpeak.stop()
        // Confirm only finishes the activity, without posting the page record; cancel goes to
        // onQuitCancelled.
        TeacherAvatarDialog(this, false, false)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(teachBean?.classText?.quitTips)
            .setCanceledOnTouchOut(false)
            .setCancel(false)
            .setConfirmBtn { onQuitConfirmed(it) }
            .setCancelBtn { onQuitCancelled(it) }
            .show()
    }

    private fun onQuitConfirmed(dialog: Dialog) {
        finish()
    }

    private fun onQuitCancelled(dialog: Dialog) {
        // A visible pause overlay means the user paused earlier, so playback stays paused;
        // checking only the portrait copy works because both overlays are always toggled together.
        if (layoutPausePortrait.visibility == View.VISIBLE) return
        AudioPlayer.play()
        teacherSpeak.start()
    }

    // ============ 阶段 ============

    /**
     * 播放本段第一个知识点音频
     */
    fun playFirstKnowledge() {
        // Callers reach this only after a prologue of segmentationList[segmentIndex], so the index
        // is in range; an empty or null knowledge list makes it return without playing.
        val segbean = teachBean ?: return
        val knowledgeList = segbean.segmentationList[segmentIndex].list
        if (knowledgeList.isNullOrEmpty()) return

        knowledgeIndex = 0
        playKnowledge(knowledgeList[0])
    }

    /**
     * 播放老师朗读知识点
     */
    fun playKnowledge(knowledgeBean: AiTeachBean.SegmentationListBean.ListBean) {
        // Each knowledge clip's end handler decides whether the chain continues, so clips play
        // strictly one after another.
        AudioPlayer.playNewAudio(knowledgeBean.knowledgeAudioUrl, onEnd = { duration1 ->
            onKnowledgeAudioFinished(knowledgeBean, duration1)
        })
    }

    /**
     * 知识点音频播放完成：进入下一个知识点或进入问题结尾阶段
     */
    private fun onKnowledgeAudioFinished(
        knowledgeBean: AiTeachBean.SegmentationListBean.ListBean,
        duration1: Long
    ) {
        // The end callback can arrive after the activity has started finishing; returning here
        // stops the audio chain from touching a closing screen.
        if (isFinishing || isDestroyed) return
        // 记录知识点音频进度
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                knowledgeBean.srcKnowledgePoints, duration1
            )
        )
        // Example: with three knowledge items, indexes 1 and 2 play further clips, and index 3
        // fails the size check and moves on to the questions.
        knowledgeIndex++
        val segbean = teachBean!!.segmentationList[segmentIndex]
        val knowledgeList = segbean.list

        if (knowledgeIndex < knowledgeList.size) {
            // 知识点未播完：播放下一个
            playKnowledge(knowledgeList[knowledgeIndex])
        } else {
            // 知识点已经播完
            val qList = segbean.question
            // A segment without questions plays the no-sound clip instead, and that clip's end
            // handler advances to the next segment.
            if (qList.isNullOrEmpty()) {
                AudioPlayer.playNewAudio(
                    teachBean?.interactText?.interactNoSound?.audioUrl,
                    onEnd = { dur ->
                        onNoSoundAudioFinished(dur)
                    })
            } else {
                // questionIndex was reset to 0 when this segment started, so this shows the
                // segment's first question.
                showNextQuestion()
            }
        }
    }

    /**
     * 无题目音效播放完成：进入下一个阶段
     */
    private fun onNoSoundAudioFinished(dur: Long) {
        // Logs the clip and then advances past the current segment using the same mode switch as
        // the page entry.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                teachBean?.interactText?.interactNoSound?.text, dur
            )
        )
        if (speekMode) {
            advanceSegment(false)
        } else {
            advanceSegmentSimple(false)
        }
    }

    /**
     * 开场音频播放完成：记录开场文本，进入知识点或下一页
     */
    private fun onPrologueAudioFinished(
        segmentationListBean: AiTeachBean.SegmentationListBean,
        duration1: Long
    ) {
        // 记录开场文本
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                segmentationListBean.prologueText, duration1
            )
        )
        // Only pageType 1 goes on to the knowledge clips; any other value, null included, posts
        // the record and loads the next page after the prologue.
        if (teachBean?.pageType == 1) {
            playFirstKnowledge()
        } else {
            loadNextPage()
        }
    }

    /**
     * 展示下一个问题（或进入下一段落）
     */
    fun showNextQuestion() {
        // Each call shows at most one question. Example: with two questions, the first call shows
        // question 0 and leaves the index at 1, the second shows question 1, and the third finds 2
        // >= 2 and advances to the next segment.
        val seg = teachBean?.segmentationList
        if (seg.isNullOrEmpty()) {
            if (speekMode) {
                advanceSegment(false)
            } else {
                advanceSegmentSimple(false)
            }
            return
        }
        // An index outside the list is treated as the end of the page's questions rather than
        // being allowed to throw.
        if (segmentIndex < 0 || segmentIndex >= seg.size) {
            if (speekMode) {
                advanceSegment(false)
            } else {
                advanceSegmentSimple(false)
            }
            return
        }
        val questionList = seg[segmentIndex].question
        // With no questions, the no-sound clip plays, and its end handler moves on to the next
        // segment.
        if (questionList.isNullOrEmpty()) {
            AudioPlayer.playNewAudio(
                teachBean?.interactText?.interactNoSound?.audioUrl,
                onEnd = { dur -> onInteractNoSoundFinished(dur) })
            return
        }
        if (questionIndex >= questionList.size) {
            if (speekMode) {
                advanceSegment(false)
            } else {
                advanceSegmentSimple(false)
            }
            return
        }
        // Each new question starts its count from zero.
        studentSpeakCount = 0
        // The index is incremented right after reading, which is why other code looks at
        // questionIndex - 1 for the question on screen.
        val question = questionList[questionIndex]
        questionIndex++
        if (speekMode) {
            // In speak mode only category 1 is a choice and every other category is read aloud;
            // outside speak mode every question is a choice.
            if (question.category == 1) {
                showStudentChoice(question)
            } else {
                showStudentBeforeSpeak(question)
            }
        } else {
            showStudentChoice(question)
        }
    }

    /**
     * 无音题音效播放完成：进入下一个阶段流程
     */
    private fun onInteractNoSoundFinished(dur: Long) {
        // Same record and advance as onNoSoundAudioFinished, reached from the no-question branch
        // of showNextQuestion.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                teachBean?.interactText?.interactNoSound?.text, dur
            )
        )
        if (speekMode) {
            advanceSegment(false)
        } else {
            advanceSegmentSimple(false)
        }
    }


    //============ 学生：跟读阶段 ============

    /**
     * 展示学生跟读阶段（倒计时提示态）
     */
    fun showStudentBeforeSpeak(question: AiTeachBean.SegmentationListBean.QuestionBean) {
        // The controls stay disabled through the student steps and come back only when
        // showTeacherSpeak runs. The chain is: pleaseRead clip, then the question clip, then a
        // countdown that waits for the record button.
        setControlsEnabled(false)
        // Without a page bean nothing is shown or played, and the controls stay disabled.
        if (teachBean != null) {
            tvSegmentText.visibility = View.VISIBLE
            tvSegmentTextLand.visibility = View.VISIBLE
            tvSegmentText.text = question.text
            tvSegmentTextLand.text = question.text
            AudioPlayer.playNewAudio(
                teachBean?.interactText?.pleaseRead?.audioUrl,
                onEnd = { dur7 ->
                    onPleaseReadFinished(question, dur7)
                })
            studentBeforeSpeak.setPinyin(question.qSplitText)
            hideAllStatus()
            studentBeforeSpeak.visibility = View.VISIBLE
        }
    }

    /**
     * 展示选择阶段
     */
    fun showStudentChoice(question: AiTeachBean.SegmentationListBean.QuestionBean) {
        // The view is reset and its answer listeners are set to null, so they are only registered
        // once the question audio ends in onChoiceQuestionAudioFinished.
        setControlsEnabled(false)
        studentChoice.reset()

        tvSegmentText.visibility = View.VISIBLE
        tvSegmentTextLand.visibility = View.VISIBLE
        tvSegmentText.text = question.text
        tvSegmentTextLand.text = question.text

        studentChoice.setPinyin(question.qSplitText)
        studentChoice.setData(question.optionList, question.correctAnswer)
        studentChoice.setListener(null, null)

        AudioPlayer.playNewAudio(
            teachBean?.interactText?.pleaseSelect?.audioUrl,
            onEnd = { dur11 ->
                onPleaseSelectFinished(question, studentChoice, dur11)
            })
        hideAllStatus()
        studentChoice.visibility = View.VISIBLE
    }

    /**
     * 请朗读提示音频播放完成：记录提示文本，播放题目音频
     */
    private fun onPleaseReadFinished(
        question: AiTeachBean.SegmentationListBean.QuestionBean,
        dur7: Long
    ) {
        // 记录朗读提示文本
        currPageRecordList.add(
            AiTeachRecordListBean(
                1,
                1, teachBean?.interactText?.pleaseRead?.text, dur7
            )
        )
        // 重置跟读视图
        studentBeforeSpeak.reset()
        // The record button is detached while the question clip plays and attached again in
        // onQuestionAudioFinished.
        studentBeforeSpeak.setRecordClickListener(null)
        AudioPlayer.playNewAudio(question.questionAudioUrl, onEnd = { dur8 ->
            onQuestionAudioFinished(question, dur8)
        })
    }

    /**
     * 问题音效播放完成：记录文本，启动倒计时
     */
    private fun onQuestionAudioFinished(
        question: AiTeachBean.SegmentationListBean.QuestionBean,
        dur8: Long
    ) {
        // Logs the question text with the duration of its clip before the student's turn starts.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1, question.srcQuestionText, dur8
            )
        )
        // 启动倒计时，设置点击开始回调
        studentBeforeSpeak.setRecordClickListener {
            onRecordClicked(question)
        }
        // If the countdown expires before a tap, onRecordCountdownEnd skips to the next question;
        // a tap instead moves to the speaking view.
        studentBeforeSpeak.startCountdown {
            onRecordCountdownEnd()
        }
    }

    /**
     * 点击录音按钮
     */
    private fun onRecordClicked(question: AiTeachBean.SegmentationListBean.QuestionBean) {
        // Switches to the recording view for this question and reports the confirming click.
        showStudentSpeaking(question)
        AnalyticsReporter.clickBtn(moduleName, "点击开始朗读", "确定")
    }

    /**
     * 录音倒计时结束（取消录音）
     */
    private fun onRecordCountdownEnd() {
        // 倒计时结束：清除录音点击，进入下一题
        studentBeforeSpeak.setRecordClickListener(null)
        // The record button is cleared before moving on so a late tap cannot start recording for a
        // question that has already passed.
        showNextQuestion()
        AnalyticsReporter.clickBtn(moduleName, "点击开始朗读", "取消")
    }

    /**
     * 请选择音频播放完成：记录提示文本，播放题目音频
     */
    private fun onPleaseSelectFinished(
        question: AiTeachBean.SegmentationListBean.QuestionBean,
        view: StudentChoiceView,
        dur11: Long
    ) {
        // Logs the prompt clip and then plays the question's own clip, which leads to
        // onChoiceQuestionAudioFinished.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1, teachBean?.interactText?.pleaseSelect?.text, dur11
            )
        )
        AudioPlayer.playNewAudio(
            question.questionAudioUrl,
            onEnd = { dur12 ->
                onChoiceQuestionAudioFinished(question, view, dur12)
            })
    }

    /**
     * 选择题题目音频播放完成：记录题文，注册正确/错误回调
     */
    private fun onChoiceQuestionAudioFinished(
        question: AiTeachBean.SegmentationListBean.QuestionBean,
        view: StudentChoiceView,
        dur12: Long
    ) {
        // The answer listeners are registered only here, after both the prompt and the question
        // clip have ended.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1, question.srcQuestionText, dur12
            )
        )
        // A right answer plays the selectRight clip; a wrong one plays the explanation and then
        // selectWrong. Both paths end in showNextQuestion.
        view.setListener(
            { text ->

                onChoiceAnswerCorrect(view, question, text)
            },
            { text ->

                onChoiceAnswerWrong(view, question, text)
            })
    }

    /**
     * 选择正确：记录学生选择项，播放"选对啦"音频
     */
    private fun onChoiceAnswerCorrect(
        view: StudentChoiceView,
        question: AiTeachBean.SegmentationListBean.QuestionBean,
        text: String?
    ) {
        // Logs the chosen option as a type 2 entry with zero duration, then clears the listeners
        // so further taps are not logged again.
        currPageRecordList.add(AiTeachRecordListBean(2, 1, text, 0))
        view.setListener(null, null)
        AudioPlayer.playNewAudio(
            teachBean?.interactText?.selectRight?.audioUrl,
            onEnd = { dur13 ->
                onSelectRightFinished(dur13)
            })
        // The analytics payload is a JSON string with the question text as title and the chosen
        // option as content.
        val obj = JSONObject()
        obj.put("title", question.text)
        obj.put("content", text)
        AnalyticsReporter.clickListItem(moduleName, "选择题", "正确", null, obj.toJSONString())
    }

    /**
     * 选对啦播放完成：记录，进入下一题
     */
    private fun onSelectRightFinished(dur13: Long) {
        // Logs the selectRight clip and then moves to the next question of the segment.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                teachBean?.interactText?.selectRight?.text, dur13
            )
        )
        showNextQuestion()
    }

    /**
     * 选择错误：记录学生选择项，播放题目解析音频
     */
    private fun onChoiceAnswerWrong(
        view: StudentChoiceView,
        question: AiTeachBean.SegmentationListBean.QuestionBean,
        text: String?
    ) {
        // Same type 2 entry as the correct branch, so both outcomes count as one interaction in
        // postRecord.
        currPageRecordList.add(AiTeachRecordListBean(2, 1, text, 0))
        view.setListener(null, null)
        AudioPlayer.playNewAudio(
            question.explainAudioUrl,
            onEnd = { dur14 ->
                onExplainFinished(question, dur14)
            })
        // Carries the same title and content fields as the payload in the correct branch.
        val obj = JsonObject()
        obj.addProperty("title", question.text)
        obj.addProperty("content", text)
        AnalyticsReporter.clickListItem(moduleName, "选择题", "错误", null, obj.toString())
    }

    /**
     * 题目解析播放完成：记录解析文本，播放"选错啦"音频
     */
    private fun onExplainFinished(
        question: AiTeachBean.SegmentationListBean.QuestionBean,
        dur14: Long
    ) {
        // Logs the explaintion text with the duration of the explanation clip.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1, question.explaintion, dur14
            )
        )
        // The selectWrong clip plays only after the explanation has finished.
        AudioPlayer.playNewAudio(
            teachBean?.interactText?.selectWrong?.audioUrl,
            onEnd = { dur15 ->
                onSelectWrongFinished(dur15)
            })
    }

    /**
     * 选错啦播放完成：记录，进入下一题
     */
    private fun onSelectWrongFinished(dur15: Long) {
        // Logs the selectWrong clip and then moves to the next question of the segment.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                teachBean?.interactText?.selectWrong?.text, dur15
            )
        )
        showNextQuestion()
    }

    //============ 学生：自由互动（是否要发言） ============

    // studentYesNo.startCountdown 超时回调
    private fun onYesNoTimeout() {
        // 记录学生选择"不发言"
        currPageRecordList.add(AiTeachRecordListBean(2, 1, "No", 0))
        // A timeout counts as a "No" answer, and the teacher view returns before the closing or
        // transition clip plays.
        showTeacherSpeak()
        // 如果teachbean的页数等于总页数
        if (teachBean!!.curPage == teachBean!!.totalPage) {
            // On the last page the class-end clip leads to finishLesson; on other pages the
            // no-sound clip leads to loadNextPage.
            AudioPlayer.playNewAudio(
                teachBean?.interactText?.classEnd?.audioUrl,
                onEnd = { dur26 ->
                    onClassEndAudioFinished(dur26)
                })
        } else {
            AudioPlayer.playNewAudio(
                teachBean?.interactText?.interactNoSound?.audioUrl,
                onEnd = { dur27 ->
                    onPageSwitchAudioFinished(dur27)
                })
        }
    }

    /**
     * 课程结束音频播放完成
     */
    private fun onClassEndAudioFinished(dur26: Long) {
        // Logs the class-end clip and then posts the record and opens the report.
        currPageRecordList.add(
            AiTeachRecordListBean(1, 1,
                teachBean?.interactText?.classEnd?.text, dur26)
        )
        finishLesson()
    }

    /**
     * 页切换音频播放完成
     */
    private fun onPageSwitchAudioFinished(dur27: Long) {
        // Logs the no-sound clip and then moves on to the next page.
        currPageRecordList.add(
            AiTeachRecordListBean(1,1,
                teachBean?.interactText?.interactNoSound?.text, dur27)
        )
        loadNextPage()

    }

    /**
     * Choosing to speak opens the free-speaking recorder.
     */
    private fun onYesClicked() {
        showStudentFreeSpeaking()
    }

    /**
     * Unlike the timeout, a non-last page here loads the next page at once, without playing a
     * transition clip.
     */
    private fun onNoClicked() {
        // 记录学生选择"No"
        currPageRecordList.add(AiTeachRecordListBean(2, 1, "No", 0L))
        // 取消评测
        studentSpeaking.evaluateCancel()
        // 当前页数=总页数的话->播放课程结束，结束本节课程
        if (teachBean!!.curPage == teachBean!!.totalPage) {
            // The teacher view is shown before the class-end clip so the controls come back during
            // it.
            showTeacherSpeak()
            // 播放课程结束音效
            AudioPlayer.playNewAudio(
                teachBean?.interactText?.classEnd?.audioUrl,
                onEnd = { dur28 ->
                    onClassEndNoAnswerFinished(dur28)
                })

        } else {
            loadNextPage()
        }
    }

    /**
     * 课程结束音频播放完成（在"否"按钮点击中）
     */
    private fun onClassEndNoAnswerFinished(dur28: Long) {
        // Same record and finish as the other class-end handlers; only the caller differs.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                teachBean?.interactText?.classEnd?.text, dur28
            )
        )
        finishLesson()
    }

    /**
     * 课程结束音频播放完成
     */
    private fun onClassEndPageFinished(dur30: Long) {
        // Class-end handler reached from advanceSegment when free dialogue is not needed.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                teachBean?.interactText?.classEnd?.text, dur30
            )
        )
        finishLesson()
    }

    /**
     * 自由互动提示音频完成
     */
    private fun onFreeInteractTipFinished(bean: AiTeachBean, dur29: Long) {
        // Uses the bean passed in by advanceSegment rather than reading teachBean again.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                bean.interactText?.freeInteractTip?.text, dur29
            )
        )
        // The yes/no choice appears only after the free-interaction tip clip has finished.
        showStudentYesNo()
    }

    /**
     * 课程结束音频完成
     */
    private fun onClassEndSwitchFinished(dur: Long) {
        // Class-end handler reached from advanceSegmentSimple.
        currPageRecordList.add(
            AiTeachRecordListBean(
                1, 1,
                teachBean?.interactText?.classEnd?.text, dur
            )
        )
        finishLesson()
    }

    /**
     * 重启Activity
     */
    private fun restartActivity() {
        // Dismisses the load dialog that loadNextPage showed, then starts this activity again; the
        // zero transition makes the page change look in place.
        getLoadDialog().dismiss()
        startActivity(Intent(this, AiTeachActivity::class.java))
        overridePendingTransition(0, 0)
    }

    /**
     * 网络错误音效完成
     */
    private fun onNetworkErrorAudioFinished(dur32: Long) {
        // After the network error clip, the lesson carries on with the next page.
        loadNextPage()
    }

    /**
     * 自由说：结果回调
     */
    private fun onFreeSpeakResult(data: FreeSpeakBean) {
        // There are three outcomes: an unknown language type plays a correction clip and records
        // again; switchNext ends the lesson or moves to the next page; anything else has
        // radioContent spoken as the teacher's reply.
        if (data.langType == "unknow") {
            showTeacherSpeak()
            AudioPlayer.playNewAudio(
                teachBean?.interactText?.correctLanguage?.audioUrl,
                onEnd = { dur24 ->
                    onCorrectLanguageAudioFinished(dur24)
                })
        } else if (data.switchNext) {
            // 当前页数=总页数的话->播放课程结束，结束本节课程
            showTeacherSpeak()
            // Same last-page check as the other end points: the class-end clip plays only when
            // curPage equals totalPage.
            if (teachBean!!.curPage == teachBean!!.totalPage) {
                AudioPlayer.playNewAudio(
                    teachBean?.interactText?.classEnd?.audioUrl,
                    onEnd = { dur25 -> onClassEndFreeFinished(dur25) })
            } else {
                AudioPlayer.playNewAudio(
                    teachBean?.interactText?.enterNextRadio?.audioUrl,
                    onEnd = { dur5 -> onEnterNextRadioFinished(dur5) })
            }
        } else {
            // The reply text goes into TtsParam together with the page id and two values from
            // CfgInstance.cfg.
            val ttsParam = TtsParam().apply {
                page_id = teachBean?.pageId
                text = data.radioContent
                gak = CfgInstance.cfg.gak
                g_url = CfgInstance.cfg.gUrl
                lesson_source_type = "ordinary"
            }
            // TeacherSpeakCallbacks receives this activity and the result, so the rest of the
            // reply flow continues there.
            SpeechClient.instance.createSpeech(ttsParam, TeacherSpeakCallbacks(this, data))
        }
    }

    /**
     * 打开学习报告页
     */
    private fun openStudyReport() {
        // Dismisses the dialog shown by finishLesson, opens the report for lessonId and closes the
        // lesson screen.
        getLoadDialog().dismiss()
        // The report URL is built only from lessonId.
        WebActivity.launch(this, ApiConstants.getStudyReportUrl(lessonId))
        finish()
    }

    /**
     * 纠正语种音效播放完成（切换到说话状态）
     */
    private fun onCorrectLanguageAudioFinished(dur24: Long) {
        // 记录纠正语种提示
        currPageRecordList.add(AiTeachRecordListBean(1, 1, teachBean?.interactText?.correctLanguage?.text, dur24))
        // 切换到录音状态
        showStudentFreeSpeaking()
    }

    /**
     * 课程结束音频播放完成（自由说）
     */
    private fun onClassEndFreeFinished(dur25: Long) {
        // Logs the class-end clip and then finishes the lesson.
        currPageRecordList.add(AiTeachRecordListBean(1, 1, teachBean?.interactText?.classEnd?.text, dur25))
        finishLesson()
    }

    /**
     * 进入下一页提示音频播放完成
     */
    private fun onEnterNextRadioFinished(dur5: Long) {
        // 记录进入下一页提示
        currPageRecordList.add(AiTeachRecordListBean(1, 1, teachBean?.interactText?.enterNextRadio?.text, dur5))
        // 加载下一页
        loadNextPage()
    }

    /**
     * 自由说：错误回调（网络错误音效）
     */
    private fun onFreeSpeakError(s: String?) {
        // 播放网络错误音效
        AudioPlayer.playNewAudio(
            teachBean?.interactText?.networkErrRadio?.audioUrl,
            onEnd = { durNetworkError ->
                onNetworkErrorAudioEnd(durNetworkError)
            })
    }

    /**
     * 网络错误音效播放完成：加载下一页
     */
    private fun onNetworkErrorAudioEnd(durNetworkError: Long) {
        // After the network error clip from onFreeSpeakError, the lesson moves on to the next
        // page.
        loadNextPage()
    }

    /**
     * The page record is posted first, and the restart runs only from the success callback.
     */
    fun loadNextPage() {
        getLoadDialog().show()
        postRecord { restartActivity() }
    }

    /**
     * 上报本页学习记录，完成后执行 success
     */
    fun postRecord(success: () -> Unit) {
        // Example: 90,000 ms on a page gives 1.5 minutes, and the study_time below is ceil(1.5) =
        // 2; a page left at once gives 0.
        currPageDuration = System.currentTimeMillis() - currPageStartTime
        // 统计学生互动次数
        var interactCount = 0
        // Only type 2 entries count as interactions: chosen options, "No" answers and uploaded
        // recordings.
        for (record in currPageRecordList) {
            if (record.type == 2) {
                interactCount++
            }
        }
        // The cover URL and the whole page log go into the record payload.
        val recordBean = AiTeachRecordBean()
        recordBean.coverUrl = teachBean?.pageCoverUrl
        recordBean.list = currPageRecordList
        // lesson_page falls back to 1 when no page has loaded, so the payload always holds a page
        // number.
        getViewModel()?.postRecord(
            this,
            mutableMapOf(
                "lesson_id" to lessonId,
                "lesson_page" to (teachBean?.curPage ?: 1),
                "class_log" to recordBean,
                "study_time" to Math.ceil(currPageDuration / 1000.0 / 60.0).toInt(),
                "interact_time" to interactCount
            ),
            success
        )
    }

    /**
     * Missing input plays the network error clip and skips to the next page without calling the
     * view model. A failed request plays the same clip through onFreeSpeakError, which ends in
     * onNetworkErrorAudioEnd.
     */
    fun requestFreeSpeak(url: String?, text: String?) {
        if (url.isNullOrEmpty() || text.isNullOrEmpty()) {
            AudioPlayer.playNewAudio(
                teachBean?.interactText?.networkErrRadio?.audioUrl,
                onEnd = { dur31 ->
                    onNetworkErrorAudioFinished(dur31)
                }
            )
            return
        }
        // The result and error lambdas route to onFreeSpeakResult and onFreeSpeakError.
        getViewModel()?.getFreeSpeak(this,
            url, text, teachBean?.pageId,
            { onFreeSpeakResult(it) },
            { onFreeSpeakError(it) })
    }

    //============ 课程结束阶段 ============


    fun finishLesson() {
        // Same post-then-continue pattern as loadNextPage, except that success opens the study
        // report.
        getLoadDialog().show()
        postRecord {
            openStudyReport()
        }
    }

    /**
     * Releases the recorder view and the player, which are accessed without an instance here.
     */
    override fun onDestroy() {
        super.onDestroy()
        studentSpeaking.destroy()
        AudioPlayer.stopAndRelease()
    }

    /**
     * Reports an exposure of this module each time the screen comes to the front.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsReporter.expose(moduleName)
    }

    /**
     * Leaving the screen pauses playback and shows the overlay, so the user must press play to
     * continue, and a later quit-dialog cancel will not resume on its own.
     */
    override fun onStop() {
        super.onStop()
        layoutPausePortrait.visibility = View.VISIBLE
        layoutPauseLand.visibility = View.VISIBLE
        AudioPlayer.pause()
        teacherSpeak.stop()
    }
    //============ 展示阶段 ============

    /**
     * 展示老师讲课状态
     */
    fun showTeacherSpeak() {
        // This is the only place that turns the controls back on, so every student step stays
        // locked until the flow returns to the teacher.
        setControlsEnabled(true)
        // 隐藏分段文本
        tvSegmentText.visibility = View.GONE
        tvSegmentTextLand.visibility = View.GONE
        hideAllStatus()
        teacherSpeak.visibility = View.VISIBLE
    }

    /**
     * Each show method calls this before making its own view visible, so only the chosen status
     * view remains on screen.
     */
    fun hideAllStatus() {
        teacherSpeak.visibility = View.GONE
        studentBeforeSpeak.visibility = View.GONE
        studentSpeaking.visibility = View.GONE
        studentChoice.visibility = View.GONE
        studentScoreLoading.visibility = View.GONE
        studentYesNo.visibility = View.GONE
    }


    /**
     * The countdown's timeout and the yes and no buttons lead to onYesNoTimeout, onYesClicked and
     * onNoClicked.
     */
    fun showStudentYesNo() {
        setControlsEnabled(false)
        tvSegmentText.visibility = View.GONE
        tvSegmentTextLand.visibility = View.GONE
        studentYesNo.startCountdown { onYesNoTimeout() }
        studentYesNo.setButtonClickListener(
            { onYesClicked() },
            { onNoClicked() },
        )
        hideAllStatus()
        studentYesNo.visibility = View.VISIBLE
    }

    /**
     * Shows the score-loading view with no pinyin and the segment text hidden.
     */
    fun showStudentFreeLoading() {
        setControlsEnabled(false)
        tvSegmentText.visibility = View.GONE
        tvSegmentTextLand.visibility = View.GONE


        studentScoreLoading.setPinyin(null)
        hideAllStatus()
        studentScoreLoading.visibility = View.VISIBLE
    }

    /**
     * postTime marks when this recording step began and is handed to FreeTalkSpeechListener.
     */
    fun showStudentFreeSpeaking() {
        val postTime = System.currentTimeMillis()

        // Each call makes a fresh flag, so a listener from an earlier recording does not share it
        // with this one.
        val isCanceled = Ref.BooleanRef()
        setControlsEnabled(false)
        tvSegmentText.visibility = View.GONE
        tvSegmentTextLand.visibility = View.GONE
        studentSpeaking.setPinyin(null)
        studentSpeaking.setOnSoundRecordListener(
            FreeTalkSpeechListener(
                studentSpeaking,
                this, isCanceled, postTime
            )
        )
        // Passes a fixed text, whereas showStudentSpeaking passes the question's
        // replaceQuestionText.
        studentSpeaking.initSoundRecord("占位")
        hideAllStatus()
        studentSpeaking.visibility = View.VISIBLE
    }

    /**
     * Shows the evaluating state for the question just recorded, looked up from the current
     * indexes.
     */
    fun showStudentScoreLoading() {
        setControlsEnabled(false)
        tvSegmentText.visibility = View.GONE
        tvSegmentTextLand.visibility = View.GONE

        val segbean = teachBean ?: return
        // After the segment index has moved past the end, the last segment is used; example:
        // segmentIndex 3 with three segments gives null from getOrNull, so lastOrNull picks
        // segment 2.
        val segment =
            segbean.segmentationList.getOrNull(segmentIndex) ?: segbean.segmentationList.lastOrNull()
                ?: return
        // Because questionIndex is one past the shown question, the entry before it is looked up.
        // Past the end, it falls back to the last question, and with no questions it returns.
        val question =
            segment.question.getOrNull(questionIndex - 1)
                ?: segment.question.lastOrNull() ?: return
        studentScoreLoading.setPinyin(question.qSplitText)
        studentScoreLoading.setTexts(segbean.classText?.evaluateTip)
        hideAllStatus()
        studentScoreLoading.visibility = View.VISIBLE
    }

    /**
     * Same setup as showStudentFreeSpeaking, but with the question's pinyin and
     * StudentSpeechListener, which also receives the question.
     */
    fun showStudentSpeaking(question: AiTeachBean.SegmentationListBean.QuestionBean) {
        val postTime = System.currentTimeMillis()

        // A new cancel flag for each recording, shared only with this recording's listener.
        val isCanceled = Ref.BooleanRef()
        setControlsEnabled(false)
        tvSegmentText.visibility = View.GONE
        tvSegmentTextLand.visibility = View.GONE
        studentSpeaking.setPinyin(question.qSplitText)
        studentSpeaking.setOnSoundRecordListener(
            StudentSpeechListener(
                studentSpeaking,
                this,
                question, isCanceled, postTime
            )
        )
        studentSpeaking.initSoundRecord(question.replaceQuestionText)
        hideAllStatus()
        studentSpeaking.visibility = View.VISIBLE
    }

    /**
     * Turns the uploader's callbacks into one suspending result; on success the recording is
     * logged as a type 2 entry with its URL and the duration read from b, and then the URL is
     * returned.
     */
    suspend fun suspendTosUploadAudio(b: String): String = suspendCancellableCoroutine { continuation ->
        TosUploader.uploadAudio(b, { url: String ->
            // 记录录音
            currPageRecordList.add(
                AiTeachRecordListBean(
                    2,
                    2, url,
                    AudioDurationReader.getAudioDuration(b)
                )
            )
            // 在成功回调中恢复协程，并传递结果
            continuation.resume(url)
        }, ContinuationFailureHandler(continuation))
    }

    /**
     * Turns the speech-to-text callback into a suspending call, with StringResultCallback resuming
     * the coroutine with the text.
     */
    suspend fun suspendAudio2Text(filePath: String): String? = suspendCancellableCoroutine { continuation ->
        // 调用语音转文本
        SpeechClient.instance.audio2Text(
            filePath,
            StringResultCallback(continuation)
        )
    }

    /**
     * 从头开始：isInitSegmentIndex=true表示首次进入本页，需要重置 index
     */
    fun advanceSegmentSimple(isInitSegmentIndex: Boolean) {
        // Simple-mode sibling of advanceSegment without the free-dialogue stage: after the last
        // segment the lesson either ends or moves on. Example: with two segments, entry gives 0,
        // the next call gives 1, and the next gives 2 > lastIndex 1.
        val bean = teachBean ?: return
        val segList = bean.segmentationList
        // A page with no segments is skipped straight to the next page.
        if (segList.isNullOrEmpty()) {
            loadNextPage()
            return
        }
        // On first entry to a page, both indexes are reset. Later calls move to the next
        // segment and restart its questions.
        if (isInitSegmentIndex) {
            segmentIndex = 0
            questionIndex = 0
        } else {
            segmentIndex++
            questionIndex = 0
        }
        // 已播完所有段落
        if (segmentIndex > segList.lastIndex) {
            // 当前页面页数=总页数，播报课程结束，结束互动
            if (bean.curPage == teachBean?.totalPage) {
                // The teacher view and the controls come back before the class-end clip plays.
                showTeacherSpeak()
                AudioPlayer.playNewAudio(
                    teachBean?.interactText?.classEnd?.audioUrl,
                    onEnd = { dur21 ->
                        onClassEndSwitchFinished(dur21)
                    })
            } else {
                loadNextPage()
            }
            return
        }
        // Within range, each segment starts with the teacher view and its prologue.
        val segbean = bean.segmentationList[segmentIndex]
        showTeacherSpeak()
        playPrologue(segbean)
    }

    /**
     * The prologue's end handler decides between the knowledge clips and the next page.
     */
    fun playPrologue(segbean: AiTeachBean.SegmentationListBean) {
        AudioPlayer.playNewAudio(
            segbean.prologueAudioUrl,
            onEnd = { dur6 ->
                onPrologueAudioFinished(segbean, dur6)
            })
    }

    /**
     * Shared by page entry (true) and the end of each segment (false); the index rules match
     * advanceSegmentSimple.
     */
    fun advanceSegment(isInitSegmentIndex: Boolean) {
        val bean = teachBean ?: return
        val segList = bean.segmentationList
        // A page with no segments is skipped straight to the next page.
        if (segList.isNullOrEmpty()) {
            loadNextPage()
            return
        }
        // Entry resets both indexes, and later calls step to the next segment with its questions
        // from the start.
        if (isInitSegmentIndex) {
            segmentIndex = 0
            questionIndex = 0
        } else {
            segmentIndex++
            questionIndex = 0
        }

        // 已播完所有段落
        if (segmentIndex > segList.lastIndex) {
            // 需要自由互动 -> 自由互动阶段
            if (bean.needFreeDialogue == true) {
                // needFreeDialogue takes priority, even on the last page; a null value is treated
                // like false.
                showTeacherSpeak()
                AudioPlayer.playNewAudio(
                    bean.interactText?.freeInteractTip?.audioUrl,
                    onEnd = { dur9 ->
                        onFreeInteractTipFinished(bean, dur9)
                    })
                return
            }
            // The class-end clip plays only on the last page; other pages post their record and
            // load the next.
            if (teachBean?.curPage == teachBean?.totalPage) {
                // 当前页面页数=总页数，播报课程结束，不提示互动
                showTeacherSpeak()
                AudioPlayer.playNewAudio(
                    bean.interactText?.classEnd?.audioUrl,
                    onEnd = { dur10 ->
                        onClassEndPageFinished(dur10)
                    })
            } else {
                loadNextPage()
            }
            return
        }

        // Any index within range starts that segment's prologue with the teacher view shown.
        showTeacherSpeak()
        playPrologue(bean.segmentationList[segmentIndex])
    }


    /**
     * Sets the mode buttons, close, next and pause in both layouts together; the play buttons are
     * left alone, so a paused lesson can always be resumed.
     */
    fun setControlsEnabled(bool: Boolean) {
        if (bool) {
            tvMode.setTextColor(Color.parseColor("#005EFF"))
            tvModeLand.setTextColor(Color.parseColor("#005EFF"))
            tvMode.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_switch_mode_enable,
                0
            )
            tvModeLand.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_switch_mode_enable,
                0
            )
            tvMode.isEnabled = true
            tvModeLand.isEnabled = true
        } else {
            tvMode.setTextColor(Color.parseColor("#CCCCCC"))
            tvModeLand.setTextColor(Color.parseColor("#CCCCCC"))
            tvMode.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_switch_mode_disable,
                0
            )
            tvModeLand.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_switch_mode_disable,
                0
            )

            tvMode.isEnabled = false
            tvModeLand.isEnabled = false
        }
        // Disabled buttons are dimmed to 30% opacity and also stop taking clicks.
        ivClose.alpha = if (bool) 1f else .3f
        ivCloseLand.alpha = if (bool) 1f else .3f
        ivClose.isEnabled = bool
        ivCloseLand.isEnabled = bool
        ivNext.alpha = if (bool) 1f else .3f
        ivNextLand.alpha = if (bool) 1f else .3f
        ivNext.isEnabled = bool
        ivNextLand.isEnabled = bool
        ivPause.alpha = if (bool) 1f else .3f
        ivPauseLand.alpha = if (bool) 1f else .3f
        ivPause.isEnabled = bool
        ivPauseLand.isEnabled = bool

    }


}
