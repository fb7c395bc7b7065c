/*
 * A grammar structure exercise screen: it shows a row of shaped pattern-slot chips and an
 * arrangement area where the learner places shuffled word tokens into an answer line. initView
 * fills the chip list, shows the intro for slot 0, builds the AnswerCoordinator over the answer,
 * option and animation containers, and stores the expected sentence as the tokens joined in their
 * original order. The check button is enabled only once every token is placed. A correct answer
 * plays a Lottie animation and then asks the host StepListener for the next step; a wrong one logs
 * a failure, plays an error sound and shows the explanation. onResume gets a log id and restarts
 * the timer, and onPause posts the study time.
 */
package grammar2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.toColorInt

import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.blankj.utilcode.util.SizeUtils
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
import com.garritor.px.databinding.FragmentGrammarStructBinding
import com.garritor.px.databinding.ItemGrammarStructBinding
import com.garritor.px.ui.lab.grammar.GrammarPracticeActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AnswerCoordinator
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.view.DuoButtonLayout
import com.garritor.px.view.ShapeDrawable
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import grammar3.GrammarStructLogPoster

import step.StepListener

import java.util.WeakHashMap

class GrammarStructFragment :
    BaseFragment<FragmentGrammarStructBinding, GrammarStructFragment, GrammarStructLogPoster>() {

    /**
     * Set from mData in initView, which reads index 0 at once, so a null or empty slot list throws
     * there.
     */
    private var patternSlots: List<GrammarPageBean.PatternSlots>? = null
    private lateinit var mStructAdapter: BaseQuickAdapter<GrammarPageBean.PatternSlots, QuickViewHolder>
    /**
     * Adapter position of the pulsing chip; it starts at 0 to match the intro shown for slot 0 in
     * initView.
     */
    private var selectedIndex = 0
    private lateinit var coordinator: AnswerCoordinator
    /**
     * Stays null when exampleTokenList is null, and then no answer can match it.
     */
    private var expectedAnswer: String? = null
    /**
     * Set in onAttach only when the host implements StepListener, and cleared in onDetach.
     */
    private var stepListener: StepListener? = null
    /**
     * Reset on every resume; postAnswerLog measures elapsed time from it.
     */
    var currPageStartTime: Long = 0

    override fun createPresenter(): GrammarStructLogPoster {
        return GrammarStructLogPoster()
    }


    /**
     * The non-null cast throws on first access if the arguments or the "data" entry are missing,
     * for example when newInstance was given null.
     */
    val mData: GrammarPageBean by lazy {
        arguments?.getSerializable("data") as GrammarPageBean
    }

    companion object {
        /**
         * Stores the bean under the "data" key that mData reads back.
         */
        fun newInstance(data: GrammarPageBean?): GrammarStructFragment {
            val bundle = Bundle()
            val fragment = GrammarStructFragment()
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        // AnswerLineLayout 子 item 变化时，统一判断是否可以提交
        binding.answerContainer.onChildrenSettled = { children ->
            binding.tvCheck.apply {
                // Equal counts mean every token is in the answer line; for example, 4 tokens
                // enable the button only at 4 placed children. Otherwise the button is dimmed to
                // 0.3 alpha.
                if (children.size == mData.exampleTokenList!!.size) {
                    isEnabled = true
                    alpha = 1.0f
                } else {
                    isEnabled = false
                    alpha = 0.3f
                }
            }

        }

        binding.tvCheck.setOnClickListener {
            // Texts are compared, not tokens, so two tokens with the same text count as correct in
            // either order. For example, tokens "我" and "是" match the expected "我是".
            if (expectedAnswer == coordinator.answer.joinToString("") { it.text.orEmpty() }) {
                // Hiding the button stops a second submit while the success animation runs.
                binding.tvCheck.visibility = View.GONE
                showOkAnimation {
                    advance()
                }

            } else {
                // With fail set, the log sends studyTime 0 and answerFail 1.
                postAnswerLog(true)
                playEffectAudio(R.raw.audio_question_no)
                binding.snackbar.showError(mData.explain)

                AnalyticsReporter.clickBtn(
                    pageTitle, null, "做错题", null,
                    JsonObject().apply {
                        addProperty("questionType", "结构练习题")
                        addProperty("exampleId", mData.exampleId)
                        addProperty("courseId", mData.courseId)
                        addProperty("questionId", mData.questionId)
                    }.toString()
                )
            }
            // 遍历每个拖拽项，应用颜色逻辑
            binding.answerContainer.forEachChild { view, i ->
                val tvPinyin = view.findViewById<TextView>(R.id.tvPinyin)
                // Colouring runs after both right and wrong checks and reads coordinator.answer by
                // the same index i as the container child, so both must keep the same order.
                val tvWord = view.findViewById<TextView>(R.id.tvWord)
                val duoButtonLayout = view.findViewById<DuoButtonLayout>(R.id.duoBtnLayout)

                // 获取当前 PinYinBean 的颜色值
                val colorHex = coordinator.answer[i].color
                // A token with a colour gets white text on a button of that colour; without one,
                // it gets grey pinyin and black word text on a white button.
                if (!colorHex.isNullOrEmpty()) {
                    // 文字用白色
                    tvPinyin.setTextColor(Color.WHITE)
                    tvWord.setTextColor(Color.WHITE)
                    // 按钮底色用 color 字段
                    duoButtonLayout.buttonColor = colorHex.toColorInt()
                } else {
                    // fallback 默认样式
                    tvPinyin.setTextColor("#6C6C6C".toColorInt())
                    tvWord.setTextColor("#000000".toColorInt())
                    duoButtonLayout.buttonColor = "#ffffff".toColorInt()
                }


            }


        }

    }


    /**
     * Page name sent with the wrong-answer analytics event.
     */
    private val pageTitle = "语法详情"
    /**
     * Does nothing when the host is not a StepListener.
     */
    private fun advance() {
        stepListener?.nextStep()
    }

    override fun onPause() {
        super.onPause()
        // Each pause posts the time since the last resume as a non-failed record.
        postAnswerLog()
    }

    /**
     * Filled asynchronously by the get-or-create call, so a log posted before that reply sends a
     * null id.
     */
    private var logId: String? = null
    override fun onResume() {
        super.onResume()
        // Restarting the timer here means each posted studyTime covers only the latest visible
        // session.
        currPageStartTime = System.currentTimeMillis()
        // pageNo is sent 1-based, from mData.index + 1.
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
            logId = it
            // The id is also kept in the activity's shared LOG_ID field.
            GrammarPracticeActivity.LOG_ID = it
        }
    }

    @SuppressLint("CheckResult")
    fun postAnswerLog(fail: Boolean = false, block: (() -> Unit)? = null) {
        // Rounds elapsed milliseconds up to whole seconds: 1200 ms gives 1.2, which becomes 2, and
        // 0 ms gives 0.
        val studyTime = Math.ceil(((System.currentTimeMillis() - currPageStartTime) / 1000.0))
            .toInt()
        presenter.postGrammarAddLog(
            activity as RxAppCompatActivity, mutableMapOf(
                "id" to logId,
                "studyTime" to if (fail) 0 else studyTime,
                "answerFail" to if (fail) 1 else 0
            )
        ) {
            // The block runs in the presenter's completion callback; neither caller here passes
            // one.
            block?.invoke()
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference means advance no longer reaches an activity the fragment has
        // left.
        this.stepListener = null
    }

    override fun initView() {

        // Must run before submitList, because it assigns the lateinit mStructAdapter.
        initStructList()

        patternSlots = mData.patternSlots
        mStructAdapter.submitList(patternSlots)
        showPatternIntro(patternSlots!![0])
        // Created after binding exists because it takes three of its containers; onDestroyView
        // releases it.
        coordinator = AnswerCoordinator(
            mContext,
            layoutInflater,
            AnswerCoordinator.LayoutConfig(
                binding.answerContainer,
                binding.optionsContainer,
                binding.animationContainer
            )
        )

        mData.exampleTokenList?.let { segments ->
            // 生成正确答案
            expectedAnswer = segments.joinToString(separator = "") { it.text.orEmpty() }
            // 打乱顺序后交给 coordinator
            coordinator.setWords(segments.shuffled())
        }
        binding.tvTl.text = mData.textTl
    }

    fun initStructList() {

        binding.rvStruct?.apply {
            // Chips wrap onto new lines, and in RTL layouts they run right to left from the end
            // edge.
            layoutManager = FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP
                val isRtl =
                    resources.configuration.layoutDirection == android.util.LayoutDirection.RTL
                if (isRtl) {
                    flexDirection = FlexDirection.ROW_REVERSE
                    justifyContent = JustifyContent.FLEX_END
                } else {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
            }
        }

        mStructAdapter = object :
            BaseQuickAdapter<GrammarPageBean.PatternSlots, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {

                return QuickViewHolder(R.layout.item_grammar_struct, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: GrammarPageBean.PatternSlots?
            ) {
                // A null item is left unbound.
                val bean = item ?: return
                val itemBinding = ItemGrammarStructBinding.bind(holder.itemView)
                // Shape -1 marks a plain symbol: only tvSymbol is shown, with no styling, pulse or
                // click. applyItemStyle hides tvSymbol again for styled chips, so recycled views
                // switch back correctly.
                if (bean.shape == -1) {
                    itemBinding.tvText.visibility = View.GONE
                    itemBinding.tvSymbol.visibility = View.VISIBLE
                    itemBinding.tvSymbol.text = bean.symbol
                    return
                }

                applyItemStyle(itemBinding, bean)

                // Each rebind starts or stops the pulse, so only the selected position animates.
                if (position == selectedIndex) {
                    startPulse(itemBinding.tvText) // 选中动画
                } else {
                    stopPulse(itemBinding.tvText)  // 取消动画
                }

                itemBinding.tvText.setOnClickListener {
                    ButtonSoundPlayer.click()
                    // Rebinding every item stops the old chip's pulse and starts the new one.
                    selectedIndex = position
                    notifyDataSetChanged() // 刷新动画状态
                    showPatternIntro(bean)
                }
            }
        }

        binding.rvStruct?.adapter = mStructAdapter

    }

    fun showPatternIntro(data: GrammarPageBean.PatternSlots) {
        binding.tvIntroTitle.text = data.name
        binding.tvIntroDesc.text = data.explain

        // color 不为空用 color，否则用白色
        val colorChar = data.color?.takeIf { it.isNotEmpty() }?.toColorInt() ?: "#ffffff".toColorInt()
        binding.tvIntroTitle.setTextColor(colorChar)
        binding.tvIntroDesc.setTextColor(colorChar)
    }

    // 每个 TextView 单独的 Animator 集合
    private val animators = WeakHashMap<View, Pair<ObjectAnimator, ObjectAnimator>>()

    fun startPulse(view: View) {

        // 先取消同一个 View 的旧动画
        stopPulse(view)

        // Scale goes 1 → 1.1 → 1 over 1000 ms and repeats forever in reverse.
        val animX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        val animY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        animators[view] = animX to animY
    }

    fun stopPulse(view: View) {

        animators.remove(view)?.let { (animX, animY) ->
            animX.cancel()
            animY.cancel()
        }
        // Cancel leaves the view at its current scale, so it is reset to 1 explicitly.
        view.scaleX = 1f
        view.scaleY = 1f
    }


    fun applyItemStyle(bind: ItemGrammarStructBinding, item: GrammarPageBean.PatternSlots) {
        // Without a colour, the chip uses a fixed opaque blue.
        val colorInt = if (item.color.isNullOrEmpty()) {
            0xFF5990FF.toInt()
        } else {
            item.color!!.toColorInt()
        }

        // 形状类型 + 特殊样式参数
        val (shapeType, cornerDp, paddingDp) = when (item.shape) {
            1 -> Triple(ShapeDrawable.ShapeType.ROUNDED_SQUARE, 4f, 5f) // 圆角矩形
            2, 4 -> Triple(ShapeDrawable.ShapeType.CIRCLE, 0f, 8f) // 圆形
            3 -> Triple(ShapeDrawable.ShapeType.DIAMOND, 0f, 20f) // 菱形
            5 -> Triple(ShapeDrawable.ShapeType.PARALLELOGRAM, 0f, 10f) // 平行四边形
            6 -> Triple(ShapeDrawable.ShapeType.OCTAGON, 0f, 5f)     // 八边形
            else -> Triple(ShapeDrawable.ShapeType.ROUNDED_SQUARE, 0f, 5f) // 默认：圆角矩形，尖角
        }

        // 应用 padding
        val padding = SizeUtils.dp2px(paddingDp)
        bind.tvText.setPaddingRelative(
            padding, 0, padding, 0
        )

        // 构建 ShapeDrawable
        val shapeDrawable = ShapeDrawable().apply {
            setCurrentShape(shapeType)
            setShapeColor(colorInt)
            // A zero radius is never set, which keeps the default corners for the other shapes.
            if (cornerDp > 0) setCornerRadius(SizeUtils.dp2px(cornerDp))
        }

        // 应用样式
        bind.tvSymbol.visibility = View.GONE
        bind.tvText.visibility = View.VISIBLE
        bind.tvText.background = shapeDrawable
        bind.tvText.text = item.symbol
    }

    /**
     * Holds the success listener while the animation plays; the listener clears it on end.
     */
    private var animListener: AnimatorListenerAdapter? = null

    private fun showOkAnimation(block: () -> Unit) {
        // Replaces the animation's "Awesome!" text layer with the localized string and plays the
        // success sound.
        showLottie("questionok/images", "anim_question_ok.json", "Awesome!",getString(R.string.text_henh), R.raw.audio_question_ok, block)

    }

    private fun showLottie(
        imgFolder: String,
        lotFileName: String,
        textFind: String,
        textReplace: String,
        sound: Int,
        block: (() -> Unit)?
    ) {
        playEffectAudio(sound)
        binding.animQuestion.apply {
            imageAssetsFolder = imgFolder
            setAnimation(lotFileName)
            // Every font the animation asks for resolves to the default bold typeface.
            setFontAssetDelegate(object : FontAssetDelegate() {
                override fun fetchFont(fontFamily: String?): Typeface {
                    return Typeface.DEFAULT_BOLD
                }
            })

            setTextDelegate(TextDelegate(this).apply {
                setText(textFind, textReplace)
            })

            // The listener removes itself before running the block, so a later replay cannot
            // trigger the step advance again.
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeAnimatorListener(this)
                    animListener = null
                    block?.invoke()
                }
            }
            animListener = listener
            addAnimatorListener(listener)
            playAnimation()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a StepListener leaves stepListener null.
        if (context is StepListener) {
            this.stepListener = context
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // coordinator is lateinit and is assigned only in initView, so this relies on initView
        // having run.
        coordinator.release()
    }
}
