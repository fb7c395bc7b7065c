/*
 * Shows a speech-recording panel in two copies, one for portrait and one for landscape, and keeps
 * both copies in step. initSoundRecord ends any earlier session and starts a SpeechEvaluateManager
 * evaluation. It passes the evaluation's result, error and end-of-speech callbacks to the
 * SoundRecordListener, then starts the loading animations and a timer that counts up once a
 * second. initial(isLand) decides which copy is visible, and setPinyin and setTexts fill both
 * copies. destroy runs when the view is detached or stops being visible, and it ends the
 * evaluation, the animations and the timer, which share startTime, countdownJob and the drawable
 * fields.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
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
import com.garritor.px.databinding.ViewStudentSpeekingBinding
import com.garritor.px.utils.SpeechEvaluateManager
import com.garritor.px.utils.onClick

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import listener.SoundRecordListener

class StudentSpeekingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflating with attachToParent set to true adds the layout as a child of this FrameLayout, so
     * layoutPortrait and layoutLand both exist at all times.
     */
    private val binding = ViewStudentSpeekingBinding.inflate(LayoutInflater.from(context), this, true)

    private var soundRecordListener: SoundRecordListener? = null

    /**
     * Holds the running timer coroutine so that evaluateCancel or evaluateStop can cancel it; each
     * startCountdown replaces it.
     */
    private var countdownJob: Job? = null

    /**
     * Wall-clock milliseconds when the current evaluation began; updateCountdown subtracts it to
     * get the elapsed time.
     */
    private var startTime = 0L

    private var portraitLoadingDrawable: AnimationDrawable? = null
    private var landLoadingDrawable: AnimationDrawable? = null

    /**
     * One pool is shared by both pinyin lists, so item views can be reused between them; it is
     * public so it can be replaced from outside.
     */
    var pinyinRecyclerPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    init {
        binding.layoutPortrait.ivSend.onClick {
            soundRecordListener?.onSend()
        }
        binding.layoutLand.ivSend.onClick {
            soundRecordListener?.onSend()
        }

        // The close buttons pass an empty string, while the evaluation's error callback passes its
        // own value to the same onClose.
        binding.layoutPortrait.ivClose.onClick {
            soundRecordListener?.onClose("")
        }
        binding.layoutLand.ivClose.onClick {
            soundRecordListener?.onClose("")
        }
    }

    private var isLand = false

    fun destroy() {
        evaluateCancel()
    }

    /**
     * Differs from evaluateStop only in calling cancel instead of stop on the manager; the
     * drawables are null until startLoadingAnimation has run.
     */
    fun evaluateCancel() {
        SpeechEvaluateManager.getInstance(context).cancel()
        portraitLoadingDrawable?.stop()
        landLoadingDrawable?.stop()
        countdownJob?.cancel()
    }

    fun evaluateStop() {
        SpeechEvaluateManager.getInstance(context).stop()
        portraitLoadingDrawable?.stop()
        landLoadingDrawable?.stop()
        countdownJob?.cancel()
    }


    fun initSoundRecord(evaluate: String) {
        // Ends any previous session first; otherwise a second timer coroutine would also write the
        // timer text.
        destroy()
        SpeechEvaluateManager.getInstance(context).startEvaluating(evaluate,
            { result, filePath ->
                soundRecordListener?.onResultJson(result, evaluate, filePath)
            }, {
                soundRecordListener?.onClose(it)
            }, {
                soundRecordListener?.onEndOfSpeech()
            })
        // The timer starts from here, so a new session shows " 0:00" again.
        startTime = System.currentTimeMillis()
        startLoadingAnimation()
        startCountdown()
    }

    /**
     * Exactly one of the two copies is visible after this call.
     */
    fun initial(isLand: Boolean) {
        this.isLand = isLand
        binding.layoutLand.root.visibility = if (isLand) {
            VISIBLE
        } else {
            GONE
        }
        binding.layoutPortrait.root.visibility = if (isLand) {
            GONE
        } else {
            VISIBLE
        }
    }

    private fun setupPinyinRecycler(list: RecyclerView, data: List<Pair<String, String>>) {
        list.setRecycledViewPool(pinyinRecyclerPool)
        // 禁用RecyclerView的动画
        list.itemAnimator = null
        // Items wrap onto new lines; in right-to-left locales the row is reversed and packed
        // toward the end, so the first item appears on the right.
        val layoutManager = FlexboxLayoutManager(list.context).apply {
            flexWrap = FlexWrap.WRAP // 换行
            if (list.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // 设置为从右向左排列的方向
                flexDirection = FlexDirection.ROW_REVERSE
                // 设置主轴对齐方式为"从结束位置（右侧）开始"（.END对应从右向左的起点）
                justifyContent = JustifyContent.FLEX_END
            } else {
                // 设置为从左向右排列的方向
                flexDirection = FlexDirection.ROW
                // 设置主轴对齐方式为从起始位置（左侧）开始
                justifyContent = JustifyContent.FLEX_START
            }
        }
        list.layoutManager = layoutManager
        list.adapter = PinyinAdapter(data)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * Any change to INVISIBLE or GONE, on this view or on an ancestor passed as changedView, ends
     * the session.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE){
            destroy()
        }
    }

    /**
     * 启动正计时器：每秒更新一次
     */
    private fun startCountdown() {
        // 在主线程启动协程（UI更新需要在主线程）
        countdownJob = MainScope().launch {
            // MainScope runs on the main thread; after cancellation, delay throws, which ends the
            // loop.
            while (isActive) { // 条件是协程未被取消
                updateCountdown() // 更新UI
                delay(1000) // 延迟1秒
            }
        }
    }

    private fun startLoadingAnimation() {
        // The ImageView's drawable must be an AnimationDrawable or null; with no drawable the
        // animation is simply skipped.
        portraitLoadingDrawable = binding.layoutPortrait.ivLoading.drawable as AnimationDrawable?
        portraitLoadingDrawable?.start()
        landLoadingDrawable = binding.layoutLand.ivLoading.drawable as AnimationDrawable?
        landLoadingDrawable?.start()
    }

    /**
     * 格式化时间：毫秒 → mm:ss
     */
    private fun formatTime(resultTime: Long): String {
        // Example: 125400 ms gives 125 s, so 2 minutes and 5 seconds, shown as " 2:05" because %2d
        // pads the minutes with a space.
        val seconds = resultTime / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format(
            "%2d:%02d",
            minutes,
            remainingSeconds
        )
    }

    /**
     * 更新计时器文本
     */
    private fun updateCountdown() {
        // 计算持续时间：当前时间 - 开始时间
        val duration = System.currentTimeMillis() - startTime
        // 格式化并设置文本
        binding.layoutPortrait.tvCountdown.text = formatTime(duration)
        binding.layoutLand.tvCountdown.text = formatTime(duration)
    }

    fun setOnSoundRecordListener(listener: SoundRecordListener) {
        this.soundRecordListener = listener
    }

    /**
     * A null list hides both flows, while an empty list shows them with no items; each pair holds
     * the pinyin first and the text second.
     */
    fun setPinyin(pinyinData: List<AiTeachBean.SegmentationListBean.QuestionBean.QSplitTextBean>?) {
        if (pinyinData != null) {
            binding.layoutPortrait.flow.visibility = VISIBLE
            binding.layoutLand.flow.visibility = VISIBLE
            val list = mutableListOf<Pair<String, String>>()
            pinyinData.forEach {
                list.add(Pair(it.pinyin, it.text))
            }
            setupPinyinRecycler(binding.layoutPortrait.flow, list)
            setupPinyinRecycler(binding.layoutLand.flow, list)
        } else {
            binding.layoutPortrait.flow.visibility = GONE
            binding.layoutLand.flow.visibility = GONE
        }
    }

    fun setTexts(sendTip: String?) {
        binding.layoutPortrait.tvDesc.text = sendTip
        binding.layoutLand.tvDesc.text = sendTip
    }

    /**
     * As an inner class, the adapter keeps a reference to the enclosing view.
     */
    inner class PinyinAdapter(list: List<Pair<String, String>> = emptyList()) :
        BaseQuickAdapter<Pair<String, String>, QuickViewHolder>(list) {
        var isShowPinyin = true

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_tag_pinyin, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: Pair<String, String>?
        ) {
            bindPinyin(holder, position, item)
        }

        private fun bindPinyin(
            holder: QuickViewHolder, position: Int, item: Pair<String, String>?
        ) {
            // A null item leaves whatever a recycled view last showed.
            if (item == null) return
            val binding = ItemChatPinyinBinding.bind(holder.itemView)
            binding.tvPinyin.visibility = View.VISIBLE
            // first holds the pinyin and second the text, in the order setPinyin built them.
            binding.tvPinyin.text = item.first
            binding.tvText.text = item.second
        }
    }
}
