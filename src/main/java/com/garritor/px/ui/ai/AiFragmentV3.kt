/*
 * Drives a home screen with three entry buttons and one scrolling list built from AiHomeBean rows.
 * initData clears state and, depending on login, loads the user's courses and then the recommended
 * courses. Each response handler appends rows to mainList, and the first recommended page builds
 * HomeMultiItemAdapter and the sticky-header decoration over that list. Later pages, tab switches
 * and the "more" link change the same list or the shared my-course bean, then notify the adapter.
 * The entry buttons run login-guarded quota checks through the presenter and record pendingAction
 * so onPaySuccess can resume them, while a local broadcast receiver and onResume trigger reloads
 * when the login state changes.
 */
package com.garritor.px.ui.ai

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.AiHomeBean
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.AiPageTabBean
import com.garritor.px.databinding.FragmentAiV3Binding
import com.garritor.px.databinding.ItemAiHomeMyCourseBinding
import com.garritor.px.databinding.ItemAiHomeStikyHeaderPlaceholderBinding
import com.garritor.px.databinding.ItemHomeCourseBinding
import com.garritor.px.databinding.ItemHomeCourseNoMoreBinding
import com.garritor.px.ui.main.CustomLessonListActivity2
import com.garritor.px.ui.main.LessonListActivity
import com.garritor.px.ui.survey.RecommendCourseActivity
import com.garritor.px.ui.survey.RecommendCourseActivityV3
import com.garritor.px.ui.survey.SurveyActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.ConfigLoader
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.view.CenterLinearLayoutManager
import com.garritor.px.view.layoutmanager.NoScrollGridLayoutManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.remote.AiCoursePresenter
import app.dialog.TeacherAvatarDialog
import app.login.resume.ActivityHost
import app.login.resume.LoginNavigator
import app.session.UserSession
import app.network.ApiConstants
import constants.AppConstants
import decoration.StickyDecoration
import java.util.ArrayList

/**
 * Row types used in mainList: 0 is a section title placeholder, 2 is the my-course block, 3 is one
 * recommended course and 4 is the end-of-list footer. Each row's stickyTitle feeds the pinned
 * header drawn over the list.
 */
class AiFragmentV3 : BaseFragment<FragmentAiV3Binding, AiFragmentV3, AiCoursePresenter>() {

    companion object {}

    override fun createPresenter(): AiCoursePresenter {
        return AiCoursePresenter()
    }

    /**
     * Index of the highlighted tab in the my-course tab strip. It is kept on the fragment so each
     * rebind of the tab adapter restores the highlight.
     */
    var selectTabPosition = 0
    /**
     * Set in onAttach and used for Glide and for starting activities from list rows.
     */
    private lateinit var mActivity: FragmentActivity
    private lateinit var tabAdapter: BaseQuickAdapter<*, *>
    /**
     * Login state seen at the last check. onResume compares it with the current session to decide
     * on a full reload.
     */
    private var loggedIn = false
    private var stickyDecoration: StickyDecoration? = null
    private var lessonId: String? = null
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Page counters start at 1 and are reset by initData. myPageNo is also reset on a tab change
     * and raised by the "more" link, while goodPageNo is raised by the trailing loader.
     */
    private var myPageNo = 1
    private var myPageSize = 4
    private var goodPageNo = 1
    private var goodPageSize = 14
    /**
     * Either 1 or 2, chosen by the tab strip. It is sent as "type" with my-course requests and
     * picks which detail screen and date fields a my-course card uses.
     */
    private var courseType = 1
    /**
     * Ordered rows of the main list. initData replaces it with a new list, and the adapter built
     * on the first recommended page holds that same list, so later appends show up after
     * notifyDataSetChanged.
     */
    var mainList = mutableListOf<AiHomeBean>()
    /**
     * One shared type-2 row whose myCourseList and hasNextPage are rewritten in place by
     * fetchMyCourses. It is created on first use and needs the fragment attached because of
     * getString.
     */
    val myCourseBean by lazy { createMyCourseBean() }
    private fun createMyCourseBean(): AiHomeBean {
        val bean = AiHomeBean(2)
        bean.stickyTitle = getString(R.string.text_wdkc)
        return bean
    }

