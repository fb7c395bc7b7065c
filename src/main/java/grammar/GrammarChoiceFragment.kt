/*
 * Shows one grammar multiple-choice question: a sentence of pinyin/text tokens with blank slots,
 * an optional translation, an image and a list of option cards. The question comes as a serialized
 * GrammarPageBean in the fragment arguments, and initView turns "_" tokens into blanks before
 * handing the tokens and options to the two adapters. The first tap on an option locks the
 * question, logs the timing and answer, recolors the blank and fills it with the option text. It
 * then shows either the success Lottie animation or an error snackbar, and both paths end in the
 * host's StepListener.nextStep.
 */
package grammar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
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
import com.garritor.px.databinding.FragmentGrammarChoiceBinding
import com.garritor.px.databinding.ItemGrammarChoiceBinding
import com.garritor.px.databinding.ItemPinyinGrammarBlankBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import practice.LogViewModel
import step.StepListener
import kotlin.math.ceil

class GrammarChoiceFragment : BaseVMFragment<FragmentGrammarChoiceBinding, LogViewModel>() {

    /**
     * Needs a non-null GrammarPageBean under "data" in the arguments; if the arguments or the bean
     * are absent, the non-null cast throws on first access.
     */
    val mData: GrammarPageBean by lazy {
        arguments?.getSerializable("data") as GrammarPageBean
    }

    private lateinit var pinyinAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>
    private lateinit var choiceAdapter: BaseQuickAdapter<GrammarPageBean.Options, QuickViewHolder>

    private val title = "课后作业详情"
    private var stepListener: StepListener? = null
    /**
     * Holds the listener attached to the current question animation until its end callback
     * detaches it and clears this field.
     */
    private var animListener: AnimatorListenerAdapter? = null
    /**
     * Reset on every onResume, so logAnswer measures time since the page last became visible.
     */
    var currPageStartTime: Long = 0 //当前页面开始的时间

    /**
     * Read by PinyinBlankAdapter each time it binds a blank; the answer handler changes it before
     * rebinding the token list.
     */
    var blankValueColor = "#000000"//待填写颜色
    /**
     * Set on the first option tap and never reset here, so each fragment instance accepts exactly
     * one answer.
     */
    private var isAnswered = false

