/*
 * Binds language-level entries into a quick adapter, with each row showing a selection mark and
 * text made of the bold name followed by the description.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.garritor.px.data.LanguageLevelListBean
import com.garritor.px.databinding.ItemLanguageLevelBinding
import span.SpannableBuilder

class LanguageLevelAdapter : BaseQuickAdapter<LanguageLevelListBean, LanguageLevelAdapter.LanguageLevelViewHolder>() {

    /**
     * The binding default parameter inflates the row layout into the parent without attaching it.
     */
    class LanguageLevelViewHolder(
        parent: ViewGroup,
        val binding: ItemLanguageLevelBinding = ItemLanguageLevelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): LanguageLevelViewHolder {
        return LanguageLevelViewHolder(parent)
    }

    override fun onBindViewHolder(holder: LanguageLevelViewHolder, position: Int, item: LanguageLevelListBean?) {
        val binding = holder.binding
        item?.let {
            // INVISIBLE keeps the mark's space, so the text stays aligned whether or not the row
            // is selected.
            binding.ivSelect.visibility = if (it.isSelected) View.VISIBLE else View.INVISIBLE

            // 名称加粗，后接描述
            SpannableBuilder.setText("${it.name}  ")
                .bold()
                .append(it.desc)
                .into(binding.tvLevelContent)
        }
    }
}
