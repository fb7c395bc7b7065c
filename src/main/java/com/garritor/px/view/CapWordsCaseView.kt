/*
 * The view inflates its layout into itself, feeds the pinyin items to a wrapping flexbox list, and
 * keeps the showPinyin flag that the adapter reads on every bind. Hosts fill it with setData,
 * toggle rows with setShowPinyin and setShowTranslate, and hook sound with setSoundListener;
 * before that, a tap on the speaker only animates. A tap while the icon is playing goes through
 * stopAnim, so onEnd fires both on a second tap and when the host stops it.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ItemTagCapWordsCaseBinding
import com.garritor.px.databinding.ViewCapWordsCaseBinding

/**
 * The meaning of a photographed word, laid out as one case row (view_cap_words_case): its pinyin
 * tags, its translation and a speaker. Tapping the speaker starts its animation and asks the host to
 * play the word; stopAnim ends the animation and reports the end.
 */
class CapWordsCaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewCapWordsCaseBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = TagAdapter()
    private var showPinyin = true
    private var onPlay: (() -> Unit)? = null
    private var onEnd: (() -> Unit)? = null

    init {
        // With no item animator, toggling pinyin redraws the tags without change animations.
        binding.flow.itemAnimator = null
        binding.flow.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            // In RTL the tags start at the right edge and wrap leftward.
            if (resources.configuration.layoutDirection == LayoutDirection.RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        binding.flow.adapter = adapter
        binding.speakIcon.setOnClickListener {
            // The same icon toggles: a second tap while it is playing stops the animation and
            // reports the end instead of playing again.
            if (binding.speakIcon.isPlaying) {
                stopAnim()
            } else {
                binding.speakIcon.startAnim()
                onPlay?.invoke()
            }
        }
    }

    fun setData(textPinyin: List<PinYinBean>, textTl: String?) {
        // submitList replaces the tags; a null translation leaves the text empty.
        adapter.submitList(textPinyin)
        binding.tvNativeLang.text = textTl
    }

    fun setShowPinyin(show: Boolean) {
        showPinyin = show
        // Every tag is rebound so that onBindViewHolder reads the new flag; the list itself does
        // not change.
        adapter.notifyDataSetChanged()
    }

    fun setShowTranslate(show: Boolean) {
        binding.tvNativeLang.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setSoundListener(onPlay: () -> Unit, onEnd: () -> Unit) {
        this.onPlay = onPlay
        this.onEnd = onEnd
    }

    fun stopAnim() {
        // The guard means onEnd fires only when an animation was running, so repeated calls report
        // the end once.
        if (!binding.speakIcon.isPlaying) return
        binding.speakIcon.stopAnim()
        onEnd?.invoke()
    }

    /** Pinyin over text tags (item_tag_cap_words_case); highlighted ones in the accent colour. */
    private inner class TagAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.item_tag_cap_words_case, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            // Null items are skipped, which leaves the recycled view as it was.
            if (item == null) return
            // The row binding is bound to the existing item view on each bind rather than kept in
            // the holder.
            val tag = ItemTagCapWordsCaseBinding.bind(holder.itemView)
            tag.tvPinyin.visibility = if (showPinyin) View.VISIBLE else View.GONE
            tag.tvPinyin.text = item.pinyin
            tag.tvText.text = item.text
            // A highlight of exactly 1 picks the accent colour; any other value, including 0, gets
            // the dark colour, and both lines use the same one.
            val color = Color.parseColor(if (item.highlight == 1) "#FAAC14" else "#141414")
            tag.tvPinyin.setTextColor(color)
            tag.tvText.setTextColor(color)
        }
    }
}
