/*
 * Turns lifecycle and hide/show changes into visibility callbacks for subclasses, and fires
 * onVisible or onInvisible only when the state actually changes. Three flags record whether a view
 * exists, whether visible was last dispatched, and whether the first visible event is still due.
 * Being visible also requires every ancestor fragment to be added, not hidden and showing its
 * view. onDestroyView resets all flags, so a recreated view gets a new first visit.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import mvp.MvpPresenter
import mvp.MvpView
import com.garritor.px.base.BaseFragment

abstract class LazyLoadFragment<VB : ViewBinding, V : MvpView, P : MvpPresenter<V>> :
    BaseFragment<VB, V, P>() {

    private var viewCreated    = false
    private var visibleDispatched = false
    private var firstVisit     = true

    //region ── 子类钩子 ─────────────────────────────────────────────────────
    open fun onFirstVisible()                           {}
    open fun onVisible(isFirstTimeVisible: Boolean)     {}
    open fun onInvisible()                              {}
    //endregion

    //region ── 内部分发 ─────────────────────────────────────────────────────
    fun dispatchVisible(visible: Boolean) {
        // Same-value calls are ignored, so onStart after onViewCreated does not fire onVisible
        // twice.
        if (visible == visibleDispatched) return

        val isFirst = firstVisit
        if (visible) {
            // isFirst keeps the old value, so on the first show onFirstVisible runs, then
            // onVisible(true); later shows call only onVisible(false).
            if (isFirst) { firstVisit = false; onFirstVisible() }
            onVisible(isFirst)
            visibleDispatched = true
        } else {
            onInvisible()
            visibleDispatched = false
        }
    }

    /** 检查所有父 Fragment 是否都已可见 */
    fun isParentsVisible(): Boolean {
        if (view == null) return false          // 自己 View 尚未创建
        var parent: Fragment? = parentFragment
        while (parent != null) {
            // A parent whose view is null fails, because null never equals VISIBLE.
            if (!parent.isAdded || parent.isHidden || parent.view?.visibility != View.VISIBLE) return false
            parent = parent.parentFragment
        }
        return true
    }
    //endregion

    //region ── 生命周期钩子 ───────────────────────────────────────────────
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (viewCreated) dispatchVisible(!hidden && isParentsVisible())
    }

    override fun onStart() {
        super.onStart()
        if (viewCreated && !visibleDispatched && !isHidden && isParentsVisible()) {
            dispatchVisible(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Skipped while hidden, since onHiddenChanged already dispatched invisible.
        if (visibleDispatched && !isHidden) {
            dispatchVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        if (!isHidden && isParentsVisible()) dispatchVisible(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        visibleDispatched = false
        firstVisit = true
    }
    //endregion
}
