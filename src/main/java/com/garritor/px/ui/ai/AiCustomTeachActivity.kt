/*
 * Runs one page of a custom AI teaching lesson: it fetches the page from the view model, shows the
 * page's main media according to mtype, and then steps through the page's teachAction list one
 * entry at a time. advanceToNextAction is the hub; each action's audio, animation, button or
 * recording callback calls it again, and action 5 hands control to advanceToNextQuestion, which
 * returns to the hub when the page's questions run out. While a page plays, currentBean,
 * actionIndex, questionIndex and currPageRecordList hold the shared state, and the record list is
 * submitted when the actions run out. finishPageFlow then opens a feedback or end screen or starts
 * this activity again, and onNewIntent, when the running instance receives that intent, loads the
 * next page. An optional front-camera poll can insert TTS speech between actions.
 */
package com.garritor.px.ui.ai

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.TextDelegate
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.data.AiCustomTeachRecordBean
import com.garritor.px.data.AiTeachRecordListBean
import com.garritor.px.data.BreakPinyinBean
import com.garritor.px.data.CfgBean
import com.garritor.px.data.CfgInstance
import com.garritor.px.data.TeachParams
import com.garritor.px.data.TlExplainBean
import com.garritor.px.databinding.ActivityAiCustomTeachBinding
import com.garritor.px.databinding.ItemMultiTlBinding
import com.garritor.px.ui.camera.CameraAiHelper
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioDurationReader
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.AudioReporter
import com.garritor.px.utils.ConfigLoader
import com.garritor.px.utils.LanguageUtils
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.preDownloadAudios
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.showToast
import com.garritor.px.utils.withLanguage
import com.garritor.px.view.StudentScoreLoadingViewV3
import com.garritor.px.view.StudentSpeekingViewV3
import com.garritor.px.view.WebViewPool
import com.garritor.px.view.techmedia.MediaPinyinGridView
import com.garritor.px.view.techmedia.MediaPinyinView
import com.garritor.px.view.techmedia.MediaTextView
import com.garritor.px.view.techmedia.MediaVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import dialog.CommonDialog
import org.json.JSONObject
import org.libpag.PAGFile
import listener.SoundRecordListener
import timbre.TimbreManager
import app.tts.TtsCallback
import app.tts.TtsStreamSession as TtsClient
import app.tts.ConnectionPool2 as TtsPool
import app.viewmodel.CustomTeachViewModel as AiCustomTeachViewModel
import java.io.Serializable
import kotlin.math.ceil

/**
 * Screen bound to ActivityAiCustomTeachBinding and the custom teach view model. initView sets up
 * playback, config and the hidden layout, initData fetches a page, and showPage reveals the layout
 * and starts the action sequence.
 */
class AiCustomTeachActivity : BaseVMActivity<ActivityAiCustomTeachBinding, AiCustomTeachViewModel>() {

    //写汉字
    var isHanziWriteAgain = false

    //摄像头
    private var cameraHandler: Handler? = null
    /**
     * Poll task that startCameraPreview posts on cameraHandler. Both are assigned there together,
     * so stopCameraPolling can hand this task to removeCallbacks whenever the handler exists.
     */
    private var cameraRunnable: Runnable? = null
    /**
     * Set by initCamera once the CameraX provider future resolves, and cleared by stopCamera after
     * unbinding.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null

    /**
     * Filled from the view model config callback in initView, falling back to 20 when the config
     * or its expStudy is null.
     */
    private var expStudy = 0
    /**
     * Latest text returned by the camera AI poll, overwritten on each poll. advanceToNextAction
     * speaks it through TTS and clears it before moving on, but only while the camera button is
     * selected.
     */
    private var tempText: String? = null
    /**
     * Set in onResume so that reportStudyDuration, called from onPause, measures one visible
     * session.
     */
    private var resumeTime = 0L
    /**
     * Page number shown before the current page. showPage passes it to the progress bar together
     * with the new page, then stores the new page here.
     */
    private var lastProgress = 0
    /**
     * Created in initView with a size of 2 and started with the chosen timbre. playTtsText
     * acquires sessions from it, and onDestroy stops it.
     */
    private lateinit var ttsPool: TtsPool
    private var currentTts: TtsClient? = null
    /**
     * Single WebView taken from WebViewPool in initHanziWebView and moved between flMedia and the
     * writing overlay. Every show method detaches it first, because a view can have only one
     * parent.
     */
    private lateinit var mediaWebView: WebView

    /**
     * Preloaded by loadQuestionCompositions. While either is still null, playQuestionAnim loads
     * the asset by file name instead.
     */
    private var okComposition: LottieComposition? = null
    private var noComposition: LottieComposition? = null
    /**
     * Listener of the feedback animation now playing. playQuestionAnim removes it before starting
     * another, so an interrupted animation does not run the old onEnd.
     */
    private var currentAnimListener: AnimatorListenerAdapter? = null

    /**
     * Camera config from ConfigLoader. Its vitp is passed to CameraAiHelper on every poll, and it
     * is null until the loader calls back.
     */
    private var cfgBean: CfgBean? = null//摄像头配置
    /**
     * Page now being taught. Most show methods read mcontent from it and several use !!, so they
     * require showPage to have run first.
     */
    private var currentBean: AiCustomTeachBean? = null
    /**
     * Index of the next entry in currentBean.questions. Action 5 resets it to 0, and
     * advanceToNextQuestion increments it after picking a question.
     */
    private var questionIndex = 0
    /**
     * Recording attempts on the current reading question. advanceToNextQuestion resets it to 0 and
     * each scored result adds 1, so a value of 1 marks the first attempt, which may still be
     * retried.
     */
    var studentSpeakCount = 0

    /** 单页教学记录时长 */
    var currPageStartTime = 0L
    /**
     * Milliseconds since currPageStartTime. submitRecordLog computes it and reports it rounded up
     * to whole minutes.
     */
    var currPageDuration = 0L

    /**
     * Passed to animateOptionLayout as the slide direction, and cleared to false after each page
     * is shown.
     */
    var isPrePage = false

    /**
     * Page name passed to every AnalyticsReporter call on this screen.
     */
    private val pageName = "定制课程教学"

    /**
     * Actions of the current page in play order, replaced in showPage. A page without actions
     * gives an empty list, which makes the first advance finish the page.
     */
    private var teachActions: List<AiCustomTeachBean.TeachAction> = emptyList()
    /**
     * Starts at -1 and is set from the loaded page in showPage. onNewIntent increments it before
     * initData requests the page after it.
     */
    private var currPage = -1

    /**
     * Optional timbre id from the launching intent, empty when absent. In that case initView uses
     * TimbreManager's timbre for TTS. The teacher scene animations use this id only when a
     * language extra is also present.
     */
    val extra_timbreId: String by lazy { intent.getStringExtra("KEY_TIMBRE_ID") ?: "" }
    /**
     * Optional language code, empty when absent. It selects localized strings through withLanguage
     * and sets the language sent with the config and page requests.
     */
    val extra_lang: String by lazy { intent.getStringExtra("KEY_LANG") ?: "" }
    /**
     * Unit and plan ids from the intent. They are sent when fetching the first page and copied
     * into the TeachParams for the next screens.
     */
    val unitId: String by lazy { intent.getStringExtra("unitId") ?: "" }
    val planId: String by lazy { intent.getStringExtra("planId") ?: "" }

    /**
     * Index of the action now running. It is -1 before the first action, so the pre-increment in
     * advanceToNextAction yields 0.
     */
    var actionIndex = -1
    /**
     * Log of the page's teacher audio, student recordings and answers. initData clears it and
     * submitRecordLog sends it, counting entries of type 2 as interactions.
     */
    var currPageRecordList: MutableList<AiTeachRecordListBean> = mutableListOf()

    /**
     * True only until the first onNewIntent; showPage skips the slide-in on the first page.
     */
    var isFirstEnter = true
    /**
     * When true, initData fetches the starting page by plan and unit. After that first load it is
     * false, and pages are fetched by lesson and currPage. finishPageFlow sets it back to true
     * when a last page leads neither to feedback nor to the end screen, so the relaunch starts
     * over.
     */
    var isNewPage = true
    /**
     * Allows one retry after a failed shadow reading. It is cleared when the retry is offered, and
     * set back to true once the retry is used, skipped or fails to play.
     */
    var isNeedReShadowSpeak = true

