/*
 * A FrameLayout that paints a raised rounded button behind its children: a shadow slab shifted
 * down by shadowOffset and a button face above it. Pressing moves the face and the children down
 * onto the slab. onMeasure adds shadowOffset to the height so the slab has room. The view handles
 * touch itself and sets the pressed state; setPressed turns that state into pressProgress, 0 or 1,
 * which dispatchDraw reads. flatMode removes the slab, the extra height and the sinking, and
 * paints with flatButtonColor.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.garritor.px.R
import kotlin.math.abs
import kotlin.math.sqrt

class DuoButtonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val buttonRect = RectF()
    /**
     * Finger travel in pixels beyond which a press is cancelled as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Only ever 0 (released) or 1 (pressed); setPressed and pressEnabled are its only writers.
     */
    private var pressProgress = 0f
    var buttonColor = Color.WHITE
        set(value) { field = value; updateButtonPaint(); invalidate() }
    var flatButtonColor = Color.WHITE
        set(value) { field = value; updateButtonPaint(); invalidate() }
    var shadowColor = Color.parseColor("#D0D5FF")
        set(value) { field = value; shadowPaint.color = value; invalidate() }
    var cornerRadius = dpToPx(16f)
        set(value) { field = value; invalidate() }
    var shadowOffset = dpToPx(6f)
        set(value) { field = value; requestLayout(); invalidate() }
    var shadowCornerRadiusDelta = dpToPx(2f)
        set(value) { field = value; invalidate() }
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var touchMoved = false

    /**
     * Turning this off releases any current press and lifts the face. onTouchEvent then refuses
     * all touches.
     */
    var pressEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                if (isPressed) {
                    super.setPressed(false)
                }
                pressProgress = 0f
                invalidate()
            }
        }

    /** 平面模式：true 时无阴影、不下沉，使用 flatButtonColor */
    var flatMode: Boolean = false
        set(v) { field = v; updateButtonPaint(); requestLayout(); invalidate() }

    init {
        isClickable = true
        isFocusable = true
        setWillNotDraw(false)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DuoButtonView)
        buttonColor = ta.getColor(R.styleable.DuoButtonView_db_buttonColor, buttonColor)
        shadowColor = ta.getColor(R.styleable.DuoButtonView_db_shadowColor, shadowColor)
        cornerRadius = ta.getDimension(R.styleable.DuoButtonView_db_cornerRadius, cornerRadius)
        shadowCornerRadiusDelta = ta.getDimension(R.styleable.DuoButtonView_db_shadowCornerRadiusDelta, shadowCornerRadiusDelta)
        shadowOffset = ta.getDimension(R.styleable.DuoButtonView_db_shadowOffset, shadowOffset)
        flatMode = ta.getBoolean(R.styleable.DuoButtonView_db_flatMode, flatMode)
        // Falls back to the buttonColor already read above, not to white.
        flatButtonColor = ta.getColor(R.styleable.DuoButtonView_db_flatButtonColor, buttonColor)
        pressEnabled = ta.getBoolean(R.styleable.DuoButtonView_db_pressEnabled, pressEnabled)
        ta.recycle()
    }

    /**
     * The radius first shrinks by the press delta. If it fits within half the height it is
     * returned unchanged. Otherwise it is enlarged by 1/sqrt(offset/radius), with the ratio held
     * to 0.1–1 and the factor to 1–3, and capped at 1.5× the height. Example: radius 40, height
     * 40, offset 10 gives ratio 0.25, factor 2, so 80, capped to 60.
     */
    fun computeShadowRadius(buttonRadius: Float, buttonHeight: Float, shadowOffset: Float, progress: Float): Float {
        val clampedRadius = (buttonRadius - pressRadiusDelta * progress).coerceAtLeast(0f)
        if (clampedRadius <= buttonHeight / 2f) return clampedRadius
        // 阴影偏移相对圆角越小，圆角放大越多（1~3 倍，上限为高度的 1.5 倍）
        val ratio = (shadowOffset / clampedRadius).coerceIn(0.05f, 1.0f).coerceAtLeast(0.1f)
        val factor = (1f / sqrt(ratio)).coerceIn(1f, 3f)
        return (clampedRadius * factor).coerceAtMost(buttonHeight * 1.5f)
    }

    /**
     * Paints the slab and face before the children so that the children appear on top of the face.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Outside flat mode the face height excludes the strip reserved for the shadow.
        val btnH = if (flatMode) h else h - shadowOffset
        val btnR = if (flatMode) cornerRadius else
            (cornerRadius - pressRadiusDelta * pressProgress).coerceAtLeast(0f)

        if (!flatMode) {
            // ① 阴影：完全按下时隐藏（pressProgress=1 表示已按下）
            if (pressProgress < 1f) {
                val shadowR = computeShadowRadius(cornerRadius + shadowCornerRadiusDelta, btnH, shadowOffset, pressProgress)
                // The slab spans from shadowOffset to the bottom, so its lowest shadowOffset
                // pixels show below the face.
                buttonRect.set(0f, shadowOffset, w, h)
                canvas.drawRoundRect(buttonRect, shadowR, shadowR, shadowPaint)
            }
            // ② 按钮
            val btnTop = shadowOffset * pressProgress
            buttonRect.set(0f, btnTop, w, btnTop + btnH)
        } else {
            buttonRect.set(0f, 0f, w, h)
        }
        canvas.drawRoundRect(buttonRect, btnR, btnR, buttonPaint)

        // ③ 子视图（随按下位移）
        val saveCount = canvas.save()
        if (!flatMode) {
            canvas.translate(0f, shadowOffset * pressProgress)
        }
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: children measured 48px tall with a 12px offset give 60px. Fractions are
        // truncated by toInt.
        if (!flatMode && shadowOffset > 0f) {
            setMeasuredDimension(measuredWidth, (measuredHeight + shadowOffset).toInt())
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * A repeated state is only forwarded. A change sets pressProgress and redraws.
     */
    override fun setPressed(pressed: Boolean) {
        if (pressed == isPressed) { super.setPressed(pressed); return }
        super.setPressed(pressed)
        pressProgress = if (pressed) 1f else 0f
        invalidate()
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
    private fun updateButtonPaint() { buttonPaint.color = if (flatMode) flatButtonColor else buttonColor }

    /**
     * The corner radius shrinks by this amount while the button is pressed.
     */
    private val pressRadiusDelta = dpToPx(2f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass on to the parent. Otherwise every event is consumed.
        if (!isEnabled || !pressEnabled || !isClickable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x; touchDownY = event.y; touchMoved = false
                setPressed(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!touchMoved) {
                    val dx = abs(event.x - touchDownX); val dy = abs(event.y - touchDownY)
                    if (dx > touchSlop || dy > touchSlop) { touchMoved = true; setPressed(false) }
                }
            }
            MotionEvent.ACTION_UP -> {
                // A click fires only if the finger stayed within the slop and the button is still
                // pressed. The press is released in every case.
                if (!touchMoved && isPressed) performClick(); setPressed(false)
            }
            MotionEvent.ACTION_CANCEL -> { setPressed(false) }
        }
        return true
    }
}
