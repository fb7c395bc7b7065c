/*
 * Shows each pinyin entry as one cell that pairs its text with its pinyin. GrammarGuideActivity
 * uses these cells in the wrapping flow it builds for each guide item. The list is fixed when the
 * adapter is built, and a null item is skipped at bind, so the cell keeps whatever it showed
 * before.
 */
package com.garritor.px.ui.lab.grammar

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ItemPinyinLessonGuideBinding

class PinyinAdapter(list: List<PinYinBean>) :
    BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pinyin_lesson_guide, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
        item?:return
        with(ItemPinyinLessonGuideBinding.bind(holder.itemView)) {
            tvText.text = item.text
            tvPinyin.text = item.pinyin
        }
    }
}
