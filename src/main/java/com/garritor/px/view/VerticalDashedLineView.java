/*
 * Draws a vertical dashed line down the horizontal center of the view across its full height,
 * using dash length, gap, color and stroke width from XML attributes or setters. onDraw rebuilds
 * one Path from the top each frame and shortens the last dash at the bottom edge.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garritor.px.R;

public class VerticalDashedLineView extends View {
    public Paint paint;
    public Path path;

    public int lineColor = 0xff00baad;
    /**
     * Length of each dash along the line in pixels; lineStrokeWidth is its thickness.
     */
    public float dashWidth = 8f;
    public float dashGap = 4f;
    public float lineStrokeWidth = 2f;

    public VerticalDashedLineView(Context context) {
        this(context, null);
    }

    public VerticalDashedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // 解析自定义属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalDashedLineView);
            lineColor = typedArray.getColor(R.styleable.VerticalDashedLineView_vl_lineColor, lineColor);
            dashWidth = typedArray.getDimension(R.styleable.VerticalDashedLineView_vl_dashWidth, dashWidth);
            dashGap = typedArray.getDimension(R.styleable.VerticalDashedLineView_vl_dashGap, dashGap);
            lineStrokeWidth = typedArray.getDimension(R.styleable.VerticalDashedLineView_vl_lineStrokeWidth, lineStrokeWidth);
            typedArray.recycle();
        }

        // Color and width go into the paint only here and in their setters, so those setters must
        // update the paint too.
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineStrokeWidth);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = 0;
        int len = getHeight();

        // One Path object is reused and cleared every frame rather than allocated in onDraw.
        path.reset();
        // Height 20, dash 8, gap 4 gives dashes 0-8 and 12-20. Height 18 gives 0-8 and 12-18, with
        // the second one cut short.
        while (y < len) {
            if (y + dashWidth <= len) {
                path.moveTo(getWidth() / 2f, y);
                path.lineTo(getWidth() / 2f, y + dashWidth);
            } else {
                path.moveTo(getWidth() / 2f, y);
                path.lineTo(getWidth() / 2f, len);
            }
            y += dashWidth + dashGap;
        }
        canvas.drawPath(path, paint);
    }

    public void setDashGap(float dashGap) {
        // Geometry is rebuilt in onDraw, so dash setters only need a redraw.
        this.dashGap = dashGap;
        invalidate();
    }

    public void setDashWidth(float dashWidth) {
        this.dashWidth = dashWidth;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        paint.setColor(lineColor);
        invalidate();
    }

    public void setLineStrokeWidth(float lineStrokeWidth) {
        this.lineStrokeWidth = lineStrokeWidth;
        paint.setStrokeWidth(lineStrokeWidth);
        invalidate();
    }
}
