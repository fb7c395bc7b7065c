/*
 * Draws a horizontal progress bar in onDraw as up to three rounded rectangles in turn: a
 * background fill, an optional gradient stroke border, and a gradient fill whose length follows
 * progress over max. Colors, border width and progress come from XML attributes in initAttributes,
 * which every constructor calls. Setters change these values later, and most of them call
 * invalidate. Layout direction decides whether the gradients and the fill start from the left or
 * the right edge. All three steps share one RectF, so each step sets it before it draws.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.garritor.px.R;

/**
 * <p>
 * 自绘控件：
 * 1. 边框线条渐变（根据布局方向 LTR/RTL，确定开始绘制方向）
 * 2. 进度条渐变（进度条的结束颜色和边框线条结束颜色一样）
 * 3. 提供属性 startColor 用于 设置边框线条开始颜色
 * 4. 提供属性 endColor 用于 设置边框线条结束颜色
 * 5. 提供属性 borderWidth 用于 设置进度条边框的宽度
 * 6. 提供属性 progress 用于 设置当前进度
 * 7. 提供属性 backgroundColor 用于 设置整体的背景色
 * </p>
 */
public class CustomProgressBar extends View {

    public Paint borderPaint;      // 渐变边框画笔
    public Paint progressPaint;    // 渐变画笔
    public Paint backgroundPaint;  // 背景画笔
    /**
     * initAttributes sets this to 50dp in pixels, and no XML attribute changes it.
     */
    public float cornerRadius;     // 圆角角度
    /**
     * Held in pixels. setBorderWidthDp and the XML dimension both give pixel values.
     */
    public float borderWidth;      // 边框宽度（默认 0dp）
    /**
     * setMaxProgress keeps this at zero or above.
     */
    public int max = 100;           // 最大值
    public int progress = 0;        // 当前进度

    public int progressStartColor = Color.parseColor("#5E2CF0");   // 边框开始颜色
    public int progressEndColor = Color.parseColor("#5E2CF0");     // 边框结束颜色和进度条颜色一样
    public int backgroundColor = Color.WHITE;                      // 背景颜色（默认白色）

    /**
     * A scratch rectangle shared by the background, border and progress steps, which overwrite it
     * in turn.
     */
    public RectF rect;             // 画布

    public void setProgressColor(int color)
    {
        // Giving both gradient ends one color draws a flat fill and a flat border.
        progressStartColor = color;
        progressEndColor = color;
        invalidate(); // 触发重绘
    }

    // 进度条渐变
    public int startColorValue = progressStartColor, endColorValue = progressEndColor;
    public void setProgressColor(int startColor, int endColor)
    {
        // The drawing code reads progressStartColor and progressEndColor, which are also set
        // below.
        startColorValue = startColor;
        endColorValue = endColor;

        progressStartColor = startColor;
        progressEndColor = endColor;
        invalidate(); // 触发重绘
    }

    public CustomProgressBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * dp -> px
     */
    public final float dpToPx(float dp) {
        // At density 3, 8dp gives 24 px.
        return dp * getResources().getDisplayMetrics().density;
    }

