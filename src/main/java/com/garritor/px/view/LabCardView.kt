package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garritor.px.R

/**
 * One entry card of the lab page (view_lab_card_content): its picture comes from android:src, its
 * title from android:text and its line under the title from android:hint in the layout; a tag line
 * shows only once setTagText gives one.
 */
class LabCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val root: View = LayoutInflater.from(context).inflate(R.layout.view_lab_card_content, this, true)
    private val ivVideo = root.findViewById<ImageView>(R.id.ivVideo)
    private val tvVideo1 = root.findViewById<TextView>(R.id.tvVideo1)
    private val tvVideo2 = root.findViewById<TextView>(R.id.tvVideo2)
    private val tvVideo3 = root.findViewById<TextView>(R.id.tvVideo3)

    init {
        val a = context.obtainStyledAttributes(attrs, CARD_ATTRS)
        a.getDrawable(0)?.let { ivVideo.setImageDrawable(it) }
        tvVideo1.text = a.getText(1)
        tvVideo2.text = a.getText(2)
        a.recycle()
        tvVideo2.visibility = if (tvVideo2.text.isNullOrEmpty()) GONE else VISIBLE
        tvVideo3.visibility = GONE
    }

    fun setTagText(text: String) {
        tvVideo3.text = text
        tvVideo3.visibility = if (text.isEmpty()) GONE else VISIBLE
    }

    private companion object {
        // obtainStyledAttributes needs the ids in ascending order: src < text < hint.
        val CARD_ATTRS = intArrayOf(android.R.attr.src, android.R.attr.text, android.R.attr.hint)
    }
}
