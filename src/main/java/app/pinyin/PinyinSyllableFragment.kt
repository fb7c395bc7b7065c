/*
 * Shows one pinyin question: it plays the question audio, lists the answer options, lets the user
 * pick one, then checks that pick against the correct answer. The arguments bundle feeds pageData,
 * which builds practiceItems for the adapter. The selected option is tracked by index, and that
 * index is shared by the row binding, the check button state and the answer check. After a check,
 * the fragment posts the result, plays a Lottie feedback animation with its sound, and only when
 * the animation ends asks the host StepListener for the next step.
 */
package app.pinyin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.BaseBean
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.PinyinPracticeBean
import com.garritor.px.databinding.FragmentPinyinSyllableBinding
import com.garritor.px.databinding.ItemPinyinSyllableBinding
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import step.StepListener

/**音节选择页*/
class PinyinSyllableFragment : BaseVMFragment<FragmentPinyinSyllableBinding, ViewModel>() {

    /**
     * Set in onAttach only when the host context implements StepListener, and cleared in onDetach;
     * while null, notifyNextStep does nothing.
     */
    private var stepListener: StepListener? = null
    /**
     * Non-null only while a feedback animation is playing, so checkAnswer can ignore repeat taps
     * instead of posting the result twice.
     */
    private var animListener: AnimatorListenerAdapter? = null

    private val elementId by lazy { arguments?.getString("elementId") ?: "" }

    private val pageData by lazy { arguments?.getSerializable("data") as? GrammarPageBean }

    /**
     * Only each option's text is copied here, while the label stays in pageData. checkAnswer looks
     * the label up by the same index, so both lists must keep the same order.
     */
    private var practiceItems = mutableListOf<PinyinPracticeBean>()

    /**
     * -1 means nothing is picked, which keeps the check button disabled.
     */
    private var selectedIndex = -1

