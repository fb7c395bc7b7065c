/*
 * Builds the AI home screen: a looping teacher animation and background image, a horizontal row of
 * feature shortcuts with a scroll indicator, and a row of scene tabs kept in step with a
 * ViewPager2 of scene pages. Data arrives through ChatSceneRepo presenter callbacks. Scene
 * categories become tabs and pages, a today status can insert a homework shortcut, and course,
 * quota and question queries decide where the custom-course shortcut leads. Tab clicks and page
 * swipes both go through selectSceneTab, which owns selectedTabIndex and the highlight. Visibility
 * callbacks reload scenes after a login change and start or stop the animations, and onResume may
 * request an in-app review once.
 */
package com.garritor.px.ui.ai

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.TeacherAvatarDialog
import app.fragment.LazyLoadFragment
import app.remote.ChatSceneRepo
import app.session.KvStore
import app.session.UserSession
import coil3.load
import com.garritor.px.R
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.data.SceneTabBean
import com.garritor.px.databinding.FragmentHomeBinding
import com.garritor.px.ui.chat.AIChatActivity
import com.garritor.px.ui.homework.HomeworkPracticeActivity
import com.garritor.px.ui.lab.grammar.GrammarListActivity
import com.garritor.px.ui.lab.pinyin.PinyinElementsActivity
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppUsageTracker
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.InAppReview
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.setLowSensitivity
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.libpag.PAGFile

/**
 * Presenter calls cast the host to RxAppCompatActivity, so the fragment must be hosted by such an
 * activity.
 */
class AiHomeFragment() : LazyLoadFragment<FragmentHomeBinding, AiHomeFragment, ChatSceneRepo>() {

    /**
     * Page label passed to every AnalyticsReporter call made here.
     */
    private val pageName = "AI"
    /**
     * Session timbre id, read in initView and re-read in onVisible when the session value differs.
     */
    private var timbreId = ""

    /**
     * Starts false, so while logged in the first onVisible calls loadScenes, and later calls
     * reload only after login state flips.
     */
    private var wasLoggedIn: Boolean = false
    /**
     * Index shared by the tab row and the pager. Index 0 is the local tab that buildSceneTabs
     * prepends.
     */
    private var selectedTabIndex: Int = 0
    /**
     * Pages rebuilt by buildSceneTabs, in the same order as the tab views in rowFlowLayout.
     */
    private val sceneFragments = ArrayList<Fragment>()
    /**
     * Held so the asynchronous homework insertion in setupFunctions can notify the current
     * adapter.
     */
    private var functionAdapter: FunctionAdapter2? = null
    /**
     * Getter over pageCallback, so register and unregister always pass the same callback instance.
     */
    val pageChangeListener: ViewPager2.OnPageChangeCallback get() = pageCallback

    override fun createPresenter(): ChatSceneRepo = ChatSceneRepo()

    override fun initView() {
        timbreId = UserSession.timbreId()
        loadPlayerAnimation()
        setupFunctions()
    }

    override fun initData() {
        loadScenes()
    }

