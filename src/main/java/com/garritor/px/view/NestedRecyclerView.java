/*
 * A RecyclerView that decides, once per gesture, whether it or its parent scrolls, based on the
 * axis the finger first moves further along. dispatchTouchEvent runs before the view's own touch
 * handling and sets requestDisallowInterceptTouchEvent on the parent. The down point and the lock
 * flag persist across the events of one gesture.
 */
package com.garritor.px.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * - 手指方向判断为「水平」→ 父容器接管，RecyclerView 不滚动
 * - 手指方向判断为「垂直」→ RecyclerView 滚动，父容器不接管
 */
public class NestedRecyclerView extends RecyclerView {

    /**
     * Down position in view coordinates; each move is compared against it.
     */
    public float downX;
    public float downY;

    /** 是否已经判定方向锁定 */
    public boolean directionLocked;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // 初始：阻止父拦截，RecyclerView 内部正常处理
                getParent().requestDisallowInterceptTouchEvent(true);
                directionLocked = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);

                if (!directionLocked) {
                    // The first move with unequal offsets decides the direction, with no slop
                    // threshold, so a one-pixel difference is enough. Equal offsets, such as dx 0
                    // and dy 0, leave the gesture unlocked for the next move. The choice is not
                    // revisited until up or cancel.
                    if (dy > dx) {
                        // 垂直滚动意图 → 我滚
                        getParent().requestDisallowInterceptTouchEvent(true);
                        directionLocked = true;
                    } else if (dx > dy) {
                        // 水平滑动意图 → 父接管
                        getParent().requestDisallowInterceptTouchEvent(false);
                        directionLocked = true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬手或取消 → 恢复默认
                directionLocked = false;
                // Reset on up and cancel so the parent starts the next gesture able to intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // Every event still reaches super, so only the parent's interception changes, never the
        // RecyclerView's own handling.
        return super.dispatchTouchEvent(ev);
    }
}