    private lateinit var mAdapter: HomeMultiItemAdapter

    /**
     * Type-0 placeholder placed before the my-course block. Its title is what the sticky header
     * shows while that row is at the top.
     */
    val myCourseTitleBean by lazy { createMyCourseTitleBean() }
    private fun createMyCourseTitleBean(): AiHomeBean {
        val bean = AiHomeBean(0)
        bean.stickyTitle = getString(R.string.text_wdkc)
        return bean
    }

    /**
     * Type-0 placeholder placed before the recommended courses, added only on recommended page 1.
     */
    val goodCourseBean by lazy { createGoodCourseBean() }
    private fun createGoodCourseBean(): AiHomeBean {
        val bean = AiHomeBean(0)
        bean.stickyTitle = getString(R.string.text_aijpkc)
        return bean
    }

    /**
     * Type-4 footer appended once the recommended list reports no next page.
     */
    val goodCourseNoMoreBean by lazy { createGoodCourseNoMoreBean() }
    private fun createGoodCourseNoMoreBean(): AiHomeBean {
        val bean = AiHomeBean(4)
        bean.stickyTitle = getString(R.string.text_aijpkc)
        return bean
    }

    /**
     * Codes stored in pendingAction so onPaySuccess knows which entry to open. A value of -1 means
     * nothing is pending, and it is restored after each onPaySuccess.
     */
    private val techAction = 1
    private val practiceAction = 2
    private val customAction = 3
    private var pendingAction = -1

    /**
     * Registered in initView and unregistered in onDestroyView. A logout broadcast reloads the
     * list as a logged-out user, and a back-to-home broadcast shows a one-button notice only when
     * its isFirstCustom extra is true.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                AppConstants.ACTION_BACK_HOMEPAGE -> {
                    if (intent.getBooleanExtra("isFirstCustom", false)) {
                        TeacherAvatarDialog(mContext)
                            .setTitle(getString(R.string.text_xhtx)).setDesc(getString(R.string.text_ndzdkckz))
                            .setConfirmBtn(getString(R.string.confirm)) { dialog ->
                                dialog.dismiss()
                            }.show()
                    }
                }

                "com.user.ACTION_LOGOUT" -> initData()
            }
        }
    }

    /**
     * Starts a full reload with a fresh mainList, an empty my-course list and both page counters
     * back at 1. Logged-out users get only recommended courses. Logged-in users get the my-course
     * rows first and then the recommended courses, whose page-1 handler rebuilds the adapter.
     */
    override fun initData() {
        mainList = mutableListOf()
        myCourseBean.myCourseList = ArrayList()
        goodPageNo = 1
        myPageNo = 1
        if (!UserSession.isLoggedIn()) {
            getGoodCourses()
        } else {
            loadHomeData()
        }
    }

