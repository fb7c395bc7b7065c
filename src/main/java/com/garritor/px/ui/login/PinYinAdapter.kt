/*
 * Shows each PinYinBean as one row from a single item layout, with the character's text and its
 * pinyin. QuickViewHolder inflates the row, and each bind attaches the generated view binding to
 * that row's view before filling both fields.
 */
package com.garritor.px.ui.login

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ItemRegistStartParaphrasePinyinBinding

class PinYinAdapter(
    data: MutableList<PinYinBean>
) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_regist_start_paraphrase_pinyin, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
        // A null item returns early and leaves the recycled row showing whatever text it last
        // held.
        item ?: return
        val binding = ItemRegistStartParaphrasePinyinBinding.bind(holder.itemView)
        
        binding.tvText.text = item.text
        binding.tvPinyin.text = item.pinyin
    }
}
