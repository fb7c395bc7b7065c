package grammar2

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
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentGrammarSentenceBinding
import com.garritor.px.ui.lab.grammar.GrammarPracticeActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.WordAnswerController
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import step.StepListener
import grammar3.GrammarSentenceLogPoster
import kotlin.math.ceil

/**
 * Shows an image, a translation and shuffled word tokens that the learner arranges into a sentence
 * through WordAnswerController. The check button compares the arrangement with the authored order.
 * A wrong answer is logged as a failed attempt; a right one plays a Lottie animation and then asks
 * the host StepListener for the next step. Each visit gets a log id in onResume, and onPause posts
 * the time spent against it.
 */
class GrammarSentenceFragment : BaseFragment<FragmentGrammarSentenceBinding, GrammarSentenceFragment, GrammarSentenceLogPoster>() {
    /**
     * Holds the id from the latest getOrCreate reply requested in onResume. It is null until the
     * first reply arrives, and postAnswerLog sends whatever value it holds at that moment.
     */
    private var logId: String? = null
    private val pageName: String = "语法详情"
    private val dataLazy = lazy { readPageArgument() }
    /**
     * The page data is read lazily from the fragment arguments on first access. The arguments must
     * therefore be set, as newInstance does, before initView or onResume touch it.
     */
    val mData by dataLazy
    lateinit var coordinator: WordAnswerController
    /**
     * Reset on every onResume and used by postAnswerLog to measure the visit in seconds.
     */
    var currPageStartTime = 0L
    /**
     * The token texts joined in their authored order. It stays null when the page has no token
     * list, and then no arrangement can match it.
     */
    private var expectedAnswer: String? = null

    private var stepListener: StepListener? = null

    override fun createPresenter(): GrammarSentenceLogPoster = GrammarSentenceLogPoster()

    override fun initData() {
    }

    override fun initListener() {
        binding.tvCheck.setOnClickListener {
            checkAnswer(it)
        }
    }

    override fun initView() {
        Glide.with(this).load(mData.image)
            .placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect)
            .into(binding.ivImage)

