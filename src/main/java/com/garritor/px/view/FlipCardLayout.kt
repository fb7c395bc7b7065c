/*
 * Turns this frame into a two-sided card that spins its own rotationY by 180° to swap between its
 * first child (front) and second child (back), shrinking to minScale at the midpoint.
 * onFinishInflate must have run first: until it stores the two faces, flip does nothing. While the
 * animation runs, the update listener swaps which face is visible and enabled once the angle
 * passes 90°. The animator's listener then restores scale and flips the logical side. Touches are
 * blocked while currentAnimator is set. A tap that lands on no clickable view in the visible face
 * starts a flip.
 */
package com.garritor.px.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat

import kotlin.jvm.JvmOverloads

class FlipCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface FlipListener {
        /**
         * showingFront is frontShowing after the flip; on cancel it is the unchanged value.
         */
        fun onFlipEnd(showingFront: Boolean)
        fun onFlipStart(toBack: Boolean)
    }

    private var flipListener: FlipListener? = null
    var flipDuration = 620L
    var minScale = 0.88f
    /**
     * The setter converts dp to pixels by screen density; 8000 at density 2 gives 16000. The
     * initializer bypasses the setter, so init applies the default.
     */
    var cameraDistanceDp = 8000f
        set(value) {
            field = value
            cameraDistance = value * resources.displayMetrics.density
        }

    private var frontView: View? = null
    private var backView: View? = null
    private var currentAnimator: Animator? = null
    /**
     * Set on each down event and read on tap-up; true means the tap belongs to a clickable child,
     * so no flip.
     */
    private var touchHit: Boolean = false
    /**
     * Tracks the face currently drawn and changes mid-animation. frontShowing is the logical side
     * and is toggled only when an animation ends normally.
     */
    private var backShowing = false
    /**
     * Scratch rect reused by every hitTestChild call, so hit tests allocate nothing.
     */
    private val hitRect = Rect()
    private var frontShowing = true

    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            touchHit = hitFace(e.x, e.y)
            // Returning true from onDown keeps the detector reporting the rest of the gesture,
            // including onSingleTapUp.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!touchHit) flip()
            return true
        }
    })

    init {
        isClickable = true
        isFocusable = true
        clipChildren = false
        clipToPadding = false
        cameraDistance = cameraDistanceDp * resources.displayMetrics.density
    }

    fun isFrontShowing(): Boolean = frontShowing

    fun setOnFlipListener(listener: FlipListener?) {
        flipListener = listener
    }

    private fun applyFaceState(showBack: Boolean) {
        backShowing = showBack
        frontView?.apply {
            alpha = if (showBack) 0f else 1f
            visibility = if (showBack) View.INVISIBLE else View.VISIBLE
            // The hidden face's whole subtree is disabled as well as made invisible and
            // transparent.
            setSubtreeEnabled(this, !showBack)
        }
        backView?.apply {
            alpha = if (showBack) 1f else 0f
            visibility = if (showBack) View.VISIBLE else View.INVISIBLE
            setSubtreeEnabled(this, showBack)
        }
    }

    private fun hitFace(x: Float, y: Float): Boolean {
        val activeFace = if (backShowing) backView else frontView
        if (activeFace == null) return false

        // 背面翻转了 180°，横坐标需要镜像。
        return hitTestChild(
            activeFace,
            (if (backShowing) width - x else x).toInt(),
            y.toInt(),
            0,
            0
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every event during a flip is consumed here, reaching neither the detector nor the
        // children.
        if (currentAnimator != null) return true
        // The detector sees each event before the children can consume it.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * x and y are in the parent's coordinates. Adding the parent's scroll maps them to the space
     * getHitRect uses. The result is true at the first clickable or long-clickable view under the
     * point. Any subtree that is not VISIBLE is skipped.
     */
    private fun hitTestChild(
        child: View,
        x: Int,
        y: Int,
        parentScrollX: Int,
        parentScrollY: Int
    ): Boolean {
        if (child.visibility != View.VISIBLE) return false

        child.getHitRect(hitRect)
        val localX = x + parentScrollX
        val localY = y + parentScrollY

        if (hitRect.contains(localX, localY).not()) return false

        // 命中 clickable view，表示点在按钮等交互区域上。
        if (child.isClickable || child.isLongClickable) return true

        // 递归检查子 view；局部坐标要加上父容器 scroll。
        if (child is ViewGroup) {
            // Checks children from last to first, so views drawn on top are tested first.
            for (index in child.childCount - 1 downTo 0) {
                if (
                    hitTestChild(
                        child.getChildAt(index),
                        localX - child.left,
                        localY - child.top,
                        child.scrollX,
                        child.scrollY
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun setSubtreeEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        (view as? ViewGroup)?.let { group ->
            for (index in 0 until group.childCount) {
                setSubtreeEnabled(group.getChildAt(index), enabled)
            }
        }
    }

    fun flip() {
        // No-op while a flip is running or before onFinishInflate has stored both faces.
        if (currentAnimator != null || frontView == null || backView == null) return

        val toBack = frontShowing
        val startRotation = if (frontShowing) 0f else 180f
        val endRotation = if (frontShowing) 180f else 0f

        // The scale dips at the halfway point; with minScale 0.88 the card is 88% size at 90°.
        val scaleKeyframes = arrayOf(
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, minScale),
            Keyframe.ofFloat(1f, 1f)
        )

        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.ROTATION_Y, startRotation, endRotation),
            PropertyValuesHolder.ofKeyframe(View.SCALE_X, *scaleKeyframes),
            PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *scaleKeyframes)
        ).apply {
            duration = flipDuration
            interpolator = AccelerateDecelerateInterpolator()

            // 旋转角度处于 90°~270° 之间时显示背面。
            addUpdateListener {
                // Normalizes to [0, 360), so -30 becomes 330 and 450 becomes 90.
                val rotation = ((this@FlipCardLayout.rotationY % 360) + 360) % 360
                val shouldShowBack = rotation > 90 && rotation < 270
                if (backShowing != shouldShowBack) {
                    applyFaceState(shouldShowBack)
                }
            }

            addListener(object : AnimatorListenerAdapter() {
                // Animator calls onAnimationEnd after onAnimationCancel; this flag stops the end
                // callback from toggling frontShowing a second time.
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    // From here until resetAfterFlip, the non-null currentAnimator blocks touches,
                    // flip, showBack and showFront.
                    currentAnimator = animation
                    setLayerType(LAYER_TYPE_HARDWARE, null)
                    flipListener?.onFlipStart(toBack)
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    resetAfterFlip()
                    flipListener?.onFlipEnd(frontShowing)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    resetAfterFlip()
                    frontShowing = !frontShowing
                    flipListener?.onFlipEnd(frontShowing)
                }

                private fun resetAfterFlip() {
                    // PropertyValuesHolder 的结果直接写到 View 属性，这里统一收尾。
                    this@FlipCardLayout.scaleX = 1f
                    this@FlipCardLayout.scaleY = 1f
                    setLayerType(LAYER_TYPE_NONE, null)
                    currentAnimator = null
                }
            })
            start()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        require(childCount == 2) { "FlipCardLayout 必须且只能有 2 个子 View" }
        frontView = getChildAt(0)
        // The pre-rotated back adds to the parent's 180° for a full turn, so it reads unmirrored
        // when shown.
        backView = getChildAt(1).apply { rotationY = 180f }
        applyFaceState(false)
    }

    fun reset() {
        // Cancelling runs onAnimationCancel, which resets scale and the layer and notifies the
        // listener before the state below is forced.
        currentAnimator?.cancel()
        currentAnimator = null
        frontShowing = true
        rotationY = 0f
        scaleX = 1f
        scaleY = 1f
        applyFaceState(false)
    }

    /**
     * 展示背面。
     *
     * @param animate 是否播放翻转动画。默认播放动画。
     *
     * 使用方式：
     * flipCardLayout.showBack()         // 播放翻转动画到背面
     * flipCardLayout.showBack(false)    // 不播放动画，直接瞬间显示背面
     */
    fun showBack(animate: Boolean = true) {
        // && binds tighter than ||, so this returns if the back is already fully shown or a flip
        // is running. The animated path flips from the current side.
        if (frontShowing.not() && backShowing || currentAnimator != null) return
        if (animate) flip()
        else {
            frontShowing = false
            // Sets the final angle directly with no animator, and no listener callbacks are made.
            rotationY = 180f
            applyFaceState(true)
        }
    }

    /**
     * 展示正面。
     *
     * @param animate 是否播放翻转动画。默认播放动画。
     *
     * 使用方式：
     * flipCardLayout.showFront()        // 播放翻转动画到正面
     * flipCardLayout.showFront(false)   // 不播放动画，直接瞬间显示正面
     */
    fun showFront(animate: Boolean = true) {
        // Mirror of showBack: returns if the front is already shown or a flip is running.
        if (frontShowing && backShowing.not() || currentAnimator != null) return
        if (animate) flip()
        else {
            frontShowing = true
            rotationY = 0f
            applyFaceState(false)
        }
    }
}
