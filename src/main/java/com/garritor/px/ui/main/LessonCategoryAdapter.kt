/*
 * Binds lesson category beans to rows of a quick-adapter list. Each row is inflated from the
 * course-category item layout and shows only the bean's name.
 */
package com.garritor.px.ui.main

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.LessonCategoryBean

class LessonCategoryAdapter() : BaseQuickAdapter<LessonCategoryBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LessonCategoryBean?) {
        val textView = holder.getView<TextView>(R.id.tvName)
        // A null item sets null text, so the row shows blank.
        textView.text = item?.name
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_course_category, parent)
    }
}
