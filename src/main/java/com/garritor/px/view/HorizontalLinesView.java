/*
 * Draws a number of evenly spaced, full-width horizontal lines, with the first at the top and the
 * last at the bottom. init creates the one stroke paint used for all drawing. The pixel stroke
 * width feeds both line placement in onDraw and the desired height in onMeasure. Changing the
 * count or the width therefore triggers both requestLayout and invalidate.
 */
package com.garritor.px.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalLinesView extends View {
    public Paint paint;
    /**
     * setLineCount accepts only values of 2 or more, which keeps the divisor lineCount - 1 in
     * onDraw positive.
     */
    public int lineCount = 5;
    /**
     * Stroke width in pixels, converted from dp; it is used for the paint, the line insets and the
     * measured height.
     */
    public float lineStrokeWidth;

    public HorizontalLinesView(Context context) {
        super(context);
        init();
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Strings that Color.parseColor rejects are ignored: the current color stays and no redraw
     * happens.
     */
    public void setLineColor(String colorHex) {
        try {
            paint.setColor(Color.parseColor(colorHex));
            invalidate();
        } catch (IllegalArgumentException e) {
        }
    }
    public HorizontalLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalLinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Multiplies by screen density; for example, 1dp at density 3 gives 3px.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public final void init() {
        lineStrokeWidth = dpToPx(1);
        paint = new Paint();
        paint.setColor(Color.parseColor("#F0F0F0"));
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    public int getLineCount() {
        return lineCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Lines are inset by half a stroke so the first and last lines lie fully inside the view
        // instead of being half clipped at the edges.
        float pathEffectHalf = lineStrokeWidth / 2f;
        float availableHeight = height - lineStrokeWidth;

        // With two lines, they are drawn directly at the top and bottom insets.
        if (lineCount == 2) {
            // 画第一条线：距离顶部 lineStrokeWidth/2
            canvas.drawLine(0, pathEffectHalf, width, pathEffectHalf, paint);
            // 画第二条线：距离底部 lineStrokeWidth/2
            canvas.drawLine(0, height - pathEffectHalf, width, height - pathEffectHalf, paint);
        } else {
            // 其他情况（n > 2）等间距分布
            float interval = availableHeight / (lineCount - 1); // 等间距
            // Lines start at half a stroke and step by the interval across the height minus one
            // stroke. For example, height 103px, stroke 3px and 5 lines give an interval of 25 and
            // y values of 1.5, 26.5, 51.5, 76.5 and 101.5.
            for (int i = 0; i < lineCount; i++) {
                float y = pathEffectHalf + i * interval;
                // 确保线条在可绘制范围内
                y = Math.max(pathEffectHalf, Math.min(y, height - pathEffectHalf));
                canvas.drawLine(0, y, width, y, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired height is 20dp per line plus two strokes; for example, 5 lines at density 2 with
        // a 2px stroke give 200 + 4 = 204px.
        int desiredHeight = (int) (lineCount * dpToPx(20) + lineStrokeWidth * 2); // 20dp
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY takes the parent's size, AT_MOST caps the desired height at the limit, and
        // UNSPECIFIED uses the desired height. The result is passed to super as an exact spec.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, desiredHeight);
        } else {
            height = desiredHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change adds half a stroke to whatever top and bottom padding is already set.
        setPadding(
                getPaddingStart(),
                (int) (getPaddingTop() + lineStrokeWidth / 2f),
                getPaddingEnd(),
                (int) (getPaddingBottom() + lineStrokeWidth / 2f)
        );
    }

    /**
     * Counts below 2 are ignored.
     */
    public void setLineCount(int count) {
        if (count >= 2) {
            this.lineCount = count;
            requestLayout();
            invalidate();
        }
    }

    /**
     * The argument is in dp, and values of zero or less are ignored. The desired height includes
     * two strokes, so layout is requested as well as a redraw.
     */
    public void setLineStrokeWidth(float dp) {
        if (dp > 0) {
            this.lineStrokeWidth = dpToPx(dp);
            paint.setStrokeWidth(lineStrokeWidth);
            requestLayout();
            invalidate();
        }
    }
}
