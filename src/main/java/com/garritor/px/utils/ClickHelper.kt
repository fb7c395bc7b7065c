package com.garritor.px.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

object ClickHelper {

    /** For callers that reach the helper as a singleton. */
    @JvmStatic
    val instance: ClickHelper
        get() = this

    /** Keeps track of the last click timestamp for each view. */
    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * Filters out multiple rapid clicks within a certain time interval.
     *
     * @receiver The view whose click should be handled.
     * @param interval The minimum time allowed between clicks in milliseconds.
     * @param onClick Lambda to be executed when the click passes the time check.
     */
    fun View.setOnSingleClickListener(interval: Long = 500L, onClick: (View) -> Unit) {
        this.setOnClickListener {
            // elapsedRealtime is not affected by changes to the wall clock, so the interval cannot
            // go negative or jump.
            val currentTime = SystemClock.elapsedRealtime()
            // A view with no recorded click starts at 0, so its first click always passes.
            val lastTime = lastClickTimes[this] ?: 0L

            // With a 500 ms interval, clicks at 1000 and 1300 run only the first; a click at 1500
            // runs again.
            if (currentTime - lastTime >= interval) {
                lastClickTimes[this] = currentTime
                onClick(this)
            }
        }
    }

    /** The same filter for callers that pass the view as an argument. */
    @JvmName("setOnSingleClickListenerOf")
    fun setOnSingleClickListener(view: View, interval: Long = 500L, block: (View) -> Unit) =
        view.setOnSingleClickListener(interval, block)

    /**
     * Temporarily disables the click listener after the initial click.
     *
     * @receiver The view to disable/enable.
     * @param interval The duration in milliseconds to disable the view.
     * @param onClick The action to execute on click.
     */
    fun View.setOnSingleClickListenerWithDisable(interval: Long = 700L, onClick: (View) -> Unit) {
        this.setOnClickListener {
            // The view is disabled before onClick runs, so repeated taps are ignored until the
            // delayed re-enable.
            this.isClickable = false
            onClick(this)
            this.postDelayed({ this.isClickable = true }, interval)
        }
    }

}

typealias ViewClickHelper = ClickHelper
