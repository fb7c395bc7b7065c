/*
 * Binds each string item into an intro row that shows the text next to the teacher's name and
 * avatar, both read from UserSession.teacherInfo. The header part (llHead) is visible only on
 * position 0, so the name and avatar appear once, at the top of the list.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.databinding.ItemSpeechFeatureIntroBinding
import app.session.UserSession

class IntroAdapter : BaseQuickAdapter<String,QuickViewHolder>(){
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_speech_feature_intro, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        item?.let {
            with(ItemSpeechFeatureIntroBinding.bind(holder.itemView)){
                tvName.text = UserSession.teacherInfo?.name
                tvText.text = item
               // Set in both directions because row views are reused, so a reused row cannot keep
               // a header that was shown for position 0.
               llHead.isVisible = position == 0

                Glide.with(ivAvatar).load(UserSession.teacherInfo?.avatarRoundUrl).into(ivAvatar)
            }
        }
    }
}
