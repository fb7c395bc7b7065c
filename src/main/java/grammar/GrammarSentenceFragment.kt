/*
 * Shows one sentence-building question: an image, a translation text and shuffled word tokens that
 * an AnswerCoordinator lays out in its answer, options and animation containers. initView builds
 * the coordinator and the expected answer from the bean passed through newInstance, and the check
 * button then compares the joined selection with that answer. A correct answer plays a Lottie
 * animation, while a wrong one plays an error sound and shows the explanation in a snackbar. Both
 * paths log the attempt through the view model and then ask the host StepListener for the next
 * step. Time spent is measured from the latest onResume.
 */
package grammar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.databinding.FragmentGrammarSentenceBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AnswerCoordinator
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import practice.LogViewModel
import step.StepListener

class GrammarSentenceFragment : BaseVMFragment<FragmentGrammarSentenceBinding, LogViewModel>() {
    private val title = "课后作业详情"

    /**
     * Assigned in initView; the check click handler and onDestroyView both read it, so initView
     * must have run before either.
     */
    lateinit var coordinator: AnswerCoordinator

    /**
     * Set in onAttach only when the host context implements StepListener, and cleared in onDetach;
     * while it is null, goToNextStep does nothing.
     */
    private var listener: StepListener? = null

    // 当前 Lottie 动画监听器，动画结束时移除
    private var animListener: AnimatorListenerAdapter? = null

    companion object Factory {
        fun newInstance(data: GrammarPageBean?): GrammarSentenceFragment = GrammarSentenceFragment().apply {
            arguments = Bundle().apply {
                putSerializable("data", data)
            }
        }
    }

    // 预期答案字符串，初始化时由 exampleTokenList 的文字拼接，与用户选中词语拼接的字符串比对
    private var expectedAnswer: String? = null

    private val mDataLazy by lazy {
        // The cast is to a non-null type, so a null bean given to newInstance, or missing
        // arguments, makes this throw on first access.
        arguments?.getSerializable("data") as GrammarPageBean
    }

    val mData: GrammarPageBean
        get() = mDataLazy

    // 页面开始计时（用于上报用时）
    var currPageStartTime = 0L

    override fun initData() {
    }

    override fun initListener() {
        requireBinding.tvCheck.setOnClickListener { view ->
            // 读取结果未使用
            for (bean in coordinator.getAnswer()) {
                bean.text
                bean.pinyin
            }
            // 拼接用户选中词语的文字
            val userAnswer = coordinator.getAnswer().joinToString("") { it.text ?: "" }
            // When exampleTokenList was null, expectedAnswer stays null and never equals a String,
            // so every check takes the wrong-answer branch.
            if (expectedAnswer == userAnswer) {
                // 答案正确
                postAnswerLog(answerFail = false, userAnswer = userAnswer)
                // Hiding the button keeps a second tap from logging again and starting another
                // animation and step change.
                requireBinding.tvCheck.visibility = View.GONE
                playCorrectAnimation {
                    goToNextStep()
                }

            } else {
                // 答案错误
                postAnswerLog(answerFail = true, userAnswer = userAnswer)
                requireBinding.tvCheck.visibility = View.GONE
                // 播放题目错误的音频
                CommonUtils.playEffectAudio(R.raw.audio_question_no)
                // Advancing waits for the snackbar's callback, so the explanation is shown before
                // the next step.
                requireBinding.snackbar.showError(mData.explain) {
                    goToNextStep()
                }
                // 上报做错题埋点（连词成句题）
                AnalyticsReporter.clickBtn(
                    pageName = title,
                    elementName = "做错题",
                    ext = JsonObject().apply {
                        addProperty("questionType", "连词成句题")
                        addProperty("exampleId", mData.exampleId)
                        addProperty("courseId", mData.courseId)
                        addProperty("questionId", mData.questionId)
                    }.toString()
                )
            }
        }
    }

