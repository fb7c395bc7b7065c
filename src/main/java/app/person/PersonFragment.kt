/*
 * A screen with two tabs, each a WebFragment that loads a list page (teachers, then courses) with
 * the current language code appended as a query parameter. initView adds both pages, keeps them
 * alive off-screen, and ties the tab strip to the ViewPager2 through TabLayoutMediator, which also
 * reports analytics. The more button opens a PersonOptionWindow below the tabs, and its callback
 * restarts the hosting activity. Pages and popup are created lazily on first access, so the
 * language code is read when initView first touches the pages.
 */
package app.person

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.databinding.FragmentPersonBinding
import com.garritor.px.ui.web.WebFragment
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.dp2px
import com.garritor.px.utils.onClick
import com.garritor.px.utils.reStartActivity
import com.garritor.px.utils.resourceString
import analytics.report
import app.remote.PersonPresenter
import app.dialog.PersonOptionWindow
import app.network.ApiConstants.COURSE_LIST
import app.network.ApiConstants.TEACHERS_LIST

class PersonFragment : BaseFragment<FragmentPersonBinding, PersonFragment, PersonPresenter>() {

    /**
     * Null if the fragment has no context at first access, and showPopup then does nothing; being
     * lazy, that null is kept for later calls too.
     */
    private val popupWindow by lazy { createPopupWindow(this) }

    override fun createPresenter(): PersonPresenter {
        return PersonPresenter()
    }

    private val pages = ArrayList<WebFragment>()
    /**
     * The order must match pages: index 0 is teachers, index 1 is courses.
     */
    private val tabTitles = mutableListOf(
        resourceString(R.string.teacher),
        resourceString(R.string.course),
    )

    private val teacherList by lazy { createTeacherList() }
    private val courseList by lazy { createCourseList() }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivMore.onClick {
            showPopup()
        }
    }

    override fun initView() {
        //状态栏适配
        binding.statusbar.layoutParams.height = BarUtils.getStatusBarHeight()
        // The order of adding sets the tab positions that tabTitles and the analytics branch rely
        // on.
        pages.add(teacherList)
        pages.add(courseList)
        // 初始化 ViewPager2
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = PersonPagerAdapter(this, pages)

        // 初始化 TabLayout
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
            // The mediator runs this once per tab whenever the tabs are built, not on tab
            // selection, so these events fire at setup.
            if (position == 0) {
                AnalyticsReporter.clickBtn("真人", null, "老师")
                AnalyticsReporter.expose("真人", "老师")
            } else {
                AnalyticsReporter.clickBtn("真人", null, "课程")
                AnalyticsReporter.expose("真人", "课程")
            }
        }.attach()
    }


    override fun onResume() {
        super.onResume()
        report("进入_页面", "页面" to "真人", "描述" to "进入真人页面")
    }


    private fun restartActivity() {
        // The restart happens only when the context is an AppCompatActivity; otherwise the option
        // has no effect.
        if (mContext is AppCompatActivity) {
            reStartActivity()
        }
    }


    /**
     * popupWindow 选项
     */
    private fun showPopup() {
        // Anchored under the tab layout, aligned to the end and shifted up by 15 dp; skipped while
        // already showing or when no window was created.
        popupWindow?.takeIf { !it.isShowing }?.showAsDropDown(
            binding.tabLayout,
            0,
            dp2px(-15),
            Gravity.END
        )
    }


    /**
     * Each factory sets the page URL through instance before the fragment is handed to the pager.
     */
    companion object {

        private fun createTeacherList(): WebFragment {
            return WebFragment().apply {
                instance(TEACHERS_LIST + "?language=${LanguageManager.languageCode}")
            }

        }

        private fun createCourseList(): WebFragment {
            return WebFragment().apply {
                instance(COURSE_LIST + "?language=${LanguageManager.languageCode}")
            }

        }

        /**
         * The fragment is passed in explicitly, and the window's callback calls back into it to
         * restart.
         */
        private fun createPopupWindow(fragment: PersonFragment): PersonOptionWindow? {
            return fragment.context?.let {
                PersonOptionWindow(it) {
                    fragment.restartActivity()
                }
            }
        }
    }

}
