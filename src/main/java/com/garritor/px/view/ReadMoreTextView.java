/*
 * Shows text either shortened with a clickable expand label or in full with a clickable collapse
 * label. setText keeps the full text and decides trimming by line count after layout, or at once
 * by character count. refreshText pushes the chosen display form straight to TextView's setText,
 * so the kept full text is not overwritten. Line-count mode posts its work to run after layout and
 * uses a version counter so only the latest text is processed. A single ToggleSpan flips the
 * collapsed state and notifies the listener.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garritor.px.R;

/**
 * 可折叠/展开的 TextView（支持按行数 / 按字符长度两种裁剪模式）
 * 支持 clickableSpan 点击切换展开/收起
 */
public class ReadMoreTextView extends TextView {
    /** 折叠文案 */
    public CharSequence collapsedText;
    /** 展开文案 */
    public CharSequence expandedText;
    /** 折叠时最大行数 */
    public int trimLines;
    /** 是否需要裁剪 */
    public boolean needsTrim = false;
    /** 当前是否折叠 */
    public boolean collapsed = true;
    /** 按字符长度裁剪的阈值 */
    public int trimLength;
    /** 强调部分（折叠/展开提示）的颜色 */
    public int clickableColor;
    /** 是否显示“收起”字样 */
    public boolean showTrimExpandedText;
    /** 裁剪模式：0=按行数，1=按字符长度 */
    public int trimMode;
    /** 缓存原始完整文本 */
    public CharSequence fullText;
    /** 保存 BufferType 以便重绘 */
    public TextView.BufferType bufferType;
    /** 按行数模式下折叠时最后可见行的结束位置 */
    public int collapsedEndOffset;
    /** 版本号，避免异步覆盖最新内容 */
    public int textSetCount;

    /**
     * One span instance is attached to whichever toggle label is currently shown.
     */
    public ToggleSpan toggleSpan;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        trimLength = a.getInt(R.styleable.ReadMoreTextView_trimLength, 240);
        int trimCollapsedTextId = a.getResourceId(R.styleable.ReadMoreTextView_trimCollapsedText, R.string.text_zhankai);
        int trimExpandedTextId = a.getResourceId(R.styleable.ReadMoreTextView_trimExpandedText, R.string.text_shouqi);

        collapsedText = getResources().getString(trimCollapsedTextId);
        // The leading space separates the collapse label from the end of the full text.
        expandedText = " " + getResources().getString(trimExpandedTextId);

