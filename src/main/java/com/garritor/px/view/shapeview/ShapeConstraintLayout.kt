package com.garritor.px.view.shapeview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout whose shape (solid colour, corners, gradient, stroke) is its background drawable. The layouts
 * give it no shape attributes; code shapes it through its background (e.g. shape.ShapeBuilder().into(view)).
 */
open class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
