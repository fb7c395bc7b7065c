/*
 * Shows a question as pinyin-over-text chips and a single-choice option list, each in a portrait
 * and a landscape layout of which only one is visible. initial picks the layout and builds the
 * option adapter. It must run before setData or reset, because both use that lateinit adapter.
 * setData stores the correct option name and submits the options. A tap records the selection and
 * rebinds every row, so the correct row turns green and a wrong pick turns red, then reports the
 * chosen text to the correct or mistake listener. setPinyin fills both chip lists and is
 * independent of the options.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.AiTeachBean.SegmentationListBean
import com.garritor.px.data.AiTeachBean.SegmentationListBean.QuestionBean.OptionListBean
import com.garritor.px.databinding.ItemChatPinyinBinding
import com.garritor.px.databinding.ViewStudentChoiceBinding
import shape.ShapeBuilder

class StudentChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var isLandscape = false

    /**
     * Selection and answer are compared by option name; a null or empty selectedName means nothing
     * is picked yet, and binding treats that as the neutral state.
     */
    private var selectedName: String? = ""
    private var selectedText: String? = ""
    private var correctAnswer: String? = ""

    private var correctListener: ((String?) -> Unit)? = null
    private var mistakeListener: ((String?) -> Unit)? = null

    // ===================== 选项适配器 =====================
    private lateinit var mAdapter: BaseQuickAdapter<OptionListBean, QuickViewHolder>

    private val binding = ViewStudentChoiceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Binds each Pair with first as the pinyin line and second as the character text; the pinyin
     * line is always made visible.
     */
    inner class PinyinAdapter(
        data: List<Pair<String, String>> = emptyList()
    ) : BaseQuickAdapter<Pair<String, String>, QuickViewHolder>(data) {
        var isShowPinyin = true
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_tag_pinyin, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Pair<String, String>?
        ) {
            if (item == null) return
            val binding = ItemChatPinyinBinding.bind(holder.itemView)
            binding.run {
                tvPinyin.isVisible = true
                tvPinyin.text = item.first
                tvText.text = item.second
            }
        }
    }

    /**
     * Both chip lists receive the same list, each with a new PinyinAdapter, so calling this again
     * replaces the chips rather than appending to them.
     */
    fun setPinyin(data: List<SegmentationListBean.QuestionBean.QSplitTextBean>) {
        val list = mutableListOf<Pair<String, String>>()
        data.forEach {
            list.add(Pair(it.pinyin, it.text))
        }

        // 竖屏
        binding.layoutPortrait.flow.run {
            setupFlow(this, list)
        }
        // 横屏
        binding.layoutLand.flow.run {
            setupFlow(this, list)
        }

    }


    // 复用池
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    private fun setupFlow(rv: RecyclerView, list: MutableList<Pair<String, String>>) {
        // The portrait and landscape chip lists share this pool, so views recycled in one can be
        // reused by the other; replacing the field affects only later setupFlow calls.
        rv.setRecycledViewPool(pinyinRecyclerPool)
        rv.itemAnimator = null
        val lm = FlexboxLayoutManager(rv.context).apply {
            flexWrap = FlexWrap.WRAP
            // In a right-to-left layout the row is reversed and packed to the end, so chips follow
            // the layout direction while still wrapping onto new lines.
            val isRtl =
                rv.resources.configuration.layoutDirection == android.util.LayoutDirection.RTL
            if (isRtl) {
                flexDirection = FlexDirection.ROW_REVERSE // 从右到左
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW // 从左到右
                justifyContent = JustifyContent.FLEX_START
            }
        }
        rv.layoutManager = lm
        rv.adapter = PinyinAdapter(
            list
        )
    }

    // 初始化：传入横屏标志
    fun initial(isLand: Boolean) {
        // Exactly one of the two layouts is visible; the same flag also picks the neutral option
        // fill colour during binding.
        isLandscape = isLand
        binding.layoutLand.root.isGone = !isLandscape
        binding.layoutPortrait.root.isGone = isLandscape

        setupAdapter()
    }

    /**
     * Clearing correctAnswer means setData must be called again before a tap can be judged
     * correct; selectedText keeps its last value.
     */
    fun reset() {
        selectedName = ""
        correctAnswer = ""
        mAdapter.notifyDataSetChanged()
    }

    private fun setupAdapter() {

      mAdapter = object : BaseQuickAdapter<OptionListBean, QuickViewHolder>() {

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_choice, parent)
            }

            // Every bind first restores the neutral look, because recycled rows may still carry an
            // earlier row's colours and icons.
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: OptionListBean?
            ) {
                val tvLetter = holder.getView<TextView>(R.id.tvLetter)
                val tvText = holder.getView<TextView>(R.id.tvText)
                val llBg = holder.getView<ConstraintLayout>(R.id.llBg)
                val ivY = holder.getView<ImageView>(R.id.ivY)
                val ivF = holder.getView<ImageView>(R.id.ivF)

                tvLetter.text = item?.name
                tvText.text = item?.text

                // ===== 重置 =====
                val colorText = if (isLandscape) {
                    "#F2F2F2"
                } else {
                    "#ffffff"
                }
                ShapeBuilder().let {
                    it.setShapeSolidColor(Color.parseColor(colorText))
                    it.setShapeCornersRadius(SizeUtils.dp2px(15f))
                    it.into(llBg)
                }
                tvLetter.setTextColor(Color.parseColor("#000000"))
                tvText.setTextColor(Color.parseColor("#666666"))
                ivY.isGone = true
                ivF.isGone = true

                // With no selection every row stays neutral, so the correct answer stays hidden
                // until the first tap.
                if (selectedName.isNullOrEmpty()) {
                    return
                }

                // ===== 选项颜色：正确答案永远变绿 =====
                if (item?.name == correctAnswer) {
                    // Once anything is selected, the correct option turns green with ivY shown,
                    // whether or not it was the one tapped.
                    ShapeBuilder().let {
                        it.setShapeSolidColor(Color.parseColor("#00BAAD"))
                        it.setShapeCornersRadius(SizeUtils.dp2px(15f))
                        it.into(llBg)
                    }
                    tvLetter.setTextColor(Color.parseColor("#FFFFFF"))
                    tvText.setTextColor(Color.parseColor("#FFFFFF"))
                    ivY.isGone = false
                    ivF.isGone = true
                }

                // ===== 用户选错：选项变红 =====
                if (item?.name == selectedName && item?.name != correctAnswer) {
                    // Only the tapped row turns red with ivF shown, and only if it is not the
                    // correct one. For example, with correct B and a tap on A, A is red and B is
                    // green.
                    ShapeBuilder().let {
                        it.setShapeSolidColor(Color.parseColor("#E34D4D"))
                        it.setShapeCornersRadius(SizeUtils.dp2px(15f))
                        it.into(llBg)
                    }
                    tvLetter.setTextColor(Color.parseColor("#FFFFFF"))
                    tvText.setTextColor(Color.parseColor("#FFFFFF"))

                    ivY.isGone = true
                    ivF.isGone = false
                }
            }

        }.apply {

            // Taps are ignored until both listeners are set. Later taps are still accepted and
            // judged again, which changes the highlight and fires a listener again.
            setOnItemClickListener { adapter, view, position ->

                if (correctListener == null || mistakeListener == null) return@setOnItemClickListener

                val item = adapter.getItem(position)
                selectedName = item?.name
                selectedText = item?.text

                // Every row is rebound because both the newly selected row and the correct row
                // change appearance.
                adapter.notifyDataSetChanged()

                // Example: with correctAnswer B, a tap on the option named B calls correctListener
                // with that option's text, and any other name calls mistakeListener.
                if (selectedName == correctAnswer)
                    correctListener?.invoke(selectedText)
                else mistakeListener?.invoke(selectedText)
            }
        }

        // One adapter instance serves both orientations, so both lists share the selection state
        // and a single notify refreshes both.
        binding.layoutPortrait.recyclerView.adapter = mAdapter
        binding.layoutLand.recyclerView.adapter = mAdapter

    }

    /**
     * Requires initial to have run first; the answer is stored before the list is submitted, so
     * rows bind against the new answer.
     */
    fun setData(optionList: List<OptionListBean>, correctAnswer: String?) {
        this.correctAnswer = correctAnswer
        mAdapter.submitList(optionList)
    }

    /**
     * Passing null for either listener disables option taps entirely.
     */
    fun setListener(correctListener: ((String?) -> Unit)?, mistakeListener: ((String?) -> Unit)?) {
        this.correctListener = correctListener
        this.mistakeListener = mistakeListener
    }


}
