/*
 * Paints a rectangle whose colour is blended bilinearly from four corner colours. When the bounds
 * change size, onBoundsChange fills a bitmap pixel by pixel through interpolateColor and installs
 * it on the paint as a BitmapShader. draw then only fills the bounds with that paint. Setting a
 * corner colour forces the bitmap to be rebuilt for the current bounds. Alpha and colour filter
 * are applied to the paint on top of the cached pixels, so they do not trigger a rebuild.
 */
package com.garritor.px.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withTranslation
import kotlin.math.max

class InterpolatedGradientDrawable(
    /**
     * 左上角颜色（0xAARRGGBB 格式）
     */
    @ColorInt
    topLeftColor: Int,
    /**
     * 右上角颜色（0xAARRGGBB 格式）
     */
    @ColorInt
    topRightColor: Int,
    /**
     * 左下角颜色（0xAARRGGBB 格式）
     */
    @ColorInt
    bottomLeftColor: Int,
    /**
     * 右下角颜色（0xAARRGGBB 格式）
     */
    @ColorInt
    bottomRightColor: Int
) : Drawable() {

    companion object {

        /**
         * 双线性插值计算最终颜色
         */
        private fun interpolateColor(
            @ColorInt topLeftColor: Int,
            @ColorInt topRightColor: Int,
            @ColorInt bottomLeftColor: Int,
            @ColorInt bottomRightColor: Int,
            xNorm: Float,
            yNorm: Float
        ): Int {
            // Each ARGB channel is blended on its own: first along the top edge and along the
            // bottom edge by xNorm, then between those two results by yNorm. For example, top-left
            // red 255, top-right red 0 and both bottom reds 0, at xNorm 0.5 and yNorm 0.5, give
            // top 127.5 and bottom 0. The final blend is 63.75, which truncates to 63.
            val topA = lerp(extractChannel(topLeftColor, 24).toFloat(), extractChannel(topRightColor, 24).toFloat(), xNorm)
            val topR = lerp(extractChannel(topLeftColor, 16).toFloat(), extractChannel(topRightColor, 16).toFloat(), xNorm)
            val topG = lerp(extractChannel(topLeftColor, 8).toFloat(), extractChannel(topRightColor, 8).toFloat(), xNorm)
            val topB = lerp(extractChannel(topLeftColor, 0).toFloat(), extractChannel(topRightColor, 0).toFloat(), xNorm)
            val bottomA = lerp(extractChannel(bottomLeftColor, 24).toFloat(), extractChannel(bottomRightColor, 24).toFloat(), xNorm)
            val bottomR = lerp(extractChannel(bottomLeftColor, 16).toFloat(), extractChannel(bottomRightColor, 16).toFloat(), xNorm)
            val bottomG = lerp(extractChannel(bottomLeftColor, 8).toFloat(), extractChannel(bottomRightColor, 8).toFloat(), xNorm)
            val bottomB = lerp(extractChannel(bottomLeftColor, 0).toFloat(), extractChannel(bottomRightColor, 0).toFloat(), xNorm)
            // toInt truncates rather than rounds. coerceIn keeps each channel within 0..255, so
            // shifting it back into place cannot spill into a neighbouring channel.
            val finalA = lerp(topA, bottomA, yNorm).toInt().coerceIn(0, 255)
            val finalR = lerp(topR, bottomR, yNorm).toInt().coerceIn(0, 255)
            val finalG = lerp(topG, bottomG, yNorm).toInt().coerceIn(0, 255)
            val finalB = lerp(topB, bottomB, yNorm).toInt().coerceIn(0, 255)
            // 组合最终颜色（AARRGGBB）
            return (finalA shl 24) or (finalR shl 16) or (finalG shl 8) or finalB
        }

        /**
         * ushr is an unsigned shift, so an opaque colour (a negative Int) still yields alpha 255
         * instead of a sign-extended value. The mask then keeps only the low 8 bits.
         */
        private fun extractChannel(@ColorInt color: Int, shift: Int): Int = (color ushr shift) and 0xFF

        private fun lerp(start: Float, end: Float, ratio: Float): Float = start + (end - start) * ratio

    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        style = Paint.Style.FILL
    }
    /**
     * These hold the size the current bitmap was built for. A cachedWidth of 0 never matches,
     * because onBoundsChange raises every size to at least 1.
     */
    private var cachedBitmap: Bitmap? = null
    private var cachedWidth = 0
    private var cachedHeight = 0

    /**
     * Each corner setter rebuilds the bitmap at once, so changing all four corners renders the
     * gradient four times.
     */
    @ColorInt
    var topLeftColor = topLeftColor
        set(value) { field = value; rebuildGradient() }
    @ColorInt
    var topRightColor = topRightColor
        set(value) { field = value; rebuildGradient() }
    @ColorInt
    var bottomLeftColor = bottomLeftColor
        set(value) { field = value; rebuildGradient() }
    @ColorInt
    var bottomRightColor = bottomRightColor
        set(value) { field = value; rebuildGradient() }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) {
        // The shader's bitmap starts at 0,0, so the canvas is moved to the bounds origin to line
        // the gradient up with the drawable's rectangle.
        canvas.withTranslation(bounds.left.toFloat(), bounds.top.toFloat()) {
            drawRect(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat(), paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Empty bounds are treated as 1x1 so that a bitmap can still be created.
        val width = max(1, bounds.width())
        val height = max(1, bounds.height())
        // 边界没有变化时，无需重新创建渐变
        if (width == cachedWidth && height == cachedHeight) return
        cachedWidth = width
        cachedHeight = height
        // Only width and height are compared, because a change in position is handled by the
        // translation in draw. The old bitmap is released before its replacement is built.
        cachedBitmap?.recycle()
        val bitmap = createGradientBitmap(width, height)
        cachedBitmap = bitmap
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /**
     * A corner colour changed: clearing the cached size makes onBoundsChange draw the bitmap again
     * for the current bounds.
     */
    private fun rebuildGradient() {
        cachedWidth = 0
        onBoundsChange(bounds)
        // onBoundsChange only swaps the shader, so a redraw still has to be requested here.
        invalidateSelf()
    }

    private fun createGradientBitmap(width: Int, height: Int): Bitmap {
        val bitmap = createBitmap(width, height)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // 映射到0-1
            val yRatio = if (height == 1) 0f else y / (height - 1f)
            for (x in 0 until width) {
                // A width of 1 would give 0 / 0, so a single column takes ratio 0, the left
                // colours. Otherwise the last column maps to exactly 1; for example, width 5 gives
                // 0, 0.25, 0.5, 0.75, 1. yRatio follows the same rule, and each pixel lands at
                // index y * width + x.
                val xRatio = if (width == 1) 0f else x / (width - 1f)
                pixels[y * width + x] = interpolateColor(topLeftColor, topRightColor, bottomLeftColor, bottomRightColor, xRatio, yRatio)
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

}
