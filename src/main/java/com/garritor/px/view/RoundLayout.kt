/*
 * Clips itself and its children to a rounded rectangle whose radius comes from rl_radius, with a
 * 100 px default. onDraw copies a plain color background into bgColor once and makes the real
 * background transparent. dispatchDraw then repaints that color inside the clip before drawing the
 * children, so the corners stay clear.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garritor.px.R

class RoundLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var radius = 0f
    private val path = Path()
    private var bgColor: String = ""

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        radius = typedArray.getDimension(R.styleable.RoundLayout_rl_radius, 100f)
        typedArray.recycle()
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val color = background
        if (bgColor.isEmpty() && color is ColorDrawable) {
            // %08x prints the ARGB int as unsigned hex, so opaque 0xFF3366CC becomes "#ff3366cc",
            // which parseColor reads back unchanged.
            bgColor = "#${String.format("%08x", color.color)}"
        }
        setBackgroundColor(Color.parseColor("#00FFFFFF"))
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(
            RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
            radius,
            radius,
            Path.Direction.CW
        )
        canvas.save()
        canvas.clipPath(path)
        if (bgColor.isNotEmpty()) {
            canvas.drawColor(Color.parseColor(bgColor))
        }
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