    /**
     * Lazily created full-size image view for mtype 2. FIT_XY stretches the picture to the media
     * area without keeping its aspect ratio.
     */
    val mediaImageView: ImageView by lazy {
        ImageView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Lazily created text view for mtype 1, filled from mcontent.
     */
    val mediaTextView: MediaTextView by lazy {
        MediaTextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Lazily created pinyin text view for mtype 6.
     */
    val mediaPinyinView: MediaPinyinView by lazy {
        MediaPinyinView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Receives the two completion broadcasts that the writing and stroke-animation pages send
     * through LocalBroadcastManager. A first writing completion turns on isHanziWriteAgain,
     * changes the title and plays the success animation; 1300 ms later it runs the writing
     * exercise again on a white background. A second completion shows the character outline and
     * advances. An animation completion advances at once.
     */
    val hanziWriteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.ui.ACTION_HANZI_WRITE_COMPLETE") {
                // showWritingPractice resets isHanziWriteAgain to false, so each writing action
                // needs exactly two completions.
                if (isHanziWriteAgain) {
                    showOutlineWebView()
                    advanceToNextAction()
                } else {
                    isHanziWriteAgain = true
                    binding.tvWriteTitle.setText(
                        this@AiCustomTeachActivity.withLanguage(extra_lang).getString(R.string.text_gdplzx)
                    )
                    playRightFeedback()
                    // The check inside the delayed block keeps the WebView from being used if the
                    // screen closed during the 1300 ms wait.
                    postDelayed({
                        if (!isDestroyed && !isFinishing) {
                            mediaWebView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                            // JSONObject.quote wraps mcontent as an escaped JavaScript string
                            // literal, so quotes or backslashes in it cannot break the call.
                            mediaWebView.evaluateJavascript(
                                "writeHanzi(${JSONObject.quote(currentBean!!.mcontent.toString())});", null
                            )
                        }
                    }, 1300L)
                }
            } else if (intent?.action == "com.ui.ACTION_HANZI_ANIM_COMPLETE") {
                // Sent when the stroke animation started by action 8 ends, which continues the
                // action sequence.
                advanceToNextAction()
            }
        }
    }

