/*
 * Places children in rows by count rather than by width: up to 14 children go 7 per row, and more
 * are split evenly into two rows. onMeasure measures the children and then sizes itself with
 * getMaxRowWidth and getTotalHeight. onLayout walks the same row grouping and centres each child
 * vertically within its row's height, running right to left under an RTL layout direction.
 * Measuring and layout both read the two spacing fields and getItemsPerRow, so they agree on rows
 * and gaps. scrollToChildEdge lets a parent HorizontalScrollView bring a child into view.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.garritor.px.R;

/**
 * 行流式布局：按行分组显示，强制换行
 */
public class RowFlowLayout extends ViewGroup {
    /**
     * Pixel gap between neighbouring visible children in a row, added only between items.
     * Assigning the field directly skips the requestLayout that setHorizontalSpacing makes.
     */
    public int horizontalSpacing = 0;
    /**
     * Pixel gap between rows; getTotalHeight counts it once for each row after the first.
     */
    public int verticalSpacing = 0;

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning margin params here and in the other overloads is what keeps every later cast
        // of a child's params to MarginLayoutParams valid.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converts params that arrive without margins so the MarginLayoutParams casts in measure
        // and layout still hold.
        return new ViewGroup.MarginLayoutParams(p);
    }

    public RowFlowLayout(Context context) {
        // This constructor reads no attributes, so both spacings stay 0 until a setter is called.
        super(context);
    }

    public RowFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RowFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 根据 childCount 判断每行可容纳的 item 数
     */
    private int getItemsPerRow() {
        // GONE children are counted too, so hidden items still take slots in the grouping.
        // Example: 15 children give ceil(7.5) = 8 per row (rows of 8 and 7), 10 children give 7
        // (rows of 7 and 3), and 30 give 15.
        int childCount = getChildCount();
        if (childCount > 14) {
            // 分两行，每行数量 = 总数 / 2（向上取整）
            return (int) Math.ceil(childCount / 2.0f);
        } else {
            // 默认最多一行 7 个，超过则多行
            return 7;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpecProto, int heightMeasureSpecProto) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpecProto);
        int mWidth = MeasureSpec.getSize(widthMeasureSpecProto);
        int heightMode = MeasureSpec.getMode(heightMeasureSpecProto);
        int mHeight = MeasureSpec.getSize(heightMeasureSpecProto);
        // Children must be measured first, because getMaxRowWidth and getTotalHeight read their
        // measured sizes.
        measureChildren(widthMeasureSpecProto,heightMeasureSpecProto);
        int finalWidth = mWidth;
        int finalHeight = mHeight;
        if (widthMode == MeasureSpec.EXACTLY){
            finalWidth = mWidth;
        }else{
            // Under AT_MOST or UNSPECIFIED the width comes from the widest row's content, capped
            // by the parent's size under AT_MOST. Rows never wrap to fit, so children beyond a
            // capped width are still laid out past it.
            int maxRowWidth = getMaxRowWidth();
            if (widthMode == MeasureSpec.AT_MOST){
                finalWidth = Math.min(maxRowWidth,mWidth);
            }else{
                finalWidth = maxRowWidth;
            }
        }

        if (heightMode == MeasureSpec.EXACTLY){
            finalHeight = mHeight;
        }else{
            // The height follows the same rule, using the summed row heights.
            int totalHeight = getTotalHeight();
            if (heightMode == MeasureSpec.AT_MOST){
                finalHeight = Math.min(totalHeight,mHeight);
            }else{
                finalHeight = totalHeight;
            }
        }
        setMeasuredDimension(finalWidth,finalHeight);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutDirection = getLayoutDirection();
        boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;

        int childCount = getChildCount();
        int itemsPerRow = getItemsPerRow();
        // Must use the same itemsPerRow as the measure helpers so rows match what was measured.
        // Example: 10 children at 7 per row give ceil(10/7) = 2 rows.
        int rows = (int) Math.ceil((double) childCount / itemsPerRow);
        int currentTop = getPaddingTop();

        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            int startIndex = rowIndex * itemsPerRow;
            int endIndex = Math.min(startIndex + itemsPerRow, childCount);

            // 计算当前行最大高度（包含 margin）
            int rowHeight = 0;
            // Row height is the tallest visible child including its vertical margins. A row of
            // only GONE children gets 0 but still adds verticalSpacing below it.
            for (int i = startIndex; i < endIndex; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                rowHeight = Math.max(rowHeight, childHeight);
            }

            if (isRtl) {
                // RTL 模式：从右向左布局
                int currentRight = getWidth() - getPaddingRight(); // 从行首（右端）开始
                for (int i = startIndex; i < endIndex; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == GONE) continue;
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    // 子 View 的右边界 = currentRight - marginStart
                    int childRight = currentRight - lp.getMarginStart();
                    int childLeft = childRight - childWidth;

                    // 垂直居中：top = 当前行顶部 + (行高度 - 自身高度 - marginTop - marginBottom) / 2
                    int childTop = currentTop + lp.topMargin
                            + (rowHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                    // Example: with rowHeight 60 and a 40px child with margins 5 and 5, top =
                    // currentTop + 5 + (60 - 40 - 10) / 2 = currentTop + 10. Integer division
                    // drops an odd leftover pixel.
                    int childBottom = childTop + childHeight;

                    // In RTL the start margin sits on the right. Example: cursor 300, marginStart
                    // 8, width 50, marginEnd 4 and spacing 10 give a child spanning 242..292, and
                    // the next cursor becomes 292 - 50 - 4 - 10 = 228.
                    child.layout(childLeft, childTop, childRight, childBottom);

                    // 更新下一个元素的右边界位置 = childRight - childWidth - marginEnd - horizontalSpacing
                    currentRight = childRight - childWidth - lp.getMarginEnd() - horizontalSpacing;
                }
            } else {
                // LTR 模式：从左向右布局
                int currentLeft = getPaddingLeft();
                for (int i = startIndex; i < endIndex; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == GONE) continue;
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    int childLeft = currentLeft + lp.getMarginStart();
                    int childRight = childLeft + childWidth;

                    // 垂直居中
                    int childTop = currentTop + lp.topMargin
                            + (rowHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                    int childBottom = childTop + childHeight;

                    child.layout(childLeft, childTop, childRight, childBottom);

                    // 更新下一个元素的左边界
                    currentLeft = childRight + lp.getMarginEnd() + horizontalSpacing;
                }
            }

            // 移动到下一行
            currentTop += rowHeight + verticalSpacing;
        }
    }

    /**
     * Sums each row's visible children with their horizontal margins, plus one spacing between
     * consecutive visible items, then adds start and end padding to the widest row. Example: three
     * visible 50px children with no margins and spacing 8 give 150 + 16 = 166 before padding.
     */
    public final int getMaxRowWidth() {
        int maxWidth = 0;
        int childCount = getChildCount();
        int itemsPerRow = getItemsPerRow();
        for (int rowStart = 0; rowStart < childCount; rowStart += itemsPerRow) {
            int currentRowWidth = 0;
            int visibleInRow = 0;
            int rowEnd = Math.min(rowStart + itemsPerRow, childCount);
            for (int i = rowStart; i < rowEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.getMarginStart() + lp.getMarginEnd();
                currentRowWidth += childWidth;
                if (visibleInRow++ > 0) currentRowWidth += horizontalSpacing; // 非行首元素加间距
            }
            maxWidth = Math.max(maxWidth, currentRowWidth);
        }
        return maxWidth + getPaddingStart() + getPaddingEnd();
    }

    /**
     * Starts from the vertical padding and adds each row's tallest child with margins, so n rows
     * get n - 1 gaps. With no children it returns only the padding.
     */
    public final int getTotalHeight() {
        int totalHeight = getPaddingTop() + getPaddingBottom();

        int childCount = getChildCount();
        int itemsPerRow = getItemsPerRow();

        int rows = (int) Math.ceil((double) childCount / itemsPerRow);

        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            int startIndex = rowIndex * itemsPerRow;
            int endIndex = Math.min(startIndex + itemsPerRow, childCount);

            int maxHeightInRow = 0;
            for (int i = startIndex; i < endIndex; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                maxHeightInRow = Math.max(maxHeightInRow, childHeight);
            }
            totalHeight += maxHeightInRow;
            if (rowIndex > 0) totalHeight += verticalSpacing;
        }
        return totalHeight;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Both spacings are read as pixel dimensions with a default of 0, and the TypedArray is
        // recycled afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RowFlowLayout);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.RowFlowLayout_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.RowFlowLayout_verticalSpacing, 0);
        a.recycle();
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, keeping
        // the margin casts valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    // getter/setter
    public int getHorizontalSpacing() { return horizontalSpacing; }
    public int getVerticalSpacing() { return verticalSpacing; }
    public void setHorizontalSpacing(int spacing) {
        // Only an actual change triggers requestLayout, since spacing affects both the measured
        // size and the child positions.
        if (horizontalSpacing != spacing) {
            horizontalSpacing = spacing;
            requestLayout();
        }
    }
    public void setVerticalSpacing(int spacing) {
        if (verticalSpacing != spacing) {
            verticalSpacing = spacing;
            requestLayout();
        }
    }

    public void scrollToChildEdge(View child) {
        // Acts only on this view's own children, and only when a HorizontalScrollView is the
        // direct parent; otherwise it returns without scrolling.
        if (child == null || child.getParent() != this) return;

        ViewGroup parent = (ViewGroup) getParent();
        if (!(parent instanceof HorizontalScrollView)) return;

        HorizontalScrollView scrollView = (HorizontalScrollView) parent;
        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int targetScrollX;
        if (isRtl) {// 从右往左流式布局
            // Aligns the child's right edge with the viewport's right edge. Example: child right
            // 500 and viewport width 360 give scrollX 140; negative results become 0.
            targetScrollX = child.getRight() - scrollView.getWidth();
            if (targetScrollX < 0) targetScrollX = 0;
        } else {// 从左往右流式布局
            // In LTR the child's left edge is brought to the viewport's left edge.
            targetScrollX = child.getLeft();
        }

        scrollView.smoothScrollTo(targetScrollX, 0);
    }
}
