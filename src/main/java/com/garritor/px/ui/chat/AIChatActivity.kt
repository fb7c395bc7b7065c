/*
 * Runs a spoken Chinese conversation screen: the user talks or types, each turn is saved and sent
 * to a chat endpoint, and the teacher's reply is shown with pinyin, translation and suggested
 * answers, read aloud by streaming TTS and paired with animations. All messages live in one list
 * ordered newest first and drawn by a reversed RecyclerView, so index 0 is always the bottom
 * bubble. Placeholder rows get a generated localId and are later filled by updateLeft and
 * updateRight when the server answers. Recorded turns also go through speech recognition, audio
 * upload and pronunciation scoring, whose result is attached to the user bubble later. Playback
 * state is shared through currPlayingLocalId, userSpeakingType and ttsTask: starting any audio
 * first stops the previous one and rebinds its row, and a TTS completion only counts if it comes
 * from the current session.
 */
package com.garritor.px.ui.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.AIChatBean
import com.garritor.px.data.CfgInstance
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.data.PronunciationBean
import com.garritor.px.data.SaveUserMsgBean
import com.garritor.px.data.ScoreBean
import com.garritor.px.data.TipsBean
import com.garritor.px.databinding.ActivityAiChatBinding
import com.garritor.px.databinding.ItemChatTeacherSelfBinding
import com.garritor.px.databinding.ItemChatTeacherSpeakBinding
import com.garritor.px.databinding.ItemChatUserSpeakBinding
import com.garritor.px.ui.ai.SpeechClient
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AiSceneTypes
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.PopupHelper
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.isChinese
import com.garritor.px.utils.isRTL
import com.garritor.px.utils.requestAudioCameraPermission
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.toJson
import com.garritor.px.view.ChatSpeakingView
import com.garritor.px.view.ChatSuggestDialog
import com.garritor.px.view.ChatTranslateDialog
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.entity.TAIConfig
import com.tencent.cloud.soe.listener.TAIListener

import chat.adapter.LoadMoreAdapter
import chat.adapter.PinyinAdapter
import app.comment.ReplyInputDialog
import dialog.ConfirmDialog
import app.dialog.PronounceScoreDialog
import app.dialog.TwoButtonDialog
import app.dialog.WordDialogFragment
import app.network.ApiConstants
import app.network.ApiRequests
import app.network.NetworkClient
import pag.SimplePagListener
import app.session.CommonConfig
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import app.viewmodel.ChatViewModel
import app.voicechat.AudioFileNames
import app.voicechat.ChatView

import java.io.File
import java.util.TreeMap

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * The members marked override (audio notifications, record control, updateLeft, updateRight,
 * scrollToFirst, stopAudio, isRecording, getUserAudioFileName) form the ChatView contract;
 * everything else is used only inside this screen and its inner adapter.
 */
class AIChatActivity : BaseVMActivity<ActivityAiChatBinding, ChatViewModel>(), ChatView {

    companion object

    // Analytics
    val sceneName = "和老师聊天"
    /**
     * Set in initView; onDestroy reports the elapsed time rounded up to whole seconds.
     */
    private var startTimeMillis: Long = 0
    /**
     * Counts recorded turns only, bumped in onSend; updateLeft also reads it, so typed messages
     * alone never trigger the first-time pronunciation tip.
     */
    private var turnCount = 0
    /**
     * Incremented on each tap of a suggestion chip inside a teacher bubble and reported only when
     * the screen is destroyed.
     */
    var hintClickCount = 0
    /**
     * Sum of the recording durations in seconds passed to onSend.
     */
    private var recordTimeTotal = 0
    /**
     * Latest teacher reply, set by updateLeft. Its joined text is the expected text for speech
     * recognition, the previous message for AI scoring and the question for the explanation
     * stream; while it is null the explanation request is skipped.
     */
    private var lastAiBean: AIChatBean? = null

    // Teacher avatar expand/collapse state
    var isTeacherExpanded = false

    // Dependencies
    private var oralController: TAIOralController? = null
    /**
     * Created in initTtsPool during initView; playTtsText takes sessions from it and onDestroy
     * stops it.
     */
    private lateinit var ttsPool: ConnectionPool2
    /**
     * Session now speaking. playTtsText replaces it and stopAudio clears it, and the session
     * callback compares against it so that a stopped or replaced session cannot run its
     * completion.
     */
    private var ttsTask: TtsStreamSession? = null

    // State
    var chatId: String? = null
    /**
     * Built in setupRecyclerView; every placeholder, update and playback lookup works on its items
     * list.
     */
    private lateinit var mAdapter: ChatAdapter
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * localId of the row whose speaker icon animates. Binders compare each row against it, so
     * every change must be followed by notifyItemChanged on both the old and the new row, which
     * the two notifyListItem methods do.
     */
    var currPlayingLocalId: String? = null
    /**
     * Set true only by autoPlayAiAudio; every manual play button sets it false, so
     * playNextAutoAudio then stops instead of moving on to the next teacher row.
     */
    var isAutoPlayNext = false
    /**
     * Only user bubbles read this, and only on the row that is currently playing, to decide which
     * of their two speaker views animates.
     */
    var userSpeakingType: Int = -1 // -1: none, 1: original recording, 2: TTS
    /**
     * Opening text taken from the postChatInit reply; sendChatMessage sends it as initMsg while no
     * chatId exists yet.
     */
    private var introText: String? = null

    // Pagination
    var pageNo = 1
    /**
     * pageNo starts at 1 and the load-more listener increments it before each request; a page-1
     * response is what starts the opening flow in loadChatHistory.
     */
    var pageSize = 10

    // Shared pinyin RecycledViewPool across all bubbles
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    // Chat config
    private var voiceSpeed = 1.0f
    /**
     * Config flags from applyChatConfig, where a config value of 1 means on; replyScoringEnabled
     * hides the score chip on user bubbles when off.
     */
    var replyScoringEnabled = true
    private var translateEnabled = true
    /**
     * Handed to PinyinAdapter and the suggestion panel; user bubbles map displayFontSize 1, 2 and
     * 3 to 16, 18 and 20 sp, and any other value to 16 sp.
     */
    private var displayPinyinMode = 1
    private var displayFontSize = 1
    /**
     * Also sets how many rows around the visible ones refreshVisibleItems rebinds, namely this
     * value plus 5 on each side.
     */
    private var viewCacheSize = 10           // RecyclerView item view cache

    /**
     * Config passed by the caller; when present initView applies it directly and skips the config
     * request.
     */
    val extraConfig: ChitChatCfgBean? by lazy {
        intent.getSerializableExtra("config") as? ChitChatCfgBean
    }

    /**
     * Text the caller wants sent as the first user turn; when it is non-empty, loadChatHistory
     * sends it instead of requesting the teacher's opening.
     */
    val extraUserText: String? by lazy {
        intent.getStringExtra("userText")
    }

    val bottomLayout: ViewGroup
        get() = binding.flBottom

    /**
     * Both panels are views in the layout rather than windows, and whether they are visible
     * decides where recorded or typed input goes.
     */
    val suggestDialog: ChatSuggestDialog
        get() = binding.chatSuggestSayView

    val translateDialog: ChatTranslateDialog
        get() = binding.chatTranslateView

