package com.garritor.px.view.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout whose shape (solid colour, corners, gradient, stroke) is its background drawable. The layouts
 * give it no shape attributes; code shapes it through its background (e.g. shape.ShapeBuilder().into(view)).
 */
open class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
