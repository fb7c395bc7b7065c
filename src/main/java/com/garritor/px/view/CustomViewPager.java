/*
 * A ViewPager whose swipe paging can be switched off. While canScroll is false, both touch hooks
 * return false without calling the superclass, so touches neither start nor continue a drag.
 */
package com.garritor.px.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <p>
 *     自定义 ViewPager，可禁止滑动切换
 * </p>
 */
public class CustomViewPager extends ViewPager {
    /**
     * True by default, so paging works until setCanScroll(false) is called.
     */
    public boolean canScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 1. 拦截不需要的滑动
        if(canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the events for the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 2. ViewPager 相关动作处理相关
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * 设置是否允许滚动切换
     */
    public void setCanScroll(boolean canScroll) {
        // The new value applies from the next touch event onward.
        this.canScroll = canScroll;
    }
}