    override fun initListener() {
        binding.ivBackTop.setOnSingleClickListener {
            binding.appbar.setExpanded(true, true)
        }
        // Pull-to-refresh works only while the app bar is fully expanded, so a downward drag first
        // re-expands the bar.
        binding.appbar.addOnOffsetChangedListener { _, verticalOffset ->
            // 当 offset 为 0 时，完全展开。
            binding.refreshLayout.isEnabled = verticalOffset == 0
        }
        // Clears the spinner at once and relies on loadScenes' own dialog. It resets the highlight
        // to tab 0 without auto-scrolling, scrolls the tab row to the start, then rebuilds the
        // shortcuts and the scenes.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            selectSceneTab(false, 0)
            binding.hScrollView.scrollTo(0, 0)
            setupFunctions()
            loadScenes()
        }
        // Logged-out users go to login. Otherwise the teacher picker opens with the serialized
        // user info and bizType 2.
        binding.flTeachers.setOnSingleClickListener {
            val ac = mContext
            AnalyticsReporter.clickBtn(pageName, null, "换老师")

            if (!UserSession.isLoggedIn()) {
                NavigateActivity.launch(ac)
                return@setOnSingleClickListener
            }

            val intent = Intent(ac, SelectAiTeacherActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable("userInfo", UserSession.userInfo())
                putInt("bizType", 2)
            }
            intent.putExtras(bundle)
            ac.startActivity(intent)
        }
        binding.flTeacherChat.setOnSingleClickListener {
            val ac = mContext
            AnalyticsReporter.clickBtn(pageName, null, "和老师聊")

            if (!UserSession.isLoggedIn()) {
                NavigateActivity.launch(ac)
                return@setOnSingleClickListener
            }

            // Chain: audio permission, then the chat config request, then AIChatActivity with the
            // config as a Serializable extra.
            PermissionHelper.requestAudioPermission(ac) {
                // The cast throws if the fragment has been detached by the time permission is
                // granted.
                presenter?.getChitChatCfg(activity as RxAppCompatActivity) { config: ChitChatCfgBean ->
                    val intent = Intent(ac, AIChatActivity::class.java)
                    val bundle = Bundle().apply {
                        putSerializable("config", config)
                    }
                    intent.putExtras(bundle)
                    ac.startActivity(intent)
                }
            }
        }
    }

    override fun onVisible(isFirstTimeVisible: Boolean) {
        super.onVisible(isFirstTimeVisible)

        // Reload only when login state changed since the last check, then record the new state.
        if (wasLoggedIn != UserSession.isLoggedIn()) {
            loadScenes()
            wasLoggedIn = UserSession.isLoggedIn()
        }
        if (timbreId != UserSession.timbreId()) {
            timbreId = UserSession.timbreId()
        }

        // Restarted on every visible callback because onInvisible stops playerView.
        loadPlayerAnimation()

        // 启动呼吸动画
        binding.flTeacherChat.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.flTeacherChat.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_breath))

        // The teacher-switch button is shown only to logged-in users, matching the login check in
        // its click handler.
        if (!UserSession.isLoggedIn()) {
            binding.flTeachers.visibility = View.GONE
        } else {
            binding.flTeachers.visibility = View.VISIBLE
        }
    }

    // 当 Fragment 不可见时处理
    override fun onInvisible() {
        super.onInvisible()
        // Fragment 不可见时停止动画
        binding.playerView.stop()
        binding.flTeacherChat.clearAnimation()
    }

    /**
     * Null or empty categories leave the current tabs and pages untouched. The dialog is dismissed
     * one second after any response, whether or not tabs were rebuilt.
     */
    fun loadScenes() {
        loadDialog.show()
        presenter.getSceneCategory(activity as RxAppCompatActivity) { cats ->
            if (!cats.isNullOrEmpty()) {
                buildSceneTabs(cats.toMutableList())
            }
            // 延迟 1 秒后隐藏加载框
            binding.appbar.postDelayed({
                loadDialog.dismiss()
            }, 1000)
        }
    }

    /**
     * 拉取用户课程列表的第一项（未登录时不请求）
     * 有课程时回调第一项，否则回调 null
     */
    fun fetchMyCourses(onResp: (item: AiHomeCourseBean.CourseItem?)->Unit) {
        // When logged out, onResp is never called, so callers get no callback at all rather than a
        // null item.
        if (!UserSession.isLoggedIn()) { return }

        // 1. 构造请求参数
        val params = mutableMapOf<String, Any>().apply {
            // Page 1 with size 1 asks for at most one course; type 2 is sent as is.
            put("pageNo", 1)
            put("pageSize", 1)
            put("type", 2)
        }
        // 2. 发起网络请求
        presenter.getMyCourses(mContext as RxAppCompatActivity, params) {
            // A null response, null list or empty list all yield null.
            val firstItem = it?.list?.takeIf { it.isNotEmpty() }?.get(0)
            onResp(firstItem)
        }
    }

    // -------------------- 功能区 --------------------
    fun setupFunctions() {
        // Fixed base order: custom, pinyin, grammar, course (indices 0–3).
        val list = ArrayList<FunctionItem>()

        list.add(
            FunctionItem(
                FunctionItem.CUSTOM,
                R.drawable.ic_home_menu_custom,
                getString(R.string.text_dzkc),
                "#ffCEDC9B"
            )
        )
        list.add(
            FunctionItem(
                FunctionItem.PINYIN,
                R.drawable.ic_home_menu_pinyin,
                getString(R.string.text_piny),
                "#ECCCE9"
            )
        )
        list.add(
            FunctionItem(
                FunctionItem.GRAMMAR,
                R.drawable.ic_home_menu_grammar,
                getString(R.string.text_yuf),
                "#ffE0D9EE"
            )
        )

        list.add(
            FunctionItem(
                FunctionItem.COURSE,
                R.drawable.ic_home_menu_hsk,
                getString(R.string.text_jpkc),
                "#ffFFD773"
            )
        )

        // For AIIB users the homework item goes in at index 2, between pinyin and grammar, pushing
        // grammar to 3. The any check keeps it from being added twice to this call's list.
        presenter.getIBTodayStatus(activity as RxAppCompatActivity) {
            val existsPractice = list.any { it.type == FunctionItem.HOMEWORK }
            if (it.isAiibUser && !existsPractice) {
                list.add(2, FunctionItem(FunctionItem.HOMEWORK, R.drawable.ic_home_menu_practice, getString(R.string.text_khlx), "#ffD6E3F7"))
                functionAdapter?.notifyDataSetChanged()
            }
        }

        // RecyclerView (横向滑动)
        binding.rvFunctions.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        functionAdapter = FunctionAdapter2(list)
        // Dispatch uses the item type, not the position, because positions shift once homework is
        // inserted.
        functionAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FunctionItem
            when (item.type) {
                FunctionItem.CUSTOM -> onCustomCourseClicked()
                FunctionItem.GRAMMAR -> onGrammarClicked()
                FunctionItem.COURSE -> openGoodCourses()
                FunctionItem.HOMEWORK -> openHomeworkFlow()
                FunctionItem.PINYIN -> openPinyin()
            }
        }
        binding.rvFunctions.adapter = functionAdapter

        // 初始化滚动指示器
        binding.rvFunctions.post { updateFunctionIndicator() }
        // Example: range 1000, extent 400, offset 300 means 40% of the row is visible, scrolled
        // 300 of 600 scrollable pixels.
        binding.rvFunctions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 计算偏移量和范围
                val offset = recyclerView.computeHorizontalScrollOffset()
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange()

                // 更新指示器
                binding.indicator.setScrollInfo(offset, extent, range)
            }
        })
    }

    /**
     * The same computation as the scroll listener, used once for the initial state.
     */
    private fun updateFunctionIndicator() {
        val offset = binding.rvFunctions.computeHorizontalScrollOffset()
        val extent = binding.rvFunctions.computeHorizontalScrollExtent()
        val range = binding.rvFunctions.computeHorizontalScrollRange()

        binding.indicator.setScrollInfo(offset, extent, range)
    }

    /**
     * Logged out: only analytics fires. No course: quota check. Course without a timbre: custom
     * course list. Teacher files present: plan list. Files missing: teacher picker with plan id,
     * timbre and language.
     */
    fun onCustomCourseClicked() {
        if (UserSession.isLoggedIn()) loadDialog.show()

        fetchMyCourses {item ->

            loadDialog.dismiss()

            if (item == null) {
                checkStudyPlanQuota()
                return@fetchMyCourses
            }

            if (item.timbreId.isNullOrEmpty()) {
                openCustomCourseList()
            } else {

                if (SceneFileManager.isTeacherAllFilesExists(item.timbreId, item.lang)) {
                    openPlanList(item)
                    return@fetchMyCourses
                }

                val ac = mContext

                val intent = Intent(ac, SelectAiTeacherActivity::class.java)

                val bundle = Bundle().apply {
                    putString("planId", item.id)
                    putString("KEY_TIMBRE_ID", item.timbreId)
                    putString("KEY_LANG", item.lang)
                }

                intent.putExtras(bundle)
                ac.startActivity(intent)
            }
        }

        AnalyticsReporter.clickBtn(pageName, null, "定制课程")
    }

    /**
     * With quota, questions are fetched for the current timbre and openQuestionFlow dismisses the
     * dialog. Without quota, the dialog is dismissed and the VIP prompt shown.
     */
    fun checkStudyPlanQuota() {
        loadDialog.show()
        presenter.getMakeStudyPlanQuota(mContext as RxAppCompatActivity) {
            if (it) {
                val params = linkedMapOf<String, Any>("timbreId" to UserSession.timbreId())
                presenter.qryQuestions(activity as RxAppCompatActivity, params) {list->
                    openQuestionFlow(list)
                }
            } else {
                loadDialog.dismiss()
                showVipDialog()
            }
        }
    }


    /**
     * Dismisses the dialog even when detached; the launch is skipped if there is no activity.
     */
    private fun openQuestionFlow(list: ArrayList<*>) {
        loadDialog.dismiss()
        if (activity != null) {
            val bundle = Bundle().apply {
                putString("KEY_FROM", "custom")
                putString("KEY_TIMBRE_ID", UserSession.timbreId())
                putString("KEY_LANG", LanguageManager.getLanguageCode())
                putSerializable("question_data", list)
            }

            val ac = requireActivity()
            val intent = Intent(ac, UserInfoFlowActivity::class.java)
            intent.putExtras(bundle)
            ac.startActivity(intent)
        }
    }

    /**
     * Passes the course's id, timbre and language on to PlanListActivity.
     */
    private fun openPlanList(item: AiHomeCourseBean.CourseItem) {
        activity?.let {
            val bundle = Bundle().apply {
                putString("planId", item.id)
                putString("KEY_TIMBRE_ID", item.timbreId)
                putString("KEY_LANG", item.lang)
            }
            val intent = Intent(it, PlanListActivity::class.java)
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    }

    fun openCustomCourseList() {
        activity?.let {
            it.startActivity(Intent(it, CustomCourseListActivity::class.java))
        }
    }

    private fun openGrammar() {
        activity?.let {
            it.startActivity(Intent(it, GrammarListActivity::class.java))
        }
    }


    fun openPinyin() {
        activity?.let {
            it.startActivity(Intent(it, PinyinElementsActivity::class.java))
        }

        AnalyticsReporter.clickBtn(pageName, null, "拼音")
    }


    /**
     * Analytics is logged before the request, and the grammar list opens only after audio
     * permission is granted.
     */
    fun onGrammarClicked() {
        AnalyticsReporter.clickBtn(pageName, null, "语法")
        PermissionHelper.requestAudioPermission(mContext) {
            openGrammar()
        }
    }

    // 跳转到精品课程 Activity
    fun openGoodCourses() {
        activity?.let {
            it.startActivity(Intent(it, GoodCourseListActivity::class.java))
        }
        AnalyticsReporter.clickBtn(pageName, null, "精品课程")
    }

    // 今日课后作业未完成时，申请录音权限后进入练习
    fun openHomeworkFlow() {
        // The practice screen opens only when today's homework is not completed; otherwise nothing
        // happens beyond the analytics logged below.
        presenter.getIBTodayStatusV2(activity as RxAppCompatActivity) {
            if (!it.completed) {
                PermissionHelper.requestAudioPermission(mContext) {
                    val ac = mContext
                    ac.startActivity(Intent(ac, HomeworkPracticeActivity::class.java))
                }
            }
        }
        AnalyticsReporter.clickBtn(pageName, null, "课后作业")
    }

    /**
     * Confirm opens VipInfoActivity tagged with the custom-course source; both buttons dismiss the
     * dialog.
     */
    private fun showVipDialog() {
        val ac = mContext
        TeacherAvatarDialog(ac, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) {
                val intent = Intent(ac, VipInfoActivity::class.java)
                val bundle = Bundle().apply {
                    putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_CUSTOM_COURSE)
                }
                intent.putExtras(bundle)
                ac.startActivity(intent)
                it.dismiss()
            }
            .setCancelBtn(getString(R.string.cancel)){
                it.dismiss()
            }
            .show()
    }

    // -------------------- 其余基础逻辑 --------------------
    fun buildSceneTabs(categories: List<SceneTabBean>) {
        // Old tabs and pages are cleared first so tab i and page i always correspond.
        binding.rowFlowLayout.removeAllViews()
        sceneFragments.clear()

        val cats = categories.toMutableList()
        val hotCat = SceneTabBean()

        hotCat.name = getString(R.string.text_fory)
        // A local tab is prepended. Example: 3 categories give 4 tabs; tab 0 shows
        // HomeSceneFragment, and tab 2 shows categories[1] via SceneGridFragment.
        cats.add(0, hotCat)
        for (i in cats.indices) {
            val cat = cats[i]
            if (i == 0) {
                sceneFragments.add(HomeSceneFragment.newInstance())
            } else {
                sceneFragments.add(SceneGridFragment.newInstance(cats[i].id))
            }

            val tabView = LayoutInflater.from(mContext).inflate(R.layout.item_scene_tab, null)
            val llLayout = tabView.findViewById<LinearLayout>(R.id.llLayout)
            val txt = tabView.findViewById<TextView>(R.id.tvName)

            // 更新外层LinearLayout的选中状态
            llLayout.isSelected = (i == selectedTabIndex)
            txt.text = cat.name

            tabView.setOnClickListener {
                try {
                    // The callback is detached while jumping the pager, so onPageSelected does not
                    // reapply the selection with tab-row scrolling.
                    selectSceneTab(false,i)
                    binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
                    binding.viewPager.setCurrentItem(selectedTabIndex,false)
                    binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

                    // selectedTabIndex equals i here after selectSceneTab, so this logs the
                    // clicked category.
                    AnalyticsReporter.clickListItem(pageName,"场景tab",cats[selectedTabIndex].name,cats[selectedTabIndex].id)
                } catch (e: Exception) {

                }
            }

            binding.rowFlowLayout.addView(tabView)
        }

        setupPager(sceneFragments)
    }

    /**
     * Swipes select the matching tab and scroll the tab row to reveal it.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectSceneTab(true,position)
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }


    /**
     * Children without an llLayout are skipped. Only the child at the new index is marked
     * selected.
     */
    private fun selectSceneTab(isScroll:Boolean,position: Int) {
        selectedTabIndex = position
        for (i in 0 until binding.rowFlowLayout.childCount) {
            val view = binding.rowFlowLayout.getChildAt(i)
            val llLayout = view.findViewById<LinearLayout>(R.id.llLayout)

            if(llLayout == null) continue
            if (i == selectedTabIndex) {
                llLayout.isSelected = true
                if(isScroll){
                    binding.rowFlowLayout.scrollToChildEdge(view)
                }
            } else {
                llLayout.isSelected = false
            }
        }
    }


    /**
     * Uses the current session timbre and the "scene3" file. If the file is missing, the previous
     * composition is kept. repeatCount 0 makes PAGView loop indefinitely.
     */
    fun loadPlayerAnimation() {
        val fileName = SceneFileManager.fileName(UserSession.timbreId(), "scene3")
        val file = SceneFileManager.getSceneFile(fileName) ?: return
        file.toString()
        binding.playerView.composition = PAGFile.Load(file.absolutePath)
        binding.playerView.repeatCount = 0
        binding.playerView.play()
    }


    /**
     * Skipped when detached.
     */
    private fun setupPager(scenes: List<Fragment>) {
        val ac = activity

        if (ac == null) return
        // Every page is kept alive. The size is at least 1 because buildSceneTabs always prepends
        // the local tab.
        binding.viewPager.offscreenPageLimit = scenes.size
        binding.viewPager.setLowSensitivity(2.5f)
        binding.viewPager.adapter = ScenePagerAdapter(scenes, ac)
        // Unregistering first keeps repeated rebuilds from stacking duplicate callbacks.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }


    /**
     * colorStr is fed to Color.parseColor by FunctionAdapter2, e.g. "#ECCCE9" (opaque RGB) or
     * "#ffCEDC9B" (alpha plus RGB).
     */
    class FunctionItem(var type: Int, var resId: Int, var name: String, var colorStr: String) {
        companion object {
            val CUSTOM = 1
            val GRAMMAR = 2
            val COURSE = 3
            val HOMEWORK = 4
            val PINYIN = 5
        }
    }

    // 检查并显示一次评分弹窗
    fun maybeShowReview() {
        // Persisted flag; once set, no later resume shows the review.
        if (KvStore.decode("has_shown_google_review", false)) return
        val tracker = AppUsageTracker
        tracker.getDebugInfo()
        if (!tracker.isPopupCriteriaMet()) return

        // The flag is written only from the review callback, so the criteria are re-checked on
        // each resume until it fires.
        InAppReview.showInAppReview(activity!!) { markReviewShown() }
        AnalyticsReporter.expose("应用商店评分")
    }

    companion object {
        private fun markReviewShown() {
            KvStore.encode("has_shown_google_review", true)
        }
    }

    /**
     * The review check runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        maybeShowReview()
    }

    override fun onStart() {
        super.onStart()
        // Reloaded on every start so the image follows the current TeacherInfoManager value.
        setMainImage()
    }

    private fun setMainImage(){
        binding.ivTutorBg.load(TeacherInfoManager.getMainImage())
    }
}
