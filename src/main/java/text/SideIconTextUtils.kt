package text

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/** Text with an icon drawn on one side of it, padding px apart, centred on the text line. */
object SideIconTextUtils {
    /** left puts the icon before the text, otherwise after it. */
    fun generateSideIconText(left: Boolean, padding: Int, text: CharSequence, icon: Drawable): CharSequence {
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        val span = ImageSpan(icon, ImageSpan.ALIGN_CENTER)
        val builder = SpannableStringBuilder()
        // The icon stands on one placeholder character; a space beside it carries the padding.
        val gap = PaddingSpan(padding)
        if (left) {
            builder.append("\uFFFC", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ", gap, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(text)
        } else {
            builder.append(text)
            builder.append(" ", gap, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("\uFFFC", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** An empty span padding px wide. */
    private class PaddingSpan(private val width: Int) : android.text.style.ReplacementSpan() {
        override fun getSize(
            paint: android.graphics.Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: android.graphics.Paint.FontMetricsInt?
        ): Int = width

        override fun draw(
            canvas: android.graphics.Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: android.graphics.Paint
        ) {
        }
    }
}