    public final void drawBorder(Canvas canvas, int width, int height)
    {
        // A width of zero or less skips the border entirely. The default is 0dp, so no border is
        // drawn unless XML or setBorderWidthDp sets one.
        if (borderWidth <= 0) return;

        LinearGradient borderGradient;
        // In RTL the gradient runs from x = width to 0, which puts the start color on the right.
        if (View.LAYOUT_DIRECTION_RTL == getLayoutDirection()) { // 从右到左
            borderGradient = new LinearGradient(
                    width, 0,
                    0, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        } else { // 从左到右（默认）
            // 边框从左到右
            borderGradient = new LinearGradient(
                    0, 0,
                    width, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        }

        borderPaint.setShader(borderGradient);
        borderPaint.setStrokeWidth(borderWidth); // 边框宽度
        borderPaint.setStyle(Paint.Style.STROKE);

        // A stroke is centered on its path, so the rectangle is inset by half the width to keep
        // the stroke inside the view. A 4 px border gives a rectangle from 2 to width-2, and its
        // stroke covers 0 to width.
        rect.set(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
    }

    /**
     * 绘制进度条
     */
    public final void drawProgress(Canvas canvas, int width, int height)
    {
        // Zero progress draws nothing over the background and border.
        if (progress <= 0) return;

        // Example: width 600, progress 30, max 100 gives 180 px. The width minus both borders is
        // used, as the bar starts after the border.
        float progressWidth = (width - 2 * borderWidth) * ((float) progress / max);

        LinearGradient progressGradient;
        boolean isRtl = View.LAYOUT_DIRECTION_RTL == getLayoutDirection();
        if (isRtl) { // 从右到左
            progressGradient = new LinearGradient(width, 0,
                    0, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        } else { // 从左到右（默认）
            // The gradient spans the whole view width, not only the filled part, so a short bar
            // shows only the colors near its starting edge.
            progressGradient = new LinearGradient(0, 0,
                    width, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        }

        progressPaint.setShader(progressGradient);

        float left;
        float bottom = height - borderWidth;
        float right;

        if (isRtl) { // 从右到左
            // In RTL the bar grows leftward from the inner right edge. Width 600, border 4 and a
            // 180 px bar give left 416 and right 596.
            left = width - borderWidth - progressWidth;
            right = width - borderWidth;
        } else { // 从左到右（默认）
            left = borderWidth;
            right = borderWidth + progressWidth;
        }

        // The fill is inset by the border on top and bottom as well, so it sits inside the stroke.
        rect.set(left, borderWidth, right, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, progressPaint);
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(AttributeSet attrs) {
        // The paints are created here, before any drawing, so onDraw and the setters never see
        // them missing.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderWidth = dpToPx(0f); // 默认 0dp
        cornerRadius = dpToPx(50f);
        rect = new RectF();

        // 解析 XML 属性
        if (attrs != null) {
            // Each getter falls back to the field's current value, so missing attributes keep the
            // defaults above. The XML progress is read without the range check that setProgress
            // applies.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
            progress = typedArray.getInt(R.styleable.CustomProgressBar_cp_progress, 0);
            progressStartColor = typedArray.getColor(R.styleable.CustomProgressBar_cp_startColor, progressStartColor);           // 渐变色开始
            progressEndColor = typedArray.getColor(R.styleable.CustomProgressBar_cp_endColor, progressEndColor);                 // 渐变色结束
            borderWidth = typedArray.getDimension(R.styleable.CustomProgressBar_cp_borderWidth, dpToPx(0f));         // 渐变边框
            backgroundColor = typedArray.getColor(R.styleable.CustomProgressBar_cp_backgroundColor, backgroundColor); // 背景
            // Recycling must come after the last read from the array.
            typedArray.recycle();
        }

        // 初始化背景画笔
        backgroundPaint.setColor(backgroundColor);
    }

    public int getMax() { return max; }
    public int getProgress() { return progress; }

    public int getProgressEndColor() {
        return progressEndColor;
    }

    public int getProgressStartColor() {
        return progressStartColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制背景圆角矩形
        rect.set(0, 0, width, height);
        // The layers are drawn in order, background then border then progress, so each later layer
        // covers the earlier ones.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制边框渐变背景
        drawBorder(canvas, width, height);

        // 绘制进度条
        drawProgress(canvas, width, height);
    }

    @Override
    public void setBackgroundColor(int color)
    {
        // Overrides View.setBackgroundColor without calling super. The color only goes to
        // backgroundPaint, which draws the rounded background.
        backgroundColor = color;
        backgroundPaint.setColor(backgroundColor);
        invalidate(); // 触发重绘
    }

    public void setBorderWidthDp(float borderDpWidth)
    {
        // The value is converted to pixels here, so the drawing code uses pixels only.
        borderWidth = dpToPx(borderDpWidth);
        invalidate(); // 触发重绘
    }

    // 设置最大进度
    public void setMaxProgress(int max) {
        // A negative maximum becomes 0.
        this.max = max < 0 ? 0 : max; // 确保最大值不为负
    }

    // 设置当前进度
    public void setProgress(int progress) {
        // With max 100, -5 becomes 0 and 150 becomes 100.
        if (progress < 0) progress = 0; // 确保进度不为负
        this.progress = progress > max ? max : progress; // 确保进度不超过max
        invalidate(); // 触发重绘
    }
}
