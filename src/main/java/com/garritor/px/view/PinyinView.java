/*
 * Draws a line of pinyin inside four horizontal guide lines: solid outer lines and dashed inner
 * lines, with the text baseline on the lower dashed line. Construction reads XML attributes and
 * builds the paints. onMeasure derives the line spacing, baseline offset and drawn edge padding
 * from the font and text, and onDraw relies on those fields, so drawing uses whatever the last
 * measure pass produced. Tone characters are not drawn as glyphs but as strokes sized from the
 * text size. draw clips the whole view to a rounded rectangle that onSizeChanged and
 * setCornerRadius keep current.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.garritor.px.R;

/**
 * 自定义控件：显示拼音文本，并绘制四线格（外格实线、内格虚线），
 * 格线间距由字体决定，宽度为文本宽度加左右内边距，并支持圆角裁剪。
 * 拼音文本中的声调标记（ˉ、ˊ、ˇ、ˋ）将被绘制为线条样式。
 */
public class PinyinView extends View {
    public Paint textPaint;
    public Paint gridPaint;
    public Paint dashedGridPaint;
    public String pinyinText;
    public int pinyinColor;
    public int gridColor;
    public float pinyinTextSize;

    // 声调标记相关
    public Typeface typeface;
    public Paint toneMarkPaint;           // 用于绘制声调标记
    public float toneMarkLength;           // 声调线长度
    public float toneMarkHeight;           // 声调线高度
    public float toneMarkScale = 1.5f;      // 声调标记缩放比例
    /**
     * Reset and refilled for each caron drawn, so onDraw allocates no Path per mark.
     */
    public final Path toneMarkPath = new Path(); // 重用path

    // 外格可有自定义高度，默认高度为文字高度的80%
    public float outerGridRatio = 0.8f;
    public final Rect textBounds = new Rect();
    public float textHeight = 0f;          // 文字高度
    /**
     * Distance between each solid line and its neighbouring dashed line; onMeasure sets it to
     * textHeight times outerGridRatio.
     */
    public float gridGap = 0f;             // 两格之间的间距
    public int baselineOffset = 0;         // 基线偏移

    // 圆角和裁剪相关
    public float cornerRadius = 0f;        // 圆角半径
    /**
     * Left empty when cornerRadius is 0; draw only clips when the radius is positive.
     */
    public final Path clipPath = new Path();       // 用于裁剪的路径
    public final RectF contentRect = new RectF();       // 内容区域

    // 其他
    public int minimumWidthDp = 150;       // 最小宽度（dp）
    public float lineTextEdgePadding;                 // 单行文字左右内边距（px）
    /**
     * Set in onMeasure: equals lineTextEdgePadding unless text plus padding is narrower than the
     * minimum width, in which case it grows so the grid fills that width.
     */
    private float drawEdgePadding;                    // 实际绘制时使用的左右内边距（px）

    public PinyinView(Context context) {
        this(context, null);
    }

    public PinyinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinyinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before initAttributes so that missing XML attributes fall back to them.
        this.pinyinText = "        ";
        this.pinyinColor = Color.parseColor("#6A5ACD");
        this.gridColor = Color.LTGRAY;
        this.pinyinTextSize = dpToPx(50);

        this.lineTextEdgePadding = dpToPx(5);

