/*
 * Draws a fading, expanding radial ripple over a translucent SurfaceView kept on top of other
 * surfaces, rendering on a private thread instead of the UI thread. Surface callbacks drive that
 * thread: surfaceCreated builds and starts it, surfaceChanged passes the new size, and
 * surfaceDestroyed stops and joins it. startRipple forwards touch coordinates into the thread,
 * which shares the touch point, start time, pending flag, clip shape and radius with callers under
 * one lock. Between ripples the thread clears the surface and waits on that lock until
 * triggerRipple or stopRendering wakes it.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import kotlin.math.hypot
import kotlin.ranges.coerceIn
import ripple.RippleAnimator

class SurfaceRippleView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback,RippleAnimator {
    private var renderThread: RippleRenderThread? = null

    init {
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        holder.addCallback(this)
    }

    override fun startRipple(x: Float, y: Float) {
        // Before the surface exists, or after it is destroyed, the thread is null and the tap is
        // dropped.
        renderThread?.triggerRipple(x, y)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        renderThread?.updateSize(width, height)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        renderThread = RippleRenderThread(holder).apply {
            // Uses the view's current width and height; surfaceChanged follows with the surface's
            // own size.
            updateSize(width, height) // 初始化尺寸
            start()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        renderThread?.stopRendering()
        // Blocks the caller until run returns, so no frame is still holding the holder's canvas
        // once the surface is gone.
        renderThread?.join()
        renderThread = null
    }

    private class RippleRenderThread(private val surfaceHolder: SurfaceHolder) : Thread() {
        /**
         * Ripple length in milliseconds, used both to end the animation and to turn elapsed time
         * into progress.
         */
        private val rippleDuration = 700L
        private val lock = Object()

        @Volatile
        private var running = true

        private var touchX = 0f
        private var touchY = 0f
        private var rippleStartTime = 0L
        private var ripplePending = false
        private var maxRadius = 0f
        private var rippleBitmap: Bitmap? = null
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        private val matrix = Matrix()
        private val bitmapSize = 256
        private val rippleColor = Color.parseColor("#BFA6FF")
        private val clipPath = Path()
        private val frameClipPath = Path()
        private val bounds = RectF()
        init {
            createRippleBitmap()

        }

        private fun clearSurface() {
            var canvas: Canvas?
            try {
                canvas = surfaceHolder.lockHardwareCanvas()
            } catch (e: Exception) {
                canvas = surfaceHolder.lockCanvas()
            }
            canvas?.let {
                try {
                    it.drawColor(
                        Color.TRANSPARENT,
                        PorterDuff.Mode.CLEAR
                    ) // 直接使用 Color.TRANSPARENT
                } finally {
                    surfaceHolder.unlockCanvasAndPost(it)
                }
            }
        }

        private fun createRippleBitmap() {
            val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val center = bitmapSize / 2f
            val radius = bitmapSize / 2f

            // Gradient stops keep the colour solid from the centre to 20% of the radius, then fade
            // to the same RGB with its alpha byte cleared at the rim. The gradient is drawn once
            // into a 256-px bitmap that drawFrame only scales.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = RadialGradient(
                    center,
                    center,
                    radius,
                    intArrayOf(
                        rippleColor,
                        rippleColor,
                        rippleColor and 0x00FFFFFF
                    ), // 使用预定义颜色
                    floatArrayOf(0f, 0.2f, 1f),
                    Shader.TileMode.CLAMP
                )
            }

            canvas.drawCircle(center, center, radius, paint)
            rippleBitmap = bitmap
        }

        private fun drawFrame(animationProgress: Float) {
            val bitmap = rippleBitmap ?: return
            val canvas: Canvas? = try {
                surfaceHolder.lockHardwareCanvas()
            } catch (e: Exception) {
                surfaceHolder.lockCanvas()
            }

            canvas?.let { c ->
                try {
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                    // 保存画布状态并应用裁剪
                    c.save()
                    try {
                        // frameClipPath is a copy taken under the lock in run, so updateSize can
                        // rebuild clipPath from another thread without changing the shape
                        // mid-draw.
                        c.clipPath(frameClipPath) // 应用保存的裁剪区域

                        // 绘制波纹
                        if (animationProgress > 0f && animationProgress < 1f) {
                            // Opacity falls as the ripple grows: progress 0.5 gives 127.
                            val alpha =
                                ((1 - animationProgress) * 255).toInt().coerceIn(0, 255)

                            paint.alpha = alpha
                            // Maps the bitmap's 128-px radius to the current ripple radius: with
                            // maxRadius 500 and progress 0.5 the radius is 250, so scale is about
                            // 1.95.
                            val scale = maxRadius * animationProgress / (bitmapSize / 2f)

                            matrix.reset()
                            // Applied in order: move the bitmap's centre to the origin, scale
                            // around it, then move it to the touch point.
                            matrix.postTranslate(-bitmapSize / 2f, -bitmapSize / 2f)
                            matrix.postScale(scale, scale)
                            matrix.postTranslate(touchX, touchY)

                            c.drawBitmap(bitmap, matrix, paint)
                        }
                    } finally {
                        c.restore() // 恢复画布状态（必须释放裁剪）
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    surfaceHolder.unlockCanvasAndPost(c) // 提交图像到 SurfaceView
                }
            }
        }

        override fun run() {
            while (running) {
                var animationProgress = 1f
                synchronized(lock) {
                    // Waits only when no ripple is pending, so while a ripple runs frames are
                    // drawn back to back.
                    if (!ripplePending) {
                        clearSurface() // 确保清除整个画布
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            return
                        }
                    }
                    // A wake from stopRendering leaves running false, and the thread exits without
                    // drawing.
                    if (!running) return
                    frameClipPath.set(clipPath)
                    val elapsed = System.currentTimeMillis() - rippleStartTime
                    if (elapsed >= rippleDuration) {
                        // The final pass draws with progress 1, which only clears; the next loop
                        // then clears again and waits.
                        ripplePending = false
                        animationProgress = 1f
                    } else {
                        // 二次方减速曲线
                        val progress = 1f - (elapsed.toFloat() / rippleDuration)
                        // Quadratic ease-out: 350 ms elapsed gives progress 0.5 and
                        // animationProgress 0.75, so growth is fast at first and slows near the
                        // end.
                        animationProgress = 1f - (progress * progress)
                    }
                }
                drawFrame(animationProgress)
            }
        }


        fun stopRendering() {
            running = false
            synchronized(lock) { lock.notifyAll() }
        }

        fun triggerRipple(x: Float, y: Float) {
            synchronized(lock) {
                touchX = x
                touchY = y
                rippleStartTime = System.currentTimeMillis()
                ripplePending = true
                // Wakes the thread if it is waiting; a ripple triggered mid-animation simply
                // restarts timing from the new point.
                lock.notify()
            }
        }

        fun updateSize(w: Int, h: Int) {
            synchronized(lock) {
                clipPath.reset()
                bounds.set(0f, 0f, w.toFloat(), h.toFloat())
                // Half the height as corner radius makes the clip a capsule with semicircular ends
                // when the view is wider than it is tall.
                val cornerRadius = h / 2f  // 使用高度的一半作为圆角半径
                clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
                // The diagonal, for example 500 for 300×400, lets a ripple started in one corner
                // still reach the opposite corner.
                maxRadius = hypot(w.toDouble(), h.toDouble()).toFloat()
            }
        }
    }
}
