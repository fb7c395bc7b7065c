/*
 * Shows one true/false grammar question, with an image and a wrapped list of pinyin-annotated
 * words, and takes a single answer from either the yes or the no button. Each button compares its
 * choice with mData.correct, plays a sound and shows the analysis in a success or error snackbar,
 * and dismissing that snackbar asks the host StepListener for the next step. Study logging runs
 * alongside: onResume starts a timer and fetches a log id, a wrong answer posts a failure entry,
 * and onPause posts the elapsed seconds under the same id.
 */
package grammar2

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentGrammarJudgeBinding
import com.garritor.px.databinding.ItemPinyinGrammarBinding
import com.garritor.px.ui.lab.grammar.GrammarPracticeActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import grammar3.GrammarJudgeLogPoster
import step.StepListener
import kotlin.math.ceil

class GrammarJudgeFragment :
    BaseFragment<FragmentGrammarJudgeBinding, GrammarJudgeFragment, GrammarJudgeLogPoster>() {

    private val title: String = "语法详情"
    /**
     * Lazy, so the arguments bundle is read only on first access; newInstance must have been given
     * non-null data, because casting a missing value to the non-null GrammarPageBean throws.
     */
    private val dataLazy = lazy { loadPageData() }
    val mData: GrammarPageBean get() = dataLazy.value
    private lateinit var pinyinAdapter: PinyinAdapter

    // 从Activity获取的监听器
    private var stepListener: StepListener? = null
    /**
     * Set by whichever button is pressed first and never reset, so each fragment instance accepts
     * exactly one answer.
     */
    private var answered = false

    // 当前页面开始时间
    var currPageStartTime = 0L

    /**
     * Filled from the get-or-create response in onResume and sent back as "id" with every answer
     * log.
     */
    private var logId: String? = null

    // 创建实例的伴生对象
    companion object {
        fun newInstance(data: GrammarPageBean?): GrammarJudgeFragment {
            return GrammarJudgeFragment().apply {
                arguments = Bundle().apply {
                    // Read back under the same "data" key by loadPageData.
                    putSerializable("data", data)
                }
            }
        }
    }

    override fun createPresenter(): GrammarJudgeLogPoster {
        return GrammarJudgeLogPoster()
    }

    override fun initListener() {
        binding.run {
            // YesLayout 点击事件 - 对/会
            yesLayout.setOnClickListener { onYesClicked(it) }

            // NoLayout 点击事件 - 不对/不会
            noLayout.setOnClickListener { onNoClicked(it) }
        }
    }

    override fun initView() {
        // 显示图片
        Glide.with(this)
            .load(mData.image)
            .placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect)
            .into(binding.ivImage)

        // 初始化拼音列表
        setupPinyinList()
        pinyinAdapter.submitList(mData.textPinyin)
    }

    override fun initData() {
    }

    /**
     * 当Fragment附加到Activity时，尝试获取监听器
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements StepListener can advance the flow; with any other host,
        // goToNextStep does nothing.
        if (context is StepListener) {
            stepListener = context
        }
    }

    /**
     * 当Fragment从Activity中分离时，清除监听器引用
     */
    override fun onDetach() {
        super.onDetach()
        stepListener = null
    }

    /**
     * 跳转到下一步的方法
     */
    private fun goToNextStep() {
        // The safe call makes this a no-op after onDetach has cleared the listener.
        stepListener?.nextStep()
    }

    private fun saveLogId(logId: String) {
        this.logId = logId
        // Also copied into the activity's static LOG_ID, so the id stays available to other code
        // after this fragment is gone.
        GrammarPracticeActivity.LOG_ID = logId
    }

    private fun loadPageData(): GrammarPageBean {
        return arguments?.getSerializable("data") as GrammarPageBean
    }

    private fun setupPinyinList() {
        // 初始化适配器
        pinyinAdapter = PinyinAdapter()

        // 设置拼音列表
        binding.rvPinyin.apply {
            layoutManager = FlexboxLayoutManager(this@GrammarJudgeFragment.mContext).apply {
                flexWrap = FlexWrap.WRAP
                // In right-to-left layouts the words are laid out reversed and packed to the end,
                // so the sentence reads in the locale's direction.
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    flexDirection = FlexDirection.ROW_REVERSE
                    justifyContent = JustifyContent.FLEX_END
                } else {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
            }
            adapter = pinyinAdapter
        }
    }

    private fun onYesClicked(view: View) {
        if (answered) return
        answered = true
        // Tints the icon white and fills the pressed button so the user's choice stays marked next
        // to the feedback.
        binding.ivYes.imageTintList = ColorStateList.valueOf("#ffffff".toColorInt())
        binding.yesLayout.flatMode = true
        binding.yesLayout.flatButtonColor = "#52C41A".toColorInt()
        // Yes is right only when correct is exactly 1; any other value sends this press down the
        // wrong-answer path.
        if (mData.correct == 1) {
            CommonUtils.playEffectAudio(R.raw.audio_question_ok)
            binding.snackbar.showSuccess(
                text = mData.analysis,
                btnClickCallback = ::onYesFeedbackDismissed
            )
        } else {
            // 通知后台回答错误
            postAnswerLog(true)
            // 显示错误反馈
            CommonUtils.playEffectAudio(R.raw.audio_question_no)
            binding.snackbar.showError(
                text = mData.analysis,
                btnClickCallback = ::onYesErrorDismissed
            )
            reportWrongAnswer()
        }
    }

    /**
     * Success and error dismissal for both buttons all end the same way, by moving to the next
     * step.
     */
    private fun onYesFeedbackDismissed() {
        // 跳转下一步
        goToNextStep()
    }

    private fun onYesErrorDismissed() {
        // 跳转下一步
        goToNextStep()
    }

    private fun onNoClicked(view: View) {
        if (answered) return
        answered = true
        binding.ivNo.imageTintList = ColorStateList.valueOf("#ffffff".toColorInt())
        binding.noLayout.flatMode = true
        binding.noLayout.flatButtonColor = "#FF5B5B".toColorInt()
        // No is right only when correct is exactly 0, so a value other than 0 or 1 makes both
        // answers count as wrong.
        if (mData.correct == 0) {
            // 正确反馈
            CommonUtils.playEffectAudio(R.raw.audio_question_ok)
            binding.snackbar.showSuccess(
                text = mData.analysis,
                btnClickCallback = ::onNoFeedbackDismissed
            )
        } else {
            // 错误反馈
            postAnswerLog(true)
            CommonUtils.playEffectAudio(R.raw.audio_question_no)
            binding.snackbar.showError(
                text = mData.analysis,
                btnClickCallback = ::onNoErrorDismissed
            )
            reportWrongAnswer()
        }
    }

    /** 做错题 is reported for a wrong answer on either button. */
    private fun reportWrongAnswer() {
        AnalyticsReporter.clickBtn(
            title, btnName = "做错题", ext = JsonObject().apply {
                addProperty("questionType", "判断题")
                addProperty("exampleId", mData.exampleId)
                addProperty("courseId", mData.courseId)
                addProperty("questionId", mData.questionId)
            }.toString()
        )
    }

    private fun onNoFeedbackDismissed() {
        goToNextStep()
    }

    private fun onNoErrorDismissed() {
        goToNextStep()
    }

    inner class PinyinAdapter(data: List<PinYinBean> = emptyList()) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        // 是否显示拼音
        var isShowPinyin: Boolean = true

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_pinyin_grammar, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            // Null items are skipped, so the row keeps whatever text it held before.
            if (item == null) return
            ItemPinyinGrammarBinding.bind(holder.itemView).run {

                // 设置文本
                tvPinyin.text = item.pinyin
                tvText.text = item.text
            }
        }
    }

    private fun postAnswerLog(fail: Boolean = false) {
        // Rounds up to whole seconds since the last resume: 2,500 ms gives 2.5 and then 3, and
        // even 1 ms counts as 1.
        val studySeconds =
            ceil((System.currentTimeMillis() - currPageStartTime) / 1000.0).toInt()
        // The host must be an RxAppCompatActivity, or this cast throws.
        presenter.postGrammarAddLog(
            activity as RxAppCompatActivity,
            mutableMapOf(
                "id" to logId,
                "studyTime" to if (fail) 0 else studySeconds,
                "answerFail" to if (fail) 1 else 0
            )
        ) {
            ignoreResult(it)
        }
    }

    /**
     * The add-log response is not used.
     */
    private fun ignoreResult(any: Any?) {
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so each pause reports only the time since the most recent resume,
        // not the total on the page.
        currPageStartTime = System.currentTimeMillis()
        presenter.postGrammarGetOrCreateLog(
            activity as RxAppCompatActivity,
            mutableMapOf(
                "courseId" to mData.courseId,
                "pageNo" to mData.index + 1,
                "pageType" to mData.pageType,
                "patternId" to mData.patternId,
                "exampleId" to mData.exampleId,
                "questionId" to mData.questionId
            )
        ) {
            saveLogId(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, answered or not, so leaving and returning posts one time entry per
        // visit.
        postAnswerLog()
    }
}
