/*
 * Shows one true/false grammar question built from the serialized GrammarPageBean: an image, a
 * wrapped row of pinyin/text tokens, and yes/no buttons. The first tap is compared with
 * mData.correct (1 means yes, 0 means no), logged through the view model with the time spent,
 * answered with a sound, and explained in a snackbar. The snackbar callback is what moves on,
 * through the StepListener host. The answered flag allows one answer, and currPageStartTime, reset
 * in onResume, measures the time.
 */
package grammar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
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
import com.garritor.px.databinding.FragmentGrammarJudgeBinding
import com.garritor.px.databinding.ItemPinyinGrammarBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import practice.LogViewModel
import step.StepListener
import kotlin.math.ceil

/**
 * 文本判断题
 */
class GrammarJudgeFragment: BaseVMFragment<FragmentGrammarJudgeBinding,LogViewModel>() {
    /**
     * Lazy, so the argument is read on first use, after newInstance has set it; the cast needs a
     * non-null bean stored under "data".
     */
    val mData: GrammarPageBean by lazy{ readPageArgument() }
    /**
     * Set only when the host implements StepListener and cleared in onDetach, so goToNextStep does
     * nothing while this is null.
     */
    private var stepListener: StepListener? = null
    /**
     * Reset on every onResume, so time spent before the page was paused and resumed is not
     * counted.
     */
    var currPageStartTime = 0L
    /**
     * Never reset, so each fragment instance accepts exactly one answer from either button.
     */
    private var answered = false

    companion object Factory {
        fun newInstance(bean: GrammarPageBean?) = GrammarJudgeFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in readPageArgument.
                putSerializable("data", bean)
            }
        }
    }

    private val title = "课后作业详情"

    override fun initView() {
        Glide.with(this).load(mData.image).placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect).into(requireBinding.ivImage)
        // 拼音列表
        initPinyinList()
        // Must run after initPinyinList, because mAdapter is a lateinit assigned there.
        mAdapter.submitList(mData.textPinyin)
    }

    override fun initData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StepListener) {
            stepListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        stepListener = null
    }

    override fun initListener() {
        requireBinding.yesLayout.setOnClickListener(::onYesClicked)
        requireBinding.noLayout.setOnClickListener(::onNoClicked)
    }

    override fun onResume() {
        super.onResume()
        currPageStartTime = System.currentTimeMillis()
    }

    fun onYesClicked(view: View) {
        if (answered) return
        answered = true
        // The tapped button turns flat green with a white icon to mark the choice, whether it is
        // right or wrong.
        requireBinding.ivYes.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")))
        requireBinding.yesLayout.flatMode = true
        requireBinding.yesLayout.flatButtonColor = Color.parseColor("#52C41A")
        // A correct value of 1 means "yes" is the right answer.
        if (mData.correct == 1) {
            submitAnswer(userAnswer = 1)
            CommonUtils.playEffectAudio(R.raw.audio_question_ok)
            // The page does not advance by itself; only the snackbar callback calls goToNextStep.
            requireBinding.snackbar.showSuccess(mData.analysis) { goNextAfterYesSuccess() }
        } else {
            submitAnswer(fail = true, userAnswer = 1)
            CommonUtils.playEffectAudio(R.raw.audio_question_no)
            requireBinding.snackbar.showError(mData.analysis) { goNextAfterYesError() }
            reportWrongAnswer()
        }
    }

    fun goNextAfterYesSuccess() {
        goToNextStep()
    }

    fun goNextAfterYesError() {
        goToNextStep()
    }

    fun onNoClicked(view: View) {
        if (answered) return
        answered = true
        requireBinding.ivNo.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")))
        requireBinding.noLayout.flatMode = true
        requireBinding.noLayout.flatButtonColor = Color.parseColor("#FF5B5B")
        // A correct value of 0 means "no" is the right answer.
        if (mData.correct == 0) {
            submitAnswer(userAnswer = 0)
            CommonUtils.playEffectAudio(R.raw.audio_question_ok)
            requireBinding.snackbar.showSuccess(mData.analysis) { goNextAfterNoSuccess() }
        } else {
            submitAnswer(fail = true, userAnswer = 0)
            CommonUtils.playEffectAudio(R.raw.audio_question_no)
            requireBinding.snackbar.showError(mData.analysis) { goNextAfterNoError() }
            reportWrongAnswer()
        }
    }

    /** 埋点-做错题, for a wrong answer on either button. */
    private fun reportWrongAnswer() {
        // The ext payload is sent as a JSON string that identifies the question.
        AnalyticsReporter.clickBtn(title, elementName = "做错题", ext = JsonObject().apply {
            addProperty("questionType", "文本判断题")
            addProperty("exampleId", mData.exampleId)
            addProperty("courseId", mData.courseId)
            addProperty("questionId", mData.questionId)
        }.toString())
    }

    fun goNextAfterNoSuccess() {
        goToNextStep()
    }

    fun goNextAfterNoError() {
        goToNextStep()
    }

    private lateinit var mAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>
    private fun initPinyinList() {
        mAdapter = PinyinAdapter()
        // Wrapping lets long sentences break onto several rows of tokens.
        requireBinding.rvPinyin.layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP
            // 根据系统布局方向（RTL）决定拼音的排列方向
            val layoutDirection = resources.configuration.layoutDirection
            // In RTL, reversing the row and packing from the end keeps the first token at the
            // reading start edge.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        requireBinding.rvPinyin.adapter = mAdapter
    }

    /**
     * Read only through the lazy mData.
     */
    private fun readPageArgument() = arguments?.getSerializable("data") as GrammarPageBean

    fun goToNextStep() {
        // Called from all four snackbar callbacks, whatever the outcome.
        stepListener?.nextStep()
    }

    fun submitAnswer(
        fail: Boolean = false, userAnswer: Int // 是否做错了
    ) {
        // Rounds up partial seconds, so 2300 ms gives ceil(2.3) = 3 seconds.
        val studySeconds = ceil((System.currentTimeMillis() - currPageStartTime) / 1000.0).toInt()
        // Requires the host activity to be an RxAppCompatActivity. A wrong answer is logged with
        // studyTime 0 and answerFail 1, and userAnswer uses the same 1/0 coding as correct.
        viewModel?.postIBAppendLog(
            activity = activity as RxAppCompatActivity,
            map = mutableMapOf(
                "practiceId" to mData.practiceId,
                "questionId" to mData.questionId,
                "studyTime" to (if (fail) 0 else studySeconds),
                "answerFail" to (if (fail) 1 else 0),
                "userAnswer" to userAnswer
            )
        ){

        }
    }

    inner class PinyinAdapter(data: List<PinYinBean> = emptyList()) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        var isShowPinyin: Boolean = true

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) : QuickViewHolder{
            return QuickViewHolder(R.layout.item_pinyin_grammar, parent);
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            if(item == null) return
            // Binds the already-inflated item view, so views are looked up again on each bind.
            val binding = ItemPinyinGrammarBinding.bind(holder.itemView)
            binding.tvPinyin.text = item.pinyin
            binding.tvText.text = item.text
        }

    }
}
