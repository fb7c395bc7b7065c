/*
 * Shows one grammar multiple-choice page: an image, a sentence laid out token by token with pinyin
 * in which the "_" token becomes an empty blank, an optional translation, and a list of option
 * buttons. The first tap on an option locks the page, highlights that option and copies its pinyin
 * and text into the blank. A correct option plays a Lottie success animation and then advances. A
 * wrong one posts a failure log, plays an error sound and shows the option's analysis in a
 * snackbar, advancing when that finishes. onResume starts a timer and gets or creates a server log
 * id, and onPause posts the elapsed study time against that id.
 */
package grammar2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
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
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentGrammarChoiceBinding
import com.garritor.px.databinding.ItemGrammarChoiceBinding
import com.garritor.px.databinding.ItemPinyinGrammarBlankBinding
import com.garritor.px.ui.lab.grammar.GrammarPracticeActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import grammar3.GrammarChoiceLogPoster
import step.StepListener

class GrammarChoiceFragment :
    BaseFragment<FragmentGrammarChoiceBinding, GrammarChoiceFragment, GrammarChoiceLogPoster>() {
    companion object {
        /**
         * The bean is stored under "data", which is the key mData reads back. mData casts to a
         * non-null type, so the page needs a non-null bean.
         */
        fun newInstance(bean: GrammarPageBean?): GrammarChoiceFragment {
            return GrammarChoiceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", bean)
                }
            }
        }
    }

    /**
     * Presenter that sends the get-or-create log request and the add-log request to the server.
     */
    override fun createPresenter(): GrammarChoiceLogPoster = GrammarChoiceLogPoster()

    private val title = "语法详情"
    private lateinit var mAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>

    private lateinit var mChoiceAdapter: BaseQuickAdapter<GrammarPageBean.Options, QuickViewHolder>
    private var stepListener: StepListener? = null
    /**
     * Reset in every onResume. postAnswerLog measures the elapsed time from this value.
     */
    var currPageStartTime: Long = 0L
    /**
     * Stays null until the get-or-create callback in onResume delivers an id. postAnswerLog sends
     * whatever it holds at that moment.
     */
    private var logId: String? = null
    /**
     * Holds the listener that is currently attached, so a replay can remove the old one first and
     * onEnd fires only for the latest animation.
     */
    private var animListener: AnimatorListenerAdapter? = null
    /**
     * Read by PinyinAdapter when it binds the blank. The click handler sets it before calling
     * mAdapter.notifyDataSetChanged, so the filled blank rebinds in the new color.
     */
    var blankValueColor = "#000000"
    /**
     * Set only on the first option tap and never reset here, so later taps on this fragment
     * instance are ignored.
     */
    private var isAnswered = false

    val mData: GrammarPageBean by lazy {
        arguments?.getSerializable("data") as GrammarPageBean
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
        Glide.with(this).load(mData.image)
            .placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect)
            .into(binding.ivImage)
        initPinyinAdapter()
        initChoiceAdapter()
        // Changes the beans inside mData in place. For tokens "我", "_", "吃", the middle token
        // becomes type -1 with empty text and pinyin, which PinyinAdapter draws as the blank.
        mData.textPinyin?.forEach {
            if (it.text == "_") {
                it.type = -1
                it.text = ""
                it.pinyin = ""
            }
        }
        mAdapter.submitList(mData.textPinyin)
        // When the translation is null or empty, tvLang keeps its visibility from the layout.
        if (!mData.textTl.isNullOrEmpty()) {
            binding.tvLang.visibility = View.VISIBLE
            binding.tvLang.text = mData.textTl
        }
        mChoiceAdapter.submitList(mData.options)
    }

    private fun initChoiceAdapter() {
        mChoiceAdapter =
            object :
                BaseQuickAdapter<GrammarPageBean.Options, QuickViewHolder>() {
                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: GrammarPageBean.Options?
                ) {
                    val options: GrammarPageBean.Options = item ?: return
                    val binding = ItemGrammarChoiceBinding.bind(holder.itemView)
                    // The option's tokens are joined with no separator. Pinyin "chī" and "le" give
                    // "chīle", and a token whose value is null adds nothing.
                    val py = options.optionContextPinyin?.joinToString("") { toPinyinSequence(it) }
                    val text = options.optionContextPinyin?.joinToString("") { toTextSequence(it) }
                    binding.tvPinyin.isVisible = !py.isNullOrEmpty()
                    binding.tvText.isVisible = !text.isNullOrEmpty()
                    binding.tvPinyin.text = py
                    binding.tvText.text = text
                    // A selected option is drawn flat and filled with one of two colors. Only
                    // correct == 1 counts as correct, and any other value takes the error color.
                    if (options.isSelect) {
                        binding.textLayout.flatMode = true
                        if (options.correct == 1) {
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
                    binding.textLayout.setOnClickListener {
                        if (isAnswered) return@setOnClickListener
                        isAnswered = true
                        val pinyin = options.optionContextPinyin?.joinToString("") { toPinyinSequence(it) }
                        val text = options.optionContextPinyin?.joinToString("") { toTextSequence(it) }
                        // Clears every option's selection before marking this one, so only one is
                        // highlighted. notifyDataSetChanged then rebinds all rows to apply the
                        // styles.
                        items.forEach { it.isSelect = false }
                        options.isSelect = true
                        notifyDataSetChanged()
                        if (options.correct == 1) {
                            // 正确：先播动画，播完后再跳转下一题
                            blankValueColor = "#926EFD"
                            // The next step is passed as onEnd, so the page moves on only after
                            // the animation finishes.
                            playCorrectAnimation { goToNextStep() }
                        } else {
                            // 错误：立刻上报错题
                            postAnswerLog(fail = true)
                            blankValueColor = "#E75C5C"
                            CommonUtils.playEffectAudio(R.raw.audio_question_no)
                            // Advancing is deferred to the snackbar's callback, so the analysis is
                            // shown before the next step.
                            this@GrammarChoiceFragment.binding.snackbar.showError(options.analysis) { goToNextStep() }
                            AnalyticsReporter.clickBtn(
                                title, null, "做错题", null, JsonObject().apply {
                                    addProperty("questionType", "选择题")
                                    addProperty("exampleId", mData.exampleId)
                                    addProperty("courseId", mData.courseId)
                                    addProperty("questionId", mData.questionId)
                                }.toString())
                        }
                        // 更新拼音栏位的文字
                        for (bean in mAdapter.items) {
                            // Only the first blank is filled, because of the break. If the
                            // sentence has no "_" token, the pinyin list is not updated.
                            if (bean.type == -1) {
                                bean.pinyin = pinyin
                                bean.text = text
                                mAdapter.notifyDataSetChanged()
                                break
                            }
                        }

                    }
                }

                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_grammar_choice, parent)
                }

                // A null pinyin or text becomes an empty sequence, so joinToString never appends
                // the word "null".
                private fun toPinyinSequence(it: PinYinBean): CharSequence = it.pinyin ?: ""
                private fun toTextSequence(it: PinYinBean): CharSequence = it.text ?: ""

            }
        binding.rvChoice.adapter = mChoiceAdapter
    }

    private fun initPinyinAdapter() {
        mAdapter = PinyinAdapter()
        // Wraps the tokens onto new lines like running text. In right-to-left layouts the row is
        // reversed and aligned to the end edge.
        binding.rvPinyin.layoutManager =
            FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    flexDirection = FlexDirection.ROW_REVERSE
                    justifyContent = JustifyContent.FLEX_END
                } else {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
            }
        binding.rvPinyin.adapter = mAdapter
    }

    /**
     * Declared as an inner class so that onBindViewHolder can read the fragment's blankValueColor.
     */
    inner class PinyinAdapter(data: List<PinYinBean> = emptyList()) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?
        ) {
            val pinyinBean: PinYinBean = item ?: return
            val binding = ItemPinyinGrammarBlankBinding.bind(holder.itemView)
            // Type -1 marks the blank created in initView. Every other token uses the normal
            // layout, so each row shows exactly one of the two layouts.
            if (pinyinBean.type == -1) {
                binding.llNormal.isVisible = false
                binding.llBlank.isVisible = true
                binding.tvPinyinBlank.text = pinyinBean.pinyin
                binding.tvTextBlank.text = pinyinBean.text
                binding.tvPinyinBlank.setTextColor(Color.parseColor(blankValueColor))
                binding.tvTextBlank.setTextColor(Color.parseColor(blankValueColor))
            } else {
                binding.llNormal.isVisible = true
                binding.llBlank.isVisible = false
                binding.tvPinyin.text = pinyinBean.pinyin
                binding.tvText.text = pinyinBean.text
            }

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_pinyin_grammar_blank, parent)
        }

    }

    /**
     * Does nothing when the host did not implement StepListener or the fragment is detached.
     */
    private fun goToNextStep() {
        stepListener?.nextStep()
    }

    /**
     * 提交当前页面答题日志。
     * 正确/跳过：studyTime=做题秒数，answerFail=0；
     * 错误：studyTime=0，answerFail=1。
     * @param fail 是否本次回答错误；跳过/正常作答传 false，做错传 true
     */
    fun postAnswerLog(fail: Boolean = false) {
        // Elapsed time is rounded up to whole seconds. For example, 2300 ms gives 2.3, which
        // becomes 3, and an elapsed time of 0 ms gives 0.
        val studyTime = Math.ceil((System.currentTimeMillis() - currPageStartTime) / 1000.0).toInt()
        // The host activity must be an RxAppCompatActivity for this cast to succeed. The result
        // callback is empty.
        presenter.postGrammarAddLog(
            (activity) as RxAppCompatActivity,
            mutableMapOf<String, Any?>(
                "id" to logId,
                "studyTime" to if (fail) 0 else studyTime,
                "answerFail" to if (fail) 1 else 0,
            )
        ) { }
    }

    /**
     * 播放 Lottie 动画的通用入口
     *
     * @param lottieAssetsFolder Lottie 资源目录
     * @param lottieFile         Lottie 动画文件名
     * @param templateName       动画文字模板字段名
     * @param templateValue      动画文字模板字段值
     * @param audioRes           播放的音效资源
     * @param onEnd              动画播放完毕后的回调，可空
     */
    private fun playLottieAnimation(
        lottieAssetsFolder: String,
        lottieFile: String,
        templateName: String,
        templateValue: String,
        audioRes: Int,
        onEnd: (() -> Unit)?,
    ) {
        // The sound starts before the animation is configured and played.
        CommonUtils.playEffectAudio(audioRes)
        binding.animQuestion.apply {
            setImageAssetsFolder(lottieAssetsFolder)
            setAnimation(lottieFile)
            // 强制 Lottie 文字使用系统粗体
            setFontAssetDelegate(BoldTypefaceDelegate())
            // Replaces the text of the layer named templateName with templateValue for this run.
            setTextDelegate(TextDelegate(this).apply {
                setText(templateName, templateValue)
            })
            // Detaches the listener from a previous play so that its onEnd is not called again.
            animListener?.let { removeAnimatorListener(it) }
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener removes itself after the first end, so each play triggers onEnd
                    // once.
                    binding.animQuestion.removeAnimatorListener(this)
                    animListener = null
                    onEnd?.invoke()
                }
            }
            addAnimatorListener(listener)
            animListener = listener
            playAnimation()
        }
    }

    /**
     * 正确反馈动画
     *
     * @param onEnd 动画播放完毕后再执行的回调（如进入下一题）
     */
    private fun playCorrectAnimation(onEnd: (() -> Unit)?) {
        // The asset folder and file refer to bundled assets. The animation layer named "Awesome!"
        // gets the localized string.
        playLottieAnimation(
            lottieAssetsFolder = "questionok/images",
            lottieFile = "anim_question_ok.json",
            templateName = "Awesome!",
            templateValue = getString(R.string.text_henh),
            audioRes = R.raw.audio_question_ok,
            onEnd = onEnd

        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Steps advance only through a host that implements StepListener. Otherwise goToNextStep
        // does nothing.
        if (context is StepListener) {
            stepListener = context
        }
    }

    /**
     * Dropping the reference means an animation or snackbar that ends after detach cannot advance
     * the host.
     */
    override fun onDetach() {
        super.onDetach()
        stepListener = null
    }

    override fun onPause() {
        super.onPause()
        // 正常作答/离开页面：studyTime=做题秒数，answerFail=0
        postAnswerLog()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timer on each resume, so time spent in the background is not counted.
        currPageStartTime = System.currentTimeMillis()
        // The page number is one-based: mData.index 0 is sent as pageNo 1.
        presenter.postGrammarGetOrCreateLog(
            (activity) as RxAppCompatActivity,
            mutableMapOf<String, Any?>(
                "courseId" to mData.courseId,
                "pageNo" to (mData.index + 1),
                "pageType" to mData.pageType,
                "patternId" to mData.patternId,
                "exampleId" to mData.exampleId,
                "questionId" to mData.questionId,
            )
        ) { id: String ->
            logId = id
            // The id is also kept in the static LOG_ID on GrammarPracticeActivity, where other
            // code can read it.
            GrammarPracticeActivity.LOG_ID = id
        }
    }
}
