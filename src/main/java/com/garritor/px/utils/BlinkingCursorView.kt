/*
 * Draws a solid colored block that fills the whole view and toggles between shown and hidden every
 * blinkInterval milliseconds. A Runnable flips the visibility flag, invalidates the view and
 * reposts itself. startBlink starts that chain only once. stopBlink cancels it and leaves the
 * cursor visible.
 */
package com.garritor.px.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class BlinkingCursorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#5e2cf0") // 默认颜色
    }

    private var cursorVisible = true

    var cursorColor: Int = Color.parseColor("#5e2cf0")
        set(value) {
            field = value
            // Updates the paint at once so the next draw uses the new color.
            paint.color = value
            invalidate()
        }

    var cursorWidth: Float = 4f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The value is read on every tick, so a change takes effect at the next repost.
     */
    var blinkInterval: Long = 500L // 闪烁间隔

    private val blinkRunnable = object : Runnable {
        override fun run() {
            cursorVisible = !cursorVisible
            invalidate()
            // Each run schedules the next one, so the chain only ends when stopBlink removes the
            // callbacks.
            postDelayed(this, blinkInterval)
        }
    }

    init {
        cursorVisible = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        if (cursorVisible) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    private var running = false

    fun startBlink() {
        // The running flag keeps a second runnable chain from being posted, which would double the
        // toggle rate.
        if (!running) {
            running = true
            postDelayed(blinkRunnable, blinkInterval)
        }
    }

    fun stopBlink() {
        running = false
        removeCallbacks(blinkRunnable)
        // Forcing the cursor visible means a stopped cursor is always shown rather than left in
        // the hidden phase.
        cursorVisible = true
        invalidate()
    }
}
