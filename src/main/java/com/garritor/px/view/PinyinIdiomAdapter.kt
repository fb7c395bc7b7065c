/*
 * Binds PinYinBean items to item_pinyin_idiom rows, writing each item's pinyin and text into two
 * text views. The base adapter owns the list and calls both overrides.
 */
package com.garritor.px.view

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ItemPinyinIdiomBinding

/**
 * 成语拼音 Adapter
 * 显示成语的拼音和汉字
 */
class PinyinIdiomAdapter(
    data: List<PinYinBean> = emptyList()
) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pinyin_idiom, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
        item ?: return
        val binding = ItemPinyinIdiomBinding.bind(holder.itemView)
        
        // A null field becomes an empty string, so the row does not keep text from an item bound
        // to it earlier.
        binding.tvPinyin.text = item.pinyin ?: ""
        binding.tvText.text = item.text ?: ""
    }
}
