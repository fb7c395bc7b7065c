package pag

import org.libpag.PAGView

/** A PAGView listener whose callbacks do nothing unless overridden. */
interface SimplePagListener : PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView) {}

    override fun onAnimationEnd(view: PAGView) {}

    override fun onAnimationCancel(view: PAGView) {}

    override fun onAnimationRepeat(view: PAGView) {}

    override fun onAnimationUpdate(view: PAGView) {}
}
