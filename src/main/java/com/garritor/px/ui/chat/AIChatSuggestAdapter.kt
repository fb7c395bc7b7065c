/*
 * Lists suggested phrases on the chat screen. Tapping a row does four things: it counts the tap,
 * stops list audio, shows the phrase as a tip on the activity, and logs an analytics click. Row
 * ids come from the phrase text.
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

class AIChatSuggestAdapter(
    private val activity: AIChatActivity,
    list: List<TipsBean>
) : BaseQuickAdapter<TipsBean, QuickViewHolder>(list) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TipsBean?) {
        item ?: return
        holder.getView<TextView>(R.id.tvText).text = item.displayText
        holder.getView<ViewGroup>(R.id.root).setOnClickListener { view ->
            if (activity.suggestDialog.visibility == View.VISIBLE) return@setOnClickListener
            activity.hintClickCount++
            activity.notifyListItemStopAudio()
            activity.showSuggestTip(item)
            AnalyticsReporter.clickListItem(activity.sceneName, "你可以说", item.displayText)
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of the text, so two items with equal text get the same id. A missing
        // item or a null text gives 0.
        return getItem(position)?.text?.hashCode()?.toLong() ?: 0L
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_teacher_suggest_listitem, parent)
    }
}
