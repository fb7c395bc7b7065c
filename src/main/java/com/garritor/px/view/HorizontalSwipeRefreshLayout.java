/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it becomes mostly horizontal, so
 * horizontally scrolling children keep the touch instead of starting a refresh. The down point and
 * the dragging flag carry across calls for one gesture. They are reset on down, up and cancel.
 */
package com.garritor.px.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HorizontalSwipeRefreshLayout extends SwipeRefreshLayout {
    public float downX, downY;
    /**
     * The platform's minimum movement, in pixels, before a motion counts as a drag.
     */
    public int touchSlop;
    public boolean dragging;

    public HorizontalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    // Horizontal movement must exceed the slop and be more than twice the vertical
                    // movement. For example, with a slop of 8, dx 30 and dy 14 qualify, while dy
                    // 16 does not. Once set, the flag holds for the rest of the gesture.
                    if (dx > touchSlop && dx > dy * 2) {
                        dragging = true;
                    }
                }
                if (dragging) {
                    // Returning false skips super, so the refresh layout never intercepts the rest
                    // of this horizontal gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