    /**
     * Lazily created video player used for mtype 3 and 8 and for action 2.
     */
    val mediaVideoPlayer: MediaVideoPlayer by lazy {
        MediaVideoPlayer(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Lazily created pinyin grid for mtype 7, registered as a lifecycle observer. Its speak toggle
     * works only while flBottom holds a bottom control, so it does nothing between steps.
     */
    val mediaPinyinGridView: MediaPinyinGridView by lazy {
        val view = MediaPinyinGridView(this)
        lifecycle.addObserver(view)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.onSpeakClicklistener = { isChecked ->
            if (binding.flBottom.childCount != 0) {
                // Checking the toggle plays the page's maudio with the speaking animation and the
                // idle teacher scene. Unchecking stops both the animation and the shared
                // AudioPlayer.
                if (isChecked) {
                    view.startAudioAnim()
                    playScene3Anim()
                    AudioPlayer.playNewAudio(currentBean?.maudio, onComplete = {
                        if (!isDestroyed && !isFinishing) {
                            view.stopAudioAnim()
                        }
                    }, onError = {
                        view.stopAudioAnim()
                    })
                    AnalyticsReporter.clickBtn(
                        pageName,
                        elementName = "田字格拼音文本音频",
                        extra = JsonObject().apply {
                            addProperty("value", currentBean?.title)
                        }.toString()
                    )
                } else {
                    view.stopAudioAnim()
                    AudioPlayer.stop()
                }
            }
        }
        view
    }

    /**
     * Recording view reused for every reading attempt. clearBottomViews detaches it, so it can be
     * added to flBottom again.
     */
    val studentSpeekingView: StudentSpeekingViewV3 by lazy {
        StudentSpeekingViewV3(this).also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Loading view that sendSpeak shows while a recording is scored.
     */
    val speakAfterLoadingView: StudentScoreLoadingViewV3 by lazy {
        StudentScoreLoadingViewV3(this).also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Runs before any data is loaded. It starts the TTS pool, prepares the WebView and feedback
     * animations, and loads the config. It also hides the main controls, so nothing is clickable
     * until showPage makes them visible.
     */
    override fun initView() {
        setTranslateStatusBar(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Two sessions; when none is free, playTtsText skips speech and continues at once.
        ttsPool = TtsPool(2)
        ttsPool.start(if (extra_timbreId.isEmpty()) TimbreManager.timbreId() else extra_timbreId, 1.0f)
        // Makes GSYVideoPlayer render MediaCodec output through a texture, set before any player
        // is created.
        GSYVideoType.enableMediaCodecTexture()
        initHanziWebView()
        binding.ivTutorBg.load(TeacherInfoManager.teachImage)
        loadQuestionCompositions()
        binding.ivBack.visibility = View.GONE
        binding.ivCamera.visibility = View.GONE
        binding.clVideoLayout.visibility = View.GONE
        binding.mainLayout.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.shadow.root.visibility = View.GONE
        val lang = if (extra_lang.isNotEmpty()) extra_lang else LanguageUtils.languageCode
        // The page language falls back to the app language; cfgBean stays null until this callback
        // runs.
        ConfigLoader.getEntry(this, mutableMapOf("lang" to lang)) { bean ->
            cfgBean = bean
        }
        // A vite value other than 1 turns the camera feature off. Otherwise the button starts
        // unselected, with the preview hidden until the user enables it.
        if (CfgInstance.cfg.vite != 1) {
            binding.ivCamera.visibility = View.GONE
        } else {
            binding.ivCamera.isSelected = false
            binding.previewView.visibility = View.GONE
        }
        viewModel?.getConfig(this) { bean ->
            expStudy = bean?.expStudy ?: 20
        }
        AnalyticsReporter.expose(pageName)
    }

    /**
     * Only the back and camera buttons are wired here; all other controls are attached as each
     * step is shown.
     */
    override fun initListener() {
        with(ViewClickHelper) {
            binding.ivBack.setOnSingleClickListener {
                showExitDialog()
            }
        }

        // The selected state doubles as the camera-on flag. When it is off, a tap requests
        // permission, binds the camera and starts polling; when it is on, a tap stops polling and
        // the camera.
        binding.ivCamera.setOnClickListener {
            if (!binding.ivCamera.isSelected) {
                PermissionHelper.requestCameraPermission(this) {
                    initCamera {
                        startCameraPreview()
                    }
                    AnalyticsReporter.clickBtn(pageName, "摄像头", "开启")
                }
                // The return keeps the stop branch from running in the same click that requested
                // the camera.
                return@setOnClickListener
            }
            stopCameraPolling()
            stopCamera()
            AnalyticsReporter.clickBtn(pageName, "摄像头", "关闭")
        }
    }

    /**
     * Resets the page timer and the record log. It then fetches either the starting page or the
     * page numbered currPage and hands it to showPage, with the loading dialog shown meanwhile.
     */
    override fun initData() {
        currPageStartTime = System.currentTimeMillis()
        currPageDuration = 0L
        currPageRecordList.clear()
        if (isNewPage) {
            loadDialog.show()
            viewModel?.getCustomAiTech(
                this@AiCustomTeachActivity, planId, unitId, extra_timbreId, extra_lang
            ) { data ->
                data.preDownloadAudios()
                // isNewPage flips only after the first successful load, so later calls fetch by
                // page number.
                loadDialog.dismiss()
                isNewPage = false
                showPage(data)
            }
        } else {
            loadDialog.show()
            // onNewIntent incremented currPage just before this, so the request is for the
            // following page of the same lesson.
            viewModel?.getCustomAiTechNextPage(
                this@AiCustomTeachActivity, currentBean?.lessonId, currPage, extra_timbreId, extra_lang
            ) { data ->
                loadDialog.dismiss()
                showPage(data)
            }
        }
    }

    /**
     * Called when finishPageFlow starts this activity again and the running instance receives the
     * intent. currPage is advanced before initData, so the next page is requested.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isFirstEnter = false
        //跳转下一页，下一页的重进取决于currPage
        currPage++
        initData()
    }

    /**
     * Entry point for each loaded page. It reveals the layout, resets actionIndex and the action
     * list, updates the progress bar, picks the main media by mtype and then starts the actions.
     * The next page is prefetched at the same time.
     */
    fun showPage(data: AiCustomTeachBean) {
        // The fetch callback can arrive after the user has left, so the page is ignored once the
        // activity is closing.
        if (isDestroyed || isFinishing) return
        binding.ivBack.visibility = View.VISIBLE
        binding.ivCamera.visibility = if (CfgInstance.cfg.vite == 1) View.VISIBLE else View.GONE
        binding.clVideoLayout.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.VISIBLE
        binding.shadow.root.visibility = View.VISIBLE

        // Pages after the first slide in from the side chosen by isPrePage.
        if (!isFirstEnter) {
            animateOptionLayout(true, isPrePage)
        }
        isPrePage = false

        currentBean = data
        currPage = data.currPage
        teachActions = data.teachAction ?: emptyList()
        actionIndex = -1

        // Example: moving from page 2 to page 3 of 5 sets max to 5 and calls setProgress(2, 3),
        // then stores 3 for the next page.
        binding.progress.max = data.totalPage
        binding.progress.setProgress(lastProgress, data.currPage)
        lastProgress = data.currPage

        hideMediaExtViews()
        // mtype values 1 to 8 each attach one media view; any other value attaches none and keeps
        // whatever flMedia already holds. Types 4 and 5 use the WebView, and type 8 plays the
        // video muted, looping and at once.
        when (data.mtype) {
            1 -> showTextMedia()
            2 -> showImageMedia()
            3 -> showVideoMedia()
            4 -> showRadicalWebView()
            5 -> showOutlineWebView()
            6 -> showPinyinTextMedia()
            7 -> showPinyinGridMedia()
            8 -> showVideoMedia(true, true)
        }
        //开始按照接口action展示
        advanceToNextAction()

        // 预加载下一页
        loadNextPage()
    }

    /**
     * Exit confirmation. The left button finishes the activity; the right button's handler does
     * nothing.
     */
    private fun showExitDialog() {
        CommonDialog(this).setTitle(
            withLanguage(extra_lang).getString(R.string.text_qwnqdytc)
        ).setLeftBtn(
            withLanguage(extra_lang).getString(R.string.text_rytc)
        ) {
            finish()
        }.setRightBtn(
            withLanguage(extra_lang).getString(R.string.text_jixu)
        ) { }.show()
    }

    /**
     * Rounds the visible time up to whole seconds, so 2.1 s is sent as 3. It is called from
     * onPause and measures from the last onResume.
     */
    fun reportStudyDuration() {
        val second = ceil((System.currentTimeMillis() - resumeTime) / 1000.0).toInt()
        viewModel?.postAddStudyDuration(
            mapOf(
                "pageId" to currentBean?.id,
                "duration" to second,
                "isLastUnitPage" to currentBean?.isLastUnitPage
            )
        )
    }

    /**
     * While a page is shown, back asks for confirmation; before the first page loads, back behaves
     * normally.
     */
    override fun onBackPressed() {
        if (binding.mainLayout.visibility == View.VISIBLE) {
            showExitDialog()
            return
        }
        super.onBackPressed()
    }

    /**
     * Sends the page log: the record list, the media type and content, the study time in whole
     * minutes rounded up, and the count of type 2 entries as interactions. Example: 61 s on the
     * page gives ceil(1.017) = 2 minutes. currPage defaults to 1 when there is no page.
     */
    fun submitRecordLog(success: (() -> Unit)? = null) {
        currPageDuration = System.currentTimeMillis() - currPageStartTime
        var studentSpeakTime = 0
        currPageRecordList.forEach {
            if (it.type == 2) {
                studentSpeakTime++
            }
        }
        val aiCustomTeachRecordBean = AiCustomTeachRecordBean()
        aiCustomTeachRecordBean.mtype = currentBean?.mtype
        aiCustomTeachRecordBean.mcontent = currentBean?.mcontent
        aiCustomTeachRecordBean.list = currPageRecordList
        viewModel?.addLog(
            this@AiCustomTeachActivity, mutableMapOf(
                "pageId" to currentBean?.id,
                "currPage" to (currentBean?.currPage ?: 1),
                "logContent" to aiCustomTeachRecordBean,
                "studyTime" to ceil(currPageDuration / 1000.0 / 60.0).toInt(),
                "interactTime" to studentSpeakTime,
            ), success
        )
    }

    /**
     * Fetches the next page only to pre-download its audio. The result is not kept; showPage later
     * fetches the page again through initData. Past the last page it fetches the starting page
     * instead: for example, currPage 5 of 5 gives next 6, which exceeds 5.
     */
    fun loadNextPage() {
        val next = currPage + 1
        // Requires currentBean to be set; showPage calls this right after assigning it.
        if (next > currentBean!!.totalPage) {
            //已是最后一页时预加载第一页
            viewModel?.getCustomAiTech(
                this@AiCustomTeachActivity, planId, unitId, extra_timbreId, extra_lang
            ) { data ->
                data.preDownloadAudios()
            }
        } else {
            viewModel?.getCustomAiTechNextPage(
                this@AiCustomTeachActivity, currentBean?.lessonId, next, extra_timbreId, extra_lang
            ) { data ->
                data.preDownloadAudios()
            }
        }
    }

    /**
     * Fades and slides the option layout over 300 ms. Showing starts at alpha 0, placed 100 px to
     * the left when fromLeft or to the right otherwise, and slides to 0. Hiding fades out while
     * moving 100 px right when fromLeft or left otherwise. The end action resets translationX and
     * then calls onEnd.
     */
    fun animateOptionLayout(
        isShow: Boolean = true, fromLeft: Boolean = false, onEnd: (() -> Unit)? = null
    ) {
        binding.layoutOption.let { layout ->
            val distance = 100f
            if (isShow) {
                layout.alpha = 0f
                layout.translationX = if (isShow && fromLeft) -distance
                else if (isShow && !fromLeft) distance
                else 0f
            }
            // Cancelling stops a running slide, so its end action and onEnd do not run, and the
            // new animation starts from the current state.
            layout.animate().cancel()
            layout.animate().alpha(if (isShow) 1f else 0f).translationX(
                when {
                    isShow && fromLeft -> 0f
                    isShow && !fromLeft -> 0f
                    !isShow && fromLeft -> distance
                    else -> -distance
                }
            ).setDuration(300)
                .setInterpolator(if (isShow) DecelerateInterpolator() else AccelerateInterpolator())
                .withEndAction {
                    layout.translationX = 0f
                    onEnd?.invoke()
                }.start()
        }
    }

    /**
     * Shows a tap button; tapping it starts a recording for the given question.
     */
    fun showTapSpeakButton(question: AiCustomTeachBean.QuestionBean) {
        clearBottomViews()
        val view = LayoutInflater.from(this)
            .inflate(R.layout.view_student_tap_speak_button, binding.flBottom, false)
        binding.flBottom.addView(view)
        playScene3Anim()
        with(ViewClickHelper) {
            view.setOnSingleClickListener {
                startQuestionSpeaking(question)
            }
        }
    }

    /**
     * Records and scores a reading question. Cancelling moves on to the next action, and a result
     * is scored and uploaded. Feedback audio then either moves to the next question or replays the
     * question for one retry.
     */
    fun startQuestionSpeaking(question: AiCustomTeachBean.QuestionBean) {
        clearBottomViews()
        binding.flBottom.addView(studentSpeekingView)
        playScene3Anim()
        // Set when the recorder reports end of speech. onResultJson then plays the readNoSound
        // reply and skips scoring for this attempt.
        var speakAfterScore = false
        val speekingView = studentSpeekingView
        speekingView.setOnSoundRecordListener(object : SoundRecordListener {
            // Closing the recorder moves to the next action, so any questions left in this action
            // are not asked.
            override fun onClose(error: String?) {
                if (isDestroyed || isFinishing) return
                if (!error.isNullOrEmpty()) {
                    error.showToast()
                }
                clearBottomViews()
                advanceToNextAction()

                //点击录音评测上传的取消按钮
                AnalyticsReporter.clickBtn(pageName, "录音评测", "取消")
            }

            override fun onEndOfSpeech() {
                if (isDestroyed || isFinishing) return
                speakAfterScore = true
            }

            override fun onResultJson(result: String, evaluation: String, filePath: String) {
                if (isDestroyed || isFinishing) return
                // Counted before any branch, so the first result of a question sees 1 and a retry
                // sees 2.
                studentSpeakCount++
                clearBottomViews()

                if (speakAfterScore) {
                    showLangText(
                        currentBean?.interactText?.readNoSound?.text,
                        currentBean?.interactText?.readNoSound?.textLang
                    )
                    AudioPlayer.playNewAudio(currentBean?.interactText?.readNoSound?.audioUrl, onComplete = { duration ->
                        if (!isDestroyed && !isFinishing) {
                            currPageRecordList.add(
                                AiTeachRecordListBean(1, 1, currentBean?.interactText?.readNoSound?.text, duration)
                            )
                            advanceToNextQuestion()
                        }
                    })
                    return
                }

                val score = parseScore(result)

                //点击录音评测上传的发送按钮
                AnalyticsReporter.clickBtn(
                    pageName, "录音评测", "发送",
                    extra = JsonObject().apply { addProperty("score", score) }.toString()
                )

                // The upload runs alongside the feedback. The recording entry is added only when
                // the upload succeeds, so it can appear after the teacher replies in the log.
                TosUploader.uploadAudio(filePath, question.replaceQuestionText, { url ->
                    viewModel?.uploadBadsound(this@AiCustomTeachActivity, url)
                    currPageRecordList.add(
                        AiTeachRecordListBean(2, 2, url, AudioDurationReader.getAudioDuration(filePath))
                    )
                    AudioReporter.collectAudio(AudioReporter.AI_CUSTOM, question.replaceQuestionText, audioUrl = url)
                }, {
                    ToastUtils.showShort("network error")
                })

                // Captured once so the branches below share one page even if currentBean changes
                // while audio plays.
                val bean = currentBean ?: return
                // A score of 60 or more passes. On the first attempt, 40 to 59 plays midSound and
                // replays the question, and below 40 plays badSound and replays it. Any failing
                // second attempt plays badSoundLimit and moves on. Example: 45 on the first try
                // gives midSound and a retry, then 30 gives badSoundLimit and the next question.
                if (score >= 60) {
                    showLangText(bean.interactText?.goodSound?.text, bean.interactText?.goodSound?.textLang)
                    AudioPlayer.playNewAudio(bean.interactText?.goodSound?.audioUrl, onComplete = { duration ->
                        currPageRecordList.add(
                            AiTeachRecordListBean(1, 1, bean.interactText?.goodSound?.text, duration)
                        )
                        advanceToNextQuestion()
                    })
                    return
                }
                if (score >= 40) {
                    // Replaying through showQuestionIntro with isContinue true does not reset
                    // studentSpeakCount, so the next result counts as the second attempt.
                    if (studentSpeakCount == 1) {
                        showLangText(bean.interactText?.midSound?.text, bean.interactText?.midSound?.textLang)
                        AudioPlayer.playNewAudio(bean.interactText?.midSound?.audioUrl, onComplete = { duration ->
                            currPageRecordList.add(
                                AiTeachRecordListBean(1, 1, bean.interactText?.midSound?.text, duration)
                            )
                            showQuestionIntro(question, true)
                        })
                        return
                    }
                    showLangText(
                        bean.interactText?.badSoundLimit?.text, bean.interactText?.badSoundLimit?.textLang
                    )
                    AudioPlayer.playNewAudio(bean.interactText?.badSoundLimit?.audioUrl, onComplete = { duration ->
                        currPageRecordList.add(
                            AiTeachRecordListBean(1, 1, bean.interactText?.badSoundLimit?.text, duration)
                        )
                        advanceToNextQuestion()
                    })
                    return
                }
                if (studentSpeakCount == 1) {
                    showLangText(bean.interactText?.badSound?.text, bean.interactText?.badSound?.textLang)
                    AudioPlayer.playNewAudio(bean.interactText?.badSound?.audioUrl, onComplete = { duration ->
                        currPageRecordList.add(
                            AiTeachRecordListBean(1, 1, bean.interactText?.badSound?.text, duration)
                        )
                        showQuestionIntro(question, true)
                    })
                    return
                }
                showLangText(bean.interactText?.badSoundLimit?.text, bean.interactText?.badSoundLimit?.textLang)
                AudioPlayer.playNewAudio(bean.interactText?.badSoundLimit?.audioUrl, onComplete = { duration ->
                    currPageRecordList.add(
                        AiTeachRecordListBean(1, 1, bean.interactText?.badSoundLimit?.text, duration)
                    )
                    advanceToNextQuestion()
                })
            }

            // Shows the scoring loading view until the result callback clears the bottom area.
            override fun onSend() {
                if (isDestroyed || isFinishing) return
                sendSpeak()
            }
        })
        // The question text is the reference the recorder scores against; a null question text
        // gives an empty string.
        speekingView.initSoundRecord(question.replaceQuestionText ?: "")
    }

    /**
     * Records and scores a shadow reading for action 3, with content as the reference. Unlike
     * question reading, it keeps no attempt count. A score of 60 or more plays the success
     * animation and advances. A lower score plays the failure animation and then offers one retry,
     * guarded by isNeedReShadowSpeak.
     */
    fun startActionSpeaking(action: AiCustomTeachBean.TeachAction, content: String) {
        clearBottomViews()
        binding.flBottom.addView(studentSpeekingView)
        playScene3Anim()
        var speakAfterScore = false
        val speekingView = studentSpeekingView
        speekingView.setOnSoundRecordListener(object : SoundRecordListener {
            override fun onClose(error: String?) {
                if (isDestroyed || isFinishing) return
                if (!error.isNullOrEmpty()) {
                    error.showToast()
                }
                clearBottomViews()
                advanceToNextAction()

                //点击录音评测上传的取消按钮
                AnalyticsReporter.clickBtn(pageName, "录音评测", "取消")
            }

            override fun onEndOfSpeech() {
                if (isDestroyed || isFinishing) return
                speakAfterScore = true
            }

            override fun onResultJson(result: String, evaluation: String, filePath: String) {
                if (isDestroyed || isFinishing) return
                clearBottomViews()

                // Same end-of-speech shortcut as for questions, but here it continues with the
                // next action.
                if (speakAfterScore) {
                    showLangText(
                        currentBean?.interactText?.readNoSound?.text,
                        currentBean?.interactText?.readNoSound?.textLang
                    )
                    AudioPlayer.playNewAudio(currentBean?.interactText?.readNoSound?.audioUrl, onComplete = { duration ->
                        if (!isDestroyed && !isFinishing) {
                            currPageRecordList.add(
                                AiTeachRecordListBean(1, 1, currentBean?.interactText?.readNoSound?.text, duration)
                            )
                            advanceToNextAction()
                        }
                    })
                    return
                }

                val score = parseScore(result)

                //点击录音评测上传的发送按钮
                AnalyticsReporter.clickBtn(
                    pageName, "录音评测", "发送",
                    extra = JsonObject().apply { addProperty("score", score) }.toString()
                )

                TosUploader.uploadAudio(filePath, content, { url ->
                    viewModel?.uploadBadsound(this@AiCustomTeachActivity, url)
                    currPageRecordList.add(
                        AiTeachRecordListBean(2, 2, url, AudioDurationReader.getAudioDuration(filePath))
                    )
                    AudioReporter.collectAudio(AudioReporter.AI_CUSTOM, content, audioUrl = url)
                }, {
                    ToastUtils.showShort("network error")
                })

                if (score >= 60) {
                    playRightFeedback {
                        advanceToNextAction()
                    }
                    return
                }
                // On the first failure, againSound plays and the continue button for the same
                // action 3 returns; tapping it starts this recording again. A second failure
                // resets the flag and advances.
                playWrongFeedback {
                    if (isNeedReShadowSpeak) {
                        isNeedReShadowSpeak = false
                        playScene2Anim(false)
                        val againSound = currentBean?.interactText?.againSound
                        // The catch mirrors onError, so a throw while starting the audio still
                        // restores the flag and continues.
                        try {
                            AudioPlayer.playNewAudio(againSound?.audioUrl, onComplete = { duration ->
                                currPageRecordList.add(AiTeachRecordListBean(1, 1, againSound?.text, duration))
                                playScene3Anim()
                                showContinueButton(action)
                            }, onError = {
                                isNeedReShadowSpeak = true
                                playScene3Anim()
                                advanceToNextAction()
                            })
                        } catch (e: Exception) {
                            isNeedReShadowSpeak = true
                            playScene3Anim()
                            advanceToNextAction()
                        }
                    } else {
                        isNeedReShadowSpeak = true
                        advanceToNextAction()
                    }
                }
            }

            override fun onSend() {
                if (isDestroyed || isFinishing) return
                sendSpeak()
            }
        })
        speekingView.initSoundRecord(content)
    }

    /**
     * Runs the next step of the page and is re-entered from every step's completion. It hides the
     * writing overlay and the speaking animations, speaks any pending camera text first, and
     * finishes the page once actionIndex passes the last action.
     */
    fun advanceToNextAction() {
        binding.clWritePractice.visibility = View.GONE
        stopAllSpeakAnims()
        // While the camera is on, pending camera text is spoken before the index moves. The TTS
        // completion clears it and calls back here, and the pending action then starts.
        if (binding.ivCamera.isSelected) {
            if (!tempText.isNullOrEmpty()) {
                showLangText(null, tempText)
                playTtsText(tempText) {
                    tempText = null
                    advanceToNextAction()
                }
                return
            }
        }
        // Example: with 3 actions the indices run 0, 1, 2, and the fourth call gets 3 and
        // finishes. With no actions lastIndex is -1, so the first call finishes.
        if (++actionIndex > teachActions.lastIndex) {
            finishPageFlow()
            return
        }
        val action = teachActions[actionIndex]
        playScene3Anim()

        // Code 6 and any unlisted value match the empty else branch, which neither shows anything
        // nor calls back here.
        when (action.action) {
            // Plays the action's audio, logs it, and advances whether the audio completes or
            // fails.
            1 -> {
                showLangText(action.text, action.textLang)
                AudioPlayer.playNewAudio(action.content, onComplete = { duration ->
                    currPageRecordList.add(AiTeachRecordListBean(1, 2, action.content, duration))
                    advanceToNextAction()
                }, onError = {
                    advanceToNextAction()
                })
            }

            // Auto-plays the page video. After 3 s it turns this action into a code 9 continue
            // action with a localized label, so the button click advances. The change is made on
            // the shared action object.
            2 -> {
                showVideoMedia(true)
                postDelayed({
                    if (!isDestroyed && !isFinishing) {
                        action.action = 9
                        action.displayText = getString(R.string.text_jixu)
                        showContinueButton(action)
                    }
                }, 3000L)
            }

            3 -> showContinueButton(action)

            // The !! makes a null content throw. Otherwise doAction(0) posts the advance rather
            // than calling it directly.
            4 -> {
                action.content!!
                doAction(0)
            }

            // Starts the page's questions from the first; advanceToNextQuestion returns here when
            // they run out.
            5 -> {
                questionIndex = 0
                advanceToNextQuestion()
            }

            7 -> prepareWritingPractice()

            8 -> showCharacterAnimWebView()

            9 -> showContinueButton(action)

            // Actions 10, 11, 14 and 15 only fill a panel in the media area and advance at once,
            // so the panel stays visible while the next action runs.
            10 -> {
                showSingleTl(action.content)
                advanceToNextAction()
            }

            11 -> {
                showBreakPinyin(action.content)
                advanceToNextAction()
            }

            12 -> {
                showLangText(action.text, action.textLang)
                // Content is a JSON array of audio URLs, and invalid JSON becomes an empty list.
                // AudioPlayer's callbacks then decide when the sequence continues.
                val list: List<String> = try {
                    Gson().fromJson(action.content, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    emptyList()
                }
                AudioPlayer.playNewAudio(list, onComplete = {
                    advanceToNextAction()
                }, onError = {
                    advanceToNextAction()
                })
            }

            // Plays the word-complete animation with its sound effect. AnimationEndListener
            // advances when the animation ends and removes itself.
            13 -> {
                val animWordsComplete = binding.animWordsComplete
                animWordsComplete.addAnimatorListener(AnimationEndListener(animWordsComplete, this))
                animWordsComplete.playAnimation()
                playEffectAudio(R.raw.audio_words_complete)
            }

            14 -> {
                showMultiTl(action.content)
                advanceToNextAction()
            }

            15 -> {
                showTlExplain(action.content)
                advanceToNextAction()
            }

            // Shows the button that leads to shadow reading and plays its animation once. The
            // listener here only removes itself, so nothing advances until the button is tapped.
            16 -> {
                showContinueButton(action)
                val animBtn = binding.animBtn
                animBtn.addAnimatorListener(WordsAnimationEndListener(animBtn, this))
                animBtn.playAnimation()
            }

            17 -> showContinueButton(action)

            else -> {}
        }
    }

    /**
     * Swaps the recorder for the loading view when the recording is sent.
     */
    fun sendSpeak() {
        clearBottomViews()
        binding.flBottom.addView(speakAfterLoadingView)
    }

    /**
     * Load failures are ignored, which leaves the compositions null and playQuestionAnim on its
     * file fallback.
     */
    fun loadQuestionCompositions() {
        LottieCompositionFactory.fromAsset(this, "anim_question_ok.json")
            .addListener { okComposition = it }
            .addFailureListener { }
        LottieCompositionFactory.fromAsset(this, "anim_question_no.json")
            .addListener { noComposition = it }
            .addFailureListener { }
    }

    /**
     * Marks the camera as on and polls the preview. Each run sends the current frame to
     * CameraAiHelper and stores any text it returns in tempText. The run then reposts itself after
     * viti seconds from the config; for example, 30 gives 30000 ms.
     */
    fun startCameraPreview() {
        binding.ivCamera.isSelected = true
        binding.previewView.visibility = View.VISIBLE
        cameraHandler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                val bitmap = binding.previewView.bitmap
                // The preview has no bitmap until the camera delivers frames, so early polls skip
                // the AI call.
                if (bitmap != null) {
                    CameraAiHelper.aiCustom(bitmap, cfgBean?.vitp) { text ->
                        tempText = text
                    }
                }
                // If reading the interval throws, the next poll is posted after 120000 ms instead.
                try {
                    cameraHandler?.postDelayed(this, CfgInstance.cfg.viti * 1000L)
                } catch (e: Exception) {
                    cameraHandler?.postDelayed(this, 120000L)
                }
            }
        }
        cameraRunnable = runnable
        cameraHandler?.post(runnable)
    }

    /**
     * Binds the front camera to this activity's lifecycle once the provider future resolves on the
     * main executor. unbindAll first drops earlier bindings. A failed bind turns the camera button
     * back off without calling the listener.
     */
    fun initCamera(onCameraInitListener: Runnable?) {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            cameraProvider = future.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            val selector = CameraSelector.DEFAULT_FRONT_CAMERA
            try {
                cameraProvider?.unbindAll()
                camera = cameraProvider?.bindToLifecycle(this, selector, preview)
                onCameraInitListener?.run()
            } catch (e: Exception) {
                binding.ivCamera.isSelected = false
                binding.previewView.visibility = View.GONE
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Relies on cameraRunnable being set whenever cameraHandler is, since startCameraPreview
     * assigns both. With no handler, the safe call skips evaluating the argument.
     */
    fun stopCameraPolling() {
        cameraHandler?.removeCallbacks(cameraRunnable!!)
    }

    /**
     * Stops every speaking indicator. Reading mediaPinyinGridView creates the lazy grid view if it
     * did not exist yet.
     */
    fun stopAllSpeakAnims() {
        binding.teacherSpeakIcon.stopAnim()
        mediaPinyinGridView.stopAudioAnim()
        binding.mExtBreakPinyin.apply {
            yin1SpeakView.stopAnim()
            yin2SpeakView.stopAnim()
            yin3SpeakView.stopAnim()
        }
    }

    /**
     * Removes the current bottom control, so reused views such as the recorder can be added again.
     */
    fun clearBottomViews() {
        binding.flBottom.removeAllViews()
    }

    /**
     * Turns the camera button off and unbinds all use cases. Exceptions during unbinding are
     * swallowed, and the listener is then skipped.
     */
    fun stopCamera(onCameraStopListener: Runnable? = null) {
        binding.ivCamera.isSelected = false
        binding.previewView.visibility = View.GONE
        try {
            cameraProvider?.unbindAll()
            camera = null
            cameraProvider = null
            onCameraStopListener?.run()
        } catch (e: Exception) {
        }
    }

    private fun stopPlayerView() {
        binding.playerView.stop()
    }

    /**
     * Removes every media view, including the WebView wherever it sits, so the next show method
     * can add one to a new parent. Listing the lazy views creates any that were not built yet.
     */
    fun detachMediaViews() {
        listOf(
            mediaVideoPlayer, mediaImageView, mediaTextView, mediaPinyinGridView, mediaPinyinView
        ).forEach {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        mediaWebView.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /**
     * Acts only when the video player is in flMedia. It releases playback and restores the
     * thumbnail, taken at 1 microsecond into the video and scaled to 640 by 360, with the start
     * and fullscreen buttons hidden.
     */
    fun resetMediaVideo() {
        binding.flMedia.let {
            if (it.indexOfChild(mediaVideoPlayer) != -1) {
                GSYVideoManager.releaseAllVideos()
                mediaVideoPlayer.apply {
                    thumbImage.visibility = View.VISIBLE
                    Glide.with(this).asBitmap().load(currentBean!!.mcontent).frame(1).override(
                        640, 360
                    ).into(mediaVideoPlayer.thumbImage)
                    startButton.visibility = View.GONE
                    fullscreenButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Snapshot of the lesson ids, voice, language and completion flags, passed to the next screen
     * as the params extra.
     */
    fun buildTeachParams(): Serializable = TeachParams().also {
        it.lessonId = currentBean?.lessonId
        it.unitId = unitId
        it.planId = planId
        it.timbreId = extra_timbreId
        it.lang = extra_lang
        it.isLastUnitPage = currentBean?.isLastUnitPage ?: false
        // isFirstStudyWord reads currentBean through isLastPage with !!, so this needs a loaded
        // page.
        it.isFirstStudyWord = isFirstStudyWord
    }

    /**
     * Replaces the bottom control with a fading-in button labelled with displayText. A click
     * clears the button, resets the video, stops audio, vibrates and then acts by the action code.
     */
    fun showContinueButton(action: AiCustomTeachBean.TeachAction) {
        clearBottomViews()
        binding.apply {
            val btnView = LayoutInflater.from(flBottom.context).inflate(
                R.layout.view_student_continue_button, flBottom, false
            )
            btnView.findViewById<TextView>(R.id.tvBtnText).text =
                action.displayText
            btnView.alpha = 0f
            btnView.animate()
                .alpha(1f)
            with(ViewClickHelper) {
                btnView.setOnSingleClickListener {
                    clearBottomViews()
                    resetMediaVideo()
                    AudioPlayer.stop()
                    VibratorHelper.click()
                    when (action.action) {
                        3 -> {//用户说话的麦克风
                            // Code 3 opens the recorder for shadow reading, with a fixed fallback
                            // text when content is null.
                            startActionSpeaking(action, action.content ?: "占位")
                            //点击底部按钮上报
                            AnalyticsReporter.clickBtn(
                                pageName,
                                elementName = "底部按钮",
                                elementId = currentBean?.id,
                                extra = JsonObject().apply { addProperty("value", "跟读") }.toString()
                            )
                        }

                        // Code 9 just advances; this includes a video action converted after 3 s.
                        9 -> {
                            advanceToNextAction()
                            AnalyticsReporter.clickBtn(
                                pageName,
                                elementName = "底部按钮",
                                elementId = currentBean?.id,
                                extra = JsonObject().apply { addProperty("value", "继续") }.toString()
                            )
                        }

                        // Code 16 leaves for the shadow-reading screen and finishes this one, so
                        // finishPageFlow never runs. For that reason the log is sent here when
                        // this is the page's last action.
                        16 -> {
                            //跳转影子跟读
                            if (actionIndex == teachActions.lastIndex) {
                                submitRecordLog()
                            }
                            val bundle = Bundle()
                            bundle.putString("pageId", currentBean?.id)
                            bundle.putSerializable("params", buildTeachParams())
                            startActivity(
                                Intent(this@AiCustomTeachActivity, LessonSceneShadowActivity::class.java)
                                    .putExtras(bundle)
                            )
                            finish()
                            AnalyticsReporter.clickBtn(
                                pageName,
                                elementName = "底部按钮",
                                elementId = currentBean?.id,
                                extra = JsonObject().apply { addProperty("value", "场景") }.toString()
                            )
                        }

                        // Code 17 plays a sound effect and advances when it ends.
                        17 -> {
                            playEffectAudio(R.raw.audio_strike) { advanceToNextAction() }
                            AnalyticsReporter.clickBtn(
                                pageName,
                                elementName = "底部按钮",
                                elementId = currentBean?.id,
                                extra = JsonObject().apply { addProperty("value", "拆拼音") }.toString()
                            )
                        }
                    }
                }
            }
            flBottom.addView(btnView)
        }
    }

    /**
     * Starts the talking teacher scene and shows textLang when present, hiding the line otherwise.
     */
    fun showLangText(text: String?, textLang: String?) {
        playScene2Anim()
        if (!textLang.isNullOrEmpty()) {
            binding.tvLang1.visibility = View.VISIBLE
            binding.tvLang1.text = textLang
        } else {
            binding.tvLang1.visibility = View.GONE
        }
    }

    /**
     * Hides every panel in clMediaExt so only the panel shown next is visible.
     */
    fun hideMediaExtViews() {
        binding.clMediaExt.children.forEach { view ->
            view.visibility = View.GONE
        }
    }

    /**
     * Fills the split-pinyin panel from JSON content: the tone icon, the initial and final, and
     * the tone description. Invalid JSON leaves the panel visible but unfilled. The three audios
     * are downloaded ahead, and each tap plays one of them with its own indicator while stopping
     * the others.
     */
    fun showBreakPinyin(content: String?) {
        mediaPinyinGridView.setWhiteBg()
        mediaPinyinGridView.hideAudioButton()

        hideMediaExtViews()
        binding.mExtBreakPinyin.root.visibility = View.VISIBLE
        val data =
            try {
                Gson().fromJson(content, BreakPinyinBean::class.java)
            } catch (e: Exception) {
                null
            }

        if (data != null) {
            val step = data

            //下载三段式音频
            val list: MutableList<String> = mutableListOf()
            step.pyInitialAudio?.let { list.add(it) }
            step.pyFinalAudio?.let { list.add(it) }
            step.hanziAudio?.let { list.add(it) }

            AudioPlayer.silentDownloadAudios(list)

            //展示内容
            val breakBinding = binding.mExtBreakPinyin
            // Tones 1 to 4 set the icon; any other tone keeps whatever icon was set before.
            when (step.tone) {
                1 -> breakBinding.tvToneDesc.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_tone_1, 0, 0
                )

                2 -> breakBinding.tvToneDesc.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_tone_2, 0, 0
                )

                3 -> breakBinding.tvToneDesc.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_tone_3, 0, 0
                )

                4 -> breakBinding.tvToneDesc.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_tone_4, 0, 0
                )
            }
            // Without a final, only the initial is shown.
            if (!step.pyFinal.isNullOrEmpty()) {
                breakBinding.tv1.visibility = View.VISIBLE
                breakBinding.tv2.visibility = View.VISIBLE
                breakBinding.tv1.text = step.pyInitial
                breakBinding.tv2.text = step.pyFinal
            } else {
                breakBinding.tv1.visibility = View.VISIBLE
                breakBinding.tv2.visibility = View.GONE
                breakBinding.tv1.text = step.pyInitial
            }
            breakBinding.tvToneDesc.text = step.toneDesc
            with(ViewClickHelper) {
                breakBinding.flYin1.setOnSingleClickListener {
                    // Taps are ignored while flBottom is empty, which is the case between steps.
                    if (binding.flBottom.childCount == 0) return@setOnSingleClickListener
                    VibratorHelper.click()
                    mediaPinyinGridView.stopAudioAnim()
                    binding.teacherSpeakIcon.stopAnim()
                    breakBinding.yin1SpeakView.startAnim()
                    breakBinding.yin2SpeakView.stopAnim()
                    breakBinding.yin3SpeakView.stopAnim()
                    AudioPlayer.playNewAudio(step.pyInitialAudio, onComplete = {
                        breakBinding.yin1SpeakView.stopAnim()
                    })
                    AnalyticsReporter.clickBtn(pageName, elementName = "发音_声母")
                }

                breakBinding.flYin2.setOnSingleClickListener {
                    if (binding.flBottom.childCount == 0) return@setOnSingleClickListener
                    VibratorHelper.click()
                    mediaPinyinGridView.stopAudioAnim()
                    binding.teacherSpeakIcon.stopAnim()
                    breakBinding.yin1SpeakView.stopAnim()
                    breakBinding.yin2SpeakView.startAnim()
                    breakBinding.yin3SpeakView.stopAnim()
                    AudioPlayer.playNewAudio(step.pyFinalAudio, onComplete = {
                        breakBinding.yin2SpeakView.stopAnim()
                    })
                    AnalyticsReporter.clickBtn(pageName, elementName = "发音_韵母")
                }

                breakBinding.flYin3.setOnSingleClickListener {
                    if (binding.flBottom.childCount == 0) return@setOnSingleClickListener
                    VibratorHelper.click()
                    mediaPinyinGridView.stopAudioAnim()
                    binding.teacherSpeakIcon.stopAnim()
                    breakBinding.yin1SpeakView.stopAnim()
                    breakBinding.yin2SpeakView.stopAnim()
                    breakBinding.yin3SpeakView.startAnim()
                    AudioPlayer.playNewAudio(step.hanziAudio, onComplete = {
                        breakBinding.yin3SpeakView.stopAnim()
                    })
                    AnalyticsReporter.clickBtn(pageName, elementName = "发音_声调")
                }
            }
        }
    }

    /**
     * Draws the view into a new ARGB bitmap, or returns null when the view has no size yet or
     * drawing fails. Views without a background are drawn over white, so their empty areas come
     * out white in the blurred copy.
     */
    fun captureViewBitmap(view: View): Bitmap? {
        if (view.width > 0 && view.height > 0) {
            return try {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                if (view.background == null) {
                    canvas.drawColor(Color.WHITE)
                }
                view.draw(canvas)
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * Shows a choice question and speaks it. A right answer plays the success animation and
     * selectRight. A wrong one plays the failure animation, the explanation and then selectWrong.
     * Both continue with the next question.
     */
    fun showChoiceQuestion(question: AiCustomTeachBean.QuestionBean) {
        hideMediaExtViews()
        resetMediaVideo()
        binding.mExtChoice.root.visibility = View.VISIBLE

        val v = binding.mExtChoice.choiceView
        v.reset()
        v.setData(question.optionList!!, question.correctAnswer)

        // Clears listeners left by a previous question so taps during the question audio do
        // nothing. Answer listeners are attached only after that audio completes, and each answer
        // removes them so a second tap is not handled.
        v.setListener(null, null)

        showLangText(question.srcQuestionText, question.srcQuestionTextLang)
        AudioPlayer.playNewAudio(question.questionAudioUrl, onComplete = { duration ->
            //把题目音频以文本的形式上报
            currPageRecordList.add(
                AiTeachRecordListBean(1, 1, question.srcQuestionText, duration)
            )
            playScene3Anim()
            v.setListener({ answer ->
                playRightFeedback {
                    //上报feedback的正确表现
                    currPageRecordList.add(
                        AiTeachRecordListBean(2, 1, answer, 0L)
                    )
                    v.setListener(null, null)
                    showLangText(
                        currentBean?.interactText?.selectRight?.text, currentBean?.interactText?.selectRight?.textLang
                    )
                    AudioPlayer.playNewAudio(currentBean?.interactText?.selectRight?.audioUrl, onComplete = { d ->
                        playScene3Anim()
                        currPageRecordList.add(
                            AiTeachRecordListBean(1, 1, currentBean?.interactText?.selectRight?.text, d)
                        )
                        advanceToNextQuestion()
                    })
                }
                AnalyticsReporter.clickBtn(
                    pageName, "选择题", "正确",
                    extra = JsonObject().apply {
                        addProperty("title", question.srcQuestionText)
                        addProperty("content", answer)
                    }.toString()
                )
            }, { answer ->
                playWrongFeedback {
                    //上报feedback的错误表现
                    currPageRecordList.add(
                        AiTeachRecordListBean(2, 1, answer, 0L)
                    )
                    v.setListener(null, null)
                    showLangText(question.srcExplanation, question.srcExplanationLang)
                    AudioPlayer.playNewAudio(question.explainAudioUrl, onComplete = { d ->
                        currPageRecordList.add(
                            AiTeachRecordListBean(1, 1, question.explaintion, d)
                        )
                        showLangText(
                            currentBean?.interactText?.selectWrong?.text,
                            currentBean?.interactText?.selectWrong?.textLang
                        )
                        AudioPlayer.playNewAudio(currentBean?.interactText?.selectWrong?.audioUrl, onComplete = { d2 ->
                            playScene3Anim()
                            currPageRecordList.add(
                                AiTeachRecordListBean(1, 1, currentBean?.interactText?.selectWrong?.text, d2)
                            )
                            advanceToNextQuestion()
                        })
                    })
                }
                AnalyticsReporter.clickBtn(
                    pageName, "选择题", "错误",
                    extra = JsonObject().apply {
                        addProperty("title", question.srcQuestionText)
                        addProperty("content", answer)
                    }.toString()
                )
            })
        })
    }

    /**
     * Takes the WebView from the pool and registers the completion receiver with
     * LocalBroadcastManager; onDestroy unregisters it.
     */
    fun initHanziWebView() {
        mediaWebView = WebViewPool.acquireWebViewInternal(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(hanziWriteReceiver,
            IntentFilter().apply {
                addAction("com.ui.ACTION_HANZI_WRITE_COMPLETE")
                addAction("com.ui.ACTION_HANZI_ANIM_COMPLETE")
            })
    }

    /**
     * True only on the lesson's last page when studyTimes is 0.
     */
    val isFirstStudyWord: Boolean
        get() = this.isLastPage && currentBean?.studyTimes == 0

    /**
     * Requires currentBean; for example, currPage 5 of totalPage 5 is the last page.
     */
    val isLastPage: Boolean
        get() = this.currentBean!!.currPage == this.currentBean!!.totalPage

    /**
     * Returns null unless the player renders into a TextureView.
     */
    fun captureFrame(playerView: PlayerView): Bitmap? {
        return (playerView.videoSurfaceView as? TextureView)?.bitmap
    }

    /**
     * Posts the advance after the given number of seconds instead of calling it directly; 0 still
     * defers it to a later message.
     */
    fun doAction(second: Int) {
        handler.postDelayed({
            advanceToNextAction()
        }, second * 1000L)
    }

    /**
     * Parses content as a JSON array. Gson turns each JSON object into a map, which PinyinAdapter
     * reads by the keys zh and py. Invalid JSON becomes an empty list.
     */
    fun showMultiTl(content: Any?) {
        val data: List<Any> = try {
            Gson().fromJson(
                content as? String, object : TypeToken<List<Any>>() {}.type
            )
        } catch (e: Exception) {
            emptyList()
        }
        hideMediaExtViews()
        binding.mExtMultiTl.apply {
            visibility = View.VISIBLE
            adapter = PinyinAdapter(data)
        }
    }

    /**
     * Sets the grid to the gray style with its audio button, then shows the text. showBreakPinyin
     * switches the grid to white and hides the button.
     */
    fun showSingleTl(content: String?) {
        mediaPinyinGridView.setGrayBg()
        mediaPinyinGridView.showAudioButton()

        hideMediaExtViews()
        binding.mExtSingleTl.root.visibility = View.VISIBLE
        binding.mExtSingleTl.tvText.text = content
    }

    /**
     * Null content returns before any panel is hidden, leaving the previous panel visible. Invalid
     * JSON shows the panel with empty texts.
     */
    fun showTlExplain(content: Any?) {
        if (content == null) {
            return
        }
        hideMediaExtViews()
        binding.mExtTlExplain.root.visibility = View.VISIBLE
        val data = try {
            Gson().fromJson(content as? String, TlExplainBean::class.java)
        } catch (e: Exception) {
            null
        }
        binding.mExtTlExplain.tvText1.text = data?.vocabTranslate
        binding.mExtTlExplain.tvText2.text = data?.vocabSense
    }

    /**
     * Loads mcontent with Glide into the image view after detaching the other media.
     */
    fun showImageMedia() {
        detachMediaViews()
        binding.flMedia.addView(mediaImageView)
        Glide.with(this).load(currentBean?.mcontent).into(mediaImageView)
    }

    /**
     * Parses mcontent as a list of split-text items; invalid JSON is logged and shows an empty
     * grid.
     */
    fun showPinyinGridMedia() {
        detachMediaViews()
        binding.flMedia.addView(mediaPinyinGridView)
        mediaPinyinGridView.apply {
            setGrayBg()
            showAudioButton()
        }

        val data: List<AiCustomTeachBean.QuestionBean.QSplitTextBean> =
            try {
                Gson().fromJson(
                    currentBean?.mcontent,
                    object : TypeToken<List<AiCustomTeachBean.QuestionBean.QSplitTextBean>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }

        mediaPinyinGridView.setPinyin(data)
    }

    /**
     * Parses mcontent the same way as the grid and shows it with the page title.
     */
    fun showPinyinTextMedia() {
        detachMediaViews()
        binding.flMedia.addView(mediaPinyinView)

        val data: List<AiCustomTeachBean.QuestionBean.QSplitTextBean> =
            try {
                Gson().fromJson(
                    currentBean?.mcontent,
                    object : TypeToken<List<AiCustomTeachBean.QuestionBean.QSplitTextBean>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        mediaPinyinView.setPinyin(data, currentBean?.title)
    }

    /**
     * Reads the pronunciation score from the recorder result and truncates it to an int. Example:
     * {"errorCode":"0","pronunciation":72.8} gives 72. Empty input, a non-zero errorCode or
     * invalid JSON give 0, and a missing errorCode counts as "0".
     */
    fun parseScore(result: String?): Int {
        if (result.isNullOrEmpty()) return 0

        return try {
            val json = JSONObject(result)
            if (json.optString("errorCode", "0") != "0") return 0
            json.optDouble("pronunciation", 0.0).toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Text media for mtype 1, reusing the single lazily created text view.
     */
    fun showTextMedia() {
        detachMediaViews()
        binding.flMedia.addView(mediaTextView)
        mediaTextView.setData(currentBean?.mcontent)
    }

    /**
     * Radical view for mtype 4, drawn by the page script on the light background.
     */
    fun showRadicalWebView() {
        detachMediaViews()
        binding.flMedia.addView(mediaWebView)
        mediaWebView.setBackgroundColor(Color.parseColor("#F9F9F9"))
        mediaWebView.evaluateJavascript(
            "showCharacterWithRadical(${JSONObject.quote(currentBean!!.mcontent.toString())});", null
        )
    }

    /**
     * Releases video, audio, camera polling, TTS, the broadcast receiver and the scene player. It
     * then blanks the WebView, removes it from its parent and destroys it.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        AudioPlayer.stopAndRelease()
        stopCameraPolling()
        stopAllSpeakAnims()
        ttsPool.stop()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(hanziWriteReceiver)
        stopPlayerView()
        // The check covers the case where initView never assigned the WebView.
        if (::mediaWebView.isInitialized) {
            mediaWebView.let { wv ->
                wv.stopLoading()
                wv.loadUrl("about:blank")
                wv.clearCache(true)
                wv.clearHistory()
                wv.clearFormData()
                wv.webChromeClient = null
                (wv.parent as? ViewGroup)?.removeView(wv)
                wv.destroy()
            }
        }
    }

    /**
     * Each pause reports the time since the last resume, so several visits to the page are
     * reported in parts.
     */
    override fun onPause() {
        super.onPause()
        reportStudyDuration()
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    /**
     * Character outline for mtype 5, also shown after the second writing pass.
     */
    fun showOutlineWebView() {
        detachMediaViews()
        binding.flMedia.addView(mediaWebView)
        mediaWebView.setBackgroundColor(Color.parseColor("#F9F9F9"))
        mediaWebView.evaluateJavascript(
            "showCharacterOutline(${JSONObject.quote(currentBean!!.mcontent.toString())});", null
        )
    }

    fun showCharacterAnimWebView() {
        detachMediaViews()
        binding.flMedia.addView(mediaWebView)
        mediaWebView.setBackgroundColor(Color.parseColor("#F9F9F9"))
        mediaWebView.evaluateJavascript(
            "loadCharacterAnim(${JSONObject.quote(currentBean!!.mcontent.toString())});", null
        )
    }

    /**
     * Detaches the media and sets the title, then defers showWritingPractice to the next layout
     * pass so the screenshot shows the updated layout.
     */
    fun prepareWritingPractice() {
        detachMediaViews()
        binding.tvWriteTitle.text = withLanguage(extra_lang)
            .getString(R.string.text_szybyh)
        // 等布局完成后截图做模糊背景
        binding.clRoot.post { showWritingPractice() }
    }

    /**
     * Blurs a screenshot of the root, scaled by 0.3 with radius 25, as the overlay background. It
     * then moves the WebView into the write container and starts the first writing pass. If the
     * capture fails, the background image is left unchanged.
     */
    private fun showWritingPractice() {
        val bitmap = captureViewBitmap(binding.clRoot)
        val blurred = if (bitmap != null) ImageUtils.fastBlur(bitmap, 0.3f, 25.0f) else null
        if (blurred != null) {
            binding.ivBlurBg.setImageBitmap(blurred)
        }
        binding.flWriteContainer.addView(mediaWebView)
        binding.clWritePractice.visibility = View.VISIBLE
        isHanziWriteAgain = false
        mediaWebView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        mediaWebView.evaluateJavascript(
            "writeHanzi(${JSONObject.quote(currentBean!!.mcontent.toString())});", null
        )
    }

    /**
     * Sets up the video player for the page: thumbnail, subtitles unless muted, release of the
     * previous source, looping only when muted, and setUp with caching on. It mutes through the
     * manager and auto-starts when playVideo is set. Nothing happens without a page.
     */
    fun showVideoMedia(playVideo: Boolean = false, isMute: Boolean = false) {
        currentBean?.let {
            detachMediaViews()
            binding.flMedia.addView(mediaVideoPlayer)
            mediaVideoPlayer.apply {
                thumbImage.visibility = View.VISIBLE
                Glide.with(this@AiCustomTeachActivity).asBitmap().load(it.mcontent).frame(1).override(
                    640, 360
                ).into(thumbImage)

                //字幕
                if (!isMute) mediaVideoPlayer.setSubtitleData(it.msubtitle)
                // 释放之前的资源
                release()
                // 静音播放时循环
                setLooping(isMute)
                setUp(it.mcontent, true, "")
                (this.gsyVideoManager as GSYVideoBaseManager).setNeedMute(isMute)
                //自动播放
                if (playVideo) startPlayLogic()
            }
        }
    }

    /**
     * Ends a page: it sends the log, stops media and, after the option layout slides out, decides
     * what follows. On the last page, a first word study opens the feedback screen and the unit's
     * last page opens the end screen, both finishing this one. Otherwise this activity is started
     * again, from the first page when the current page is the last.
     */
    private fun finishPageFlow() {
        submitRecordLog()
        GSYVideoManager.releaseAllVideos()
        AudioPlayer.stop()
        playScene3Anim()
        animateOptionLayout(false, isPrePage) {
            if (isLastPage) {
                if (isFirstStudyWord) {
                    val bundle = Bundle()
                    bundle.putSerializable("params", buildTeachParams())
                    startActivity(Intent(this, LessonFeedbackActivity::class.java).putExtras(bundle))
                    finish()
                    return@animateOptionLayout
                }
                if (currentBean?.isLastUnitPage == true) {
                    val bundle = Bundle()
                    bundle.putSerializable("params", buildTeachParams())
                    startActivity(Intent(this, LessonEndActivity::class.java).putExtras(bundle))
                    finish()
                    return@animateOptionLayout
                }
                isNewPage = true
                // isNewPage true makes initData fetch the starting page again.
                startActivity(Intent(this, AiCustomTeachActivity::class.java))
            } else {
                startActivity(Intent(this, AiCustomTeachActivity::class.java))
            }
        }
    }

    /** 播放 TTS 并在播放完成后回调 */
    private fun playTtsText(text: String?, onFinished: () -> Unit) {
        // Null text returns without calling onFinished; advanceToNextAction calls this only with
        // non-empty text.
        text ?: return
        // With no free session, the flow continues without speaking.
        val tts = ttsPool.acquire() ?: run {
            onFinished(); return
        }
        // Keeps the session now in use.
        currentTts = tts
        tts.addCallback(object : TtsCallback {
            override fun onDone() {
                onFinished()
            }
        })
        tts.sendText(text)
    }

    /**
     * Plays the teacher's idle scene file and stops the speaking icon. The timbre and language
     * extras are used only as a pair; otherwise the saved teacher's timbre is used without a
     * language. With no saved teacher the activity finishes. A missing scene file leaves the
     * player unchanged.
     */
    private fun playScene3Anim() {
        val timbreId: String?
        val lang: String?
        if (extra_timbreId.isNotEmpty() && extra_lang.isNotEmpty()) {
            timbreId = extra_timbreId
            lang = extra_lang
        } else {
            val teacher = TeacherInfoManager.get()
            if (teacher == null) {
                finish()
                return
            }
            timbreId = teacher.timbreId
            lang = null
        }
        val file =
            if (lang != null) SceneFileManager.getSceneFile(SceneFileManager.fileName(timbreId, "scene3", lang))
            else SceneFileManager.getSceneFile(SceneFileManager.fileName(timbreId, "scene3"))

        val playerView = binding.playerView
        file?.absolutePath?.let {
            playerView.setComposition(PAGFile.Load(it))
            playerView.setRepeatCount(0)
            playerView.play()
        }
        binding.teacherSpeakIcon.stopAnim()
    }

    /**
     * Same file lookup for the talking scene; isAnim also starts the speaking icon.
     */
    fun playScene2Anim(isAnim: Boolean = true) {
        val timbreId: String?
        val lang: String?
        if (extra_timbreId.isNotEmpty() && extra_lang.isNotEmpty()) {
            timbreId = extra_timbreId
            lang = extra_lang
        } else {
            val teacher = TeacherInfoManager.get()
            if (teacher == null) {
                finish()
                return
            }
            timbreId = teacher.timbreId
            lang = null
        }
        val file =
            if (lang != null) SceneFileManager.getSceneFile(SceneFileManager.fileName(timbreId, "scene2", lang))
            else SceneFileManager.getSceneFile(SceneFileManager.fileName(timbreId, "scene2"))

        val playerView = binding.playerView
        file?.absolutePath?.let {
            playerView.setComposition(PAGFile.Load(it))
            playerView.setRepeatCount(0)
            playerView.play()
        }

        if (isAnim) {
            binding.teacherSpeakIcon.startAnim()
        }
    }

    /**
     * Failure feedback. text2 replaces the composition's text layer keyed by the string given as
     * text1Key.
     */
    private fun playWrongFeedback(onEnd: (() -> Unit)?) {
        val text2 = getString(R.string.text_jxjy)
        playQuestionAnim(
            lottieAssetsFolder = "questionno/images",
            lottieFile = "anim_question_no.json",
            text1Key = "Lanjutkan.",
            text2Value = text2,
            audioRes = R.raw.audio_question_no,
            onEnd = onEnd
        )
    }

    /**
     * Success feedback, also used by the writing receiver and for right choice answers.
     */
    private fun playRightFeedback(onEnd: (() -> Unit)? = null) {
        val text1 = getString(R.string.text_henh)
        playQuestionAnim(
            lottieAssetsFolder = "questionok/images",
            lottieFile = "anim_question_ok.json",
            text1Key = "Awesome!",
            text2Value = text1,
            audioRes = R.raw.audio_question_ok,
            onEnd = onEnd,
        )
    }

    /**
     * Plays the sound effect and the feedback animation with its text layer replaced. All
     * listeners are removed first, so an earlier onEnd cannot fire. The new listener removes
     * itself before calling onEnd.
     */
    private fun playQuestionAnim(
        lottieAssetsFolder: String,
        lottieFile: String,
        text1Key: String,
        text2Value: String,
        audioRes: Int,
        onEnd: (() -> Unit)?
    ) {
        playEffectAudio(audioRes)

        val anim = binding.animQuestion
        anim.cancelAnimation()

        currentAnimListener?.let { anim.removeAnimatorListener(it) }
        anim.removeAllAnimatorListeners()

        //优先使用预加载的动画
        val composition = when (lottieFile) {
            "anim_question_ok.json" -> okComposition
            "anim_question_no.json" -> noComposition
            else -> null
        }

        anim.setImageAssetsFolder(lottieAssetsFolder)
        if (composition != null) {
            anim.setComposition(composition)
        } else {
            anim.setAnimation(lottieFile)
        }

        // Every font the composition asks for is replaced by the default bold typeface.
        anim.setFontAssetDelegate(BoldFontProvider())

        TextDelegate(anim).apply {
            setText(text1Key, text2Value)
        }.also {
            anim.setTextDelegate(it)
        }

        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.animQuestion.removeAnimatorListener(this)
                currentAnimListener = null
                onEnd?.invoke()
            }
        }
        anim.addAnimatorListener(listener)
        currentAnimListener = listener

        anim.playAnimation()
    }

    /**
     * Picks the next question, or returns to the action sequence when none is left. Category 1 is
     * a choice question; any other category is read aloud, with the attempt count reset. Example:
     * with 3 questions, calls take indices 0, 1 and 2, and the fourth returns to
     * advanceToNextAction.
     */
    private fun advanceToNextQuestion() {
        //questions结束，跳出来，走action的循环
        val questions = currentBean?.questions
        if (questions.isNullOrEmpty()) {
            advanceToNextAction()
            return
        }
        if (questionIndex >= questions.size) {
            advanceToNextAction()
            return
        }
        val question = questions[questionIndex]
        questionIndex++
        if (question.category == 1) {
            showChoiceQuestion(question)
            return
        }
        studentSpeakCount = 0
        showQuestionIntro(question)
    }

    /**
     * Introduces a reading question. On a retry only the question audio is replayed. Otherwise the
     * pleaseRead audio plays first and then the question audio, each logged, and the tap-to-speak
     * button follows.
     */
    fun showQuestionIntro(question: AiCustomTeachBean.QuestionBean, isContinue: Boolean = false) {
        if (isContinue) {
            showLangText(question.srcQuestionText, question.srcQuestionTextLang)
            AudioPlayer.playNewAudio(question.questionAudioUrl, onComplete = { duration ->
                currPageRecordList.add(
                    AiTeachRecordListBean(1, 1, question.srcQuestionText, duration)
                )
                showTapSpeakButton(question)
            })
            return
        }
        val pleaseReadText = currentBean?.interactText?.pleaseRead?.text
        // Without pleaseRead text, the line shows only the language texts.
        if (!pleaseReadText.isNullOrEmpty()) {
            showLangText(
                pleaseReadText + " " + question.srcQuestionText,
                currentBean?.interactText?.pleaseRead?.textLang + " " + question.srcQuestionTextLang
            )
        } else {
            showLangText(
                null,
                currentBean?.interactText?.pleaseRead?.textLang + " " + question.srcQuestionTextLang
            )
        }
        //播放"please read"
        AudioPlayer.playNewAudio(currentBean?.interactText?.pleaseRead?.audioUrl, onComplete = { duration ->
            val audio =
                currentBean?.interactText?.pleaseRead?.textLang + " " + question.srcQuestionTextLang
            currPageRecordList.add(
                AiTeachRecordListBean(1, 1, audio, duration)
            )
            AudioPlayer.playNewAudio(question.questionAudioUrl, onComplete = { d ->
                currPageRecordList.add(
                    AiTeachRecordListBean(1, 1, question.srcQuestionText, d)
                )
                showTapSpeakButton(question)
            })
        })
    }

    /**
     * Lottie listener that advances the owning activity once its animation ends. It removes itself
     * first, so later plays do not advance again.
     */
    class AnimationEndListener(
        private val view: LottieAnimationView,
        private val activity: AiCustomTeachActivity
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.removeAnimatorListener(this)
            activity.advanceToNextAction()
        }
    }

    /**
     * Listener that only detaches itself after the animation ends.
     */
    class WordsAnimationEndListener(
        private val view: LottieAnimationView,
        activity: AiCustomTeachActivity
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.removeAnimatorListener(this)
        }
    }

    /**
     * Font delegate that returns the default bold typeface for any family.
     */
    class BoldFontProvider : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String?): Typeface? = Typeface.DEFAULT_BOLD
    }

    /**
     * Adapter over the parsed multi-item list. Each item is read as a map; items of any other type
     * show empty texts.
     */
    class PinyinAdapter(private val data: List<Any>) :
        RecyclerView.Adapter<PinyinAdapter.Holder>() {

        class Holder(val binding: ItemMultiTlBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemMultiTlBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Missing keys leave the text null.
            val item = data[position] as? Map<*, *>
            holder.binding.tv1.text = item?.get("zh")?.toString()
            holder.binding.tv2.text = item?.get("py")?.toString()
        }
    }
}
