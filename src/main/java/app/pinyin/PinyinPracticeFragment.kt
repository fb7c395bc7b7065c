/*
 * Runs one pinyin listening exercise: it shows a syllable and a list of audio options, lets the
 * user pick one, and checks that pick against the correct answer. The `items`, `selectedIndex` and
 * `playingIndex` fields are shared state. The adapter reads them when it binds each row, and
 * `setSelectedIndex` and `setPlayingIndex` refresh only the rows that changed. On resume with
 * nothing selected, the options play one after another. Audio callbacks compare their own index
 * with `playingIndex`, so a sequence stops once another row takes over. Checking reports the
 * result to the server, plays a Lottie feedback animation, and then asks the host `StepListener`
 * for the next step.
 */
package app.pinyin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.media3.common.PlaybackException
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
import com.garritor.px.databinding.FragmentPinyinPronunciationBinding
import com.garritor.px.databinding.ItemPinyinPronunciationBinding
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver
import step.StepListener

class PinyinPracticeFragment : BaseVMFragment<FragmentPinyinPronunciationBinding, ViewModel>() {

    var stepListener: StepListener? = null

    /**
     * Both values are read lazily from the arguments bundle, so the bundle must be filled (see
     * `newInstance`) before first access; a missing `elementId` becomes an empty string.
     */
    private val elementId: String by lazy { readElementId() }
    private val pageData: GrammarPageBean? by lazy { readPageData() }

    /**
     * Built in the same order as `pageData.options`, so an index here maps straight to an option
     * label in `checkAnswer`.
     */
    internal var items = mutableListOf<PinyinPracticeBean>()
    /**
     * -1 means no row is selected or playing; both indexes drive row styling in
     * `onBindViewHolder`.
     */
    internal var selectedIndex = -1
    internal var playingIndex = -1

    /**
     * Stays non-null only while a feedback animation runs, and `checkAnswer` returns early while
     * it is set, which ignores repeated taps.
     */
    var animListener: AnimatorListenerAdapter? = null

    override fun initView() {
        requireBinding.rvList.adapter = mAdapter
        // `selectedIndex` starts at -1, so the check button starts disabled and dimmed.
        updateCheckButton()
    }

    override fun initListener() {
        with(ClickHelper) {
            requireBinding.tvCheck.setOnSingleClickListener { checkAnswer() }
        }
    }

    override fun initData() {
        // Each option becomes a bean that holds only its audio URL; missing options give an empty
        // list.
        pageData?.let { data ->
            items = data.options?.map { option ->
                PinyinPracticeBean().apply { audioUrl = option.audioUrl }
            }?.toMutableList() ?: mutableListOf()
            requireBinding.pinyinView.setPinyinText(data.syllable)
        } ?: run {
            items = mutableListOf()
        }
        mAdapter.submitList(items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements `StepListener` is kept; otherwise `goToNextStep`
        // does nothing unless the field is set from outside.
        if (context is StepListener) {
            stepListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        stepListener = null
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.stop()
        // Clears the playing row so its speaker animation does not keep running while paused.
        if (playingIndex >= 0) {
            val old = playingIndex
            setPlayingIndex(-1)
            mAdapter.notifyItemChanged(old)
        }
    }

    /**
     * 尚未选择选项时，从第 0 项开始依次播放选项音频。
     */
    override fun onResume() {
        super.onResume()
        if (!isResumed || !isVisible) return
        // Once the user has selected an option, resuming does not replay the whole sequence.
        if (selectedIndex < 0) {
            playAudioSequence(0)
        }
    }

    val mAdapter = object :
        BaseQuickAdapter<PinyinPracticeBean, QuickViewHolder>() {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinyinPracticeBean?,
        ) {
            if (item == null) return
            val b = ItemPinyinPronunciationBinding.bind(holder.itemView)

            // The selected row switches to flat mode with a purple fill and a white speaker icon;
            // every other row shows the black icon.
            if (position == selectedIndex) {
                b.layout.flatMode = true
                b.layout.flatButtonColor = Color.parseColor("#5e2cf0")
                b.speakViewWhite.visibility = View.VISIBLE
                b.speakViewBlack.visibility = View.GONE
            } else {
                b.layout.flatMode = false
                b.speakViewWhite.visibility = View.GONE
                b.speakViewBlack.visibility = View.VISIBLE
            }

            val isPlaying = position == playingIndex
            // Rows are recycled, so both animations are stopped first; only the visible icon on
            // the playing row is restarted.
            b.speakViewBlack.stopAnim()
            b.speakViewWhite.stopAnim()
            if (isPlaying) {
                if (b.speakViewBlack.visibility == View.VISIBLE) {
                    b.speakViewBlack.startAnim()
                }
                if (b.speakViewWhite.visibility == View.VISIBLE) {
                    b.speakViewWhite.startAnim()
                }
            }
            // The listener keeps the position from this bind, and that position becomes both the
            // selection and the played option.
            b.layout.setOnClickListener { v -> onOptionClick(position, v) }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_pinyin_pronunciation, parent)
        }
    }

