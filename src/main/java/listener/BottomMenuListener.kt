package listener

/** Told which tab of the bottom menu was tapped. */
interface BottomMenuListener {
    fun onMenuClick(position: Int)
}
