/*
 * Draws one horizontal dashed line through the vertical middle of the view, using a stroke paint
 * with a DashPathEffect built from the dash length and gap. initAttributes reads the thickness,
 * length, gap and color from XML, or uses defaults of 1dp, 2dp, 2dp and a fixed color. It builds
 * the paint once. Afterwards only the color can change, through the setDashColor variants, which
 * all end in the int version.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.garritor.px.R;

/**
 * <p>
 *     虚线控件
 * </p>
 */
public class DashedLineView extends View {
    public Paint dashPaint;

    /**
     * Used as the stroke width, so it sets the line's thickness.
     */
    public float dashHeight;  // 虚线高度
    public float dashLength;  // 虚线长度
    public float dashGap;     // 虚线间隙
    public int dashColor;     // 虚线颜色

    public DashedLineView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // 读取属性，未设置时使用默认值
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView);
            // Each attribute falls back to its own dp default when it is missing from the XML.
            dashHeight = a.getDimension(R.styleable.DashedLineView_dashHeight, dpToPx(1));
            dashLength = a.getDimension(R.styleable.DashedLineView_dashLength, dpToPx(2));
            dashGap = a.getDimension(R.styleable.DashedLineView_dashGap, dpToPx(2));
            dashColor = a.getColor(R.styleable.DashedLineView_dashColor, 0xFFD9D9D9);
            a.recycle();
        } else {
            dashHeight = dpToPx(1);
            dashLength = dpToPx(2);
            dashGap = dpToPx(2);
            dashColor = 0xFFD9D9D9;
        }

        // The paint is built after the values are read, because the stroke width and dash pattern
        // come from them.
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashHeight);
        dashPaint.setColor(dashColor);
        // The array alternates drawn and blank lengths, and phase 0 starts with a dash. At density
        // 2 the defaults give 4 px dashes with 4 px gaps.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制水平虚线
        float midY = getHeight() / 2f;
        // The stroke is centered on midY, so a 10 px tall view draws it at y 5 across the full
        // width.
        canvas.drawLine(0, midY, getWidth(), midY, dashPaint);
    }

    // 提供外部动态修改虚线颜色的方法
    public void setDashColor(@ColorInt int color) {
        // An unchanged color skips the paint update and the redraw.
        if (this.dashColor != color) {
            this.dashColor = color;
            dashPaint.setColor(color);
            invalidate(); // 触发重绘
        }
    }

    // 提供使用资源颜色的方法
    public void setDashColorRes(@ColorRes int colorRes) {
        // The resource is resolved with the view's context, so themed color resources follow that
        // context.
        setDashColor(ContextCompat.getColor(getContext(), colorRes));
    }

    // 提供使用十六进制颜色字符串的方法
    public void setDashColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setDashColor(Color.parseColor(colorString));
    }
}
