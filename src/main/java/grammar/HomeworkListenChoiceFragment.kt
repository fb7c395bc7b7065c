/*
 * Shows a listening multiple-choice question built from a GrammarPageBean passed as the "data"
 * argument: an image, audio, a pinyin sentence with a gap, an optional translation and the
 * options. initView turns "_" tokens into blank cells and fills both lists, and onResume plays the
 * audio automatically. The first option tap locks the question, highlights the choice and writes
 * it into the first blank. It then logs the answer through the view model and either plays a
 * Lottie success animation or shows the option's analysis. Both paths end in the host
 * StepListener's nextStep, and blankValueColor is state that the pinyin adapter reads on every
 * rebind.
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
import androidx.core.view.isVisible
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
import com.garritor.px.databinding.FragmentHomeworkListenChoiceBinding
import com.garritor.px.databinding.ItemGrammarChoiceBinding
import com.garritor.px.databinding.ItemPinyinGrammarBlankBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.playEffectAudio
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import practice.LogViewModel
import step.StepListener

/**
 * 听力选择题 👂
 */
class HomeworkListenChoiceFragment : BaseVMFragment<FragmentHomeworkListenChoiceBinding, LogViewModel>() {

    companion object {

        /**
         * Stores the bean as a Serializable under "data", the key readDataArgument reads back, so
         * create the fragment through here for mData to resolve.
         */
        fun newInstance(bean: GrammarPageBean?): HomeworkListenChoiceFragment {
            val fragment = HomeworkListenChoiceFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onAttach only when the host implements StepListener and cleared on detach; while it
     * is null, goNextStep does nothing.
     */
    var listener: StepListener? = null
    private val title = "课后作业详情"
    private lateinit var mAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>
    private lateinit var mChoiceAdapter: BaseQuickAdapter<GrammarPageBean.Options, QuickViewHolder>
    /**
     * Reset on every onResume, so the time logged by postAnswerLog counts from the most recent
     * resume, not from creation.
     */
    var currPageStartTime = 0L
    /**
     * Holds the animator listener while a Lottie play is pending; the listener clears it when the
     * animation ends.
     */
    var animListener: AnimatorListenerAdapter? = null
    /**
     * Read by PinyinAdapter when it binds the blank cell; the click handler changes it before
     * refreshing the pinyin list so the filled answer shows the result color.
     */
    var blankValueColor = "#000000"  // 答案的默认颜色
    /**
     * Set on the first option tap and never reset, so each fragment instance accepts one answer.
     */
    private var isAnswered = false

    override fun initData() = Unit

    override fun initView() {
        // Queues the audio for download ahead of playback; skipped when the bean has no audio URL.
        val audioUrl = mData.audioUrl
        if (audioUrl != null) {
            AudioPlayer.silentDownloadAudios(mutableListOf(audioUrl))
        }
        Glide.with(this)
            .load(mData.image)
            .placeholder(R.drawable.ic_default_rect)
            .error(R.drawable.ic_default_rect)
            .into(requireBinding.ivImage)
        // Both adapters are lateinit, so they must be created before the submitList calls below.
        initPinyinView()
        initChoiceAdapter()
        // A "_" token marks the gap: it becomes a type -1 cell with empty text and pinyin, e.g.
        // [A, _, B] renders A, an empty blank, then B, and the click handler later writes the
        // chosen answer into the first type -1 cell.
        mData.textPinyin?.forEach {
            if (it.text == "_") {
                it.type = -1
                it.text = ""
                it.pinyin = ""
            }
        }
        mAdapter.submitList(mData.textPinyin)
        // The translation line is made visible only when textTl has text; otherwise its visibility
        // is left as the layout sets it.
        if (!mData.textTl.isNullOrEmpty()) {
            requireBinding.tvLang.visibility = View.VISIBLE
            requireBinding.tvLang.text = mData.textTl
        }
        mChoiceAdapter.submitList(mData.options)
    }

    /**
     * 拼音列表
     */
    private fun initPinyinView() {
        mAdapter = PinyinAdapter()
        requireBinding.rvPinyin.layoutManager = FlexboxLayoutManager(mContext).also {
            it.flexWrap = FlexWrap.WRAP
            // In right-to-left layouts the tokens are placed from the right and aligned to the
            // end, so the sentence follows the layout direction while still wrapping.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                it.flexDirection = FlexDirection.ROW_REVERSE
                it.justifyContent = JustifyContent.FLEX_END
            } else {
                it.flexDirection = FlexDirection.ROW
                it.justifyContent = JustifyContent.FLEX_START
            }
        }
        requireBinding.rvPinyin.adapter = mAdapter
    }

    /**
     * 选择题选项
     */
    private fun initChoiceAdapter() {
        mChoiceAdapter = object : BaseQuickAdapter<GrammarPageBean.Options, QuickViewHolder>() {

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_grammar_choice, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GrammarPageBean.Options?) {
                item ?: return
                val binding = ItemGrammarChoiceBinding.bind(holder.itemView)
                // The option's display strings are its tokens joined without separators; a null
                // token list yields null and hides the matching view.
                val pinyin = item.optionContextPinyin?.joinToString("") { it.pinyin ?: "" }
                val text = item.optionContextPinyin?.joinToString("") { it.text ?: "" }
                binding.tvPinyin.isVisible = !pinyin.isNullOrEmpty()
                binding.tvText.isVisible = !text.isNullOrEmpty()
                binding.tvPinyin.text = pinyin
                binding.tvText.text = text
                // A selected option is flattened and colored by its correct flag; every other
                // option gets the neutral style, which also resets an option deselected by a later
                // rebind.
                if (item.isSelect) {
                    binding.textLayout.flatMode = true
                    if (item.correct == 1) {       // 选择正确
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
                    // Ignores any tap after the first, including taps while the result animation
                    // or error bar is showing.
                    if (isAnswered) return@setOnClickListener
                    isAnswered = true
                    // 更新当前点击的信息
                    val answerPinyin = item.optionContextPinyin?.joinToString("") { it.pinyin ?: "" }
                    val answer = item.optionContextPinyin?.joinToString(""){ it.text ?: "" }
                    // Clears every selection before marking this one, then rebinds the whole list
                    // so the earlier highlight is redrawn.
                    items.forEach { it.isSelect = false }
                    item.isSelect = true
                    notifyDataSetChanged()
                    if (item.correct == 1) {
                        // 答对&上报
                        postAnswerLog(false,answer)
                        blankValueColor = "#926EFD"
                        playCorrectAnim { goNextStep() }
                    } else {
                        // A wrong answer logs studyTime 0 and answerFail 1, and the next step is
                        // left to the callback passed to the error bar.
                        postAnswerLog(true,answer)
                        blankValueColor = "#E75C5C"
                        // 答错&上报
                        playEffectAudio(R.raw.audio_question_no)
                        this@HomeworkListenChoiceFragment.requireBinding.snackbar.showError(item.analysis) { goNextStep() }
                        // Analytics payload that identifies the missed question, sent as a JSON
                        // string in ext.
                        val json = JsonObject()
                        json.addProperty("questionType", "听力选择题")
                        json.addProperty("exampleId", mData.exampleId)
                        json.addProperty("courseId", mData.courseId)
                        json.addProperty("questionId", mData.questionId)
                        AnalyticsReporter.clickBtn(title, btnName = "做错题", ext = json.toString())
                    }
                    // 更新顶部填充的答案
                    for (pinyinItem in mAdapter.items) {
                        if (pinyinItem.type == -1) {
                            pinyinItem.pinyin = answerPinyin
                            pinyinItem.text = answer
                            mAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
        }
        requireBinding.rvChoice.adapter = mChoiceAdapter
    }

    /**
     * Resolved on first access from the fragment arguments; initView, the audio calls and the
     * answer log all read it.
     */
    val mData: GrammarPageBean by lazy {
        readDataArgument()
    }

    override fun initListener() {
        with(ClickHelper) {
            // ClickHelper's single-click listener on the speaker button replays the question
            // audio.
            requireBinding.speak.setOnSingleClickListener { playAudio(it) }
        }
    }

    private fun playAudio(view: View) {
        requireBinding.speak.startAnim()
        AudioPlayer.playNewAudio(mData.audioUrl, onProgressChanged = {
                requireBinding.speak.stopAnim()
        }, onError = {
            // 播放失败
            requireBinding.speak.stopAnim()
        })
    }

    private fun readDataArgument(): GrammarPageBean {
        return arguments?.getSerializable("data") as GrammarPageBean
    }

    /**
     * Stops the speaker animation and playback when the page loses focus; onResume starts both
     * again.
     */
    override fun onPause() {
        super.onPause()
        requireBinding.speak.stopAnim()
        AudioPlayer.stop()
    }

    /**
     * Each resume restarts the question audio and the speaker animation; both audio callbacks stop
     * the animation.
     */
    override fun onResume() {
        super.onResume()
        currPageStartTime = System.currentTimeMillis()
        requireBinding.speak.startAnim()
        AudioPlayer.playNewAudio(mData.audioUrl, onProgressChanged = {
            requireBinding.speak.stopAnim()
        }, onError = {
            // 播放失败
            requireBinding.speak.stopAnim()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StepListener) {
            this.listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    /* 答题正确动画 **/
    private fun playCorrectAnim(onEnd: (() -> Unit)? = null) {
        playLottieAnim(
                "questionok/images",
                "anim_question_ok.json",
                "Awesome!",
                getString(R.string.text_henh),
                R.raw.audio_question_ok,
                onEnd
        )
    }

    /** 答案上报 **/
    private fun postAnswerLog(fail: Boolean, answer: String?) {
        val currPageEndTime = System.currentTimeMillis()
        // Elapsed time is rounded up to whole seconds: 2300 ms gives ceil(2.3) = 3.
        val seconds = Math.ceil((currPageEndTime - currPageStartTime) / 1000.0).toInt()
        // The host is passed as an RxAppCompatActivity, and the response goes to ignoreResult,
        // which drops it.
        viewModel?.postIBAppendLog(
                activity as RxAppCompatActivity, mutableMapOf(
                "practiceId" to mData.practiceId,
                "questionId" to mData.questionId,
                "studyTime" to if(fail)0 else seconds,
                "answerFail" to if(fail)1 else 0,
                "userAnswer" to answer
        ), ::ignoreResult)

    }

    private fun ignoreResult(any: Any?) {}

    /**
     * 播放lottie动画
     */
    private fun playLottieAnim(
        lottieAssetsFolder: String,
        lottieFile: String,
        templateName: String,
        templateValue: String,
        audioRes: Int,
        onEnd: (() -> Unit)? = null) {
        // The effect sound starts together with the animation, not after it.
        playEffectAudio(audioRes)
        requireBinding.animQuestion.also {
            it.imageAssetsFolder = lottieAssetsFolder
            it.setAnimation(lottieFile)
            it.setFontAssetDelegate(BoldFontDelegate())
            // Replaces the animation's text layer named templateName with templateValue, e.g.
            // "Awesome!" becomes the localized string passed by playCorrectAnim.
            val textDelegate = TextDelegate(it)
            textDelegate.setText(templateName, templateValue)
            it.setTextDelegate(textDelegate)
            // The listener removes itself when it fires, so later plays on the same view do not
            // run an old onEnd again.
            val aniListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 移除刚才的监听
                    requireBinding.animQuestion.removeAnimatorListener(this)
                    animListener = null
                    onEnd?.invoke()
                }
            }
            requireBinding.animQuestion.addAnimatorListener(aniListener)
            animListener = aniListener
            it.playAnimation()
        }
    }

    private fun goNextStep() {
        listener?.nextStep()
    }

    /**
     * 加粗字体显示
     */
    class BoldFontDelegate : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String): Typeface {
            return Typeface.DEFAULT_BOLD
        }
    }

    /**
     * 拼音适配器
     */
    inner class PinyinAdapter(data: List<PinYinBean> = emptyList()) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_pinyin_grammar_blank, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            item ?: return
            val binding = ItemPinyinGrammarBlankBinding.bind(holder.itemView)
            // Blank cells show the filled answer in blankValueColor; until an answer is chosen,
            // their text is empty.
            if (item.type == -1) {     // 填空类型
                binding.llNormal.isVisible = false
                binding.llBlank.isVisible = true
                binding.tvPinyinBlank.text = item.pinyin
                binding.tvTextBlank.text = item.text
                binding.tvPinyinBlank.setTextColor(Color.parseColor(blankValueColor))
                binding.tvTextBlank.setTextColor(Color.parseColor(blankValueColor))
            } else {   // 普通类型
                binding.llNormal.isVisible = true
                binding.llBlank.isVisible = false
                binding.tvPinyin.text = item.pinyin
                binding.tvText.text = item.text
            }
        }
    }
}
