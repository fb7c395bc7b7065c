/*
 * Inflates the after-speaking layout into this frame and attaches it. It adds no behaviour of its
 * own.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garritor.px.databinding.ViewStudentAfterSpeekBinding

class StudentAfterSpeekView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's root becomes this view's child.
     */
    private val binding: ViewStudentAfterSpeekBinding =
            ViewStudentAfterSpeekBinding.inflate(LayoutInflater.from(context), this, true)
}