        initAttributes(context, attrs);
    }

    /**
     * dp转换为px
     */
    public final int dpToPx(float dp) {
        // The result is truncated, not rounded: at a density of 2.75, 5 dp is 13.75 px and becomes
        // 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 初始化自定义属性以及各个 Paint 对象
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The typed array must be recycled once read, which happens after the font is loaded
            // below.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PinyinView);
            pinyinText = ta.getString(R.styleable.PinyinView_pinyinText);
            // A missing text attribute restores the default instead of leaving null, which
            // measurePinyinWidth and onDraw would dereference through length().
            if (pinyinText == null) {
                pinyinText = "        ";
            }
            pinyinTextSize = ta.getDimension(R.styleable.PinyinView_pinyinTextSize, pinyinTextSize);
            pinyinColor = ta.getColor(R.styleable.PinyinView_pinyinColor, pinyinColor);
            gridColor = ta.getColor(R.styleable.PinyinView_gridColor, gridColor);
            outerGridRatio = ta.getFloat(R.styleable.PinyinView_outerGridRatio, outerGridRatio);
            cornerRadius = ta.getDimension(R.styleable.PinyinView_cornerRadius, 0f);
            lineTextEdgePadding = ta.getDimension(R.styleable.PinyinView_lineTextEdgePadding, lineTextEdgePadding);

            //读取自定义字体
            int fontResId = ta.getResourceId(R.styleable.PinyinView_pinyinFont, 0);
            // A failed font load is only logged; typeface stays null and the text falls back to
            // synthetic bold below.
            if (fontResId != 0) {
                try {
                    typeface = ResourcesCompat.getFont(context, fontResId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ta.recycle();
        }
        //文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(pinyinColor);
        textPaint.setTextSize(pinyinTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT); // 左对齐，便于手动定位

        // With a custom font the face's own weight is used; without one, the default face is drawn
        // with synthetic bold.
        if (typeface != null) {
            textPaint.setTypeface(typeface);
            //关闭假加粗
            textPaint.setFakeBoldText(false);
        } else {
            textPaint.setFakeBoldText(true);
        }

        // 外格画笔（空心矩形）
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(dpToPx(1));
        gridPaint.setStyle(Paint.Style.STROKE);

        // 内格画笔（虚线）
        dashedGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedGridPaint.setColor(gridColor);
        dashedGridPaint.setStrokeWidth(dpToPx(1));
        dashedGridPaint.setStyle(Paint.Style.STROKE);
        //虚线的实线和虚线长度
        float dashLength = dpToPx(3);
        float gapLength = dpToPx(3);
        // Dash and gap are each 3 dp, starting at phase 0.
        dashedGridPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0));

        // 初始化声调标记画笔
        toneMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        toneMarkPaint.setColor(pinyinColor);
        toneMarkPaint.setStyle(Paint.Style.STROKE);
        toneMarkPaint.setStrokeCap(Paint.Cap.SQUARE);
        toneMarkPaint.setStrokeJoin(Paint.Join.MITER);
        updateToneMarkSizes();
    }

    /**
     * 判断字符是否为声调字符
     */
    public final boolean isToneMark(char c) {
        // 常用声调字符：ˉ(macron), ˊ(acute), ˇ(caron), ˋ(grave)
        return "\u02C9\u02CA\u02C7\u02CB".indexOf(c) >= 0;
    }

    /**
     * 测量拼音文本宽度（考虑声调标记的特殊宽度）
     */
    public final float measurePinyinWidth() {
        // Sums per-character widths exactly as onDraw advances, so measuring and drawing agree:
        // glyphs use measureText, tone marks take toneMarkLength plus 4 dp. With 100 px text at
        // scale 1.5, each tone mark takes 60 px plus 4 dp.
        float width = 0;
        for (int i = 0; i < pinyinText.length(); i++) {
            char c = pinyinText.charAt(i);
            if (isToneMark(c)) {
                width += toneMarkLength + dpToPx(4);
            } else {
                width += textPaint.measureText(String.valueOf(c));
            }
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas) {
        //裁剪
        if (cornerRadius > 0) {
            // Clipping before super.draw rounds the background as well as the onDraw content;
            // restoreToCount removes the clip afterwards.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * 更新裁剪路径
     */
    public final void updateClipPath() {
        // Uses the current laid-out size, so the path is only meaningful after layout;
        // onSizeChanged rebuilds it whenever the size changes.
        contentRect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();

        if (cornerRadius > 0) {
            clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    /**
     * 更新声调标记尺寸
     */
    public final void updateToneMarkSizes() {
        // Example: 100 px text at scale 1.5 gives a mark 60 px long and 30 px high with a 9 px
        // stroke.
        float baseSize = pinyinTextSize;
        toneMarkLength = baseSize * 0.4f * toneMarkScale;
        toneMarkHeight = baseSize * 0.2f * toneMarkScale;
        toneMarkPaint.setStrokeWidth(baseSize * 0.06f * toneMarkScale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // 计算文本宽度和起始位置
        float textStartX;
        // Horizontal centring: with 400 px of width, no padding and 200 px of text, the text
        // starts at 100; a 10 px drawEdgePadding puts the grid from 90 to 310, clamped to the
        // padded area.
        float textWidth = measurePinyinWidth();

        // 计算文本在控件中的水平位置（居中）
        float availableWidth = width - paddingLeft - paddingRight;
        textStartX = paddingLeft + (availableWidth - textWidth) / 2.0f;

        // 计算格子的水平范围（比文本多左右内边距）
        float gridStartX = Math.max(paddingLeft, textStartX - drawEdgePadding);
        float gridEndX = Math.min(width - paddingRight, textStartX + textWidth + drawEdgePadding);

        // 垂直布局计算
        float availableHeight = height - paddingTop - paddingBottom;
        // Top to bottom: solid line, gap, dashed line, text height, dashed line, gap, solid line.
        // With textHeight 40 and ratio 0.8 the gap is 32 and the block is 104 px; in a 104 px view
        // the lines fall at 0, 32, 72 and 104.
        float totalHeight = 2 * gridGap + textHeight;

        // 垂直居中
        float verticalOffset = (availableHeight - totalHeight) / 2.0f;
        float topGridBaseline = paddingTop + verticalOffset;
        float innerY1 = topGridBaseline + gridGap;
        float innerY2 = innerY1 + textHeight;
        float bottomGridBaseline = innerY2 + gridGap;

        // 绘制四条格线：外格实线、内格虚线，宽度扩大左右内边距
        canvas.drawLine(gridStartX, topGridBaseline, gridEndX, topGridBaseline, gridPaint);
        canvas.drawLine(gridStartX, innerY1, gridEndX, innerY1, dashedGridPaint);
        canvas.drawLine(gridStartX, innerY2, gridEndX, innerY2, dashedGridPaint);
        canvas.drawLine(gridStartX, bottomGridBaseline, gridEndX, bottomGridBaseline, gridPaint);

        // 绘制文字（基线位于内格下线，起始位置在格子内部）
        float baseline = innerY2 - baselineOffset;
        float currentX = textStartX;

        for (int i = 0; i < pinyinText.length(); i++) {
            char c = pinyinText.charAt(i);

            // Each branch advances currentX by the same width that measurePinyinWidth counted for
            // that character.
            if (isToneMark(c)) {
                // 绘制声调标记
                float charWidth = toneMarkLength + dpToPx(4);

                // 计算声调标记的Y位置（在拼音行中间）
                float toneMarkY = (innerY1 + innerY2) / 2;

                // 绘制声调标记
                drawToneMark(canvas, c, currentX + charWidth / 2, toneMarkY);
                currentX += charWidth;
            } else {
                // 绘制普通拼音字符
                String charStr = String.valueOf(c);
                float charWidth = textPaint.measureText(charStr);
                canvas.drawText(charStr, currentX, baseline, textPaint);
                currentX += charWidth;
            }
        }
    }

    /**
     * 绘制声调标记为线条样式
     */
    public final void drawToneMark(Canvas canvas, char toneMark, float centerX, float centerY) {
        // The mark spans toneMarkLength by toneMarkHeight around the centre; slanted strokes use
        // 0.6 of the half length and 1.5 of the half height, so at 60 by 30 they reach 18 px to
        // each side and 22.5 px up and down.
        float halfLen = toneMarkLength / 2;
        float halfHeight = toneMarkHeight / 2;

        // 预计算坐标常量
        final float slopeDx = halfLen * 0.6f;
        final float slopeDy = halfHeight * 1.5f;

        // 重用成员path，避免重复创建
        toneMarkPath.reset();

        // Canvas y grows downwards, so centerY plus an offset is lower on screen. Characters
        // outside the four cases draw nothing.
        switch (toneMark) {
            case '\u02C9': // 阴平：ˉ macron - 水平线
                canvas.drawLine(centerX - halfLen, centerY, centerX + halfLen, centerY, toneMarkPaint);
                break;

            case '\u02CA': // 阳平：ˊ acute - 从左下到右上的斜线
                canvas.drawLine(centerX - slopeDx, centerY + slopeDy, centerX + slopeDx, centerY - slopeDy, toneMarkPaint);
                break;

            case '\u02C7': // 上声：ˇ caron - 折线
                // 重用path，避免创建新对象
                toneMarkPath.moveTo(centerX - halfLen, centerY - halfHeight);
                toneMarkPath.lineTo(centerX, centerY + halfHeight);
                toneMarkPath.lineTo(centerX + halfLen, centerY - halfHeight);
                canvas.drawPath(toneMarkPath, toneMarkPaint);
                break;

            case '\u02CB': // 去声：ˋ grave - 从左上到右下的斜线
                canvas.drawLine(centerX - slopeDx, centerY - slopeDy, centerX + slopeDx, centerY + slopeDy, toneMarkPaint);
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算文字高度
        textPaint.getTextBounds("x", 0, 1, textBounds);
        textHeight = textBounds.height();
        baselineOffset = textBounds.bottom;

        // 计算间距
        gridGap = textHeight * outerGridRatio;

        // 计算所需高度
        float desiredHeight = textHeight + 2 * gridGap;

        // 计算所需宽度（在文本基础上加左右内边距）
        float desiredWidth = measurePinyinWidth() + (lineTextEdgePadding * 2);

        // 确保最小宽度
        float minWidthPx = dpToPx(minimumWidthDp);
        // The drawn padding is widened so text plus padding fills the minimum width. At 300
        // px minimum and 200 px of text, the padding becomes 50.
        drawEdgePadding = lineTextEdgePadding;
        if (desiredWidth < minWidthPx) {
            //增加内边距
            drawEdgePadding = (minWidthPx - measurePinyinWidth()) / 2;
            desiredWidth = minWidthPx;
        }

        // 考虑padding
        desiredWidth += getPaddingLeft() + getPaddingRight();
        desiredHeight += getPaddingTop() + getPaddingBottom();

        // View padding was added after the minimum-width check, so the minimum applies to the grid
        // area alone. ceil rounds fractional sizes up, and resolveSize then honours an exact or
        // at-most parent spec.
        int measuredWidth = (int) Math.ceil(desiredWidth);
        int measuredHeight = (int) Math.ceil(desiredHeight);

        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(measuredHeight, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the rounded clip matching the new size.
        updateClipPath();
    }

    // ===================== 公共方法 =====================

    /**
     * 设置圆角半径（像素）
     */
    public void setCornerRadius(float radiusPx) {
        // Negative radii clamp to 0, which turns clipping off; an unchanged value skips rebuilding
        // and redrawing.
        if (radiusPx < 0) radiusPx = 0;
        if (this.cornerRadius != radiusPx) {
            this.cornerRadius = radiusPx;
            updateClipPath();
            invalidate();
        }
    }

    /**
     * 设置圆角半径（dp）
     */
    public void setCornerRadiusInDp(float radiusDp) {
        setCornerRadius(dpToPx(radiusDp));
    }

    /**
     * 设置单行文字左右内边距（px）
     * 这个值决定了格子比文字左右各扩展多少
     */
    public void setLineTextEdgePadding(float paddingPx) {
        // The padding only takes effect through onMeasure, so a layout pass is requested as well
        // as a redraw.
        float padding = Math.max(0, paddingPx);
        if (this.lineTextEdgePadding != padding) {
            this.lineTextEdgePadding = padding;
            requestLayout();
            invalidate();
        }
    }

    /**
     * 设置单行文字左右内边距（dp）
     */
    public void setLineTextEdgePaddingInDp(float paddingDp) {
        setLineTextEdgePadding(dpToPx(paddingDp));
    }

    public void setPinyinText(String text) {
        // Null becomes an empty string so measuring and drawing can call length(). A new layout
        // pass is requested because the width depends on the text.
        this.pinyinText = text != null ? text : "";

        requestLayout();
        invalidate();
    }

    public void setTextSizeInDp(float textSizeDp) {
        // Tone mark sizes scale with the text size, so they are recomputed before the relayout.
        this.pinyinTextSize = dpToPx(textSizeDp);
        textPaint.setTextSize(pinyinTextSize);
        updateToneMarkSizes();
        requestLayout();
        invalidate();
    }

    public void setToneMarkColor(int color) {
        // Only the tone strokes change colour; the letters keep pinyinColor.
        toneMarkPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置声调标记缩放比例
     * @param scale 缩放比例 (0.5-5.0)
     */
    public void setToneMarkScale(float scale) {
        // Clamped to 0.5–5.0: 7 becomes 5 and 0.1 becomes 0.5. Tone mark width changes the text
        // width, hence the relayout.
        if (scale < 0.5f) scale = 0.5f;
        if (scale > 5.0f) scale = 5.0f;
        if (this.toneMarkScale != scale) {
            this.toneMarkScale = scale;
            updateToneMarkSizes();
            requestLayout();
            invalidate();
        }
    }
}
