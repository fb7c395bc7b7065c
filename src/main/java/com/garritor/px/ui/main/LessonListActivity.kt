/*
 * Shows the lessons of one chosen category, with a pop-up category picker over the list. initView
 * reads the starting category id from the intent and builds both adapters. initData then loads the
 * flattened categories and that category's lessons through the view model. Picking a category
 * stores its id, reloads the lessons and hides the picker. Tapping a lesson asks the view model
 * for AI-teach quota, then opens either the AI-teach options or a VIP dialog; the tapped id is
 * kept in pendingLessonId so onPaySuccess can open it afterwards.
 */
package com.garritor.px.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.LessonBean
import com.garritor.px.data.LessonCategoryBean
import com.garritor.px.databinding.ActivityLessonListBinding
import com.garritor.px.databinding.ItemLessonListBinding
import com.garritor.px.databinding.ItemNoMoreCourseBinding
import com.garritor.px.ui.ai.AiTeachOptionsActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import com.garritor.px.view.CustomProgressBar
import com.garritor.px.view.shapeview.ShapeTextView
import app.dialog.TeacherAvatarDialog
import shape.ShapeBuilder
import viewmodel2.LessonViewModel

class LessonListActivity: BaseVMActivity<ActivityLessonListBinding, LessonViewModel>() {
    companion object

    /**
     * Category whose lessons are requested. It is replaced by the intent's "id" extra in initView
     * and by each picker click, and it is compared against child ids to set the title.
     */
    private var selectedCategoryId: String? = ""
    private val pageTitle: String = "精品课程列表"
    private lateinit var categoryAdapter: LessonCategoryAdapter
    private lateinit var lessonAdapter: LessonAdapter
    /**
     * Lesson id recorded on each study tap before the quota answer arrives; onPaySuccess opens it
     * once and then clears it.
     */
    private var pendingLessonId: String? = null

