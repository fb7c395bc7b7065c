package snap

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * One item per page: a list snaps to whole items, and a drag longer than offsetDp is enough to
 * move to the next (or previous) item. onSnap gets the position each time the list settles on a
 * new item; with notifyFirst the item shown after attaching is reported too.
 */
class SwipeSnapHelper(
    offsetDp: Int,
    private val notifyFirst: Boolean,
    private val onSnap: (Int) -> Unit,
) : PagerSnapHelper() {
    private val offsetPx = offsetDp * Resources.getSystem().displayMetrics.density
    private var recyclerView: RecyclerView? = null
    private var currentPosition = RecyclerView.NO_POSITION
    private var dragDistance = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                dragDistance += if (recyclerView.layoutManager?.canScrollVertically() == true) dy else dx
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                dragDistance = 0
                reportSnapped()
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
        if (notifyFirst) recyclerView?.post { reportSnapped() }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (currentPosition != RecyclerView.NO_POSITION && Math.abs(dragDistance) > offsetPx) {
            val target = currentPosition + if (dragDistance > 0) 1 else -1
            layoutManager.findViewByPosition(target)?.let { return it }
        }
        return super.findSnapView(layoutManager)
    }

    private fun reportSnapped() {
        val layoutManager = recyclerView?.layoutManager ?: return
        val view = super.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(view)
        if (position != currentPosition) {
            currentPosition = position
            onSnap(position)
        }
    }
}