    override fun initView() {
        // 加载题目图片
        Glide.with(this).load(mData.image)
            .placeholder(R.drawable.ic_default_rect).error(R.drawable.ic_default_rect)
            .into(requireBinding.ivImage)

        // 初始化答题协调器
        val config = AnswerCoordinator.LayoutConfig(
            answerContainer = requireBinding.answerContainer,
            optionsContainer = requireBinding.optionsContainer,
            animationContainer = requireBinding.animationContainer,
        )
        coordinator = AnswerCoordinator(mContext, layoutInflater, config)

        // 拼接预期答案，并把打乱顺序的词语交给协调器
        val tokens = mData.exampleTokenList
        if (tokens != null) {
            // Built from the original token order before shuffling, so it is the reference order
            // the user must rebuild.
            expectedAnswer = tokens.joinToString("") { it.text ?: "" }
            // shuffled returns a new list, leaving exampleTokenList in its original order.
            coordinator.setWords(tokens.shuffled())
        }

        requireBinding.tvTl.text = mData.textTl

    }

    private fun goToNextStep() {
        listener?.nextStep()
    }

    /**
     * 播放 Lottie 动画的通用方法
     * @param assetsFolder 资源文件夹
     * @param animationPath 动画路径
     * @param topText 动画中被替换的文字
     * @param bottomText 替换后的文字
     * @param audioResId 音频资源ID
     * @param onEnd 动画结束回调
     */
    private fun playLottie(
        assetsFolder: String,
        animationPath: String,
        topText: String,
        bottomText: String,
        audioResId: Int,
        onEnd: (() -> Unit)?
    ) {
        // The sound starts before the animation is configured, so audio and animation begin
        // together.
        CommonUtils.playEffectAudio(audioResId)
        requireBinding.animQuestion.apply {
            setImageAssetsFolder(assetsFolder)
            setAnimation(animationPath)
            setFontAssetDelegate(BoldFontDelegate())
            setTextDelegate(TextDelegate(requireBinding.animQuestion).apply {
                setText(topText, bottomText)
            })
            // A new listener is made per call and captures this call's onEnd.
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing itself first means a later playLottie on the same view does not run
                    // this onEnd a second time.
                    requireBinding.animQuestion.removeAnimatorListener(this)
                    animListener = null
                    onEnd?.invoke()
                }
            }
            requireBinding.animQuestion.addAnimatorListener(listener)
            animListener = listener
            requireBinding.animQuestion.playAnimation()
        }
    }

    /**
     * 正确答案的 Lottie 动画
     */
    private fun playCorrectAnimation(onEnd: () -> Unit) {
        playLottie(
            assetsFolder = "questionok/images",
            animationPath = "anim_question_ok.json",
            topText = "Awesome!",
            bottomText = getString(R.string.text_henh),
            audioResId = R.raw.audio_question_ok,
            onEnd = onEnd
        )
    }

    /**
     * 上报单题答题日志
     * @param answerFail 是否答错
     * @param userAnswer 用户提交的答案字符串
     */
    private fun postAnswerLog(answerFail: Boolean = false, userAnswer: String? = null) {
        // Elapsed milliseconds are rounded up to whole seconds, e.g. 2300 ms gives 2.3 and then 3.
        val studyTime = Math.ceil((System.currentTimeMillis() - currPageStartTime) / 1000.0).toInt()
        // The result callback is empty, so the outcome of the log request does not affect the page
        // flow.
        viewModel?.postIBAppendLog(
            activity = activity as RxAppCompatActivity,
            map = mutableMapOf(
                "practiceId" to mData.practiceId,
                "questionId" to mData.questionId,
                // 答错时用时上报 0
                "studyTime" to if (answerFail) 0 else studyTime,
                "answerFail" to if (answerFail) 1 else 0,
                "userAnswer" to userAnswer,
            )
        ) { }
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

    override fun onResume() {
        super.onResume()
        // 页面可见时开始计时
        currPageStartTime = System.currentTimeMillis()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the coordinator release what it holds once the view hierarchy is gone.
        coordinator.release()
    }

    /**
     * 动画文字统一使用 `Typeface.DEFAULT_BOLD`
     */
    class BoldFontDelegate : FontAssetDelegate() {
        /**
         * Every font family requested by the animation maps to the same bold system typeface.
         */
        override fun fetchFont(fontFamily: String): Typeface {
            return Typeface.DEFAULT_BOLD
        }
    }
}
