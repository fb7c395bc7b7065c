/*
 * A RecyclerView whose height is capped at a pixel maximum taken from the rv_maxHeight attribute
 * or from setMaxHeight. The cap is applied only in onMeasure, by replacing the height spec, so any
 * change to it needs a new layout pass to take effect.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * In pixels; 0 or less means no cap. The one-argument constructor leaves it at 0.
     */
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // 默认为 0，代表不限制高度
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_rv_maxHeight, 0);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 如果设置了有效的 maxHeight（大于0），则拦截测量
        if (maxHeight > 0) {
            // 强制使用指定的 maxHeight 作为最大可用高度
            // MeasureSpec.AT_MOST 表示：View 的尺寸不能超过此值
            int boundedHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            // The AT_MOST spec fully replaces the parent's spec, so the cap applies even when the
            // parent asks for an exact or unbounded height. For example, with maxHeight 600 and a
            // parent's exact 800, the view is measured against a 600px limit.
            super.onMeasure(widthSpec, boundedHeightSpec);
        } else {
            // 如果没有限制，走系统默认逻辑（Wrap Content 等）
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * 动态设置最大高度 (px)
     */
    public void setMaxHeight(int maxHeight) {
        // Passing 0 or less removes the cap on the next measure.
        this.maxHeight = maxHeight;
        requestLayout(); // 触发重新测量，非常重要！
    }
}
