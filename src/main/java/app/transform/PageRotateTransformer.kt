/*
 * Page transformer for ViewPager2 that turns pages around a vertical axis as if they sat on a
 * drum, shrinking the side pages. Each call derives the rotation from the page position and hides
 * pages that are past the threshold or turned beyond 90 degrees. It then places the page on a
 * circle of radius R using translation X and Z.
 */
package app.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.tan

class PageRotateTransformer(
    @JvmField val maxRotation: Float = 70f,
    @JvmField val cameraDistance: Float = 24f,
    @JvmField val offscreenThreshold: Float = 2.2f,
    @JvmField val minScaleX: Float = 0.70f,
    @JvmField val minScaleY: Float = 0.90f,
    @JvmField val hideOverRotated: Boolean = true
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val w = page.width.toFloat()
        val h = page.height.toFloat()
        val ap = abs(position)

        if (ap > offscreenThreshold) {
            page.alpha = 0f
            page.visibility = View.INVISIBLE
            return
        }
        page.visibility = View.VISIBLE

        val orientationSign = if (page.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
        val pos = position * orientationSign

        val rotationY = maxRotation * pos
        // With the default 70 degrees, a page at position 1.5 would turn 105 degrees and show its
        // back, so it is made transparent.
        if (hideOverRotated && abs(rotationY) > 90f) {
            page.alpha = 0f
            return
        } else {
            page.alpha = 1f
        }

        page.cameraDistance = cameraDistance * w
        page.pivotX = w / 2f
        page.pivotY = h / 2f

        val theta = Math.toRadians(maxRotation.toDouble())
        // For 70 degrees, tan(35°) is about 0.70, which gives R of about 0.714 times the page
        // width.
        val R = w / (tan(theta / 2.0).toFloat() * 2f)

        val radY = Math.toRadians(rotationY.toDouble())
        val txTheory = sin(radY).toFloat() * R
        val tzTheory = R * (cos(radY).toFloat() - 1f)

        // Scale shrinks linearly up to one page away and stays at the minimum beyond that:
        // position 0.5 gives scaleX 0.85.
        val t = ap.coerceIn(0f, 1f)
        val sx = 1f - t * (1f - minScaleX)
        val sy = 1f - t * (1f - minScaleY)

        val pivotFix = if (pos != 0f) {
            val dir = -sign(pos)
            dir * ( (1f - sx) * w / 2f )
        } else 0f

        page.rotationY = rotationY
        // Subtracting pos times the width cancels the pager's own side-by-side offset; pivotFix
        // then moves the page toward the centre by half the width lost to scaling.
        page.translationX = txTheory - pos * w + pivotFix
        page.translationZ = tzTheory
        page.scaleX = sx
        page.scaleY = sy
    }
}
