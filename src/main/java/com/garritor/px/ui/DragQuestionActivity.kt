/*
 * Runs a drag-and-drop fill-in-the-blank exercise. The answer row in one FlexboxLayout alternates
 * fixed symbols with blank slots, and each slot is tied to a BlankItem through its view tag. The
 * option row holds one card per option text, and optionViews maps each text back to its card. A
 * long press on a card starts a drag that carries the text as clip data and the card as local
 * state. A blank accepts the drop only when it is empty and the text equals its correctAnswer; it
 * then stores the answer, hides the card and checks whether every blank is filled. Clicking a
 * filled blank empties it and shows the card again, so the BlankItem state and the visibility of
 * each card must change together.
 */
package com.garritor.px.ui

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.flexbox.FlexboxLayout
import com.garritor.px.R
import com.garritor.px.data.BlankItem

/**
 * 拖拽填空题 Activity
 *
 * 功能：
 * 1. 顶部填空区域（固定题目）
 * 2. 底部干扰项区（随机分布）
 * 3. 拖拽交互
 * 4. 点击交互
 * 5. 答案判定
 * 6. 动画效果（反馈、震动）
 */
class DragQuestionActivity : AppCompatActivity() {

    // UI 容器
    private lateinit var answerContainer: FlexboxLayout
    /**
     * Both containers are assigned in onCreate before anything adds views to them.
     */
    private lateinit var optionContainer: FlexboxLayout

    // 题目定义
    private val blanks = listOf(
        BlankItem("S"),      // 空1
        BlankItem("V1"),     // 空2
        BlankItem("O"),      // 空3
        BlankItem("得"),     // 空4
        BlankItem("Adj"),    // 空5
        BlankItem("V2")     // 空6
    )

    // 填空视图引用
    private val blankViews = ArrayList<View>()

    // 选项视图引用
    private val optionViews = LinkedHashMap<String, View>()

    // 选项内容
    private val options = listOf("S", "V1", "Adj", "得", "O", "V2")

    // 选项点击回调
    private var optionClickListener: ((String) -> Unit)? = null

    /**
     * The containers must be looked up before fillAnswerContainer and populateOptions run, because
     * both add child views to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_drag_question)

        // 初始化视图
        answerContainer = findViewById(R.id.answerContainer)
        optionContainer = findViewById(R.id.optionContainer)

        // 填空区域：填入符号、空位
        fillAnswerContainer()

        // 底部选项区：填入选项卡片
        populateOptions()

        // 设置点击反馈
        setOnOptionClickListener { optionText ->
            // 点击选项回调，可自定义行为
            android.widget.Toast.makeText(this, "点击了: $optionText", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 填充填空区域
     * 包含：符号、填空位
     */
    private fun fillAnswerContainer() {
        // 题目结构：S + V1 + O + 得 / Adj + ( V2 )
        val symbols = listOf("_", "+", "_", "+", "_", "+", "_", "/", "_", "+", "(", "_", ")")

        // Each "_" takes the next BlankItem in order; symbols holds six "_" and blanks holds six
        // items, so the row reads S + V1 + O + 得 / Adj + ( V2 ).
        var blankIndex = 0
        for (symbol in symbols) {
            val view = if (symbol == "_") {
                // 填空位
                createBlankView(blanks[blankIndex]).also {
                    answerContainer.addView(it)
                    blankViews.add(it)
                    blankIndex++
                }
            } else {
                // 预填符号
                createSymbolView(symbol).also {
                    answerContainer.addView(it)
                }
            }

        }
    }

