/*
 * Binds the scene tiles inside a multi-scene card: each tile shows an image, the joined pinyin
 * title and the translated title. A tap calls back into the fragment to open that scene's intro
 * behind the audio permission check and reports the click.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.view.ViewGroup
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.HomeRecommendBean.Scene
import com.garritor.px.databinding.ItemSceneMultiChildBinding
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener

/**
 * 多场景子项 Adapter
 */
class MultiSceneChildAdapter(
    private val fragment: HomeSceneFragment,
    data: List<Scene>
) : BaseQuickAdapter<Scene, QuickViewHolder>(
    data
) {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(
            R.layout.item_scene_multi_child, parent
        )
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: Scene?
    ) {
        val bean = item ?: return
        val binding = ItemSceneMultiChildBinding.bind(holder.itemView)
        binding.ivImage.load(bean.mainImg) {
            placeholder(R.drawable.ic_default_rect)
            error(R.drawable.ic_default_rect)
        }
        // Pinyin parts are joined with no separator; a null list or null text yields an empty
        // string.
        binding.tvCn.text = bean.titlePinyin?.joinToString("") { it.text ?: "" } ?: ""
        binding.tvTl.text = bean.titleTl

        binding.root.setOnSingleClickListener {
            // The scene's own id and intro image are passed, not those of the parent card.
            fragment.openSceneWithPermission(bean.id, bean.introImg)
            com.garritor.px.utils.AnalyticsReporter.clickListItem(
                pageName = fragment.pageName,
                moduleName = "为你推荐",
                elementName = "组合场景:" + bean.titleTl,
                elementId = bean.id,
            )
        }
    }
}
