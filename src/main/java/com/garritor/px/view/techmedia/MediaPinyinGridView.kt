/*
 * Shows a wrapping grid of pinyin cells plus an optional speak button. Each cell holds a pinyin
 * string, with its character text beneath it or hidden when that text is empty. setPinyin turns
 * question beans into (pinyin, text) pairs and hands them to populateFlow, which sets up the flow
 * RecyclerView with a Flexbox layout and a fresh GridPinyinAdapter. The speak button only reports
 * the wanted play state through onSpeakClicklistener, so the host must then call startAudioAnim or
 * stopAudioAnim to change the icon. The lifecycle callbacks add no behaviour of their own.
 */
package com.garritor.px.view.techmedia

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.databinding.ItemTagCharGridBinding
import com.garritor.px.databinding.ViewCharGridV3Binding
import shape.ShapeBuilder

/**
 * <p>文件描述：拼音显示Grid，带语音播放按钮 </p>
 *
 */
class MediaPinyinGridView : FrameLayout, DefaultLifecycleObserver {

    /**
     * Receives true when a tap should start playback and false when it should stop it; while it is
     * null, taps on the speak icon do nothing.
     */
    var onSpeakClicklistener: ((play: Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Handed to the flow RecyclerView on each populateFlow call, so replacing it before that call
     * changes which pool the list draws cached cells from.
     */
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()
    /**
     * Inflated and attached to this view during construction; it must stay declared above the init
     * block, which reads it.
     */
    private val binding = ViewCharGridV3Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The request follows the icon's current isPlaying state, so a tap on a playing icon asks
        // to stop and any other tap asks to play.
        binding.speakIcon.setOnClickListener {
            if (binding.speakIcon.isPlaying) {
                onSpeakClicklistener?.invoke(false)
            } else {
                onSpeakClicklistener?.invoke(true)
            }
        }
    }

    /**
     * Order is kept, so the first bean becomes the first cell, and an empty list leaves the grid
     * with no cells.
     */
    fun setPinyin(pinyinData: List<AiCustomTeachBean.QuestionBean.QSplitTextBean>) {
        val list = mutableListOf<Pair<String, String>>()
        pinyinData.forEach {
            list.add(Pair(it.pinyin, it.text))
        }
        populateFlow(binding.flow, list)

    }

    /**
     * Both background methods draw a rounded fill with a 5dp corner radius onto clRoot and differ
     * only in colour, so whichever runs last decides the look.
     */
    fun setGrayBg() {
        ShapeBuilder().apply {
            setShapeSolidColor(Color.parseColor("#F9F9F9"))
            setShapeCornersRadius(SizeUtils.dp2px(5f))
        }.into(binding.clRoot)
    }

    fun setWhiteBg() {
        ShapeBuilder().apply {
            setShapeSolidColor(Color.parseColor("#FFFFFF"))
            setShapeCornersRadius(SizeUtils.dp2px(5f))
        }.into(binding.clRoot)
    }

    fun showAudioButton() {
        binding.ivVoiceBg.visibility = View.VISIBLE
        binding.speakIcon.visibility = View.VISIBLE
    }

    fun hideAudioButton(){
        binding.ivVoiceBg.visibility = View.GONE
        binding.speakIcon.visibility = View.GONE
    }

    fun startAudioAnim(){
        binding.speakIcon.startAnim()
    }

    fun stopAudioAnim(){
        binding.speakIcon.stopAnim()
    }

    /**
     * Runs on every setPinyin call, so each call replaces the layout manager and adapter instead
     * of updating the old adapter's data.
     */
    fun populateFlow(rv: RecyclerView, list: List<Pair<String, String>>) {

        rv.setRecycledViewPool(pinyinRecyclerPool)
        // With no item animator, new cells appear at once rather than animating in.
        rv.itemAnimator = null

        val layoutManager = FlexboxLayoutManager(rv.context)
        layoutManager.flexWrap = FlexWrap.WRAP

        // Under a right-to-left layout direction, rows run reversed and pack with FLEX_END;
        // otherwise they run in normal order from FLEX_START, and both wrap onto a new line when a
        // row fills.
        if (rv.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutManager.flexDirection = FlexDirection.ROW_REVERSE
            layoutManager.justifyContent = JustifyContent.FLEX_END
        } else {
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
        }
        rv.layoutManager = layoutManager

        rv.adapter = GridPinyinAdapter(list)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    inner class GridPinyinAdapter(data: List<Pair<String, String>> = emptyList()) :
        BaseQuickAdapter<Pair<String, String>, QuickViewHolder>(data) {

        var isShowPinyin = true


        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_tag_char_grid, parent)
        }

        /**
         * Example: ("hǎo", "好") shows both lines, while ("hǎo", "") shows the pinyin only. The
         * text line is set back to VISIBLE in the other branch because a recycled holder may still
         * be hidden from an earlier item.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Pair<String, String>?) {
            // A null item binds nothing and leaves the cell as it was.
            item?:run {
                return
            }
            val binding = ItemTagCharGridBinding.bind(holder.itemView)

            binding.tvPinyin.text = item.first

            if (TextUtils.isEmpty(item.second)) {
                binding.tvText.visibility = View.GONE
            } else {
                binding.tvText.visibility = View.VISIBLE
                binding.tvText.text = item.second
            }

        }
    }
}
