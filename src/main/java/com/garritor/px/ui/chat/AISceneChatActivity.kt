/*
 * Runs a voice role-play for one scene in a reversed list, where the newest row sits at position
 * 0. Teacher rows start as loading placeholders and are swapped for the reply from viewModel.chat.
 * User rows are placeholders that updateRight fills once the recording has been recognized. The
 * newest reply is kept in lastAiBean, which feeds the expected text for recognition, translation
 * and scoring. currPlayingLocalId ties AudioPlayer playback to the teacher row whose speaker icon
 * animates, and taskFinished latches once so the completion dialog shows a single time.
 */
package com.garritor.px.ui.chat

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.AIChatBean
import com.garritor.px.data.IntroDTOList
import com.garritor.px.data.SaveUserMsgBean
import com.garritor.px.data.SceneIntroBean
import com.garritor.px.data.TipsBean
import com.garritor.px.data.TtsParam
import com.garritor.px.databinding.ActivityAiSceneChatBinding
import com.garritor.px.databinding.ItemChatTeacherSpeakSceneBinding
import com.garritor.px.databinding.ItemChatUserSpeakSceneBinding
import com.garritor.px.ui.ai.SpeechClient
import com.garritor.px.utils.AiSceneTypes
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.TranslateClient
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.view.ChatSpeekingSceneView
import com.garritor.px.view.ChatSuggestDialog
import app.dialog.SceneCompleteDialog
import app.viewmodel.SceneChatViewModel
import app.voicechat.AudioFileNames
import callback.ApiService
import chat.adapter.PinyinAdapter
import java.io.File

/**
 * The scene role-play task (场景聊天): the teacher plays the scene's role and the user answers by voice
 * until the scene's task is done. Opened from SceneIntroActivity and ScenePrepareActivity with the
 * "introData" extra (SceneIntroBean).
 */
class AISceneChatActivity : BaseVMActivity<ActivityAiSceneChatBinding, SceneChatViewModel>() {

    /**
     * Read once from the intent. It is null when the extra is missing or of another type, and then
     * sceneId is empty and no roles or intro lines are found.
     */
    private val introData: SceneIntroBean? by lazy {
        intent.getSerializableExtra("introData") as? SceneIntroBean
    }

    /**
     * Sent as "sceneId" with every chat request. It is empty when there is no intro data.
     */
    val sceneId: String
        get() = introData?.sceneId ?: ""

    /** The scene's title line from its intro, used as the page name of the events. */
    val sceneTitle: String
        get() = introLine(SceneIntroBean.TYPE_TITLE)?.sentence ?: AiSceneTypes.AI_SCENE_CHAT

    /**
     * Starts true, so scores show until the chit-chat config arrives, where only the value 1 keeps
     * them on. UserItem reads it on bind, so rows already bound change only when rebound.
     */
    var replyScoringEnabled = true
    var hintClickNum = 0

    val suggestDialog: ChatSuggestDialog
        get() = binding.chatSuggestSayView

    /**
     * Null until a reply carries a chatId. After that it is sent with each request, and a reply
     * without one keeps the old value.
     */
    private var chatId: String? = null
    /**
     * The newest teacher reply, or null before the first one. While it is null the translate
     * button does nothing and the expected and previous texts are absent or empty.
     */
    private var lastAiBean: AIChatBean? = null
    /**
     * Set once, on the first reply flagged finished. It keeps the dialog from showing twice and
     * hides suggestions on every later bind.
     */
    private var taskFinished = false
    /**
     * The localId of the teacher row whose audio is playing, or null. Binding compares it to
     * animate that row's speaker icon.
     */
    private var currPlayingLocalId: String? = null
    private val mAdapter = SceneChatAdapter()

    /**
     * Returns the first intro entry of the given type, or null if the intro has none.
     */
    private fun introLine(type: Int): IntroDTOList? =
        introData?.introDTOList?.firstOrNull { it.type == type }