    /**
     * If a tap moved `playingIndex` to another row, a late completion from the old sequence is
     * ignored. For example, while the sequence is on row 1 the user taps row 3, and row 1's
     * completion no longer advances.
     */
    private fun advanceIfPlaying(index: Int, l: Long) {
        if (index == playingIndex) playAudioSequence(index + 1)
    }

    /**
     * A playback error skips to the next option instead of ending the sequence.
     */
    private fun advanceOnError(index: Int, e: PlaybackException) {
        if (index == playingIndex) playAudioSequence(index + 1)
    }

    private fun clearPlayingOnEnd(l: Long) {
        setPlayingIndex(-1)
    }

    private fun clearPlayingOnError(e: PlaybackException) {
        setPlayingIndex(-1)
    }

    private fun checkAnswer() {
        // Does nothing without a selection or while feedback is animating.
        if (selectedIndex < 0 || animListener != null) return
        AudioPlayer.stop()
        if (playingIndex >= 0) {
            val old = playingIndex
            setPlayingIndex(-1)
            mAdapter.notifyItemChanged(old)
        }
        // Compares the selected option's label text with `correctAnswer`.
        val selectedChar = pageData?.options?.getOrNull(selectedIndex)?.label.orEmpty()
        val correct = pageData?.correctAnswer.orEmpty()
        if (selectedChar == correct) {
            // Sends 1 for correct and 0 for wrong before the animation starts, so the report does
            // not wait for the animation to finish.
            postPinyinPracticeSave(1)
            playCorrectAnimation { advanceAfterCorrect() }
        } else {
            postPinyinPracticeSave(0)
            playWrongAnimation { advanceAfterWrong() }
        }
    }

    private fun advanceAfterCorrect() {
        goToNextStep()
    }

    /**
     * A wrong answer also moves on to the next step; there is no retry.
     */
    private fun advanceAfterWrong() {
        goToNextStep()
    }

    private fun readElementId(): String {
        return arguments?.getString("elementId").orEmpty()
    }

    private fun readPageData(): GrammarPageBean? {
        return arguments?.getSerializable("data") as? GrammarPageBean
    }

    private fun goToNextStep() {
        stepListener?.nextStep()
    }

    /**
     * `textKey` must match a text layer in the Lottie file; `TextDelegate` swaps that text for the
     * localized string.
     */
    private fun playCorrectAnimation(onEnd: () -> Unit) {
        playFeedbackAnimation(
            assetsFolder = "questionok/images",
            lottieFileName = "anim_question_ok.json",
            textKey = "Awesome!",
            textValue = getString(R.string.text_henh),
            audioResId = R.raw.audio_question_ok,
            onEnd = onEnd,
        )
    }

    private fun playWrongAnimation(onEnd: () -> Unit) {
        playFeedbackAnimation(
            assetsFolder = "questionno/images",
            lottieFileName = "anim_question_no.json",
            textKey = "Lanjutkan.",
            textValue = getString(R.string.text_jxjy),
            audioResId = R.raw.audio_question_no,
            onEnd = onEnd,
        )
    }

