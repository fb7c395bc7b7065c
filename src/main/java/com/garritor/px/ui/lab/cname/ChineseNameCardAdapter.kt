/*
 * Binds each name detail into a card page with its image, name, markdown description, background
 * colour and tap handlers, taking speech and markdown from the owning ChineseNameCardActivity.
 * After binding, the description is measured on pre-draw and cut to the lines that fit, and when
 * text overflows an expand button appears. That button opens ChineseNameDetailActivity with a
 * shared-element transition on the card. Each card's transition name comes from its adapter
 * position and is read back from the view when the expand button is clicked.
 */
package com.garritor.px.ui.lab.cname

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import coil3.load
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.ChineseNameBean
import com.garritor.px.databinding.ItemChineseNameCardBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ViewClickHelper

class ChineseNameCardAdapter(
    private val activity: ChineseNameCardActivity
) : BaseQuickAdapter<ChineseNameBean.Detail, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_chinese_name_card, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChineseNameBean.Detail?) {
        item ?: return
        
        val binding = ItemChineseNameCardBinding.bind(holder.itemView)

        // Position keeps names unique in the list, e.g. the third card gets transition_2.
        val transitionName = "transition_$position"
        ViewCompat.setTransitionName(binding.card, transitionName)
        
        // 封面图
        binding.ivImg.load(item.imageUrl) {
            placeholder(R.drawable.ic_default_rect)
            error(R.drawable.ic_default_rect)
            // Hardware bitmaps are turned off so the loaded image can be drawn to a software
            // canvas when the card is saved or shared as an image.
            allowHardware(false)
        }
        
        // 中文名
        binding.tvName.text = item.chineseName
        // A null description renders as empty text, so a recycled view does not keep the previous
        // card's text.
        activity.getMarkwon().setMarkdown(binding.tvDesc, item.descriptionTl ?: "")

        try {
            // Any parse failure, including a missing colour string, falls back to white.
            binding.contentLayout.setBackgroundColor(Color.parseColor(item.color))
        } catch (e: Exception) {
            binding.contentLayout.setBackgroundColor(Color.WHITE)
        }
        
        // 点击扬声器发音
        with(ViewClickHelper) {
            binding.speakContainer.setOnSingleClickListener(onClick = {
                onSpeakClick(binding,item,it)
            })
        }
        
        // 检测描述长度，决定是否显示展开按钮
        setupDescription(binding, item)
    }

    private fun onSpeakClick(binding: ItemChineseNameCardBinding,item: ChineseNameBean.Detail, view:View) {
        // speakText first ends the previous utterance, which may be this card's, so the icon
        // starts after it unless this one ended at once.
        var ended = false
        activity.speakText(item.chineseNamePlain) {
            ended = true
            stopSpeakAnim(binding)
        }
        // ended is true only when speakText ran the callback synchronously, e.g. with no free pool
        // session; otherwise the icon animates until the posted callback stops it.
        if (!ended) binding.speakIcon.startAnim()

        AnalyticsReporter.clickBtn(activity.pageName, null, "发音")

    }

    private fun stopSpeakAnim(binding: ItemChineseNameCardBinding){
        binding.speakIcon.stopAnim()
    }



    private fun setupDescription(binding: ItemChineseNameCardBinding, item: ChineseNameBean.Detail) {
        // 先重置状态，确保测量正确
        val layoutParams = binding.tvDesc.layoutParams
        // The height and maxLines are reset because a recycled view may still carry the collapsed
        // limit from another card.
        layoutParams.height = 0
        binding.tvDesc.layoutParams = layoutParams
        binding.tvDesc.maxLines = Integer.MAX_VALUE
        
        // 等待视图绘制完成后进行测量
        binding.tvDesc.doOnPreDraw {
            // Visible lines are the inner height divided by the line height, rounded down; e.g. a
            // 300 px text area with 48 px lines fits 6 lines, so a 9-line description is cut to 6
            // and the expand button shows.
            val textHeight = binding.tvDesc.height - binding.tvDesc.paddingTop - binding.tvDesc.paddingBottom
            val lineHeight = binding.tvDesc.lineHeight
            
            // 计算可见行数，超出则折叠并显示展开按钮
            if (lineHeight > 0) {
                val visibleLines = textHeight / lineHeight
                
                if (binding.tvDesc.lineCount > visibleLines) {
                    binding.flExpand.visibility = View.VISIBLE
                    binding.tvDesc.maxLines = visibleLines
                    setupExpandClick(binding, item)
                } else {
                    binding.flExpand.visibility = View.GONE
                    binding.tvDesc.maxLines = Integer.MAX_VALUE
                }
            }
        }
    }
    
    /**
     * Registered only when the text overflows; the listener captures this binding and item.
     */
    fun setupExpandClick(
        bind: ItemChineseNameCardBinding,
        item: ChineseNameBean.Detail
    ) {
        with(ViewClickHelper) {
            bind.flExpand.setOnSingleClickListener(onClick = {
                onExpandClick(bind,item,it)
            })
        }
    }

    private fun onExpandClick(binding: ItemChineseNameCardBinding, item: ChineseNameBean.Detail, view: View) {
        // Without a transition name no shared-element animation can be built, so the click does
        // nothing.
        val transitionName = ViewCompat.getTransitionName(binding.card) ?: return
        // 跳转到详情页
        val intent = Intent(activity, ChineseNameDetailActivity::class.java)
        intent.putExtra("transitionName", transitionName)
        // The detail is passed whole under the same key the card screen reads its bean from.
        intent.putExtra("k_data", item)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            binding.card,
            transitionName
        )
        
        ContextCompat.startActivity(activity, intent, options.toBundle())

        AnalyticsReporter.clickBtn(activity.pageName, null, "展开全部")

    }
}
