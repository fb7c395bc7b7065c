/*
 * Replaces a single tone-mark character with a hand-drawn stroke. getSize reserves a width scaled
 * from the text size and keeps the line's font metrics. draw picks a line or a V-shaped path from
 * the character and strokes it with the span's own paint, colored either from the constructor or
 * from the text paint.
 */
package text.tonemark;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 极简方案：用 ReplacementSpan 把语调符号“画成固定可控的小标记”
 */
public class ToneMarkSpan extends ReplacementSpan {

    private final Path path = new Path();
    private final float scale;

    private final Paint paint;
    private int color;
    private boolean useTextColor = false;

    public ToneMarkSpan(int color, float scale){
        this.scale  = scale;
        // A color of 0 means follow the text paint's color at draw time, so transparent black
        // cannot be chosen explicitly.
        if (color == 0){
            useTextColor = true;
        } else {
            this.color = color;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // Width is 0.35 of the text size times scale; for 40px text at scale 2 that is ceil(28) =
        // 28px.
        int   width   = (int) Math.ceil(paint.getTextSize() * 0.35f * scale);

        // Copies the text's font metrics so that the span does not change the line height.
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            fm.ascent  = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top     = textFm.top;
            fm.bottom  = textFm.bottom;
        }

        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom,
                     @NonNull Paint paint) {

        char tone = text.charAt(start);

        // —— 让符号足够细 ——
        float textSize =  paint.getTextSize();

        // Stroke is 4.5% of the text size times scale, floored at 1.5px; 40px text at scale 2
        // gives 3.6px.
        float baseStroke = textSize * 0.045f * scale;
        // 线宽至少 1.5px
        baseStroke = Math.max(baseStroke, 1.5f);

        this.paint.setStrokeWidth(baseStroke);
        this.paint.setColor(useTextColor ? paint.getColor() : color);

        float slotW   = textSize * 0.28f * scale;      // 标记占的横向宽度
        float lineH   = textSize * 0.18f * scale;      // 标记占的纵向高度

        // dx and dpy are the half extents of the rising and falling strokes. With 40px text at
        // scale 2, slotW is 22.4 and lineH is 14.4, giving dx 6.72 and dpy 10.8, all centered in
        // the 28px width from getSize.
        float dx = slotW * 0.3f;
        float dpy = lineH * 0.75f;
        // x: 当前绘制的字符横坐标
        float centerX = x + getSize(paint,text,start,end,null) / 2.0f;

        // centerY：基线 y 上移半个 ascent
        float centerY = y + paint.getFontMetrics().ascent * 0.5f;

        float halfW = slotW / 2f,
                halfH = lineH / 2f;

        // The reused path is cleared on each draw; only the V-shaped mark uses it.
        path.reset();


        // Any character other than the four tone marks draws nothing but still takes its reserved
        // width.
        switch (tone) {
            case 'ˉ':
                // 平调：短横线
                canvas.drawLine(centerX - halfW, centerY,
                        centerX + halfW, centerY,
                        this.paint);
                break;

            case 'ˊ':
                // 阳平：上扬
                canvas.drawLine(centerX - dx, centerY + dpy,
                        centerX + dx, centerY - dpy,
                        this.paint);
                break;

            case 'ˇ':
                // 上声：V 形
                path.moveTo(centerX - halfW, centerY - halfH);
                path.lineTo(centerX,   centerY + halfH);
                path.lineTo(centerX + halfW, centerY - halfH);
                canvas.drawPath(path, this.paint);
                break;

            case 'ˋ':
                // 去声：下落
                canvas.drawLine(centerX - dx, centerY - dpy,
                        centerX + dx, centerY + dpy,
                        this.paint);
                break;
        }
    }


}