    val mAdapter: BaseQuickAdapter<PinyinPracticeBean, QuickViewHolder> = object : BaseQuickAdapter<PinyinPracticeBean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinyinPracticeBean?) {
            item ?: return
            val itemBind = ItemPinyinSyllableBinding.bind(holder.itemView)

            // Holders are recycled, so every bind sets flatMode explicitly; only the selected row
            // gets the flat highlight.
            if (position == selectedIndex) {
                itemBind.layout1.flatMode = true
                itemBind.layout1.flatButtonColor = Color.parseColor("#FFD773")
            } else {
                itemBind.layout1.flatMode = false
            }

            itemBind.tvText.text = item.text

            // The click uses the position captured at bind time; rows rebind after
            // notifyItemChanged, so the captured value is refreshed.
            itemBind.layout1.setOnClickListener {
                selectOption(position)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_pinyin_syllable, parent)
        }
    }

    companion object {
        /**
         * Keys here must match those read by the lazy elementId and pageData properties.
         */
        fun newInstance(elementId: String, pageData: GrammarPageBean): PinyinSyllableFragment {
            return PinyinSyllableFragment().apply {
                arguments = Bundle().apply {
                    putString("elementId", elementId)
                    putSerializable("data", pageData)
                }
            }
        }
    }

    override fun initView() {
        requireBinding.rvList.adapter = mAdapter
        // Runs before any selection, so the button starts disabled at 0.3 alpha.
        updateCheckButton()
    }

    override fun initData() {
        val data = pageData
        // With no page data, an empty URL is passed to the audio preloader.
        AudioPlayer.silentDownloadAudios(listOf(data?.audioUrl ?: ""))
        practiceItems = data?.options?.map {
            PinyinPracticeBean().apply { text = it.text }
        }?.toMutableList() ?: mutableListOf()
        mAdapter.submitList(practiceItems)
    }

    override fun initListener() {
        ViewClickHelper.setOnSingleClickListener(requireBinding.speakLayout) {
            if (requireBinding.speak.isPlaying) {
                AudioPlayer.stop()
                requireBinding.speak.stopAnim()
            } else {
                requireBinding.speak.startAnim()
                AudioPlayer.playNewAudio(pageData?.audioUrl,
                    onComplete = { requireBinding.speak.stopAnim() },
                    onError = { requireBinding.speak.stopAnim() })
            }
        }

        ViewClickHelper.setOnSingleClickListener(requireBinding.tvCheck) {
            checkAnswer()
        }
    }

    private fun selectOption(index: Int) {
        val oldIdx = selectedIndex
        selectedIndex = index
        updateCheckButton()
        // Redraws only the rows whose look changed. For example, moving from row 2 to row 4
        // rebinds rows 2 and 4, while tapping row 4 again rebinds only row 4.
        if (oldIdx >= 0 && oldIdx != index) mAdapter.notifyItemChanged(oldIdx)
        if (index >= 0) mAdapter.notifyItemChanged(index)
    }

    private fun updateCheckButton() {
        val enabled = selectedIndex >= 0
        requireBinding.tvCheck.isEnabled = enabled
        requireBinding.tvCheck.alpha = if (enabled) 1f else 0.3f
    }

    private fun checkAnswer() {
        // Stops any question audio so it does not overlap the feedback sound.
        if (selectedIndex < 0 || animListener != null) return
        AudioPlayer.stop()
        requireBinding.speak.stopAnim()

        // getOrNull keeps an index past the end of options from throwing.
        val selectedLabel = pageData?.options?.getOrNull(selectedIndex)?.label ?: ""
        val correctLabel = pageData?.correctAnswer ?: ""
        val isCorrect = selectedLabel == correctLabel

        // Either way, the result is posted and the next step follows once the feedback animation
        // finishes.
        if (isCorrect) {
            postPinyinPracticeSave(1)
            playRightFeedback { notifyNextStep() }
        } else {
            postPinyinPracticeSave(0)
            playWrongFeedback { notifyNextStep() }
        }
    }

    private fun postPinyinPracticeSave(correct: Int) {
        // The top activity serves as the request's lifecycle owner; if it is not an
        // RxAppCompatActivity or is finishing, the result is not posted.
        val activity = ActivityUtils.getTopActivity() as? RxAppCompatActivity
        if (activity == null || activity.isFinishing) return
        ApiRequests.pinyinPracticeSave(activity, mutableMapOf(
            "elementId" to elementId,
            "practiceId" to (pageData?.questionId ?: ""),
            "isCorrect" to correct
        ), object : ResponseObserver<Any>() {
            // Success and failure are ignored; only a token refresh is acted on.
            override fun onSuccess(model: BaseBean<Any>) {}
            override fun onRefreshToken() { requestRefreshToken() }
            override fun onFailure(dataError: String?, errorMessage: String?) {}
        })
    }

    private fun playWrongFeedback(onEnd: () -> Unit) {
        playLottieQuestion("questionno/images", "anim_question_no.json", "Lanjutkan.", getString(R.string.text_jxjy), R.raw.audio_question_no, onEnd)
    }

    private fun playRightFeedback(onEnd: () -> Unit) {
        playLottieQuestion("questionok/images", "anim_question_ok.json", "Awesome!", getString(R.string.text_henh), R.raw.audio_question_ok, onEnd)
    }

    /**
     * Reuses the single animQuestion view, swapping its image folder, animation file, font and
     * text on every call.
     */
    private fun playLottieQuestion(
        fileFolder: String, fileName: String,
        contentHint: String, contentMsg: String,
        audioId: Int, onEnd: (() -> Unit)?,
    ) {
        CommonUtils.playEffectAudio(audioId)
        requireBinding.animQuestion.apply {
            imageAssetsFolder = fileFolder
            setAnimation(fileName)
            setFontAssetDelegate(
                object : FontAssetDelegate() {
                    // Every font family in the animation is drawn with the default bold typeface.
                    override fun fetchFont(fontFamily: String): Typeface {
                        return Typeface.DEFAULT_BOLD
                    }
                })
            val textDelegate = TextDelegate(this)
            // Text in the animation equal to contentHint is shown as contentMsg.
            textDelegate.setText(contentHint, contentMsg)
            setTextDelegate(textDelegate)
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener detaches itself and clears animListener before calling onEnd,
                    // so the next check can attach a fresh listener.
                    requireBinding.animQuestion.removeAnimatorListener(this)
                    animListener = null
                    onEnd?.invoke()
                }
            }
            requireBinding.animQuestion.addAnimatorListener(listener)
            // Stored before playback starts, so the checkAnswer guard is active for the whole
            // animation.
            animListener = listener
            requireBinding.animQuestion.playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays the question audio each time the fragment returns to the foreground while
        // visible.
        if (isResumed && isVisible) playQuestionAudio()
    }

    private fun playQuestionAudio() {
        requireBinding.speak.startAnim()
        AudioPlayer.playNewAudio(pageData?.audioUrl,
            onComplete = { requireBinding.speak.stopAnim() },
            onError = { requireBinding.speak.stopAnim() })
    }

    private fun notifyNextStep() {
        stepListener?.nextStep()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StepListener) stepListener = context
    }

    override fun onDetach() {
        super.onDetach()
        stepListener = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the audio and the speaker animation together, so they stay in step.
        AudioPlayer.stop()
        requireBinding.speak.stopAnim()
    }
}
