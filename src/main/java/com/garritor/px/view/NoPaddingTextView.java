/*
 * A TextView that sizes itself to the tight pixel bounds of its glyphs and draws the text itself,
 * centered by those bounds instead of by font ascent and descent. onMeasure and onDraw each
 * compute the bounds from the same paint and text. Because super.onDraw is never called, the text
 * is drawn as a single drawText call.
 */
package com.garritor.px.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 居中
 * 无 padding
 * 无 includeFontPadding
 * 文字视觉居中
 */
public class NoPaddingTextView extends TextView {

    public NoPaddingTextView(Context context) {
        super(context);
        init();
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setPadding(0, 0, 0, 0);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        String text = getText().toString();
        // The color is set explicitly because the superclass draw, which would otherwise apply it,
        // is skipped.
        paint.setColor(getCurrentTextColor());

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        float textWidth = paint.measureText(text);
        float textHeight = rect.height();

        float x = (getWidth() - textWidth) / 2f;
        // The baseline puts the glyph box in the vertical middle. For example, height 40 with
        // bounds top -22 and bottom 6 (height 28) gives y = 34 - 6 = 28, so the glyphs span 6 to
        // 34.
        float y = (getHeight() + textHeight) / 2f - rect.bottom;

        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint paint = getPaint();
        String text = getText().toString();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        // The parent's specs are not consulted; the size is exactly the glyph bounds, so empty
        // text measures 0 by 0.
        setMeasuredDimension(rect.width(), rect.height());
    }
}
