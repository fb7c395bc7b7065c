/*
 * Shows the prompt before the student speaks, in a portrait copy and a landscape copy of one
 * layout, and keeps both copies in step. Callers choose the copy with initial, fill the pinyin
 * rows with setPinyin, set the record listener, then call startCountdown. A ten-second timer then
 * rewrites the auto-close tip each second and runs the finish callback when it expires. Hiding or
 * detaching the view cancels the timer and restores the tip.
 */
package com.garritor.px.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.AiTeachBean
import com.garritor.px.databinding.ItemChatPinyinBinding
import com.garritor.px.databinding.ViewStudentBeforeSpeekBinding

class StudentBeforeSpeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: ViewStudentBeforeSpeekBinding =
        ViewStudentBeforeSpeekBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Decides only which copy is visible; every setter still writes to both copies.
     */
    private var isLand = false
    /**
     * Counts 10 s in 1 s ticks. Each tick floors the remaining time, so 9998 ms shows "9".
     */
    private val countdownTimer = object : CountDownTimer(10 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding.layoutPortrait.tvCloseTip.text = String.format(
                context.getString(R.string.text_zdgb),
                (millisUntilFinished / 1000).toString()
            )
            binding.layoutLand.tvCloseTip.text = String.format(
                context.getString(R.string.text_zdgb),
                (millisUntilFinished / 1000).toString()
            )
        }

        // Runs the callback stored by startCountdown. If none was given, nothing happens.
        override fun onFinish() {
            countdownFinishListener?.invoke()
        }
    }
    /**
     * Shared by both pinyin lists, so item views made for one copy can be reused by the other.
     */
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()
    private var recordListener: (() -> Unit)? = null
    private var countdownFinishListener: (() -> Unit)? = null

    init {
        binding.layoutPortrait.ivRecord.setOnClickListener {
            recordListener?.invoke()
        }
        binding.layoutLand.ivRecord.setOnClickListener {
            recordListener?.invoke()
        }
        // Starts both tips at the full "10" before any countdown begins.
        binding.layoutPortrait.tvCloseTip.text = String.format(
            context.getString(R.string.text_zdgb),
            "10"
        )
        binding.layoutLand.tvCloseTip.text =
            String.format(context.getString(R.string.text_zdgb), "10")
    }


    /**
     * Shows exactly one copy and sets the other to GONE.
     */
    fun initial(_isLand: Boolean) {
        isLand = _isLand
        binding.layoutLand.root.visibility = if (isLand) View.VISIBLE else View.GONE
        binding.layoutPortrait.root.visibility = if (!isLand) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownTimer.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Cancel the countdown without restarting it here.
        if (visibility != View.VISIBLE) {
            countdownTimer.cancel()
            // The finish callback is kept, so a later startCountdown without a new callback reuses
            // the old one.
            reset()
        }
    }

    /**
     * Restores both tips to the full ten-second text; the timer itself is left untouched.
     */
    fun reset() {
        binding.layoutPortrait.tvCloseTip.text = context.getString(R.string.text_zdgb).let {
            String.format(
                it,
                "10"
            )
        }
        binding.layoutLand.tvCloseTip.text =
            String.format(context.getString(R.string.text_zdgb), "10")
    }

    /**
     * Each pair holds the pinyin first and the text second. Both copies get their own adapter over
     * the same list, and an empty list leaves both rows empty.
     */
    fun setPinyin(pinyinData: List<AiTeachBean.SegmentationListBean.QuestionBean.QSplitTextBean>) {
        val pairs = ArrayList<Pair<String, String>>()
        pinyinData.forEach {
            pairs.add(Pair(it.pinyin, it.text))
        }
        setupPinyinFlow(binding.layoutPortrait.flow, pairs)
        setupPinyinFlow(binding.layoutLand.flow, pairs)
    }

    fun setRecordClickListener(_recordListener: (() -> Unit)?) {
        recordListener = _recordListener
    }

    /**
     * While the timer runs, the next tick overwrites this text.
     */
    fun setText(autoCloseTip: String?) {
        binding.layoutPortrait.tvCloseTip.text = autoCloseTip
        binding.layoutLand.tvCloseTip.text = autoCloseTip
    }


    fun setTexts(hitStart: String?) {
        binding.layoutPortrait.tv1.text = hitStart
        binding.layoutLand.tv1.text = hitStart
    }

    /**
     * Stores the callback right after start(); onFinish comes only at least 10 s later on a later
     * callback, so it reads the new value.
     */
    fun startCountdown(_countdownFinishListener: (() -> Unit)?) {
        countdownTimer.start()
        countdownFinishListener = _countdownFinishListener
    }

    private fun setupPinyinFlow(
        recyclerView: RecyclerView,
        list: List<Pair<String, String>>
    ) {
        // Must be called before the adapter is set, so the list uses the shared pool from its
        // first layout.
        recyclerView.setRecycledViewPool(pinyinRecyclerPool)
        // No item animations, so swapping the adapter redraws rows at once.
        recyclerView.itemAnimator = null
        val layoutManager = FlexboxLayoutManager(recyclerView.context)
        layoutManager.flexWrap = FlexWrap.WRAP
        val layoutDirection: Int =
            recyclerView.getResources().getConfiguration().getLayoutDirection()
        // Right-to-left locales lay the rows out reversed and pack them to the end edge, so
        // reading order stays right to left.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutManager.flexDirection = FlexDirection.ROW_REVERSE
            layoutManager.justifyContent = JustifyContent.FLEX_END
        } else {
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
        }
        recyclerView.layoutManager = layoutManager
        // A new adapter is made on every call, replacing the old one rather than updating it.
        val pinyinAdapter = PinyinAdapter(list)
        recyclerView.adapter = pinyinAdapter
    }

    /**
     * Each item is a pinyin and text pair drawn as two stacked labels.
     */
    inner class PinyinAdapter(data: List<Pair<String, String>> = emptyList())
        : BaseQuickAdapter<Pair<String, String>, QuickViewHolder>(data) {

        var isShowPinyin = true

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_tag_pinyin, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Pair<String, String>?) {
            item?.let {
                // Binds to the item_tag_pinyin view by its tvPinyin and tvText ids.
                val binding = ItemChatPinyinBinding.bind(holder.itemView)
                // Forced visible on every bind, because recycled views may come from the pool
                // shared by both lists.
                binding.tvPinyin.visibility = View.VISIBLE
                binding.tvPinyin.text = it.first
                binding.tvText.text = it.second
            }
        }

    }
}
