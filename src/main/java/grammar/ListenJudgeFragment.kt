/*
 * Shows a listening true/false question: it displays an image, optional translated text and a
 * wrapping row of pinyin/text pairs, and plays the question audio each time the fragment resumes
 * or the speaker is tapped. The question comes from a GrammarPageBean that newInstance stores in
 * the arguments and pageBean reads lazily. Tapping yes or no locks the question through the
 * answered flag, colors the tapped button and compares the choice with correct (1 means yes, 0
 * means no). It then posts an answer log timed from onResume and plays a result sound. It also
 * shows the analysis, whose dismissal advances through the StepListener host captured in onAttach.
 */
package grammar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentHomeworkListenJudgeBinding
import com.garritor.px.databinding.ItemPinyinGrammarBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.playEffectAudio
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import step.StepListener
import practice.LogViewModel
import kotlin.math.ceil

/**
 * 听力判断题
 */
class ListenJudgeFragment : BaseVMFragment<FragmentHomeworkListenJudgeBinding, LogViewModel>() {

    /**
     * Binds each PinYinBean's pinyin and text strings into item_pinyin_grammar views.
     */
    inner class PinyinAdapter(
        data: List<PinYinBean> = emptyList()
    ) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        var isShowPinyin: Boolean = true

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            // A null item leaves the holder's views as they were.
            item ?: return
            val binding = ItemPinyinGrammarBinding.bind(holder.itemView)
            binding.tvPinyin.text = item.pinyin
            binding.tvText.text = item.text
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_pinyin_grammar, parent)
        }
    }


    /**
     * Lazy, so the arguments are read on first use, once the fragment has them.
     */
    private val pageBean by lazy { readPageBean() }

    var currPageStartTime: Long = 0

    private val title = "课后作业详情"

    private var stepListener: StepListener? = null

    private var answered = false

    private lateinit var pinyinAdapter: PinyinAdapter

    companion object {
        /**
         * The bean is stored under "data", the key readPageBean reads back.
         */
        fun newInstance(bean: GrammarPageBean?): ListenJudgeFragment {
            return ListenJudgeFragment().apply {
                arguments = Bundle().apply { putSerializable("data", bean) }
            }
        }
    }

    val mData: GrammarPageBean
        get() = pageBean

    private fun readPageBean(): GrammarPageBean {
        // The non-null cast throws if the arguments or the bean are null, so the fragment must be
        // created through newInstance with a real bean.
        return arguments?.getSerializable("data") as GrammarPageBean
    }

    override fun initData() {

    }

    override fun initView() {
        // The URL is handed to silentDownloadAudios only when it is not null.
        mData.audioUrl?.let { AudioPlayer.silentDownloadAudios(mutableListOf(it)) }
        requireBinding.ivImage.load(mData.image) {
            placeholder(R.drawable.ic_default_rect)
            error(R.drawable.ic_default_rect)
        }
        // Must run before submitList below, because pinyinAdapter is lateinit and would throw if
        // read first.
        initPinyinList()
        // tvLang is only made visible here. With null or empty text it keeps its layout-defined
        // visibility.
        if (!mData.textTl.isNullOrEmpty()) {
            requireBinding.tvLang.visibility = View.VISIBLE
            requireBinding.tvLang.text = mData.textTl
        }
        pinyinAdapter.submitList(mData.textPinyin)
    }

    private fun initPinyinList() {
        pinyinAdapter = PinyinAdapter()
        requireBinding.rvPinyin.apply{
            val mLayoutManager = FlexboxLayoutManager(mContext)
            mLayoutManager.flexWrap = FlexWrap.WRAP
            // In right-to-left layouts, ROW_REVERSE together with FLEX_END lays the items out from
            // the right edge.
            if (this@ListenJudgeFragment.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                mLayoutManager.setFlexDirection(FlexDirection.ROW_REVERSE)
                mLayoutManager.setJustifyContent(JustifyContent.FLEX_END)

            } else {
                mLayoutManager.setFlexDirection(FlexDirection.ROW)
                mLayoutManager.setJustifyContent(JustifyContent.FLEX_START)

            }
            layoutManager = mLayoutManager
            adapter = pinyinAdapter
        }
    }

    override fun initListener() {
        // Replays the question audio. The speaker animation stops when playback completes or
        // fails.
        requireBinding.speakLayout.setOnSingleClickListener {
            requireBinding.speak.startAnim()
            AudioPlayer.playNewAudio(mData.audioUrl, errorBack = { e ->
                requireBinding.speak.stopAnim()
            }, completeListener = {
                requireBinding.speak.stopAnim()
            })
        }
        requireBinding.yesLayout.setOnClickListener {
            // answered is never reset, so only the first tap on either button counts for this
            // fragment instance.
            if (answered) return@setOnClickListener
            answered = true
            requireBinding.ivYes.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#ffffff"))
            requireBinding.yesLayout.flatMode = true
            requireBinding.yesLayout.flatButtonColor = Color.parseColor("#52C41A")
            // Example: if correct is 0, tapping yes takes the else branch, which logs a failed
            // answer of 1, plays the wrong sound and reports the mistake.
            if (mData.correct == 1) {
                postAnswerLog(userAnswer = 1)
                playEffectAudio(R.raw.audio_question_ok)
                // nextStep only runs from the snackbar callback, so the next step waits for the
                // analysis to be dismissed.
                requireBinding.snackbar.showSuccess(mData.analysis, {
                    nextStep()
                })
            } else {
                postAnswerLog(true, userAnswer = 1)
                playEffectAudio(R.raw.audio_question_no)
                requireBinding.snackbar.showError(mData.analysis, {
                    nextStep()
                })
                reportWrongAnswer()
            }
        }
        requireBinding.noLayout.setOnClickListener {
            if (answered) return@setOnClickListener
            answered = true
            requireBinding.ivNo.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#ffffff"))
            requireBinding.noLayout.flatMode = true
            requireBinding.noLayout.flatButtonColor = Color.parseColor("#FF5B5B")
            // Mirrors the yes handler, except that 0 is the correct value and the highlight is
            // red.
            if (mData.correct == 0) {
                postAnswerLog(userAnswer = 0)
                playEffectAudio(R.raw.audio_question_ok)
                requireBinding.snackbar.showSuccess(mData.analysis, {
                    nextStep()
                })
            } else {
                postAnswerLog(true, userAnswer = 0)
                playEffectAudio(R.raw.audio_question_no)
                requireBinding.snackbar.showError(mData.analysis, {
                    nextStep()
                })
                reportWrongAnswer()
            }
        }

    }

    /** 做错题 is reported for a wrong answer on either button. */
    private fun reportWrongAnswer() {
        AnalyticsReporter.clickBtn(
            this.title, null, "做错题", null,
            JsonObject().apply {
                addProperty("questionType", "听力判断题")
                addProperty("exampleId", mData.exampleId)
                addProperty("courseId", mData.courseId)
                addProperty("questionId", mData.questionId)
            }.toString()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement StepListener leaves stepListener null, so nextStep does
        // nothing.
        if (context is StepListener) {
            this.stepListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment no longer points at the activity.
        stepListener = null
    }

    override fun onPause() {
        super.onPause()
        // Stops playback and the animation so audio does not continue while the page is hidden.
        requireBinding.speak.stopAnim()
        AudioPlayer.stop()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so studyTime measures only the time since the latest resume.
        currPageStartTime = System.currentTimeMillis()
        requireBinding.speak.startAnim()
        AudioPlayer.playNewAudio(mData.audioUrl, errorBack = { e ->
            requireBinding.speak.stopAnim()
        }, completeListener = {
            requireBinding.speak.stopAnim()
        })
    }

    /**
     * Reports the answer; a failed answer is logged with a study time of 0.
     */
    private fun postAnswerLog(fail: Boolean = false, userAnswer: Int) {
        // Elapsed milliseconds are rounded up to whole seconds. For example, 12,300 ms becomes
        // 12.3 and then 13, and 0 ms stays 0.
        val studyTime = ceil((System.currentTimeMillis() - currPageStartTime) / 1000.0).toInt()
        // Nothing is posted when viewModel is null. The cast throws if the fragment is not
        // attached to an RxAppCompatActivity.
        viewModel?.postIBAppendLog(
            activity as RxAppCompatActivity,
            mutableMapOf(
                "practiceId" to mData.practiceId,
                "questionId" to mData.questionId,
                "studyTime" to if (fail) 0 else studyTime,
                "answerFail" to if (fail) 1 else 0,
                "userAnswer" to userAnswer
            )
        ) { }
    }

    private fun nextStep() {
        stepListener?.nextStep()
    }

}
