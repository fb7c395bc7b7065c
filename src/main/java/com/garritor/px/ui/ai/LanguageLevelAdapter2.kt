/*
 * A RecyclerView adapter for language levels that binds each item to a check icon and one styled
 * text line. Each view holder inflates its own row binding, and each bind sets the icon's selected
 * state and builds the text from the level's name and description.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.garritor.px.data.LanguageLevelListBean
import com.garritor.px.databinding.ItemNewPersonLanguageLevelBinding
import span.SpannableBuilder

class LanguageLevelAdapter2 : BaseQuickAdapter<LanguageLevelListBean, LanguageLevelAdapter2.LanguageLevelViewHolder>() {

    /**
     * The binding defaults to a fresh inflation with attachToRoot false, because RecyclerView
     * attaches the row itself.
     */
    class LanguageLevelViewHolder(
        parent: ViewGroup,
        val binding: ItemNewPersonLanguageLevelBinding =
            ItemNewPersonLanguageLevelBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: LanguageLevelViewHolder,
        position: Int,
        item: LanguageLevelListBean?,
    ) {
        val binding = holder.binding
        item?.let {
            // A null isSelected counts as not selected.
            binding.ivCheck.isSelected = it.isSelected == true
            // The string template turns a null name into the text "null".
            SpannableBuilder.setText("${item.name}" + "  ")
                .bold()
                .append(item.desc).into(binding.tvLevelContent)
        }

    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): LanguageLevelViewHolder =
        LanguageLevelViewHolder(parent)

}
