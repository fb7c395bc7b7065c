/*
 * Shows a suggested reply as an overlay: the reply's characters wrap as pinyin items, with a
 * translation line that can be toggled, a play control and an explanation area that fills in as
 * text streams in. Every show overload ends in the full show, which stores the data, builds a new
 * Flexbox adapter, resets the explanation area and clicks the speak icon so the audio listener
 * gets the joined text at once. Listeners should therefore be set before the first show. Tapping
 * the explain button clears the buffer, starts the loading animation and calls the explain
 * listener. The caller then feeds chunks to appendExplainText.
 */
package com.garritor.px.view

import chat.adapter.PinyinAdapter
import android.content.Context
import android.text.BidiFormatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.TimbreCfg
import com.garritor.px.data.TipsBean
import com.garritor.px.databinding.ViewChatSuggestSayBinding
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.VibratorHelper
import app.dialog.WordDialogFragment
import io.noties.markwon.Markwon

class ChatSuggestDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The first onVisibilityChanged call is skipped, so visibilityListener only hears later shows
     * and hides.
     */
    private var ignoreNextVisibility = true

    private val binding = ViewChatSuggestSayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only show assigns this, so it stays null until a non-null TipsBean has been shown.
     */
    var data: TipsBean? = null
        private set

    var SOURCE: String = ""

    // 视图使用
    var displayPinyinMode: Int = 1
    /**
     * Both display settings are copied into the new adapter built in show, so a change takes
     * effect at the next show.
     */
    var displayFontSize: Int = 1

    private var visibilityListener: ((Boolean) -> Unit)? = null
    /**
     * Null before the first show, which makes the pinyin toggle do nothing until then.
     */
    private var pinyinList: List<PinYinBean>? = null

    /**
     * Called with (true, text) to start playback and (false, null) to stop it.
     */
    private var audioListener: ((Boolean, String?) -> Unit)? = null
    private var explainClickListener: (() -> Unit)? = null
    private var adapter: PinyinAdapter? = null

    val markwon = Markwon.create(context)
    /**
     * Streamed chunks build up here, and the whole buffer is rendered again on each append because
     * setMarkdown replaces the view's text.
     */
    val explainBuffer = StringBuilder()

    init {
        // Flips the toggle and redraws every item, since the adapter flag changes how each item is
        // drawn.
        binding.ivShowPinyin.setOnClickListener {
            pinyinList?.let {
                binding.ivShowPinyin.isSelected = !binding.ivShowPinyin.isSelected
                adapter?.showPinyin = binding.ivShowPinyin.isSelected
                adapter?.notifyDataSetChanged()
            }
        }
        binding.ivShowTranslate.setOnClickListener {
            // The translation toggle only reacts once a non-empty list has been shown.
            pinyinList?.takeIf { it.isNotEmpty() }?.let {
                binding.ivShowTranslate.isSelected = !binding.ivShowTranslate.isSelected
                binding.tvTranslate.visibility =
                    if (binding.ivShowTranslate.isSelected) View.VISIBLE else View.GONE
            }
        }
        binding.ivClose.setOnSingleClickListener { visibility = View.GONE }
        binding.suggestSayMask.setOnClickListener { visibility = View.GONE }

        // The icon's playing state decides whether this click stops or starts playback.
        binding.speakIcon.setOnClickListener {
            if (binding.speakIcon.isPlaying) {
                binding.speakIcon.stopAnim()
                audioListener?.invoke(false, null)
            } else {
                binding.speakIcon.startAnim()
                // Items with null text count as empty, so items "你" and "好" give "你好".
                val text = pinyinList!!.joinToString("") { it.text ?: "" }
                audioListener?.invoke(true, text)
            }
        }
        // The button hides itself until the next show, so the explanation can only be requested
        // once per shown reply.
        binding.tvExplainBtn.setOnSingleClickListener {
            binding.ivLoading.visibility = View.VISIBLE
            binding.ivLoading.setImageAssetsFolder("chatloading/images")
            binding.ivLoading.playAnimation()
            binding.tvExplainBtn.visibility = View.GONE
            binding.tvExplain.apply {
                explainBuffer.clear()
                text = ""
                visibility = View.VISIBLE
            }
            explainClickListener?.invoke()
        }
        // Both toggles start selected, and their state carries over between show calls.
        binding.ivShowPinyin.isSelected = true
        binding.ivShowTranslate.isSelected = true
        binding.tvExplainBtn.setText(BidiFormatter.getInstance().unicodeWrap(context.getString(R.string.text_jies)))
    }

    /**
     * The shorter overloads animate by default, while the full show defaults isAnimShow to false.
     */
    fun show(
        activity: FragmentActivity,
        data: TipsBean?,
        onTrack: (() -> Unit)? = null,
    ) {
        show(activity, data, null, null, true, onTrack)
    }

    fun show(
        activity: FragmentActivity,
        data: TipsBean?,
        timbreCfg: TimbreCfg?,
        onTrack: (() -> Unit)? = null,
    ) {
        show(activity, data, timbreCfg, null, true, onTrack)
    }

    fun show(
        activity: FragmentActivity,
        data: TipsBean?,
        title: String?,
        onTrack: (() -> Unit)? = null,
    ) {
        show(activity, data, null, title, true, onTrack)
    }

    fun show(
        activity: FragmentActivity,
        data: TipsBean?,
        isAnimShow: Boolean,
        onTrack: (() -> Unit)? = null,
    ) {
        show(activity, data, null, null, isAnimShow, onTrack)
    }

    fun show(
        activity: FragmentActivity,
        data: TipsBean?,
        title: String?,
        isAnimShow: Boolean,
        onTrack: (() -> Unit)? = null,
    ) {
        show(activity, data, null, title, isAnimShow, onTrack)
    }

    /**
     * A null TipsBean does nothing at all, so the view keeps its current state.
     */
    fun show(
        activity: FragmentActivity,
        data: TipsBean?,
        timbreCfg: TimbreCfg? = null,
        title: String? = null,
        isAnimShow: Boolean = false,
        onTrack: (() -> Unit)? = null,
    ) {
        data?.let {
            if (isAnimShow) {
                // The view fades from fully transparent to opaque over 180 ms.
                alpha = 0f
                this.visibility = VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(180)
                    .start()
            } else this.visibility = VISIBLE

            this.data = data
            pinyinList = data.pinyin
            // A null or empty title keeps the title from the previous show.
            if (!title.isNullOrEmpty()) {
                binding.tvTitle.text = title
            }
            binding.tvTranslate.text = data.textTl
            // The translation line follows the toggle, which may have been turned off during an
            // earlier show.
            binding.tvTranslate.visibility =
                if (binding.ivShowTranslate.isSelected) View.VISIBLE else View.GONE

            // 流式布局
            binding.flow.let {
                // In RTL layouts the row is reversed and aligned to the end, so items flow from
                // the right edge.
                it.layoutManager = FlexboxLayoutManager(it.context).apply {
                    flexWrap = FlexWrap.WRAP
                    if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        flexDirection = FlexDirection.ROW_REVERSE
                        justifyContent = JustifyContent.FLEX_END
                    } else {
                        flexDirection = FlexDirection.ROW
                        justifyContent = JustifyContent.FLEX_START
                    }
                }
                adapter = PinyinAdapter().also {
                    it.showPinyin = binding.ivShowPinyin.isSelected
                    it.displayFontSize = displayFontSize
                    it.displayPinyinMode = displayPinyinMode
                }
                adapter?.submitList(pinyinList)
                // Tapping a word stops playback before the word dialog opens, so two audio sources
                // never run at once.
                adapter?.setOnItemClickListener { adapter, _, position ->
                    val item = adapter.getItem(position) as PinYinBean
                    VibratorHelper.click()
                    stopAnim()
                    audioListener?.invoke(false, null)
                    WordDialogFragment
                        .newInstance(item, timbreCfg)
                        .show(activity.supportFragmentManager, "ParaphraseDialog")
                }
                it.adapter = adapter
            }
            // Resets the explanation area left over from the previous reply.
            binding.tvExplainBtn.visibility = View.VISIBLE
            binding.ivLoading.visibility = View.GONE
            binding.tvExplain.visibility = View.GONE
            binding.ivLoading.cancelAnimation()
            // Any running icon animation is stopped first so the click always plays the shown text.
            binding.speakIcon.stopAnim()
            // This runs the speak icon's click handler, which calls audioListener with true and
            // the joined text.
            binding.speakIcon.performClick()
            onTrack?.invoke()
        }
    }

    fun stopAnim() {
        binding.speakIcon.stopAnim()
    }

    /**
     * Empty chunks are ignored, and the first real chunk replaces the loading animation.
     */
    fun appendExplainText(text: String?) {
        if (text.isNullOrEmpty()) return
        binding.ivLoading.visibility = View.GONE
        binding.ivLoading.cancelAnimation()
        explainBuffer.append(text)
        markwon.setMarkdown(binding.tvExplain, explainBuffer.toString())
    }

    /**
     * Uses the same join as playback, and returns null before any show.
     */
    fun getShowText(): String? = pinyinList?.joinToString("") { it.text ?: "" }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (ignoreNextVisibility) {
            ignoreNextVisibility = false
            return
        }
        visibilityListener?.invoke(visibility == VISIBLE)
        // Hiding the view also stops a loading animation that is still running.
        if (visibility == GONE && binding.ivLoading.isAnimating) {
            binding.ivLoading.cancelAnimation()
        }
    }

    fun setOnAudioListener(listener: (play: Boolean, src: String?) -> Unit) {
        audioListener = listener
    }

    fun setOnExplainClickListener(listener: () -> Unit) {
        explainClickListener = listener
    }

    fun setOnVisibilityListener(listener: (Boolean) -> Unit) {
        visibilityListener = listener
    }
}
