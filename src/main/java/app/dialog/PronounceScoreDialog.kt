/*
 * Shows a full-screen score result for one ScoreBean taken from the fragment arguments, fetches
 * the detailed breakdown once the view exists, and binds it into the total, per-item, sentence and
 * suggestion views. Two playback paths share stopAudio, so starting one stops the other: the
 * recorded audio through AudioPlayer, and a spoken reading of the sentence through a TTS session
 * from a pool started in onCreate. When a suggestion with a level above 1 comes back without text,
 * that text is streamed over server-sent events and appended chunk by chunk. Dismissal stops audio
 * and the pool and cancels every stream, and async callbacks touch views only while
 * dialog?.isShowing is true.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.AiScoreDetailBean
import com.garritor.px.data.AiScoreDetailBean.ScoreItemBean
import com.garritor.px.data.AiScoreDetailBean.SentenceBean
import com.garritor.px.data.AiScoreDetailBean.SuggestionBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ScoreBean
import com.garritor.px.databinding.DialogScoreBinding
import com.garritor.px.databinding.ItemScoreBinding
import com.garritor.px.databinding.ItemTagScoreBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiConstants
import app.network.ApiRequests
import app.network.NetworkClient
import app.network.ResponseObserver
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import shape.ShapeBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import okhttp3.Response

class PronounceScoreDialog : DialogFragment() {

    /**
     * Page name passed to AnalyticsReporter.clickBtn when the AI reading starts.
     */
    private val title = "发音评分弹窗"

    private var score: ScoreBean? = null
    private lateinit var binding: DialogScoreBinding
    private lateinit var sentenceAdapter: SentenceAdapter
    /**
     * Set by applyDetail and read by onAiSpeakClick, which returns early while it is still null,
     * before the fetch completes.
     */
    var detail: AiScoreDetailBean? = null

    lateinit var ttsPool: ConnectionPool2
    /**
     * The session currently speaking. Callbacks compare against it so that a session replaced or
     * cleared by stopAudio can no longer run its onDone.
     */
    var currentTts: TtsStreamSession? = null
    /**
     * Every stream opened by getPronounceText or getSentenceText is added here so that onDismiss
     * can cancel all of them.
     */
    private val eventSources = mutableListOf<EventSource>()

    /**
     * Runs only from the getAiScoreDetail callback. sentenceAdapter must already be assigned in
     * onViewCreated, because it is lateinit.
     */
    private fun applyDetail(data: AiScoreDetailBean) {
        detail = data
        sentenceAdapter.submitList(data.sentence)
        bindScoreItems(data)
        bindSuggestions(data)
    }


    /**
     * Speaks text through one pooled session. onError runs when the pool has no session to give,
     * and onDone runs once on the UI thread after playback ends or fails, provided the dialog is
     * still showing and this session is still current.
     */
    private fun speakText(
        text: String?,
        onError: (() -> Unit)? = null,
        onDone: (() -> Unit)? = null
    ) {
        text ?: return
        // Stops any recording or earlier session first, and clears currentTts, so only one source
        // plays at a time.
        stopAudio()
        val tts = ttsPool.acquire() ?: run {
            onError?.invoke()
            return
        }

        currentTts = tts

        tts.addCallback(object : TtsCallback {

            // A TTS error is routed through the same path as a normal finish, so the caller's
            // onDone also covers failures.
            override fun onError(msg: String?) {
                onFinished()
            }

            override fun onFinished() {
                // The callback is removed only inside this check. If the dialog is already gone,
                // it stays registered on the session.
                if (dialog?.isShowing == true) {
                    // A session that stopAudio has replaced or cleared fails this check and does
                    // not fire onDone.
                    if (currentTts == tts) {
                        ThreadUtils.runOnUiThread {
                            // Checked again after the hop to the UI thread, because the dialog may
                            // have been dismissed in between.
                            if (dialog?.isShowing == true) {
                                onDone?.invoke()
                            }
                        }
                    }
                    tts.removeCallback(this)
                }
            }
        })

        tts.sendText(text)
    }

    /**
     * Any exception is swallowed so that dismissal and the toggle handlers always get past this
     * call.
     */
    private fun stopAudio() {
        try {
            currentTts?.stopPlayback()
            currentTts = null
            AudioPlayer.stop()
        } catch (_: Exception) {
        }
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.viewMask.setOnClickListener { onMaskClick(it) }
        // A dialog keeps one dismiss listener, so this one also hands the dismiss on to onDismiss.
        dialog?.setOnDismissListener {
            onDialogDismiss(it)
            onDismiss(it)
        }
        binding.flSpeak.setOnClickListener { onSpeakClick(it) }
        with(ClickHelper) {
            binding.flAiSpeak.setOnSingleClickListener { onAiSpeakClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onMaskClick(view: View) {
        dismiss()
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        stopAudio()
    }

    /**
     * Toggle for the recorded audio. If the AI reading is playing, it is stopped first. A second
     * tap while the recording is playing stops it and returns without restarting it.
     */
    private fun onSpeakClick(view: View) {
        if (binding.aiSpeakIcon.isPlaying) {
            binding.aiSpeakIcon.stopAnim()
            stopAudio()
        }
        if (binding.speakIcon.isPlaying) {
            binding.speakIcon.stopAnim()
            stopAudio()
            return
        }
        binding.speakIcon.startAnim()
        playScoreAudio()
    }


    /**
     * Toggle for the AI reading. The recording is stopped first, even when this method then
     * returns early because detail or its sentence list is null.
     */
    private fun onAiSpeakClick(view: View) {
        if (binding.speakIcon.isPlaying) {
            binding.speakIcon.stopAnim()
            stopAudio()
        }
        val d = detail ?: return
        // Joins every sentence's text with no separator, and a null text counts as empty. For
        // example, texts "ab", null and "c" give "abc".
        val text = d.sentence
            ?.joinToString("") { it.text.orEmpty() }
            ?: return

        if (binding.aiSpeakIcon.isPlaying) {
            binding.aiSpeakIcon.stopAnim()
            stopAudio()
        } else {
            binding.aiSpeakIcon.startAnim()
            speakText(
                text = text,
                onError = {
                    stopAiSpeakAnim()
                },
                onDone = {
                    stopAiSpeakAnim()
                }
            )
            AnalyticsReporter.clickBtn(title, elementName = "AI发音")
        }
    }

    /**
     * Skipped after dismissal, so a late TTS callback does not touch views.
     */
    private fun stopAiSpeakAnim() {
        if (dialog?.isShowing == true) {
            binding.aiSpeakIcon.stopAnim()
        }
    }

    // ================= Insets =================

    private fun applyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // The bottom system-bar inset becomes the content's bottom padding and the mask's bottom
        // margin, so nothing is drawn under the navigation bar. The other paddings are kept.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.clLayout.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                systemBars.bottom
            )
        }
        binding.viewMask.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = systemBars.bottom
            layoutParams = params
        }
        // The insets are returned without being consumed, so child views still receive them.
        return insets
    }

    // ================= Animation =================

    private fun fadeInRoot() {
        // The root starts at alpha 0 in onViewCreated, and this call is posted there so the 150 ms
        // fade runs after the first layout.
        binding.root.animate()
            .alpha(1f)
            .setDuration(150)
            .start()
    }


    fun playScoreAudio() {
        // Prefers the locally recorded audio and falls back to textAudio. If both are empty
        // nothing plays and the speak animation is stopped.
        val url = if (score?.audioLocalPath.isNullOrEmpty()) {
            // The `!!` requires a non-null score here, even though the check above uses a safe
            // call.
            score!!.textAudio
        } else {
            score!!.audioLocalPath
        }
        if (url.isNullOrEmpty()) {
            binding.speakIcon.stopAnim()
            return
        }
        AudioPlayer.playNewAudio(
            url,
            onCompletion = {
                stopSpeakAnim(it)
            }
        )
    }

    /**
     * AudioPlayer passes a Long on completion. The value is not used, and the speak icon's
     * animation is stopped whatever it holds.
     */
    private fun stopSpeakAnim(it: Long) {
        binding.speakIcon.stopAnim()
    }


    /**
     * Binds the item of type 3. Level 1 and level 2 each get their own badge and color, and every
     * other level, such as 0 or 3, falls to the low-score styling. The score is written straight
     * into the progress bar, so it has to fit that bar's range.
     */
    fun bindScoreItem(item: ScoreItemBean) {
        binding.tvPureScore.text = item.score.toString()
        binding.tvPureScoreTip.text = item.comments
        binding.progressPure.progress = item.score
        when (item.scoreLevel) {
            1 -> {
                binding.ivBadgePure.setImageResource(R.drawable.ic_totoal_score_high)
                binding.progressPure.setProgressColor("#52C41A")
                binding.tvPureScore.setTextColor(Color.parseColor("#52C41A"))
            }
            2 -> {
                binding.ivBadgePure.setImageResource(R.drawable.ic_totoal_score_medium)
                binding.progressPure.setProgressColor("#FAAC14")
                binding.tvPureScore.setTextColor(Color.parseColor("#FAAC14"))
            }
            else -> {
                binding.ivBadgePure.setImageResource(R.drawable.ic_totoal_score_low)
                binding.progressPure.setProgressColor("#595959")
                binding.tvPureScore.setTextColor(Color.parseColor("#595959"))
            }
        }
    }

    /**
     * At level 1 the dashed line and the suggestion text are hidden and only the comment shows.
     * The other levels show both and put in the suggestion. The backgrounds use the level color
     * with a low-alpha "#1A" prefix (#AARRGGBB format).
     */
    fun bindPureSuggest(suggest: SuggestionBean) {
        binding.tvPureSuggestTip.text = suggest.comments
        when (suggest.scoreLevel) {
            1 -> {
                //高分
                binding.tvPureSuggestTip.setTextColor(Color.parseColor("#52C41A"))
                binding.dashPureSuggest.setDashColor("#52C41A")
                ShapeBuilder().apply {
                    setShapeCornersRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#1A52C41A"))
                    into(binding.llPureSuggest)
                }
                binding.dashPureSuggest.visibility = View.GONE
                binding.tvPureSuggest.visibility = View.GONE
            }
            2 -> {
                //中分
                binding.tvPureSuggestTip.setTextColor(Color.parseColor("#FAAC14"))
                binding.dashPureSuggest.setDashColor("#FAAC14")
                ShapeBuilder().apply {
                    setShapeCornersRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#1AFAAC14"))
                    into(binding.llPureSuggest)
                }
                binding.dashPureSuggest.visibility = View.VISIBLE
                binding.tvPureSuggest.visibility = View.VISIBLE
                binding.tvPureSuggest.text = suggest.suggestion
            }
            else -> {
                //低分
                binding.tvPureSuggestTip.setTextColor(Color.parseColor("#595959"))
                binding.dashPureSuggest.setDashColor("#595959")
                ShapeBuilder().apply {
                    setShapeCornersRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#1A595959"))
                    into(binding.llPureSuggest)
                }
                binding.dashPureSuggest.visibility = View.VISIBLE
                binding.tvPureSuggest.visibility = View.VISIBLE
                binding.tvPureSuggest.text = suggest.suggestion
            }
        }
        // A level of 0 or below gets the low styling but never streams. Only levels above 1 with
        // an empty suggestion fetch it, and the stream appends into tvPureSuggest, which the
        // branch above has just made visible.
        if (suggest.scoreLevel > 1) {
            if (suggest.suggestion.isNullOrEmpty()) {
                getSentenceText()
            }
        }
    }

    /**
     * An empty or null list returns early. In that case pureGroup keeps its layout visibility and
     * rvScore gets no adapter.
     */
    fun bindScoreItems(data: AiScoreDetailBean) {
        if (data.scoreItemList.isNullOrEmpty()) return
        // Type 2 fills the total-score block and type 3 fills the separate block. If several items
        // share one of these types, the last one bound wins.
        data.scoreItemList.forEach {
            if (it.type == 2) {
                bindTotalScore(it)
            }
            if (it.type == 3) {
                binding.pureGroup.visibility = View.VISIBLE
                bindScoreItem(it)
            }
        }
        // Every item that is neither type 2 nor type 3 goes into the list. For example, types [2,
        // 3, 4, 5] give a list of types 4 and 5.
        binding.rvScore.adapter =
            ScoreItemAdapter().apply {
                submitList(data.scoreItemList.filter { it.type != 2 && it.type != 3 })
            }

    }

    /**
     * Suggestion type 1 goes to the pronunciation block and type 2 to the other block. Any other
     * type, or a null list, binds nothing.
     */
    fun bindSuggestions(data: AiScoreDetailBean) {
        data.suggestionList?.forEach {
            when (it.type) {
                1 -> bindPronounceSuggest(it)
                2 -> bindPureSuggest(it)
            }
        }

    }

    /**
     * Uses the same level mapping as bindScoreItem, applied to the total-score views.
     */
    fun bindTotalScore(item: ScoreItemBean) {
        binding.tvTotalScore.text = item.score.toString()
        binding.tvTotalScoreTip.text = item.comments

        binding.progress.progress = item.score

        when (item.scoreLevel) {
            1 -> {
                binding.ivBadge.setImageResource(R.drawable.ic_totoal_score_high)
                binding.progress.setProgressColor("#52C41A")
                binding.tvTotalScore.setTextColor(Color.parseColor("#52C41A"))
            }
            2 -> {
                binding.ivBadge.setImageResource(R.drawable.ic_totoal_score_medium)
                binding.progress.setProgressColor("#FAAC14")
                binding.tvTotalScore.setTextColor(Color.parseColor("#FAAC14"))
            }
            else -> {
                binding.ivBadge.setImageResource(R.drawable.ic_totoal_score_low)
                binding.progress.setProgressColor("#595959")
                binding.tvTotalScore.setTextColor(Color.parseColor("#595959"))
            }
        }
    }

    fun bindPronounceSuggest(suggest: SuggestionBean) {
        binding.tvPronounceSuggestTip.text = suggest.comments
        when (suggest.scoreLevel) {
            1 -> {
                //高分
                binding.tvPronounceSuggestTip.setTextColor(Color.parseColor("#52C41A"))
                binding.dashPronounceSuggest.setDashColor("#52C41A")
                ShapeBuilder().apply {
                    setShapeCornersRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#1A52C41A"))
                    into(binding.llPronounceSuggest)
                }
                binding.dashPronounceSuggest.visibility = View.GONE
                binding.tvPronounceSuggest.visibility = View.GONE
            }
            2 -> {
                //中分
                binding.tvPronounceSuggestTip.setTextColor(Color.parseColor("#FAAC14"))
                binding.dashPronounceSuggest.setDashColor("#FAAC14")
                ShapeBuilder().apply {
                    setShapeCornersRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#1AFAAC14"))
                    into(binding.llPronounceSuggest)
                }
                binding.dashPronounceSuggest.visibility = View.VISIBLE
                binding.tvPronounceSuggest.visibility = View.VISIBLE
                binding.tvPronounceSuggest.text = suggest.suggestion
            }
            else -> {
                //低分
                binding.tvPronounceSuggestTip.setTextColor(Color.parseColor("#595959"))
                binding.dashPronounceSuggest.setDashColor("#595959")
                ShapeBuilder().apply {
                    setShapeCornersRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#1A595959"))
                    into(binding.llPronounceSuggest)
                }
                binding.dashPronounceSuggest.visibility = View.VISIBLE
                binding.tvPronounceSuggest.visibility = View.VISIBLE
                binding.tvPronounceSuggest.text = suggest.suggestion
            }
        }
        // Same rule as in bindPureSuggest: only a level above 1 with an empty suggestion streams,
        // and the result lands in tvPronounceSuggest.
        if (suggest.scoreLevel > 1) {
            if (suggest.suggestion.isNullOrEmpty()) {
                getPronounceText()
            }
        }
    }

    /**
     * Returns without calling back when the host activity is not an RxAppCompatActivity. A failed
     * request is ignored, so the views simply stay unbound.
     */
    fun getAiScoreDetail(callBack: (detail: AiScoreDetailBean) -> Unit) {
        if (activity !is RxAppCompatActivity) return
        ApiRequests.aiScoreDetail(requireActivity() as RxAppCompatActivity,
            mapOf("scoreId" to score?.scoreId),
            data = object : ResponseObserver<AiScoreDetailBean>() {
                override fun onSuccess(body: BaseBean<AiScoreDetailBean>) {
                    // A response that arrives after dismissal, or that has null data, is dropped.
                    if (dialog?.isShowing == true) {
                        body.data?.let {
                            callBack(it)
                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                }

                override fun onRefreshToken() {
                    requestRefreshToken()
                }

            })
    }

    /**
     * POSTs {"scoreId": ...} as JSON and reads the reply as an event stream. Each event's data is
     * parsed as JSON, and its "content" field is appended to the view, so chunks add up in order.
     * For example, "Try " followed by "again" shows "Try again".
     */
    fun getPronounceText() {
        val json = JSONObject()
        json["scoreId"] = score?.scoreId
        val requestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(ApiConstants.PRON_SUGGESTION)
            .addHeader("Accept", "text/event-stream")
            .post(requestBody)
            .build()

        val factory = EventSources.createFactory(NetworkClient.okhttpClientNoLog)
        val eventSource = factory.newEventSource(
            request, object : EventSourceListener() {

                override fun onEvent(
                    eventSource: EventSource, id: String?, type: String?, data: String
                ) {
                    // Events arrive off the main thread. They are moved to the UI thread through
                    // the activity, so a chunk is dropped if the activity is null.
                    activity?.runOnUiThread {
                        if (dialog?.isShowing == true) {
                            val content = JSON.parseObject(data).getString("content") ?: ""
                            binding.tvPronounceSuggest.append(content)
                        }
                    }
                }

                // Neither close nor failure changes the view, so any partial text that has already
                // been appended stays.
                override fun onClosed(eventSource: EventSource) {
                }

                override fun onFailure(
                    eventSource: EventSource, t: Throwable?, response: Response?
                ) {
                }
            }
        )
        // Stopped in onDismiss when the dialog goes away
        eventSources.add(eventSource)

    }

    /**
     * Same streaming flow as getPronounceText, but with the sentence suggestion endpoint, and it
     * appends into tvPureSuggest.
     */
    fun getSentenceText() {
        val json = JSONObject()
        json["scoreId"] = score?.scoreId
        val requestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(ApiConstants.SENTENCE_SUGGESTION)
            .addHeader("Accept", "text/event-stream")
            .post(requestBody)
            .build()

        val factory = EventSources.createFactory(NetworkClient.okhttpClientNoLog)
        val eventSource = factory.newEventSource(
            request, object : EventSourceListener() {

                override fun onEvent(
                    eventSource: EventSource, id: String?, type: String?, data: String
                ) {
                    activity?.runOnUiThread {
                        if (dialog?.isShowing == true) {
                            val content = JSON.parseObject(data).getString("content") ?: ""
                            binding.tvPureSuggest.append(content)
                        }
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                }

                override fun onFailure(
                    eventSource: EventSource, t: Throwable?, response: Response?
                ) {
                }
            }
        )
        // Stopped in onDismiss when the dialog goes away
        eventSources.add(eventSource)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragment)
        // A missing argument leaves score null and dismisses, but the rest of onCreate still runs,
        // so ttsPool is always initialized.
        score = arguments?.getSerializable("data") as? ScoreBean
        if (score == null) {
            dismiss()
        }
        // The pool is started here so that speakText can acquire a session later. onDismiss stops
        // it.
        ttsPool = ConnectionPool2(2)
        ttsPool.start(UserSession.instance.timbreId(), 1f)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogScoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs both from the framework and from the listener set in initListener. Each step here is a
     * stop or a cancel, so it can run more than once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopAudio()
        ttsPool.stop()
        eventSources.forEach { it.cancel() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.alpha = 0f

        // Posted so that the fade begins after the view has been laid out.
        binding.root.post {
            fadeInRoot()
        }
        // Needs binding to be inflated, because it attaches the insets listener to
        // binding.rootContainer.
        setupWindow()
        initListener()

        binding.rvList.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            // In right-to-left layouts the word tags flow in reverse row order and are packed to
            // the end, so they read from the right edge.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
                flexboxLayoutManager.justifyContent = JustifyContent.FLEX_END
            } else {
                flexboxLayoutManager.flexDirection = FlexDirection.ROW
                flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            }
            layoutManager = flexboxLayoutManager
            adapter = SentenceAdapter().apply {
                // Keeps a reference for applyDetail. This has to happen before the detail callback
                // can fire.
                sentenceAdapter = this
            }
        }

        // Called last so that the adapters and listeners exist before the async result arrives.
        getAiScoreDetail {
            applyDetail(it)
        }
    }

    fun setupWindow() {
        dialog?.window?.apply {

            // No window animation and no dim. The fadeInRoot alpha animation replaces the window
            // animation.
            setWindowAnimations(0)
            setDimAmount(0f)

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            setBackgroundDrawableResource(android.R.color.transparent)
            // The decor fits the system windows, and the listener below also applies the bottom
            // inset to the content and the mask.
            WindowCompat.setDecorFitsSystemWindows(this, true)

            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.WHITE

            val insetsController = WindowCompat.getInsetsController(
                this,
                decorView
            )
            insetsController?.apply {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }

            ViewCompat.setOnApplyWindowInsetsListener(
                binding.rootContainer
            ) { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
    }

    companion object Factory {

        /**
         * Stores data under the "data" key that onCreate reads. Passing null makes the dialog
         * dismiss itself in onCreate.
         */
        fun newInstance(data: ScoreBean?): PronounceScoreDialog {
            val fragment = PronounceScoreDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }

    }

    class SentenceAdapter :
        BaseQuickAdapter<SentenceBean, QuickViewHolder>() {

        var isShowPinyin = true

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_tag_score, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: SentenceBean?
        ) {
            // Rows are bound straight from the list, with text, pinyin and score string. Any level
            // other than 1 or 2 uses a third color, one that the score blocks above do not use.
            val item = item ?: return
            ItemTagScoreBinding.bind(holder.itemView).apply {
                tvText.text = item.text
                tvPinyin.text = item.pinyin
                tvScore.text = item.score
                when (item.scoreLevel) {
                    1 -> {
                        tvScore.setTextColor(Color.parseColor("#52C41A"))
                        dash.setDashColor("#52C41A")
                    }
                    2 -> {
                        tvScore.setTextColor(Color.parseColor("#FAAC14"))
                        dash.setDashColor("#FAAC14")
                    }
                    else -> {
                        tvScore.setTextColor(Color.parseColor("#FF4D4E"))
                        dash.setDashColor("#FF4D4E")
                    }
                }
                // An empty or null score hides the score and the dashed line with INVISIBLE rather
                // than GONE, so the row keeps its height and the tags stay aligned.
                tvScore.visibility = if (item.score.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                dash.visibility = if (item.score.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    class ScoreItemAdapter : BaseQuickAdapter<ScoreItemBean, QuickViewHolder>() {
        /**
         * Only levels 1 and 2 have entries. Any other level, such as 0 or 3, misses the map and
         * falls back to the default color through the elvis operator.
         */
        val levelToColor = mapOf(
            1 to Color.parseColor("#52C41A"), 2 to Color.parseColor("#FAAC14")
        )

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_score, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: ScoreItemBean?
        ) {
            val item = item ?: return
            ItemScoreBinding.bind(holder.itemView).apply {
                tvNumber.text = item.score.toString()
                tvName.text = item.itemName
                tvNumber.setTextColor(levelToColor[item.scoreLevel] ?: Color.parseColor("#595959"))
                tvName.setTextColor(levelToColor[item.scoreLevel] ?: Color.parseColor("#595959"))
            }
        }

    }

}