    override fun initView() {

        // Overwrites the empty default, so the starting category comes only from the launching
        // intent.
        selectedCategoryId = intent.getStringExtra("id")
        // The view-model callbacks in loadCategories and loadLessons write to these lateinit
        // adapters, so the adapters must exist before those loads start.
        lessonAdapter = LessonAdapter()
        binding.recyclerView.adapter = lessonAdapter

        categoryAdapter = LessonCategoryAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val bean = adapter.getItem(position) as LessonCategoryBean
                selectedCategoryId = bean.id
                // Reloads with the new id; the title and picker are updated right away, without
                // waiting for the result.
                loadLessons()
                binding.tvTitle.text = bean.name
                // Closing the picker here matches what a tap on the overlay does in initListener.
                binding.flCategory.visibility = View.GONE
                AnalyticsReporter.clickListItem(pageTitle, "选择课程", bean.name, bean.id)
            }
        }
        binding.rvCategory.adapter = categoryAdapter
        AnalyticsReporter.expose(pageTitle)
    }

    override fun onPaySuccess() {
        // Runs only when a study tap has set an id. Clearing it afterwards stops a later payment
        // callback from reopening the same lesson.
        pendingLessonId?.let {
            openAiTeachOptions(it)
            pendingLessonId = null
        }
    }

    override fun getViewBinding(): ActivityLessonListBinding {
        return ActivityLessonListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        loadCategories()
        loadLessons()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The title acts as the toggle for the category overlay, while tapping the overlay itself
        // only closes it.
        binding.tvTitle.setOnClickListener {
            binding.flCategory.isVisible = !binding.flCategory.isVisible
        }
        binding.flCategory.setOnClickListener {
            binding.flCategory.isVisible = false
        }
    }

    private fun loadCategories() {
        // Flattens the two-level tree: top-level categories are skipped and only their children
        // are listed, in order. A null children list contributes nothing.
        viewModel?.getLessonCategory(this) { list ->
            val items = mutableListOf<LessonCategoryBean>()
            list.forEach { category ->
                category.children?.forEach { child ->
                    if (child.id == selectedCategoryId) {
                        binding.tvTitle.text = child.name
                    }
                    items += child
                }
            }
            categoryAdapter.submitList(items)
        }
    }

    private fun loadLessons() {
        // Requests a single page of up to 100 lessons for the selected category; no further paging
        // happens here.
        viewModel?.getLessonList(this, mutableMapOf(
            "pageNo" to 1,
            "pageSize" to 100,
            "courseId" to selectedCategoryId
        )) { list ->
            if (list != null) {
                // Type 0 rows are lesson cards, and one type 1 footer row is appended, so 5
                // lessons yield 6 rows. A null list is submitted as is, with no footer.
                list.forEach { item ->
                    // 正常课程项
                    item.itemType = 0
                }
                // 列表末尾的“没有更多课程”项
                val item = LessonBean.LessonItem()
                item.itemType = 1
                list.add(item)
            }
            lessonAdapter.submitList(list)
        }
    }

    /**
     * Starts the AI-teach options screen with the id in the "lessonId" extra.
     */
    private fun openAiTeachOptions(lessonId: String?) {
        val bundle = Bundle().apply {
            putString("lessonId", lessonId)
        }

        val intent = Intent(this, AiTeachOptionsActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Confirming opens VipInfoActivity tagged with the lesson-list source and dismisses the
     * dialog; cancelling only dismisses it.
     */
    private fun showVipDialog() {
        TeacherAvatarDialog(this, false, true).apply {
            setTitle(getString(R.string.text_xhtx))
            setDesc(getString(R.string.text_njtdsy))
            setConfirmBtn(getString(R.string.text_lkjh)) {
                val bundle = Bundle().apply {
                    putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_LESSON_LIST)
                }
                val intent = Intent(this@LessonListActivity, VipInfoActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                it.dismiss()
            }
            setCancelBtn(getString(R.string.cancel)) { it.dismiss() }
        }.show()
    }

    /**
     * Lays lessons out as alternating left and right cards along a dashed path, followed by a
     * footer row. Each row's type is the itemType set in loadLessons.
     */
    inner class LessonAdapter : BaseMultiItemAdapter<LessonBean.LessonItem>() {
        init {
            addItemType(0, object : OnMultiItem<LessonBean.LessonItem, LessonViewHolder>() {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): LessonViewHolder {
                    return LessonViewHolder(ItemLessonListBinding.inflate(LayoutInflater.from(context), parent, false))
                }
                override fun onBind(
                    holder: LessonViewHolder,
                    position: Int,
                    item: LessonBean.LessonItem?
                ) {
                    item ?: return
                    // Position 0 shows the start image and start dash line. Later rows show one
                    // dash line: right for even positions and left for odd, so row 3 shows the
                    // left line. Every branch sets each view's visibility, so a recycled holder
                    // keeps nothing from its previous row.
                    if (position == 0) {
                        holder.binding.ivFirstImg.visibility = View.VISIBLE
                        holder.binding.ivDashLineStart.visibility = View.VISIBLE
                        holder.binding.ivDashLineLeft.visibility = View.GONE
                        holder.binding.ivDashLineRight.visibility = View.GONE
                    } else {
                        holder.binding.ivFirstImg.visibility = View.GONE
                        holder.binding.ivDashLineStart.visibility = View.GONE
                        if (position % 2 == 0) {
                            holder.binding.ivDashLineLeft.visibility = View.GONE
                            holder.binding.ivDashLineRight.visibility = View.VISIBLE
                        } else {
                            holder.binding.ivDashLineLeft.visibility = View.VISIBLE
                            holder.binding.ivDashLineRight.visibility = View.GONE
                        }
                    }

                    // Even positions fill the left card and odd ones the right. Only the left
                    // number label is shaped here. Its right corners are rounded, or its left
                    // corners under right-to-left layout.
                    if (position % 2 == 0) {
                        if (CommonUtils.isRTL(this@LessonListActivity)) {
                            ShapeBuilder().apply {
                                setShapeCornersBottomLeftRadius(SizeUtils.dp2px(10f))
                                setShapeCornersTopLeftRadius(SizeUtils.dp2px(10f))
                                setShapeGradientStartColor(Color.parseColor("#005EFF"))
                                setShapeGradientEndColor(Color.parseColor("#00BAAD"))
                            }.into(holder.binding.tvLessonL)
                        } else {
                            ShapeBuilder().apply {
                                setShapeCornersBottomRightRadius(SizeUtils.dp2px(10f))
                                setShapeCornersTopRightRadius(SizeUtils.dp2px(10f))
                                setShapeGradientStartColor(Color.parseColor("#005EFF"))
                                setShapeGradientEndColor(Color.parseColor("#00BAAD"))
                            }.into(holder.binding.tvLessonL)
                        }
                        holder.binding.flLeft.visibility = View.VISIBLE
                        holder.binding.flRight.visibility = View.GONE
                        // 学习按钮点击事件
                        bindItem(item,
                            holder.binding.llLeftContent,
                            holder.binding.tvLessonL,
                            holder.binding.tvNameL,
                            holder.binding.progressBarL,
                            holder.binding.tvStatusL,
                            holder.binding.tvStudyBtnL,
                            )
                    } else {
                        holder.binding.flLeft.visibility = View.GONE
                        holder.binding.flRight.visibility = View.VISIBLE
                        // 学习按钮点击事件
                        bindItem(item,
                            holder.binding.llRightContent,
                            holder.binding.tvLessonR,
                            holder.binding.tvNameR,
                            holder.binding.progressBarR,
                            holder.binding.tvStatusR,
                            holder.binding.tvStudyBtnR,
                        )
                    }
                }
            })
            // The footer binds no data and is shown as inflated.
            addItemType(1, object : OnMultiItem<LessonBean.LessonItem, NoMoreCourseViewHolder>() {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): NoMoreCourseViewHolder {
                    return NoMoreCourseViewHolder(ItemNoMoreCourseBinding.inflate(LayoutInflater.from(context), parent, false))
                }
                override fun onBind(
                    holder: NoMoreCourseViewHolder,
                    position: Int,
                    item: LessonBean.LessonItem?
                ) {
                }
            })
            // The returned type must be one registered above, that is, 0 or 1.
            onItemViewType { position, list -> resolveItemType(position, list) }
        }

        private fun resolveItemType(position: Int, list: List<LessonBean.LessonItem>): Int {
            return list[position].itemType
        }

        /**
         * 处理学习按钮点击事件
         */
        private fun onLearnClicked(activity: LessonListActivity, item: LessonBean.LessonItem, it: View) {
            // Stored before the asynchronous quota check so onPaySuccess can open this lesson
            // later. It stays set even when quota exists and the options open at once.
            activity.pendingLessonId = item.id

            // With quota, the options screen opens directly; otherwise the VIP dialog appears. The
            // click is reported in both cases once the answer arrives.
            activity.viewModel?.getAiTeachQuota(activity, mutableMapOf("lessonId" to item.id)) { hasAiTeachQuota ->
                if (hasAiTeachQuota) {
                    activity.openAiTeachOptions(item.id)
                } else {
                    activity.showVipDialog()
                }
                // AI 导学埋点
                AnalyticsReporter.clickListItem(activity.pageTitle, elementName = item.lessonTitle, elementId = item.id)
            }
        }

        inner class LessonViewHolder(val binding: ItemLessonListBinding) : RecyclerView.ViewHolder(binding.root)
        inner class NoMoreCourseViewHolder(val binding: ItemNoMoreCourseBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Shared by left and right cards. Callers pass one side's views, so both sides render a
         * lesson identically.
         */
        private fun bindItem(
            item: LessonBean.LessonItem,
            llStudy: LinearLayout,
            tvLesson: ShapeTextView,
            lessonTitle: TextView,
            progressBar: CustomProgressBar,
            tvStatus: TextView,
            tvStudyBtn: TextView,
        ) {
            tvLesson.text = item.lessonNumText
            lessonTitle.text = item.lessonTitle
            /**
             * Progress is a fraction. Exactly 0 means not started and exactly 1 means finished,
             * and both hide the bar; any other value shows the bar and a percentage.
             */
            when (item.learnProgress) {
                0f -> {
                    progressBar.visibility = View.GONE
                    tvStatus.text = getString(R.string.text_wksxx)
                    tvStatus.setTextColor(Color.parseColor("#FF8D1A"))
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    tvStudyBtn.text = getString(R.string.text_ksxx) + " >"
                    tvStudyBtn.setTextColor(Color.parseColor("#005EFF"))
                }
                1.0f -> {
                    progressBar.visibility = View.GONE
                    tvStatus.text = getString(R.string.text_yxw)
                    tvStatus.setTextColor(Color.parseColor("#00BAAD"))
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_study_complete, 0, 0, 0)
                    tvStudyBtn.text = getString(R.string.text_cxxx) + " >"
                    tvStudyBtn.setTextColor(Color.parseColor("#999999"))
                }
                else -> {
                    progressBar.visibility = View.VISIBLE
                    // Scales the fraction to a whole percent by truncation; for example, 0.375
                    // becomes 37 for both the bar and the status text.
                    progressBar.progress = (item.learnProgress * 100).toInt()
                    tvStatus.text = getString(R.string.text_yxx) + " ${(item.learnProgress * 100).toInt()}%"
                    tvStatus.setTextColor(Color.parseColor("#005EFF"))
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    tvStudyBtn.text = getString(R.string.text_jxxx) + " >"
                    tvStudyBtn.setTextColor(Color.parseColor("#005EFF"))
                }
            }

            /**
             * Each bind replaces the listener, so a recycled row always acts on the lesson it
             * currently shows.
             */
            llStudy.setOnClickListener { onLearnClicked(this@LessonListActivity, item, it) }
        }
    }
}
