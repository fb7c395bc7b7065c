/*
 * Runs a plan page in two phases: waiting while the plan's status says it is still being built,
 * then listing its days. initData shows the loading dialog and calls loadPlan. By status, each
 * answer either reposts loopRunnable two seconds later, shows the retry row, or submits the plan
 * units to DayAdapter. isGenerating is shared between that loop and onResume, so a page that
 * already has a final answer queries again on every return. Each day row builds its own lesson
 * carousel and explore list, and their taps come back to openUnit and openExplore.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.CustomLessonBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityPlanListBinding
import com.garritor.px.databinding.ItemPlanListBannerBinding
import com.garritor.px.databinding.ItemPlanListBinding
import com.garritor.px.databinding.ItemRegistStartParaphrasePinyinBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.LanguageManager
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import viewmodel2.ConfigViewModel

/**
 * 定制课程学习计划（按天的单元列表）
 * Intent 扩展参数：
 *  - planId            : String  课程计划 ID
 *  - KEY_TIMBRE_ID     : String  音色 ID（从问卷进入时没有，取用户的教师）
 *  - KEY_LANG          : String  语言（从问卷进入时没有，取 App 语言）
 *
 * The successor of CustomLessonListActivity: it polls plan/detail while the plan is generated,
 * then lists one day per unit. An unlocked day starts LessonStartActivity, a locked one does
 * nothing; the explore items of a day open ExploreChatActivity.
 */
class PlanListActivity : BaseVMActivity<ActivityPlanListBinding, ConfigViewModel>() {

    /**
     * The page label sent with every AnalyticsReporter call here: the expose on each resume and
     * the click reports from openUnit and openExplore.
     */
    private val pageName = "定制课程学习计划页"

    /**
     * lateinit, so initView must have set it before a status-2 answer reaches the callback in
     * loadPlan, which submits the list to it.
     */
    private lateinit var mAdapter: DayAdapter

    val planId: String by lazy { intent.getStringExtra("planId") ?: "" }
    /**
     * lazy, so the extra is read once. An absent or empty KEY_TIMBRE_ID falls back to
     * UserSession.timbreId(), and that resolved value is what openUnit forwards.
     */
    val extra_timbreId: String by lazy { intent.getStringExtra("KEY_TIMBRE_ID").orEmpty().ifEmpty { UserSession.timbreId() } }
    /**
     * Follows the same rule: a missing or empty KEY_LANG becomes
     * LanguageManager.getLanguageCode().
     */
    val extra_lang: String by lazy { intent.getStringExtra("KEY_LANG").orEmpty().ifEmpty { LanguageManager.getLanguageCode() } }

    /**
     * Starts true, so onResume skips its reload until loadPlan has seen status 2 or 3; the
     * in-progress branch sets it back to true.
     */
    var isGenerating = true
    /**
     * A single fixed Runnable instance, so removeCallbacks can cancel exactly the poll that
     * postDelayed queued.
     */
    val loopRunnable = Runnable { loadPlan() }

    override fun initData() {
        // Every answer of plan/detail dismisses the dialog, whatever the status.
        loadDialog.show()
        loadPlan()
    }

