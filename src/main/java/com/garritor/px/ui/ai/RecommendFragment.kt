/*
 * Shows the AI recommendation tab: a paged list of recommended courses, a teacher card or entry
 * area chosen by login state, and buttons for AI customisation and AI practice. On first
 * visibility it resets to page 1 and asks the repository for courses and config; callbacks land in
 * onGoodCoursesLoaded and showMemberAmount. The trailing load-more footer bumps pageNo and
 * refetches, and the result handler reads pageNo to choose between replacing and appending.
 * Practice goes through a login gate and then a quota check; pendingAction is set first so that
 * onPaySuccess can open the level page after a purchase.
 */
package com.garritor.px.ui.ai

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TeacherAvatarDialog
import app.fragment.LazyLoadFragment
import app.login.resume.ActivityHost
import app.login.resume.LoginNavigator
import app.remote.AiTeachRepository
import app.session.UserSession
import chat.adapter.NoMoreAdapter
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.garritor.px.R
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.databinding.FragmentHomeRecommendBinding
import com.garritor.px.databinding.ItemHomeCourseBinding
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.ui.main.LessonListActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.LanguageManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import lifecycle.ViewLifecycleListener

/**
 * AI推荐Fragment
 */
class RecommendFragment : LazyLoadFragment<FragmentHomeRecommendBinding, RecommendFragment, AiTeachRepository>(), ViewLifecycleListener {

    /**
     * One-based page counter shared by the load-more listener, buildPageParams and
     * onGoodCoursesLoaded; page 1 replaces the list and any later page appends.
     */
    private var pageNo = 1
    /**
     * Sent with every course request through buildPageParams.
     */
    private var pageSize = 14

    private lateinit var courseAdapter: CourseAdapter
    private lateinit var adapterHelper: QuickAdapterHelper

    /** 待执行的回调类型 */
    private var pendingAction = -1
    /**
     * pendingAction holds -1 when nothing waits; onPracticeClick sets it to this value and
     * onPaySuccess clears it.
     */
    private val practiceAction = 1

    override fun createPresenter(): AiTeachRepository {
        return AiTeachRepository()
    }


