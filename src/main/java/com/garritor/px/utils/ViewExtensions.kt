/*
 * Extension helpers for views. Text entry is made to wrap, drop line breaks and close the keyboard
 * on done, and a list can be checked for being scrolled to its bottom. A Lottie end callback fires
 * once. Timed ViewPager2 page moves run a ValueAnimator whose updates pass through
 * onFakeDragUpdate as fake drags, begun and ended by the animator's listener, and another helper
 * raises the pager's touch slop by reflection.
 */
package com.garritor.px.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.Ref

fun EditText.setupAutoWrapWithDoneAction(
    onDone: (() -> Unit)? = null
) {
    // Plain text keeps the done action on the keyboard, while maxLines caps the box at 5 lines.
    inputType = InputType.TYPE_CLASS_TEXT
    maxLines = 5
    imeOptions = EditorInfo.IME_ACTION_DONE
    // With horizontal scrolling off, long text wraps onto new lines up to the 5-line cap even
    // though the input type has no multi-line flag.
    setHorizontallyScrolling(false)

    // 直接移除 enter 换行符
    val removeEnterFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val filteredSource = source!!
            .takeIf { it.contains('\n') || it.contains('\r') }
            ?.toString()
            ?.replace("[\n\r]".toRegex(), "")
        filteredSource
    }
    filters = filters + removeEnterFilter

    // Handles both the keyboard's done action and a hardware Enter key; returning true consumes
    // the event.
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
            hideKeyboard()
            clearFocus()
            onDone?.invoke()
            true
        } else {
            false
        }
    }
}


fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}


/**
 * Example: with 10 items and last visible position 9, a last view bottom of 800 in a list 820 high
 * with 20 bottom padding gives 800 <= 800, so true; a partly hidden last item gives false.
 */
fun RecyclerView.isAtBottom(): Boolean {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return false
    val totalItemCount = layoutManager.itemCount
    if (totalItemCount == 0) return true

    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
    if (lastVisibleItem == RecyclerView.NO_POSITION) return true

    // 不是最后一个 item，肯定不在底部
    if (lastVisibleItem < totalItemCount - 1) return false

    // 找到最后一个 item 的 View
    val lastItemView = layoutManager.findViewByPosition(lastVisibleItem) ?: return false

    // 如果最后一个 item 的底部 <= RecyclerView 可显示区域底部（考虑 padding），说明滚到底部了
    return lastItemView.bottom <= height - paddingBottom
}

fun LottieAnimationView.doOnEnd(block: (Animator)->Unit) {
    // The listener removes itself before calling block, so block runs for the next end only, even
    // if the animation is replayed.
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            removeAnimatorListener(this)
            block(animation)
        }

    })
}

/** 动画更新时驱动ViewPager2 fakeDrag */
private fun onFakeDragUpdate(lastValue: Ref.IntRef, viewPager: ViewPager2, animation: ValueAnimator) {
    val currentValue = animation.animatedValue as Int
    // Only the change since the previous frame is dragged, because fakeDragBy takes a relative
    // offset: values 0, 120, 300 drag 120 then 180. The sign is flipped so a positive total moves
    // toward higher page indexes.
    val currentPxToDrag = (currentValue - lastValue.element).toFloat()
    if (viewPager.isFakeDragging) {
        viewPager.fakeDragBy(-currentPxToDrag)
    }
    lastValue.element = currentValue
}


/**
 * 修改ViewPager2的滑动灵敏度（降低误触）
 * @param touchSlopMultiplier 滑动阈值倍数，默认3（值越大，滑动越难触发）
 */
@SuppressLint("PrivateApi")
fun ViewPager2.reduceDragSensitivity(touchSlopMultiplier: Int = 3) {
    try {
        // 1. 反射获取ViewPager2内部的RecyclerView（ViewPager2基于RecyclerView实现）
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        // 2. 反射修改RecyclerView的mTouchSlop（滑动阈值）
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val originalTouchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, originalTouchSlop * touchSlopMultiplier)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * setCurrentItem 加入自定义平滑滑动时长
 */
fun ViewPager2.setCurrentItemWithDuration(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
) {
    if (item == currentItem) {
        return
    }
    if (isFakeDragging) {
        return
    }
    // One page size per page moved: going from page 0 to 2 on a 1080 px wide pager gives 2160, or
    // -2160 in a right-to-left horizontal layout.
    val pxToDrag: Int = (if (orientation == ViewPager2.ORIENTATION_VERTICAL) height else width) * (item - currentItem) * if (layoutDirection == View.LAYOUT_DIRECTION_RTL && orientation == ViewPager2.ORIENTATION_HORIZONTAL) -1 else 1
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    val previousValue = Ref.IntRef()
    animator.addUpdateListener { valueAnimator ->
        onFakeDragUpdate(previousValue, this, valueAnimator)
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        // An end callback also follows a cancel, so the isFakeDragging check stops endFakeDrag
        // from running twice.
        override fun onAnimationCancel(animation: Animator) {
            if (isFakeDragging) {
                endFakeDrag()
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            if (isFakeDragging) {
                endFakeDrag()
            }
        }

        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

fun View.shake() {
    // Offsets are in pixels and shrink toward the final 0, so the view settles back where it
    // started.
    val shakeAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
    shakeAnimator.duration = 500
    shakeAnimator.start()
}

fun ImageView.updateEnabled(enabled: Boolean) {
    isEnabled = enabled
    // 使用色值#BFBFBF
    val disableTintColor = Color.parseColor("#BFBFBF")
    ImageViewCompat.setImageTintList(this, if (enabled) null else ColorStateList.valueOf(disableTintColor))
}

fun View.visible() {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
    alpha = 0f

    animate().alpha(1f)
}
