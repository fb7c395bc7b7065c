/*
 * Shows a wrapping row of pinyin cells, each pairing a pinyin string with its character text.
 * setPinyin turns question beans into (pinyin, text) pairs and passes them to populateFlow.
 * populateFlow sets up the flow RecyclerView with a Flexbox layout and a new PinyinAdapter. Unlike
 * the grid variant, it has no speak button and always shows the text line. The lifecycle callbacks
 * add no behaviour.
 */
package com.garritor.px.view.techmedia

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.databinding.ItemMediaPinyinV3Binding
import com.garritor.px.databinding.ViewMediaPinyinV3Binding

/**
 * <p>文件描述：拼音显示 </p>
 *
 */
class MediaPinyinView : FrameLayout, DefaultLifecycleObserver {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Given to the flow list on each populateFlow call, so swapping it beforehand changes which
     * pool supplies cached cells.
     */
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()
    private val binding = ViewMediaPinyinV3Binding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Each bean maps to one (pinyin, text) pair in the same order, and every call rebuilds the
     * list's adapter from scratch.
     */
    fun setPinyin(pinyinData: List<AiCustomTeachBean.QuestionBean.QSplitTextBean>, title: String?) {
        val list = mutableListOf<Pair<String, String>>()
        pinyinData.forEach {
            list.add(Pair(it.pinyin, it.text))
        }
        populateFlow(binding.flow, list)
    }

    private fun populateFlow(rv: RecyclerView, list: List<Pair<String, String>>) {

        rv.setRecycledViewPool(pinyinRecyclerPool)
        // With the item animator turned off, a rebuilt list appears at once without change
        // animations.
        rv.itemAnimator = null

        val layoutManager = FlexboxLayoutManager(rv.context)
        layoutManager.flexWrap = FlexWrap.WRAP

        // Right-to-left layouts get reversed rows packed with FLEX_END, others get normal rows
        // from FLEX_START, and both wrap when a row is full.
        if (rv.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutManager.flexDirection = FlexDirection.ROW_REVERSE
            layoutManager.justifyContent = JustifyContent.FLEX_END
        } else {
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
        }
        rv.layoutManager = layoutManager

        rv.adapter = PinyinAdapter(list)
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

    inner class PinyinAdapter(data: List<Pair<String, String>> = emptyList()) :
        BaseQuickAdapter<Pair<String, String>, QuickViewHolder>(data) {

        var isShowPinyin = true


        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_media_pinyin_v3, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Pair<String, String>?) {
            // A null item leaves the cell untouched.
            item?:run {
                return
            }
            val binding = ItemMediaPinyinV3Binding.bind(holder.itemView)
            // Both fields are written on every bind, so a recycled cell never keeps text from an
            // earlier item; an empty text simply shows blank.
            binding.tvPinyin.text = item.first
            binding.tvText.text = item.second
        }
    }
}
