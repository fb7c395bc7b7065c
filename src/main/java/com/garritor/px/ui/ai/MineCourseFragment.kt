/*
 * Shows the user's paged good-course list, up to six custom courses and a teacher card with a
 * start-study entry. All data arrives through HomeDataRepo callbacks. refreshAll loads page 1 of
 * both lists, the config and the questions. On later visits, loadCoursesByType fetches one item
 * per type and reloads a list only when it is still empty or its first id changed. initView must
 * run before any load, because it creates the lateinit adapters and the QuickAdapterHelper that
 * every result handler writes into. pageNo is shared by refresh, the trailing load-more adapter
 * and the good-course reload check.
 */
package com.garritor.px.ui.ai

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.TeacherBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.databinding.FragmentHomeMineBinding
import com.garritor.px.ui.main.LessonListActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.view.layoutmanager.NoScrollGridLayoutManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.dialog.TeacherAvatarDialog
import app.fragment.LazyLoadFragment
import lifecycle.ViewLifecycleListener
import app.remote.HomeDataRepo
import app.session.UserSession
import chat.adapter.NoMoreAdapter

@Deprecated("弃用")
class MineCourseFragment :
    LazyLoadFragment<FragmentHomeMineBinding, MineCourseFragment, HomeDataRepo>(),
    ViewLifecycleListener {

    /**
     * Set inside initCustomList's apply block and read by showCustomCourses, the empty-state
     * helpers and the reload check, so initCustomList must have run before any custom-course
     * result arrives.
     */
    private lateinit var customAdapter: BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>
    /**
     * Created in setupGoodList and holds the pages loaded so far, so items[0] is what
     * handleGoodCourseResult compares against the one-item probe.
     */
    private lateinit var goodAdapter: BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>

    /**
     * Wraps goodAdapter with the trailing load-more adapter and the header adapter;
     * applyGoodCourses sets its trailingLoadState after each page.
     */
    private lateinit var adapterHelper: QuickAdapterHelper

    /**
     * 老师头像
     */
    var teacherAvatars: MutableList<String>? = null

    override fun createPresenter(): HomeDataRepo {
        return HomeDataRepo()
    }

    /**
     * Page of good courses to request next: 1 replaces the list and higher values append. The
     * trailing loader increments it, and refreshAll and the first-id check reset it to 1.
     */
    private var pageNo = 1
    /**
     * Applies to good courses only; custom courses use their own fixed sizes.
     */
    private val pageSize = 14


    override fun initListener() {
        binding.tvCustomMore.setOnClickListener { onMoreCustomClick(it) }

        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.layoutTeacher.flSwitchTeacher.setOnClickListener { onSwitchTeacherClick(it) }
        binding.layoutTeacher.rlStartStudy.setOnClickListener { onStartStudyClick(it) }
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffset(appBarLayout, verticalOffset)
        })

    }

    // ========== 折叠逻辑封装 ==========

    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); any
        // other offset, for example -40, disables the refresh layout.
        binding.refreshLayout.isEnabled = verticalOffset == 0
    }


    // ========== 我要学习逻辑封装 ==========

    private fun onStartStudyClick(view: View) {
        // The loading dialog stays up across both the quota check and the question request; the
        // no-quota branch of onStudyQuotaResult and openQuestionFlow each dismiss it.
        loadDialog.show()
        presenter.getMakeStudyPlanQuota(this@MineCourseFragment.mContext as RxAppCompatActivity) {
            onStudyQuotaResult(it)
        }
    }

    private fun onStudyQuotaResult(hasQuota: Boolean) {
        // With quota, questions for the current timbreId are fetched and handed to the question
        // flow; without it, the dialog leading to the VIP page is shown instead.
        if (hasQuota) {
            presenter.qryQuestions(
                this@MineCourseFragment.activity as RxAppCompatActivity,
                mutableMapOf("timbreId" to UserSession.timbreId())
            ) {
                openQuestionFlow(it)
            }
        } else {
            loadDialog.dismiss()
            showStudyPlanDialog()
        }
    }

    private fun openQuestionFlow(questionList: ArrayList<UserInfoOptionBean>?) {
        // Dismissed before checking activity, so the dialog closes even when there is no activity
        // to start from.
        loadDialog.dismiss()
        activity?.let {
            val bundle = Bundle().apply {
                putString("KEY_FROM", "custom")
                putString("KEY_TIMBRE_ID", UserSession.timbreId())
                putString("KEY_LANG", LanguageManager.getLanguageCode())
                putSerializable("question_data", questionList)
            }
            it.startActivity(Intent(it, UserInfoFlowActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }

    // ========== 切换老师逻辑封装 ==========

    private fun onSwitchTeacherClick(view: View) {
        AnalyticsReporter.clickBtn("AI", "我的", "换老师")
        activity?.let {
            val bundle = Bundle().apply {
                putSerializable("userInfo", UserSession.userInfo())
                putInt("bizType", 2)

            }
            it.startActivity(Intent(it, SelectAiTeacherActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }


    // ========== 刷新逻辑封装 ==========

    private fun onRefresh() {
        // The spinner is cleared after a fixed 1000 ms whether or not the requests started by
        // refreshAll have returned, so it does not track their completion.
        refreshAll()
        binding.refreshLayout.postDelayed({
            stopRefreshing()
        }, 1000)
    }

    private fun stopRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    // ========== 4个任务的入口 ==========
    private fun refreshAll() {
        // Resetting pageNo first makes loadGoodCourses request page 1 and replace the good-course
        // list instead of appending to it.
        pageNo = 1
        loadGoodCourses()
        loadCustomCourses()
        loadTeacherConfig()
        // loadQuestions fetches only once per fragment instance, so after the first time this call
        // returns early.
        loadQuestions()
    }

    // ============ 精品课程 和 定制课程 接口 ==============

    fun loadCoursesByType(type: Int) {
        // Requests a single item of page 1; handleCourseResult compares it with what is shown to
        // decide whether a full reload is needed, so each visit avoids fetching a whole page.
        if (!UserSession.isLoggedIn()) return
        presenter.getMyCourses(
            this@MineCourseFragment.mContext as RxAppCompatActivity,
            mutableMapOf("pageNo" to 1, "pageSize" to 1, "type" to type)
        ) {
            // Type 1 goes to the good-course check and type 2 to the custom-course check.
            handleCourseResult(type, this, it)
        }
    }

    /**
     * 我的-定制课程
     */
    fun initCustomList() {
        // Two-column grid; the empty-state helpers swap it for a linear layout, and
        // showCustomCourses restores the grid when data returns.
        binding.rvCustomCourse.layoutManager = NoScrollGridLayoutManager(mContext, 2)
        binding.rvCustomCourse.adapter =
            object : BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>() {
                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_home_mine_custom_course, parent)
                }

                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: AiHomeCourseBean.CourseItem?
                ) {
                    if (item == null) return
                    renderCustomCourseItem(
                        item,
                        holder.getView(R.id.ivImg),
                        holder.getView(R.id.tvName),
                        holder.getView(R.id.tvStatus),
                        holder.getView(R.id.tvWaterDate)
                    )
                }
            }.apply {
                customAdapter = this

                // This empty layout appears only after the empty-state helpers set
                // isStateViewEnable to true.
                setStateViewLayout(mContext, R.layout.layout_empty_mycustom)

                setOnItemClickListener { _, view, position ->
                    onCustomCourseClick(this, view, position)
                }
            }
    }

    /**
     * 渲染自定义课程
     */
    private fun renderCustomCourseItem(
        item: AiHomeCourseBean.CourseItem,
        ivImg: ImageView,
        tvName: TextView,
        tvStatus: TextView,
        tvWaterDate: TextView
    ) {
        // activity!! requires the fragment to still be attached whenever a row binds.
        Glide.with(this@MineCourseFragment.activity!!)
            .load(item.coverUrl)
            .placeholder(R.drawable.ic_default_circle)
            .error(R.drawable.ic_default_circle)
            .into(ivImg)

        tvName.text = item.name
        tvWaterDate.text = item.dateMark
        // Color.parseColor throws IllegalArgumentException unless rgbColor is a colour string it
        // accepts, such as "#RRGGBB".
        tvWaterDate.setTextColor(Color.parseColor(item.rgbColor))

        // Order matters: zero total lessons is tested first, so 0/0 shows text_scz rather than
        // text_yxw. Example: 3 of 10 learned falls to the else branch and shows the label, a bold
        // blue 3 and a grey /10.
        when {
            item.totalLessonCount == 0 -> {
                tvStatus.text = getString(R.string.text_scz)
                tvStatus.setTextColor(Color.parseColor("#ADADAD"))
            }

            item.learnedLessonCount == item.totalLessonCount -> {
                tvStatus.text = getString(R.string.text_yxw)
                tvStatus.setTextColor(Color.parseColor("#416EFF"))
            }

            else -> {
                SpanUtils.with(tvStatus)
                    .append(getString(R.string.text_yxx) + " ")
                    .setForegroundColor(Color.parseColor("#416EFF"))
                    .setBold()
                    .append(item.learnedLessonCount.toString())
                    .setForegroundColor(Color.parseColor("#416EFF"))
                    .setBold()
                    .append("/${item.totalLessonCount}")
                    .setForegroundColor(Color.parseColor("#ADADAD"))
                    .create()
            }
        }
    }

    /**
     * 我的 精品课程
     */
    private fun setupGoodList() {
        goodAdapter = GoodCourseAdapter().apply {
            setStateViewLayout(mContext, R.layout.layout_empty_mycourse)
            setOnItemClickListener { _, view, position ->
                onGoodCourseClick(this, view, position)
            }
        }

        val moreAdapter = NoMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                // 下拉刷新期间不允许预加载，避免和刷新布局的加载混在一起
                override fun isAllowLoading(): Boolean {
                    return !binding.refreshLayout.isRefreshing
                }

                override fun onFailRetry() {
                    // Retries with pageNo unchanged, because onLoad already advanced it before the
                    // request that failed.
                    loadGoodCourses()
                }

                override fun onLoad() {
                    // Advancing before the request makes applyGoodCourses append the result, since
                    // pageNo is then above 1.
                    pageNo++
                    loadGoodCourses()
                }
            })
        }

        // The RecyclerView gets the helper's combined adapter, not goodAdapter, so the load-more
        // footer and the FragmentHeaderAdapter section added after it are shown together with the
        // course rows.
        adapterHelper = QuickAdapterHelper.Builder(goodAdapter)
            .setTrailingLoadStateAdapter(moreAdapter)
            .build()

        adapterHelper.addAfterAdapter(FragmentHeaderAdapter())
        binding.rvGoodCourse.adapter = adapterHelper.adapter
    }

    /**
     * 我的 配置信息
     */

    private fun loadTeacherConfig() {
        // The result only feeds the practice-count text on the teacher card.
        presenter.getConfig(activity as RxAppCompatActivity) { data ->
            showMemberAmount(data)
        }
    }

    private fun showMemberAmount(configBean: ConfigBean?) {
        // When configBean is null, the format argument passed to getString is null.
        binding.layoutTeacher.tvPracticeCount.text =
            getString(R.string.text_rzzx, configBean?.memberAmount)
    }

    private fun loadCustomCourses() {
        if (!UserSession.isLoggedIn()) return
        // Always page 1 with 7 items, one more than the 6 shown, so showCustomCourses can tell
        // whether to reveal the more button.
        presenter.getMyCourses(
            this@MineCourseFragment.mContext as RxAppCompatActivity,
            mutableMapOf("pageNo" to 1, "pageSize" to 7, "type" to 2),
        ) { data ->
            showCustomCourses(data)
        }
    }

    private fun showCustomCourses(data: AiHomeCourseBean?) {
        // Example: 7 items show the first 6 and make tvCustomMore visible, while 4 items show all
        // 4 and hide it. The grid is set again here because the empty path may have switched the
        // list to a linear layout. Null or empty data goes to the elvis branch.
        data?.list?.takeIf { it.isNotEmpty() }?.let {
            binding.rvCustomCourse.layoutManager = NoScrollGridLayoutManager(mContext, 2)
            customAdapter.submitList(it.take(6))
            binding.tvCustomMore.visibility = if (it.size > 6) View.VISIBLE else View.GONE
        } ?: binding.rvCustomCourse.post { showCustomEmptyState() }
    }

    private fun showCustomEmptyState() {
        binding.rvCustomCourse.layoutManager = LinearLayoutManager(mContext)
        customAdapter.apply { isStateViewEnable = true }
    }

    private fun loadGoodCourses() {
        if (!UserSession.isLoggedIn()) return
        presenter.getMyCourses(
            this@MineCourseFragment.mContext as RxAppCompatActivity,
            mutableMapOf("pageNo" to pageNo, "pageSize" to pageSize, "type" to 1)
        ) { data ->
            applyGoodCourses(data)
        }
    }

    private fun applyGoodCourses(data: AiHomeCourseBean?) {
        // A null or empty page only enables the state view and leaves any rows already shown;
        // otherwise page 1 replaces the list and later pages append.
        if (data?.list.isNullOrEmpty()) goodAdapter.isStateViewEnable = true else {
            if (pageNo == 1) goodAdapter.submitList(data?.list)
            else goodAdapter.addAll(data?.list!!)
        }
        // A missing hasNextPage counts as more pages. Example: false gives NotLoading(true) and
        // ends load-more, while null or true gives NotLoading(false), so reaching the end can
        // trigger onLoad again.
        val hasMore = data?.hasNextPage ?: true
        adapterHelper.trailingLoadState = LoadState.NotLoading(!hasMore)
    }

    /**
     * 是否已请求过题目
     */
    private var hasLoadedQuestions = false

    /**
     * 预加载题目音频
     */
    fun loadQuestions() {
        if (!UserSession.isLoggedIn()) return
        if (hasLoadedQuestions) return
        hasLoadedQuestions = true

        presenter.qryQuestions(
            this@MineCourseFragment.activity as RxAppCompatActivity,
            mutableMapOf("timbreId" to UserSession.timbreId())
        ) { data ->
            preloadAudios(data)
        }
    }

    private fun preloadAudios(data: ArrayList<UserInfoOptionBean>?) {
        // Only the audio URLs go to AudioPlayer for silent download; the question objects are not
        // kept here.
        AudioPlayer.silentDownloadAudios(data!!.map { it.audioUrl })
    }

    override fun initData() {
    }

    override fun initView() {
        binding.rvGoodCourse.itemAnimator = null
        binding.rvCustomCourse.itemAnimator = null
        // Both adapters must exist before onFirstVisible's refreshAll, whose callbacks write into
        // them.
        initCustomList()
        setupGoodList()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The first visible pass does the full load; onVisible skips its probes on that pass.
        refreshAll()
        loadTeacherInfo()
    }

    // ==================== 事件处理（全部抽成方法） ====================

    private fun onGoodCourseClick(
        adapter: BaseQuickAdapter<AiHomeCourseBean.CourseItem, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.items[position]

        activity?.let { act ->
            val bundle = Bundle().apply { putString("id", item.id) }
            act.startActivity(Intent(act, LessonListActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        AnalyticsReporter.clickListItem("AI", "我的_精品课程", item.name, item.id)
    }

    private fun onCustomCourseClick(
        adapter: BaseQuickAdapter<AiHomeCourseBean.CourseItem, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.items[position]
        AnalyticsReporter.clickListItem("AI", "我的_定制课程", item.name, item.id)
        // A course missing timbreId or lang only shows a toast and opens nothing.
        if (item.timbreId.isNullOrEmpty() || item.lang.isNullOrEmpty()) {
            App.showShort(getString(R.string.text_gkcyxj))
        } else {
            // When SceneFileManager.isTeacherAllFilesExists returns true the plan list opens;
            // otherwise SelectAiTeacherActivity opens with the same planId, timbre and language
            // extras.
            if (SceneFileManager.isTeacherAllFilesExists(item.timbreId, item.lang)) {
                activity?.let {
                    val bundle = Bundle().apply {
                        putString("planId", item.id)
                        putString("KEY_TIMBRE_ID", item.timbreId)
                        putString("KEY_LANG", item.lang)
                    }
                    it.startActivity(Intent(it, PlanListActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            } else {
                activity?.let {
                    val bundle = Bundle().apply {
                        putString("planId", item.id)
                        putString("KEY_TIMBRE_ID", item.timbreId)
                        putString("KEY_LANG", item.lang)
                    }
                    it.startActivity(Intent(it, SelectAiTeacherActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }
        }
    }

    private fun onMoreCustomClick(view: View) {
        AnalyticsReporter.clickBtn("AI", "我的", "更多定制")
        startActivity(Intent(activity, CustomCourseListActivity::class.java))
    }

    /**
     * An inner class, so binding can reach the fragment's activity and getString.
     */
    inner class GoodCourseAdapter : BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_home_mine_good_course, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: AiHomeCourseBean.CourseItem?
        ) {
            if (item == null) return
            renderGoodCourseItem(
                item,
                holder.getView(R.id.ivImg),
                holder.getView(R.id.tvName),
                holder.getView(R.id.tvStatus),
                holder.getView(R.id.tvDesc)
            )
        }

        private fun renderGoodCourseItem(
            item: AiHomeCourseBean.CourseItem,
            ivImg: ImageView,
            tvName: TextView,
            tvStatus: TextView,
            tvDesc: TextView,
        ) {
            Glide.with(this@MineCourseFragment.activity!!)
                .load(item.coverUrl)
                .placeholder(R.drawable.ic_default_rect)
                .error(R.drawable.ic_default_rect)
                .into(ivImg)

            tvDesc.text = item.blurb
            tvName.text = item.name

            // Only the colours differ between branches: equal counts, including 0/0, use green and
            // anything else blue. In both, the learned count is bold at 14dp and the other parts
            // are 12dp.
            if (item.learnedLessonCount == item.totalLessonCount) {
                SpanUtils.with(tvStatus)
                    .append(getString(R.string.text_yxx) + " ")
                    .setForegroundColor(Color.parseColor("#08C75E")).setFontSize(SizeUtils.dp2px(12f))
                    .append(item.learnedLessonCount.toString()).setForegroundColor(Color.parseColor("#08C75E"))
                    .setBold().setFontSize(SizeUtils.dp2px(14f))
                    .append("/${item.totalLessonCount}").setForegroundColor(Color.parseColor("#ADADAD")).setFontSize(SizeUtils.dp2px(12f))
                    .create()
            } else {
                SpanUtils.with(tvStatus)
                    .append(getString(R.string.text_yxx) + " ")
                    .setForegroundColor(Color.parseColor("#416EFF")).setFontSize(SizeUtils.dp2px(12f))
                    .append(item.learnedLessonCount.toString()).setForegroundColor(Color.parseColor("#416EFF"))
                    .setBold().setFontSize(SizeUtils.dp2px(14f))
                    .append("/${item.totalLessonCount}").setForegroundColor(Color.parseColor("#ADADAD")).setFontSize(SizeUtils.dp2px(12f))
                    .create()
            }
        }
    }


    override fun onVisible(isFirstTimeVisible: Boolean) {
        super.onVisible(isFirstTimeVisible)
        // onFirstVisible's refreshAll covers the first pass, so the probes run only on later
        // passes, while the exposure event is reported on every pass.
        if (!isFirstTimeVisible) {
            loadCoursesByType(1)
            loadCoursesByType(2)
            loadTeacherInfo()
            loadQuestions()
        }

        AnalyticsReporter.expose("AI", "我的")
    }

    // =========teacher===========

    fun loadTeacherInfo() {
        if (!UserSession.isLoggedIn()) return
        // An exception during setup is printed and swallowed, and the steps after the throwing
        // line are skipped.
        try {
            binding.layoutTeacher.tvSwitchPlaceHolder.visibility = View.GONE

            binding.layoutTeacher.overlayAvatar.visibility = View.VISIBLE

            binding.layoutTeacher.tvSwitchText.visibility = View.VISIBLE

            if (teacherAvatars.isNullOrEmpty()) {
                presenter.getTeacherList(activity as RxAppCompatActivity) { data ->
                    showTeacherAvatars(data)
                }
            }

            // Posted, so the tip text and image load run later from the view's queue and read
            // UserSession.teacherInfo as it is at that moment.
            binding.layoutTeacher.ivTeacherImage.post {
                loadTeacherImage()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTeacherAvatars(data: List<TeacherBean>?) {
        teacherAvatars = ArrayList()
        // A null avatarRoundUrl becomes an empty string, so every teacher still takes one slot in
        // the overlay.
        data!!.forEach {
            teacherAvatars!!.add(it.avatarRoundUrl ?: "")
        }
        binding.layoutTeacher.overlayAvatar.setAvatarUrls(teacherAvatars)
    }

    private fun loadTeacherImage() {
        binding.layoutTeacher.tvTeacherTip.text =
            getString(R.string.text_hwsndzsls, UserSession.teacherInfo?.name)
        Glide.with(this@MineCourseFragment)
            .load(UserSession.teacherInfo?.avatarHalfUrl)
            .into(binding.layoutTeacher.ivTeacherImage)
    }


    private fun showStudyPlanDialog() {
        TeacherAvatarDialog(mContext, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) {
                onVipConfirm(it)
            }
            .setCancelBtn(getString(R.string.cancel)) {
                onDialogCancel(it)
            }
            .show()
    }

    private fun onDialogCancel(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * Opens VipInfoActivity tagged with the custom-course source, then closes the dialog.
     */
    private fun onVipConfirm(dialog: Dialog) {
        mContext.apply {
            val bundle = Bundle().apply {
                putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_CUSTOM_COURSE)
            }
            startActivity(Intent(this, VipInfoActivity::class.java).apply {
                putExtras(bundle)
            })
        }
        dialog.dismiss()
    }

    /** True while the fragment is added and its view (and so its binding) exists. */
    private fun isAttached() = isAdded && view != null

    override fun onParentFragmentVisible() {
        // The guard is needed because every loader below touches binding, which exists only while
        // the view does.
        if (!isAttached()) return

        loadCoursesByType(1)
        loadCoursesByType(2)
        loadTeacherInfo()
        loadQuestions()
    }

    private fun handleCourseResult(
        type: Int,
        fragment: MineCourseFragment,
        data: AiHomeCourseBean?
    ) {
        // Any type other than 1 or 2 is ignored.
        when (type) {
            1 -> handleGoodCourseResult(fragment, data)
            2 -> handleCustomCourseResult(fragment, data)
        }
    }

    /**
     * If both the probe and the list are empty, the empty state is shown. If only the list is
     * empty, the full page is loaded. Example: the list starts with course a and the probe returns
     * b, so pageNo goes back to 1 and page 1 is reloaded.
     */
    private fun handleGoodCourseResult(fragment: MineCourseFragment, data: AiHomeCourseBean?) {
        val list = data?.list

        if (list.isNullOrEmpty()) {
            // 接口为空
            if (fragment.goodAdapter.items.isEmpty()) {
                fragment.binding.rvGoodCourse.post {
                    fragment.setupGoodEmptyState()
                }
                return
            }
        }

        if (fragment.goodAdapter.items.isEmpty()) {
            fragment.loadGoodCourses()
            return
        }

        if (!data!!.list.isNullOrEmpty() && data.list!![0].id != fragment.goodAdapter.items[0].id) {
            fragment.pageNo = 1
            fragment.loadGoodCourses()
        }
    }

    /**
     * The decision matches the good-course check, but loadCustomCourses always requests page 1, so
     * no page reset is needed.
     */
    private fun handleCustomCourseResult(fragment: MineCourseFragment, data: AiHomeCourseBean?) {
        if (data?.list.isNullOrEmpty()) {
            // 接口为空
            if (fragment.customAdapter.items.isEmpty()) {
                fragment.binding.rvCustomCourse.post {
                    fragment.setupCustomEmptyState()
                }
                return
            }
        }


        if (fragment.customAdapter.items.isEmpty()) {
            fragment.loadCustomCourses()
            return
        }

        if (!data!!.list.isNullOrEmpty() && data.list!![0].id != fragment.customAdapter.items[0].id) fragment.loadCustomCourses()
    }

    /**
     * Uses the same linear-layout swap as the custom list, so the good list's empty layout from
     * setupGoodList appears.
     */
    private fun setupGoodEmptyState() {
        binding.rvGoodCourse.layoutManager = LinearLayoutManager(mContext)
        goodAdapter.apply { isStateViewEnable = true }
    }

    private fun setupCustomEmptyState() {
        binding.rvCustomCourse.layoutManager = LinearLayoutManager(mContext)
        customAdapter.apply { isStateViewEnable = true }
    }
}
