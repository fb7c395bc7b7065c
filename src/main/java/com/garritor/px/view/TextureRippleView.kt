/*
 * Draws an expanding, fading circular ripple from a touch point on a transparent TextureView, with
 * all drawing done on a background thread. When the surface texture becomes available, the view
 * wraps it in a Surface and starts a RippleThread. The thread clears the surface, then waits on a
 * lock until startRipple hands it a point. For each frame it turns the elapsed time into an eased
 * progress value and scales a prebuilt gradient bitmap around the point. The frame is clipped to a
 * rounded rectangle sized to the view and posted. Size changes update that clip and the maximum
 * radius under the same lock. Detaching or destroying the surface stops the thread and releases
 * the Surface.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import ripple.RippleAnimator

class TextureRippleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener, RippleAnimator {

    /**
     * Set from onSurfaceTextureAvailable until detach or destroy; while it is null, startRipple
     * does nothing.
     */
    private var rippleThread: RippleThread? = null
    private var surface: Surface? = null

    init {

        // A non-opaque TextureView lets the cleared, transparent frames show what lies beneath it.
        setOpaque(false)
        surfaceTextureListener = this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the render loop without joining it, then releases the Surface the thread draws on.
        rippleThread?.stopRendering()
        rippleThread = null
        surface?.release()
        surface = null
    }

    override fun onSurfaceTextureAvailable(
        st: SurfaceTexture, width: Int, height: Int
    ) {
        surface = Surface(st)
        rippleThread = RippleThread(surface!!)
        // The size is set before start() so the clip path and maxRadius exist before the first
        // frame.
        rippleThread?.updateSize(width, height)
        rippleThread?.start()
    }

    override fun onSurfaceTextureSizeChanged(
        st: SurfaceTexture, width: Int, height: Int
    ) {
        rippleThread?.updateSize(width, height)
    }

    /**
     * Waits up to 300 ms for the thread to leave its loop before releasing its Surface; an
     * interrupt while waiting is ignored. Returning true lets the TextureView release the
     * SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        rippleThread?.stopRendering()
        try {
            rippleThread?.join(300)
        } catch (e: InterruptedException) {
        }
        rippleThread = null
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}

    override fun startRipple(x: Float, y: Float) {
        rippleThread?.triggerRipple(x, y)
    }

    /**
     * Render loop that owns one Surface. The UI thread writes touch point, start time, clip path
     * and maxRadius under lock, and the loop reads them under the same lock.
     */
    class RippleThread(private val surface: Surface) :
        Thread("TextureRippleThread") {
        /**
         * Volatile because the loop reads it outside the lock while stopRendering writes it from
         * another thread.
         */
        @Volatile
        private var running = true
        private var animating = false
        private var startTime = 0L
        /**
         * Each ripple lasts 700 ms; frames are about 16 ms apart, roughly 60 per second.
         */
        private val duration = 700L
        private var touchX = 0f
        private var touchY = 0f
        private val frameDelay = 16L
        private var maxRadius = 0f

        private val lock = Object()
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        private var rippleBitmap: Bitmap? = null
        private val matrix = Matrix()
        /**
         * Side in pixels of the prebuilt ripple bitmap; each frame scales it instead of redrawing
         * a gradient.
         */
        private val size = 256
        private val rippleColor = Color.parseColor("#BFA6FF")

        private val clipPath = Path()
        private val drawPath = Path()
        private val rect = RectF()

        init {
            createCircleBitmap()
        }

        private fun createCircleBitmap() {
            val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            val cx = size / 2f
            val cy = size / 2f
            val radius = size / 2f
            val p = Paint(Paint.ANTI_ALIAS_FLAG)

            val startColor = rippleColor
            // Keeps the RGB bits and zeroes the alpha, so the gradient fades to a transparent
            // version of the same hue. The stops keep it solid out to 20% of the radius, then fade
            // to the edge.
            val endColor = rippleColor and 0x00FFFFFF

            p.shader = RadialGradient(
                cx, cy, radius, intArrayOf(startColor, startColor, endColor), floatArrayOf(
                    0.0f, 0.2f,
                    1.0f
                ), Shader.TileMode.CLAMP
            )
            canvas.drawCircle(cx, cy, radius, p)
            rippleBitmap = bmp
        }

        /**
         * Posts a fully transparent frame; drawing errors are ignored, but the canvas is still
         * posted in finally.
         */
        private fun clearCanvas() {
            val canvas = acquireCanvas() ?: return
            try {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            } catch (_: Exception) {
            } finally {
                releaseCanvas(canvas)
            }
        }

        override fun run() {

            clearCanvas()

            while (running) {
                var progress = 1f

                // When idle, the loop blocks here until triggerRipple or stopRendering calls
                // notifyAll; the running check right after lets a stop end the thread.
                synchronized(lock) {
                    if (!animating) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            return
                        }
                    }
                    if (!running) return

                    val now = System.currentTimeMillis()
                    val dt = now - startTime
                    // Ease-out quadratic, for example dt = 350 ms gives t = 0.5, r = 0.5 and
                    // progress = 0.75. Once dt reaches 700 the ripple ends.
                    if (dt >= duration) {
                        progress = 1f
                        animating = false
                    } else {
                        val t = dt / duration.toFloat()
                        val r = (1f - t)
                        progress = 1 - r * r
                    }
                }

                // Drawing happens outside the lock, so triggerRipple and updateSize are not
                // blocked for a whole frame.
                drawFrame(progress)

                // After the final frame the surface is cleared once more, and the loop goes back
                // to waiting.
                if (!animating) {
                    clearCanvas()
                } else {
                    try {
                        sleep(frameDelay)
                    } catch (e: InterruptedException) {
                        break
                    }
                }
            }
        }

        /**
         * The shared state is copied under the lock. clipPath goes into drawPath, so updateSize
         * can reset clipPath while this frame is drawn.
         */
        private fun drawFrame(progress: Float) {
            val bmp = rippleBitmap ?: return
            var x = 0f
            var y = 0f
            var radius = 0f
            synchronized(lock) {
                drawPath.set(clipPath)
                x = touchX
                y = touchY
                radius = maxRadius
            }
            val canvas = acquireCanvas() ?: return
            try {

                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                canvas.save()
                try {

                    canvas.clipPath(drawPath)

                    // Progress of exactly 0 or 1 leaves only the cleared frame.
                    if (progress > 0f && progress < 1f) {

                        // Alpha falls linearly, for example progress 0.75 gives 63.75, which
                        // becomes 63.
                        val alphaFloat = (1f - progress) * 255
                        val alpha = alphaFloat.toInt().coerceIn(0, 255)
                        paint.alpha = alpha
                        // Maps the bitmap's 128 px radius to radius × progress. For a 300×400
                        // view, maxRadius is 500, so at progress 0.75 the scale is 375 / 128 ≈
                        // 2.93.
                        val scale = (radius * progress) / (size / 2f)

                        // Centres the bitmap on the origin, scales it, then moves its centre to
                        // the touch point; post-multiplication applies the steps in this order.
                        matrix.reset()
                        matrix.postTranslate(-size / 2f, -size / 2f)
                        matrix.postScale(scale, scale)
                        matrix.postTranslate(x, y)

                        canvas.drawBitmap(bmp, matrix, paint)
                    }
                } finally {

                    canvas.restore()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                releaseCanvas(canvas)
            }
        }

        /**
         * On API 30 and up it tries a hardware canvas first and falls back to lockCanvas. It
         * returns null when neither works, and callers then skip the frame.
         */
        private fun acquireCanvas(): Canvas? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    return surface.lockHardwareCanvas()
                } catch (_: Exception) {
                }
            }
            return try {
                surface.lockCanvas(null)
            } catch (e: Exception) {
                null
            }
        }

        private fun releaseCanvas(canvas: Canvas) {
            try {
                surface.unlockCanvasAndPost(canvas)
            } catch (_: Exception) {
            }
        }

        /**
         * Restarts from the new point even if a ripple is already running, and wakes the waiting
         * loop.
         */
        fun triggerRipple(x: Float, y: Float) {
            synchronized(lock) {
                touchX = x
                touchY = y
                startTime = System.currentTimeMillis()
                animating = true
                lock.notifyAll()
            }
        }

        fun stopRendering() {
            // running is cleared before the notify, so the woken loop sees false and returns.
            running = false
            synchronized(lock) { lock.notifyAll() }
        }

        fun updateSize(w: Int, h: Int) {
            synchronized(lock) {
                clipPath.reset()
                rect.set(0f, 0f, w.toFloat(), h.toFloat())

                // A corner radius of half the height gives a pill shape when w ≥ h. maxRadius is
                // the diagonal, for example 300×100 gives about 316, so the ripple reaches past
                // every corner.
                val radius = h / 2f
                clipPath.addRoundRect(
                    rect, radius,
                    radius, Path.Direction.CW
                )

                maxRadius =
                    Math.hypot(w.toDouble(), h.toDouble()).toFloat()
            }
        }
    }
}
