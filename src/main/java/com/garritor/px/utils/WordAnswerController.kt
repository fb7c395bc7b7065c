/*
 * Coordinates a word-ordering exercise in which option tiles in a flexbox are moved into an
 * ordered answer line, either by tapping or by long-press dragging, and tapped back out again.
 * Each WordItem holds both of its views and the isSelected and isAnimating flags. Those flags gate
 * every move, so a word can only be placed when it is unselected and idle, and only returned when
 * it is idle. Placement inserts a hidden real view into the answer line at once, animates a copy
 * inside animationContainer, then reveals the real view with a bounce. When every word is in the
 * answer and none is animating, onAnswerCompleted receives the ordered data.
 */
package com.garritor.px.utils

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.flexbox.FlexboxLayout
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.view.AnswerLineLayout
import com.garritor.px.view.DuoButtonLayout
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * A controller to manage interactions between an "option" flexbox and an "answer" flexbox:
 * - Click: fly from option to answer
 * - Click on answer: return to option
 * - Long press: drag an option into the answer area at a chosen position
 */
class WordAnswerController(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val ui: Ui,
) {
    /**
     * Views the controller works on, plus the drop tolerance in dp and the haptic constant used
     * when a drag starts.
     */
    data class Ui(
        val answerContainer: AnswerLineLayout,
        val optionsContainer: FlexboxLayout,
        val animationContainer: FrameLayout,
        val dragTouchSlopDp: Float = 32f,
        val hapticFeedbackType: Int = HapticFeedbackConstants.LONG_PRESS
    )

    /**
     * LayoutConfig only forwards the three containers, so the slop and haptic fields keep their
     * defaults.
     */
    companion object {
        /** Builds the Ui; the name the grammar fragments use for it. */
        @Suppress("FunctionName")
        fun LayoutConfig(
            answerContainer: AnswerLineLayout,
            optionsContainer: FlexboxLayout,
            animationContainer: FrameLayout,
        ) = Ui(answerContainer, optionsContainer, animationContainer)
    }

    /**
     * Invoked from checkCompletion with the answer data in on-screen order.
     */
    var onAnswerCompleted: ((List<PinYinBean>) -> Unit)? = null

    /**
     * words holds every option in its original order, and answerList holds the selected subset in
     * answer-line order; placeInAnswer, returnToOption and syncAnswerList keep the two in step.
     */
    private val words = mutableListOf<WordItem>()
    private val answerList = mutableListOf<WordItem>()
    /**
     * Weak keys let option views discarded by renderOptions or clearAll be collected without
     * explicit removal.
     */
    private val touchPointMap = WeakHashMap<View, PointF>()

    /**
     * Pixels per dp, read once; dpToPx multiplies by it.
     */
    private val density = context.resources.displayMetrics.density
    /**
     * Non-null from a successful startDrag until ACTION_DRAG_ENDED or clearAll, and startDrag
     * refuses to begin while it is set.
     */
    private var dragState: DragPayload? = null

    /**
     * Travels as the drag's local state; lastIndexEstimate uses -1 as the "no estimate yet"
     * marker.
     */
    data class DragPayload(
        val wordItem: WordItem,
        val originView: View,
        var lastIndexEstimate: Int = -1
    )

    /**
     * Registered once here, so drops are accepted until release() detaches the listener.
     */
    init {
        // answer container reordering callback
        ui.answerContainer.onOrderChangedListener = { onAnswerOrderChanged() }
        // accept drops on the answer container
        ui.answerContainer.setOnDragListener(AnswerDragListener())
    }

    /**
     * Words whose data is null are skipped, so the list can be shorter than answerList.
     */
    fun getAnswer(): List<PinYinBean> = answerList.mapNotNull { it.data }

    /**
     * Renaming the JVM getter to answer() avoids a signature clash with the explicit getAnswer()
     * function.
     */
    @get:JvmName("answer")
    val answer: List<PinYinBean>
        get() = getAnswer()

    /**
     * Indices come from list position, so the first bean becomes item 0.
     */
    fun setWords(list: List<PinYinBean>) {
        clearAll()
        words += list.mapIndexed { idx, data -> WordItem(idx, data) }
        renderOptions()
    }

    /** 移除答案区的拖拽 listener */
    fun release() {
        // Only the drag listener is detached; the order-change callback and the tile click
        // listeners stay in place.
        ui.answerContainer.setOnDragListener(null)
    }

    /**
     * Rebuilds every option tile from words, and a selected word is drawn in the used style so it
     * keeps its slot in the grid.
     */
    fun renderOptions() {
        ui.optionsContainer.removeAllViews()
        words.forEach { word ->
            val view = createWordView(ui.optionsContainer, word.data, selected = word.isSelected)
            // The touch listener returns false, so click and long-click handling still run after
            // the point is recorded.
            view.setOnTouchListener { v, event -> recordTouchPoint(v, event) }
            view.setOnClickListener { v -> onOptionClick(word, v) }
            // Returning true from the long-click path consumes the gesture, so the ordinary click
            // does not also fire.
            view.setOnLongClickListener { v -> onOptionLongClick(word, view, clickedView = v) }
            word.optionView = view
            ui.optionsContainer.addView(view)
        }
    }

    // ====== Host helpers (封装 Activity/Fragment 需要的操作) ======
    fun clearAll() {
        // Drops all state, including any pending drag, and empties all three containers, floating
        // copies included.
        words.clear()
        answerList.clear()
        dragState = null
        ui.optionsContainer.removeAllViews()
        ui.answerContainer.removeAllViews()
        ui.animationContainer.removeAllViews()
    }

    /**
     * The option stays as a flat placeholder whose text is made fully transparent, so the grid
     * does not reflow; disabling it stops further clicks and long-presses.
     */
    fun applyUsedStyle(view: View) {
        val btn = view.findViewById<DuoButtonLayout>(R.id.duoBtnLayout)
        btn.flatMode = true
        btn.flatButtonColor = Color.parseColor("#E0D9EE")
        view.findViewById<TextView>(R.id.tvPinyin).setTextColor(Color.parseColor("#00000000"))
        view.findViewById<TextView>(R.id.tvWord).setTextColor(Color.parseColor("#00000000"))
        view.isEnabled = false
        view.alpha = 1f
    }

    /**
     * Reverses applyUsedStyle: it restores visible text colours and re-enables the tile.
     */
    fun applyNormalStyle(view: View) {
        val btn = view.findViewById<DuoButtonLayout>(R.id.duoBtnLayout)
        btn.flatMode = false
        view.findViewById<TextView>(R.id.tvPinyin).setTextColor(Color.parseColor("#888888"))
        view.findViewById<TextView>(R.id.tvWord).setTextColor(Color.parseColor("#111111"))
        view.isEnabled = true
        view.alpha = 1f
    }

    /**
     * Appends at the end of the answer line, because the insert index equals the current child
     * count.
     */
    private fun onOptionClick(word: WordItem, clickedView: View) {
        if (!word.isSelected) {
            ButtonSoundPlayer.click()
            placeInAnswer(
                word = word,
                insertIndex = ui.answerContainer.orderedChildCount(),
                mode = PlacementMode.FLY_FROM_OPTION
            )
        }
    }

    /**
     * The click sound plays even if returnToOption then ignores the tap because the word is
     * mid-animation.
     */
    private fun onAnswerTap(word: WordItem, clickedView: View) {
        ButtonSoundPlayer.click()
        returnToOption(word)
    }

    private fun onOptionLongClick(word: WordItem, anchorView: View, clickedView: View): Boolean {
        ButtonSoundPlayer.click()
        startDrag(word, anchorView)
        return true
    }

    /**
     * A second drag cannot start while one is running, nor for a word that is placed or moving.
     */
    fun startDrag(word: WordItem, view: View) {
        if (word.isSelected || word.isAnimating || dragState != null) return

        val state = DragPayload(word, view)

        // Without a recorded touch, the shadow is grabbed at the tile's centre.
        val touch = touchPointMap[view]
        val touchX = touch?.x ?: (view.width / 2f)
        val touchY = touch?.y ?: (view.height / 2f)
        val shadow = WordDragShadowBuilder(view, touchX = touchX, touchY = touchY)

        // The plain-text clip is what lets the drop listener's MIME check in ACTION_DRAG_STARTED
        // pass; a null bean gives empty text.
        val clipData = ClipData.newPlainText("word", word.data?.text.orEmpty())
        // Flags 0 keep the drag inside this app's window, and the payload comes back as
        // event.localState.
        val started = view.startDragAndDrop(clipData, shadow, state, 0)
        if (started) {
            this.dragState = state
            view.alpha = 0.35f
            // Provide haptic feedback for grabbing
            view.performHapticFeedback(ui.hapticFeedbackType)
        }
    }

    // Accepts option words dropped onto the answer area, inserting them at the estimated position.
    private inner class AnswerDragListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            // Ignores any drag whose local state is not a DragPayload from startDrag.
            val state = event.localState as? DragPayload ?: return false
            val word = state.wordItem

            return when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    val canStart = !word.isSelected && !word.isAnimating && event.clipDescription?.hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN
                    ) == true
                    return canStart
                }

                DragEvent.ACTION_DRAG_ENTERED -> {
                    v.isActivated = true
                    true
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    // Refreshed on every move while the pointer is over the container, so the drop
                    // can use the last hover position.
                    state.lastIndexEstimate = ui.answerContainer.estimateInsertionIndex(event.x, event.y)
                    true
                }

                DragEvent.ACTION_DROP -> {
                    v.isActivated = false
                    // Require the pointer to be within dragging tolerance near the answer container
                    val withinAnswerArea = ui.answerContainer.isPointInsideContent(
                        event.x,
                        event.y,
                        dpToPx(ui.dragTouchSlopDp)
                    )
                    // Returning false here makes event.result false in ACTION_DRAG_ENDED, which
                    // restores the option's normal style.
                    if (!withinAnswerArea) return false

                    // A drop without a prior location event, for example when lastIndexEstimate is
                    // still -1 after an exit, falls back to estimating at the drop point.
                    val insertAt = state.lastIndexEstimate
                        .takeIf { it >= 0 }
                        ?: ui.answerContainer.estimateInsertionIndex(event.x, event.y)

                    // The floating copy appears under the finger and then slides to the real slot.
                    val floating = createFloatingView(word, state.originView, event.x, event.y)
                    placeInAnswer(word, insertAt, PlacementMode.DROP_LANDING, floating)
                    true
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    v.isActivated = false
                    state.lastIndexEstimate = -1
                    true
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    v.isActivated = false
                    // The origin tile was dimmed to 0.35 when the drag started, so its full alpha
                    // is restored whatever the outcome.
                    state.originView.alpha = 1f
                    if (!event.result) {
                        // Drag canceled or dropped outside any droppable view: remain in options.
                        applyNormalStyle(state.originView)
                    }
                    dragState = null
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Draws the dragged tile at 110% size and keeps the grab point under the finger.
     */
    private class WordDragShadowBuilder(
        view: View,
        private val touchX: Float,
        private val touchY: Float,
    ) : View.DragShadowBuilder(view) {
        private val dragScale = 1.1f

        /**
         * For example, a 100x40 tile grabbed at (30,10) gives a 110x44 shadow with its touch point
         * at (33,11); the coercion keeps the point inside the shadow.
         */
        override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
            // A shadow builder without a view yields a 0x0 size.
            val baseWidth = view?.width ?: 0
            val baseHeight = view?.height ?: 0
            val scaledWidth = (baseWidth * dragScale).roundToInt()
            val scaledHeight = (baseHeight * dragScale).roundToInt()
            outShadowSize.set(scaledWidth, scaledHeight)
            val touchX = (this.touchX * dragScale).coerceIn(0f, scaledWidth.toFloat()).roundToInt()
            val touchY = (this.touchY * dragScale).coerceIn(0f, scaledHeight.toFloat()).roundToInt()
            outShadowTouchPoint.set(touchX, touchY)
        }

        override fun onDrawShadow(canvas: Canvas) {
            val baseWidth = view?.width ?: 0
            val baseHeight = view?.height ?: 0
            val scaledWidthPx = baseWidth * dragScale
            val scaledHeightPx = baseHeight * dragScale
            // Moving to the scaled centre, scaling, then moving back by half the base size grows
            // the drawing around its centre: base point (50,20) lands at (55,22).
            canvas.translate(scaledWidthPx / 2f, scaledHeightPx / 2f)
            canvas.scale(dragScale, dragScale)
            canvas.translate(-baseWidth / 2f, -baseHeight / 2f)
            super.onDrawShadow(canvas)
        }
    }

    private fun syncAnswerList() {
        // Rebuilds answerList from the container's visual order; any child view that belongs to no
        // answered word is left out.
        val ordered = ui.answerContainer.orderedChildren()
            .mapNotNull { v -> answerList.firstOrNull { it.answerView == v } }
        answerList.clear(); answerList += ordered
    }

    private fun checkCompletion() {
        // The isNotEmpty check stops an empty exercise from counting as complete, since 0 equals
        // 0.
        val all = answerList.size == words.size && words.isNotEmpty()
        val noAnim = words.none { it.isAnimating }
        if (all && noAnim) onAnswerCompleted?.invoke(getAnswer())
    }

    /**
     * The container is used only for layout params, because attachToRoot is false; callers add the
     * view themselves.
     */
    private fun createWordView(container: ViewGroup?, data: PinYinBean?, selected: Boolean = false): View {
        val view = inflater.inflate(R.layout.item_word, container, false)
        val py = view.findViewById<TextView>(R.id.tvPinyin)
        val wd = view.findViewById<TextView>(R.id.tvWord)
        val pinyin = data?.pinyin
        // Words without pinyin collapse that row with GONE instead of showing an empty line.
        if (!pinyin.isNullOrEmpty()) { py.visibility = View.VISIBLE; py.text = pinyin } else { py.visibility = View.GONE }
        wd.text = data?.text.orEmpty()
        if (selected) applyUsedStyle(view) else applyNormalStyle(view)
        return view
    }

    private fun createFloatingView(word: WordItem, fromView: View, rawX: Float, rawY: Float): View {
        val minW = dpToPx(56f).toInt()
        val minH = dpToPx(40f).toInt()
        // Unlaid-out sizes fall back to measured sizes and then to a 56x40dp minimum, which is
        // 112x80 px at density 2.
        val w = (if (fromView.width > 0) fromView.width else fromView.measuredWidth).coerceAtLeast(minW)
        val h = (if (fromView.height > 0) fromView.height else fromView.measuredHeight).coerceAtLeast(minH)

        val floating = createWordView(null, word.data)
        floating.layoutParams = FrameLayout.LayoutParams(w, h)
        floating.alpha = 0.95f
        floating.scaleX = 1.02f
        floating.scaleY = 1.02f

        val pos = toAnimationSpace(rawX, rawY)
        ui.animationContainer.addView(floating)
        // Centres the copy on the drop point after it is converted into animation-container
        // coordinates.
        floating.x = pos.first - w / 2f
        floating.y = pos.second - h / 2f
        return floating
    }

    // Common adapter: put a word into the answer area with different motion strategies.
    private fun placeInAnswer(word: WordItem, insertIndex: Int, mode: PlacementMode, floatingView: View? = null) {
        // Same gate as startDrag, so a word is never placed twice or placed mid-flight.
        if (word.isSelected || word.isAnimating) return
        val optionView = word.optionView ?: return
        word.isAnimating = true

        val realView = createWordView(ui.answerContainer, word.data)
        when (mode) {
            // INVISIBLE keeps the new view's slot in the layout, so its final position can be
            // measured while the animated copy stands in for it.
            PlacementMode.FLY_FROM_OPTION, PlacementMode.DROP_LANDING -> { realView.visibility = View.INVISIBLE; realView.alpha = 0f }
            else -> { realView.visibility = View.VISIBLE; realView.alpha = 1f }
        }
        realView.setOnClickListener { v -> onAnswerTap(word, v) }
        // insertIndex must lie between 0 and the current count, since the view and answerList are
        // both inserted at it to keep their orders aligned.
        ui.answerContainer.addView(realView, insertIndex)
        word.answerView = realView
        answerList.add(insertIndex, word)
        word.isSelected = true
        // The option is greyed out immediately, before the animation starts.
        applyUsedStyle(optionView)

        // Shared completion path for the three branches below.
        val finish = { onPlacementFinished(mode, realView, word) }
        when {
            floatingView != null -> {
                // Posted so the destination is read after the current event finishes, giving the
                // container a chance to lay out the inserted view.
                realView.post { slideIntoPlace(realView, floatingView, finish) }
            }
            mode == PlacementMode.FLY_FROM_OPTION -> {
                val flyView = createWordView(null, word.data)
                // The flying copy starts at the option's exact size and screen position.
                flyView.layoutParams = FrameLayout.LayoutParams(optionView.width, optionView.height)
                val startPos = relativeOffset(optionView, ui.animationContainer)
                ui.animationContainer.addView(flyView); flyView.x = startPos.first; flyView.y = startPos.second
                realView.post { flyIntoPlace(realView, flyView, finish) }
            }
            else -> finish()
        }
    }

    // Remove the word from the answer area and fly a copy back to its option slot.
    fun returnToOption(word: WordItem) {
        // Nothing happens unless the word has both an option view and a current answer view.
        if (word.isAnimating) return
        val optionView = word.optionView ?: return
        val currentAnswer = word.answerView ?: return
        word.isAnimating = true

        val flyView = createWordView(null, word.data)
        flyView.layoutParams = FrameLayout.LayoutParams(currentAnswer.width, currentAnswer.height)
        val startPos = relativeOffset(currentAnswer, ui.animationContainer)
        val dst = relativeOffset(optionView, ui.animationContainer)
        ui.animationContainer.addView(flyView)
        flyView.x = startPos.first; flyView.y = startPos.second

        // The answer view is removed before the flight starts, so the line closes the gap while
        // the copy flies back.
        ui.answerContainer.removeView(currentAnswer)
        word.answerView = null
        answerList.remove(word)
        word.isSelected = false

        // The option keeps its used look until onReturnSlideEnd, so the copy appears to land in an
        // empty slot.
        flyView.animate().x(dst.first).y(dst.second)
            .setDuration(280)
            .withEndAction { onReturnSlideEnd(flyView, optionView, word) }
            .start()
    }

    // ====== Small helpers (DRY) ======
    private fun onAnswerOrderChanged() {
        // Called by the answer layout after the user reorders tiles, so answerList follows the new
        // visual order.
        syncAnswerList()
    }

    private fun onPlacementFinished(mode: PlacementMode, realView: View, word: WordItem) {
        when (mode) {
            PlacementMode.FLY_FROM_OPTION, PlacementMode.DROP_LANDING -> {
                // Animated modes end with the bounce, and completion is checked only after it
                // finishes.
                pressBounce(realView) { finishPlacement(word) }
            }
            PlacementMode.NONE -> {
                // NONE resets any scale or alpha left over, then releases the word at once.
                realView.apply { visibility = View.VISIBLE; alpha = 1f; scaleX = 1f; scaleY = 1f }
                word.isAnimating = false; checkCompletion()
            }
        }
    }

    private fun finishPlacement(word: WordItem) {
        word.isAnimating = false
        checkCompletion()
    }

    private fun slideIntoPlace(realView: View, floatingView: View, onEnd: () -> Unit) {
        val dst = relativeOffset(realView, ui.animationContainer)
        // Cancel any in-flight animation before sliding.
        floatingView.animate().cancel()
        floatingView.animate().x(dst.first).y(dst.second)
            .setDuration(260)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction { onDropSlideEnd(floatingView, onEnd) }
            .start()
    }

    private fun onDropSlideEnd(floatingView: View, onEnd: () -> Unit) {
        // The floating copy is removed just before the real view is revealed in onEnd.
        ui.animationContainer.removeView(floatingView)
        onEnd()
    }

    private fun flyIntoPlace(realView: View, flyView: View, onEnd: () -> Unit) {
        val dst = relativeOffset(realView, ui.animationContainer)
        flyView.animate().x(dst.first).y(dst.second)
            .setDuration(280)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction { onFlySlideEnd(flyView, onEnd) }
            .start()
    }

    private fun onFlySlideEnd(flyView: View, onEnd: () -> Unit) {
        ui.animationContainer.removeView(flyView)
        onEnd()
    }

    // Dock bounce: make the view visible, scale up slightly, then pop back to normal size.
    fun pressBounce(realView: View, onEnd: () -> Unit) {
        // The full sequence is 0.92 to 1.04 over 140 ms, then back to 1.0 over 110 ms, about 250
        // ms in total.
        realView.visibility = View.VISIBLE
        realView.alpha = 1f
        realView.scaleX = 0.92f
        realView.scaleY = 0.92f

        // Cancel any in-flight animation and chain the pop-in after the squeeze.
        realView.animate().cancel()
        realView.animate()
            .scaleX(1.04f).scaleY(1.04f)
            .setDuration(140)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction { popIn(realView, onEnd) }
            .start()
    }

    private fun popIn(realView: View, onEnd: () -> Unit) {
        // The overshoot tension of 3 lets the settle to 1.0 briefly pass its target before
        // resting.
        realView.animate().cancel()
        realView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(110)
            .setInterpolator(OvershootInterpolator(3f))
            .withEndAction { invokeCallback(onEnd) }
            .start()
    }

    private fun invokeCallback(onEnd: () -> Unit) {
        onEnd()
    }

    /**
     * No completion check here, because the answer line has just lost a word.
     */
    private fun onReturnSlideEnd(flyView: View, optionView: View, word: WordItem) {
        ui.animationContainer.removeView(flyView)
        applyNormalStyle(optionView)
        word.isAnimating = false
    }

    // ====== Utilities ======
    private fun recordTouchPoint(target: View, event: MotionEvent): Boolean {
        // Tracks the latest press or move point in view-local coordinates, which startDrag uses as
        // the shadow's grab point.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> touchPointMap[target] = PointF(event.x, event.y)
        }
        return false
    }

    /**
     * For example, the default 32dp slop at density 3 is 96 px.
     */
    fun dpToPx(dp: Float): Float = dp * density

    /**
     * Screen-position difference: a child at (120,800) in a container at (0,100) gives (120,700).
     */
    fun relativeOffset(child: View, container: View): Pair<Float, Float> {
        val loc = IntArray(2)
        val parentLoc = IntArray(2)
        child.getLocationOnScreen(loc)
        container.getLocationOnScreen(parentLoc)
        return Pair((loc[0] - parentLoc[0]).toFloat(), (loc[1] - parentLoc[1]).toFloat())
    }

    /**
     * Drag coordinates are local to the answer container: with that container at screen (0,500),
     * the animation container at (0,100) and a drop at (40,30), the result is (40,430).
     */
    fun toAnimationSpace(rawX: Float, rawY: Float): Pair<Float, Float> {
        val loc = IntArray(2)
        val parentLoc = IntArray(2)
        ui.answerContainer.getLocationOnScreen(loc)
        ui.animationContainer.getLocationOnScreen(parentLoc)
        val x = loc[0] + rawX - parentLoc[0]
        val y = loc[1] + rawY - parentLoc[1]
        return Pair(x, y)
    }
}

/**
 * A second name for the same class; both refer to one type.
 */
typealias AnswerCoordinator = WordAnswerController
