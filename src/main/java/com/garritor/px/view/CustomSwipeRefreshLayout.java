/*
 * Lets a pull-to-refresh layout give way to sideways swipes. It records where the tracked finger
 * went down, and once a move covers more horizontal than vertical distance, it stops intercepting
 * for the rest of that gesture. isHorizontalScroll carries that decision between events and is
 * reset on down, up or cancel. activePointerId, lastX and lastY follow one finger, and
 * onSecondaryPointerUp hands them to another finger when that one lifts.
 */
package com.garritor.px.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * <p>
 *     解决包含水平滑动控件时，SwipeRefreshLayout 的滑动事件冲突
 * </p>
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * These hold the position at down, or after a finger handoff. Moves do not update them, so
     * distances are measured from that point.
     */
    public float lastX;
    public float lastY;
    public boolean isHorizontalScroll;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写onInterceptTouchEvent，
     * 判断是否是水平滑动事件 如果是 stop 下拉刷新
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Masking strips the pointer index bits, so secondary pointer events match
        // ACTION_POINTER_UP.
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                isHorizontalScroll = false; // 每次触摸事件开始时重置状态
                // Index 0 is the only pointer present on ACTION_DOWN.
                activePointerId = event.getPointerId(0); // 保存主要手指 ID
                break;
            case MotionEvent.ACTION_MOVE:
                // 主要手指无效
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) break;

                // findPointerIndex gives -1 when the tracked pointer is not in this event.
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    // 手指索引无效，主动不接受触摸事件，不触发下拉刷新
                    return false;
                }

                float currentX = event.getX(pointerIndex);
                float currentY = event.getY(pointerIndex);
                // A move of dx 30 and dy 10 counts as horizontal. Equal distances stay vertical
                // and go to the parent.
                float deltaX = currentX - lastX;
                float deltaY = currentY - lastY;

                // 如果水平滑动距离大于垂直滑动距离，标记为水平滑动
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isHorizontalScroll = true;
                    // Once set, the flag makes every later event in this gesture return false
                    // until up, cancel or a new down.
                    return false; // 主动不接受触摸事件，不触发下拉刷新
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 重置状态
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                isHorizontalScroll = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only the lift of the tracked finger changes the state; another finger lifting
                // leaves it alone.
                onSecondaryPointerUp(event);
                break;
        }

        // 如果不是水平滑动，再交给父类处理
        return !isHorizontalScroll && super.onInterceptTouchEvent(event);
    }

    /**
     * 处理手指抬起后的逻辑
     */
    public final void onSecondaryPointerUp(MotionEvent event) {
        // 获取抬起手指的索引和 ID
        final int pointerIndex = event.getActionIndex();
        // getActionIndex gives the index of the finger that lifted in this event.
        final int pointerId = event.getPointerId(pointerIndex);

        // 如果抬起的是主要手指，选择一个新的主要手指
        if (pointerId == activePointerId) {
            // 选择新的主要手指（选择另一根手指）
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // Takes the other of the first two pointers and continues measuring from its current
            // position.
            lastX = event.getX(newPointerIndex);
            lastY = event.getY(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }
}
