/*
 * Shows a welcome screen with two characters and their pinyin, laid out by a flexbox RecyclerView
 * that follows the layout direction. The grid and the title view both fade to full opacity over
 * the same delay and duration. When the title's fade ends, the activity opens the main screen and
 * finishes itself, so the welcome screen is not left on the back stack.
 */
package com.garritor.px.ui.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityHomeWelcomeBinding
import com.garritor.px.databinding.ItemRegistStartParaphrasePinyinBinding
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.setTranslateStatusBar

class HomeWelcomeActivity : BaseActivity<ActivityHomeWelcomeBinding>() {

    override fun getViewBinding(): ActivityHomeWelcomeBinding =
        ActivityHomeWelcomeBinding.inflate(layoutInflater)

    override fun initData() {
    }

    override fun initView() {
        setTranslateStatusBar(true)
        // 创建 PinYinBean 数据列表
        val dataList = listOf(
            PinYinBean().apply {
                pinyin = "Huān"
                text = "欢"
            },
            PinYinBean().apply {
                pinyin = "yíng"
                text = "迎"
            }
        )
        binding.gridFlow.apply {
            // The list is fixed, so no item change animations are needed.
            this.itemAnimator = null
            val layoutManager = FlexboxLayoutManager(this.context).apply {
                // WRAP moves items onto a new line when the row runs out of width instead of
                // squeezing them into one line.
                flexWrap = FlexWrap.WRAP
                // resources of the grid view (the layout manager has none)
                if (resources.configuration.layoutDirection == android.util.LayoutDirection.RTL) {
                    // For right-to-left layouts, ROW_REVERSE together with FLEX_END starts the
                    // characters at the right edge, mirroring the ROW and FLEX_START pair below.
                    flexDirection = FlexDirection.ROW_REVERSE
                    justifyContent = JustifyContent.FLEX_END
                } else {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
            }
            this.layoutManager = layoutManager
            val adapter = PinYinAdapter(dataList)
            this.adapter = adapter
        }
        // Both fades wait 1000 ms and then run for 1000 ms, so they end together about 2000 ms
        // after this call.
        binding.gridFlow.animateAlpha(1.0f, 1000L, 1000L)
        // Only the title's fade triggers navigation; the grid's fade has no end action.
        binding.tvTextTl.animateAlpha(1.0f, 1000L, 1000L, endAction = {
            MainActivity.launch(this)
            finish()
        })
    }

    override fun initListener() {
    }

    /**
     * Binds each PinYinBean to an item view, putting the character in tvText and its pinyin in
     * tvPinyin.
     */
    class PinYinAdapter(list: List<PinYinBean>) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            // Null items are skipped, leaving the view as it was.
            if (item == null) return

            // Binds to the view inflated in onCreateViewHolder, so the layout used there must
            // match ItemRegistStartParaphrasePinyinBinding.
            val binding: ItemRegistStartParaphrasePinyinBinding = ItemRegistStartParaphrasePinyinBinding.bind(holder.itemView)
            binding.tvText.text = item.text
            binding.tvPinyin.text = item.pinyin
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_regist_start_paraphrase_pinyin, parent)
        }
    }


    /**
     * Fades the receiver to targetAlpha after the given delay; ViewPropertyAnimator runs the end
     * action only when the animation ends normally, not when it is cancelled.
     */
    fun View.animateAlpha(
        targetAlpha: Float,
        duration: Long,
        delay: Long = 0L,
        endAction: (() -> Unit)? = null
    ) {
        animate()
            .alpha(targetAlpha)
            .setDuration(duration)
            .setStartDelay(delay)
            .withEndAction {
                endAction?.invoke()
            }
            .start()
    }
}
