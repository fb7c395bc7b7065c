/*
 * Binds one lesson part row inside a lesson card: its icon, its name and a status look chosen by
 * studyStatus, which is locked (0), available (1) or completed (any other value). The owning
 * activity supplies the Glide context and the language used for the "go study" label. Clicks are
 * not handled here; the activity sets them on each instance.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.CustomLessonPlanBean.LessonBean.LessonPartBean
import com.garritor.px.utils.withLanguage

class LessonPartAdapter(
    private val activity: CustomLessonPlanActivity,
    list: List<LessonPartBean>
) : BaseQuickAdapter<LessonPartBean, QuickViewHolder>(list) {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_lesson_list_content_child, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LessonPartBean?) {
        val bean: LessonPartBean = item ?: return
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val ivBage = holder.getView<ImageView>(R.id.ivBage)
        val tvGoStudy = holder.getView<TextView>(R.id.tvGoStudy)
        // The label is resolved through the activity's extra_lang, so it matches the language of
        // the rest of the page.
        tvGoStudy.text = activity.withLanguage(activity.extra_lang).getString(R.string.text_quxx)
        Glide.with(activity)
            .load(bean.icon)
            .placeholder(R.drawable.ic_default_circle)
            .error(R.drawable.ic_default_circle)
            .into(ivIcon)
        tvName.text = bean.text
        // Alpha and visibility are reset on each bind because the locked branch changes them and
        // holders are reused.
        ivIcon.alpha = 1f
        tvName.alpha = 1f
        tvGoStudy.visibility = View.GONE
        ivBage.visibility = View.GONE
        when (bean.studyStatus) {
            0 -> {
                //锁定
                ivBage.visibility = View.VISIBLE
                // In a locked row, the icon, the name and the badge are all drawn at half opacity,
                // and the badge is tinted.
                ivIcon.alpha = 0.5f
                tvName.alpha = 0.5f
                ivBage.alpha = 0.5f
                ivBage.setColorFilter(
                    Color.parseColor("#A5A5A5"),
                    PorterDuff.Mode.SRC_IN
                )
            }

            1 -> {
                //可学习
                tvGoStudy.visibility = View.VISIBLE
            }

            else -> {
                //已完成
                ivBage.visibility = View.VISIBLE
                // Full opacity is set again here because a recycled holder may still carry the
                // locked branch's 0.5 alpha on the badge.
                ivBage.alpha = 1f
                ivBage.setColorFilter(
                    Color.parseColor("#03C223"),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
}