        // 初始化连词成句控制器
        coordinator = WordAnswerController(
            mContext,
            layoutInflater,
            WordAnswerController.LayoutConfig(
                binding.answerContainer,
                binding.optionsContainer,
                binding.animationContainer
            )
        )
        val candidates = mData.exampleTokenList
        if (candidates != null) {
            // Built before shuffling, so it keeps the authored order, and a token with null text
            // adds nothing. For example, tokens "我" and "是" give "我是".
            expectedAnswer = candidates.joinToString("") { exampleTokenText(it) }
            // Only the concatenated text is compared later. Any order that yields the same string,
            // such as swapping two identical tokens, also counts as correct.
            coordinator.setWords(candidates.shuffled())
        }
        binding.tvTl.text = mData.textTl
    }

    private fun checkAnswer(view: View) {
        for (bean in coordinator.answer) {
            bean.text
            bean.pinyin
        }
        val sAnswer = coordinator.answer.joinToString("") { answerTokenText(it) }
        // A mismatch logs the failure, plays the error sound, shows the explanation and reports
        // the click. A match hides the check button before the animation and moves on only when
        // the animation ends.
        if (expectedAnswer != sAnswer) {
            // Sends studyTime 0 and answerFail 1 against the current logId.
            postAnswerLog(true)
            CommonUtils.playEffectAudio(R.raw.audio_question_no)
            binding.snackbar.showError(mData.explain)
            //同一：点击非正确
            AnalyticsReporter.clickBtn(pageName,
                btnName = "做错题", ext = JsonObject().apply {
                    addProperty("questionType", "连词成句题")
                    addProperty("exampleId", mData.exampleId)
                    addProperty("courseId", mData.courseId)
                    addProperty("questionId", mData.questionId)
                }
                    .toString())
        } else {
            binding.tvCheck.visibility = View.GONE

            playCorrectAnimation { onAnswerAnimEnd() }
        }
    }

    private fun answerTokenText(pinYinBean: PinYinBean): String = pinYinBean.text.orEmpty()
    private fun onAnswerAnimEnd() {
        goNextStep()
    }

    private fun exampleTokenText(pinYinBean: PinYinBean): String = pinYinBean.text.orEmpty()

    private fun readPageArgument(): GrammarPageBean {
        // Requires a GrammarPageBean under "data"; a missing or null entry makes this cast throw.
        return arguments?.getSerializable("data") as GrammarPageBean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements StepListener is kept; otherwise goNextStep does nothing.
        if (context is StepListener) {
            stepListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, goNextStep has no target.
        stepListener = null
    }

    private fun goNextStep() {
        stepListener?.nextStep()
    }

    companion object Factory {
        fun newInstance(bean: GrammarPageBean?): GrammarSentenceFragment {
            val grammarSentenceFragment = GrammarSentenceFragment()
            val args = Bundle()
            args.putSerializable("data", bean)
            grammarSentenceFragment.arguments = args
            return grammarSentenceFragment
        }
    }

    override fun onPause() {
        // Every pause posts the elapsed time for this visit with answerFail 0.
        super.onPause()
        //离开页面时提交实际停留时间
        postAnswerLog()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timer and requests a log id for this page. pageNo is 1-based, so index 0 is
        // sent as page 1.
        currPageStartTime = System.currentTimeMillis()
        presenter.postGrammarGetOrCreateLog(activity as RxAppCompatActivity,
            mutableMapOf<String, Any?>("courseId" to mData.courseId,
                "pageNo" to mData.index + 1,
                "pageType" to mData.pageType,
                "patternId" to mData.patternId,
                "exampleId" to mData.exampleId,
                "questionId" to mData.questionId)) {
            onLogIdReceived(it)
        }
    }

    private var animListener: AnimatorListenerAdapter? = null

    private fun onLogIdReceived(it: String) {
        logId = it
        // The id is also stored in a static field on GrammarPracticeActivity, which holds the
        // value from whichever fragment got a reply last.
        GrammarPracticeActivity.LOG_ID = it
    }

    /**
     * Plays the success sound and animation, replacing the "Awesome!" text in the Lottie file with
     * the localized string.
     */
    private fun playCorrectAnimation(onEnd: (() -> Unit)? = null) {
        playFeedbackAnimation("questionok/images",
            "anim_question_ok.json",
            "Awesome!",
            getString(R.string.text_henh),
            R.raw.audio_question_ok,
            onEnd)
    }

    /**
     * 播放效果音频、按照 lottie 文件播放效果和动画文字
     */
    private fun playFeedbackAnimation(lottieAssetsFolder: String,
                                      lottieFile: String,
                                      templateName: String,
                                      templateValue: String,
                                      audioRes: Int,
                                      onEnd: (() -> Unit)? = null) {
        CommonUtils.playEffectAudio(audioRes)
        binding.animQuestion.apply {
            setImageAssetsFolder(lottieAssetsFolder)
            setAnimation(lottieFile)
            setFontAssetDelegate(BoldFontDelegate())

            val textDelegate = TextDelegate(this)
            // Lottie swaps any text layer showing templateName for templateValue.
            textDelegate.setText(templateName, templateValue)
            setTextDelegate(textDelegate)

            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener removes itself and clears animListener before calling onEnd, so
                    // onEnd runs once per playFeedbackAnimation call.
                    binding.animQuestion.removeAnimatorListener(this)
                    animListener = null
                    onEnd?.invoke()
                }
            }
            binding.animQuestion.addAnimatorListener(listener)
            animListener = listener
            playAnimation()
        }
    }

    private fun postAnswerLog(fail: Boolean = false) {
        // Elapsed seconds are rounded up, so 2500 ms gives ceil(2.5) = 3. A fail report sends 0
        // instead.
        val spendTime = ceil((System.currentTimeMillis() - currPageStartTime) / 1000.0).toInt()
        presenter.postGrammarAddLog(activity as RxAppCompatActivity,
            mutableMapOf("id" to logId,
                "studyTime" to (if (fail) 0 else spendTime),
                "answerFail" to if (fail) 1 else 0)) {
            ignoreLogResult(it)
        }
    }

    private fun ignoreLogResult(it: Any?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // coordinator is created in initView, so this relies on initView having run for this view.
        coordinator.release()
    }

    class BoldFontDelegate : FontAssetDelegate() {
        /**
         * Returns the default bold typeface for every asset name, so all text in the animation
         * renders bold.
         */
        override fun fetchFont(assetName: String?): Typeface {
            return when (assetName) {
                else -> Typeface.DEFAULT_BOLD
            }
        }
    }
}
