/*
 * Shows the units of one custom lesson plan and polls the server until the plan has finished
 * generating. loadLessonList asks the view model for the plan, then branches on the returned
 * status: on failure it shows a retry panel, on completion it fills the zigzag list, and otherwise
 * it shows a typewriter animation and re-posts loopRunnable on the shared handler to ask again two
 * seconds later. isGenerating records which branch last ran, and onResume reads it to decide
 * whether to refresh. Tapping an unlocked unit opens CustomLessonPlanActivity with the plan, unit,
 * timbre and language ids.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.CustomLessonBean
import com.garritor.px.databinding.ActivityCustomLessonListBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.DisplayPrefs
import com.garritor.px.utils.LanguageManager
import app.session.UserSession
import viewmodel2.ConfigViewModel

/**
 * 定制课程单元列表页
 * Intent 扩展参数：
 *  - planId            : String  课程计划 ID
 *  - KEY_TIMBRE_ID     : String  音色 ID
 *  - KEY_LANG          : String  语言
 */
@Deprecated("废弃")
class CustomLessonListActivity :
    BaseVMActivity<ActivityCustomLessonListBinding, ConfigViewModel>() {

    companion object

    // ── 适配器 ─────────────────────────────────────────────────────────
    private lateinit var mAdapter: BaseQuickAdapter<CustomLessonBean.PlanUnit, QuickViewHolder>

    // ── Extra 参数 ─────────────────────────────────────────────────────
    val planId: String by lazy { intent.getStringExtra("planId") ?: "" }
    /**
     * Each lazy extra is read from the intent once, on first access; a missing extra becomes "",
     * so later code never sees null.
     */
    val extra_timbreId: String by lazy { intent.getStringExtra("KEY_TIMBRE_ID") ?: "" }
    val extra_lang: String by lazy { intent.getStringExtra("KEY_LANG") ?: "" }

    // ── 本页专用状态 ───────────────────────────────────────────────────
    var isGenerating = true
    /**
     * Each status response that is neither 2 nor 3 posts this runnable again, so polling runs as a
     * chain of one-shot delayed calls. isGenerating starts true, so onResume makes no request of
     * its own before the first response arrives.
     */
    val loopRunnable = Runnable { loadLessonList() }

    // ─────────────────────────────────────────────────────────────
    //  生命周期
    // ─────────────────────────────────────────────────────────────

    override fun initData() {
        // The dialog is dismissed in the response callback of loadLessonList, whatever the status
        // turns out to be.
        loadDialog.show()
        loadLessonList()
    }

    override fun initView() {
        AppHolder.setTranslateStatusBar(this, true)
        setupRecyclerView()

        Glide.with(this)
            .load(UserSession.avatar())
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .into(binding.ivAvatar)
        binding.tvName.text = "Hi " + UserSession.nickname()
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener { finish() }

            // 重试
            binding.tvRetry.setOnSingleClickListener {
                binding.llRetry.visibility = View.GONE
                // The list is reloaded only from the callback, after the view model has handled
                // the retry request, so polling restarts against the new generation.
                viewModel?.retryPlanGen(this@CustomLessonListActivity, planId) {
                    showGeneratingAnimation()
                    loadLessonList()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending poll so no request is made for a destroyed activity.
        handler.removeCallbacks(loopRunnable)
    }

    override fun onResume() {
        super.onResume()
        // While generation is still running, the handler chain already refreshes the list, so a
        // second request here would only start a parallel polling chain.
        if (isGenerating.not()) loadLessonList()
        AnalyticsReporter.expose("定制课程单元列表页")
    }

    override fun onStop() {
        super.onStop()
        AudioPlayer.stopAndRelease()
        cleanup()
    }

    // ─────────────────────────────────────────────────────────────
    //  RecyclerView
    // ─────────────────────────────────────────────────────────────

    private fun setupRecyclerView() {
        mAdapter = UnitListAdapter()
        mAdapter.setOnItemClickListener { adapter, v, pos ->
            val unit = adapter.items[pos]
            // Units whose unlockStatus is anything other than 1 are treated as locked and ignore
            // taps.
            if (unit.unlockStatus != 1) return@setOnItemClickListener
            val pairs = arrayOf<Pair<String, Any?>>(
                "planId" to planId,
                "unitId" to unit.id,
                "KEY_TIMBRE_ID" to extra_timbreId,
                "KEY_LANG" to extra_lang,
            )
            val intent = Intent(this@CustomLessonListActivity, CustomLessonPlanActivity::class.java)
            val bundle = Bundle()
            // Each value is copied into the Bundle by its runtime type; a value of any other type,
            // including null, throws IllegalArgumentException with the offending key.
            for ((key, value) in pairs) {
                when (value) {
                    is Int -> bundle.putInt(key, value)
                    is String -> bundle.putString(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Long -> bundle.putLong(key, value)
                    else -> throw IllegalArgumentException(
                        "Unsupported bundle component (${value?.javaClass}) for key \"$key\""
                    )
                }
            }
            intent.putExtras(bundle)
            startActivity(intent)
            // The click is reported only after the unlock check has passed, so taps on locked
            // units are not counted.
            AnalyticsReporter.clickListItem("定制课程单元列表页", elementName = unit.themeLang, elementId = unit.id)
        }
        binding.rvList.adapter = mAdapter
    }

    // ─────────────────────────────────────────────────────────────
    //  加载列表
    // ─────────────────────────────────────────────────────────────

    fun loadLessonList() {
        viewModel?.qryCustomLessonList(this, planId, extra_timbreId, extra_lang) {
            loadDialog.dismiss()
            // Status 3 means failure, 2 means the plan is finished, and any other value means
            // generation is still running.
            when (it.status) {
                3 -> {   // 失败
                    isGenerating = false
                    // Clears any poll that is still queued, so a terminal status stops the loop
                    // even if another response had already re-posted it.
                    handler.removeCallbacks(loopRunnable)
                    hideGeneratingAnimation()
                    binding.llRetry.visibility = View.VISIBLE
                }

                2 -> {   // 生成完成
                    isGenerating = false
                    // isFirst is evaluated before shouldShowGuide(), so its display marks are
                    // written on the first completed load only.
                    if (isFirst && shouldShowGuide()) onFirstLessonsShown()
                    isFirst = false
                    handler.removeCallbacks(loopRunnable)
                    hideGeneratingAnimation()
                    // The list is filled only in the completed state; failed and in-progress
                    // responses leave the adapter's items unchanged.
                    mAdapter.submitList(it.planUnits)
                }

                else -> {   // 生成中，继续轮询
                    isGenerating = true
                    showGeneratingAnimation()
                    // For example, a run of three in-progress responses triggers requests at
                    // roughly 0 s, 2 s and 4 s, each posted only after the previous reply.
                    handler.postDelayed(loopRunnable, 2000L)
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  生成动画
    // ─────────────────────────────────────────────────────────────

    fun showGeneratingAnimation() {
        // Polling calls this every two seconds; the visibility check stops the typewriter text
        // from restarting on each poll.
        if (binding.llAnimGenerating.isVisible) return  // 防止重复调用
        binding.llAnimGenerating.isVisible = true
        binding.typewriter.apply {
            setLineBreakDelay(2500)
            setCursorWidth(20)
            setCursorColor(Color.parseColor("#937BF1"))
            // The speed value is larger for Chinese than for other languages.
            setTypeSpeed(if (LanguageManager.isCN()) 70 else 50)
            animateText(getString(R.string.text_typewriter))
        }
    }

    /**
     * Calls stop on the typewriter before hiding the panel, so a later show starts the text from
     * the beginning.
     */
    fun hideGeneratingAnimation() {
        binding.typewriter.stop()
        binding.llAnimGenerating.isVisible = false
    }

    // ─────────────────────────────────────────────────────────────
    //  引导逻辑
    // ─────────────────────────────────────────────────────────────

    val viewDisplayManager = DisplayPrefs()
    fun onFirstLessonsShown() {}
    var isFirst = true

    /**
     * Returns true at most once per view state, because a positive answer immediately calls
     * markViewAsShown. On the app's first launch it only records that the app was opened and
     * returns false, so the guide can appear no earlier than a later launch.
     */
    fun shouldShowGuide(): Boolean {
        if (viewDisplayManager.isFirstTimeOpenApp()) {
            viewDisplayManager.markAppAsOpened()
            return false
        }
        if (!viewDisplayManager.shouldShowView()) return false
        viewDisplayManager.markViewAsShown()
        return true
    }

    // ─────────────────────────────────────────────────────────────
    //  清理
    // ─────────────────────────────────────────────────────────────

    private fun cleanup() {

    }

    // ─────────────────────────────────────────────────────────────
    //  Adapter
    // ─────────────────────────────────────────────────────────────

    class UnitListAdapter :
        BaseQuickAdapter<CustomLessonBean.PlanUnit, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ) = QuickViewHolder(R.layout.item_custom_lesson_list, parent)

        /**
         * Rows alternate sides: even positions fill the cl1 group and odd positions fill the cl2
         * group, with the other group hidden, which gives a zigzag path.
         */
        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, unit: CustomLessonBean.PlanUnit?
        ) {
            // A null item leaves the recycled row showing whatever it was last bound with.
            unit ?: return
            val cl1 = holder.getView<ViewGroup>(R.id.cl1)
            val line1 = holder.getView<View>(R.id.line)
            val tvName = holder.getView<TextView>(R.id.tvName)
            val cl2 = holder.getView<ViewGroup>(R.id.cl2)
            val line2 = holder.getView<View>(R.id.line2)
            val tvName2 = holder.getView<TextView>(R.id.tvName2)
            val flMask1 = holder.getView<View>(R.id.flMask)
            val flMask2 = holder.getView<View>(R.id.flMask2)

            if (position % 2 == 0) {
                cl1.isVisible = true
                cl2.isVisible = false
                // The connector line is hidden on the last row only; for a list of 5 items,
                // position 4 has no line below it.
                line1.isVisible = position != items.size - 1
                tvName.text = unit.themeLang
                holder.getView<TextView>(R.id.tvStep).text =
                    if (position + 1 < 10) "step.0${position + 1}" else "step.${position + 1}"
                Glide.with(holder.itemView.context)
                    .load(unit.icon)
                    .placeholder(R.drawable.ic_default_circle)
                    .error(R.drawable.ic_default_circle)
                    .into(holder.getView<ImageView>(R.id.ivImg))
                // Both the locked and the unlocked branch set the mask and the alpha, because a
                // recycled row may still carry the values from its previous item.
                if (unit.unlockStatus != 1) {
                    flMask1.isVisible = true
                    tvName.alpha = 0.5f
                } else {
                    flMask1.isVisible = false
                    tvName.alpha = 1f
                }
            } else {
                cl1.isVisible = false
                cl2.isVisible = true
                line2.isVisible = position != items.size - 1
                tvName2.text = unit.themeLang
                holder.getView<TextView>(R.id.tvStep2).text =
                    if (position + 1 < 10) "step.0${position + 1}" else "step.${position + 1}"
                Glide.with(holder.itemView.context)
                    .load(unit.icon)
                    .placeholder(R.drawable.ic_default_circle)
                    .error(R.drawable.ic_default_circle)
                    .into(holder.getView<ImageView>(R.id.ivImg2))
                if (unit.unlockStatus != 1) {
                    flMask2.isVisible = true
                    tvName2.alpha = 0.5f
                } else {
                    flMask2.isVisible = false
                    tvName2.alpha = 1f
                }
            }
        }
    }
}