    /**
     * 创建预填符号视图（+、(、)、/ 等）
     */
    private fun createSymbolView(symbol: String): TextView {
        return TextView(this).apply {
            text = symbol
            textSize = 20f
            setTextColor(Color.parseColor("#666666")) // 固定颜色
            gravity = Gravity.CENTER
            setPadding(dpToPx(8), 0, dpToPx(8), 0)
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4))
            }
        }
    }

    /**
     * 填充底部选项卡片
     */
    private fun populateOptions() {
        // optionViews is keyed by option text, so clearBlank can find a card from a stored answer;
        // the six texts are all different, so no entry overwrites another.
        options.forEachIndexed { index, text ->
            val view = createOptionView(text, index)
            optionContainer.addView(view)
            optionViews[text] = view
        }
    }

    /**
     * 创建填空视图
     */
    private fun createBlankView(blankItem: BlankItem): View {
        // The view is inflated with attachToRoot false; fillAnswerContainer adds it to
        // answerContainer itself.
        return layoutInflater.inflate(
            R.layout.item_blank,
            answerContainer,
            false
        ).apply {
            // The BlankItem is kept in the tag so the drag and click listeners read and change the
            // model of this exact slot.
            tag = blankItem

            // 设置拖拽监听
            setOnDragListener { v, event ->
                val blank = v.tag as BlankItem
                when (event.action) {
                    // Returning true here subscribes this slot to the rest of the drag, including
                    // DRAG_ENDED; with false it would get no more events for this drag.
                    DragEvent.ACTION_DRAG_STARTED -> {
                        true
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        // 进入可放置区域，高亮空着的填空位
                        if (blank.currentAnswer == null) {
                            v.findViewById<View>(R.id.blankLine)?.setBackgroundColor(
                                Color.parseColor("#2196F3") // 蓝色高亮
                            )
                        }
                        true
                    }
                    DragEvent.ACTION_DRAG_EXITED -> {
                        // 离开，恢复
                        v.findViewById<View>(R.id.blankLine)?.setBackgroundColor(
                            Color.parseColor("#CCCCCC")
                        )
                        true
                    }
                    DragEvent.ACTION_DROP -> {
                        // 检查是否已有答案
                        if (blank.currentAnswer != null) {
                            // Returning false marks the drop as failed, so event.result is false
                            // in DRAG_ENDED and the dragged card is restored.
                            return@setOnDragListener false
                        }

                        // 获取答案
                        val answer = event.clipData.getItemAt(0).text.toString()
                        val draggedView = event.localState as View

                        // 判定答案
                        if (answer == blank.correctAnswer) {
                            // ✅ 答案正确
                            blank.currentAnswer = answer
                            blank.isCorrect = true
                            
                            // 更新 UI：隐藏下划线，显示文字
                            val blankText = v.findViewById<TextView>(R.id.blankText)
                            blankText.text = answer
                            blankText.visibility = View.VISIBLE
                            blankText.setTextColor(Color.parseColor("#4CAF50")) // 绿色

                            // 隐藏下划线
                            v.findViewById<View>(R.id.blankLine)?.visibility = View.GONE

                            // 隐藏已放置的选项
                            draggedView.visibility = View.GONE

                            // 动画反馈
                            pulseView(v)
                            // The check runs after every correct drop, so the last correct drop
                            // triggers the completion feedback.
                            checkAllCorrect()
                            
                            true
                        } else {
                            // ❌ 答案错误
                            showWrongFeedback(v)
                            // A wrong answer leaves the slot empty, and the false result sends the
                            // card back through DRAG_ENDED.
                            false
                        }
                    }
                    // Every slot that returned true for DRAG_STARTED gets this event, so all six
                    // reset their line colour and each one runs the restore below for the same
                    // card.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        // 恢复高亮
                        v.findViewById<View>(R.id.blankLine)?.setBackgroundColor(
                            Color.parseColor("#CCCCCC")
                        )

                        // 拖拽结束：如果没有成功放置，恢复选项的原始状态
                        val draggedView = event.localState as? View
                        // event.result is false when no slot accepted the drop (dropped outside,
                        // wrong answer or occupied slot); the card then comes back from alpha 0.3
                        // and pops from scale 0.8 to 1 over 200 ms.
                        if (!event.result && draggedView != null) {
                            draggedView.visibility = View.VISIBLE
                            draggedView.alpha = 1f
                            draggedView.scaleX = 0.8f
                            draggedView.scaleY = 0.8f
                            draggedView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(200)
                                .start()
                        }
                        // DRAG_ENDED is always consumed, whatever the result.
                        true
                    }
                    else -> false
                }
            }

            // 点击事件：已填入答案的填空点击后还原显示下划线
            setOnClickListener { v ->
                val blank = v.tag as BlankItem
                // Clicking an empty slot does nothing.
                if (blank.currentAnswer != null) {
                    clearBlank(v, blank)
                }
            }
        }
    }

    /**
     * 设置选项点击监听
     */
    fun setOnOptionClickListener(listener: (String) -> Unit) {
        // The listener is called from the card click handler in createOptionView with the card's
        // text.
        this.optionClickListener = listener
    }

    /**
     * 还原填空位（重置答案）
     */
    private fun clearBlank(blankView: View, blankItem: BlankItem) {
        // Returns at once if the slot is already empty; otherwise the old text is kept to find its
        // card.
        val oldAnswer = blankItem.currentAnswer ?: return

        // 重置数据
        blankItem.currentAnswer = null
        blankItem.isCorrect = false

        // 更新填空 UI：隐藏文字，显示下划线
        blankView.findViewById<TextView>(R.id.blankText).visibility = View.INVISIBLE
        val blankLine = blankView.findViewById<View>(R.id.blankLine)
        blankLine?.visibility = View.VISIBLE

        // 恢复对应的选项卡片显示
        val optionView = optionViews[oldAnswer]
        optionView?.let { v ->
            v.visibility = View.VISIBLE
            // The card fades in from 0 to full alpha over 200 ms.
            v.alpha = 0f
            v.animate()
                .alpha(1f)
                .setDuration(200)
                .start()
        }

    }

    /**
     * 答案错误反馈：红色闪烁 + 震动
     */
    private fun showWrongFeedback(view: View) {
        val blankLine = view.findViewById<View>(R.id.blankLine)

        // 红色闪烁动画
        val animator = android.animation.ValueAnimator.ofArgb(
            Color.parseColor("#CCCCCC"),
            Color.parseColor("#F44336"),
            Color.parseColor("#CCCCCC")
        )
        // Over 500 ms the line goes from grey to red and back to grey, so it ends in its normal
        // colour.
        animator.duration = 500
        animator.addUpdateListener { anim ->
            blankLine?.setBackgroundColor(anim.animatedValue as Int)
        }
        animator.start()

        // 震动反馈
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The device vibrates once for 100 ms at its default amplitude.
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * 脉冲动画（答案正确时）
     */
    private fun pulseView(view: View) {
        // The slot grows to 110% over 150 ms and shrinks back over another 150 ms.
        view.animate()
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(150)
            .withEndAction {
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(150)
                    .start()
            }
            .start()
    }

    /**
     * 检查是否全部答对
     */
    private fun checkAllCorrect() {
        // clearBlank resets isCorrect, so emptying a slot and filling it again shows this feedback
        // again.
        val allCorrect = blanks.all { it.isCorrect }
        if (allCorrect) {
            android.widget.Toast.makeText(this, "🎉 太棒了！全部正确！", android.widget.Toast.LENGTH_SHORT).show()

            // 动画效果
            bounceAnswerContainer()
        }
    }

    /**
     * 答案容器弹跳动画
     */
    private fun bounceAnswerContainer() {
        // The whole answer row grows to 105% and returns over 600 ms in total.
        answerContainer.animate()
            .scaleX(1.05f)
            .scaleY(1.05f)
            .setDuration(300)
            .withEndAction {
                answerContainer.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .start()
            }
            .start()
    }

    // ==================== 工具方法 ====================

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    // ==================== 初始化方法 ====================

    /**
     * 创建选项视图
     */
    private fun createOptionView(text: String, index: Int): TextView {
        // The cast requires item_option's root view to be a TextView.
        return (layoutInflater.inflate(
            R.layout.item_option,
            optionContainer,
            false
        ) as TextView).apply {
            this.text = text

            // 随机化位置（模拟上下错落）
            val offset = (0..10).random() + (index % 3) * 15
            // The top margin staggers the cards: the random part is 0 to 10 dp and the index adds
            // 0, 15 or 30 dp, so for example index 4 gets 15 + random, which gives 15 to 25 dp,
            // and all cards fall between 0 and 40 dp.
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(offset)
            }
            layoutParams = params

            // 点击监听
            setOnClickListener { v ->
                if (v.visibility == View.VISIBLE) {
                    optionClickListener?.invoke(text)
                    // 点击反馈：缩放动画
                    v.animate()
                        .scaleX(0.9f)
                        .scaleY(0.9f)
                        .setDuration(100)
                        .withEndAction {
                            // After the press-down to 90%, the card scales back to full size, 100
                            // ms each way.
                            v.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(100)
                                .start()
                        }
                        .start()
                }
            }

            // 拖拽监听
            setOnLongClickListener { v ->
                if (v.visibility == View.VISIBLE) {
                    // Cards hidden after a correct drop cannot start a new drag.
                    startOptionDrag(v, text)
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }

    /**
     * 选项拖拽启动
     */
    private fun startOptionDrag(optionView: View, optionText: String) {
        // The label "option" is only a description; the slots read the text of item 0.
        val clipData = ClipData.newPlainText("option", optionText)
        val shadowBuilder = View.DragShadowBuilder(optionView)

        // Flag 0 keeps the drag inside this app's window; the card is dimmed to 0.3 afterwards,
        // then either hidden on a correct drop or restored in DRAG_ENDED.
        optionView.startDragAndDrop(clipData, shadowBuilder, optionView, 0)

        // 拖拽时淡化原选项
        optionView.alpha = 0.3f
    }
}
