/*
 * Shows text one character at a time, with a blinking cursor span after the last typed character.
 * animateText increments generation, clears the text and starts a background thread that sleeps
 * between characters and posts each append to a main-thread handler. Work from an older generation
 * is dropped, so a new call replaces a running one. Each append rebuilds the whole text as
 * typedText plus a "|" carrying the CursorSpan. The blink animator toggles that span and redraws
 * only the cursor's rectangle.
 */
package com.garritor.px.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypewriterTextView extends AppCompatTextView {
    /**
     * Milliseconds slept after each ordinary character.
     */
    public int typeSpeed;
    public int cursorWidth;
    public int cursorColor;
    /**
     * Milliseconds slept before a newline is typed, instead of typeSpeed.
     */
    public int lineBreakDelay = 2000;
    /**
     * Bound to the main looper so text changes posted from the typing thread run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CursorSpan cursor;
    public ValueAnimator cursorBlinkAnimator;
    /**
     * Typed characters without the cursor; its length is the offset of the "|" that carries the
     * cursor span.
     */
    public final StringBuilder typedText = new StringBuilder();
    /**
     * Volatile because the typing thread reads it between characters.
     */
    public volatile boolean stopped = false;
    /**
     * Each typing thread and each posted append keeps its own copy and acts only while it still
     * equals this value.
     */
    private volatile int generation;

    public TypewriterTextView(Context context) {
        super(context);
        init();
    }

    public TypewriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        cursorWidth = 12;
        cursorColor = getCurrentTextColor();
        typeSpeed = 150;
        createCursor();
    }

    /**
     * animateText 按字符延时追加实现打字机效果。
     * @param text 要显示的全部文本
     */
    public void animateText(String text) {
        stopped = false;
        final int gen = ++generation;

        // 清空
        typedText.setLength(0);
        setText("");

        cursorBlinkAnimator.start();

        // A new thread per call; an older thread exits at its next loop check once generation has
        // moved on.
        new Thread(() -> typeText(text, gen)).start();
    }

    public final void createCursor() {
        cursor = new CursorSpan(cursorWidth, cursorColor);
        startBlink();
    }

    /**
     * invalidateCursor 计算并重绘光标所在位置的矩形区域。
     */
    public final void invalidateCursor() {
        if (getLayout() == null) {
            invalidate();
            return;
        }

        int pos = typedText.length();
        if (pos < 0) return;

        try {
            int line = getLayout().getLineForOffset(pos);
            // Horizontal position where the cursor character starts; the dirty rectangle extends
            // cursorWidth pixels to its right.
            float xCoordinate = getLayout().getPrimaryHorizontal(pos);

            int top = getLayout().getLineTop(line) + getPaddingTop();
            int bottom = getLayout().getLineBottom(line) + getPaddingTop();

            int left = (int) xCoordinate + getPaddingStart();
            int right = left + cursorWidth;
            // Only the cursor's area is redrawn; a failed layout lookup falls back to a full
            // invalidate.
            invalidate(new Rect(left, top, right, bottom));
        } catch (Exception e) {
            invalidate();
        }
    }

    public final void appendChar(char c) {
        typedText.append(c);
        updateText();
    }

    /**
     * typeText 遍历字符串中的每个字符进行打字。
     * @param text 要打印的文本
     */
    public final void typeText(String text) {
        // Uses the current generation and sleeps on the calling thread for the whole text.
        typeText(text, generation);
    }

    private void typeText(String text, int gen) {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (stopped || gen != generation) break;

            final char c = chars[i];
            handler.post(() -> {
                // Checked again on the UI thread, since a newer animateText may have run between
                // posting and running.
                if (gen == generation) appendChar(c);
            });

            try {
                // For "ab\nc": 'a' waits typeSpeed, 'b' waits lineBreakDelay because a newline
                // follows, the newline waits nothing, and the last 'c' still waits typeSpeed.
                if (i < chars.length - 1 && chars[i + 1] == '\n') {
                    Thread.sleep(lineBreakDelay);
                } else if (c != '\n') {
                    Thread.sleep(typeSpeed);
                }
            } catch (InterruptedException e) {
                // An interrupt only cuts the current pause short; typing carries on with the next
                // character.
                e.printStackTrace();
            }
        }
    }

    public final void onBlinkUpdate(ValueAnimator animation) {
        // The cursor is shown while the animated fraction is below 0.5 and hidden above it.
        boolean isVisible = animation.getAnimatedFraction() < 0.5f;
        cursor.setVisible(isVisible);
        invalidateCursor();
    }

    /**
     * startBlink 创建光标闪烁动画。
     */
    public final void startBlink() {
        // Remembers whether blinking was running, so recreating the cursor mid-animation keeps it
        // blinking.
        boolean running = cursorBlinkAnimator != null && cursorBlinkAnimator.isStarted();
        if (cursorBlinkAnimator != null) cursorBlinkAnimator.cancel();
        // 500 ms per pass, repeated forever in reverse; the values 0 and 1 are not read, only the
        // fraction.
        cursorBlinkAnimator = ValueAnimator.ofInt(0, 1).setDuration(500);
        cursorBlinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cursorBlinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
        cursorBlinkAnimator.addUpdateListener(this::onBlinkUpdate);
        if (running) cursorBlinkAnimator.start();
    }

    /**
     * updateText 重新构建可打印文本与光标。
     */
    public final void updateText() {
        SpannableString spannableString = new SpannableString(typedText.toString() + "|");
        // The span covers only the trailing "|" and does not spread to characters inserted at its
        // edges.
        spannableString.setSpan(cursor, typedText.length(), typedText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the blink and drops pending appends; the typing thread keeps sleeping until it
        // finishes or stop() is called.
        cursorBlinkAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * setCursorColor 设置cursor的颜色,重新创建cursor对象。
     * @param cursorColor cursor颜色
     */
    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        // The new span shows up at the next updateText, because the text on screen still holds the
        // old one.
        createCursor();
    }

    /**
     * setCursorWidth 设置cursor的宽度,重新创建cursor对象。
     * @param cursorWidth cursor宽度
     */
    public void setCursorWidth(int cursorWidth) {
        this.cursorWidth = cursorWidth;
        createCursor();
    }

    public void setLineBreakDelay(int lineBreakDelay) {
        this.lineBreakDelay = lineBreakDelay;
    }

    /**
     * setTypeSpeed 设置打字延时
     * @param typeSpeed 数字越小，打字越快
     */
    public void setTypeSpeed(int typeSpeed) {
        this.typeSpeed = typeSpeed;
    }

    public void stop() {
        stopped = true;
    }
}
