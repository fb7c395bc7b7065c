/*
 * Each Builder keeps an ordered list of pieces, and every style call changes only the newest
 * piece, so a style must come after the append it is meant for. build() joins the pieces into one
 * SpannableStringBuilder and places each piece's spans over the range that piece's text ends up
 * in. into() runs build() and sets the result on the TextView. It also sets up touch handling, but
 * only when some piece has a click handler. The pieces stay in the Builder, so calling build()
 * again produces a fresh copy of the same text.
 */
package span

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * Builds a styled text in pieces: setText starts it, append adds a piece, and bold, textColor and
 * onClick style the piece added last. into puts the result in a TextView (and makes links
 * clickable).
 */
object SpannableBuilder {
    /**
     * setText always adds a piece, even for null, so a style call that follows it always has a
     * piece to act on.
     */
    fun setText(text: CharSequence?): Builder = Builder().append(text)

    class Builder {
        // One appended text, with the style flags that build() later turns into spans covering its
        // range.
        private class Piece(val text: CharSequence) {
            var bold = false
            var color: Int? = null
            var click: ((View) -> Unit)? = null
            var underline = false
        }

        private val pieces = mutableListOf<Piece>()

        // Null becomes an empty piece, so the piece count still matches the number of append
        // calls.
        fun append(text: CharSequence?): Builder = apply { pieces.add(Piece(text ?: "")) }

        // On a Builder that has no pieces yet, this call does nothing.
        fun bold(): Builder = apply { pieces.lastOrNull()?.bold = true }

        fun textColor(color: Int): Builder = apply { pieces.lastOrNull()?.color = color }

        // A second call on the same piece replaces both the earlier handler and the earlier
        // underline choice.
        fun onClick(click: (View) -> Unit, underline: Boolean): Builder = apply {
            pieces.lastOrNull()?.let {
                it.click = click
                it.underline = underline
            }
        }

        // Each range is read from the result's length just before and just after the piece is
        // appended: for example, pieces "Hi " and "there" get 0..3 and 3..8.
        fun build(): SpannableStringBuilder {
            val result = SpannableStringBuilder()
            pieces.forEach { piece ->
                val start = result.length
                result.append(piece.text)
                val end = result.length
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking this
                // style.
                if (piece.bold) result.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                piece.click?.let { click ->
                    result.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = click(widget)

                        // super applies the standard link look, and the piece's own flag then
                        // decides the underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = piece.underline
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                piece.color?.let { result.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
            return result
        }

        fun into(textView: TextView) {
            textView.text = build()
            // LinkMovementMethod is what delivers taps to ClickableSpans; the transparent
            // highlight hides the background a link would show while pressed.
            if (pieces.any { it.click != null }) {
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.highlightColor = Color.TRANSPARENT
            }
        }
    }
}