    private fun playFeedbackAnimation(
        assetsFolder: String,
        lottieFileName: String,
        textKey: String,
        textValue: String,
        audioResId: Int,
        onEnd: (() -> Unit)?,
    ) {
        playEffectAudio(audioResId)
        requireBinding.animQuestion.apply {
            imageAssetsFolder = assetsFolder
            setAnimation(lottieFileName)
        }
        // Every text layer in the animation is drawn with the default bold typeface.
        requireBinding.animQuestion.setFontAssetDelegate(BoldFontDelegate())
        val textDelegate = TextDelegate(requireBinding.animQuestion)
        textDelegate.setText(textKey, textValue)
        requireBinding.animQuestion.setTextDelegate(textDelegate)

        // The listener removes itself and clears `animListener` before calling `onEnd`, so it
        // fires only once and `checkAnswer` is unlocked again.
        animListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                requireBinding.animQuestion.removeAnimatorListener(this)
                this@PinyinPracticeFragment.animListener = null
                onEnd?.invoke()
            }
        }.apply {
            requireBinding.animQuestion.addAnimatorListener(this)
        }
        requireBinding.animQuestion.playAnimation()
    }

    class BoldFontDelegate : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String?): Typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Stops any running sequence and clears its row before playing only this option.
     */
    fun playOption(position: Int) {
        AudioPlayer.stop()
        setPlayingIndex(-1)
        playAudioOnce(position)
    }

    /** 播放完成或出错后，若该项仍在播放状态则接着播放下一项。 */
    fun playAudioSequence(startIndex: Int) {
        // Past the last option the sequence ends and the playing state is cleared.
        if (startIndex >= items.size) {
            setPlayingIndex(-1)
            return
        }
        val item = items.getOrNull(startIndex)
        // An option without a URL ends the sequence instead of skipping it. For example, with
        // three options and no URL on option 1, only option 0 plays.
        val url = item?.audioUrl ?: run {
            setPlayingIndex(-1)
            return
        }
        // Set before playback so the callbacks' index check matches this row.
        setPlayingIndex(startIndex)
        AudioPlayer.playNewAudio(
            url,
            onCompletion = { advanceIfPlaying(startIndex, it) },
            onError = { advanceOnError(startIndex, it) }
        )
    }

    /**
     * Single playback: completion or error clears the playing state and never advances.
     */
    fun playAudioOnce(position: Int) {
        if (position >= items.size) return
        val item = items.getOrNull(position) ?: return
        val url = item.audioUrl ?: return
        setPlayingIndex(position)
        AudioPlayer.playNewAudio(
            url,
            onCompletion = { clearPlayingOnEnd(it) },
            onError = { clearPlayingOnError(it) }
        )
    }

    /**
     * Refreshes the old row and the new row; when the index is unchanged, that row is refreshed
     * only once.
     */
    fun setPlayingIndex(index: Int) {
        val old = playingIndex
        playingIndex = index
        if (old >= 0 && old != index) mAdapter.notifyItemChanged(old)
        if (index >= 0) mAdapter.notifyItemChanged(index)
    }

    fun setSelectedIndex(index: Int) {
        val old = selectedIndex
        selectedIndex = index
        updateCheckButton()
        if (old >= 0 && old != index) mAdapter.notifyItemChanged(old)
        if (index >= 0) mAdapter.notifyItemChanged(index)
    }

    fun updateCheckButton() {
        val hasSelection = selectedIndex >= 0
        requireBinding.tvCheck.isEnabled = hasSelection
        // Disabled without a selection and shown at 30% opacity.
        requireBinding.tvCheck.alpha = if (hasSelection) 1f else 0.3f
    }

    private fun onOptionClick(position: Int, v: View) {
        setSelectedIndex(position)
        playOption(position)
    }

    fun postPinyinPracticeSave(isCorrect: Int) {
        // The request is bound to the top activity; nothing is sent if that activity is not an
        // `RxAppCompatActivity` or is finishing.
        val activity = ActivityUtils.getTopActivity() as? RxAppCompatActivity ?: return
        if (activity.isFinishing) return
        val params = mutableMapOf(
            "elementId" to elementId,
            "practiceId" to (pageData?.questionId ?: ""),
            "isCorrect" to isCorrect
        )
        ApiRequests.pinyinPracticeSave(activity, params, PinyinSaveCallback())
    }

    class PinyinSaveCallback : ResponseObserver<Any>() {
        /**
         * Only token refresh is handled; failure and success are ignored.
         */
        override fun onRefreshToken() {
            requestRefreshToken()
        }

        override fun onFailure(code: String?, message: String?) {
        }

        override fun onSuccess(body: BaseBean<Any>) {
        }
    }

    companion object {
        /**
         * The bundle keys here must match those read in `readElementId` and `readPageData`.
         */
        fun newInstance(elementId: String?, pageData: GrammarPageBean): PinyinPracticeFragment {
            return PinyinPracticeFragment().apply {
                arguments = Bundle().apply {
                    putString("elementId", elementId)
                    putSerializable("data", pageData)
                }
            }
        }
    }
}
