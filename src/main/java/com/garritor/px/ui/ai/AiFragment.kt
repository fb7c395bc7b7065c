/*
 * Builds a screen with three entry cards (teaching, practice, custom) and a horizontal tab strip
 * above a ViewPager that holds one AiCategoryFragment per tab. On each onResume and each
 * pull-to-refresh, the presenter is asked for page text and tabs, using the logged-in or no-login
 * request according to UserSession. getPageTextSuccess and getTabsSuccess take the page-text bean
 * and the tab list and apply them to the views. The tab RecyclerView adapter is the one list both
 * views read: TabPagerAdapter counts and builds pages from its items, and selectTabPosition
 * follows both tab clicks and page swipes. Clicking a card records which one in action and hands a
 * runnable to LoginNavigator; that runnable checks quota through the presenter and then opens the
 * matching screen or a VIP prompt.
 */
package com.garritor.px.ui.ai

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.AiPageTabBean
import com.garritor.px.data.AiPageTextBean
import com.garritor.px.data.CfgInstance
import com.garritor.px.databinding.FragmentAiBinding
import com.garritor.px.ui.survey.RecommendCourseActivity
import com.garritor.px.ui.survey.SurveyActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.CommonUtils
import com.garritor.px.view.CenterLinearLayoutManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import java.nio.charset.StandardCharsets
import java.util.Locale

import app.dialog.TeacherAvatarDialog
import app.login.resume.ActivityHost
import app.login.resume.LoginNavigator
import app.remote.AiPagePresenter
import app.session.UserSession
import app.network.ApiConstants
import constants.AppConstants

class AiFragment : BaseFragment<FragmentAiBinding, AiFragment, AiPagePresenter>() {

    /**
     * Assigned in onAttach from the host activity; since it is lateinit, reading it before attach
     * throws.
     */
    lateinit var mActivity: FragmentActivity
    /**
     * Assigned inside initTabs when the tab RecyclerView adapter is built; TabPagerAdapter reads
     * its items, so initTabs must run before initViewPager.
     */
    lateinit var tabAdapter: BaseQuickAdapter<AiPageTabBean, QuickViewHolder>
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Index of the highlighted tab. Each row's bind compares its position against it, so any
     * change needs notifyDataSetChanged to repaint the strip.
     */
    var selectTabPosition = 0

    // 登录或支付后要继续的入口
    private var action = -1
    /**
     * Codes that the three card clicks store in action and that onPaySuccess matches; -1 means no
     * entry is pending.
     */
    private var act1 = 1 // 教学
    private var act2 = 2 // 排练
    private var act3 = 3 // 定制
    /**
     * Lesson id returned by the question query in survey(); kept so onPaySuccess can open teaching
     * options for it, then cleared there.
     */
    private var lessonId: String? = null

    /**
     * Login state and first tab id at the last tab rebuild; getTabsSuccess compares against both
     * to skip rebuilding a tab list that has not changed.
     */
    private var wasLoggedIn = false
    private var firstTabId: String? = null
    /**
     * Set for the 2000 ms after a pull-to-refresh; while it is true, getTabsSuccess rebuilds the
     * tabs even if they look unchanged.
     */
    private var refreshing: Boolean = false

