package ripple

/** A view that draws a ripple spreading from a touch point. */
interface RippleAnimator {
    fun startRipple(x: Float, y: Float)
}
