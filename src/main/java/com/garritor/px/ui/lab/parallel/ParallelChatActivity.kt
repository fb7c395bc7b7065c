/*
 * Runs a chat screen with one character: it loads the character's profile and paged history, shows
 * messages in a reversed list with the newest at index 0, sends typed or recorded user turns
 * through ChatViewModel, and plays replies through streaming TTS and user recordings through
 * AudioPlayer. A user turn inserts a right placeholder (addRightLoading), saves the text
 * (saveUserMsg), fills the bubble (updateRight), then sendChatMessage inserts a left placeholder
 * beside it and updateLeft swaps in the reply and may auto-play it. A localId string ties each
 * placeholder to the response that replaces it. currPlayAudioLocalId marks the one bubble whose
 * play animation is on, and ttsTask identifies the live TTS session so that callbacks from a
 * stopped session are ignored. mAdapter and ttsPool are lateinit and are assigned in initView, so
 * list updates and speakText depend on initView having run first.
 */
package com.garritor.px.ui.lab.parallel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.AIChatBean
import com.garritor.px.data.CharacterDetailBean
import com.garritor.px.data.ChatHistoryBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.ScenesBean
import com.garritor.px.databinding.ActivityParallelChatBinding
import com.garritor.px.databinding.ItemChatParallelLeftBinding
import com.garritor.px.databinding.ItemChatParallelPinyinBinding
import com.garritor.px.databinding.ItemChatParallelRightBinding
import com.garritor.px.ui.ai.SpeechClient
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.AudioReporter
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.isChinese
import com.garritor.px.utils.isRTL
import com.garritor.px.utils.setCustomGradient
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.view.ChatSpeekingSceneView
import comment.ChatHelperInput
import app.comment.CommentListDialog
import app.dialog.TwoButtonDialog
import app.dialog.WordDialogFragment
import chat.adapter.LoadMoreAdapter
import app.lorsanor.CharacterProfileDialog
import app.session.UserSession
import shape.ShapeBuilder
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import app.chat.ChatViewModel
import app.voicechat.AudioFileNames
import app.voicechat.ChatView
import java.io.File
import kotlin.math.ceil
import kotlin.random.Random

