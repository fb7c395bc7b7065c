/*
 * Draws a filled body whose top edge is a row of triangular teeth and whose bottom corners are
 * rounded with quadratic curves. The body is filled with a mirrored linear gradient and outlined
 * only along the toothed top band. configure stores the colors and the gradient extents, then
 * invalidates; onDraw rebuilds both the shader and the path on every pass from the current size.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class BoosterBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var totalHeight = 0f; private var topHeight = 0f
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE; alpha = 80; strokeWidth = 3f; strokeJoin = Paint.Join.ROUND }
    private val path = Path()
    private val cornerRadius = 64f
    private val segmentWidth = 30f
    private val waveHeight = 20f
    private var colors = intArrayOf(Color.BLUE, Color.CYAN)
    private var scale = 2f
    fun configure(colors: IntArray, totalH: Float, topH: Float) { this.colors = colors; this.totalHeight = totalH; this.topHeight = topH; invalidate() }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat(); val h = height.toFloat()
        // When configure has not set a positive total height, the gradient spans the view height
        // plus topHeight instead.
        val gradH = if (totalHeight > 0) totalHeight else h + topHeight
        val gradTop = -topHeight
        val gradHeight = gradH
        // The gradient starts topHeight above the view's top. Its end point is divided by scale
        // (2), so the colors run over half the span and then mirror back.
        fillPaint.shader = LinearGradient(0f, gradTop, w / scale, gradTop + gradHeight / scale, colors, null, Shader.TileMode.MIRROR)
        path.reset()
        path.moveTo(0f, waveHeight)
        // Rounds the tooth count up so the teeth fill the width exactly. For w=300: 300/30=10,
        // plus 1 gives 11 segments, so sw≈27.3 and the teeth come out slightly narrower than
        // segmentWidth.
        val segments = (w / segmentWidth).toInt() + 1
        val sw = w / segments
        for (i in 0 until segments) { val x = i * sw; path.lineTo(x + sw / 2, 0f); path.lineTo(x + sw, waveHeight) }
        path.lineTo(w, h - cornerRadius)
        path.quadTo(w, h, w - cornerRadius, h)
        path.lineTo(cornerRadius, h)
        path.quadTo(0f, h, 0f, h - cornerRadius)
        path.close()
        canvas.drawPath(path, fillPaint)
        // Clips to the band from -5 to waveHeight+5, so the translucent stroke shows only on the
        // toothed top edge and not on the sides or bottom.
        canvas.save(); canvas.clipRect(0f, -5f, w, waveHeight + 5f); canvas.drawPath(path, strokePaint); canvas.restore()
    }
}