    override fun initView() {
        AppHolder.setTranslateStatusBar(this, true)
        mAdapter = DayAdapter(this)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener { finish() }
            binding.ivCourse.setOnSingleClickListener {
                startActivity(Intent(this@PlanListActivity, CustomCourseListActivity::class.java))
            }
            binding.tvRetry.setOnSingleClickListener {
                binding.llRetry.visibility = View.GONE
                // The callback brings back the generating view and queries again, which restarts
                // the two-second loop for as long as the status is neither 2 nor 3.
                viewModel?.retryPlanGen(this@PlanListActivity, planId) {
                    showGeneratingAnimation()
                    loadPlan()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While generating, the polling loop already reloads; this refreshes the unlock and learn
        // marks when the user comes back from a lesson.
        if (isGenerating.not()) loadPlan()
        AnalyticsReporter.expose(pageName)
    }

    override fun onStop() {
        super.onStop()
        AudioPlayer.stopAndRelease()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a poll still queued, so loadPlan is not called after the activity is destroyed.
        handler.removeCallbacks(loopRunnable)
    }

    /**
     * Each call makes one query, and repetition comes only from the in-progress branch reposting
     * loopRunnable. A status-1 answer at 0 s leads to another query at about 2 s; a status-2
     * answer then stops the chain and fills the list.
     */
    fun loadPlan() {
        viewModel?.qryCustomLessonList(this, planId, extra_timbreId, extra_lang) {
            loadDialog.dismiss()
            // Any status other than 2 and 3, including values not listed, counts as still
            // generating and keeps polling.
            when (it.status) {
                3 -> {   // 失败
                    isGenerating = false
                    handler.removeCallbacks(loopRunnable)
                    hideGeneratingAnimation()
                    binding.llRetry.visibility = View.VISIBLE
                }

                2 -> {   // 生成完成
                    isGenerating = false
                    handler.removeCallbacks(loopRunnable)
                    hideGeneratingAnimation()
                    mAdapter.submitList(it.planUnits)
                }

                else -> {   // 生成中，2 秒后再查
                    isGenerating = true
                    showGeneratingAnimation()
                    // Removing before posting keeps at most one poll queued, whichever path called
                    // loadPlan.
                    handler.removeCallbacks(loopRunnable)
                    handler.postDelayed(loopRunnable, 2000L)
                }
            }
        }
    }

    fun showGeneratingAnimation() {
        // Returns early if the animation is already showing, so repeated in-progress answers every
        // two seconds do not restart the typewriter text.
        if (binding.llAnimGenerating.isVisible) return
        binding.llAnimGenerating.isVisible = true
        binding.rvList.isVisible = false
        binding.typewriter.apply {
            setLineBreakDelay(2500)
            setCursorWidth(20)
            setCursorColor(Color.parseColor("#937BF1"))
            setTypeSpeed(if (LanguageManager.isCN()) 70 else 50)
            animateText(getString(R.string.text_typewriter))
        }
    }

    /**
     * Unlike the show path this has no guard: on every final answer it stops the typewriter and
     * swaps the list back in, even if the animation was never shown.
     */
    fun hideGeneratingAnimation() {
        binding.typewriter.stop()
        binding.llAnimGenerating.isVisible = false
        binding.rvList.isVisible = true
    }

    /** Opens the day's lesson flow; a locked day (unlockStatus other than 1) does not open. */
    fun openUnit(unit: CustomLessonBean.PlanUnit) {
        if (unit.unlockStatus != 1) return
        // The resolved timbre and language are forwarded, not the raw extras, so
        // LessonStartActivity gets the fallback values when this page was opened without them.
        val bundle = Bundle().apply {
            putString("planId", planId)
            putString("unitId", unit.id)
            putString("KEY_TIMBRE_ID", extra_timbreId)
            putString("KEY_LANG", extra_lang)
        }
        startActivity(Intent(this, LessonStartActivity::class.java).putExtras(bundle))
        AnalyticsReporter.clickListItem(pageName, elementName = unit.themeLang, elementId = unit.id)
    }

    fun openExplore(explore: CustomLessonBean.PlanUnit.Explore) {
        // The whole Explore object travels under "data", so its type must be Parcelable or
        // Serializable for this putExtra overload.
        startActivity(Intent(this, ExploreChatActivity::class.java).putExtra("data", explore))
        AnalyticsReporter.clickListItem(pageName, elementName = explore.title, elementId = explore.id)
    }

    class DayAdapter(private val activity: PlanListActivity) :
        BaseQuickAdapter<CustomLessonBean.PlanUnit, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_plan_list, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CustomLessonBean.PlanUnit?) {
            val unit = item ?: return
            val b = ItemPlanListBinding.bind(holder.itemView)
            // Only unlockStatus 1 counts as unlocked; 0, 2 or any other value locks the day.
            val locked = unit.unlockStatus != 1
            // Day numbers follow list position, not any unit field: the first unit shows "Day 1"
            // and the third "Day 3".
            b.tvDay.text = "Day ${position + 1}"
            b.tvDesc.text = unit.themeLang ?: unit.theme
            b.ivLock.isVisible = locked
            b.tvStatus.isVisible = unit.learnStatus == 1
            b.tvStatus.setText(R.string.text_wanc)
            b.layout1.alpha = if (locked) 0.5f else 1f
            b.tvStart.isVisible = !locked
            b.tvStart.setOnClickListener { activity.openUnit(unit) }
            // Both taps go to openUnit, which ignores locked days, so tapping a locked row does
            // nothing even though the listener is set.
            holder.itemView.setOnClickListener { activity.openUnit(unit) }

            // The day's lessons as a carousel: picture, pinyin and translation.
            b.banner.setAdapter(LessonBannerAdapter(unit.lessonList.orEmpty()))
            // The carousel gets a new adapter and indicator on each bind, because a recycled row
            // may have shown another day's lessons.
            b.banner.setIndicator(CircleIndicator(activity))
            b.banner.isAutoLoop(false)

            // Explore items, one row each.
            val explores = unit.exploreList.orEmpty()
            b.exploreLayout.isVisible = explores.isNotEmpty()
            b.tvExploreTitle.setText(R.string.text_explore)
            b.rvExplore.layoutManager = LinearLayoutManager(activity)
            // A fresh adapter is built on each bind from this day's list, and its callback passes
            // taps to openExplore.
            b.rvExplore.adapter = ExploreAdapter(explores) { activity.openExplore(it) }
        }
    }

    class LessonBannerAdapter(list: List<CustomLessonBean.PlanUnit.Lesson>) :
        BannerAdapter<CustomLessonBean.PlanUnit.Lesson, LessonBannerAdapter.Holder>(list) {

        class Holder(val binding: ItemPlanListBannerBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
            val b = ItemPlanListBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The banner's pager takes only pages that fill it.
            b.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(b)
        }

        override fun onBindView(holder: Holder, data: CustomLessonBean.PlanUnit.Lesson, position: Int, size: Int) {
            // The same default drawable serves as placeholder and error image, so a failed
            // vimageUrl load leaves the default in place.
            Glide.with(holder.itemView.context)
                .load(data.vimageUrl)
                .placeholder(R.drawable.ic_default_rect)
                .error(R.drawable.ic_default_rect)
                .into(holder.binding.ivImage)
            holder.binding.tvTl.text = data.vtextLang
            holder.binding.rvList.adapter = PinyinAdapter(data.textPinyin.orEmpty())
        }
    }

    class PinyinAdapter(list: List<PinYinBean>) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_regist_start_paraphrase_pinyin, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            item ?: return
            val b = ItemRegistStartParaphrasePinyinBinding.bind(holder.itemView)
            b.tvText.text = item.text
            b.tvPinyin.text = item.pinyin
        }
    }

    class ExploreAdapter(
        private val list: List<CustomLessonBean.PlanUnit.Explore>,
        private val onOpen: (CustomLessonBean.PlanUnit.Explore) -> Unit,
    ) : RecyclerView.Adapter<ExploreAdapter.Holder>() {

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * simple_list_item_1 has a TextView as its root, which is what makes the cast to TextView
         * hold.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val explore = list[position]
            holder.text.text = explore.title
            // The explore captured at bind time is passed to onOpen, so a recycled holder always
            // reports the row it currently shows.
            holder.text.setOnClickListener { onOpen(explore) }
        }
    }
}
