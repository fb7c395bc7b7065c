/*
 * Restyles tone-mark characters in displayed text: the overridden setText sends any text
 * containing a tone mark through ToneMarkText.apply with the current toneColor and toneScale, and
 * the property setters re-set the text so the styling is rebuilt.
 */
package com.garritor.px.view.tonemark;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import text.tonemark.ToneMarkText;

public class ToneTextView extends AppCompatTextView {

    public float toneScale = 2.0f;
    public int toneColor = 0;

    public ToneTextView(Context context) {
        super(context);
        if (hasToneMark(getText())) setText(getText());
    }

    public ToneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run only after super returns, so any text set during super
        // construction was styled with toneScale 0; setting it again applies the 2.0 default.
        if (hasToneMark(getText())) setText(getText());
    }

    public ToneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (hasToneMark(getText())) setText(getText());
    }

    /**
     * Stops at the first tone mark found; empty text returns false, and a null argument must be
     * excluded by the caller, as setText does.
     */
    public final boolean hasToneMark(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (ToneMarkText.isToneMark(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text != null && hasToneMark(text)) {
            // toString drops any spans already on the text, so restyling always starts from the
            // plain characters rather than stacking on old styling.
            CharSequence toneText = ToneMarkText.apply(text.toString(), toneColor, toneScale);
            super.setText(toneText, type);
        } else {
            super.setText(text, type);
        }
    }

    public void setToneColor(int toneColor) {
        this.toneColor = toneColor;
        // 重新设置 Text 来应用新属性
        setText(getText());
    }

    public void setToneScale(float toneScale) {
        this.toneScale = toneScale;
        // 重新设置 Text 来应用新属性
        setText(getText());
    }
}
