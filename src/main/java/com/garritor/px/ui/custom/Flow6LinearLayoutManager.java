/*
 * Lays out adapter items in rows of at most six, placing each row's children left to right from
 * the start padding at their measured widths and starting the next row below the tallest child of
 * the row above. Each layout pass scraps every attached view and then adds every item from
 * position 0 upward, so a child's index always equals its adapter position. Both scroll directions
 * are reported as available.
 */
package com.garritor.px.ui.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局实现，一行最多6个item
 */
public class Flow6LinearLayoutManager extends LinearLayoutManager {
    
    /**
     * Vertical orientation, not reversed, is passed to the base manager.
     */
    public Flow6LinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override 
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter the old views are still scrapped, so nothing stale stays on
        // screen.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        // 分离并回收所有已附加的视图
        detachAndScrapAttachedViews(recycler);

        final int visibleWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        final int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Running top edge of the current row, starting below the top padding.
        int offsetY = getPaddingTop();
        
        // 计算总行数
        int totalLines = (int) Math.ceil(getItemCount() / (double)6);
        
        // Rows are filled in order, for example 13 items give ceil(13/6) = 3 rows holding
        // positions 0–5, 6–11 and 12.
        for (int line = 0; line < totalLines; line++) {
            int startPos = line * 6;
            int endPos = Math.min(startPos + 6, getItemCount());
            
            // 计算这一行的最大高度
            int lineHeight = 0;
            
            // 第一次遍历：添加视图并测量
            for (int i = startPos; i < endPos; i++) {
                View view = recycler.getViewForPosition(i);
                addView(view);

                // Zero extra used space is passed, so each child is measured on its own, with its
                // decorations and margins included in the decorated size.
                measureChildWithMargins(view, 0, 0);
                int childWidth = getDecoratedMeasuredWidth(view);
                int childHeight = getDecoratedMeasuredHeight(view);
                lineHeight = Math.max(lineHeight, childHeight);
            }
            
            // 第二次遍历：布局
            int offsetX = getPaddingStart();
            for (int i = startPos; i < endPos; i++) {
                // getChildAt(i) uses the adapter position as the child index, which holds only
                // because every view was added in position order since the scrap above.
                View view = getChildAt(i);
                int childWidth = getDecoratedMeasuredWidth(view);
                int childHeight = getDecoratedMeasuredHeight(view);

                layoutDecorated(view, offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);

                offsetX += childWidth;
            }
            
            // The next row starts at this row's tallest child, so shorter children leave space
            // below them.
            offsetY += lineHeight;
        }
    }
}