    override fun initView() {
        Glide.with(this).load(introData?.mainImg).into(binding.ivTopImage)
        binding.tvTaskName.text = introLine(SceneIntroBean.TYPE_TASK)?.sentence
        // Hides the task label when the intro has no task line.
        binding.tvTaskName.isVisible = !binding.tvTaskName.text.isNullOrEmpty()
        // reverseLayout is true, so position 0 is drawn at the bottom. Rows added at 0 together
        // with scrollToPosition(0) keep the newest message in view.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.recyclerView.adapter = mAdapter
        lifecycle.addObserver(binding.viewChat)
        AnalyticsReporter.expose(sceneTitle)
    }

    override fun initData() {
        // The opening request below does not wait for this config.
        viewModel?.getChitChatCfg(this) { cfg ->
            replyScoringEnabled = cfg.replyScoringEnabled == 1
        }
        // The teacher opens the scene: an empty text asks for the first line of the role-play.
        sendMessage(null, "")
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener { finish() }
            binding.ivVoice.setOnSingleClickListener {
                // A selected ivVoice means muted. playTeacher and the suggestion reader both check
                // it, and selecting it stops whatever is playing.
                binding.ivVoice.isSelected = !binding.ivVoice.isSelected
                if (binding.ivVoice.isSelected) notifyListItemStopAudio()
            }
            binding.tvClickSpeak.setOnSingleClickListener {
                VibratorHelper.click()
                // Stops playback and hides the suggestion panel before the recorder view takes the
                // place of the speak button.
                notifyListItemStopAudio()
                suggestDialog.isVisible = false
                binding.speakBtnLayout.isVisible = false
                binding.viewChat.isVisible = true
                binding.viewChat.start()
            }
            binding.ivTranslateAsr.setOnSingleClickListener {
                // Does nothing until the first teacher reply has arrived.
                val last = lastAiBean ?: return@setOnSingleClickListener
                // The newest teacher line is translated in place.
                viewModel?.getMsgTranslate(this@AISceneChatActivity, mutableMapOf("msgId" to (last.id ?: ""), "lang" to LanguageManager.getLanguageCode())) { text ->
                    last.textTl = text
                    last.isShowTranslate = true
                    // Works because lastAiBean is the same object that sendMessage put into the
                    // list.
                    mAdapter.notifyItemChanged(mAdapter.items.indexOf(last))
                }
            }
        }
        // play is true to read src aloud and false to stop. While muted it always takes the stop
        // branch.
        suggestDialog.setOnAudioListener { play, src ->
            if (play && !binding.ivVoice.isSelected) {
                // The suggestion is read by the backend's TTS in the scene role's voice.
                val param = TtsParam().apply {
                    text = src
                    // Uses the voice of the first role with type 2. With no such role the id stays
                    // null.
                    timbreId = introData?.roleList?.firstOrNull { it.type == 2 }?.timbreCfg?.voiceId
                }
                SpeechClient.getInstance().createSpeech(param, object : ApiService {
                    override fun onSuccess(file: File) {
                        // The speech file can arrive after the page has closed; then it is not
                        // played.
                        if (isFinishing || isDestroyed) return
                        AudioPlayer.playNewAudio(file.absolutePath, onComplete = { suggestDialog.stopAnim() })
                    }

                    override fun onError(msg: String?) {
                        suggestDialog.stopAnim()
                    }
                })
            } else {
                AudioPlayer.stop()
                suggestDialog.stopAnim()
            }
        }
        binding.viewChat.setOnRecordListener(object : ChatSpeekingSceneView.RecordListener {
            // The speak button comes back first. An empty m4a path ends here without adding a row.
            override fun onSend(m4aPath: String?, wavPath: String?, duration: Int) {
                showSpeakButton()
                if (m4aPath.isNullOrEmpty()) return
                // Captured only while the panel is open. It is passed on with the recording, and
                // later scoring uses its text as the reference instead of the recognized text.
                val tips = if (suggestDialog.isVisible) suggestDialog.data else null
                suggestDialog.isVisible = false
                val senderId = addRightLoading()
                // Joins the text segments of the last teacher line; for example "你" and "好" give
                // "你好". It is null before any reply.
                val expected = lastAiBean?.aiText?.joinToString("") { it.text ?: "" }
                SpeechClient.getInstance().audio2Text(
                    expected, m4aPath, true,
                    AISceneMsgSavedCallback(m4aPath, this@AISceneChatActivity, senderId, "audio", wavPath ?: m4aPath, tips)
                )
            }

            override fun onClose() {
                showSpeakButton()
            }
        })
    }

    private fun showSpeakButton() {
        binding.viewChat.isVisible = false
        binding.speakBtnLayout.isVisible = true
    }

    private fun newLocalId() = System.nanoTime().toString()

    /**
     * userText stays null, so UserItem shows a spinner until updateRight fills the row. The
     * returned localId is how the row is found again.
     */
    private fun addRightLoading(): String {
        val bean = AIChatBean(TYPE_USER)
        bean.localId = newLocalId()
        bean.isHistoryMessage = false
        mAdapter.add(0, bean)
        binding.recyclerView.scrollToPosition(0)
        // localId was set just above, so the assertion holds.
        return bean.localId!!
    }

    /**
     * Fills the user's row [senderId] with the saved text and message id, renames the recording
     * after the message, and returns the row's position.
     */
    fun updateRight(text: String?, senderId: String, contentType: String, msgId: String?): Int {
        // Finds the row by localId among user rows. When it has been removed, -1 is returned and
        // nothing changes.
        val index = mAdapter.items.indexOfFirst { it.itemType == TYPE_USER && it.localId == senderId }
        if (index < 0) return index
        val item = mAdapter.items[index]
        item.userText = text
        item.id = msgId
        // Audio messages are stored as type 2, anything else as 1.
        item.msgType = if (contentType == "audio") 2 else 1
        mAdapter.notifyItemChanged(index)
        return index
    }

    /** Uploads the recording of row [index] and binds its address to the message [msgId]. */
    fun uploadRecording(index: Int, msgId: String?, audioPath: String, text: String) {
        // Renames the file in the same folder to the name AudioFileNames.forScene gives for msgId.
        // If the rename fails, the original path is kept.
        val named = File(File(audioPath).parentFile, AudioFileNames.forScene(msgId))
        val path = if (FileUtils.rename(audioPath, named.name)) named.absolutePath else audioPath
        // The range check lets index be the -1 that updateRight returns for a missing row.
        if (index >= 0 && index < mAdapter.items.size) mAdapter.items[index].audioLocalPath = path
        // On success the address is bound to the message and collected. Upload failures are
        // ignored.
        TosUploader.uploadAudio(path, { audioUrl: String ->
            viewModel?.bindUserMsgAudio(this, mutableMapOf("id" to (msgId ?: ""), "textAudio" to audioUrl)) {}
            AiSceneTypes.collectAudio(AiSceneTypes.AI_SCENE_CHAT, null, text, audioUrl)
        }, { _: String -> })
    }

    /** Scores the user's reply from its recording and shows the result on the user's row. */
    fun startOralEvaluation2(recordId: String, audioPath: String, text: String, data: SaveUserMsgBean, tips: TipsBean?) {
        // Uses recordId as a path when such a file exists, and otherwise audioPath.
        val file = if (File(recordId).exists()) recordId else audioPath
        // A suggestion the user was reading wins over the recognized text as the reference text.
        val refText = tips?.text ?: text
        TranslateClient.startRequest(file, refText, object : TranslateClient.ResultCallback {
            override fun onSuccess(result: String?) {
                if (isFinishing || isDestroyed) return
                // The request carries the previous teacher line, the reference text and the raw
                // evaluation result, which is empty when null.
                viewModel?.postAiScoring(
                    this@AISceneChatActivity,
                    mapOf(
                        "source" to 2,
                        "msgId" to (data.msgId ?: ""),
                        "preMsgText" to (lastAiBean?.aiText?.joinToString("") { it.text ?: "" } ?: ""),
                        "msgText" to refText,
                        "soeData" to (result ?: "")
                    )
                ) { score ->
                    val index = mAdapter.items.indexOfFirst { it.itemType == TYPE_USER && it.id == data.msgId }
                    // The row is matched by message id, which updateRight wrote. A row not yet
                    // updated, or already removed, gets no score.
                    if (index >= 0) {
                        mAdapter.items[index].scoringSummary = score
                        mAdapter.items[index].userSuggestBean = tips
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }

            // On error the row simply stays without a score.
            override fun onError(error: String?) {}
        })
    }

    /** Sends the user's text (empty to open the scene) and shows the teacher's answer. */
    fun sendMessage(senderId: String?, text: String) {
        // aiText is empty, so TeacherItem shows this row as a spinner.
        val loading = AIChatBean(TYPE_TEACHER)
        loading.localId = newLocalId()
        // The opening request goes at 0. A reply takes the index of its user row, which pushes
        // that row down and puts the reply just newer than it; for example, a user row at 0 moves
        // to 1. A missing row gives -1, which is coerced to 0.
        val index = if (senderId == null) 0 else mAdapter.items.indexOfFirst { it.localId == senderId }.coerceAtLeast(0)
        mAdapter.add(index, loading)
        binding.recyclerView.scrollToPosition(0)
        val map = mutableMapOf<String, Any>("sceneId" to sceneId, "text" to text)
        // Omitted on the first request, while chatId is still null.
        chatId?.let { map["chatId"] = it }
        viewModel?.chat(this, map) { bean ->
            if (isFinishing || isDestroyed) return@chat
            // Keeps the earlier chatId when the reply has none.
            chatId = bean.chatId ?: chatId
            bean.itemType = TYPE_TEACHER
            // Reuses the placeholder's localId, so the lookup below finds the placeholder and
            // playback tracking points at this row.
            bean.localId = loading.localId
            bean.isHistoryMessage = false
            lastAiBean = bean
            val at = mAdapter.items.indexOfFirst { it.localId == loading.localId }
            // If the placeholder is gone, the reply is not shown but still becomes lastAiBean and
            // is played.
            if (at >= 0) mAdapter[at] = bean
            binding.recyclerView.scrollToPosition(0)
            playTeacher(bean)
            // Only the first finished reply opens the dialog.
            if (bean.taskFinished && !taskFinished) {
                taskFinished = true
                showComplete()
            }
        }
    }

    /**
     * Skips muted playback and replies without audio. Otherwise it marks the row, and the full
     * rebind starts its icon animation; the completion callback clears the mark and rebinds again.
     */
    private fun playTeacher(bean: AIChatBean) {
        if (binding.ivVoice.isSelected || bean.textAudio.isNullOrEmpty()) return
        currPlayingLocalId = bean.localId
        AudioPlayer.playNewAudio(bean.textAudio, onComplete = {
            currPlayingLocalId = null
            mAdapter.notifyDataSetChanged()
        })
        mAdapter.notifyDataSetChanged()
    }

    /**
     * onContinue runs nothing, and onNext closes the activity.
     */
    private fun showComplete() {
        SceneCompleteDialog(
            this,
            onContinue = {},
            onNext = { finish() }
        ).show()
    }

    /**
     * Stops the shared player and clears the mark, so no row keeps animating after the rebind.
     */
    fun notifyListItemStopAudio() {
        AudioPlayer.stop()
        currPlayingLocalId = null
        mAdapter.notifyDataSetChanged()
    }

    /** Shows a suggested answer of the teacher's line in the "you can say" panel. */
    fun showSuggestion(item: TipsBean) {
        // Passes the voice settings of the first role with type 2, or null when there is none.
        suggestDialog.show(this, item, introData?.roleList?.firstOrNull { it.type == 2 }?.timbreCfg)
    }

    override fun onDestroy() {
        // AudioPlayer is a shared object, so it is stopped before the page goes away.
        AudioPlayer.stop()
        super.onDestroy()
    }

    inner class SceneChatAdapter : BaseMultiItemAdapter<AIChatBean>() {
        init {
            // Each row's view type is its itemType, so TYPE_TEACHER and TYPE_USER pick the holder.
            addItemType(TYPE_TEACHER, TeacherItem())
                .addItemType(TYPE_USER, UserItem())
                .onItemViewType { position, list -> list[position].itemType }
        }
    }

    private inner class TeacherItem : BaseMultiItemAdapter.OnMultiItem<AIChatBean, TeacherHolder>() {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
            TeacherHolder(ItemChatTeacherSpeakSceneBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBind(holder: TeacherHolder, position: Int, item: AIChatBean?) {
            val bean = item ?: return
            val b = holder.b
            // An empty aiText marks the loading placeholder, which shows only the spinner.
            val loading = bean.aiText.isNullOrEmpty()
            b.ivLoading.isVisible = loading
            b.clLayout.isVisible = !loading
            if (loading) return
            // The flex layout and PinyinAdapter are created once per holder. A recycled holder
            // only gets a new list submitted.
            if (b.flow.adapter == null) {
                b.flow.layoutManager = FlexboxLayoutManager(b.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                b.flow.adapter = PinyinAdapter()
            }
            (b.flow.adapter as PinyinAdapter).submitList(bean.aiText)
            b.tvTranslate.isVisible = bean.isShowTranslate && !bean.textTl.isNullOrEmpty()
            b.tvTranslate.text = bean.textTl
            // Suggestions are offered on the newest teacher line only.
            val tips = bean.tips.orEmpty()
            // Only position 0 qualifies, so after the user speaks the user row takes position 0
            // and the teacher row above it loses its suggestions on rebind.
            b.llSuggestLayout.isVisible = position == 0 && tips.isNotEmpty() && !taskFinished
            if (b.llSuggestLayout.isVisible) {
                b.rvSuggest.layoutManager = LinearLayoutManager(b.root.context)
                b.rvSuggest.adapter = AISceneSuggestAdapter(this@AISceneChatActivity, tips)
            }
            // Animates only the row whose localId matches the playing one.
            if (bean.localId == currPlayingLocalId) b.speakIcon.startAnim() else b.speakIcon.stopAnim()
            with(ClickHelper) {
                b.speakIcon.setOnSingleClickListener {
                    // Tapping the playing row stops it, and tapping any other row plays that row
                    // instead.
                    if (bean.localId == currPlayingLocalId) notifyListItemStopAudio() else playTeacher(bean)
                }
            }
        }
    }

    private inner class UserItem : BaseMultiItemAdapter.OnMultiItem<AIChatBean, UserHolder>() {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
            UserHolder(ItemChatUserSpeakSceneBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBind(holder: UserHolder, position: Int, item: AIChatBean?) {
            val bean = item ?: return
            val b = holder.b
            // A null userText marks the placeholder added by addRightLoading.
            val loading = bean.userText == null
            b.ivLoading.isVisible = loading
            b.clLayout.isVisible = !loading
            if (loading) return
            b.tvText.text = bean.userText
            val score = bean.scoringSummary
            // The score shows only when scoring is enabled and this row has a result.
            b.tvScore.isVisible = replyScoringEnabled && score != null
            if (score != null) {
                b.tvScore.text = score.comment
                // Levels 1 and 2 each get their own colour; any other level is shown in black.
                b.tvScore.setTextColor(
                    when (score.scoreLevel) {
                        1 -> Color.parseColor("#52C41A")
                        2 -> Color.parseColor("#FAAC14")
                        else -> Color.parseColor("#000000")
                    }
                )
            }
            // A suggestion read below the line can be tried again.
            b.tvRetry.isVisible = (score?.scoreLevel ?: 0) > 1 && bean.userSuggestBean != null
            // Hidden until uploadRecording stores the recording's path on the row.
            b.userSpeakView.isVisible = !bean.audioLocalPath.isNullOrEmpty()
            with(ClickHelper) {
                // Reopens the suggestion panel with the tip that was scored for this row.
                b.tvRetry.setOnSingleClickListener { bean.userSuggestBean?.let { showSuggestion(it) } }
                b.userSpeakView.setOnSingleClickListener {
                    AudioPlayer.playNewAudio(bean.audioLocalPath)
                }
            }
        }
    }

    class TeacherHolder(val b: ItemChatTeacherSpeakSceneBinding) : RecyclerView.ViewHolder(b.root)
    class UserHolder(val b: ItemChatUserSpeakSceneBinding) : RecyclerView.ViewHolder(b.root)

    companion object {
        /**
         * These values are also matched against itemType when looking up rows, not only when
         * choosing views.
         */
        const val TYPE_TEACHER = 1001
        const val TYPE_USER = 1002
    }
}
