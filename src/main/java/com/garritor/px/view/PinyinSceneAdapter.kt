/*
 * Binds PinYinBean items to item_pinyin_scene_page rows. The text and pinyin of each row are
 * coloured from the item's color string, resolved to one of two colours: the highlight colour or
 * white.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ItemPinyinScenePageBinding
import com.garritor.px.utils.CommonUtils

/**
 * 场景拼音单元 Adapter
 * 显示拼音和汉字，支持字级别颜色高亮
 */
class PinyinSceneAdapter(
    data: List<PinYinBean> = emptyList()
) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

    private val defaultColor = "#FFFFFF"
    private val highlightColor = "#ff04E06E"

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pinyin_scene_page, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
        item ?: return
        val binding = ItemPinyinScenePageBinding.bind(holder.itemView)
        
        val text = item.text ?: ""
        val pinyin = item.pinyin ?: ""
        val color = item.color
        
        // 设置文字和拼音
        binding.tvText.text = text
        binding.tvPinyin.text = pinyin
        
        // 设置颜色：如果该字需要高亮则使用高亮色，否则使用默认白色
        val textColor = when {
            // Exact matches are checked first. A string that merely contains the highlight value
            // still counts as highlighted. Anything else, including null, falls back to white. All
            // of these are case-sensitive string comparisons.
            color == highlightColor -> parseColor(highlightColor)
            color == defaultColor -> parseColor(defaultColor)
            color?.contains(highlightColor) == true -> parseColor(highlightColor)
            else -> parseColor(defaultColor)
        }
        binding.tvText.setTextColor(textColor)
        binding.tvPinyin.setTextColor(textColor)
    }
    
    private fun parseColor(colorString: String): Int {
        return try {
            // Color.parseColor throws on a malformed string. In that case the colour R.color.white
            // is read through CommonUtils.app.
            Color.parseColor(colorString)
        } catch (e: Exception) {
            // 解析失败使用白色作为兜底
            ContextCompat.getColor(CommonUtils.app, R.color.white)
        }
    }
}
