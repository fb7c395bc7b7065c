/*
 * A TextView that draws each frame twice: first the text outlined in strokeColor with a
 * round-joined stroke of strokeWidth, then filled in its normal colors on top. Padding from
 * callers is kept as base values, and strokeWidth is added to every side so the outline has room.
 * invalidate() is ignored while drawingStroke is true, since onDraw swaps text colors mid-draw and
 * those calls would otherwise ask for another redraw.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.garritor.px.R;

/**
 * StrokeTextView
 *
 * setPadding 自动加上 strokeWidth，确保描边不被裁剪
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Pixels; the default 4 applies when the attribute is absent or no attributes are given.
     */
    public int strokeWidth = 4;
    public int strokeColor = Color.BLACK;
    /**
     * True only between the start and end of onDraw.
     */
    public boolean drawingStroke = false;

    /**
     * Padding as callers set it, without the stroke allowance that applyStrokePadding adds on top.
     */
    public int basePaddingLeft = 0;
    public int basePaddingTop = 0;
    public int basePaddingRight = 0;
    public int basePaddingBottom = 0;
    /**
     * Until readAttributes finishes, setPadding passes values straight to super and
     * applyStrokePadding does nothing.
     */
    public boolean initialized = false;

    public StrokeTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            strokeWidth = a.getDimensionPixelSize(R.styleable.StrokeTextView_strokeWidth, strokeWidth);
            strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, strokeColor);
            a.recycle();
        }
        // Captured after the super constructor has applied any XML padding, so that padding
        // becomes the base.
        basePaddingLeft   = getPaddingLeft();
        basePaddingTop    = getPaddingTop();
        basePaddingRight  = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        initialized = true;
        setShadowLayer(strokeWidth, 0.0f, 0.0f, Color.TRANSPARENT);

        applyStrokePadding();
    }

    public final void applyStrokePadding() {
        if (!initialized) return;
        // With base padding 10 and strokeWidth 4, super receives 14 on each side.
        int extra = strokeWidth;
        super.setPadding(
                basePaddingLeft   + extra,
                basePaddingTop    + extra,
                basePaddingRight  + extra,
                basePaddingBottom + extra
        );
        setShadowLayer(strokeWidth, 0.0f, 0.0f, Color.TRANSPARENT);
    }

    @Override
    public void invalidate() {
        if (drawingStroke) return;
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawingStroke = true;
        // The whole ColorStateList is saved, not just the current color, so the fill pass restores
        // every state color.
        ColorStateList textColors = getTextColors();
        // super is used so the color swaps do not go through any override of setTextColor.
        super.setTextColor(strokeColor);
        getPaint().setStrokeWidth(strokeWidth);
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeJoin(Paint.Join.ROUND);
        getPaint().setStrokeCap(Paint.Cap.ROUND);
        super.onDraw(canvas);
        super.setTextColor(textColors);
        getPaint().setStyle(Paint.Style.FILL);
        // Resets the paint to plain fill so measuring and later drawing see no stroke settings.
        getPaint().setStrokeWidth(0);
        super.onDraw(canvas);
        drawingStroke = false;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Stored as base and re-expanded, so setPadding(0, 0, 0, 0) still leaves strokeWidth on
        // each side.
        basePaddingLeft   = left;
        basePaddingTop    = top;
        basePaddingRight  = right;
        basePaddingBottom = bottom;

        if (initialized) {
            applyStrokePadding();
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }

    public void setStrokeColor(@ColorInt int color) {
        strokeColor = color;
        // Only drawing changes; padding does not depend on color.
        invalidate();
    }

    public void setStrokeWidth(int widthPx) {
        strokeWidth = widthPx;
        // Padding depends on width, so it is recomputed before redrawing.
        applyStrokePadding();
        invalidate();
    }
}
