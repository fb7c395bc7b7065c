package com.garritor.px.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * The typewriter's cursor: it replaces the placeholder character it covers with a bar of the given
 * width and colour, as tall as the line's text; setVisible(false) leaves the room empty, for the blink.
 */
public class CursorSpan extends ReplacementSpan {
    private final int width;
    private final int color;
    private boolean visible = true;

    public CursorSpan(int width, int color) {
        this.width = width;
        this.color = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) paint.getFontMetricsInt(fm);
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        if (!visible) return;
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawRect(x, y + metrics.ascent, x + width, y + metrics.descent, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