    /**
     * Plays the sound effect, then points the shared animQuestion view at the given asset folder
     * and file, forces a bold font, and swaps the text templateName for templateValue. The
     * listener removes itself on end before calling onEnd, so a later playback cannot fire an
     * earlier callback again.
     */
    private fun playQuestionAnimation(
        lottieAssetsFolder: String,
        lottieFile: String,
        templateName: String,
        templateValue: String,
        audioRes: Int,
        onEnd: (() -> Unit)? = null
    ) {
        CommonUtils.playEffectAudio(audioRes)
        val lottie = requireBinding.animQuestion
        lottie.imageAssetsFolder = lottieAssetsFolder
        lottie.setAnimation(lottieFile)
        lottie.setFontAssetDelegate(BoldFontDelegate())
        lottie.setTextDelegate(TextDelegate(lottie).apply { setText(templateName, templateValue) })
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                requireBinding.animQuestion.removeAnimatorListener(this)
                animListener = null
                onEnd?.invoke()
            }
        }
        animListener = listener
        lottie.addAnimatorListener(listener)
        lottie.playAnimation()
    }

    /**
     * Runs the success animation, with the "Awesome!" text layer replaced by a localized string,
     * and calls onEnd when it finishes.
     */
    private fun showOkAnimation(onEnd: () -> Unit) {
        playQuestionAnimation(
            "questionok/images", "anim_question_ok.json",
            "Awesome!", getString(R.string.text_henh), R.raw.audio_question_ok, onEnd
        )
    }

    /**
     * Returns the default bold typeface for any font family the animation asks for, so the
     * animation needs no font files in assets.
     */
    @Suppress("DEPRECATION")
    class BoldFontDelegate : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String): Typeface = Typeface.DEFAULT_BOLD
    }

    companion object {
        /**
         * Stores the bean under the same "data" key that mData reads.
         */
        fun newInstance(bean: GrammarPageBean?): GrammarChoiceFragment {
            val fragment = GrammarChoiceFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            fragment.arguments = bundle
            return fragment
        }
    }



    override fun initData() {}

    override fun initListener() {}


    /**
     * Both adapters are created before any submitList call because they are lateinit. The audio is
     * only downloaded here, not played.
     */
    override fun initView() {
        mData.audioUrl?.let { AudioPlayer.silentDownloadAudios(mutableListOf(it)) }
        Glide.with(this).load(mData.image).placeholder(R.drawable.ic_default_rect).error(R.drawable.ic_default_rect).into(requireBinding.ivImage)
        setupPinyinList()
        setupChoiceList()
        // Example: a token with text "_" becomes type -1 with empty text and pinyin, which
        // PinyinBlankAdapter draws as an empty blank slot. Every other token keeps its own type.
        mData.textPinyin?.forEach {
            if (it.text == "_") {
                it.type = -1
                it.text = ""
                it.pinyin = ""
            }
        }
        pinyinAdapter.submitList(mData.textPinyin)
        // The translation line is shown only when there is text; otherwise tvLang keeps its layout
        // visibility.
        if (!mData.textTl.isNullOrEmpty()) {
            requireBinding.tvLang.visibility = View.VISIBLE
            requireBinding.tvLang.text = mData.textTl
        }
        choiceAdapter.submitList(mData.options)

    }


    private fun setupPinyinList() {
        pinyinAdapter = PinyinBlankAdapter()
        // Tokens wrap onto new lines. In right-to-left layouts the row is reversed and aligned to
        // the end, so the sentence starts at the right edge.
        requireBinding.rvPinyin.layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        requireBinding.rvPinyin.adapter = pinyinAdapter

    }
    private fun setupChoiceList() {
        choiceAdapter = ChoiceOptionAdapter()
        requireBinding.rvChoice.adapter = choiceAdapter
    }

    /**
     * Elapsed seconds are rounded up, e.g. 2300 ms gives 2.3 and then 3. A failed answer sends
     * studyTime 0 and answerFail 1. The host activity must be an RxAppCompatActivity for the cast
     * to succeed, and the result callback ignores what it receives.
     */
    fun logAnswer(answerFail:Boolean = false, userAnswer:String? = null){

        //记录日志
        val endTime = System.currentTimeMillis()
        val second = (endTime - currPageStartTime)/1000.0
        val secondInt = ceil(second).toInt()
        viewModel?.postIBAppendLog((activity as RxAppCompatActivity),mutableMapOf<String,Any?>().apply {
            put("practiceId",mData.practiceId)
            put("questionId",mData.questionId)
            put("studyTime",if (answerFail) 0 else secondInt)
            put("answerFail", if (answerFail) 1 else 0)
            put("userAnswer", userAnswer)
        }){
            obj:Any? ->
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement StepListener, stepListener stays null and goNextStep does
        // nothing.
        if (context is StepListener) { stepListener = context }
    }

    override fun onDetach() {
        super.onDetach()
        stepListener = null
    }

    override fun onResume() {
        super.onResume()
        currPageStartTime = System.currentTimeMillis()
    }



    /**
     * Each token binds either the normal layout or the blank layout, never both. Blanks take their
     * color from blankValueColor, so changing that field and rebinding recolors them.
     */
    inner class PinyinBlankAdapter(data: List<PinYinBean> = emptyList()) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_pinyin_grammar_blank, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?
        ) {
            item ?: return
            val binding = ItemPinyinGrammarBlankBinding.bind(holder.itemView)

            if (item.type == -1) {
                binding.llNormal.visibility = View.GONE
                binding.llBlank.visibility = View.VISIBLE
                binding.tvPinyinBlank.text = item.pinyin
                binding.tvTextBlank.text = item.text
                // Before any answer, blankValueColor still holds its initial value, so the empty
                // blank uses that color.
                binding.tvPinyinBlank.setTextColor(Color.parseColor(blankValueColor))
                binding.tvTextBlank.setTextColor(Color.parseColor(blankValueColor))
            } else {
                binding.llNormal.visibility = View.VISIBLE
                binding.llBlank.visibility = View.GONE
                binding.tvPinyin.text = item.pinyin
                binding.tvText.text = item.text
            }
        }
    }
    inner class ChoiceOptionAdapter :
        BaseQuickAdapter<GrammarPageBean.Options, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_grammar_choice, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: GrammarPageBean.Options?
        ) {
            item ?: return
            val binding = ItemGrammarChoiceBinding.bind(holder.itemView)
            // Joins the option's tokens, e.g. pinyin "wǒ" and "men" give "wǒmen". Null parts add
            // nothing, and a line whose joined string is empty is hidden.
            val pinyinStr = item.optionContextPinyin?.joinToString("") { it.pinyin ?: "" }
            val textStr = item.optionContextPinyin?.joinToString("") { it.text ?: "" }
            binding.tvPinyin.visibility = if (!pinyinStr.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.tvText.visibility = if (!textStr.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.tvPinyin.text = pinyinStr
            binding.tvText.text = textStr
            // Recycled views are fully restyled in both branches. Only a selected option shows a
            // fill, and its color depends on whether correct equals 1.
            if (item.isSelect) {
                binding.textLayout.flatMode = true
                if (item.correct == 1) {
                    binding.textLayout.flatButtonColor = Color.parseColor("#5E2CF0")
                    binding.tvPinyin.setTextColor(Color.WHITE)
                    binding.tvText.setTextColor(Color.WHITE)
                } else {
                    binding.textLayout.flatButtonColor = Color.parseColor("#E75C5C")
                    binding.tvPinyin.setTextColor(Color.WHITE)
                    binding.tvText.setTextColor(Color.WHITE)
                }
            } else {
                binding.textLayout.flatMode = false
                binding.tvPinyin.setTextColor(Color.parseColor("#6C6C6C"))
                binding.tvText.setTextColor(Color.BLACK)
            }
            // The same joined strings are rebuilt here, and the text form is what gets logged and
            // placed into the blank.
            binding.textLayout.setOnClickListener {
                if (isAnswered) return@setOnClickListener
                isAnswered = true
                val pinyinAnswer = item.optionContextPinyin?.joinToString("") { it.pinyin ?: "" }
                val textAnswer = item.optionContextPinyin?.joinToString("") { it.text ?: "" }
                // Clears every other selection so that only the tapped option is marked, then
                // rebinds the whole list to show it.
                this.items.forEach { it.isSelect = false }
                item.isSelect = true
                notifyDataSetChanged()
                if (item.correct == 1) {
                    logAnswer(false, textAnswer)

                    // The color is set before the token list is rebound below, so the filled blank
                    // appears in the answer color.
                    blankValueColor = "#926EFD"

                    // The next step waits for the end of the animation instead of running right
                    // away.
                    showOkAnimation { goNextStep() }
                } else {
                    logAnswer(true, textAnswer)

                    blankValueColor = "#E75C5C"

                    CommonUtils.playEffectAudio(R.raw.audio_question_no)
                    // Shows the option's analysis and passes goNextStep as the snackbar's
                    // callback.
                    this@GrammarChoiceFragment.requireBinding.snackbar.showError(item.analysis, { goNextStep() })
                    // The wrong-answer analytics event carries the question type plus the example,
                    // course and question ids as a JSON string.
                    val json = JsonObject()
                    json.addProperty("questionType", "文本选择题")
                    json.addProperty("exampleId", mData.exampleId)
                    json.addProperty("courseId", mData.courseId)
                    json.addProperty("questionId", mData.questionId)
                    AnalyticsReporter.clickBtn(
                        title,
                        btnName = "做错题",
                        params = json.toString()
                    )
                }
                // only the first blank receives the chosen answer
                for (bean in pinyinAdapter.items) {
                    // Writes the chosen option's pinyin and text into the blank, then rebinds the
                    // list so the blank shows them in the new blankValueColor.
                    if (bean.type == -1) {
                        bean.pinyin = pinyinAnswer
                        bean.text = textAnswer
                        pinyinAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the host is not a StepListener or the fragment is detached.
     */
    private fun goNextStep(){
        stepListener?.nextStep()
    }
}
