/*
 * Adapter for the feature shortcuts. It inflates item_home_function and binds each FunctionItem's
 * icon, name and card color, with 4dp start and end margins on the card.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.databinding.ItemHomeFunctionBinding
import com.garritor.px.ui.ai.AiHomeFragment.FunctionItem

class FunctionAdapter2(list: MutableList<FunctionItem>) :
    BaseQuickAdapter<FunctionItem, QuickViewHolder>(list) {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_function, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FunctionItem?
    ) {
        // The view binding is recreated from itemView on each bind rather than cached in the
        // holder.
        val b = ItemHomeFunctionBinding.bind(holder.itemView)
        b.ivImg.setImageResource(item!!.resId)
        b.tvName.setText(item.name)


        // Color.parseColor throws IllegalArgumentException for a malformed color string.
        b.flShadow.setCardBackgroundColor(Color.parseColor(item.colorStr))

        val layoutParams = b.flShadow.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = SizeUtils.dp2px(4f)
        layoutParams.marginEnd = SizeUtils.dp2px(4f)

        b.flShadow.layoutParams = layoutParams
    }
}
