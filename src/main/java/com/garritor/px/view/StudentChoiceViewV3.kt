/*
 * Shows a multiple-choice question as a list of options and colours the rows after a tap. setData
 * supplies the options and the name of the correct option, and setListener supplies the two
 * callbacks. A tap stores the chosen name and text, asks for every row to be rebound so the
 * colours follow the new choice, and then reports through onCorrect or onMistake. reset clears the
 * choice and the answer. setData leaves selectedName as it is, so calling reset before loading a
 * new question keeps an old choice from colouring the new rows.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.databinding.ViewStudentChoiceV3Binding
import com.garritor.px.utils.ClickThrottle
import shape.ShapeBuilder

class StudentChoiceViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : FrameLayout(context, attrs), DefaultLifecycleObserver {
    val binding: ViewStudentChoiceV3Binding =
        ViewStudentChoiceV3Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both callbacks must be non-null for a tap to do anything; see onItemClicked.
     */
    var onCorrect: ((text: String?) -> Unit)? = null
    var onMistake: ((text: String?) -> Unit)? = null
    private lateinit var mAdapter: BaseQuickAdapter<AiCustomTeachBean.QuestionBean.OptionListBean, *>
    /**
     * An empty or null name means nothing is chosen yet, which keeps every row white when it is
     * bound.
     */
    var selectedName: String? = ""
    var selectedText: String? = ""
    /**
     * Compared with each option's name, not its text.
     */
    var correctAnswer: String? = ""

    /**
     * Builds the adapter during construction, so the lateinit mAdapter is ready before setData or
     * reset use it.
     */
    init {
        setupAdapter()
    }

    private fun setupAdapter() {
        mAdapter = object :
            BaseQuickAdapter<AiCustomTeachBean.QuestionBean.OptionListBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_choice_v3, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AiCustomTeachBean.QuestionBean.OptionListBean?
            ) {
                val tvText = holder.getView<TextView>(R.id.tvText)
                val llBg = holder.getView<ConstraintLayout>(R.id.llBg)
                tvText.text = item?.text

                // Every bind paints white first, because a recycled holder would otherwise keep
                // the colour of the row it showed before.
                val shape = ShapeBuilder().apply {
                    setShapeSolidColor(Color.parseColor("#ffffff"))
                    setShapeCornersRadius(SizeUtils.dp2px(5F))
                }
                shape.into(llBg)
                //如果所选的答案不为空
                if (!selectedName.isNullOrEmpty()) {

                    // Example: with options A, B and C, correctAnswer B and selectedName C, B
                    // turns #DEDEFF, C turns #FFD6D6 and A stays white. Picking B colours only B,
                    // because the second check excludes the correct option.
                    if (item?.name == correctAnswer) {
                        val shape = ShapeBuilder().apply {
                            setShapeSolidColor(Color.parseColor("#DEDEFF"))
                            setShapeCornersRadius(SizeUtils.dp2px(5F))
                        }
                        shape.into(llBg)
                    }
                    if (item?.name == selectedName && item?.name != correctAnswer) {
                        val shape = ShapeBuilder().apply {
                            setShapeSolidColor(Color.parseColor("#FFD6D6"))
                            setShapeCornersRadius(SizeUtils.dp2px(5F))
                        }
                        shape.into(llBg)

                    }
                }
            }

        }
        mAdapter.setOnItemClickListener(::onItemClicked)
        binding.recyclerView.adapter = mAdapter
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        
        if (!ClickThrottle.isValidClick()) {
            return
        }

        // If either callback is missing, the tap is dropped before any choice is stored.
        if (onCorrect == null || onMistake == null) return
        val item = adapter.getItem(i) as AiCustomTeachBean.QuestionBean.OptionListBean?
        this.selectedName = item?.name
        this.selectedText = item?.text
        // Rebinds all rows, since one new choice can change the colour of the correct row, the old
        // choice and the new one.
        adapter.notifyDataSetChanged()

        // Only names are compared, and the text is passed on unchanged. A null name here matches a
        // null correctAnswer.
        if (this.selectedName == correctAnswer) {
            onCorrect?.invoke(this.selectedText)
        } else {
            onMistake?.invoke(this.selectedText)
        }
    }

    /**
     * selectedText keeps its old value; only the name drives the colours.
     */
    fun reset() {
        this.selectedName = ""
        this.correctAnswer = ""
        mAdapter.notifyDataSetChanged()
    }

    fun setListener(correct: ((text: String?) -> Unit)?, mistake: ((text: String?) -> Unit)?) {
        this.onCorrect = correct
        this.onMistake = mistake
    }

    fun setData(
        optionList: List<AiCustomTeachBean.QuestionBean.OptionListBean>,
        correctAnswer: String?
    ) {

        this.correctAnswer = correctAnswer
        // The answer is set before the list is submitted, so rows bound from the new list are
        // compared with it.
        mAdapter.submitList(optionList)

    }

}
