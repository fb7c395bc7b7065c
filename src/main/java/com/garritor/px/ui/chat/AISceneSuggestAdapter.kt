/*
 * Lists suggested phrases in a scene chat. Tapping a row does four things: it adds one to the hint
 * click count, stops list audio, shows the suggestion, and logs an analytics click with the scene
 * title. Row ids derive from the phrase text.
 */
package com.garritor.px.ui.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.TipsBean
import com.garritor.px.utils.AnalyticsReporter

class AISceneSuggestAdapter(
    private val activity: AISceneChatActivity,
    list: List<TipsBean>
) : BaseQuickAdapter<TipsBean, QuickViewHolder>(list) {

    override fun getItemId(position: Int): Long {
        // The id is the hash of the text, so items with equal text share an id. A missing item or
        // a null text gives 0.
        return getItem(position)?.text?.hashCode()?.toLong() ?: 0L
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TipsBean?) {
        item ?: return
        holder.getView<TextView>(R.id.tvText).text = item.displayText
        holder.getView<ViewGroup>(R.id.root).setOnClickListener { view ->
            if (activity.suggestDialog.visibility == View.VISIBLE) return@setOnClickListener
            activity.hintClickNum += 1
            activity.notifyListItemStopAudio()
            activity.showSuggestion(item)
            AnalyticsReporter.clickListItem(activity.sceneTitle, "你可以说", item.displayText)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_teacher_suggest_listitem, parent)
    }
}
