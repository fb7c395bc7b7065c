/*
 * Plays a short intro sequence and then hands off to the lesson guide screen. initView waits 500
 * ms and builds a wrapping Flexbox grid with a blinking cursor. 500 ms later the grid is filled
 * with nine fixed character and pinyin pairs, one every 150 ms. The cursor is then hidden and the
 * greeting fades in, and its end action schedules LessonGuideActivity with the four intent extras
 * this screen received. Each step is scheduled from the previous one's callback, so the steps
 * always run in this order.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityLessonStartAnimBinding
import com.garritor.px.databinding.ItemRegistStartParaphrasePinyinBinding
import com.garritor.px.utils.AppHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LessonStartActivity : BaseActivity<ActivityLessonStartAnimBinding>() {

    /**
     * Assigned only in setupPinyinGrid, which runs before loadPinyinBeans touches it, because
     * loading is posted from inside that setup.
     */
    lateinit var pinyinAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>

    /**
     * Each extra is read lazily on first access and becomes an empty string when missing; all four
     * are passed on to the guide screen under the same keys they were read from.
     */
    val extra_timbreId: String by lazy { readTimbreId(this) }

    val extra_lang: String by lazy { readLang(this) }

    val unitId: String by lazy { readUnitId(this) }

    val planId: String by lazy { readPlanId(this) }

    object PinyinRevealRoutine {
        /**
         * The greeting is reset to fully transparent and then fades in over 500 ms after a 300 ms
         * start delay; only when that animation ends does the chain move on to launching the
         * guide.
         */
        fun fadeInHello(activity: LessonStartActivity) {
            with(activity) {
                binding.tvHello.apply {
                    alpha = 0f
                    animate().alpha(1f).setDuration(500).setStartDelay(300)
                        .withEndAction { postLaunchGuide(activity) }
                        .start()
                }
            }
        }

        fun postLaunchGuide(activity: LessonStartActivity) {
            with(activity) {
                postDelayed({ launchLessonGuide(activity) }, 500)
            }
        }

        fun launchLessonGuide(activity: LessonStartActivity) {
            with(activity) {
                val bundle = Bundle().apply {
                    putString("unitId", unitId)
                    putString("planId", planId)
                    putString("KEY_TIMBRE_ID", extra_timbreId)
                    putString("KEY_LANG", extra_lang)
                }
                Intent(activity, LessonGuideActivity::class.java).apply {
                    putExtras(bundle)
                }.also {
                    startActivity(it)
                    // Finishing right after starting the guide takes this screen off the back
                    // stack, so Back from the guide does not replay the intro.
                    finish()
                }
            }
        }
    }

    class PinyinAdapter(list: List<PinYinBean>) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: PinYinBean?) {
            // A null item is skipped, leaving the row's views as they were.
            data ?: return
            with(ItemRegistStartParaphrasePinyinBinding.bind(holder.itemView)) {
                tvText.text = data.text
                tvPinyin.text = data.pinyin
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lesson_start_paraphrase_pinyin, parent)
        }
    }


    companion object {
        private fun readTimbreId(activity: LessonStartActivity): String = activity.intent.getStringExtra("KEY_TIMBRE_ID").orEmpty()

        private fun setupPinyinGridDelayed(activity: LessonStartActivity) {
            with(activity) { setupPinyinGrid() }
        }

        private fun readPlanId(activity: LessonStartActivity): String = activity.intent.getStringExtra("planId").orEmpty()

        private fun readUnitId(activity: LessonStartActivity): String = activity.intent.getStringExtra("unitId").orEmpty()

        private fun readLang(activity: LessonStartActivity): String = activity.intent.getStringExtra("KEY_LANG").orEmpty()
    }
    private fun setupPinyinGrid() {
        pinyinAdapter = PinyinAdapter(mutableListOf())
        binding.gridFlow.apply {
            // With no item animator, each word that loadPinyinBeans appends shows up at once
            // instead of running the default insert animation.
            itemAnimator = null
            layoutManager = FlexboxLayoutManager(this@LessonStartActivity).apply {
                flexWrap = FlexWrap.WRAP
                // In a right-to-left layout the row is reversed and packed to the end edge, so the
                // words still fill from the side where reading starts.
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    flexDirection = FlexDirection.ROW_REVERSE
                    justifyContent = JustifyContent.FLEX_END
                } else {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
            }
            adapter = pinyinAdapter
        }
        
        // 初始化光标
        binding.cursorView.apply {
            visibility = View.VISIBLE
            cursorColor = Color.parseColor("#7864F7")
            blinkInterval = 400
            startBlink()
        }
        
        postDelayed({ loadPinyinBeans() }, 500)
    }

    private fun loadPinyinBeans() {
        // Nine fixed entries; the last has an empty pinyin, so its row shows only the punctuation
        // mark.
        val allPinyins = listOf(
            PinYinBean().apply { pinyin = "Kāi"; text = "开" },
            PinYinBean().apply { pinyin = "shǐ"; text = "始" },
            PinYinBean().apply { pinyin = "jīn"; text = "今" },
            PinYinBean().apply { pinyin = "tiān"; text = "天" },
            PinYinBean().apply { pinyin = "de"; text = "的" },
            PinYinBean().apply { pinyin = "xué"; text = "学" },
            PinYinBean().apply { pinyin = "xí"; text = "习" },
            PinYinBean().apply { pinyin = "ba"; text = "吧" },
            PinYinBean().apply { pinyin = ""; text = "!" }
        )

        // lifecycleScope cancels this loop if the activity is destroyed partway through. Each item
        // is appended and then followed by a 150 ms pause, so nine items take 1350 ms before the
        // cursor is hidden.
        lifecycleScope.launch {
            for (i in allPinyins.indices) {
                pinyinAdapter.add(allPinyins[i])
                delay(150L)
            }
            // 拼音加载完成后隐藏光标
            binding.cursorView.apply {
                visibility = View.INVISIBLE
            }
            postDelayed({ PinyinRevealRoutine.fadeInHello(this@LessonStartActivity) }, 300)
        }
    }

    override fun initView() {
        AppHolder.setTranslateStatusBar(this, true)
        binding.tvHello.text = getString(R.string.text_ksjtdxx)

        // From here to the guide launch the chain adds up to about 3950 ms: 500 before setup, 500
        // before loading, 1350 for the items, 300 before the fade, 300 start delay, 500 of fading
        // and 500 before launching.
        postDelayed({ setupPinyinGridDelayed(this) }, 500)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onDestroy() {
        // Clears everything still queued on the inherited handler and stops the cursor blink
        // before the base teardown runs.
        handler.removeCallbacksAndMessages(null)
        binding.cursorView.stopBlink()
        super.onDestroy()
    }

}
