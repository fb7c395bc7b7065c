/*
 * Shows one grammar shadowing page: an image, a row of pinyin-annotated words and an optional
 * translation, built from the GrammarPageBean passed in the arguments. Each time the page resumes
 * it asks the presenter for a log id and plays the example audio. When playback completes, the
 * speak button appears; the user records through ChatSpeakingView. On send, the recording is
 * uploaded and collected with the page's original text, a Lottie "awesome" animation plays, and
 * when it ends the host StepListener is told to move on. On pause the elapsed study time is posted
 * against the log id, and audio and any open recording are stopped.
 */
package grammar2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentGrammarShadowBinding
import com.garritor.px.databinding.ItemPinyinGrammarBinding
import com.garritor.px.ui.lab.grammar.GrammarPracticeActivity
import com.garritor.px.utils.AiSceneTypes
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.view.ChatSpeakingView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.dialog.WordDialogFragment
import grammar3.GrammarShadowLogPoster
import step.StepListener
import kotlin.math.ceil

class GrammarShadowFragment :
    BaseFragment<FragmentGrammarShadowBinding, GrammarShadowFragment, GrammarShadowLogPoster>() {

    companion object {
        /**
         * The bean must be non-null, because loadPageBean casts the stored value to a non-null
         * GrammarPageBean and that cast throws on null when mData is first read.
         */
        fun newInstance(bean: GrammarPageBean?): GrammarShadowFragment {
            val fragment = GrammarShadowFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_DATA, bean)
            }
            return fragment
        }

        private const val ARG_DATA = "data"
    }

    /**
     * Set on every onResume and read in postGrammarLog during onPause, so each logged duration
     * covers one visible stretch of the page.
     */
    var currPageStartTime: Long = 0

    /**
     * Holds the end listener of the animation now playing; the listener clears it itself once the
     * animation ends.
     */
    private var animListener: AnimatorListenerAdapter? = null // 动画监听回调

    override fun createPresenter() = GrammarShadowLogPoster()

    /**
     * Lazy, so the arguments are read on first use, which happens in initView and onResume after
     * they have been attached.
     */
    val mData by lazy {
        loadPageBean()
    }
    /**
     * Filled by the presenter callback in onResume and sent as "id" by postGrammarLog; it stays
     * null if the page pauses before the callback arrives.
     */
    private var logId: String? = null
    private lateinit var adapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>

    /**
     * Only set when the hosting context implements StepListener, so notifyNextStep does nothing
     * otherwise.
     */
    private var listener: StepListener? = null
    private val title = "语法详情"

    /**
     * Flexbox wraps the word items onto new lines like running text instead of scrolling one long
     * row.
     */
    private fun initRecyclerView() {

        adapter = PinyinAdapter()
        binding.rvPinyin.layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP

            // In right-to-left layouts the rows are reversed and packed to the end, so words still
            // read left to right, against the right edge.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        binding.rvPinyin.adapter = adapter
    }

    private fun loadPageBean(): GrammarPageBean {
        return arguments?.getSerializable(ARG_DATA) as GrammarPageBean
    }

    private fun notifyNextStep() {
        listener?.nextStep()
    }

    /**
     * The id is also copied to a static field of GrammarPracticeActivity so other screens can read
     * the latest one.
     */
    private fun onLogIdReceived(id: String) {
        logId = id
        GrammarPracticeActivity.LOG_ID = id
    }

    override fun initData() {

    }


    override fun initListener() {
        with(ClickHelper) {
            binding.tvClickSpeak.setOnSingleClickListener {
                VibratorHelper.click()
                startRecord()
            }
        }

        binding.viewChat.setOnRecordListener(object : ChatSpeakingView.RecordListener {
            override fun onClose() {
                cancelRecord()
            }

            override fun onStart() {

            }

            // Hiding both controls first stops a second recording while the upload and animation
            // run; the step advances when the animation ends, not when the upload finishes.
            override fun onSend(text: String?, audioPath: String?, durationSeconds: Int) {
                binding.viewChat.visibility = View.GONE
                binding.tvClickSpeak.visibility = View.GONE

                // Rebuilds the sentence by joining the word texts with no separator; a null word
                // text adds nothing and a null list gives "".
                val originText = mData.textPinyin?.joinToString("") { it.text ?: "" } ?: ""
                uploadRecording(text, originText)
                playAwesomeAnim { notifyNextStep() }


            }
        })
    }

    private fun uploadRecording(filePath: String?, originText: String) {
        // Only a successful upload reaches collectRecording, so nothing is collected without an
        // audio URL.
        TosUploader.uploadAudio(
            filePath, { audioUrl ->
                collectRecording(originText, audioUrl)
            }, { error ->
            })
    }

    private fun collectRecording(originText: String, audioUrl: String) {
        AiSceneTypes.collectAudio(AiSceneTypes.GRAMMAR_SHADOW, originText, "", audioUrl)
    }

    override fun initView() {

        // Pre-downloads the page audio so that the playback started in onResume can begin sooner.
        mData.audioUrl?.let {
            AudioPlayer.silentDownloadAudios(mutableListOf(it))
        }


        initRecyclerView()

        Glide.with(this).load(mData.image).placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect).into(binding.ivImage)
        adapter.submitList(mData.textPinyin)

        if (!mData.textTl.isNullOrEmpty()) {
            binding.tvLang.visibility = View.VISIBLE
            binding.tvLang.text = mData.textTl
        }

        // Both recording controls start hidden; onPlayAudioEnd shows the speak button only after
        // the example audio has finished.
        binding.tvClickSpeak.visibility = View.GONE
        binding.viewChat.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StepListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Logging comes first so the duration is measured before the rest of the teardown runs.
        postGrammarLog()
        binding.speak.stopAnim()
        AudioPlayer.stop()

        // A recording left open while paused is cancelled, which also puts the speak button back
        // for when the page returns.
        if (binding.viewChat.visibility == View.VISIBLE) {
            cancelRecord()
        }
    }

    override fun onResume() {
        super.onResume()

        currPageStartTime = System.currentTimeMillis()
        // pageNo is one-based, so index 0 is sent as page 1. Each resume asks again for a log id
        // and replays the audio from the start.
        presenter.postGrammarGetOrCreateLog(
            activity as RxAppCompatActivity, mutableMapOf(
                "courseId" to mData.courseId,
                "pageNo" to mData.index + 1,
                "pageType" to mData.pageType,
                "patternId" to mData.patternId,
                "exampleId" to mData.exampleId,
                "questionId" to mData.questionId,
            )
        ) {
            onLogIdReceived(it)
        }

        binding.speak.startAnim()

        AudioPlayer.playNewAudio(
            mData.audioUrl,
            onCompletion = { onPlayAudioEnd(it) })
        AnalyticsReporter.clickBtn(title, btnName = "播放音频")
    }

    /**
     * Puts the page into its ready-to-speak state: the speak button is shown, the recorder stays
     * hidden and the speaker animation stops.
     */
    private fun onPlayAudioEnd(duration: Long) {
        binding.tvClickSpeak.visibility = View.VISIBLE
        binding.viewChat.visibility = View.GONE
        binding.speak.stopAnim()
    }

    inner class PinyinAdapter(data: List<PinYinBean> = emptyList()) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        public var isShowPinyin = true

        private inner class PinyinClickListener(
            private val f: GrammarShadowFragment,
            private val data: PinYinBean,
        ) : View.OnClickListener {
            /**
             * A tap acts only while the speak button is visible, that is after playback ends and
             * before a recording is sent; during a recording it is ignored.
             */
            override fun onClick(v: View) {
                if (f.binding.tvClickSpeak.visibility == View.VISIBLE) {
                    val isRecording = f.binding.viewChat.visibility == View.VISIBLE
                    // 正在录音时，禁止触发音频播放
                    if (isRecording) {
                        return
                    }
                    f.binding.viewChat.visibility

                    // Playback and its animation stop before the word dialog opens, so the two
                    // sounds do not overlap.
                    f.binding.speak.stopAnim()
                    AudioPlayer.stop()
                    val mDialog = WordDialogFragment.newInstance(data)
                    mDialog.show(f.activity!!.supportFragmentManager, "ParaphraseDialog")
                }
            }
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(com.garritor.px.R.layout.item_pinyin_grammar, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: PinYinBean?
        ) {
            item ?: return
            val binding = ItemPinyinGrammarBinding.bind(holder.itemView)
            // A highlight value of 1 colours the word in the accent colour; every other value,
            // including null, gives black.
            val color = when (item.highlight) {
                1 -> "#926EFD".toColorInt()
                else -> "#000000".toColorInt()
            }
            binding.tvPinyin.text = item.pinyin
            binding.tvText.setTextColor(color)
            binding.tvText.text = item.text

            // A new listener is made on each bind so it always refers to the item now bound to
            // this holder.
            binding.llRoot.setOnClickListener(PinyinClickListener(this@GrammarShadowFragment, item))

        }
    }


    public fun startRecord() {
        // The recorder replaces the speak button; onSend or cancelRecord hides it again.
        binding.viewChat.visibility = View.VISIBLE
        binding.viewChat.start()
        binding.tvClickSpeak.visibility = View.GONE
    }

    // 播放“优秀”动画的方法
    private fun playAwesomeAnim(onEnd: (() -> Unit)?) {
        playQuestionAnim(
            "questionok/images",
            "anim_question_ok.json",
            "Awesome!",
            getString(R.string.text_henh),
            R.raw.audio_question_ok,
            onEnd
        )
    }

    /**
     * Plays the sound effect, loads the Lottie file and its image folder, and replaces the text
     * layer named textName with textValue. The end listener removes itself after it fires, so
     * repeated plays on the same view do not stack listeners or call onEnd more than once.
     */
    private fun playQuestionAnim(
        imageAssetsFolder: String,
        animationFileName: String,
        textName: String,
        textValue: String,
        audioRawRes: Int,
        onEnd: (() -> Unit)?
    ) {
        playEffectAudio(audioRawRes)

        binding.animQuestion.imageAssetsFolder = imageAssetsFolder
        binding.animQuestion.setAnimation(animationFileName)
        binding.animQuestion.setFontAssetDelegate(BoldFontDelegate())

        val delegate = TextDelegate(binding.animQuestion)
        delegate.setText(textName, textValue)
        binding.animQuestion.setTextDelegate(delegate)

        val endListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.animQuestion.removeAnimatorListener(this)
                animListener = null
                onEnd?.invoke()
            }
        }
        binding.animQuestion.addAnimatorListener(endListener)
        animListener = endListener

        binding.animQuestion.playAnimation()
    }

    private class BoldFontDelegate : FontAssetDelegate() {
        /**
         * Any font family the animation asks for is drawn in the default bold typeface, so no font
         * asset files are needed.
         */
        override fun fetchFont(fontFamily: String): Typeface {
            return Typeface.DEFAULT_BOLD
        }
    }

    /**
     * 上传日志
     */
    private fun postGrammarLog(disConnect: Boolean = false) {
        // Rounds up to whole seconds: 1500 ms gives 1.5 and is sent as 2, and 0 ms is sent as 0.
        // With disConnect the time is sent as 0 and answerFail as 1.
        val durationMs = System.currentTimeMillis() - currPageStartTime
        val studyTime = ceil(durationMs / 1000.0).toInt()
        presenter.postGrammarAddLog(
            activity as RxAppCompatActivity, mutableMapOf<String, Any?>().apply {
                put("id", logId)
                put("studyTime", if (disConnect) 0 else studyTime)
                put("answerFail", if (disConnect) 1 else 0)
            }) {
            ignoreResult(it)
        }
    }

    private fun ignoreResult(it: Any?) {

    }

    fun cancelRecord() {
        // Hides the recorder and discards its audio, then shows the speak button again so the user
        // can try once more.
        binding.viewChat.visibility = View.GONE
        binding.viewChat.cancelRecord()

        binding.tvClickSpeak.visibility = View.VISIBLE
    }
}