    override fun initView() {

        // Seeds the login snapshot so the first getTabsSuccess compares against the state at view
        // creation.
        wasLoggedIn = UserSession.isLoggedIn()

        // The statusbar placeholder view takes the system status bar height, so the content below
        // starts under the bar.
        binding.statusbar.layoutParams.height = BarUtils.getStatusBarHeight()

        // Card descriptions and status labels stay hidden until getPageTextSuccess sees a
        // logged-in user.
        hideEntrys()

        requestTabs()

        val manager = LocalBroadcastManager.getInstance(mContext)
        val filter = IntentFilter(AppConstants.ACTION_BACK_HOMEPAGE)
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        manager.registerReceiver(broadcastReceiver, filter)
    }


    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AppConstants.ACTION_BACK_HOMEPAGE) {
                // Only a broadcast carrying isFirstCustom=true shows the notice dialog; other
                // back-to-home broadcasts are ignored.
                if (intent.getBooleanExtra("isFirstCustom", false)) {
                    TeacherAvatarDialog(mContext)
                        .setTitle(getString(R.string.text_xhtx))
                        .setDesc(getString(R.string.text_ndzdkckz))
                        .setConfirmBtn(getString(R.string.confirm)) { it.dismiss() }
                        .show()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        // Refresh re-requests both page text and tabs, then hides the spinner after a fixed 2000
        // ms rather than when the responses arrive.
        binding.refreshLayout.setOnRefreshListener {
            refreshing = true
            requestPageText()
            requestTabs()
            CommonUtils.getUIHandler().postDelayed({
                refreshing = false
                binding.refreshLayout.setRefreshing(false)
            }, 2000L)
        }

        // Pull-to-refresh is enabled only while the app bar is fully expanded; for example, offset
        // 0 enables it and offset -40 disables it.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.refreshLayout.isEnabled = verticalOffset == 0
        })

        // Records the entry before the login step so onPaySuccess knows which flow to resume;
        // survey() runs only from the runnable handed to LoginNavigator.
        binding.clTech.setOnClickListener { view ->
            action = act1
            LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
                survey()
            }
        }

        // The ClickHelper scope supplies setOnSingleClickListener for the practice and custom
        // cards.
        with(ClickHelper) {
            binding.clPractice.setOnSingleClickListener { view ->
                action = act2
                LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
                    practice()
                }
            }

            binding.clCustom.setOnSingleClickListener { view ->
                action = act3
                LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
                    customize()
                }
            }
        }

    }


    /**
     * Every resume reloads page text and tabs, so state changed on other screens, such as logging
     * in, appears here; getTabsSuccess drops tab lists that have not changed.
     */
    override fun onResume() {
        super.onResume()

        requestPageText()

        requestTabs()
    }

    /**
     * 选项卡
     */
    private fun initTabs(tabs: MutableList<AiPageTabBean>) {
        // Resets to the first tab because both the strip and the pager are rebuilt from scratch.
        selectTabPosition = 0

        binding.rvTab.setLayoutManager(CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        binding.rvTab.setAdapter(object : BaseQuickAdapter<AiPageTabBean, QuickViewHolder>() {

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_home_tab_l1, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder, position: Int, item: AiPageTabBean?,
            ) {
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                tvTitle.setText(item?.name)
                // Only the row at selectTabPosition is marked selected.
                tvTitle.setSelected(selectTabPosition == position)
            }
        }.apply {
            // Clicking another tab repaints all rows and moves the pager without animation;
            // clicking the current tab does nothing.
            setOnItemClickListener { adapter, view, position ->
                if (selectTabPosition != position) {
                    selectTabPosition = position
                    adapter.notifyDataSetChanged()
                    binding.viewPager.setCurrentItem(position, false)
                }
            }
            // Stores the adapter in the field before submitList and initViewPager use it.
            tabAdapter = this
        })

        tabAdapter.submitList(tabs)
    }

    /**
     * 选项卡页面
     */
    private fun initViewPager() {
        val viewPager = binding.viewPager

        // Pages live in this fragment's child FragmentManager, and only the visible page is resumed.
        pagerAdapter = TabPagerAdapter(tabAdapter, childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // Each rebuild sets a new adapter over the old one, so the pages match the new tab list.
        viewPager.setAdapter(pagerAdapter)

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // Keeps the strip in step with swipes: it updates the index, scrolls the strip after
            // layout via post, and repaints the selection.
            override fun onPageSelected(position: Int) {
                selectTabPosition = position
                binding.rvTab.post { binding.rvTab.smoothScrollToPosition(position) }
                tabAdapter.notifyDataSetChanged()
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    /**
     * Resumes the entry recorded in action: teaching opens options only when a lessonId was
     * stored, practice opens LanguageLevelActivity, and custom opens the AI_CUSTOM page. action
     * then returns to -1, so a repeated call matches no branch.
     */
    override fun onPaySuccess() {
        if (action == act1) {
            val id = lessonId
            if (id != null) {
                openTeachOptions(id)
                lessonId = null
            }
        } else if (action == act2) {
            mContext.startActivity(Intent(mContext, LanguageLevelActivity::class.java))
        } else if (action == act3) {
            WebActivity.launch(mContext, ApiConstants.AI_CUSTOM)
        }
        action = -1
    }

    /**
     * 教学选项
     */
    private fun openTeachOptions(lessonId: String) {
        // The lesson id travels to AiTeachOptionsActivity in the extras under the key lessonId.
        val intent = Intent(mContext, AiTeachOptionsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("lessonId", lessonId)
        intent.putExtras(bundle)
        mContext.startActivity(intent)
    }

    /**
     * 显示会员弹窗
     */
    private fun showVipDialog() {
        // Confirm opens VipInfoActivity and then dismisses; cancel only dismisses.
        TeacherAvatarDialog(mContext, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) {
                mContext.startActivity(Intent(mContext, VipInfoActivity::class.java))
                it.dismiss()
            }
            .setCancelBtn(getString(R.string.cancel)) { it.dismiss() }
            .show()
    }

    /**
     * Builds one AiCategoryFragment per tab and passes the tab bean as the Serializable argument
     * data. The page count is read live from tabAdapter.items, so it equals the current tab count.
     */
    class TabPagerAdapter(
        val tabAdapter: BaseQuickAdapter<AiPageTabBean, QuickViewHolder>,
        fm: FragmentManager, behavior: Int,
    ) : FragmentStatePagerAdapter(fm, behavior) {
        /**
         * Remembers the fragment created for each position so getFragment can look it up; a later
         * getItem for the same position overwrites that entry.
         */
        private val fragments = LinkedHashMap<Int, Fragment>()

        fun getFragment(pos: Int): Fragment? {
            return fragments[pos]
        }

        override fun getItem(position: Int): Fragment {
            val fragment = AiCategoryFragment.newInstance()
            val bundle = Bundle()
            bundle.putSerializable("data", tabAdapter.items[position])
            fragment.setArguments(bundle)
            fragments.put(position, fragment)
            return fragment
        }

        override fun getCount(): Int {
            return tabAdapter.items.size
        }
    }

    /**
     * Together with hideEntrys, this toggles the four description and status labels of the
     * teaching and practice cards; getPageTextSuccess calls one or the other by login state.
     */
    fun showEntrys() {
        binding.tvTechDesc.visibility = View.VISIBLE
        binding.tvTechStatus.visibility = View.VISIBLE
        binding.tvPracticeDesc.visibility = View.VISIBLE
        binding.tvPracticeStatus.visibility = View.VISIBLE
    }

    fun hideEntrys() {
        binding.tvTechDesc.visibility = View.GONE
        binding.tvTechStatus.visibility = View.GONE
        binding.tvPracticeDesc.visibility = View.GONE
        binding.tvPracticeStatus.visibility = View.GONE
    }

    /**
     * Writes the base64-decoded gak and gUrl into the shared CfgInstance config as UTF-8 text. It
     * then sizes the card titles by language and login, fills all entry texts, and shows study and
     * practice status only for logged-in users.
     */
    fun getPageTextSuccess(bean: AiPageTextBean) {
        CfgInstance.cfg.gak = String(EncodeUtils.base64Decode(bean.gak), StandardCharsets.UTF_8)
        CfgInstance.cfg.gUrl = String(EncodeUtils.base64Decode(bean.gUrl), StandardCharsets.UTF_8)

        val lang = Locale.getDefault().language
        val langId = UserSession.languageTag()
        // A non-Chinese locale with a nonzero language tag gets 15dp titles, with a top margin of
        // 90dp when logged in or 82dp when logged out; any other case gets 20dp titles at 77dp.
        // For example, locale "en", tag 2 and logged out gives 82dp and 15dp.
        if (langId != 0 && !lang.contains("zh")) {
            if (UserSession.isLoggedIn()) {

                val layoutParams1 = binding.tvTechtitle.getLayoutParams() as MarginLayoutParams
                layoutParams1.topMargin = SizeUtils.dp2px(90f)
                val layoutParams2 = binding.tvPracticetitle.getLayoutParams() as MarginLayoutParams
                layoutParams2.topMargin = SizeUtils.dp2px(90f)
                binding.tvTechtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                binding.tvPracticetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            } else {

                val layoutParams = binding.tvTechtitle.getLayoutParams() as MarginLayoutParams
                layoutParams.topMargin = SizeUtils.dp2px(82f)
                val layoutParams4 = binding.tvPracticetitle.getLayoutParams() as MarginLayoutParams
                layoutParams4.topMargin = SizeUtils.dp2px(82f)
                binding.tvTechtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                binding.tvPracticetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            }
        } else {
            val layoutParams = binding.tvTechtitle.getLayoutParams() as MarginLayoutParams
            layoutParams.topMargin = SizeUtils.dp2px(77f)
            val layoutParams3 = binding.tvPracticetitle.getLayoutParams() as MarginLayoutParams
            layoutParams3.topMargin = SizeUtils.dp2px(77f)
            binding.tvTechtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            binding.tvPracticetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        }


        binding.tvTechtitle.setText(bean.entryText?.teachEntryText)
        binding.tvPracticetitle.setText(bean.entryText?.practiceEntryText)
        binding.tvCustomTitle.setText(bean.entryText?.customEntryText)
        binding.tvCustomDesc.setText(bean.entryText?.customIntroText)
        binding.tvTabTitle.setText(bean.entryText?.courseText)

        if (UserSession.isLoggedIn()) {
            showEntrys()

            // With no current lesson, the teaching card shows the study text on up to two lines
            // and hides the status label. With a lesson, the theme goes on one line and the study
            // text moves into the status label.
            val lessonName = bean.studyInfo?.lessonName
            if (lessonName.isNullOrEmpty()) {
                binding.tvTechDesc.setMaxLines(2)
                binding.tvTechDesc.setSingleLine(false)
                binding.tvTechDesc.setText(bean.studyInfo?.studyText)
                binding.tvTechStatus.visibility = View.GONE
            } else {
                binding.tvTechDesc.setSingleLine(true)
                binding.tvTechDesc.setText(bean.studyInfo?.lessonTheme)
                binding.tvTechStatus.visibility = View.VISIBLE
                binding.tvTechStatus.setText(bean.studyInfo?.studyText)
            }

            binding.tvPracticeDesc.setText(bean.practiceInfo?.practiceText)

            // An ongoing-practice label shows in the status view and trims the description to one
            // line; without one, the description may use two. If practiceInfo is null, the labels
            // keep the visibility that showEntrys gave them.
            val practiceInfo = bean.practiceInfo
            if (practiceInfo != null) {
                if (!practiceInfo.ongoingLogoText.isNullOrEmpty()) {
                    binding.tvPracticeStatus.visibility = View.VISIBLE
                    binding.tvPracticeStatus.setText(practiceInfo.ongoingLogoText)
                    binding.tvPracticeDesc.maxLines = 1
                } else {
                    binding.tvPracticeStatus.visibility = View.GONE
                    binding.tvPracticeDesc.maxLines = (2)
                }
            }
        } else {
            hideEntrys()
        }

    }

    override fun createPresenter(): AiPagePresenter = AiPagePresenter()

    /**
     * Chooses the logged-in or no-login page-text request by the current session.
     */
    fun requestPageText() {
        if (UserSession.isLoggedIn()) {
            presenter.getAiPageText()
        } else {
            presenter.getAiPageTextNoLogin()
        }
    }

    /**
     * Chooses the logged-in or no-login tab request by the current session.
     */
    fun requestTabs() {
        if (UserSession.isLoggedIn()) {
            presenter.getTabs()
        } else {
            presenter.getTabsNoLogin()
        }
    }

    /**
     * Skips the rebuild when not refreshing, the login state is the same and the list is empty or
     * starts with the same id as last time. For example, logged in both times with first id "a"
     * again returns early; after a login change, or during a refresh, the same list is rebuilt.
     */
    fun getTabsSuccess(tabs: List<AiPageTabBean>) {
        val isLoggedIn = UserSession.isLoggedIn()
        if (!refreshing && wasLoggedIn == isLoggedIn) {
            if (tabs.isEmpty() || tabs[0].id == firstTabId) {
                // 选项卡为空或没有变化 直接返回
                return
            }
        }

        // Updates the snapshot before rebuilding so the next unchanged response is skipped.
        wasLoggedIn = isLoggedIn
        firstTabId = tabs.firstOrNull()?.id

        // initTabs must come before initViewPager, which builds the pager from tabAdapter.
        initTabs(tabs.toMutableList())
        initViewPager()
    }

    /**
     * Queries questionnaires. A non-empty list opens SurveyActivity. An empty list with hasStudy
     * true checks teaching quota for data.lessonId and opens teaching options or the VIP prompt.
     * Any other result opens RecommendCourseActivity.
     */
    private fun survey() {
        loadDialog.show()
        presenter.qryQuestions(activity as RxAppCompatActivity, { data ->
            loadDialog.dismiss()
            if (data?.list?.questionnaireList.isNullOrEmpty()) {
                if (data != null && data.hasStudy == true) {
                    // Saved before the quota check so onPaySuccess can open this lesson after
                    // payment.
                    lessonId = data.lessonId
                    presenter.getAiTeachQuota(mContext as RxAppCompatActivity, mutableMapOf("lessonId" to data.lessonId!!)) { isValid ->
                        if (isValid == true) {
                            openTeachOptions(lessonId!!)
                        } else {
                            showVipDialog()
                        }
                    }
                } else {
                    mContext.startActivity(Intent(mContext, RecommendCourseActivity::class.java))
                }
            } else {
                mContext.startActivity(Intent(mContext, SurveyActivity::class.java))
            }
        })
    }

    private fun practice() {
        // Only isValid == true opens LanguageLevelActivity; false or null shows the VIP prompt.
        presenter.getAiPracticeQuota(mContext as RxAppCompatActivity) { isValid ->
            if (isValid == true) {
                mContext.startActivity(Intent(mContext, LanguageLevelActivity::class.java))
            } else {
                showVipDialog()
            }
        }
    }

    private fun customize() {
        // Two checks run in order: quota first, then the custom limit. Passing both opens the
        // AI_CUSTOM web page; on the limit's failure callback, the text it passes becomes the
        // dialog description.
        presenter.getAiCustomizeQuota(mContext as RxAppCompatActivity) { isValid ->
            if (isValid == true) {
                loadDialog.show()
                presenter.getCustomLimit(activity as RxAppCompatActivity, {
                    loadDialog.dismiss()
                    WebActivity.launch(mContext, ApiConstants.AI_CUSTOM)
                }, {
                    loadDialog.dismiss()
                    TeacherAvatarDialog(mContext)
                        .setTitle(getString(R.string.text_xhtx))
                        .setDesc(it)
                        .setConfirmBtn(getString(R.string.confirm)) { it.dismiss() }
                        .show()
                })
            } else {
                showVipDialog()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver)
    }

    /**
     * The as-cast requires the host to be a FragmentActivity; any other host throws
     * ClassCastException here.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Saved as the host FragmentActivity.
        mActivity = activity as FragmentActivity
    }
}