    override fun initListener() {

        // Pull-to-refresh runs a full reload, and getGoodCourses turns the spinner off when its
        // response arrives.
        binding.refreshLayout.setOnRefreshListener { initData() }

        // Refresh is enabled only while the app bar is fully expanded (offset 0), so a pull
        // gesture in a collapsed state scrolls instead of refreshing.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.refreshLayout.isEnabled = verticalOffset == 0
        })
        with(ViewClickHelper) {
            // Teach entry: after login, asks for questionnaires of the ordinary source. A
            // non-empty questionnaire list opens the survey. Otherwise a response with hasStudy
            // true stores its lessonId and checks the teach quota, and any other result, null
            // included, opens the course recommendation screen.
            binding.clTech.setOnSingleClickListener {
                pendingAction = techAction
                LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
                    loadDialog.show()
                    presenter.qryQuestions(
                        activity as RxAppCompatActivity, mutableMapOf(
                            "lesson_source_type" to "ordinary"
                        )
                    ) {
                        loadDialog.dismiss()
                        if (it?.list != null && (it.list?.questionnaireList?.isNotEmpty() == true)) {
                            mContext.startActivity(Intent(mContext, SurveyActivity::class.java).apply {
                                val bundle = Bundle()
                                bundle.putString("source", "ordinary")
                                putExtras(bundle)
                            })
                        } else if (it != null && (it.hasStudy == true)) {
                            lessonId = it.lessonId
                            // Inside this callback, it is the quota flag, not the questions
                            // response. lessonId is kept on the fragment so onPaySuccess can open
                            // the options screen after a purchase.
                            presenter.getAiTeachQuota(mContext as RxAppCompatActivity, mutableMapOf("lessonId" to it.lessonId!!)) {
                                if (it == true) {
                                    openTeachOptions(lessonId!!)
                                } else {
                                    showVipDialog()
                                }
                            }
                        } else {
                            mContext.startActivity(Intent(mContext, RecommendCourseActivity::class.java))
                        }
                    }
                }
            }

            // Practice entry: after login, a granted quota opens the level screen; otherwise the
            // VIP dialog is shown.
            binding.clPractice.setOnSingleClickListener {
                pendingAction = practiceAction
                LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
                    presenter.getAiPracticeQuota(mContext as RxAppCompatActivity) {
                        if (it == true) {
                            mContext.startActivity(Intent(mContext, LanguageLevelActivity::class.java))
                        } else {
                            showVipDialog()
                        }
                    }
                }
            }
            // Custom entry: a granted quota leads to a plan check, where plan 2 opens the V3
            // recommendation screen and any other value opens the survey with the customized
            // source. No quota shows the VIP dialog.
            binding.clCustom.setOnSingleClickListener {
                pendingAction = customAction
                LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
                    presenter.getAiCustomizeQuota(mContext as RxAppCompatActivity) {
                        if (it == true) {
                            presenter.getOngoingPlan(activity as RxAppCompatActivity) { plan ->
                                if (plan == 2) {
                                    mContext.startActivity(Intent(mContext, RecommendCourseActivityV3::class.java))
                                } else {
                                    mContext.startActivity(Intent(mContext, SurveyActivity::class.java).apply {
                                        val bundle = Bundle()
                                        bundle.putString("source", "customized")
                                        putExtras(bundle)
                                    })
                                }
                            }
                        } else {
                            showVipDialog()
                        }
                    }
                }
            }
        }
    }


    override fun initView() {

        // Records the starting login state for onResume's comparison and registers the receiver
        // for logout and back-to-home broadcasts.
        loggedIn = UserSession.isLoggedIn()
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            broadcastReceiver,
            IntentFilter().apply {
                addAction("com.user.ACTION_LOGOUT")
                addAction(AppConstants.ACTION_BACK_HOMEPAGE)
            })

    }

    /**
     * Cheap change check used by onResume that asks for just one course of the current type. A
     * full reload happens only when the server returns a course and either no course is held
     * locally or the first ids differ. For example, a held first id of a and a returned id of b
     * reloads, while an empty response changes nothing.
     */
    fun refreshMyCourses() {
        if (!UserSession.isLoggedIn()) return
        presenter.getMyCourses(
            mContext as RxAppCompatActivity, mutableMapOf(
                "pageNo" to 1, "pageSize" to 1, "type" to courseType,
            )
        ) {
            // Reload everything when the first of the user's courses has changed
            if (!it?.list.isNullOrEmpty()) {
                if (myCourseBean.myCourseList.isEmpty()) {
                    initData()
                } else if (it?.list!![0].id != myCourseBean.myCourseList[0].id) {
                    initData()
                }
            }
        }
    }

    /**
     * Logged-in load order: my courses first, then recommended courses started from
     * fetchMyCourses' callback.
     */
    fun loadHomeData() {
        fetchMyCourses { getGoodCourses() }
    }

    /**
     * Current my-course page and type, with a default page size of 4.
     */
    fun myCourseParams(): MutableMap<String, Any> {
        return mutableMapOf(
            "pageNo" to (myPageNo),
            "pageSize" to (myPageSize),
            "type" to courseType,
        )
    }

    /**
     * Works in two modes. With onlyRefreshMyCourse false (initial load), it appends the title row
     * and the my-course block to mainList. With true (tab change or the more link), it shows the
     * loading dialog, replaces the list on page 1 or appends on later pages, and redraws the whole
     * adapter. hasNextPage is stored first, so the block's more link follows the latest page.
     */
    fun fetchMyCourses(onlyRefreshMyCourse: Boolean = false, callback: (() -> Unit)? = null) {
        if (onlyRefreshMyCourse) {
            loadDialog.show()
        }
        presenter.getMyCourses(
            mContext as RxAppCompatActivity, myCourseParams()
        ) {
            myCourseBean.hasNextPage = it?.hasNextPage ?: false
            // The callback runs before the two my-course rows are appended here. Recommended rows
            // are added in the response handler of the request it starts.
            callback?.invoke()

            if (onlyRefreshMyCourse) {
                loadDialog.dismiss()
                if (myPageNo == 1) {
                    myCourseBean.myCourseList = (it?.list ?: ArrayList())
                } else {
                    it?.list?.apply { myCourseBean.myCourseList.addAll(this) }
                }
                mAdapter.notifyDataSetChanged()
            } else {
                mainList.add(myCourseTitleBean)
                myCourseBean.myCourseList = (it?.list ?: ArrayList())
                mainList.add(myCourseBean)
            }
        }
    }

    /**
     * Called only for recommended page 1. Builds a 2-column grid, a new sticky decoration and a
     * new adapter over dataList, wrapped by a helper that adds a trailing load-state row.
     */
    fun setupRecyclerView(dataList: MutableList<AiHomeBean>) {
        binding.rvCourse.apply {
            val gridLayoutManager = GridLayoutManager(mContext, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Title rows (type 0) and the my-course block (type 2) span both columns, as does
                // the position just past the data, which is the helper's load-state row. Course
                // cards and the footer take one column. For example, rows [0, 2, 0, 3, 3, 4] give
                // spans 2, 2, 2, 1, 1, 1, and the load row at index 6 gets 2.
                override fun getSpanSize(position: Int): Int {
                    return when {
                        position < mAdapter.items.size && mAdapter.items[position].itemType == 0 -> 2
                        position < mAdapter.items.size && mAdapter.items[position].itemType == 2 -> 2
                        position == mAdapter.items.size -> 2
                        else -> 1
                    }
                }

            }
            layoutManager = gridLayoutManager
            // This runs on page 1 of every load and refresh. The old decoration is removed before
            // a new one is added, so headers never stack up.
            refreshStickyDecoration(dataList)

            mAdapter = HomeMultiItemAdapter(dataList)
            adapterHelper =
                QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(object :
                    TrailingLoadStateAdapter.OnTrailingListener {
                    // Loads the next recommended page; the response appends rows and notifies the
                    // existing adapter.
                    override fun onLoad() {
                        goodPageNo++
                        getGoodCourses()
                    }

                    override fun isAllowLoading(): Boolean = true

                    // Retries the same page, since goodPageNo was not changed.
                    override fun onFailRetry() {
                        getGoodCourses()
                    }

                }).build()

            adapter = adapterHelper.adapter
        }
    }

    /**
     * Exposes the custom entry button, which the empty my-course view clicks to start the custom
     * flow.
     */
    val aiCustomButton: View
        get() {
            return binding.clCustom
        }

    /**
     * Response handler for recommended courses. The header row is added only for page 1, and each
     * course becomes a type-3 row. The footer is added when there is no next page. Page 1 then
     * builds the adapter and decoration over mainList, and later pages are shown by the same
     * adapter, which holds mainList.
     */
    fun getGoodCourses() {
        presenter.getGoodCourses(
            mContext as RxAppCompatActivity, goodCourseParams()
        ) {
            // Ends any pull-to-refresh, whatever the response holds.
            binding.refreshLayout.isRefreshing =
                false
            // A null list adds no header and no courses, but the footer check and the page-1
            // adapter build below still run.
            if (it?.list != null) {
                if (goodPageNo == 1) {
                    mainList.add(goodCourseBean)
                }
                it?.list?.forEach { cb ->
                    mainList.add(AiHomeBean(3).apply {
                        this.stickyTitle = getString(R.string.text_aijpkc)
                        this.id = cb.id
                        this.parentId = cb.parentId
                        this.name = cb.name
                        this.coverUrl = cb.coverUrl
                    })
                }
            }

            // Any response without a true hasNextPage, null included, ends the list with the
            // footer.
            if (it?.hasNextPage != true) mainList.add(goodCourseNoMoreBean)
            if (goodPageNo == 1) setupRecyclerView(mainList) else mAdapter.notifyDataSetChanged()

            // Passing true marks the end so the trailing loader stops asking for more. Passing
            // false lets the next scroll to the end call onLoad.
            adapterHelper.trailingLoadState = LoadState.NotLoading(it?.hasNextPage != true)
        }
    }

    /**
     * Recommended page request, 14 courses per page.
     */
    private fun goodCourseParams(): MutableMap<String, Any> {
        return mutableMapOf(
            "pageNo" to (goodPageNo),
            "pageSize" to (goodPageSize),
        )
    }

    /**
     * Runs on every bind of the type-2 row, so the tab strip, the more-link listener and the inner
     * card adapter are all rebuilt each time from the current myCourseList.
     */
    fun bindMyCourseSection(binding: ItemAiHomeMyCourseBinding, myCourseList: MutableList<AiHomeCourseBean.CourseItem>?) {
        binding.rvMyCourseTab.setupTabs(mutableListOf<AiPageTabBean>().apply {
            add(AiPageTabBean().apply {
                this.name = getString(R.string.text_jpkc)
            })
            add(AiPageTabBean().apply {
                this.name = getString(R.string.text_dzkc)
            })
        })
        // Asks for the next my-course page; fetchMyCourses appends it to the shared bean and
        // redraws.
        binding.llMyCourseMore.setOnClickListener {
            myPageNo++
            fetchMyCourses(true)
        }
        // Empty state for a null or empty list, with its button text and action chosen by
        // courseType.
        binding.emptyLayout.visibility = if (myCourseList.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (binding.emptyLayout.visibility == View.VISIBLE) {
            with(ViewClickHelper) {
                if (courseType == 1) {
                    binding.tvEmptyGoText.text = getString(R.string.text_quxx)
                    binding.flGo.setOnSingleClickListener {
                        // Open the first recommended course in the list
                        for (bean in mainList) {
                            // Only type-3 rows are courses, so title, my-course and footer rows
                            // are skipped. If mainList has no type-3 row, the click does nothing.
                            if (bean.itemType != 3) continue
                            mActivity.startActivity(Intent(mActivity, LessonListActivity::class.java).apply {
                                val bundle = Bundle()
                                bundle.putString("id", bean.id)
                                putExtras(bundle)
                            })
                            break
                        }
                    }
                } else {
                    binding.tvEmptyGoText.text = getString(R.string.text_qudz)
                    binding.flGo.setOnSingleClickListener {
                        // Reuses the custom entry's click flow, including its login and quota
                        // checks.
                        aiCustomButton.performClick()
                    }
                }
            }
        }

        binding.rvMyCourse.apply {
            // Nested grid of my-course cards, two per row.
            layoutManager = NoScrollGridLayoutManager(mContext, 2)

            adapter = object : BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>(
                myCourseList ?: emptyList()
            ) {
                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_home_my_course, parent)
                }

                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: AiHomeCourseBean.CourseItem?
                ) {
                    if (item == null) return

                    val ivImg = holder.getView<ImageView>(R.id.ivImg)
                    val tvProgressText = holder.getView<TextView>(R.id.tvProgressText)
                    val tvDate = holder.getView<TextView>(R.id.tvDate)
                    val tvDateMark = holder.getView<TextView>(R.id.tvDateMark)
                    Glide.with(mActivity)
                        .load(item.coverUrl)
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .into(ivImg)
                    holder.setText(R.id.tvName, item.name)
                        .setText(
                            R.id.tvCourseCount,
                            String.format(
                                context.getString(R.string.text_gxj),
                                item.totalLessonCount.toString()
                            )
                        )

                    // Type-2 courses show a date and its mark. The date color comes from rgbColor,
                    // and any exception while parsing, such as from a malformed string, falls back
                    // to white.
                    if (courseType == 2) {
                        tvDate.visibility = View.VISIBLE
                        tvDateMark.visibility = View.VISIBLE
                        tvDateMark.text = item.dateMark
                        tvDate.text = item.dateStr
                        try {
                            tvDate.setTextColor(Color.parseColor(item.rgbColor))
                        } catch (e: Exception) {
                            tvDate.setTextColor(Color.parseColor("#ffffff"))
                        }
                    } else {
                        tvDate.visibility = View.GONE
                        tvDateMark.visibility = View.GONE
                    }

                    // Progress label: all lessons learned counts as finished, which also covers a
                    // course with 0 of 0. None learned means not started. Otherwise the learned
                    // count is shown, so 3 of 10 fills the format with 3.
                    if (item.learnedLessonCount == item.totalLessonCount) {
                        tvProgressText.setTextColor(Color.parseColor("#00BAAD"))
                        tvProgressText.text = context.getString(R.string.text_yxwqbkc)
                    } else if (item.learnedLessonCount == 0) {
                        tvProgressText.setTextColor(Color.parseColor("#999999"))
                        tvProgressText.text = context.getString(R.string.text_wxx)
                    } else {
                        tvProgressText.setTextColor(Color.parseColor("#005EFF"))
                        tvProgressText.text = String.format(
                            context.getString(R.string.text_yxxxj),
                            item.learnedLessonCount.toString()
                        )
                    }
                }

                // Sets a ConstraintLayout ratio such as "16:9" from w 16 and h 9. The view's
                // layoutParams must be ConstraintLayout params, or the cast throws.
                fun setImageRatio(imageView: ImageView, w: Int, h: Int) {
                    val params = imageView.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "$w:$h"
                    imageView.layoutParams = params
                }
            }.apply {
                // Type 1 courses open the lesson list and other types open the custom lesson list,
                // passing the course id.
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as AiHomeCourseBean.CourseItem
                    if(courseType == 1) {
                        mContext.startActivity(Intent(mContext, LessonListActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putString("id", item.id)
                            putExtras(bundle)
                        })
                    } else {
                        mContext.startActivity(Intent(mContext, CustomLessonListActivity2::class.java).apply {
                            val bundle = Bundle()
                            bundle.putString("id", item.id)
                            putExtras(bundle)
                        })
                    }
                }
            }
        }
    }

    /**
     * Builds the horizontal tab strip as the extension receiver's adapter, with tabAdapter keeping
     * the latest one.
     */
    fun RecyclerView.setupTabs(tabs: MutableList<AiPageTabBean>) {
        this.layoutManager = CenterLinearLayoutManager(this@AiFragmentV3.context, LinearLayoutManager.HORIZONTAL, false)

        tabAdapter = object : BaseQuickAdapter<AiPageTabBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_home_tab_l1, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AiPageTabBean?
            ) {
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                tvTitle.text = item?.name
                tvTitle.isSelected = selectTabPosition == position
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val bean = adapter.getItem(position) as AiPageTabBean
                // Tapping the selected tab does nothing. A new tab is matched by its display name
                // against the two tab strings, sets courseType 1 or 2, restarts at page 1 and
                // replaces the my-course list.
                if (selectTabPosition != position) {
                    selectTabPosition = position
                    adapter.notifyDataSetChanged()
                    if (bean.name == getString(R.string.text_jpkc)) {
                        myPageNo = 1
                        courseType = 1
                        fetchMyCourses(true)
                    } else if (bean.name == getString(R.string.text_dzkc)) {
                        myPageNo = 1
                        courseType = 2
                        fetchMyCourses(true)
                    }
                }
            }
            adapter = this
        }.also {
            it.submitList(tabs)
        }
    }

    /**
     * Opens the teach options screen for the given lesson.
     */
    private fun openTeachOptions(lessonId: String) {
        mContext.startActivity(Intent(mContext, AiTeachOptionsActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString("lessonId", lessonId)
            putExtras(bundle)
        })
    }

    /**
     * Resumes the action recorded before the VIP dialog. The teach entry opens its stored lesson
     * once and clears it, practice opens the level screen, and custom opens the AI_CUSTOM web
     * page. pendingAction is cleared in every case.
     */
    override fun onPaySuccess() {
        when (pendingAction) {
            techAction -> lessonId?.let {
                openTeachOptions(it)
                lessonId = null
            }

            practiceAction -> mContext.startActivity(
                Intent(
                    mContext, LanguageLevelActivity::class.java
                )
            )

            customAction -> WebActivity.launch(mContext, ApiConstants.AI_CUSTOM)
        }
        pendingAction = -1
    }

    /**
     * Keeps the host as a FragmentActivity; a host of another type makes the cast throw.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mActivity = activity as FragmentActivity
    }

    /**
     * Releases the current sticky decoration and unregisters the receiver registered in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stickyDecoration?.onDestory()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver)
    }

    /**
     * When logged in, reloads config entries for the current language. A changed login state
     * forces a full reload; otherwise, once the list has content, only the cheap my-course check
     * runs.
     */
    override fun onResume() {
        super.onResume()
        if (UserSession.isLoggedIn()) {
            ConfigLoader.getEntry(activity as RxAppCompatActivity, mutableMapOf("lang" to LanguageManager.getLanguageCode()))
        }
        if (loggedIn != UserSession.isLoggedIn()) {
            initData()
            loggedIn = UserSession.isLoggedIn()
        } else {
            if (mainList.isNotEmpty()) {
                refreshMyCourses()
            }
        }
    }

    /**
     * Maps each AiHomeBean to a view by its itemType. Types 0 and 4 bind nothing, so only their
     * layouts show, while the pinned title is drawn by the decoration.
     */
    inner class HomeMultiItemAdapter(data: MutableList<AiHomeBean>) : BaseMultiItemAdapter<AiHomeBean>(data) {

        inner class MyCourseViewHolder(val binding: ItemAiHomeMyCourseBinding) : RecyclerView.ViewHolder(binding.root)

        inner class CourseViewHolder(val binding: ItemHomeCourseBinding) : RecyclerView.ViewHolder(binding.root)

        inner class StickyHeaderPlaceholderViewHolder(val binding: ItemAiHomeStikyHeaderPlaceholderBinding) : RecyclerView.ViewHolder(binding.root)

        inner class NoMoreViewHolder(val binding: ItemHomeCourseNoMoreBinding) : RecyclerView.ViewHolder(binding.root)

        init {
            addItemType(0, object : BaseMultiItemAdapter.OnMultiItem<AiHomeBean, StickyHeaderPlaceholderViewHolder>() {
                override fun onBind(
                    holder: StickyHeaderPlaceholderViewHolder,
                    position: Int,
                    item: AiHomeBean?
                ) {
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StickyHeaderPlaceholderViewHolder {
                    return StickyHeaderPlaceholderViewHolder(ItemAiHomeStikyHeaderPlaceholderBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            })
            addItemType(2, object : BaseMultiItemAdapter.OnMultiItem<AiHomeBean, MyCourseViewHolder>() {
                override fun onBind(
                    holder: MyCourseViewHolder,
                    position: Int,
                    item: AiHomeBean?
                ) {
                    item ?: return
                    // Rebuilds the whole my-course section for this row, then shows the more link
                    // only while another page exists.
                    bindMyCourseSection(holder.binding, item.myCourseList)
                    holder.binding.llMyCourseMore.visibility = if (item.hasNextPage) View.VISIBLE else View.GONE
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MyCourseViewHolder {
                    return MyCourseViewHolder(ItemAiHomeMyCourseBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            })
            addItemType(3, object : BaseMultiItemAdapter.OnMultiItem<AiHomeBean, CourseViewHolder>() {
                override fun onBind(
                    holder: CourseViewHolder,
                    position: Int,
                    item: AiHomeBean?
                ) {
                    item ?: return

                    Glide.with(mActivity)
                        .load(item.coverUrl)
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .into(holder.binding.ivImg)

                    holder.binding.tvName.text = item.name
                    // Opens the lesson list for this recommended course id.
                    holder.binding.layoutContent.setOnClickListener {
                        mActivity.startActivity(Intent(mActivity, LessonListActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putString("id", item.id)
                            putExtras(bundle)
                        })
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CourseViewHolder {
                    return CourseViewHolder(ItemHomeCourseBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            })

            addItemType(4, object : BaseMultiItemAdapter.OnMultiItem<AiHomeBean, NoMoreViewHolder>() {
                override fun onBind(
                    holder: NoMoreViewHolder,
                    position: Int,
                    item: AiHomeBean?
                ) {
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): NoMoreViewHolder {
                    return NoMoreViewHolder(ItemHomeCourseNoMoreBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            })

            /**
             * The row's own itemType is used as the view type, so it must be one of 0, 2, 3 or 4,
             * as registered above.
             */
            onItemViewType { position, list ->
                list[position].itemType
            }
        }
    }

    /**
     * The new decoration reads titles from the list passed here, which is the same list the new
     * adapter holds.
     */
    private fun refreshStickyDecoration(mainList: MutableList<AiHomeBean>) {
        stickyDecoration?.let {
            binding.rvCourse.removeItemDecoration(it)
            it.onDestory()
        }

        stickyDecoration = createStickyDecoration(mainList)
        binding.rvCourse.addItemDecoration(stickyDecoration!!)
    }

    /**
     * Pinned headers are 30 dp high, with header content color set to white and a fixed text
     * color. Header views are made on demand from the row at the drawn position.
     */
    fun createStickyDecoration(dataList: List<AiHomeBean>): StickyDecoration {
        val sd = StickyHeaderDecoration(dataList)
        sd.setHeaderHeight(SizeUtils.dp2px(30f))
        sd.setDrawStiky(true)
        sd.setHeaderContentColor(ContextCompat.getColor(mContext, R.color.white))
        sd.setTextColor(Color.parseColor("#333333"))
        sd.setOnDecorationHeadDraw {
            createStickyHeaderView(it, dataList)
        }
        return sd
    }

    /**
     * Inflates a header view without a parent and fills its title from the row at position, which
     * must be inside dataList.
     */
    private fun createStickyHeaderView(position: Int, dataList: List<AiHomeBean>): View {
        return LayoutInflater.from(mContext).inflate(R.layout.item_ai_home_stiky_header, null).apply {
            findViewById<TextView>(R.id.tv_head).text = dataList[position].stickyTitle
        }
    }

    /**
     * Two-button dialog: confirm opens the VIP info screen and then closes, while cancel only
     * closes.
     */
    private fun showVipDialog() {
        TeacherAvatarDialog(mContext, false, true)
            .setTitle(getString(R.string.text_xhtx)).setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) { dialog ->
                mContext.startActivity(Intent(mContext, VipInfoActivity::class.java))
                dialog.dismiss()
            }.setCancelBtn(getString(R.string.cancel)) { dialog ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Supplies each row's stickyTitle as its header name. Positions outside the list, such as the
     * trailing load-state row, get null.
     */
    private class StickyHeaderDecoration(private val items: List<AiHomeBean>) : StickyDecoration() {
        override fun getHeaderName(pos: Int): String? {
            return if (pos >= 0 && pos < items.size) items[pos].stickyTitle else null
        }
    }
}
