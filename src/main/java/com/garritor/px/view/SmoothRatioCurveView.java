package com.garritor.px.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Plots ratios as evenly spaced points from left to right, with 0 at the bottom and 1 at the top,
 * joined by smooth cubic segments. startDrawAnimation reveals the line from its start.
 */
public class SmoothRatioCurveView extends View {

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path curvePath = new Path();

    // ratios are normalized in [0..1], length 0 or >= 2
    public float[] ratios = new float[0];

    // drawing progress for animation (0..1)
    public float drawProgress = 1f;

    // default stroke width in dp
    public float strokeWidth = 3f;
    // default color (blue)
    public int color = Color.BLUE;
    // whether to close path (optional)
    public boolean closed = false;

    // helper path and measure for animation
    public final Path animatedPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();

    // currently running draw animation, if any
    private ValueAnimator drawAnimator;

    public SmoothRatioCurveView(Context context) {
        this(context, null);
    }

    public SmoothRatioCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // apply initial stroke width
        setStrokeWidth(strokeWidth);
        setColor(color);
    }

    // ---------------- public API below ----------------

    /**
     * Set ratios from float array. If null/empty, produces two zero points [0,0].
     * Values are clamped to [0f..1f].
     */
    public void setRatios(@Nullable float[] rawRatios) {
        // Null or empty gives a flat line along the bottom. A single value gets a leading 0, so
        // [0.5] becomes [0, 0.5], rising from the bottom to the middle.
        if (rawRatios == null || rawRatios.length == 0) {
            ratios = new float[]{0f, 0f};
        } else if (rawRatios.length == 1) {
            ratios = new float[]{0f, clampRatio(rawRatios[0])};
        } else {
            ratios = new float[rawRatios.length];
            for (int i = 0; i < rawRatios.length; i++) {
                ratios[i] = clampRatio(rawRatios[i]);
            }
        }
        rebuildPath();
        invalidate();
    }

    /**
     * Clear ratios (empty). After calling, nothing will be drawn until new ratios are set.
     */
    public void clearRatios() {
        // With fewer than two points, rebuildPath leaves the path empty and onDraw draws nothing.
        ratios = new float[0];
        rebuildPath();
        invalidate();
    }

    /**
     * Get the raw ratios (normalized). Returned array is a copy.
     */
    @NonNull
    public float[] getRatios() {
        // Returns a copy, so callers cannot change the points without going through setRatios.
        return Arrays.copyOf(ratios, ratios.length);
    }

    /**
     * Get number of points currently held.
     */
    public int getPointCount() {
        return ratios.length;
    }

    /**
     * Set stroke width; the value is multiplied by the display density before use.
     */
    public void setStrokeWidth(float widthPx) {
        this.strokeWidth = widthPx; // keep raw value for potential reference
        strokePaint.setStrokeWidth(widthPx * getResources().getDisplayMetrics().density);
        // The path is rebuilt because its vertical inset depends on the stroke width.
        rebuildPath();
        invalidate();
    }

    /**
     * Set line color.
     */
    public void setColor(@ColorInt int colorInt) {
        this.color = colorInt;
        strokePaint.setColor(colorInt);
        invalidate();
    }

    /**
     * Set whether path is closed (connect last point to first).
     * If closed==true, a straight segment will be added — with possibly large segment if ratio differ.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
        rebuildPath();
        invalidate();
    }

    /**
     * Start draw animation duration ms. When finished drawProgress == 1.
     */
    public void startDrawAnimation(long durationMs) {
        if (drawAnimator != null) {
            drawAnimator.cancel();
        }
        // Starts from 0 so the first frame shows none of the line.
        drawProgress = 0f;
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        drawAnimator = anim;
        anim.setDuration(durationMs);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(this::updateDrawProgress);
        anim.start();
    }

    public final void updateDrawProgress(ValueAnimator valueAnimator) {
        drawProgress = (float) valueAnimator.getAnimatedValue();
        // Snaps to 1 near the end so onDraw takes the full-path branch.
        if (drawProgress > 0.999f) {
            drawProgress = 1f; // clamp
            invalidate();
        } else {
            invalidate();
        }
    }

    // ---------------- internal helpers ----------------

    public final float clampRatio(float v) {
        if (v < 0f) return 0f;
        if (v > 1f) return 1f;
        return v;
    }

    public final void rebuildPath() {
        curvePath.reset();
        if (ratios.length < 2) {
            return;
        }
        // Size is 0 before the first layout, and onSizeChanged calls this again.
        if (getWidth() == 0 || getHeight() == 0) {
            // will rebuild on onSizeChanged
            return;
        }

        float sw = strokePaint.getStrokeWidth();
        float half = sw / 2f;

        int n = ratios.length;

        // usable inner bounds (half stroke inset vertically so stroke isn't cut off)
        float left = getPaddingStart() ;
        float right = getWidth() - getPaddingEnd() ;
        float top = getPaddingTop() ;
        float bottom = getHeight() - getPaddingBottom() ;

        float w = right - left;
        // Height shrinks by a full stroke, so ratio 0 sits half a stroke above the bottom and
        // ratio 1 half a stroke below the top. Height 100, no padding and stroke 6 give h 94,
        // ratio 0 at y 97 and ratio 1 at y 3.
        float h = bottom - top-half*2;

        // compute initial point
        float startX = left;
        float startY = bottom-half - ratios[0] * h;
        curvePath.moveTo(startX, startY);

        // If only 2 points, use straight line
        if (n == 2) {

            // With two points, the line ends at the right edge.
            float x1 = left + (w / (float) (n - 1));
            float y1 = bottom-half - ratios[1] * h;
            curvePath.lineTo(x1, y1);
            if (closed) curvePath.close();
            return;
        }

        // build cubic segments with control points using horizontal offsets
        for (int i = 0; i < n - 1; i++) {
            // Points are evenly spaced, so five points over a w of 400 fall at 0, 100, 200, 300
            // and 400 from the left.
            float x0 = left + i * w / (float) (n - 1);
            float y0 = bottom-half  - ratios[i] * h;
            float x1 = left + (i + 1) * w / (float) (n - 1);
            float y1 = bottom-half - ratios[i + 1] * h;

            // Control points at one and two thirds of the span keep each end's y. The curve is
            // therefore flat at every point and never overshoots between two values.
            float c1x = x0 + (x1 - x0) / 3f;
            float c1y = y0;
            float c2x = x0 + 2f * (x1 - x0) / 3f;
            float c2y = y1;

            curvePath.cubicTo(c1x, c1y, c2x, c2y, x1, y1);
        }

        // close() adds a straight segment from the last point back to the first.
        if (closed) {
            curvePath.close();
        }
    }

    // ---------------- lifecycle ----------------

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // default size from the measure specs
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // getDefaultSize takes the spec size for both AT_MOST and EXACTLY, so wrap_content fills
        // the space offered.
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildPath();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ratios.length < 2) {
            return;
        }

        // When finished, the stored path is drawn directly without measuring.
        if (drawProgress >= 1f) {
            canvas.drawPath(curvePath, strokePaint);
            return;
        }

        // draw only partial path by sampling segment from 0..totalLength
        animatedPath.reset();
        // Reveals the line by length, so a 600px path at progress 0.25 draws its first 150px. The
        // path is one contour, so measuring the first contour covers all of it.
        pathMeasure.setPath(curvePath, false);
        float total = pathMeasure.getLength();
        float stop = total * drawProgress;
        pathMeasure.getSegment(0f, stop, animatedPath, true);
        canvas.drawPath(animatedPath, strokePaint);
    }
}