        trimLines = a.getInt(R.styleable.ReadMoreTextView_trimLines, 2);
        clickableColor = a.getColor(R.styleable.ReadMoreTextView_colorClickableText, Color.parseColor("#888888"));
        showTrimExpandedText = a.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, true);
        trimMode = a.getInt(R.styleable.ReadMoreTextView_trimMode, 0);
        a.recycle();

        toggleSpan = new ToggleSpan();

        // 支持 ClickableSpan 点击
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean collapsed);
    }

    public OnStateChangeListener stateListener;

    /**
     * 拼接折叠/展开 ToggleSpan
     */
    public final CharSequence appendToggleSpan(SpannableStringBuilder ssb, CharSequence toggleText) {
        // Marks only the last toggleText.length() characters, which callers have just appended as
        // the label.
        ssb.setSpan(toggleSpan, ssb.length() - toggleText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * ClickableSpan 实现：切换折叠状态并通知外部
     */
    public class ToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // The text is refreshed before notifying, so the listener sees the updated text.
            collapsed = !collapsed;
            refreshText();
            if (stateListener != null) {
                stateListener.onStateChanged(collapsed);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(clickableColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 根据当前 fullText 和 collapsed 状态刷新显示
     */
    public final void refreshText() {
        // Null text, as passed to setText, shows as empty.
        if (fullText == null) {
            super.setText("", bufferType);
            return;
        }

        // super.setText bypasses this class's setText, so fullText, bufferType and textSetCount
        // stay as they are.
        super.setText(getDisplayText(fullText), bufferType);
    }

    public final CharSequence getDisplayText(CharSequence text){
        // Length mode trims when the text is longer than trimLength, e.g. 300 characters against
        // the default 240. Line mode needs a layout and the needsTrim flag from onLayoutDone.
        // Otherwise the text is returned unchanged.
        if (trimMode == 1) {
            if (text.length() > trimLength) {
                text = collapsed ? buildCollapsedText() : buildExpandedText();
            }
        } else {
            if (getLayout() != null && needsTrim) {
                text = collapsed ? buildCollapsedText() : buildExpandedText();
            }
        }

        return text;
    }

    /**
     * 提供 isCollapsed 方法
     */
    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * 版本校验后处理布局结果
     */
    public final void onLayoutDone(int version) {
        // Drops callbacks posted by an older setText, whose layout no longer matches the current
        // text.
        if (version != textSetCount) {
            return;
        }
        Layout layout = getLayout();
        if (layout != null) {
            // With the default trimLines of 2, a three-line layout needs trimming and a two-line
            // one does not.
            needsTrim = layout.getLineCount() > trimLines;
        } else {
            needsTrim = false;
        }
        computeCollapsedEnd();
        refreshText();
    }

    /**
     * 计算折叠时最后可见行的结束位置（按行数模式）
     */
    public final void computeCollapsedEnd() {
        try {
            Layout layout = getLayout();
            if (layout == null) {
                collapsedEndOffset = -1;
                return;
            }
            int lineCount = layout.getLineCount();
            // getLineEnd(trimLines - 1) is the character offset just past the last visible line;
            // too few lines, or trimLines of 0 or less, gives -1.
            if (trimLines > 0 && lineCount >= trimLines) {
                collapsedEndOffset = layout.getLineEnd(trimLines - 1);
            } else {
                collapsedEndOffset = -1;
            }
        } catch (Exception e) {
            collapsedEndOffset = -1;
        }
    }

    /**
     * 构建折叠状态文本
     */
    public final CharSequence buildCollapsedText() {
        int end;
        int toggleLen = collapsedText.length();
        int originLen = fullText.length();
        if (trimMode == 0) {
            // Example: the last visible line ends at 80 and the label has 2 characters, so end is
            // 73 and the result is 73 characters plus "... " plus the label, 79 in all. A negative
            // result, including the -1 sentinel, falls back to trimLength.
            end = collapsedEndOffset - (toggleLen + 5);
            if (end < 0) {
                end = Math.min(originLen, trimLength);
            }
        } else {
            end = Math.min(originLen, trimLength);
        }
        // Keeps end within the text so the builder's substring bounds are valid.
        end = Math.max(0, Math.min(end, originLen));
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText, 0, end)
                .append("... ").append(collapsedText);
        return appendToggleSpan(ssb, collapsedText);
    }

    /**
     * 构建展开状态文本
     */
    public final CharSequence buildExpandedText() {
        if (showTrimExpandedText) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(fullText, 0, fullText.length())
                    .append(expandedText);
            return appendToggleSpan(ssb, expandedText);
        }
        // With the collapse label hidden there is no span to click, so collapsing again needs
        // setCollapsed.
        return fullText;
    }

    /**
     * 拦截触摸事件，保证 clickableSpan 生效
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Converts the touch point to layout coordinates by removing the total padding and
                // adding the scroll.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();
                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] spans = spanned.getSpans(off, off, ClickableSpan.class);
                if (spans != null && spans.length > 0) {
                    // DOWN over a span is consumed so that UP is delivered; the click fires only
                    // on UP and only for the first span found.
                    if (action == MotionEvent.ACTION_UP) {
                        spans[0].onClick(this);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------- 公共 API ----------------
    public void setCollapsed(boolean collapsed) {
        // Unlike a span click, this does not notify the listener.
        this.collapsed = collapsed;
        refreshText();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.fullText = text;
        this.bufferType = type;
        // Each call gets a new version, so a posted callback from a superseded call is ignored.
        final int version = ++textSetCount;
        if (trimMode == 0) {
            // The untrimmed text is shown first so its lines can be counted; the posted callback
            // then swaps in the trimmed form.
            super.setText(text, type);
            post(() -> onLayoutDone(version));
        } else {
            // Length mode needs no layout, so trimming is decided and applied at once.
            needsTrim = text != null && text.length() > trimLength;
            refreshText();
        }
    }
}
