/*
 * Clips an image view's drawing to a rounded rectangle, with each corner either rounded or square.
 * The corner flags and radius come from XML. setCornerRadius turns them into the eight-value radii
 * array, onMeasure and onSizeChanged keep the bounds rectangle sized to the view, and onDraw
 * rebuilds the clip path from both on each frame. If no corner flag is set, all four corners are
 * rounded.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garritor.px.R;

public class RoundImageView extends AppCompatImageView {
    public float cornerRadius;
    public boolean cornerTopLeft;
    public boolean cornerTopRight;
    public boolean cornerBottomLeft;
    public boolean cornerBottomRight;

    // 默认圆角半径
    public final float DEFAULT_RADIUS = 12;

    public Path clipPath;
    /**
     * Pairs of x and y radii in Path order: top-left, top-right, bottom-right, bottom-left.
     */
    public float[] cornerRadii = new float[8];
    public RectF cornerBounds;
    public PaintFlagsDrawFilter drawFilter;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, defStyleAttr);
        // The default is passed to getDimension as is, so it means 12 px, not 12 dp.
        cornerRadius = typedArray.getDimension(R.styleable.RoundImageView_riv_corner_radius, DEFAULT_RADIUS);
        cornerTopLeft = typedArray.getBoolean(R.styleable.RoundImageView_riv_corner_top_left, false);
        cornerTopRight = typedArray.getBoolean(R.styleable.RoundImageView_riv_corner_top_right, false);
        cornerBottomLeft = typedArray.getBoolean(R.styleable.RoundImageView_riv_corner_bottom_left, false);
        cornerBottomRight = typedArray.getBoolean(R.styleable.RoundImageView_riv_corner_bottom_right, false);
        // The flags are read first because setCornerRadius uses them to fill the radii;
        // cornerBounds is still null here, so no invalidate happens.
        setCornerRadius(cornerRadius);
        typedArray.recycle();

        clipPath = new Path();
        // Turns on antialiasing and bitmap filtering for the canvas, smoothing the clipped edge
        // and the scaled image.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public boolean isCorner_bottom_left() {
        return cornerBottomLeft;
    }

    public boolean isCorner_bottom_right() {
        return cornerBottomRight;
    }

    public boolean isCorner_top_left() {
        return cornerTopLeft;
    }

    public boolean isCorner_top_right() {
        return cornerTopRight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from cornerBounds and cornerRadii, so changes to either
        // show on the next frame; save and restore keep the clip from reaching past this view's
        // drawing.
        clipPath.reset();
        clipPath.addRoundRect(cornerBounds, cornerRadii, Path.Direction.CW);
        canvas.setDrawFilter(drawFilter);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only a first estimate from the measure spec sizes; onSizeChanged replaces it with the
        // real size.
        if (cornerBounds == null) {
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            cornerBounds = new RectF(0, 0, wSize, hSize);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //更新绘制区域，如果宽或高发生变化则必须进行该操作，否则将一直保持之前的绘制区域，绘制结果也基本是错误的
        cornerBounds = new RectF(0, 0, w, h);
    }

    public void setCornerRadius(float radius) {
        // Example: top-left and bottom-right flagged with radius 20 gives {20,20,0,0,20,20,0,0}.
        if (cornerTopLeft || cornerTopRight || cornerBottomLeft || cornerBottomRight) {
            if (cornerTopLeft) {
                cornerRadii[0] = radius;
                cornerRadii[1] = radius;
            } else {
                cornerRadii[0] = 0;
                cornerRadii[1] = 0;
            }
            if (cornerTopRight) {
                cornerRadii[2] = radius;
                cornerRadii[3] = radius;
            } else {
                cornerRadii[2] = 0;
                cornerRadii[3] = 0;
            }
            if (cornerBottomLeft) {
                cornerRadii[6] = radius;
                cornerRadii[7] = radius;
            } else {
                cornerRadii[6] = 0;
                cornerRadii[7] = 0;
            }
            if (cornerBottomRight) {
                cornerRadii[4] = radius;
                cornerRadii[5] = radius;
            } else {
                cornerRadii[4] = 0;
                cornerRadii[5] = 0;
            }
        } else {
            cornerRadii[0] = radius;
            cornerRadii[1] = radius;
            cornerRadii[2] = radius;
            cornerRadii[3] = radius;
            cornerRadii[4] = radius;
            cornerRadii[5] = radius;
            cornerRadii[6] = radius;
            cornerRadii[7] = radius;
        }
        // Skips invalidate during construction, before any bounds exist.
        if (cornerBounds != null) invalidate();
    }

    /**
     * The corner setters only store the flag; the radii array changes on the next setCornerRadius
     * call.
     */
    public void setCorner_bottom_left(boolean bottom_left) {
        this.cornerBottomLeft = bottom_left;
    }

    public void setCorner_bottom_right(boolean bottom_right) {
        this.cornerBottomRight = bottom_right;
    }

    public void setCorner_top_left(boolean top_left) {
        this.cornerTopLeft = top_left;
    }

    public void setCorner_top_right(boolean top_right) {
        this.cornerTopRight = top_right;
    }
}
