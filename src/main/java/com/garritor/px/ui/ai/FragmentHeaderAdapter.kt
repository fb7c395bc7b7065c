/*
 * Supplies a single fixed layout, fragment_home_header, as a RecyclerView section; binding does
 * nothing, so every row shows the layout as inflated whatever item it gets.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R

class FragmentHeaderAdapter : BaseQuickAdapter<Any, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_home_header, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
    }
}