    /**
     * Must run before onVisible reads courseAdapter.items, because both adapter fields are
     * lateinit; initView calls it first.
     */
    private fun initAdapter() {
        //适配器
        courseAdapter = CourseAdapter()
        // This empty layout only appears once onGoodCoursesLoaded enables the state view on an
        // empty first page.
        courseAdapter.setStateViewLayout(getMContext(), R.layout.layout_empty_file)
        //上拉刷新
        val trailingLoadStateAdapter = NoMoreAdapter()
        trailingLoadStateAdapter.setOnLoadMoreListener(
            object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // The counter is bumped before the request, so after page 1 has loaded,
                    // buildPageParams asks for pageNo 2.
                    pageNo++
                    getGoodCourses()
                }

                override fun onFailRetry() {
                    // Retry leaves pageNo unchanged, so the same page is requested again.
                    getGoodCourses()
                }

                override fun isAllowLoading(): Boolean {
                    // Load-more is refused while pull-to-refresh is running, so the two paths
                    // don't both drive pageNo at once.
                    return !binding.refreshLayout.isRefreshing
                }
            })

        adapterHelper =
            QuickAdapterHelper.Builder(courseAdapter).setTrailingLoadStateAdapter(trailingLoadStateAdapter)
                .build()
        // The RecyclerView gets the helper's combined adapter rather than courseAdapter, which is
        // what puts the trailing footer under the items.
        binding.rvCourse.adapter = adapterHelper.adapter
    }

    private fun refreshData() {
        initData()
    }

    /**
     * AppBar 偏移回调，控制 RefreshLayout 是否可用
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Pull-to-refresh works only when the app bar is fully expanded; any collapse gives a
        // non-zero offset and turns it off.
        binding.refreshLayout.isEnabled = offset == 0
    }

    /**
     * 点击智能老师来学习
     */
    private fun onStartStudyClick(view: View) {
        startActivity(Intent(activity, NavigateActivity::class.java))
    }

    /**
     * 点击切换老师占位视图
     */
    private fun onSwitchPlaceholderClick(view: View) {
        startActivity(Intent(activity, NavigateActivity::class.java))
    }

    /** 点击"AI定制" */
    private fun onCustomClick(view: View) {
        AnalyticsReporter.clickBtn("AI", "推荐", "AI定制")
        loadDialog.show()
        // The loading dialog shown above is dismissed only in openCustomQuestions, when this
        // callback fires.
        presenter.qryQuestions(getActivity() as RxAppCompatActivity, mutableMapOf("timbreId" to UserSession.timbreId())) {
            openCustomQuestions(it)
        }
    }

    /** 打开AI定制问卷页 */
    private fun openCustomQuestions(data: ArrayList<*>) {
        loadDialog.dismiss()
        // If the fragment is no longer attached, activity is null and nothing is started.
        activity?.let { ctx ->
            val bundle = Bundle().apply {
                putString("KEY_FROM", "custom")
                putString("KEY_TIMBRE_ID", UserSession.timbreId())
                putString("KEY_LANG", LanguageManager.getLanguageCode())
                putSerializable("question_data", data)
            }
            ctx.startActivity(Intent(ctx, UserInfoFlowActivity::class.java).putExtras(bundle))
        }
    }

    /**
     * 点击"AI练习" — 需要先登录，再检查练习配额
     */
    private fun onPracticeClick(view: View) {
        AnalyticsReporter.clickBtn("AI", "推荐", "AI练习")
        // Set before the login gate so a later payment success can resume the practice flow.
        pendingAction = practiceAction
        LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) { requestPracticeQuota() }
    }

    /** 请求 AI 练习配额，有配额则进入语言等级页，否则弹出开通会员对话框 */
    private fun requestPracticeQuota() {
        presenter.getAiPracticeQuota(getMContext() as RxAppCompatActivity) { onPracticeQuotaResult(it) }
    }

    /** 处理 AI 练习配额查询结果 */
    private fun onPracticeQuotaResult(success: Boolean) {
        // true opens the language level page; false falls through to the membership dialog.
        if (success) {
            getMContext().startActivity(Intent(getMContext(), LanguageLevelActivity::class.java))
            return
        }
        showVipDialog()
    }

    /** 展示开通会员对话框 */
    private fun showVipDialog() {
        TeacherAvatarDialog(getMContext(), false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) { onVipConfirm(it) }
            .setCancelBtn(getString(R.string.cancel)) { onVipCancel(it) }
            .show()
    }

    /** 用户确认，跳转会员信息页 */
    fun onVipConfirm(dialog: Dialog) {
        // The activity is started before the dialog is dismissed.
        getMContext().startActivity(Intent(getMContext(), VipInfoActivity::class.java))
        dialog.dismiss()
    }

    /** 用户取消开通会员对话框 */
    private fun onVipCancel(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun loadConfig() {
        presenter.getConfig(getActivity() as RxAppCompatActivity) { showMemberAmount(it) }
    }

    /** 展示已服务会员数 */
    private fun showMemberAmount(bean: ConfigBean?) {
        // Even a null bean updates the text, passing memberAmount as a null format argument.
        binding.layoutTeacher.tvPracticeCount.text =
            getString(R.string.text_rzzx, bean?.memberAmount)
    }

    /** 优质课程列表加载完成回调 */
    private fun onGoodCoursesLoaded(bean: AiHomeCourseBean?) {
        // The spinner is stopped first, so every result, including a null one, ends the refresh.
        binding.refreshLayout.isRefreshing = false
        val machineList = bean?.list
        // A missing bean or list on page 1 turns on the empty state view; on later pages the list
        // and footer are left as they are.
        if (bean == null || machineList == null) {
            if (pageNo == 1) {
                courseAdapter.isStateViewEnable = true
            }
            return
        }
        if (pageNo == 1) {
            // A first page replaces all items and snaps the app bar open without animation.
            courseAdapter.submitList(machineList)
            binding.appbar.setExpanded(true, false)
        } else {
            courseAdapter.addAll(machineList)
        }
        // When hasNextPage is false the footer switches to its end state and load-more stops.
        adapterHelper.trailingLoadState = LoadState.NotLoading(!bean.hasNextPage)
    }

    /** 构建分页查询参数 */
    fun buildPageParams(): MutableMap<String, Any> {
        // Values are read at call time, so each request carries the current pageNo.
        return mutableMapOf("pageNo" to pageNo, "pageSize" to pageSize)
    }

    fun updateTeacherView() {
        // Logged-in users see the entry layout; everyone else sees the teacher card.
        if (UserSession.isLoggedIn()) {
            binding.layoutTeacher.root.visibility = View.GONE
            binding.layoutEnter.visibility = View.VISIBLE
        } else {
            binding.layoutTeacher.root.visibility = View.VISIBLE
            binding.layoutEnter.visibility = View.GONE
        }
    }

    fun showTeacherPlaceholder() {
        try {
            binding.layoutTeacher.tvSwitchPlaceHolder.visibility = View.VISIBLE
            binding.layoutTeacher.overlayAvatar.visibility = View.GONE
            binding.layoutTeacher.tvSwitchText.visibility = View.GONE
            binding.layoutTeacher.tvTeacherTip.text = getString(R.string.text_hwsndzs)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 请求优质课程列表 */
    fun getGoodCourses() {
        // The callback runs onGoodCoursesLoaded, which reads pageNo then, not at request time, to
        // decide between replace and append.
        presenter.getGoodCourses(getMContext() as RxAppCompatActivity, buildPageParams()) { onGoodCoursesLoaded(it) }
    }


    /** 课程列表适配器 */
    inner class CourseAdapter : BaseQuickAdapter<AiHomeCourseBean.CourseItem, CourseAdapter.CourseViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): CourseViewHolder {
            return CourseViewHolder(ItemHomeCourseBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: CourseAdapter.CourseViewHolder, position: Int, item: AiHomeCourseBean.CourseItem?) {
            // Null items are skipped, leaving the recycled views as they were.
            if (item == null) return
            holder.binding.ivImg.load(item.coverUrl) {
                placeholder(R.drawable.ic_default_rect)
                error(R.drawable.ic_default_rect)
            }
            holder.binding.tvName.text = item.name
            holder.binding.tvDesc.text = item.blurb
            // The lesson count is passed as a string format argument.
            holder.binding.tvCount.text = getString(R.string.text_gxj, "${item.totalLessonCount}")

            // The listener is set again on each bind, so a recycled card always opens the item it
            // now shows.
            holder.binding.layoutContent.setOnClickListener {
                onItemClick(item, it)
            }
        }

        /** 点击课程卡片，登录后跳转课程列表 */
        fun onItemClick(item: AiHomeCourseBean.CourseItem, view: View) {
            AnalyticsReporter.clickListItem("AI", "推荐_精品课程", item.name, item.id)
            // openLessonList runs only through the login runnable.
            LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) { openLessonList(item) }
        }

        /** 打开课程列表页 */
        private fun openLessonList(item: AiHomeCourseBean.CourseItem) {
            // The non-null assertion throws if the fragment has been detached by the time the
            // runnable runs.
            val ctx = activity!!
            val bundle = Bundle().apply { putString("id", item.id) }
            ctx.startActivity(Intent(ctx, LessonListActivity::class.java).putExtras(bundle))
        }

        inner class CourseViewHolder(val binding: ItemHomeCourseBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Resetting to 1 makes the first response replace the list instead of appending to it.
        pageNo = 1
        getGoodCourses()
        loadConfig()
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            onAppBarOffsetChanged(
                appBarLayout,
                offset
            )
        })
        with(ClickHelper) {
            // The start-study button and the placeholder text both open NavigateActivity.
            binding.layoutTeacher.rlStartStudy.setOnSingleClickListener { onStartStudyClick(it!!) }
            binding.layoutTeacher.tvSwitchPlaceHolder.setOnClickListener {
                onSwitchPlaceholderClick(
                    it
                )
            }
            binding.clCustom.setOnSingleClickListener { onCustomClick(it!!) }
            binding.clPractice.setOnSingleClickListener { onPracticeClick(it!!) }
        }
    }

    override fun initView() {
        // The adapter is built before the placeholder is shown, so later lifecycle calls can use
        // it.
        initAdapter()
        showTeacherPlaceholder()
    }

    override fun onVisible(isFirstTimeVisible: Boolean) {
        super.onVisible(isFirstTimeVisible)
        if (courseAdapter.items.isEmpty()) {
            initData()
        }
        // Runs on each visibility so a change in login state shows at once.
        updateTeacherView()
        AnalyticsReporter.expose("AI", "推荐")
    }

    override fun onParentFragmentVisible() {
        updateTeacherView()
    }

    override fun onPaySuccess() {
        // pendingAction is cleared whatever it held, so a later unrelated payment won't open the
        // level page.
        if (pendingAction == practiceAction) {
            getMContext().startActivity(Intent(getMContext(), LanguageLevelActivity::class.java))
        }
        pendingAction = -1
    }
}
