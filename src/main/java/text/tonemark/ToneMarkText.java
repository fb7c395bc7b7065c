/*
 * Builds styled text in which each of the four tone-mark characters gets its own ToneMarkSpan and
 * other characters stay unchanged. The short overloads use color 0, meaning the text color, and
 * scale 2.
 */
package text.tonemark;

import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * 拼音声调标记
 */
public class ToneMarkText {

    public static SpannableString apply(String pinyinText) {
        return apply(pinyinText, 0, 2.0f);
    }

    public static SpannableString apply(String pinyinText, int color, float scale) {
        if (pinyinText == null || pinyinText.isEmpty()) {
            // Null or empty input yields an empty string rather than null, so setTextWithToneMarks
            // clears the view.
            return new SpannableString("");
        }

        SpannableString ss = new SpannableString(pinyinText);
        for (int i = 0; i < pinyinText.length(); i++) {
            char c = pinyinText.charAt(i);
            if (isToneMark(c)) {
                // Each span covers exactly one character, which draw reads at start.
                ss.setSpan(new ToneMarkSpan(color,scale), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public static void setTextWithToneMarks(TextView textView, String pinyin) {
        setTextWithToneMarks(textView, pinyin, 0, 2.0f);
    }


    public static void setTextWithToneMarks(TextView textView, String pinyin, int color, float scale) {
        textView.setText(apply(pinyin,color,scale));
    }

    public static boolean isToneMark(char c) {
        // ˉ ˊ ˇ ˋ
        return "ˉˊˇˋ".indexOf(c) >= 0;
    }

}
