/*
 * Shows a paged list of the user's custom courses, fetched through CourseViewModel2.getMyCourses
 * with type 2, and lets the user open a course or start making a new one. All paging state sits in
 * pageNo: onStart and pull-to-refresh reset it to 1 so loadCourses replaces the list, while the
 * trailing load-more adapter increments it so the results are appended. Tapping a course goes to
 * openCourse, which starts PlanListActivity or SelectAiTeacherActivity depending on whether the
 * teacher files are already on the device; any item other than the first asks for confirmation
 * first. The add button checks the plan quota, then fetches questions and starts
 * UserInfoFlowActivity, or offers an upgrade that leads to VipInfoActivity.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.databinding.ActivityCustomCourseListBinding
import com.garritor.px.databinding.ItemCustomCourseListBinding
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.isRTL
import com.garritor.px.utils.setTranslateStatusBar
import app.dialog.TeacherAvatarDialog
import app.dialog.TwoButtonDialog
import chat.adapter.LoadMoreAdapter
import app.session.UserSession
import shape.ShapeBuilder
import app.viewmodel.CourseViewModel2

class CustomCourseListActivity :
    BaseVMActivity<ActivityCustomCourseListBinding, CourseViewModel2>() {

    /**
     * One-based page index sent with each request; the value 1 tells loadCourses to replace the
     * list rather than append to it.
     */
    private var pageNo = 1
    /**
     * Number of courses requested per page.
     */
    private var pageSize = 14

    /**
     * Wraps the course adapter together with the trailing load-more adapter; it is built in
     * initAdapter, which runs from initView and must finish before loadCourses writes
     * trailingLoadState.
     */
    private lateinit var adapterHelper: QuickAdapterHelper
    private lateinit var adapter: CourseAdapter

    private val pageName = "定制课程列表"

    override fun initView() {
        setTranslateStatusBar()
        initAdapter()
        AnalyticsReporter.expose(pageName = pageName)
    }

    /**
     * The list is reloaded from the first page every time the screen becomes visible again, for
     * example on return from a course or from the creation flow.
     */
    override fun onStart() {
        super.onStart()
        pageNo = 1
        loadCourses()
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared straight away, because loadCourses shows its own load
            // dialog while the request runs.
            binding.refreshLayout.isRefreshing = false
            pageNo = 1
            loadCourses()
        }
        binding.tvAddNew.setOnClickListener {
            AnalyticsReporter.clickBtn(pageName = pageName, elementName = "新增")
            loadDialog.show()
            // The question request is sent only when the quota check returns true, and the load
            // dialog is dismissed on both branches.
            viewModel?.getMakeStudyPlanQuota(this) { hasQuota ->
                if (hasQuota) {
                    viewModel?.qryQuestions(
                        this,
                        mutableMapOf(
                            "timbreId" to UserSession.timbreId()
                        )
                    ) { questions ->
                        loadDialog.dismiss()
                        // UserInfoFlowActivity receives the "custom" origin, the current timbre id
                        // and language, and the fetched questions as a serializable extra.
                        val bundle = Bundle().apply {
                            putString("KEY_FROM", "custom")
                            putString("KEY_TIMBRE_ID", UserSession.timbreId())
                            putString("KEY_LANG", LanguageManager.getLanguageCode())
                            putSerializable("question_data", questions)
                        }
                        startActivity(Intent(this, UserInfoFlowActivity::class.java).apply {
                            putExtras(bundle)
                        })
                    }
                } else {
                    loadDialog.dismiss()
                    showUpgradeDialog()
                }
            }
        }
    }

    private fun initAdapter() {
        adapter = CourseAdapter().apply {
            // This empty layout appears only after loadCourses sets isStateViewEnable because a
            // response came back with no courses.
            setStateViewLayout(this@CustomCourseListActivity, R.layout.layout_empty_mycourse)
            setOnItemClickListener { _, _, position ->
                val item = items[position]
                AnalyticsReporter.clickListItem(
                    pageName = pageName,
                    elementName = item.name,
                    elementId = item.id
                )
                // A course without a timbreId or a lang cannot be opened, so a short toast is
                // shown and the click stops here.
                if (item.timbreId.isNullOrEmpty() || item.lang.isNullOrEmpty()) {
                    App.showShort(getString(R.string.text_gkcyxj))
                    return@setOnItemClickListener
                }

                // The first item is the current course; switching to another one needs confirmation
                if (position == 0) {
                    openCourse(item)
                } else {
                    showConfirmDialog(item)
                }
            }
        }

        val trailingAdapter = LoadMoreAdapter().apply {
            setOnLoadMoreListener(object :
                TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // The page number is incremented before the request so that the next page is
                    // fetched; onFailRetry leaves it unchanged, so a retry asks for the same page
                    // again.
                    pageNo++
                    loadCourses()
                }

                override fun isAllowLoading(): Boolean = true
                override fun onFailRetry() {
                    loadCourses()
                }
            })
        }

        adapterHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(trailingAdapter)
            .build()

        binding.rvList.adapter = adapterHelper.adapter
    }

    /**
     * Requests page pageNo and merges the result into the adapter: page 1 replaces the items,
     * later pages append them, and an empty or null result only turns on the empty-state view and
     * keeps any existing items. For example, page 1 with hasNextPage true replaces the list and
     * sets NotLoading(false), so scrolling to the end fires onLoad and requests page 2.
     */
    fun loadCourses() {
        loadDialog.show()
        viewModel?.getMyCourses(
            this,
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "type" to 2
            )
        ) { bean: AiHomeCourseBean? ->
            loadDialog.dismiss()
            // isNullOrEmpty on the safe call is true for both a null bean and a null list, so the
            // non-null assertions below are reached only when a non-empty list is present.
            if (bean?.list.isNullOrEmpty()) {
                adapter.isStateViewEnable = true
            } else {
                if (pageNo == 1) {
                    adapter.submitList(bean!!.list)
                } else {
                    adapter.addAll(bean!!.list!!)
                }
            }

            // NotLoading(true) marks the end of the data; when bean is null, the comparison with
            // false is itself false, so loading stays open.
            adapterHelper.trailingLoadState =
                LoadState.NotLoading(bean?.hasNextPage == false)
        }
    }

    /**
     * The teacher files for this timbreId and lang decide the target screen, and both targets get
     * the same planId, timbre and language extras. Any PlanListActivity that is already open is
     * finished first, so the new one replaces it.
     */
    fun openCourse(item: AiHomeCourseBean.CourseItem) {
        if (SceneFileManager.isTeacherAllFilesExists(item.timbreId, item.lang)) {
            ActivityUtils.finishActivity(PlanListActivity::class.java)
            val bundle = Bundle()
            bundle.putString("planId", item.id)
            bundle.putString("KEY_TIMBRE_ID", item.timbreId)
            bundle.putString("KEY_LANG", item.lang)
            startActivity(
                Intent(this, PlanListActivity::class.java)
                    .putExtras(bundle)
            )
        } else {
            val bundle = Bundle()
            bundle.putString("planId", item.id)
            bundle.putString("KEY_TIMBRE_ID", item.timbreId)
            bundle.putString("KEY_LANG", item.lang)
            startActivity(
                Intent(this, SelectAiTeacherActivity::class.java)
                    .putExtras(bundle)
            )
        }
        // The click is reported after navigation whichever branch was taken.
        AnalyticsReporter.clickBtn(pageName = pageName, elementName = item.name, elementId = item.id)
    }

    /**
     * Confirming opens the chosen course, sends postMarkLastStudy for it through the view model,
     * and then closes this list.
     */
    fun showConfirmDialog(item: AiHomeCourseBean.CourseItem) {
        TwoButtonDialog(this)
            .setTitle(getString(R.string.text_qhdzg))
            .setDesc(getString(R.string.text_ndxxjd))
            .setCanceledOnTouchOut(true)
            .setCancel(true)
            .setLeftBtn(getString(R.string.cancel)) { dialog ->
                dialog.dismiss()
            }
            .setRightBtn(getString(R.string.confirm)) { dialog ->
                dialog.dismiss()
                openCourse(item)
                viewModel?.postMarkLastStudy(this, item.id)
                finish()
            }
            .show()
    }

    /**
     * The confirm button opens VipInfoActivity tagged with SOURCE_CUSTOM_COURSE as its source, and
     * the cancel button only dismisses the dialog.
     */
    private fun showUpgradeDialog() {
        TeacherAvatarDialog(this, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) { dialog ->
                val bundle = Bundle().apply {
                    putString(
                        VipInfoActivity.SOURCE,
                        VipInfoActivity.SOURCE_CUSTOM_COURSE
                    )
                }
                startActivity(Intent(this, VipInfoActivity::class.java).apply {
                    putExtras(bundle)
                })
                dialog.dismiss()
            }
            .setCancelBtn(getString(R.string.cancel)) { dialog ->
                dialog.dismiss()
            }
            .show()
    }


    /**
     * Declared as an inner class so that binding can use the activity for isRTL, Glide and
     * getString.
     */
    inner class CourseAdapter :
        BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_custom_course_list, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: AiHomeCourseBean.CourseItem?
        ) {
            if (item == null) return
            val b = ItemCustomCourseListBinding.bind(holder.itemView)

            // The current-course badge is shown only on the first row, matching the position-0
            // rule in the click handler.
            b.tvCurrent.isVisible = position == 0
            // The badge's rounded corners are mirrored for right-to-left layouts: top-left and
            // bottom-right in RTL, bottom-left and top-right otherwise.
            if (this@CustomCourseListActivity.isRTL()) {
                ShapeBuilder().apply {
                    setShapeCornersTopLeftRadius(SizeUtils.dp2px(10f))
                    setShapeCornersBottomRightRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#ff8991F9"))
                    into(b.tvCurrent)
                }
            } else {
                ShapeBuilder().apply {
                    setShapeCornersBottomLeftRadius(SizeUtils.dp2px(10f))
                    setShapeCornersTopRightRadius(SizeUtils.dp2px(10f))
                    setShapeSolidColor(Color.parseColor("#ff8991F9"))
                    into(b.tvCurrent)
                }
            }

            Glide.with(this@CustomCourseListActivity)
                .load(item.coverUrl)
                .placeholder(R.drawable.ic_default_circle)
                .error(R.drawable.ic_default_circle)
                .into(b.ivIcon)

            b.tvName.text = item.name
            b.tvDate.text = item.dateStr

            b.tvLesson.text = item.curUnit
            b.tvWaterDate.text = item.dateMark
            // When rgbColor is null, the watermark date color falls back to the literal given
            // here.
            b.tvWaterDate.setTextColor(Color.parseColor(item.rgbColor ?: "#00000000"))

            b.tvStatusText.text = item.industry

            b.tvStudyNum.text = item.learnedLessonCount.toString()
            b.tvTotalNum.text = "/${item.totalLessonCount}"
            // A course with zero lessons gets a placeholder string in grey; otherwise the progress
            // bar color shows completion, so 12 of 12 lessons takes the first color and 5 of 12
            // takes the second.
            if (item.totalLessonCount == 0) {
                b.tvLesson.text = getString(R.string.text_scz)
                b.tvLesson.setTextColor(Color.parseColor("#ADADAD"))
            } else {
                if (item.learnedLessonCount == item.totalLessonCount) {
                    b.tvLesson.setTextColor(Color.parseColor("#595959"))
                    b.progress.setProgressColor(Color.parseColor("#804FC456"))
                } else {
                    b.tvLesson.setTextColor(Color.parseColor("#595959"))
                    b.progress.setProgressColor(Color.parseColor("#80416EFF"))
                }
            }
            // The maximum is set before the current value, so the progress is measured against
            // this course's lesson total.
            b.progress.setMaxProgress(item.totalLessonCount)
            b.progress.setProgress(item.learnedLessonCount)
        }
    }
}
