/*
 * Draws text filled with a horizontal two-color linear gradient, with the colors read from XML
 * attributes or set through setGradientColors. onDraw builds the gradient shader from the current
 * width and caches it. A size change or a color change clears the cache, so the next draw rebuilds
 * it. setTypeface fakes italics by skewing the paint, and onMeasure widens the view by that skew
 * so the slanted glyphs have room.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garritor.px.R;

public class GradientTextView extends AppCompatTextView {
    /**
     * Default colors, kept when no attribute or setter supplies one; loadAttributes uses them as
     * its fallback values.
     */
    public int startColor = 0xFF006AD4;
    public int endColor = 0xFF4FA4FF;
    /**
     * Cached shader; null means onDraw must rebuild it on the next draw that has a positive width.
     */
    public LinearGradient gradient;

    public GradientTextView(Context context) {
        super(context);
        loadAttributes(null);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * With null attrs, as passed by the one-argument constructor, the default colors stay as they
     * are.
     */
    public final void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GradientTextView);
            startColor = ta.getColor(R.styleable.GradientTextView_startColor, startColor);
            endColor = ta.getColor(R.styleable.GradientTextView_endColor, endColor);
            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The gradient needs the view's width, which is 0 before layout, so it is built on the
        // first draw with a positive width and then reused until the size changes.
        if (gradient == null && getWidth() > 0) {
            // The gradient runs along x from 0 to the width at y 0, so the color changes only
            // horizontally; CLAMP holds the end colors outside that range.
            gradient = new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
        }
        if (gradient != null) {
            // The shader goes on the text paint before super draws, so the glyphs are filled with
            // the gradient.
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the cache makes the gradient's end point follow the new width.
        this.gradient = null;
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Clearing the cache and invalidating together make the next onDraw build the gradient
        // with the new colors.
        this.gradient = null;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float textSkewX = getPaint().getTextSkewX();
        if (textSkewX != 0) {
            // The extra width is the skew factor times the text size in pixels; for example, a
            // skew of -0.15 with 40px text adds 6px.
            int skewWidth = (int) (Math.abs(textSkewX) * getTextSize());
            setMeasuredDimension(getMeasuredWidth() + skewWidth, getMeasuredHeight());
        }
    }
    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        float skewX = 0f;
        // The paint is skewed only when italic is requested and the typeface is null or has no
        // italic of its own. Otherwise the skew is reset to 0, which clears any earlier fake
        // slant.
        if ((style & Typeface.ITALIC) != 0 && (tf == null || (tf.getStyle() & Typeface.ITALIC) == 0)) {
            skewX = -0.15f;
        }
        getPaint().setTextSkewX(skewX);
    }
}
