/*
 * Binds the sentence rows inside a mini-scene card: each row shows joined pinyin text, the
 * translated text and a tinted voice button. The playing state is read from the fragment's shared
 * voice fields, and taps go back to the fragment, either to open the mini scene or to toggle voice
 * playback.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.HomeRecommendBean.ListBean
import com.garritor.px.data.HomeRecommendBean.Sentences
import com.garritor.px.databinding.ItemSceneMiniChildBinding
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import shape.ShapeBuilder
import shape.ShapeType

/**
 * 迷你场景子项 Adapter
 */
class MiniSceneChildAdapter(
    private val bean: ListBean,
    private val fragment: HomeSceneFragment,
    private val parentPosition: Int,
    private val sceneId: String?,
    data: List<Sentences>
) : BaseQuickAdapter<Sentences, QuickViewHolder>(
    data
) {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(
            R.layout.item_scene_mini_child, parent
        )
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: Sentences?
    ) {
        val bean = item ?: return
        val binding = ItemSceneMiniChildBinding.bind(holder.itemView)
        // Pinyin entries are joined with no separator, and null text counts as empty.
        binding.tvCn.text = bean.textPinyin?.joinToString("") { it.text ?: "" } ?: ""
        binding.tvTl.text = bean.textTl

        // The parent card's theme color, or black when it is missing, is kept at 40% alpha: an
        // opaque color with alpha 255 becomes 102.
        val c = if (this@MiniSceneChildAdapter.bean.themeColor.isNullOrEmpty()) Color.BLACK
        else Color.parseColor(this@MiniSceneChildAdapter.bean.themeColor)
        val newColor = Color.argb(
            (Color.alpha(c) * 0.4f).toInt(), Color.red(c), Color.green(c), Color.blue(c)
        )
        ShapeBuilder().setShapeType(ShapeType.OVAL).setShapeSolidColor(newColor)
            .into(binding.ivVoiceBg)

        // A row shows as playing only when both the card position and this row's position match
        // the fragment's current voice item.
        val isPlaying = fragment.playingPosition == parentPosition &&
                fragment.playingChildPosition == position
        binding.speak.setPlaying(isPlaying)

        binding.root.setOnSingleClickListener {
            fragment.playMiniSceneWithPermission(sceneId)
            com.garritor.px.utils.AnalyticsReporter.clickListItem(
                pageName = fragment.pageName,
                moduleName = "为你推荐",
                elementName = "迷你场景:" + bean.textTl,
                elementId = bean.id,
            )
        }
        // The speak area toggles voice on its own, separate from the row tap that opens the scene.
        binding.speakLayout.setOnSingleClickListener {
            fragment.toggleSpeak(
                parentPosition, position, bean.audioUrl, binding.speak
            )
        }

    }
}
