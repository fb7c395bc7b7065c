/*
 * Shows one shadow-reading page with a cover image, a video container, a translation line, a speak
 * button, a collect toggle and a wrapping grid of pinyin cells. initPinyinList builds the word
 * list and adapter. clearPinyinScores and refreshPinyinList do nothing until it has run, because
 * both act only on what it creates. Click handlers are wired once in init and call the public
 * callback properties, so a replaced callback takes effect on the next click.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ViewShadowPageBinding
import com.garritor.px.view.shapeview.ShapeTextView

class SceneShadowPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewShadowPageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One pool serves the page for its whole life and is reattached on every initPinyinList call;
     * it keeps up to 10 spare views of view type 0.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, 10)
    }

    private var pinyinList: MutableList<PinYinBean>? = null
    var pinyinAdapter: PinyinSceneAdapter? = null
        private set

    var onSpeakClickListener: (() -> Unit)? = null
    var onCollectClickListener: ((Boolean) -> Unit)? = null

    init {
        binding.speakIcon.setOnClickListener { onSpeakClickListener?.invoke() }
        binding.ivCollect.setOnClickListener {
            // The toggle state lives in the view's selected flag and flips before the callback
            // runs, so the callback gets the new state, e.g. true on the first tap.
            val isSelected = !binding.ivCollect.isSelected
            binding.ivCollect.isSelected = isSelected
            onCollectClickListener?.invoke(isSelected)
        }
    }

    val ivCapture: ImageView get() = binding.ivCapture
    val rvPinyin: RecyclerView get() = binding.rvPinyin
    val videoContainer: FrameLayout get() = binding.videoContainer
    val speakIcon: SceneSpeakRightGoldView get() = binding.speakIcon
    val shadow: ShapeTextView get() = binding.shadow
    val tvTl: TextView get() = binding.tvTl
    val ivCollect: ImageView get()=binding.ivCollect
    // ============ 词语拼音列表 ============
    fun initPinyinList(data: List<PinYinBean>) {
        // The copy is shallow, so clearPinyinScores sets color to null on the same bean objects
        // the caller passed in.
        pinyinList = data.toMutableList()  // 避免直接持有外部引用
        pinyinAdapter = PinyinSceneAdapter(pinyinList!!)
        binding.rvPinyin.setRecycledViewPool(recycledViewPool)
        binding.rvPinyin.itemAnimator = null
        binding.rvPinyin.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            // Both branches center each row; right-to-left layouts only reverse the order of cells
            // within a row.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.CENTER
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
        }
        binding.rvPinyin.adapter = pinyinAdapter
    }

    /** 清空所有格子的发音评分 color，并刷新 */
    fun clearPinyinScores() {
        pinyinList?.forEach { it.color = null }
        pinyinAdapter?.notifyDataSetChanged()
    }


    fun refreshPinyinList() {
        pinyinAdapter?.notifyDataSetChanged()
    }
}
