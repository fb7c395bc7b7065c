/*
 * A trailing load-state listener that always allows loading but does nothing on load or on retry
 * after a failure.
 */
package com.garritor.px.ui.chat

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

class AISceneTrailingListener : TrailingLoadStateAdapter.OnTrailingListener {
    override fun onFailRetry() {}
    override fun onLoad() {}
    override fun isAllowLoading(): Boolean = true
}
