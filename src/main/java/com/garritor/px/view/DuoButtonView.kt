/*
 * A plain View that draws the same raised button as DuoButtonLayout but has no children: a shadow
 * slab at the bottom and a face that sinks onto it when pressed. Unlike the layout it does not
 * grow its measured height, so the shadow strip comes out of its own height. Its shadow uses the
 * corner radius directly. Touch handling sets the pressed state itself, and setPressed turns it
 * into pressProgress, 0 or 1, which onDraw reads.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.garritor.px.R
import kotlin.math.abs

class DuoButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val buttonRect = RectF()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var pressProgress = 0f
    var buttonColor = Color.WHITE
        set(value) { field = value; updateButtonPaint(); invalidate() }
    var flatButtonColor = Color.WHITE
        set(value) { field = value; updateButtonPaint(); invalidate() }
    var shadowColor = Color.parseColor("#D0D5FF")
        set(value) { field = value; shadowPaint.color = value; invalidate() }
    var cornerRadius = dpToPx(16f)
        set(value) { field = value; invalidate() }
    /**
     * Only redraws, because the height is not adjusted for the offset.
     */
    var shadowOffset = dpToPx(6f)
        set(value) { field = value; invalidate() }
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var touchMoved = false

    private val pressRadiusDelta = dpToPx(2f)

    /** 平面模式：true 时无阴影、不下沉，使用 flatButtonColor */
    var flatMode: Boolean = false
        set(v) { field = v; updateButtonPaint(); invalidate() }

    init {
        isClickable = true; isFocusable = true
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DuoButtonView)
        buttonColor = ta.getColor(R.styleable.DuoButtonView_db_buttonColor, buttonColor)
        shadowColor = ta.getColor(R.styleable.DuoButtonView_db_shadowColor, shadowColor)
        cornerRadius = ta.getDimension(R.styleable.DuoButtonView_db_cornerRadius, cornerRadius)
        shadowOffset = ta.getDimension(R.styleable.DuoButtonView_db_shadowOffset, shadowOffset)
        flatMode = ta.getBoolean(R.styleable.DuoButtonView_db_flatMode, flatMode)
        // Falls back to the buttonColor already read above.
        flatButtonColor = ta.getColor(R.styleable.DuoButtonView_db_flatButtonColor, buttonColor)
        ta.recycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Unlike the layout there is no pressEnabled check, so any enabled view reacts to presses.
        if (!isEnabled) return false; when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x; touchDownY = event.y; touchMoved = false
                setPressed(true)
            }
            MotionEvent.ACTION_MOVE -> if (!touchMoved) {
                val dx = abs(event.x - touchDownX); val dy = abs(event.y - touchDownY)
                if (dx > touchSlop || dy > touchSlop) { touchMoved = true; setPressed(false) }
            }
            MotionEvent.ACTION_UP -> {
                // A click fires only if the finger stayed within the slop and the button is still
                // pressed. The press is always released.
                if (!touchMoved && isPressed) performClick(); setPressed(false)
            }
            MotionEvent.ACTION_CANCEL -> setPressed(false)
        }; return true
    }

    override fun performClick(): Boolean { super.performClick(); return true }

    /**
     * A repeated state is only forwarded. A change sets pressProgress to 0 or 1 and redraws.
     */
    override fun setPressed(pressed: Boolean) {
        if (pressed == isPressed) { super.setPressed(pressed); return }
        super.setPressed(pressed)
        pressProgress = if (pressed) 1f else 0f
        invalidate()
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
    private fun updateButtonPaint() { buttonPaint.color = if (flatMode) flatButtonColor else buttonColor }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat(); val h = height.toFloat()
        if (!flatMode) {
            // The face is shadowOffset shorter than the view. Example: h 60 and offset 12 put the
            // face at 0–48 when released and 12–60 when pressed.
            buttonRect.set(0f, shadowOffset, w, h)
            canvas.drawRoundRect(buttonRect, cornerRadius, cornerRadius, shadowPaint)
            val top = pressProgress * shadowOffset
            buttonRect.set(0f, top, w, h - shadowOffset + top)
        } else {
            buttonRect.set(0f, 0f, w, h)
        }
        // Applies in flat mode too, so a flat button still tightens its corners by 2dp while
        // pressed.
        val r = (cornerRadius - pressRadiusDelta * pressProgress).coerceAtLeast(0f)
        canvas.drawRoundRect(buttonRect, r, r, buttonPaint)
    }
}
