package lifecycle

/** A child page told by its parent fragment that the parent has become visible. */
interface ViewLifecycleListener {
    fun onParentFragmentVisible()
}