    /**
     * Wires the clicks and panel listeners; both the keyboard and the record handlers send input
     * to translation when a panel is open and to the chat otherwise.
     */
    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener {
                showExitDialog()
            }
            // Stops playback before asking for audio and camera permission; checkCallLimit asks
            // again before it queries the call limit.
            binding.ivCamera.setOnSingleClickListener {
                stopAudio()
                AnalyticsReporter.clickBtn(scene = sceneName, title = "通话")
                requestAudioCameraPermission(this@AIChatActivity, {
                    checkCallLimit()
                })
            }
            binding.ivKeyboard.setOnSingleClickListener {
                // With the suggestion panel open, typed text first switches to the translate
                // panel, so both panel cases end in transToCn, whose result reappears in the
                // suggestion panel as a phrase to read aloud.
                ReplyInputDialog.show(this@AIChatActivity) { text ->
                    if (translateDialog.isVisible) {
                        bottomLayout.setBackgroundColor(Color.WHITE)
                        translateDialog.showLoading()
                        transToCn(text)
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "用户发送文字", params = JsonObject().apply { addProperty("source", "翻译") }.toString())
                    } else if (suggestDialog.isVisible) {
                        bottomLayout.setBackgroundColor(Color.WHITE)
                        translateDialog.isVisible = true
                        suggestDialog.isVisible = false
                        translateDialog.showLoading()
                        transToCn(text)
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "用户发送文字", params = JsonObject().apply { addProperty("source", "翻译") }.toString())
                    } else {
                        sendUserMessage(text)
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "用户发送文字", params = JsonObject().apply { addProperty("source", "自由对话") }.toString())
                    }
                }
            }
            // Audio and animations are stopped before recording so the teacher's voice is not
            // playing while the user speaks.
            binding.tvClickSpeak.setOnSingleClickListener {
                VibratorHelper.click()
                resetUIAndStopAudio()
                startRecord()
            }

            // The panel reports its own play button: true asks to speak originText, false asks to
            // stop.
            suggestDialog.setOnAudioListener { isPlaying, originText ->
                if (isPlaying) {
                    // isVoiceOn(false) is true in silent mode and shows no toast here.
                    if (isVoiceOn(false) || isRecording) {
                        // In silent mode or while recording nothing is played; just reset the animation.
                        suggestDialog.stopAnim()
                    } else {
                        playTtsText(originText) {
                            suggestDialog.stopAnim()
                        }
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "触发跟读半屏播放")
                    }
                } else {
                    stopAudio()
                }
            }
            // Visibility callbacks are ignored unless the activity is resumed, so panel changes
            // during setup or while paused leave the bottom bar alone.
            suggestDialog.setOnVisibilityListener { visible ->
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return@setOnVisibilityListener
                }
                if (visible) {
                    bottomLayout.setBackgroundColor(Color.WHITE)
                } else {
                    bottomLayout.setBackgroundColor(Color.TRANSPARENT)
                    stopAudio()
                    suggestDialog.stopAnim()
                }
                // Restores the record button, which also cancels any recording in progress.
                setRecordButtonState()
            }
            suggestDialog.setOnExplainClickListener {
                getExplainChatTip()
                AnalyticsReporter.clickBtn(scene = sceneName, title = "解释一下", params = JsonObject().apply {
                    addProperty("source", suggestDialog.SOURCE)
                }.toString())
            }

            // Opens the translate panel in place of the suggestion panel; its visibility listener
            // then refreshes the bottom bar.
            binding.ivTranslateAsr.setOnSingleClickListener {
                VibratorHelper.click()
                suggestDialog.isVisible = false
                translateDialog.isVisible = true
                resetUIAndStopAudio()
                AnalyticsReporter.clickBtn(sceneName, title = "翻译", moduleName = "底部")
            }
            // Unlike the suggestion panel, hiding this one does not stop audio.
            translateDialog.setOnVisibilityListener { visible ->
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return@setOnVisibilityListener
                }
                if (visible) {
                    bottomLayout.setBackgroundColor(Color.WHITE)
                } else {
                    bottomLayout.setBackgroundColor(Color.TRANSPARENT)
                }
                setRecordButtonState()
            }

            binding.ivSetting.setOnClickListener {
                startActivity(Intent(this@AIChatActivity, AIChatSettingActivity::class.java))
                AnalyticsReporter.clickBtn(scene = sceneName, title = "设置")
            }

            // A selected ivVoice means silent mode; isVoiceOn is called here only for its toast,
            // which appears when muting is switched on.
            binding.ivVoice.setOnSingleClickListener {
                binding.ivVoice.isSelected = !binding.ivVoice.isSelected
                isVoiceOn()

                // stop audio
                if (!currPlayingLocalId.isNullOrEmpty()) {
                    notifyListItemStopAudio()
                }
                AnalyticsReporter.clickBtn(sceneName, title = "静音模式", params = JsonObject().apply {
                    addProperty("value", if (binding.ivVoice.isSelected) 1 else 0)
                }.toString())
            }

            // Collapsed layout: teacher video and gradient hidden, avatar row shown, list attached
            // below the title bar, dark icons.
            binding.ivCollapse.setOnSingleClickListener {
                // Collapsed state
                animateLayout(
                    playerViewVisible = false,
                    collapseVisible = false,
                    gradientVisible = false,
                    avatarVisible = true,
                    topConstraintTarget = R.id.clTitle,
                    topConstraintMargin = 0f,
                    iconColor = Color.BLACK,
                    lineColor = "#000000"
                )
                AnalyticsReporter.clickBtn(sceneName, title = "收起AI老师")
            }

            // Teacher avatar click expands the teacher view
            binding.ivAvatar.setOnSingleClickListener {
                // Scroll list to top after expand animation completes
                postDelayed({ scrollToFirst(true) }, 200L)
                // Expanded state
                animateLayout(
                    playerViewVisible = true,
                    collapseVisible = true,
                    gradientVisible = true,
                    avatarVisible = false,
                    topConstraintTarget = R.id.playerView,
                    topConstraintMargin = -40f,
                    iconColor = Color.WHITE,
                    lineColor = "#ffffff"
                )
                // Expanded layout: teacher video shown, list pulled 40 dp up over it, light icons.
                AnalyticsReporter.clickBtn(sceneName, title = "展开AI老师")
            }

            // Voice recording
            binding.viewChat.setOnRecordListener(object : ChatSpeakingView.RecordListener {
                // Closing the recorder without sending just restores the idle bottom bar.
                override fun onClose() {
                    setRecordButtonState()
                }

                // Receives both files: the m4a goes to recognition and upload, the wav to
                // pronunciation scoring. In translate mode the recording is only transcribed and
                // translated and is not sent as a chat turn.
                override fun onSend(m4aFilePath: String?, wavFilePath: String?, durationSec: Int) {
                    turnCount++
                    recordTimeTotal += durationSec
                    if (translateDialog.isVisible) {
                        transcribeAndTranslate(m4aFilePath)
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "用户发送语音", params = JsonObject().apply { addProperty("source", "翻译") }.toString())
                        return
                    }
                    // With the suggestion panel open the user was reading a tip aloud, so its
                    // shown text becomes the scoring reference and the tip is kept for the retry
                    // button; free speech has neither.
                    val suggestBean: TipsBean?
                    val originText: String?
                    if (suggestDialog.isVisible) {
                        suggestBean = suggestDialog.data
                        originText = suggestDialog.getShowText()
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "用户发送语音", params = JsonObject().apply { addProperty("source", suggestDialog.SOURCE) }.toString())
                    } else {
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "用户发送语音", params = JsonObject().apply { addProperty("source", "自由") }.toString())
                        suggestBean = null
                        originText = null
                    }
                    // Scoring, recognition and the chat request all start from here; see
                    // sendVoiceEvaluation.
                    sendVoiceEvaluation(m4aFilePath, wavFilePath, originText, suggestBean)
                }

                // Fired when recording begins, so any playing audio and animation is stopped
                // first.
                override fun onStart() {
                    resetUIAndStopAudio()
                }
            })
        }
    }

    /**
     * The loading dialog stays up until page 1 of history arrives. The collapse click starts the
     * header in the collapsed layout; startIntroChat expands it once the opening is ready.
     */
    override fun initData() {
        loadDialog.show()
        loadChatHistory()
        binding.ivCollapse.performClick()
    }

    /**
     * Config is applied before initTtsPool so that a config from the intent sets the TTS speed; a
     * config fetched from the API arrives later and only changes display and scoring flags.
     */
    override fun initView() {
        setTranslateStatusBar()
        startTimeMillis = System.currentTimeMillis()

        // Prefer the config from the intent; otherwise fetch it from the API.
        if (extraConfig != null) {
            applyChatConfig(extraConfig!!)
        } else {
            loadChitChatCfg()
        }

        initTtsPool()

        // Teacher name and avatar come from TeacherInfoManager; a missing teacher leaves the name
        // empty and the avatar on its fallback drawable.
        binding.tvTeacherName.text = TeacherInfoManager.get()?.name
        // AI teacher avatar
        val ivAvatar = binding.ivAvatar
        val avatarUrl = TeacherInfoManager.get()?.avatarUrl
        // Placeholder and error both use the default avatar, so a null or failing URL still shows
        // an image.
        SingletonImageLoader.get(ivAvatar.context).enqueue(
            ImageRequest.Builder(ivAvatar.context)
                .data(avatarUrl)
                .target(ivAvatar)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .build()
        )
        // Video background: use chat image
        val ivTutorBg = binding.ivTutorBg
        // The chat image fills the area behind the teacher animation.
        val chatImage = TeacherInfoManager.getChatImage()
        SingletonImageLoader.get(ivTutorBg.context).enqueue(
            ImageRequest.Builder(ivTutorBg.context).data(chatImage).target(ivTutorBg).build()
        )

        setupRecyclerView()

        // Analytics: Expose
        AnalyticsReporter.expose(sceneName)
    }

    /**
     * With reverseLayout, position 0 is drawn at the bottom, matching the newest-first list; the
     * trailing load-more adapter therefore sits at the visual top and pages in older messages.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            reverseLayout = true
            stackFromEnd = true
            initialPrefetchItemCount = 4
        }

        binding.recyclerView.apply {
            // Fixed size lets item changes skip a full relayout of the RecyclerView itself.
            setHasFixedSize(true)

            setItemViewCacheSize(viewCacheSize)

            // No change animations, so item updates are applied instantly
            itemAnimator = DefaultItemAnimator().apply {
                // Without change animations, the many notifyItemChanged calls made on each audio
                // start and stop rebind rows directly instead of cross-fading them.
                supportsChangeAnimations = false
            }
        }

        mAdapter = ChatAdapter()
        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(
                LoadMoreAdapter().apply {
                    setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                        // Loading is always allowed; paging ends through the trailing state set
                        // from hasNextPage in loadChatHistory.
                        override fun isAllowLoading(): Boolean = true
                        // A retry reloads the same page because pageNo was already incremented by
                        // onLoad.
                        override fun onFailRetry() = loadChatHistory()
                        override fun onLoad() {
                            pageNo++
                            loadChatHistory()
                        }
                    })
                }
            )
            .build()
        binding.recyclerView.adapter = adapterHelper.adapter
    }

    /**
     * Built fresh for each request so it carries the current pageNo.
     */
    private fun historyQueryParams() = mutableMapOf<String, Any>("pageNo" to pageNo, "pageSize" to pageSize)

    /**
     * Page 1 decides the opening: empty history shows the teacher's self-introduction, otherwise
     * the history rows are shown; then either extraUserText is sent or the opening reply is
     * requested. Later pages go to the end of the list, which is the visual top. A null result
     * returns early and leaves the dialog and load state unchanged.
     */
    fun loadChatHistory() {
        viewModel?.getChatHistory(this, historyQueryParams()) {
            if (it == null) return@getChatHistory
            if (pageNo == 1) {
                loadDialog.dismiss()
                bottomLayout.isVisible = true
                var introText: String? = null
                if (it.list.isNullOrEmpty()) {
                    introText = TeacherInfoManager.get()?.selfIntro
                } else {
                    applyHistoryItems(it.list?.filterNotNull())
                }
                // If the intent provided a userText the intro api is not called;
                // otherwise the intro is requested.
                if (!extraUserText.isNullOrEmpty()) {
                    sendVoiceMessage()
                } else {
                    startIntroChat(introText)
                }
            } else {
                if (!it.list.isNullOrEmpty()) {
                    applyHistoryItems(it.list?.filterNotNull(), isLoadMore = true)
                }
            }
            // hasNextPage false marks loading as finished so the footer stops requesting more.
            adapterHelper.trailingLoadState = LoadState.NotLoading(!it.hasNextPage)
        }
    }

    /**
     * Turns server history into list rows: msgType 1 becomes a teacher bubble (1001), 2 a user
     * bubble (1002), and any other value keeps its itemType. localId is set to the server id so
     * playback and update lookups work on these rows, and suggestion chips are turned off on all
     * of them.
     */
    fun applyHistoryItems(items: List<AIChatBean>?, isLoadMore: Boolean = false) {
        if (items.isNullOrEmpty()) return

        items.forEach { item ->
            if (item.msgType == 1) {
                // Teacher message
                item.itemType = 1001
                // History teacher bubbles always start with pinyin on, while translation follows
                // the config flag.
                item.isShowPinyin = true
                item.isShowTranslate = translateEnabled
                item.displayPinyinMode = displayPinyinMode
                item.displayFontSize = displayFontSize
            } else if (item.msgType == 2) {
                // User message
                item.itemType = 1002
                // Voice message is stored locally
                val localPath = File(binding.viewChat.audioDir, getUserAudioFileName(item.id)).absolutePath
                // A recording that updateRight saved under the message-id name is reused if it is
                // still on disk; otherwise the row relies on textAudio from the server for
                // playback.
                if (FileUtils.isFileExists(localPath)) {
                    item.audioLocalPath = localPath
                }
                item.isShowTranslate = translateEnabled
            }
            item.isHistoryMessage = true
            item.isShowSuggest = false
            item.localId = item.id
        }

        if (isLoadMore) {
            // Older pages are appended after the current items, which places them above on screen;
            // the whole list is replaced, so a full rebind follows.
            mAdapter.items = mAdapter.items.toMutableList().apply { addAll(items) }
            mAdapter.notifyDataSetChanged()
        } else {
            // The first page replaces the list and jumps to the bottom without animation.
            mAdapter.submitList(items)
            scrollToFirst(false)
        }
    }

    /**
     * Waits for two independent events, the opening reply from postChatInit and the welcome
     * animation, and runs onIntroReady from both callbacks; only the call that finds both done
     * does anything. Example: the animation ends first, welcomeDone becomes true but introBean is
     * still null, so nothing happens; when the reply arrives both conditions hold and the bubbles
     * are added.
     */
    fun startIntroChat(introText: String?) {
        var introBean: AIChatBean? = null
        var welcomeDone = false

        // Runs once both the intro reply and the welcome animation are done
        val onIntroReady = {
            val bean = introBean
            if (bean != null && welcomeDone) {
                // The self-introduction bubble appears only when history was empty, and it is
                // played with auto-continue so the opening reply below it is read next.
                if (!introText.isNullOrEmpty()) {
                    autoPlayAiAudio(addTeacherLoadingItem(introText), introText)
                }
                // updateLeft then tries to play the reply, which is skipped while the introduction
                // is still speaking; playNextAutoAudio reaches it afterwards.
                updateLeft(addLeftLoading(), bean)
                // Expands the teacher header now that the opening is shown.
                binding.ivAvatar.performClick()
            }
        }

        viewModel?.postChatInit(this) {
            introBean = it
            // Assigns the field, not the introText parameter; sendChatMessage sends this as
            // initMsg while chatId is still empty.
            this@AIChatActivity.introText = it?.aiText?.joinToString("") { p -> p.text ?: "" } ?: ""
            onIntroReady()
        }
        playWelcomeThen {
            welcomeDone = true
            onIntroReady()
        }
    }

    /**
     * Sends extraUserText as the first user turn: user placeholder, save, fill the bubble, teacher
     * placeholder, then chat. The empty file path means updateRight renames no audio, and chatId
     * may still be null on this first request.
     */
    fun sendVoiceMessage() {
        val aId = addRightLoading()
        viewModel?.saveUserMsg(this, (mutableMapOf("chatId" to chatId, "text" to extraUserText) as MutableMap<String, Any>)) { saveUserMsgBean ->
            if (saveUserMsgBean == null) return@saveUserMsg
            updateRight(extraUserText, aId, "", saveUserMsgBean.msgId)
            val aId2 = addUserLoadingItem(aId)
            viewModel?.chat(this, (mutableMapOf("chatId" to chatId, "text" to extraUserText) as MutableMap<String, Any>)) {
                // The chat id from the reply is used by all later requests.
                chatId = it!!.chatId
                updateLeft(aId2, it)
            }
        }
    }

    /**
     * Typed input resets audio and the bottom bar before adding the user placeholder that
     * onUserMsgSaved later fills.
     */
    private fun sendUserMessage(text: String) {
        resetUIAndStopAudio()
        setRecordButtonState()
        val aId = addRightLoading()
        viewModel?.saveUserMsg(this, (mutableMapOf("chatId" to chatId, "text" to text) as MutableMap<String, Any>)) { saveUserMsgBean ->
            onUserMsgSaved(text, aId, saveUserMsgBean)
        }
    }

    /**
     * A failed save leaves the placeholder with its loading animation and sends no chat request.
     */
    private fun onUserMsgSaved(text: String, aId: String, saveUserMsgBean: SaveUserMsgBean?) {
        if (saveUserMsgBean == null) return
        updateRight(text, aId, null, saveUserMsgBean.msgId)
        sendChatMessage(aId, text)
    }

    /**
     * The teacher placeholder goes in just below the user bubble. Without a chatId the opening
     * text is sent as initMsg; chatId is then taken from the reply, so a null reply also resets it
     * to null.
     */
    fun sendChatMessage(rightLocalId: String?, finalText: String?) {
        val aId2 = addUserLoadingItem(rightLocalId)
        val queryMap = if (!chatId.isNullOrEmpty()) {
            mutableMapOf("chatId" to chatId, "text" to finalText)
        } else {
            mutableMapOf("initMsg" to introText, "text" to finalText)
        }
        viewModel?.chat(this, queryMap as MutableMap<String, Any>) { t ->
            chatId = t?.chatId
            updateLeft(aId2, t)
        }
    }

    /**
     * Scores the local wav against a reference text: accurateText, the tip being read, when
     * present, else the recognized text. The evaluation result is parsed and posted with the
     * previous teacher text to postAiScoring, and the returned score and tip are attached to the
     * user bubble carrying the saved msgId. The error and progress callbacks are empty, so a
     * failed evaluation adds no score.
     */
    fun startPronunciationScoring(
        wavFilePath: String?,
        accurateText: String?,
        text: String?,
        saveUserMsgBean: SaveUserMsgBean,
        suggestBean: TipsBean?
    ) {
        var wavData: ByteArray? = null
        // A null path or an unreadable file leaves wavData null and the evaluation still starts.
        if (wavFilePath != null) {
            try {
                wavData = File(wavFilePath).readBytes()
            } catch (e: Exception) {
            }
        }

        // Evaluation parameters in a sorted map; ref_text is the reference text prefixed by a
        // fixed command string.
        val evaluationParams = TreeMap<String, Any>().apply {
            put("server_engine_type", "16k_zh")
            put("eval_mode", 1)
            put("text_mode", 0)
            put("score_coeff", 1.0)
            put("sentence_info_enabled", 0)
            put("voice_format", 0)
            put("ref_text", "{::cmd{F_TDET=true}}" + (if (!accurateText.isNullOrEmpty()) accurateText else text))
            put("rec_mode", 1)
        }

        // App id and keys come from CfgInstance.cfg; only the latest controller is kept, for
        // release in onDestroy.
        val controller = TAIOralController(
            TAIConfig.Builder()
                .appID(CfgInstance.cfg.qaid.toString())
                .secretID(CfgInstance.cfg.qsid)
                .secretKey(CfgInstance.cfg.qsk)
                .apiParams(evaluationParams)
                .recordAudioData(wavData)
                .build()
        )
        oralController = controller

        controller.startOralEvaluation(object : TAIListener {
            override fun onError(request: OralEvaluationRequest, clientError: ClientException?, serverError: ServerException?, message: String?) {
            }

            override fun onFinish(message: String) {
                // Results that arrive after the screen is closing are dropped.
                if (isFinishing || isDestroyed) return
                val pronunceDataBean: PronunciationBean = Gson().fromJson(message, PronunciationBean::class.java)

                val prevText = lastAiBean?.aiText?.joinToString(separator = "") { it.text ?: "" } ?: ""
                val currText = if (!accurateText.isNullOrEmpty()) accurateText else text
                viewModel?.postAiScoring(
                    this@AIChatActivity,
                    mapOf(
                        "source" to 1,
                        "msgId" to saveUserMsgBean.msgId,
                        "preMsgText" to prevText,
                        "msgText" to currText,
                        "soeData" to toJson(pronunceDataBean.result)
                    ) as Map<String, Any>
                ) { score: ScoreBean ->
                    runOnUiThread {
                        applyScore(saveUserMsgBean, score, suggestBean)
                    }
                }
            }

            private fun applyScore(saveUserMsgBean: SaveUserMsgBean, score: ScoreBean, suggestBean: TipsBean?) {
                // Looks up the user row by server id, which updateRight set when the message was
                // saved.
                val index = mAdapter.items.indexOfFirst { it.id == saveUserMsgBean.msgId && it.itemType == 1002 }
                mAdapter.items[index].scoringSummary = score
                mAdapter.items[index].userSuggestBean = suggestBean
                mAdapter.notifyItemChanged(index)
                scrollToFirst()
            }

            override fun onMessage(message: String) {
            }

            override fun onVad() {
            }

            override fun onVolumeDb(volume: Float) {
            }
        })
    }

    /**
     * Full path for a recorded turn: hide the panel, add a user placeholder, then recognize the
     * m4a with the last teacher text as expected text. On failure the placeholder is removed and
     * the error shown; on success the text is saved and the bubble filled, then upload, scoring
     * and the chat request are all started without waiting on each other.
     */
    fun sendVoiceEvaluation(m4aFilePath: String?, wavFilePath: String?, originText: String?, suggestBean: TipsBean?) {
        suggestDialog.isVisible = false
        setRecordButtonState()
        val aId = addRightLoading()
        // Recognition is compared against the last teacher message
        val expectedText = lastAiBean?.aiText?.joinToString(separator = "") { it.text ?: "" } ?: ""
        SpeechClient.getInstance().audio2Text(expectedText, m4aFilePath, false, object : SpeechClient.SpeechCallback {
            override fun onError(error: String) {
                runOnUiThread {
                    if (isDestroyed || isFinishing) return@runOnUiThread
                    val index = indexOfLocalId(aId)
                    if (index >= 0) mAdapter.removeAt(index)
                    App.showShort(error)
                }
            }

            override fun onSuccess(result: String) {
                if (isDestroyed || isFinishing) return
                viewModel?.saveUserMsg(this@AIChatActivity, (mutableMapOf("chatId" to chatId, "text" to result) as MutableMap<String, Any>)) {
                    if (it == null) return@saveUserMsg
                    // updateRight renames the m4a to the message-id name and returns its new path,
                    // which is the file that gets uploaded.
                    val audioPath = updateRight(result, aId, m4aFilePath, it.msgId)
                    uploadUserAudio(audioPath, it.msgId, originText, result)
                    // Pronunciation scoring uses the local wav file
                    startPronunciationScoring(wavFilePath, originText, result, it, suggestBean)
                    sendChatMessage(aId, result)
                }
            }
        })
    }

    /**
     * Uploads the file and on success binds the URL to the saved message and records it under the
     * AI_CHAT scene type; the failure callback does nothing.
     */
    fun uploadUserAudio(filePath: String?, messageId: String?, originText: String?, finalText: String?) {
        TosUploader.uploadAudio(
            filePath,
            { audioUrl: String ->
                viewModel?.bindUserMsgAudio(null, (mutableMapOf("id" to messageId, "textAudio" to audioUrl) as MutableMap<String, Any>)) {
                }
                AiSceneTypes.collectAudio(AiSceneTypes.AI_CHAT, originText, finalText, audioUrl)
            },
            { _: String -> }
        )
    }

    /**
     * Disables the record button while recognition runs; transToCn re-enables it on success and
     * onError does so on failure.
     */
    fun transcribeAndTranslate(m4aFilePath: String?) {
        setRecordButtonState(false)
        translateDialog.showLoading()
        SpeechClient.getInstance().audio2Text(m4aFilePath, false, false, object : SpeechClient.SpeechCallback {
            override fun onSuccess(result: String) {
                if (isDestroyed || isFinishing) {
                    return
                }
                transToCn(result)
            }

            override fun onError(error: String) {
                runOnUiThread {
                    if (isDestroyed || isFinishing) return@runOnUiThread
                    translateDialog.hideLoading()
                    setRecordButtonState()
                    App.showShort(error)
                }
            }
        })
    }

    /**
     * hideLoading always runs, but the result is shown only if the translate panel is still open:
     * the panel is swapped for the suggestion panel, which shows the translation as a phrase to
     * read aloud with SOURCE set for analytics.
     */
    fun transToCn(text: String?) {
        viewModel?.transToCn(this, (mapOf("text" to text) as Map<String, Any>)) {
            if (isDestroyed || isFinishing) {
                return@transToCn
            }
            translateDialog.hideLoading()
            if (translateDialog.isVisible) {
                translateDialog.isVisible = false
                suggestDialog.SOURCE = "翻译后"
                suggestDialog.displayPinyinMode = displayPinyinMode
                suggestDialog.displayFontSize = displayFontSize
                suggestDialog.show(this, it, getString(R.string.text_nkysl), false)
                setRecordButtonState()
            }
        }
    }

    /**
     * Streams an explanation of the shown suggestion as server-sent events, with q the last
     * teacher text and a the suggestion text. Each event's content is appended on the UI thread
     * while the panel is visible; the first event after it is hidden cancels the stream. Each call
     * registers its own lifecycle observer that cancels the stream on destroy.
     */
    fun getExplainChatTip() {
        if (lastAiBean == null) return
        val json = JsonObject()
        json.addProperty("q", lastAiBean?.aiText?.joinToString(separator = "") { it.text ?: "" } ?: "")
        json.addProperty("a", suggestDialog.getShowText())
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(ApiConstants.EXPLAIN_CHAT_TIP)
            .addHeader("Accept", "text/event-stream")
            .post(body)
            .build()
        // Declared before assignment so the listener can cancel its own stream.
        var explainSource: EventSource? = null
        explainSource = EventSources.createFactory(NetworkClient.okhttpClientNoLog)
            .newEventSource(request, object : EventSourceListener() {
                override fun onClosed(eventSource: EventSource) {
                }

                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    if (suggestDialog.isVisible) {
                        runOnUiThread {
                            // A missing content field appends an empty string.
                            val content = JsonParser.parseString(data).asJsonObject.get("content")
                            suggestDialog.appendExplainText(content?.asString ?: "")
                        }
                        return
                    }
                    // Explanation no longer shown: stop streaming
                    explainSource?.cancel()
                }

                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                }
            })
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                explainSource?.cancel()
            }
        })
    }

    /**
     * Also called from onResume after returning from settings; rows near the screen are rebound so
     * the new display and scoring flags apply, and other rows pick them up when next bound.
     */
    fun loadChitChatCfg() {
        viewModel?.getChitChatCfg(this) { config ->
            applyChatConfig(config)
            if (mAdapter.items.isNotEmpty()) {
                refreshVisibleItems()
            }
        }
    }

    // Rebinds the visible rows plus the cached ones around them after a config change
    fun refreshVisibleItems() {
        val manager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // Rebinds viewCacheSize + 5 rows beyond each edge of the visible range. Example: visible
        // 3..8, cache 10, so extra 15; start max(0, -12) = 0, end min(19, 23) = 19 with 20 items,
        // count 20.
        val extra = viewCacheSize + 5
        val start = max(0, first - extra)
        val count = min(mAdapter.itemCount - 1, last + extra) - start + 1
        if (count > 0) {
            mAdapter.notifyItemRangeChanged(start, count)
        }
    }

    /**
     * The left button confirms leaving and finishes; back press also comes here.
     */
    fun showExitDialog() {
        TwoButtonDialog(this)
            .setTitle(getString(R.string.text_dhhwjs))
            .setCanceledOnTouchOut(true)
            .setCancel(true)
            .setLeftBtn(getString(R.string.confirm)) { finish() }
            .setRightBtn(getString(R.string.cancel)) { it.dismiss() }
            .show()
    }

    /**
     * Opens the membership screen tagged with the video-call source.
     */
    fun showVipDialog() {
        ConfirmDialog(this, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) { dialog ->
                val bundle = Bundle()
                bundle.putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_VIDEO_CALL)
                val intent = Intent(this, VipInfoActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                dialog.dismiss()
            }
            .setCancelBtn(getString(R.string.cancel)) { it.dismiss() }
            .show()
    }

    fun checkCallLimit() {
        requestAudioCameraPermission(this, {
            loadDialog.show()
            // AIChatLimitObserver opens the video call with the limit, or the membership dialog at zero.
            ApiRequests.qryLimit(this, AIChatLimitObserver(this))
        })
    }

    // Points at the first user message once, the first time a reply has been scored
    fun showPronounceTip() {
        // Position of the newest user bubble; if that row is not laid out, findViewByPosition
        // gives null and no tip appears, while updateLeft still marks the tip as shown.
        val index = mAdapter.items.indexOfFirst { it.itemType == 1002 }
        val view = binding.recyclerView.layoutManager?.findViewByPosition(index) ?: return
        view.post {
            // The score may not have arrived yet, and without one the tip is skipped.
            if (mAdapter.items[index].scoringSummary == null) return@post
            PopupHelper.showPopup(this, view, R.layout.popup_layout_pronunce, 20f) { popupView, popup ->
                popupView.findViewById<View>(R.id.ivClose).setOnClickListener { popup.dismiss() }
            }
        }
    }

    /**
     * A tap while the panel is already open, or with no tip, is ignored; SOURCE is the label
     * analytics reports for actions in the panel.
     */
    fun showSuggestTip(item: TipsBean?) {
        if (suggestDialog.isVisible) return
        if (item == null) return
        suggestDialog.SOURCE = "提示"
        suggestDialog.displayPinyinMode = displayPinyinMode
        suggestDialog.displayFontSize = displayFontSize
        suggestDialog.show(this, item, getString(R.string.text_nkys)) {
            AnalyticsReporter.clickBtn(scene = sceneName, title = "触发跟读半屏播放")
        }
        bottomLayout.setBackgroundColor(Color.WHITE)
    }

    /**
     * Returns whether ivVoice is selected, which the rest of the code treats as silent mode;
     * callers refuse playback on true, and by default a toast explains why.
     */
    fun isVoiceOn(isShowToast: Boolean = true): Boolean {
        val ret = binding.ivVoice.isSelected
        if (isShowToast && ret) {
            App.showShort(getString(R.string.text_dqwjyms))
        }
        return ret
    }

    /**
     * Stops TTS and file audio, the panel's play animation, and the row animation of the playing
     * item.
     */
    override fun resetUIAndStopAudio() {
        stopAudio()
        suggestDialog.stopAnim()
        notifyListItemStopAudio()
    }

    // 点击说话
    override fun startRecord() {
        // Swaps the speak and translate buttons for the recording view; isRecording is true while
        // that view is visible.
        binding.viewChat.isVisible = true
        binding.viewChat.start()
        binding.tvClickSpeak.isVisible = false
        binding.ivTranslateAsr.isVisible = false
    }

    // 录音结束
    override fun cancelRecord() {
        // Hides the recorder and discards the recording in progress.
        binding.viewChat.isVisible = false
        binding.viewChat.cancelRecord()
    }

    /**
     * Resets the bottom bar to idle; false shows a dimmed, disabled speak button while recognition
     * runs. The translate button shows only when enabled and neither panel is open.
     */
    fun setRecordButtonState(isEnabled: Boolean = true) {
        cancelRecord()
        binding.tvClickSpeak.isVisible = true
        binding.tvClickSpeak.isEnabled = isEnabled
        binding.tvClickSpeak.alpha = if (isEnabled) 1.0f else 0.5f
        binding.ivTranslateAsr.isVisible = isEnabled && !translateDialog.isVisible && !suggestDialog.isVisible
    }

    // 正在录音中
    override val isRecording: Boolean get() {
        // Recording state is read from the recorder's visibility rather than from a separate flag.
        return binding.viewChat.isVisible
    }

    /**
     * Name for a stored user recording: updateRight renames to it and applyHistoryItems looks it
     * up.
     */
    override fun getUserAudioFileName(messageId: String?): String {
        return AudioFileNames.forChat(messageId)
    }

    /**
     * Vertical transition:
     * - playerViewVisible: fade playerView + tutorBg alpha
     * - collapseVisible: fade iv_collapse icon
     * - gradientVisible: fade shadow gradient overlay
     * - avatarVisible: fade ivAvatar + ivAvatarIcon + tvTeacherName alpha
     * - topConstraintTarget: top of recyclerView attaches to this view
     * - topConstraintMargin: margin (dp) for top constraint
     * - iconColor: color for back, camera, voice and settings icons
     * - lineColor: color for vertical line below settings icon
     */
    fun animateLayout(
        playerViewVisible: Boolean,
        collapseVisible: Boolean,
        gradientVisible: Boolean,
        avatarVisible: Boolean,
        topConstraintTarget: Int,
        topConstraintMargin: Float,
        iconColor: Int,
        lineColor: String
    ) {
        // Every fade and the constraint transition share this 200 ms duration.
        val baseDuration = 200L

        val interpolator = AccelerateDecelerateInterpolator()

        // 1. Move the recyclerView top to the target before the next draw
        val clRoot = binding.clRoot
        // OneShotPreDrawListener runs the block once just before the next draw and then removes
        // itself, so the transition starts from the current layout.
        OneShotPreDrawListener.add(clRoot) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(clRoot)
            // Expanded connects the list top to the player bottom with -40 dp, overlapping the
            // video; collapsed uses the title bar with 0.
            constraintSet.connect(
                R.id.recyclerView, ConstraintSet.TOP,
                topConstraintTarget, ConstraintSet.BOTTOM,
                SizeUtils.dp2px(topConstraintMargin)
            )
            val transition = AutoTransition()
            transition.duration = baseDuration
            TransitionManager.beginDelayedTransition(clRoot, transition)
            constraintSet.applyTo(clRoot)
        }

        // 2. Fade iv_collapse icon
        if (collapseVisible) {
            // Shown before fading in; when hiding, visibility is cleared only in the end action so
            // the fade can play.
            binding.ivCollapse.isVisible = true
            binding.ivCollapse.alpha = 0f
            binding.ivCollapse.scaleX = 0.8f
            binding.ivCollapse.scaleY = 0.8f
            binding.ivCollapse.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(baseDuration).setInterpolator(interpolator).start()
        } else {
            binding.ivCollapse.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(baseDuration).setInterpolator(interpolator).withEndAction {
                binding.ivCollapse.isVisible = false
            }.start()
        }

        // 3. Fade shadow gradient
        binding.shadow.root.animate()
            .alpha(if (gradientVisible) 1f else 0f)
            .setDuration(baseDuration).setInterpolator(interpolator).start()

        // 4. Fade topSection (avatar + name)
        val avatarViews = listOf<View>(binding.ivAvatar, binding.ivAvatarIcon, binding.tvTeacherName)
        // Avatar, icon and name slide 20 px down into place when shown and back up when hidden.
        if (avatarVisible) {
            for (view in avatarViews) {
                view.isVisible = true
                view.alpha = 0f
                view.translationY = -20f
                view.animate().alpha(1f).translationY(0f).setDuration(baseDuration).setInterpolator(interpolator).start()
            }
        } else {
            for (view in avatarViews) {
                view.animate().alpha(0f).translationY(-20f).setDuration(baseDuration).setInterpolator(interpolator).withEndAction {
                    view.isVisible = false
                }.start()
            }
        }

        // 5. Fade tutor content
        listOf<View>(binding.playerView, binding.ivTutorBg).forEach {
            // Player and background only fade and are never hidden, so they keep their layout
            // space.
            it.animate().alpha(if (playerViewVisible) 1f else 0f).setDuration(baseDuration).setInterpolator(interpolator).withEndAction {}.start()
        }

        // 6. Update icon tints
        val tintList = ColorStateList.valueOf(iconColor)
        ImageViewCompat.setImageTintList(binding.ivBack, tintList)
        ImageViewCompat.setImageTintList(binding.ivCamera, tintList)
        ImageViewCompat.setImageTintList(binding.ivVoice, tintList)
        ImageViewCompat.setImageTintList(binding.ivSetting, tintList)

        // 7. Update vertical line color
        (binding.vlinesetting.background as GradientDrawable).setColor(Color.parseColor(lineColor))

        // playSceneTTS reads this: emotion animations play only while the header is expanded.
        isTeacherExpanded = collapseVisible
    }

    /**
     * Stops and rebinds the current row, then marks and rebinds the new one so its speaker
     * animates; an unknown localId leaves no row marked.
     */
    override fun notifyListItemPlayAudio(localId: String?) {
        notifyListItemStopAudio()
        val index = mAdapter.items.indexOfFirst { it.localId == localId }.takeIf { it >= 0 } ?: return
        currPlayingLocalId = localId
        mAdapter.notifyItemChanged(index)
    }

    /**
     * With nothing marked it only stops audio; otherwise it also rebinds the old row so its
     * animation stops, then clears the mark.
     */
    override fun notifyListItemStopAudio() {
        val oldLocalId = currPlayingLocalId
        if (oldLocalId.isNullOrEmpty()) {
            stopAudio()
            return
        }

        val index = mAdapter.items.indexOfFirst { it.localId == oldLocalId }
        stopAudio()
        if (index >= 0) {
            mAdapter.notifyItemChanged(index)
        }
        currPlayingLocalId = null
    }

    /**
     * Inserts a teacher placeholder at the user bubble's index, pushing the user bubble one
     * position up, so the reply appears just below it. If the user row is gone nothing is
     * inserted, the id is still returned, and updateLeft then finds no row.
     */
    fun addUserLoadingItem(rightLocalId: String?): String {
        // Ids are System.nanoTime minus the first value of a Random seeded with 10000; the same
        // seed gives the same value on each call, so ids differ by the nanoTime part.
        val newLocalId = (System.nanoTime() - Random(10000).nextInt()).toString()
        val index = mAdapter.items.indexOfFirst { it.localId == rightLocalId }
        if (index >= 0) {
            val bean = AIChatBean(1001)
            bean.localId = newLocalId
            mAdapter.add(index, bean)
            scrollToFirst()
        }
        // Suggestion chips show only on the newest reply, so all are cleared until updateLeft sets
        // the flag again.
        mAdapter.items.forEach { it.isShowSuggest = false }
        mAdapter.notifyDataSetChanged()
        return newLocalId
    }

    /**
     * Adds a filled self-introduction row (type 1000) at the bottom; the scroll is posted so it
     * runs after the insertion is laid out.
     */
    fun addTeacherLoadingItem(text: String?): String {
        val newLocalId = (System.nanoTime() - Random(10000).nextInt()).toString()
        val bean = AIChatBean(1000)
        bean.text = text
        bean.localId = newLocalId
        mAdapter.add(0, bean)
        binding.recyclerView.post { scrollToFirst() }
        return newLocalId
    }

    /**
     * A teacher row with no aiText renders as the loading animation until updateLeft replaces it.
     */
    override fun addLeftLoading(): String {
        val newLocalId = (System.nanoTime() - Random(10000).nextInt()).toString()
        val bean = AIChatBean(1001)
        bean.localId = newLocalId
        mAdapter.add(0, bean)
        mAdapter.items.forEach { it.isShowSuggest = false }
        mAdapter.notifyDataSetChanged()
        binding.recyclerView.post { scrollToFirst(false) }
        return newLocalId
    }

    /**
     * A user row with no userText shows the loading animation until updateRight fills it; clearing
     * userSuggestBean hides the retry button on all earlier user rows.
     */
    override fun addRightLoading(): String {
        val newLocalId = (System.nanoTime() - Random(10000).nextInt()).toString()
        val bean = AIChatBean(1002)
        bean.localId = newLocalId
        bean.isShowTranslate = translateEnabled
        bean.isHistoryMessage = false
        mAdapter.add(0, bean)
        mAdapter.items.forEach {
            it.isShowSuggest = false
            it.userSuggestBean = null
        }
        mAdapter.notifyDataSetChanged()
        binding.recyclerView.post { scrollToFirst(false) }
        return newLocalId
    }

    /**
     * Replaces the placeholder with the reply bean, keeping the placeholder's localId so playback
     * lookups still match. Suggestions show only if the placeholder is still at index 0.
     * lastAiBean is set even when the placeholder is gone, and after the emotion animation, or at
     * once if collapsed, playNextTeacherAudio may read the reply.
     */
    override fun updateLeft(_localId: String?, bean: AIChatBean?) {
        if (bean == null) return
        lastAiBean = bean
        val index = mAdapter.items.indexOfFirst { it.itemType == 1001 && it.localId == _localId }
        if (index >= 0) {
            bean.itemType = 1001
            bean.isShowSuggest = index == 0
            bean.isShowPinyin = true
            bean.isShowTranslate = translateEnabled
            bean.localId = mAdapter.items[index].localId
            mAdapter[index] = bean
            mAdapter.notifyItemChanged(index)
        }
        playSceneTTS(bean.emotion) { playNextTeacherAudio() }
        binding.recyclerView.post { scrollToFirst() }
        // The tip shows once, after the first reply that follows at least one recorded turn.
        if (turnCount > 0 && UserSession.isFirstPronunce()) {
            showPronounceTip()
            UserSession.setNotFirstPronunce()
        }
    }

    /**
     * Fills a user placeholder with the saved text and server id. With a recording path, the file
     * is renamed in its own directory to the message-id name and the new absolute path is
     * returned; without one it returns an empty string. The path is stored on the row only if the
     * renamed file exists.
     */
    override fun updateRight(text: String?, localId: String?, _filePath: String?, messageId: String?): String {
        val absolutePath: String
        if (!_filePath.isNullOrEmpty()) {
            val userAudioFileName = getUserAudioFileName(messageId)
            FileUtils.rename(_filePath, userAudioFileName)
            absolutePath = File(File(_filePath).parentFile, userAudioFileName).absolutePath
        } else {
            absolutePath = ""
        }
        val index = mAdapter.items.indexOfFirst { it.itemType == 1002 && it.localId == localId }
        if (index != -1) {
            val item = mAdapter.items[index]
            item.userText = text
            item.id = messageId
            if (absolutePath.isNotEmpty() && FileUtils.isFileExists(absolutePath)) {
                item.audioLocalPath = absolutePath
            }
            mAdapter.notifyItemChanged(index)
        }
        binding.recyclerView.post { scrollToFirst() }
        return absolutePath
    }

    /**
     * Position 0 is the newest row, drawn at the bottom by the reversed layout.
     */
    override fun scrollToFirst(isAnim: Boolean) {
        if (isAnim) {
            binding.recyclerView.smoothScrollToPosition(0)
            return
        }
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    // Plays the emotion animation of a teacher reply when the teacher view is expanded
    fun playSceneTTS(emotion: String?, callback: () -> Unit) {
        // Each early exit calls callback right away, so the chain to playNextTeacherAudio goes on
        // when the header is collapsed, no emotion is given, or no file exists for it.
        if (!isTeacherExpanded) {
            callback()
            return
        }
        if (emotion.isNullOrEmpty()) {
            callback()
            return
        }
        val emotionFilePath = TeacherInfoManager.getEmotionFilePath(emotion)
        if (emotionFilePath.isNullOrEmpty()) {
            callback()
            return
        }

        // Plays once, then triggers the callback
        val endListener = object : SimplePagListener {
            // Removes itself before calling back so a later composition on the same view cannot
            // fire this callback again.
            override fun onAnimationEnd(view: PAGView) {
                binding.playerView.removeListener(this)
                callback()
            }
        }

        val playerView = binding.playerView
        playerView.setComposition(PAGFile.Load(emotionFilePath))
        // A repeat count of 1 plays the emotion once, unlike the idle and speaking scenes.
        playerView.setRepeatCount(1)
        playerView.addListener(endListener)
        playerView.play()
    }

    // Plays the newest teacher reply that shows suggestions, unless muted or already playing
    private fun playNextTeacherAudio() {
        // When another row is already playing, such as the self-introduction, this reply is left
        // for playNextAutoAudio to reach.
        if (binding.ivVoice.isSelected) return
        if (!currPlayingLocalId.isNullOrEmpty()) return
        // Only updateLeft sets isShowSuggest, and only for a row at index 0.
        val nextBean = mAdapter.items.firstOrNull { it.itemType == 1001 && it.isShowSuggest } ?: return
        notifyListItemPlayAudio(nextBean.localId)
        val text = nextBean.aiText?.joinToString(separator = "") { it.text ?: "" } ?: ""
        playTtsText(text) {
            if (nextBean.localId == currPlayingLocalId) {
                notifyListItemStopAudio()
            }
        }
    }

    // After an auto-played item ends, continue with the next teacher message below it
    private fun playNextAutoAudio(localId: String?) {
        // A completion from a row that is no longer current is ignored.
        if (localId != currPlayingLocalId) return
        if (!isAutoPlayNext || mAdapter.items.size <= 1) {
            notifyListItemStopAudio()
            return
        }

        // Lower indexes are newer rows, so the walk moves down the screen from the row just
        // played, skipping user rows, self-introductions and teacher rows without text. Example:
        // intro at index 1, opening reply at 0: when the intro ends, index 0 plays; after that
        // nothing is left and the mark is cleared.
        for (i in indexOfLocalId(currPlayingLocalId) - 1 downTo 0) {
            val item = mAdapter.getItem(i)
            if (item != null && item.itemType == 1001) {
                val text = item.aiText?.joinToString(separator = "") { textPart -> textPart.text ?: "" }?.trim() ?: ""
                if (text.isNotEmpty()) {
                    notifyListItemPlayAudio(item.localId)
                    playTeacherAudio(item.localId, text)
                    return
                }
            }
        }

        notifyListItemStopAudio()
    }

    fun indexOfLocalId(localId: String?): Int = mAdapter.items.indexOfFirst { it.localId == localId }

    /**
     * When the speech ends, playNextAutoAudio decides whether to continue with the next teacher
     * row.
     */
    fun playTeacherAudio(localId: String?, text: String?) {
        playTtsText(text) {
            playNextAutoAudio(localId)
        }
    }

    /**
     * Turns on auto-continue, so later teacher rows play after this one until a manual play button
     * resets it.
     */
    fun autoPlayAiAudio(localId: String?, text: String?) {
        isAutoPlayNext = true
        notifyListItemPlayAudio(localId)
        playTeacherAudio(localId, text)
    }

    /**
     * Switches the teacher animation back to the idle scene and ends the TTS session and the file
     * player; clearing ttsTask turns the old session's completion into a no-op.
     */
    override fun stopAudio() {
        try {
            playSceneThree()
            ttsTask?.stopPlayback()
            ttsTask = null
            AudioPlayer.stop()
        } catch (e: Exception) {
        }
    }

    /**
     * A null text returns without calling callback, and so does recording, after resetting audio.
     * If the pool has no session free, the callback runs at once so callers clear their playing
     * state.
     */
    private fun playTtsText(text: String?, callback: (() -> Unit)?) {
        if (text == null) return

        stopAudio()

        if (isRecording) {
            resetUIAndStopAudio()
            return
        }

        // Use a pooled TTS connection to speak the text
        val task = ttsPool.acquire()
        if (task == null) {
            callback?.invoke()
            return
        }
        this.ttsTask = task
        task.addCallback(object : TtsCallback {
            override fun onClosed() {
                super.onClosed()
            }

            override fun onConnected() {
                super.onConnected()
            }

            // Errors end playback the same way as a normal finish.
            override fun onError(message: String?) {
                onFinished()
            }

            override fun onFinished() {
                if (isDestroyed || isFinishing) return
                // Only the current session may run the callback; one replaced by a later
                // playTtsText or cleared by stopAudio just unregisters.
                if (ttsTask == task) {
                    runOnUiThread {
                        if (!isDestroyed && !isFinishing) {
                            playSceneThree()
                            callback?.invoke()
                        }
                    }
                }
                task.removeCallback(this)
            }

            override fun onTaskStarted(session: TtsStreamSession?) {
                super.onTaskStarted(session)
            }
        })
        // The speaking scene starts when the text is sent, not when audio output begins.
        task.sendText(text)
        runOnUiThread {
            playSceneTwo()
        }
    }

    /** Speaking scene, looped in playerView */
    private fun playSceneTwo() {
        val pagView = binding.playerView
        // Scene files are looked up per teacher timbre; if none is found the current animation
        // keeps running.
        val path = SceneFileManager.getSceneFile(
            SceneFileManager.fileName(TeacherInfoManager.get()?.timbreId, "scene2")
        )?.absolutePath
        if (path != null) {
            pagView.setComposition(PAGFile.Load(path))
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }

    /** Idle scene, looped in playerView */
    private fun playSceneThree() {
        val pagView = binding.playerView
        val path = SceneFileManager.getSceneFile(
            SceneFileManager.fileName(TeacherInfoManager.get()?.timbreId, "scene3")
        )?.absolutePath
        if (path != null) {
            pagView.setComposition(PAGFile.Load(path))
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }

    fun initTtsPool() {
        // Started with the timbre and the voice speed known at this point; a config loaded later
        // does not restart the pool.
        ttsPool = ConnectionPool2(2)
        ttsPool.start(CommonConfig.timbreId(), voiceSpeed)
    }

    private fun stopWelcomePlayer() {
        binding.playerView.stop()
    }

    /**
     * If the welcome animation should play, play it in pagWelcome and call onDone when it ends;
     * otherwise call onDone immediately.
     */
    fun playWelcomeThen(onDone: () -> Unit) {
        // onDone runs as soon as the welcome animation ends, before its 600 ms shrink-and-fade
        // finishes; the welcome is marked played at that moment.
        if (!TeacherInfoManager.shouldPlayWelcome()) {
            onDone()
            return
        }
        val welcomeListener = object : SimplePagListener {
            override fun onAnimationEnd(view: PAGView) {
                TeacherInfoManager.markWelcomePlayed()
                binding.pagWelcome.removeListener(this)
                binding.pagWelcome.animate()
                    .alpha(0f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(600L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.pagWelcome.stop()
                            binding.pagWelcome.isVisible = false
                        }
                    })
                onDone()
            }
        }
        val pagView = binding.pagWelcome
        pagView.isVisible = true
        pagView.setComposition(PAGFile.Load(TeacherInfoManager.getEmotionFilePath("WELCOME")))
        pagView.setRepeatCount(1)
        pagView.addListener(welcomeListener)
        pagView.play()
    }

    /**
     * Only the stored flags change; visible rows pick them up when rebound, which loadChitChatCfg
     * triggers.
     */
    fun applyChatConfig(config: ChitChatCfgBean) {
        voiceSpeed = config.voiceSpeed
        replyScoringEnabled = config.replyScoringEnabled == 1
        translateEnabled = config.translateEnabled == 1
        displayPinyinMode = config.displayPinyinMode
        displayFontSize = config.displayFontSize
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Releases the evaluator, file player, current TTS session, pool and player, then reports
     * session stats; duration is rounded up to whole seconds, e.g. 61.2 s gives 62.
     */
    override fun onDestroy() {
        oralController?.release()
        AudioPlayer.stopAndRelease()
        ttsTask?.stopPlayback()
        ttsTask = null
        ttsPool.stop()
        stopWelcomePlayer()
        super.onDestroy()
        AnalyticsReporter.clickBtn(scene = sceneName, title = "退出聊天", params = JsonObject().apply {
            addProperty("chat_id", chatId)
            addProperty("duration", ceil((System.currentTimeMillis() - startTimeMillis) / 1000.0).toLong())
            addProperty("turn_num", turnCount)
            addProperty("hint_click_num", hintClickCount)
            addProperty("record_time", recordTimeTotal)
        }.toString())
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops all sound and row animations.
        resetUIAndStopAudio()
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume when the list is still empty; after that config is fetched
        // again, e.g. on return from settings.
        if (mAdapter.items.isNotEmpty()) {
            loadChitChatCfg()
        }
    }

    // === ChatAdapter implementation ===

    inner class ChatAdapter : BaseMultiItemAdapter<AIChatBean>() {

        /**
         * Item types: 1000 self-introduction, 1001 teacher reply (loading while aiText is empty),
         * 1002 user message (loading while userText is empty); the view type is the item's
         * itemType.
         */
        init {
            addItemType(1000, TeacherSelfAdapterHelper())
            addItemType(1001, TeacherSpeakAdapterHelper())
            addItemType(1002, UserSpeakAdapterHelper())

            onItemViewType { position, list ->
                list[position].itemType
            }
        }

        // Teacher self introduction: static text
        inner class TeacherSelfHolder(val b: ItemChatTeacherSelfBinding) : RecyclerView.ViewHolder(b.root)

        // Teacher reply with pinyin, translation and suggestions
        inner class TeacherSpeakHolder(val b: ItemChatTeacherSpeakBinding) : RecyclerView.ViewHolder(b.root)

        // User message with scoring and translation
        inner class UserSpeakHolder(val b: ItemChatUserSpeakBinding) : RecyclerView.ViewHolder(b.root)

        inner class TeacherSelfAdapterHelper : BaseMultiItemAdapter.OnMultiItem<AIChatBean, TeacherSelfHolder>() {

            override fun onBind(holder: TeacherSelfHolder, position: Int, item: AIChatBean?) {
                if (item == null) {
                    return
                }

                holder.b.tvLang1.text = item.text
                // The speaker animates only on the row marked as playing.
                if (item.localId == currPlayingLocalId) {
                    holder.b.speakIcon.startAnim()
                } else {
                    holder.b.speakIcon.stopAnim()
                }

                with(ClickHelper) {
                    holder.b.speakIcon.setOnSingleClickListener {
                        // Silent mode or an active recording blocks playback; a tap on the playing
                        // row stops it, while a tap on another row starts this introduction
                        // without auto-continue.
                        if (isVoiceOn() || isRecording) {
                            return@setOnSingleClickListener
                        }
                        isAutoPlayNext = false
                        if (item.localId == currPlayingLocalId) {
                            notifyListItemStopAudio()
                        } else {
                            notifyListItemPlayAudio(item.localId)
                            playIntroText(item)
                            AnalyticsReporter.clickBtn(scene = sceneName, title = "教师开场白")
                        }
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): TeacherSelfHolder {
                return TeacherSelfHolder(
                    ItemChatTeacherSelfBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            fun playIntroText(item: AIChatBean) {
                playTtsText(item.text) {
                    // Clears the mark only if this row is still the one playing.
                    if (item.localId == currPlayingLocalId) {
                        notifyListItemStopAudio()
                    }
                }
            }
        }

        inner class TeacherSpeakAdapterHelper : BaseMultiItemAdapter.OnMultiItem<AIChatBean, TeacherSpeakHolder>() {

            override fun onBind(holder: TeacherSpeakHolder, position: Int, item: AIChatBean?) {
                if (item == null) {
                    return
                }
                // The sharp corner of the bubble sits on the teacher's side, mirrored for RTL.
                if (this@AIChatActivity.isRTL()) {
                    holder.b.shadowLayout.setSpecialCorner(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
                } else {
                    holder.b.shadowLayout.setSpecialCorner(0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
                }

                // Empty aiText means a placeholder from addLeftLoading or addUserLoadingItem, so
                // only the loading animation is shown.
                if (item.aiText.isNullOrEmpty()) {
                    holder.b.clLayout.isVisible = false
                    holder.b.llSuggestLayout.isVisible = false

                    holder.b.ivLoading.isVisible = true
                    holder.b.ivLoading.setImageAssetsFolder("chatloading/images")
                    holder.b.ivLoading.playAnimation()
                    return
                }

                holder.b.tvAiTag.isVisible = true
                holder.b.clLayout.isVisible = true
                holder.b.ivLoading.isVisible = false
                holder.b.ivLoading.cancelAnimation()

                holder.b.ivShowTranslate.isSelected = item.isShowTranslate
                holder.b.ivShowPinyin.isSelected = item.isShowPinyin

                // The pinyin list and its adapter are created once per holder and only refilled on
                // later binds; all holders share pinyinRecyclerPool, so word views are reused
                // across bubbles.
                if (holder.b.flow.adapter == null) {
                    val flow = holder.b.flow
                    flow.setRecycledViewPool(pinyinRecyclerPool)
                    flow.setItemViewCacheSize(30)
                    flow.itemAnimator = null
                    flow.layoutManager = FlexboxLayoutManager(this@AIChatActivity).apply {
                        flexWrap = FlexWrap.WRAP
                        // In RTL, words run right to left and pack against the right edge.
                        if (flow.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            flexDirection = FlexDirection.ROW_REVERSE
                            justifyContent = JustifyContent.FLEX_END
                        } else {
                            flexDirection = FlexDirection.ROW
                            justifyContent = JustifyContent.FLEX_START
                        }
                    }
                    val pinyinAdapter = PinyinAdapter()
                    pinyinAdapter.displayPinyinMode = displayPinyinMode
                    pinyinAdapter.displayFontSize = displayFontSize
                    pinyinAdapter.showPinyin = item.isShowPinyin
                    pinyinAdapter.submitList(item.aiText)
                    pinyinAdapter.setOnItemClickListener { adapter, _, clickPosition ->
                        val word = adapter.items[clickPosition]
                        // Taps within 700 ms of a previous one under the same tag, across all
                        // bubbles, are dropped.
                        if (!DebouncingUtils.isValid("tag", 700L)) return@setOnItemClickListener
                        val wordText = word.text
                        // Tokens for which isChinese is false open no dialog; a token with null
                        // text still does.
                        if (wordText != null && !isChinese(wordText)) return@setOnItemClickListener

                        VibratorHelper.click()

                        WordDialogFragment.newInstance(word).show(supportFragmentManager, "ParaphraseDialog")

                        resetUIAndStopAudio()
                        setRecordButtonState()
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "分词", params = JsonObject().apply { addProperty("value", word.text) }.toString())
                    }
                    flow.adapter = pinyinAdapter
                } else {
                    val pinyinAdapter = holder.b.flow.adapter as PinyinAdapter
                    pinyinAdapter.displayPinyinMode = displayPinyinMode
                    pinyinAdapter.displayFontSize = displayFontSize
                    pinyinAdapter.showPinyin = item.isShowPinyin
                    // Rebinding a recycled holder swaps in this row's words and current display
                    // settings.
                    pinyinAdapter.items = item.aiText!!
                    pinyinAdapter.notifyDataSetChanged()
                }
                if (item.localId == currPlayingLocalId) {
                    holder.b.speakIcon.startAnim()
                } else {
                    holder.b.speakIcon.stopAnim()
                }

                if (item.isShowTranslate) {
                    holder.b.tvTranslate.isVisible = true
                    holder.b.tvTranslate.text = item.textTl
                } else {
                    holder.b.tvTranslate.isVisible = false
                }

                with(ClickHelper) {
                    holder.b.ivShowTranslate.setOnSingleClickListener {
                        // The flag lives on the bean, so the choice survives view recycling.
                        item.isShowTranslate = !item.isShowTranslate
                        this@ChatAdapter.notifyItemChanged(position)
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "气泡翻译", params = JsonObject().apply { addProperty("value", if (item.isShowTranslate) 1 else 0) }.toString())
                    }
                    holder.b.ivShowPinyin.setOnSingleClickListener {
                        item.isShowPinyin = !item.isShowPinyin
                        this@ChatAdapter.notifyItemChanged(position)
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "气泡拼音", params = JsonObject().apply { addProperty("value", if (item.isShowPinyin) 1 else 0) }.toString())
                    }

                    holder.b.speakIcon.setOnSingleClickListener {
                        if (isVoiceOn() || isRecording) {
                            return@setOnSingleClickListener
                        }
                        isAutoPlayNext = false
                        if (item.localId == currPlayingLocalId) {
                            notifyListItemStopAudio()
                        } else {
                            notifyListItemPlayAudio(item.localId)
                            playAiText(item)
                            AnalyticsReporter.clickBtn(scene = sceneName, title = "播放教师语音")
                        }
                    }
                }

                // The chip adapter is rebuilt on each bind; tapping a chip counts it and opens the
                // suggestion panel with that tip.
                if (item.isShowSuggest && !item.tips.isNullOrEmpty()) {
                    holder.b.llSuggestLayout.isVisible = true

                    // 更新建议列表
                    val tips: List<TipsBean> = item.tips ?: ArrayList()
                    val suggestAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_tips_item, parent, false)
                            return object : RecyclerView.ViewHolder(view) {}
                        }

                        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, tipPosition: Int) {
                            val tip = tips[tipPosition]
                            viewHolder.itemView.findViewById<TextView>(R.id.tvText).text = tip.text
                            viewHolder.itemView.setOnClickListener {
                                hintClickCount++
                                showSuggestTip(tip)
                            }
                        }

                        override fun getItemCount(): Int = tips.size

                        // Stable ids are just positions, matching the fixed tip list captured at
                        // bind time.
                        override fun getItemId(tipPosition: Int): Long = tipPosition.toLong()
                    }
                    suggestAdapter.setHasStableIds(true)
                    holder.b.rvSuggest.apply {
                        setHasFixedSize(true)
                        itemAnimator = null
                        adapter = suggestAdapter
                    }
                } else {
                    // Dropping the adapter leaves no chips from a recycled row on one without
                    // suggestions.
                    holder.b.llSuggestLayout.isVisible = false
                    holder.b.rvSuggest.adapter = null
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): TeacherSpeakHolder {
                return TeacherSpeakHolder(
                    ItemChatTeacherSpeakBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            private fun playAiText(item: AIChatBean) {
                val stringBuilder = StringBuilder()
                item.aiText?.let { items ->
                    for (bean in items) {
                        // The segments are joined with no separator to form the spoken text.
                        stringBuilder.append(bean.text)
                    }
                }
                playTtsText(stringBuilder.toString()) {
                    if (item.localId == currPlayingLocalId) {
                        notifyListItemStopAudio()
                    }
                }
            }
        }

        inner class UserSpeakAdapterHelper : BaseMultiItemAdapter.OnMultiItem<AIChatBean, UserSpeakHolder>() {

            override fun onBind(holder: UserSpeakHolder, position: Int, item: AIChatBean?) {
                if (item == null) return

                // Empty userText means a placeholder from addRightLoading; only the loading
                // animation is shown and the score chip is hidden.
                if (item.userText.isNullOrEmpty()) {
                    holder.b.clLayout.isVisible = false
                    holder.b.ivLoading.isVisible = true
                    holder.b.tvScore.isVisible = false
                    holder.b.ivLoading.setImageAssetsFolder("chatloading/images")
                    holder.b.ivLoading.playAnimation()
                    return
                }
                holder.b.clLayout.isVisible = true
                holder.b.ivLoading.isVisible = false
                holder.b.ivLoading.cancelAnimation()

                holder.b.tvText.text = item.userText
                val textSize = when (displayFontSize) {
                    1 -> 16f
                    2 -> 18f
                    3 -> 20f
                    else -> 16f
                }
                holder.b.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

                // The recording button shows when there is a local file or a server audio URL.
                holder.b.userSpeakView.isVisible = !item.audioLocalPath.isNullOrEmpty() || !item.textAudio.isNullOrEmpty()

                // Show retry button based on scoring level and suggestions
                val scoreLevel = item.scoringSummary?.scoreLevel ?: 0
                // Retry shows for levels above 1 with a tip attached; no score counts as level 0.
                // Example: level 2 after reading a tip shows retry, level 1 does not.
                holder.b.tvRetry.isVisible = scoreLevel > 1 && item.userSuggestBean != null
                // The score chip hides when scoring is turned off in config, even if a score
                // exists.
                holder.b.tvScore.isVisible = replyScoringEnabled && item.scoringSummary != null
                if (holder.b.tvScore.isVisible) {
                    holder.b.tvScore.text = item.scoringSummary?.comment
                    // Level 1 is green, level 2 amber, any other level black.
                    when (item.scoringSummary?.scoreLevel ?: 0) {
                        1 -> holder.b.tvScore.setTextColor(Color.parseColor("#52C41A"))
                        2 -> holder.b.tvScore.setTextColor(Color.parseColor("#FAAC14"))
                        else -> holder.b.tvScore.setTextColor(Color.parseColor("#000000"))
                    }
                }

                // Sync playing animation state for this item
                if (item.localId != currPlayingLocalId) {
                    // The playing row animates the TTS speaker when userSpeakingType is 2, or the
                    // recording speaker when it is 1 and audio exists.
                    holder.b.userSpeakView.stopAnim()
                    holder.b.aiSpeakView.stopAnim()
                } else if (userSpeakingType == 2) {
                    holder.b.aiSpeakView.startAnim()
                    holder.b.userSpeakView.stopAnim()
                } else if (userSpeakingType == 1) {
                    val hasUserAudio = !item.audioLocalPath.isNullOrEmpty() || !item.textAudio.isNullOrEmpty()
                    if (hasUserAudio) {
                        holder.b.userSpeakView.startAnim()
                        holder.b.aiSpeakView.stopAnim()
                    }
                } else {
                    holder.b.userSpeakView.stopAnim()
                    holder.b.aiSpeakView.stopAnim()
                }

                with(ClickHelper) {
                    holder.b.tvRetry.setOnSingleClickListener {
                        suggestDialog.SOURCE = "重试"
                        suggestDialog.displayPinyinMode = displayPinyinMode
                        suggestDialog.displayFontSize = displayFontSize
                        // Reopens the suggestion panel with the tip attached when the reply was
                        // scored.
                        suggestDialog.show(this@AIChatActivity, item.userSuggestBean, getString(R.string.text_zsyb)) {
                            AnalyticsReporter.clickBtn(sceneName, title = "触发跟读半屏播放")
                        }
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "重试")
                    }

                    holder.b.tvScore.setOnSingleClickListener {
                        val summary = item.scoringSummary
                        // Only scores with a scoreId open the detail dialog; the audio path and
                        // URL are copied onto the summary so the dialog can play the recording.
                        if (summary == null || summary.scoreId.isNullOrEmpty()) {
                            return@setOnSingleClickListener
                        }
                        summary.audioLocalPath = item.audioLocalPath
                        summary.textAudio = item.textAudio
                        PronounceScoreDialog.newInstance(item.scoringSummary).show(supportFragmentManager, "ScoreDialog")
                        resetUIAndStopAudio()
                        setRecordButtonState()
                        AnalyticsReporter.clickBtn(scene = sceneName, title = "评分气泡")
                    }

                    holder.b.llAISpeak.setOnSingleClickListener {
                        // A tap on this row while its TTS plays stops it; a tap while its
                        // recording plays, or on another row, switches to reading userText aloud.
                        if (isVoiceOn() || isRecording) {
                            return@setOnSingleClickListener
                        }
                        isAutoPlayNext = false
                        if (item.localId == currPlayingLocalId) {
                            if (userSpeakingType == 2) {
                                userSpeakingType = -1
                                notifyListItemStopAudio()
                            } else {
                                userSpeakingType = 2
                                notifyListItemPlayAudio(item.localId)
                                playUserTts(item)
                                AnalyticsReporter.clickBtn(scene = sceneName, title = "播放用户语音(TTS)")
                            }
                        } else {
                            userSpeakingType = 2
                            notifyListItemPlayAudio(item.localId)
                            playUserTts(item)
                            AnalyticsReporter.clickBtn(scene = sceneName, title = "播放用户语音(TTS)")
                        }
                    }

                    holder.b.userSpeakView.setOnSingleClickListener {
                        // Mirrors the TTS button with userSpeakingType 1: it toggles the original
                        // recording on this row or switches to it.
                        if (isVoiceOn() || isRecording) {
                            return@setOnSingleClickListener
                        }
                        isAutoPlayNext = false
                        if (item.localId == currPlayingLocalId) {
                            if (userSpeakingType == 1) {
                                userSpeakingType = -1
                                notifyListItemStopAudio()
                            } else {
                                userSpeakingType = 1
                                notifyListItemPlayAudio(item.localId)
                                playUserAudio(item)
                                AnalyticsReporter.clickBtn(scene = sceneName, title = "播放用户语音(原音频)")
                            }
                        } else {
                            userSpeakingType = 1
                            notifyListItemPlayAudio(item.localId)
                            playUserAudio(item)
                            AnalyticsReporter.clickBtn(scene = sceneName, title = "播放用户语音(原音频)")
                        }
                    }
                }
                // Translation toggle
                holder.b.ivShowTranslate.setOnClickListener {
                    // Stores the toggle on the bean and rebinds, which shows or hides the
                    // translation area below.
                    holder.b.ivShowTranslate.isSelected = !holder.b.ivShowTranslate.isSelected
                    item.isShowTranslate = holder.b.ivShowTranslate.isSelected
                    this@ChatAdapter.notifyItemChanged(position)
                }
                holder.b.ivShowTranslate.isSelected = item.isShowTranslate
                // With translation off, binding ends here with the area hidden.
                if (!item.isShowTranslate) {
                    holder.b.flTranslate.isVisible = false
                    return
                }
                holder.b.flTranslate.isVisible = true
                if (!item.textTl.isNullOrEmpty()) {
                    holder.b.tvTranslate.isVisible = true
                    holder.b.loadingProgress.isVisible = false
                    holder.b.loadingProgress.cancelAnimation()
                    holder.b.tvTranslate.text = item.textTl
                    return
                }
                holder.b.loadingProgress.isVisible = true
                holder.b.loadingProgress.setImageAssetsFolder("chatloading/images")
                holder.b.loadingProgress.playAnimation()
                holder.b.tvTranslate.isVisible = false

                // isTranslating keeps repeated binds from starting a second request while one is
                // pending.
                if (!item.isTranslating) {
                    translateUserText(position, item)
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): UserSpeakHolder {
                return UserSpeakHolder(
                    ItemChatUserSpeakBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            // Plays the user's own recording
            fun playUserAudio(item: AIChatBean) {
                val localPath = item.audioLocalPath
                // The local recording is preferred over the uploaded URL; with neither, nothing
                // plays.
                val audioPath = if (!localPath.isNullOrEmpty()) item.audioLocalPath else item.textAudio
                if (audioPath.isNullOrEmpty()) return
                AudioPlayer.playNewAudio(audioPath, onComplete = { _: Long ->
                    if (item.localId == currPlayingLocalId && userSpeakingType == 1) {
                        userSpeakingType = -1
                        notifyListItemStopAudio()
                    }
                })
            }

            // Reads the user's text with TTS
            private fun playUserTts(item: AIChatBean) {
                playTtsText(item.userText) {
                    // Clears the mark only if this row is still reading its text by TTS.
                    if (item.localId == currPlayingLocalId && userSpeakingType == 2) {
                        userSpeakingType = -1
                        notifyListItemStopAudio()
                    }
                }
            }

            /**
             * Uses the position captured at bind time; on reply the row is rebound only if that
             * position is on screen, and otherwise the stored textTl shows when it is next bound.
             */
            fun translateUserText(position: Int, item: AIChatBean) {
                item.isTranslating = true
                viewModel?.getMsgTranslate(
                    this@AIChatActivity,
                    (mutableMapOf("msgId" to item.id, "lang" to LanguageManager.getLanguageCode()) as MutableMap<String, Any>)
                ) { tl ->
                    item.isTranslating = false
                    item.textTl = tl
                    if (isRowVisible(position)) {
                        this@ChatAdapter.notifyItemChanged(position)
                    }
                }
            }

            /**
             * True when the position lies within the visible range; without a LinearLayoutManager
             * it returns false.
             */
            fun isRowVisible(position: Int): Boolean {
                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                    val first = lm.findFirstVisibleItemPosition()
                    val last = lm.findLastVisibleItemPosition()
                    return position in first..last
                }
                return false
            }
        }
    }
}