class ParallelChatActivity : BaseVMActivity<ActivityParallelChatBinding, ChatViewModel>(),
    ChatView {

    /**
     * Page key passed to every AnalyticsReporter call on this screen.
     */
    private val pageName: String = "穿越时空聊天"

    companion object

    /**
     * Character id from the "id" intent extra; mId turns a missing value into "", and every
     * request sends that.
     */
    private val characterId by lazy { intent.getStringExtra("id") }

    /**
     * Null when the "listItem" extra is absent or is not a ScenesListBean; only its timbreCfgJson
     * is read, in setupTts.
     */
    private val listItem by lazy { intent.getSerializableExtra("listItem") as? ScenesBean.ScenesListBean }

    // 流式 TTS
    private lateinit var ttsPool: ConnectionPool2
    /**
     * Session that is speaking now; stopAudio sets it to null, and TTS callbacks compare against
     * it to drop reports from superseded sessions.
     */
    private var ttsTask: TtsStreamSession? = null

    //数据
    private var lastAiBean: AIChatBean? = null
    /**
     * Set by requestChatInit; lastAiBean above holds the latest reply bean, whose text is sent to
     * speech recognition as context.
     */
    private var lastAiText: String? = null
    /**
     * Stays null until the detail request returns; the profile, like, comment, keyboard and speak
     * handlers return early while it is null.
     */
    private var characterDetail: CharacterDetailBean? = null

    //会话id
    private var chatId: String? = null

    //单例
    private var selfIntroDialog: CharacterProfileDialog? = null
    /**
     * Both dialogs are created on first click and the same instance is shown again on later
     * clicks.
     */
    private var commentDialog: CommentListDialog? = null
    private lateinit var adapterHelper: QuickAdapterHelper

    private lateinit var mAdapter: ChatAdapter

    /**
     * localId of the single bubble whose play animation is on; null or empty means nothing is
     * marked. Both bubble binders compare against it.
     */
    private var currPlayAudioLocalId: String? = null

    var isAutoPlayNext = false

    /**
     * 当前用户音频状态：-1=空闲，1=原始录音，2=合成音
     */
    var userSpeakingType: Int = -1

    /**
     * 1-based history page; 1 means the first load, which replaces the list, and higher pages
     * append older rows. Only onLoad increments it.
     */
    var pageNo = 1

    /**
     * Rows requested per history page.
     */
    var pageSize = 14

    val mId: String get() = characterId ?: ""

    val mListItem: ScenesBean.ScenesListBean? get() = listItem

    val bottomLayout: ViewGroup get() = binding.flBottom

    /**
     * Public view of currPlayAudioLocalId, read by the binders and by playback completion lambdas.
     */
    var currPlayingLocalId: String?
        get() = currPlayAudioLocalId
        set(value) {
            currPlayAudioLocalId = value
        }

    /**
     * Set in initView; onDestroy turns the elapsed time into the reported duration.
     */
    private var startTime: Long = 0
    /**
     * Counts recorded sends only (RecordListener.onSend); typed messages are not counted.
     */
    private var turnNum = 0
    private var hintClickNum = 0
    /**
     * Sum of the durations reported by onSend.
     */
    private var recordTime = 0

    /**
     * The same name is used when a new recording is renamed (updateRight) and when showChatList
     * looks for saved recordings, so a file on disk matches its message id after reload.
     */
    override fun getUserAudioFileName(messageId: String?) =
        AudioFileNames.forChat(messageId)

    // region: ChatViewModel callbacks

    private fun onCharacterDetailLoaded(it: CharacterDetailBean) {
        // Stored first, which lets the handlers in initListener start working.
        characterDetail = it
        // The pinyin line joins each title entry's pinyin and the name line joins each entry's
        // text; entries ("a","x") and ("b","y") give name "ab" and pinyin "xy". A null list gives
        // empty text.
        binding.tvTitlePinyin.text =
            it.titlePinyin?.joinToString("") { c -> c.pinyin.orEmpty() }.orEmpty()
        binding.tvTitleName.text =
            it.titlePinyin?.joinToString("") { c -> c.text.orEmpty() }.orEmpty()
        binding.tvTitleTl.text = it.titleTl
        // A null likeCount shows as 0.
        binding.likeView.initData(it.likeCount?.toInt() ?: 0, it.liked)

        // commentCount is a string; anything that does not parse as an Int counts as 0.
        // For example, 1234 shows as "999+" and 42 shows as "42".
        val commentCount = it.commentCount?.toIntOrNull() ?: 0
        binding.tvComments.text = if (commentCount > 999) "999+" else commentCount.toString()

        // Coil loads the illustration into ivBg asynchronously; the rest of this method does not
        // wait for it.
        SingletonImageLoader.get(binding.ivBg.context).enqueue(
            ImageRequest.Builder(binding.ivBg.context)
                .data(it.illustrationUrl)
                .target(binding.ivBg)
                .build()
        )

        // apply theme color
        try {
            // toColorInt throws IllegalArgumentException on a malformed color string; the catch
            // then leaves the current background and gradient as they were. The literal is used
            // only when themeColor is null.
            binding.clRoot.setBackgroundColor(it.themeColor?.toColorInt() ?: "#ff471D07".toColorInt())
            setCustomGradient(
                binding.bottomGradient,
                it.themeColor?.toColorInt() ?: "#ff471D07".toColorInt()
            )
        } catch (e: Exception) {
        }
    }

    private fun onChatHistoryLoaded(it: ChatHistoryBean?) {
        // A null result returns here, before the load state or the loading dialog is touched.
        it ?: return

        // Page 1 is the initial load, which ends the loading dialog started in initData.
        if (pageNo == 1) {
            loadDialog.dismiss()
            binding.flBottom.isVisible = true

            if (it.list.isNullOrEmpty()) {
                // With no stored history the server is asked for an opening message instead of
                // leaving the list empty.
                requestChatInit()
            } else {
                // Replaces the whole list and jumps to the newest row.
                showChatList(it.list?.filterNotNull(), history = false)
            }
        } else {
            if (!it.list.isNullOrEmpty()) {
                // Older pages are appended at the end of the list, which the reversed layout draws
                // above the existing rows.
                showChatList(it.list?.filterNotNull(), history = true)
            }
        }
        // NotLoading takes "end reached"; hasNextPage false gives NotLoading(true), so the
        // trailing adapter stops calling onLoad.
        adapterHelper.trailingLoadState = LoadState.NotLoading(!it.hasNextPage)
    }

    /**
     * 用新 bean 替换本地占位气泡（根据 localId 定位）
     */
    override fun updateLeft(_localId: String?, bean: AIChatBean?) {
        // A null reply returns before lastAiBean changes, so the previous reply stays as
        // recognition context.
        bean ?: return
        lastAiBean = bean

        // 找到这个 localId 的位置，并替换
        val pos = mAdapter.items.indexOfFirst { it.itemType == 1001 && it.localId == _localId }
            .takeIf { it >= 0 }
        // If the placeholder is gone (for example after the list was replaced), nothing is
        // swapped, but playback and scrolling below still run.
        if (pos != null) {
            // The reply takes over the placeholder's slot and keeps its localId so later lookups
            // still find it; isShowSuggest is true only at index 0, the newest row.
            mAdapter.set(pos, bean.apply {
                itemType = 1001
                isShowSuggest = pos == 0
                isShowPinyin = true
                isShowTranslate = true
                localId = mAdapter.items[pos].localId
            })
            mAdapter.notifyItemChanged(pos)
        }

        // 若当前没有音频播放，立即播放带建议的 AI 语音
        if (currPlayAudioLocalId.isNullOrEmpty()) {
            // The search needs isShowSuggest, so auto-play happens only when the replaced bubble
            // is the newest row; a row inserted below it in the meantime stops auto-play.
            val firstPinyinBean = mAdapter.items
                .firstOrNull { it.itemType == 1001 && it.isShowSuggest && it.localId == _localId }

            if (firstPinyinBean != null) {
                // The indicator is set before speakText; speakText stops audio but leaves
                // currPlayAudioLocalId alone, so the bubble keeps animating while TTS plays.
                notifyListItemPlayAudio(firstPinyinBean.localId)
                val text = firstPinyinBean.aiText?.joinToString("") { it.text.orEmpty() } ?: ""
                // The completion clears the indicator only if this bubble is still marked; if
                // another bubble was tapped meanwhile, that bubble keeps its indicator.
                speakText(text) {
                    if (firstPinyinBean.localId == currPlayingLocalId) {
                        notifyListItemStopAudio()
                    }
                }
            }
        }

        // Posting waits until the adapter change has been applied before scrolling to the newest
        // row.
        binding.recyclerView.post {
            scrollToFirst()
        }
    }

    /**
     * 用 SaveUserMsg 返回结果 + 本地录音文件，更新右侧用户气泡
     */
    override fun updateRight(text: String?, localId: String?, _filePath: String?, messageId: String?): String {
        // filePath is null for typed messages and is the raw recording path for voice messages.
        var filePath = _filePath
        if (!filePath.isNullOrEmpty()) {
            val newPath = getUserAudioFileName(messageId)
            // FileUtils.rename takes a new file name rather than a path, so the file stays in its
            // directory under the message-id name.
            FileUtils.rename(filePath, newPath)
            // Rebuilds the absolute path from the original directory and the new name;
            // "/d/tmp.wav" with name N becomes "/d/N".
            filePath = File(File(filePath).parentFile, newPath).absolutePath
        } else {
            // Typed messages get "", which is also the value returned to the caller.
            filePath = ""
        }

        // 找到这个 localId 的右侧气泡
        val pos = mAdapter.items.indexOfFirst { it.itemType == 1002 && it.localId == localId }
            .takeIf { it >= 0 }
        if (pos != null) {
            (mAdapter.items[pos]).apply {
                userText = text
                this.id = messageId
                // audioLocalPath is set only if a file exists at the new path, so after a failed
                // rename the speaker icon depends on textAudio alone.
                if (filePath.isNotEmpty() && FileUtils.isFileExists(filePath)) {
                    audioLocalPath = filePath
                }
            }
            mAdapter.notifyItemChanged(pos)
        }

        binding.recyclerView.post {
            scrollToFirst()
        }
        // sendRecordedAudio uploads the file at this path.
        return filePath
    }

    // endregion

    // region: 初始化

    override fun initData() {
        // Dismissed in onChatHistoryLoaded once page 1 arrives.
        loadDialog.show()
        // Detail and history are requested together; neither waits for the other.
        loadCharacterDetail()
        loadChatHistory()
    }

    override fun initView() {
        setTranslateStatusBar()
        // Start of the session duration reported in onDestroy.
        startTime = System.currentTimeMillis()
        setupTts()
        setupRecyclerView()
        AnalyticsReporter.expose(pageName)
    }

    private fun setupTts() {
        // The pool must be started before speakText can acquire a session from it.
        ttsPool = ConnectionPool2(2)
        // A timbre config from the scene item wins; otherwise the pool starts with the user's
        // timbre id and 1.0f.
        if(mListItem?.timbreCfgJson != null){
            ttsPool.start(mListItem!!.timbreCfgJson!!)
        }else{
            ttsPool.start(UserSession.timbreId(), 1.0f)
        }
    }

    override fun initListener() {
        with(ClickHelper) {
            // The back arrow and the system back key both open the same confirmation dialog.
            binding.ivBack.setOnSingleClickListener {
                showExitDialog()
            }
        }

        with(ClickHelper) {
            binding.llNames.setOnSingleClickListener {
                if (characterDetail == null) return@setOnSingleClickListener
                AnalyticsReporter.clickBtn(pageName, moduleName = "自我介绍")
                if (null == selfIntroDialog) {
                    // The dialog is bound to mId when it is created and is reused afterwards.
                    selfIntroDialog = CharacterProfileDialog(mId)
                }
                selfIntroDialog!!.show(supportFragmentManager, "")
            }
        }

        // Ignored until detail has loaded; isLiked is the state after the tap and chooses add or
        // remove.
        binding.likeView.setOnLikeListener { isLiked ->
            characterDetail ?: return@setOnLikeListener
            if (isLiked) {
                // The like is keyed by refType "IP_CHARACTER" and the character id.
                viewModel?.postAddLike(this, mapOf("refType" to "IP_CHARACTER", "refId" to mId))
            } else {
                viewModel?.postUnLike(this, mapOf("refType" to "IP_CHARACTER", "refId" to mId))
            }
            AnalyticsReporter.clickBtn(pageName, moduleName = "点赞")
        }

        with(ClickHelper) {
            binding.tvComments.setOnSingleClickListener {
                characterDetail ?: return@setOnSingleClickListener
                AnalyticsReporter.clickBtn(pageName, moduleName = "评论")
                if (null == commentDialog) {
                    // The initial count comes from the detail at first creation only; later counts
                    // arrive through the dismiss listener.
                    commentDialog = CommentListDialog.newInstance(
                        mId,
                        characterDetail?.commentCount
                    )
                    // The dismiss listener receives the current comment count as an Int and
                    // refreshes the label.
                    commentDialog!!.setOnDismissListener {
                        onCommentCountChanged(it)
                    }
                }
                commentDialog!!.show(supportFragmentManager, "comment_sheet")
            }
        }

        with(ClickHelper) {
            binding.ivKeyboard.setOnSingleClickListener {
                characterDetail ?: return@setOnSingleClickListener
                //显示输入框
                ChatHelperInput.show(this@ParallelChatActivity) { text ->
                    sendUserMessage(text)
                    // Counted only after sendUserMessage has been started for the entered text.
                    AnalyticsReporter.clickBtn(pageName, moduleName = "用户发送文字")
                }
            }
        }

        with(ClickHelper) {
            binding.speakBtnLayout.setOnSingleClickListener {
                characterDetail ?: return@setOnSingleClickListener
                // The click sound plays before any audio is stopped.
                ButtonSoundPlayer.click()
                // Playback is stopped before recording so TTS or earlier audio is not captured.
                resetUIAndStopAudio()
                startRecord()
            }
        }

        binding.viewChat.setOnRecordListener(object : ChatSpeekingSceneView.RecordListener {
            override fun onStart() {
                // Recording start also stops playback, covering recordings started from inside the
                // recorder view.
                resetUIAndStopAudio()
            }

            override fun onSend(path: String?, result: String?, duration: Int) {
                // result is ignored; the file at path is transcribed again in sendRecordedAudio,
                // with "" as originText.
                turnNum++
                recordTime += duration
                sendRecordedAudio(path, "")
                AnalyticsReporter.clickBtn(pageName, moduleName = "用户发送语音")
            }

            override fun onClose() {
                // Closing the recorder brings the speak button back enabled.
                setSpeakButtonEnabled()
            }
        })
    }

    // endregion

    // region: 公共工具

    override fun resetUIAndStopAudio() {
        // notifyListItemStopAudio also calls stopAudio, but it returns early when no bubble is
        // marked, so the first call is the one that always runs.
        stopAudio()
        notifyListItemStopAudio()
    }

    override fun startRecord() {
        // isRecording reads this visibility, so showing the view is what starts the recording
        // state.
        binding.viewChat.isVisible = true
        binding.viewChat.start()
        binding.speakBtnLayout.isVisible = false
    }

    private fun onCommentCountChanged(it: Int) {
        // Same cap as the detail load: 1000 shows "999+" and 999 shows "999".
        binding.tvComments.text = if (it > 999) "999+" else it.toString()
    }

    override fun cancelRecord() {
        binding.viewChat.isVisible = false
        binding.viewChat.cancelRecord()
    }

    private fun setSpeakButtonEnabled(enable: Boolean = true) {
        // Any recording is cancelled first; passing false dims the button to half alpha and
        // disables it.
        cancelRecord()
        binding.speakBtnLayout.isVisible = true
        if (enable) {
            binding.speakBtnLayout.isEnabled = true
            binding.speakBtnLayout.alpha = 1.0f
        } else {
            binding.speakBtnLayout.isEnabled = false
            binding.speakBtnLayout.alpha = 0.5f
        }
    }

    override val isRecording: Boolean get() {
        // The recorder view's visibility is the only recording flag; speakText and the bubble play
        // icons check it.
        return binding.viewChat.isVisible
    }

    fun loadCharacterDetail() {
        viewModel?.getCharacterDetail(this, mapOf("characterId" to mId)) {
            onCharacterDetailLoaded(it)
        }
    }

    private fun loadChatHistory() {
        // buildHistoryParams reads pageNo when called, which is why onLoad increments it before
        // calling this.
        viewModel?.getChatHistory(this, buildHistoryParams()) {
            onChatHistoryLoaded(it)
        }
    }

    private fun buildHistoryParams(): MutableMap<String, Any> = mutableMapOf(
        "characterId" to mId,
        "pageNo" to pageNo,
        "pageSize" to pageSize
    )

    fun requestChatInit() {
        // The placeholder appears before the request, and its localId lets updateLeft replace it.
        val localId = addLeftLoading()
        val params = mutableMapOf<String, Any>("characterId" to mId)
        viewModel?.postChatInit(this, params) {
            val aiText = it?.aiText?.joinToString("") { p -> p.text.orEmpty() } ?: ""
            // Kept as the joined text of the opening message.
            lastAiText = aiText
            updateLeft(localId, it)
        }
    }

    // 整理历史消息并装载到列表，history 为 true 时追加到末尾
    private fun showChatList(mList: List<AIChatBean>?, history: Boolean = false) {
        // An empty page adds nothing and does not change the list.
        if (mList.isNullOrEmpty()) return
        for (bean in mList) {
            // msgType 1 becomes a left AI row and 2 a right user row; other values keep the
            // itemType the bean already has.
            if (bean.msgType == 1) {
                bean.itemType = 1001
                bean.isShowPinyin = true
                bean.isShowTranslate = true
            } else if (bean.msgType == 2) {
                bean.itemType = 1002
                // Looks in the recorder's audio directory for a recording saved under this message
                // id.
                val absolutePath = File(binding.viewChat.audioDir, getUserAudioFileName(bean.id)).absolutePath
                if (FileUtils.isFileExists(absolutePath)) {
                    bean.audioLocalPath = absolutePath
                }
            }
            // History rows never carry the suggestion flag, so updateLeft never auto-plays them.
            bean.isHistoryMessage = true
            bean.isShowSuggest = false
            // Using the server id as localId lets the play and lookup code work on history rows
            // too.
            bean.localId = bean.id
        }
        if (history) {
            // Copies the current items, appends the older page and assigns the copy, then redraws
            // everything.
            mAdapter.items = mAdapter.items.toMutableList().apply { addAll(mList) }
            mAdapter.notifyDataSetChanged()
            return
        }
        // submitList replaces the list; the scroll is immediate so the first screen opens on the
        // newest row.
        mAdapter.submitList(mList)
        scrollToFirst(false)
    }

    /**
     * 顶部插入一条“正在加载”的左侧占位气泡
     */
    override fun addLeftLoading(): String {
        // The id is the decimal string of System.nanoTime() minus a value from a Random seeded
        // with 10000.
        val localId = (System.nanoTime() - Random(10000).nextInt()).toString()
        // Index 0 is the bottom row in the reversed layout, so the placeholder appears as the
        // newest message.
        mAdapter.add(0, AIChatBean(1001).apply {
            this.localId = localId
        })
        binding.recyclerView.post {
            scrollToFirst(false)
        }
        return localId
    }

    /**
     * 顶部插入一条右侧占位气泡
     */
    override fun addRightLoading(): String {
        val localId = (System.nanoTime() - Random(10000).nextInt()).toString()
        mAdapter.add(0, AIChatBean(1002).apply {
            this.localId = localId
            // Marks the bubble as a live turn, which showChatList sets the other way for loaded
            // rows.
            isHistoryMessage = false
        })
        // Posted so the scroll runs after the insertion has been laid out.
        binding.recyclerView.post {
            scrollToFirst(false)
        }
        return localId
    }

    /**
     * 在右侧气泡所在位置插入一条左侧占位气泡
     */
    private fun addLeftLoadingAt(rightLocalId: String?): String {
        val localId = (System.nanoTime() - Random(10000).nextInt()).toString()
        // Finds the user bubble the reply belongs to.
        val pos = mAdapter.items.indexOfFirst { it.localId == rightLocalId }.takeIf { it >= 0 }
        if (pos != null) {
            // Inserting at the user bubble's index moves that bubble up by one, so the reply sits
            // directly below it even if other rows were added at 0 meanwhile. If the bubble is not
            // found, nothing is inserted and the returned id matches no row.
            mAdapter.add(pos, AIChatBean(1001).apply {
                this.localId = localId
            })
            scrollToFirst()
        }
        return localId
    }

    private fun speakText(content: String?, onFinished: (() -> Unit)?) {
        // Null content returns without calling onFinished, so any indicator the caller set stays
        // on.
        content ?: return
        //停止播放
        stopAudio()

        // While recording no TTS starts; the indicator is cleared and onFinished is not called.
        if (isRecording) {
            resetUIAndStopAudio()
            return
        }

        // When the pool has no session to give, playback counts as finished at once so the caller
        // clears its indicator.
        val task = ttsPool.acquire()
        if (task == null) {
            onFinished?.invoke()
            return
        }

        // Stored before the callbacks are attached so they can tell whether this session is still
        // the current one.
        ttsTask = task
        task.addCallback(object : TtsCallback {
            override fun onConnected() {
                super.onConnected()
            }

            override fun onError(errorMsg: String?) {
                // onFinished runs only if the activity is alive and this session is still current;
                // runOnUiThread moves it onto the main thread.
                if (!isDestroyed && !isFinishing && ttsTask == task) {
                    runOnUiThread {
                        if (!isDestroyed && !isFinishing) {
                            onFinished?.invoke()
                        }
                    }
                }
                // Detaches this listener once it has reported an error.
                task.removeCallback(this)
            }

            override fun onTaskStarted(task: TtsStreamSession?) {
                super.onTaskStarted(task)
            }

            override fun onFinished() {
                // After destruction this returns before anything else, including detaching the
                // listener.
                if (isDestroyed || isFinishing) return
                if (ttsTask == task) {
                    runOnUiThread {
                        if (!isDestroyed && !isFinishing) {
                            onFinished?.invoke()
                        }
                    }
                }
                task.removeCallback(this)
            }

            override fun onClosed() {
                super.onClosed()
            }
        })
        // Sending the text is what starts synthesis; the callbacks above report its end.
        task.sendText(content)
    }

    override fun stopAudio() {
        try {
            // Setting ttsTask to null means callbacks still pending from the old session fail the
            // ttsTask == task check.
            ttsTask?.stopPlayback()
            ttsTask = null
            // Exceptions are swallowed so that stopping audio never interrupts the calling UI
            // flow.
            AudioPlayer.stop()
        } catch (e: Exception) {
        }
    }

    override fun notifyListItemPlayAudio(localId: String?) {
        // Clearing the old indicator also stops audio, so callers must start new playback after
        // this call, never before.
        notifyListItemStopAudio()

        val pos = mAdapter.items.indexOfFirst { it.localId == localId }.takeIf { it >= 0 }
        // An unknown localId returns with the previous indicator already cleared and nothing new
        // marked.
        pos ?: return

        currPlayAudioLocalId = localId
        mAdapter.notifyItemChanged(pos)
    }

    override fun notifyListItemStopAudio() {
        val prevLocalId = currPlayAudioLocalId
        // Nothing is marked, so there is nothing to stop or redraw.
        if (prevLocalId.isNullOrEmpty()) return

        val pos = mAdapter.items.indexOfFirst { it.localId == currPlayAudioLocalId }.takeIf { it >= 0 }
        // If the marked row is no longer in the list, this returns with currPlayAudioLocalId
        // unchanged and audio still playing.
        pos ?: return

        stopAudio()
        // The rebind happens on a later layout pass, after the id below is cleared, so the row
        // binds as not playing.
        mAdapter.notifyItemChanged(pos)
        currPlayAudioLocalId = null
    }

    override fun onBackPressed() {
        // Back never finishes directly; finish happens only from the dialog's confirm button.
        showExitDialog()
    }

    private fun showExitDialog() {
        val dialog = TwoButtonDialog(this)
            .setTitle(getString(R.string.text_dhhwjs))
            .setCanceledOnTouchOut(true)
            .setCancel(true)
            .setLeftBtn(getString(R.string.confirm)) {
                // The left button confirms leaving the chat.
                finish()
            }.setRightBtn(getString(R.string.cancel)) {
                it.dismiss()
            }
        dialog.show()
    }

    override fun onPause() {
        // Leaving the foreground stops all playback and clears the indicator.
        super.onPause()
        //停止播放
        resetUIAndStopAudio()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Audio and TTS are released before super.onDestroy.
        AudioPlayer.stopAndRelease()
        ttsTask?.stopPlayback()
        ttsTask = null
        ttsPool.stop()
        super.onDestroy()

        // Session summary: chat_id may be null if no reply has arrived yet.
        AnalyticsReporter.clickBtn(pageName, moduleName = "退出聊天", ext = JsonObject().apply {
            addProperty("chat_id", chatId)
            // Seconds rounded up: 61,200 ms gives 61.2, reported as 62.
            addProperty("duration", ceil((System.currentTimeMillis() - startTime) / 1000.0).toLong())
            addProperty("turn_num", turnNum)
            addProperty("hint_click_num", hintClickNum)
            addProperty("record_time", recordTime)
        }.toString())
    }

    private fun sendUserMessage(text: String) {
        // Stops playback and closes any recorder before the typed text is added.
        resetUIAndStopAudio()
        setSpeakButtonEnabled()
        val localId = addRightLoading()
        viewModel?.saveUserMsg(
            this, mutableMapOf(
                "characterId" to mId,
                "chatId" to (chatId ?: ""),
                "text" to text
            )
        ) { bean ->
            bean ?: return@saveUserMsg
            // With no file path, updateRight only fills in the text and message id, and nothing is
            // uploaded for typed input.
            updateRight(text, localId, null, bean.msgId)
            // The reply is requested only after the save succeeds, so its placeholder can be
            // placed next to this bubble.
            sendChatMessage(localId, text)
        }
    }

    // 发送录音
    fun sendRecordedAudio(path: String?, originText: String?) {
        //清楚状态
        setSpeakButtonEnabled()
        //插入右侧
        val localId = addRightLoading()

        // The latest reply's joined text goes to recognition as context; it is "" before any reply
        // has arrived.
        val content = lastAiBean?.aiText?.joinToString("") { it.text.orEmpty() }.orEmpty()
        SpeechClient.getInstance().audio2Text(content, path, false, object : SpeechClient.SpeechCallback {
            override fun onError(error: String?) {
                runOnUiThread {
                    if (isDestroyed || isFinishing) return@runOnUiThread
                    // On failure the user placeholder is removed and the error is shown as a
                    // toast.
                    val pos = mAdapter.items.indexOfFirst { it.itemType == 1002 && it.localId == localId }
                    if (pos >= 0) {
                        mAdapter.removeAt(pos)
                    }
                    App.showShort(error)
                }
            }

            override fun onSuccess(text: String?) {
                // Empty or null transcription is replaced with a fixed greeting, so saveUserMsg
                // always receives text.
                val sendText = text.takeIf { !it.isNullOrEmpty() } ?: "你好"
                viewModel?.saveUserMsg(
                    this@ParallelChatActivity, mutableMapOf(
                        "characterId" to mId,
                        "chatId" to (chatId ?: ""),
                        "text" to sendText
                    )
                ) { bean ->
                    bean ?: return@saveUserMsg

                    // The server's stored text is shown and sent to chat, not the raw
                    // transcription.
                    val finalText = bean.text ?: ""
                    // Renames the recording to its message-id name and returns the new path for
                    // upload.
                    val newLocalPath = updateRight(finalText, localId, path, bean.msgId)
                    // Upload runs alongside the chat request and does not wait for it.
                    uploadUserAudio(newLocalPath, bean.msgId, originText, finalText)
                    sendChatMessage(localId, finalText)
                }
            }
        })
    }

    fun uploadUserAudio(path: String, msgId: String?, originText: String?, sendText: String) {
        // On success the uploaded reference is bound to the message and reported with both texts;
        // the failure lambda does nothing.
        TosUploader.uploadAudio(path, {
            viewModel?.bindUserMsgAudio(null, mutableMapOf("id" to (msgId ?: ""), "textAudio" to it)) {}
            AudioReporter.collectAudio(AudioReporter.PARALLEL_CHAT, originText, sendText, it)
        }) {
        }
    }

    fun sendChatMessage(localId: String?, reqText: String) {
        //插入占位
        val localId2 = addLeftLoadingAt(localId)
        val params = mutableMapOf<String, Any>(
            "characterId" to mId,
            "chatId" to (chatId ?: ""),
            "text" to reqText
        )
        viewModel?.chat(this, params) {
            // Each reply replaces chatId, and later saveUserMsg and chat calls send it.
            chatId = it?.chatId
            updateLeft(localId2, it)
        }
    }

    // endregion

    // region: RecyclerView setup

    /** RecyclerView 缓存参数 */
    private var itemViewCacheSize = 10
    /**
     * Shared by every nested pinyin list so chip views can be reused across bubbles.
     */
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    private fun setupRecyclerView() {
        val rv = binding.recyclerView

        val layoutManager = LinearLayoutManager(this).apply {
            // Index 0 is drawn at the bottom, so inserting at 0 adds the newest message and
            // appended pages appear above.
            reverseLayout = true
            stackFromEnd = true
            initialPrefetchItemCount = 4
        }
        rv.layoutManager = layoutManager

        rv.setHasFixedSize(true)
        rv.setItemViewCacheSize(itemViewCacheSize)

        val defaultItemAnimator = DefaultItemAnimator()
        // Without change animations, notifyItemChanged for play state rebinds in place instead of
        // cross-fading.
        defaultItemAnimator.supportsChangeAnimations = false
        rv.setItemAnimator(defaultItemAnimator)

        mAdapter = ChatAdapter()
        // The helper adds a trailing load-more adapter after mAdapter; adapterHelper.adapter, not
        // mAdapter, is attached to the list.
        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(LoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun isAllowLoading(): Boolean = true
                    override fun onFailRetry() {
                        // Retry reloads the same page because pageNo was not changed.
                        loadChatHistory()
                    }
                    override fun onLoad() {
                        // Scrolling to the end of the list (the top of the screen) requests the
                        // next older page.
                        pageNo++
                        loadChatHistory()
                    }
                })
            }).build()
        binding.recyclerView.adapter = adapterHelper.adapter
    }

    /**
     * Position 0 is the newest row, at the bottom of the reversed layout.
     */
    override fun scrollToFirst(isAnim: Boolean) {
        if (isAnim) {
            binding.recyclerView.smoothScrollToPosition(0)
        } else {
            (binding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Shows one chip per entry, with its text and optional pinyin; isShowPinyin applies to all
     * chips at bind time, so it must be set before a redraw.
     */
    class PinyinAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {

        /** 外部可设置：是否显示拼音 */
        var isShowPinyin = true

        /**
         * 提供不同类型的布局，ViewHolder 会根据
         * [getItemViewType] 的返回值来决定使用哪个布局进行绑定。
         */
        override fun getItemViewType(position: Int, list: List<PinYinBean>): Int {
            // Every chip uses the same layout, so the view type is always 0.
            return 0
        }

        /**
         * 创建不同的 ViewHolder 实例，参数 viewType 为 [getItemViewType] 返回的类型值。
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_parallel_pinyin, parent)
        }

        /**
         * 为 Item 提供填充数据。参数可以从 [getItemViewType] 返回的类型值来判断 Item 类型。
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            item ?: return

            ItemChatParallelPinyinBinding.bind(holder.itemView).apply {
                tvText.text = item.text

                // With pinyin hidden, the pinyin view is gone and its text is not updated.
                if (isShowPinyin) {
                    tvPinyin.isVisible = true
                    tvPinyin.text = item.pinyin
                } else {
                    tvPinyin.isVisible = false
                }
            }
        }
    }

    /**
     * Inner so the binders can read currPlayingLocalId, userSpeakingType and isRecording and call
     * the activity's playback methods.
     */
    inner class ChatAdapter : BaseMultiItemAdapter<AIChatBean>() {
        init {
            // Type 1002 is the user's bubble.
            addItemType(1002, object : BaseMultiItemAdapter.OnMultiItem<AIChatBean, RightViewHolder>() {
                override fun onCreate(
                    context: Context, parent: ViewGroup, viewType: Int,
                ) = RightViewHolder(ItemChatParallelRightBinding.inflate(LayoutInflater.from(context), parent, false))

                override fun onBind(
                    holder: RightViewHolder,
                    position: Int, item: AIChatBean?,
                ) {
                    item ?: return
                    val shapeBuilder = ShapeBuilder()
                    // The 3 dp corner marks the bubble's tail; in LTR it is top-right and RTL
                    // moves it to top-left, with 13 dp on the other corners.
                    if(this@ParallelChatActivity.isRTL()){
                        shapeBuilder.setShapeCornersTopLeftRadius(SizeUtils.dp2px(3f))
                        shapeBuilder.setShapeCornersTopRightRadius(SizeUtils.dp2px(13f))
                        shapeBuilder.setShapeCornersBottomLeftRadius(SizeUtils.dp2px(13f))
                        shapeBuilder.setShapeCornersBottomRightRadius(SizeUtils.dp2px(13f))
                    }else{
                        shapeBuilder.setShapeCornersTopLeftRadius(SizeUtils.dp2px(13f))
                        shapeBuilder.setShapeCornersTopRightRadius(SizeUtils.dp2px(3f))
                        shapeBuilder.setShapeCornersBottomLeftRadius(SizeUtils.dp2px(13f))
                        shapeBuilder.setShapeCornersBottomRightRadius(SizeUtils.dp2px(13f))
                    }
                    shapeBuilder.setShapeSolidColor("#b3000000".toColorInt())
                    shapeBuilder.into(holder.b.shapeLayout);

                    // Empty userText means the bubble is still a placeholder, so the loading
                    // animation shows instead of the content.
                    if (item.userText.isNullOrEmpty()) {
                        holder.b.clLayout.isVisible = false

                        holder.b.ivLoading.run {
                            isVisible = true
                            setImageAssetsFolder("chatloading/images")
                            playAnimation()
                        }
                    } else {
                        holder.b.clLayout.isVisible = true

                        holder.b.ivLoading.run {
                            isVisible = false
                            cancelAnimation()
                        }

                        holder.b.tvText.text = item.userText

                        // The speaker shows when there is a local recording or a textAudio value.
                        holder.b.userSpeakView.isVisible = !item.audioLocalPath.isNullOrEmpty() || !item.textAudio.isNullOrEmpty()

                        // The animation runs only for the marked bubble, and only while
                        // userSpeakingType is 1.
                        if (item.localId != currPlayingLocalId) {
                            holder.b.userSpeakView.stopAnim()
                        } else {
                            when (userSpeakingType) {
                                2 -> {
                                    // 合成音类型
                                    holder.b.userSpeakView.stopAnim()
                                }
                                1 -> {
                                    // 原始录音类型 → 按音频来源是否存在决定动画
                                    val src = if (!item.audioLocalPath.isNullOrEmpty()) {
                                        item.audioLocalPath
                                    } else {
                                        item.textAudio
                                    }
                                    if (!src.isNullOrEmpty()) {
                                        holder.b.userSpeakView.startAnim()
                                    }
                                }
                                else -> {
                                    // 空闲状态
                                    holder.b.userSpeakView.stopAnim()
                                }
                            }
                        }

                        with(ClickHelper) {
                            // The listener is set again on every bind and captures the item
                            // currently shown.
                            holder.b.userSpeakView.setOnSingleClickListener {
                                // 录音中不响应
                                if (isRecording) return@setOnSingleClickListener
                                isAutoPlayNext = false
                                if (item.localId == currPlayingLocalId) {
                                    // Tapping the playing bubble in original-recording mode stops
                                    // it; in any other mode it restarts as original recording.
                                    if (userSpeakingType == 1) {
                                        // 停止播放
                                        userSpeakingType = -1
                                        notifyListItemStopAudio()
                                    } else {
                                        // 切换为原始录音
                                        userSpeakingType = 1
                                        // The indicator is set before playback because
                                        // notifyListItemPlayAudio stops audio first.
                                        notifyListItemPlayAudio(item.localId)
                                        // A local recording is preferred to textAudio.
                                        val path = if (!item.audioLocalPath.isNullOrEmpty()) {
                                            item.audioLocalPath
                                        } else {
                                            item.textAudio
                                        }
                                        if (!path.isNullOrEmpty()) {
                                            // When AudioPlayer calls onProgress while this bubble
                                            // is still marked in mode 1, the mode returns to idle
                                            // and the indicator is cleared.
                                            AudioPlayer.playNewAudio(path!!, onProgress = {
                                                if (item.localId == currPlayingLocalId && userSpeakingType == 1) {
                                                    userSpeakingType = -1
                                                    notifyListItemStopAudio()
                                                }
                                            })
                                        }
                                        AnalyticsReporter.clickBtn(
                                            pageName,
                                            moduleName = "播放用户语音(原音频)"
                                        )
                                    }
                                } else {
                                    // 播放另一条的原始录音
                                    userSpeakingType = 1
                                    // Marking this bubble first clears the other bubble and stops
                                    // its audio.
                                    notifyListItemPlayAudio(item.localId)
                                    val path = if (!item.audioLocalPath.isNullOrEmpty()) {
                                        item.audioLocalPath
                                    } else {
                                        item.textAudio
                                    }
                                    if (!path.isNullOrEmpty()) {
                                        AudioPlayer.playNewAudio(path!!, onProgress = {
                                            if (item.localId == currPlayingLocalId && userSpeakingType == 1) {
                                                userSpeakingType = -1
                                                notifyListItemStopAudio()
                                            }
                                        })
                                    }
                                    AnalyticsReporter.clickBtn(
                                        pageName,
                                        moduleName = "播放用户语音(原音频)"
                                    )
                                }
                            }
                        }
                    }
                }
            })

            // Type 1001 is the character's bubble, which holds a nested chip list.
            addItemType(1001, object : BaseMultiItemAdapter.OnMultiItem<AIChatBean, LeftViewHolder>() {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ) = LeftViewHolder(ItemChatParallelLeftBinding.inflate(LayoutInflater.from(context), parent, false))

                override fun onBind(
                    holder: LeftViewHolder,
                    position: Int,
                    item: AIChatBean?,
                ) {
                    item ?: return
                    // The RTL and LTR branches swap which of the first two corner arguments is 0,
                    // mirroring the bubble.
                    if(this@ParallelChatActivity.isRTL()){
                        holder.b.shadowLayout.setSpecialCorner(SizeUtils.dp2px(13f),0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
                    }else{
                        holder.b.shadowLayout.setSpecialCorner(0,SizeUtils.dp2px(13f), SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
                    }

                    // Empty aiText means the bubble is a placeholder still waiting for its reply.
                    if (item.aiText.isNullOrEmpty()) {
                        holder.b.clLayout.isVisible = false

                        holder.b.ivLoading.run {
                            isVisible = true
                            setImageAssetsFolder("chatloading/images")
                            playAnimation()
                        }
                    } else {
                        holder.b.tvAiTag.isVisible = true
                        holder.b.clLayout.isVisible = true

                        holder.b.ivLoading.run {
                            isVisible = false
                            cancelAnimation()
                        }

                        // The toggle icons show the item's own flags, which survive recycling.
                        holder.b.ivShowTranslate.isSelected = item.isShowTranslate
                        holder.b.ivShowPinyin.isSelected = item.isShowPinyin

                        // The nested list is set up once per holder; later binds on a recycled
                        // holder reuse its adapter.
                        if (holder.b.flow.adapter == null) {
                            val recyclerView = holder.b.flow

                            recyclerView.run {
                                setRecycledViewPool(pinyinRecyclerPool)
                                // A large cache keeps chips of a long reply from being recreated
                                // while scrolling.
                                setItemViewCacheSize(50)
                                setItemAnimator(null)

                                val flexboxLayoutManager = FlexboxLayoutManager(this@ParallelChatActivity)
                                // 超出一行时换行
                                flexboxLayoutManager.flexWrap = FlexWrap.WRAP

                                // Chip direction follows the resource configuration's layout
                                // direction, wrapping onto new lines in reading order.
                                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                    // 主轴方向从右到左
                                    flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
                                    // justifyContent 尾端排序
                                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_END
                                } else {
                                    // 主轴方向从左到右
                                    flexboxLayoutManager.flexDirection = FlexDirection.ROW
                                    // justifyContent 左端排序
                                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                                }

                                layoutManager = flexboxLayoutManager
                            }

                            // The first bind applies this item's pinyin flag and chips.
                            val pinyinAdapter = PinyinAdapter().apply {
                                isShowPinyin = item.isShowPinyin
                                submitList(item.aiText)

                                // Reads adapter.items at tap time, so a listener made on the first
                                // bind still sees the current bubble's chips after rebinding.
                                setOnItemClickListener { adapter, view, pos ->
                                    val data = adapter.items[pos] as PinYinBean
                                    // Every chip shares the key "tag", so only one chip tap in any
                                    // 700 ms window opens a dialog.
                                    if (!DebouncingUtils.isValid("tag", 700)) return@setOnItemClickListener
                                    val text = data.text
                                    // Text that isChinese rejects is ignored; null text passes
                                    // this check.
                                    if(text != null && !isChinese(text)){
                                        return@setOnItemClickListener
                                    }
                                    ButtonSoundPlayer.click()
                                    WordDialogFragment.newInstance(data).show(
                                        supportFragmentManager, "ParaphraseDialog"
                                    )
                                    // Opening a word stops playback and closes any recorder.
                                    resetUIAndStopAudio()
                                    setSpeakButtonEnabled()

                                    AnalyticsReporter.clickBtn(pageName, moduleName = "分词", ext = JsonObject().apply {
                                        addProperty("value", data.text)
                                    }.toString())
                                }
                            }

                            recyclerView.adapter = pinyinAdapter
                        } else {
                            (holder.b.flow.adapter as PinyinAdapter).run {
                                // On rebind, the pinyin flag is set before the redraw so every
                                // chip reflects it.
                                isShowPinyin = item.isShowPinyin
                                // aiText is non-empty in this branch, so the non-null assertion
                                // holds.
                                items = item.aiText!!
                                notifyDataSetChanged()
                            }
                        }

                        // Only the marked bubble animates its speaker icon.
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
                                // The flag is stored on the item and the row is rebound through
                                // bindingAdapterPosition, which counts within mAdapter, not within
                                // the helper's combined adapter.
                                item.isShowTranslate = !item.isShowTranslate
                                val pos = holder.bindingAdapterPosition
                                // NO_POSITION means the holder is being removed, so there is
                                // nothing to rebind.
                                if (pos != RecyclerView.NO_POSITION) {
                                    mAdapter.notifyItemChanged(pos)
                                }
                                AnalyticsReporter.clickBtn(pageName, moduleName = "气泡翻译", ext = JsonObject().apply {
                                    addProperty("value", if(item.isShowTranslate) 1 else 0)
                                }.toString())
                            }
                            holder.b.ivShowPinyin.setOnSingleClickListener {
                                item.isShowPinyin = !item.isShowPinyin
                                val pos = holder.bindingAdapterPosition
                                if (pos != RecyclerView.NO_POSITION) {
                                    mAdapter.notifyItemChanged(pos)
                                }
                                AnalyticsReporter.clickBtn(pageName, moduleName = "气泡拼音", ext = JsonObject().apply {
                                    addProperty("value", if(item.isShowPinyin) 1 else 0)
                                }.toString())
                            }
                            holder.b.speakIcon.setOnSingleClickListener {
                                // Taps are ignored while recording; tapping the playing bubble
                                // stops it.
                                if (isRecording) return@setOnSingleClickListener
                                isAutoPlayNext = false
                                if (item.localId == currPlayingLocalId) {
                                    notifyListItemStopAudio()
                                } else {
                                    // Marked first, because marking stops any other audio before
                                    // speakText begins.
                                    notifyListItemPlayAudio(item.localId)
                                    val content = StringBuilder()
                                    item.aiText?.forEach { content.append(it.text) }
                                    // Same completion rule as updateLeft: the indicator is cleared
                                    // only if this bubble is still marked.
                                    speakText(content.toString()) {
                                        if (item.localId == currPlayingLocalId) {
                                            notifyListItemStopAudio()
                                        }
                                    }
                                    AnalyticsReporter.clickBtn(pageName, moduleName = "播放角色语音")
                                }
                            }
                        }
                    }
                }

            })

            // Each row's itemType picks its binder: 1001 for the character and 1002 for the user.
            onItemViewType { position, list ->
                list[position].itemType
            }
        }

        inner class LeftViewHolder(val b: ItemChatParallelLeftBinding) : RecyclerView.ViewHolder(b.root)

        inner class RightViewHolder(val b: ItemChatParallelRightBinding) : RecyclerView.ViewHolder(b.root)
    }

    // endregion

}
