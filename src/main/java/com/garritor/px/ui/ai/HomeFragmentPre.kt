/*
 * Hosts two child pages, a recommend tab and a mine tab, in a ViewPager with two tab labels whose
 * style marks the current page. Tabs can change through label taps, swipes, local broadcasts, or a
 * login-state change noticed in onResume, and each path moves the pager and calls setIndicator. A
 * tap on the mine label goes through the login navigator, and swiping is enabled only while logged
 * in. The broadcast receiver registered in initListener is unregistered in onDestroyView, so those
 * two calls must stay paired.
 */
package com.garritor.px.ui.ai

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.fragment.LazyLoadFragment
import lifecycle.ViewLifecycleListener
import app.login.resume.ActivityHost
import app.login.resume.LoginNavigator
import app.remote.AiQuotaRepository
import app.session.UserSession
import com.garritor.px.databinding.FragmentHomePreBinding
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.ConfigLoader
import com.garritor.px.utils.LanguageManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

@Deprecated("废弃")

class HomeFragmentPre :
    LazyLoadFragment<FragmentHomePreBinding, HomeFragmentPre, AiQuotaRepository>() {

    /**
     * Runs only for a logged-in user and passes the current language code. The cast requires the
     * host activity to be an RxAppCompatActivity.
     */
    private fun loadEntry() {
        if (!UserSession.isLoggedIn()) return
        ConfigLoader.getEntry(
            activity as RxAppCompatActivity,
            mutableMapOf(Pair("lang", LanguageManager.getLanguageCode()))
        )
    }

    override fun createPresenter(): AiQuotaRepository {
        return AiQuotaRepository()
    }

    /**
     * Pager order is fixed: index 0 is the recommend page and index 1 is the mine page.
     * setCurrentItem calls and onPageSelected depend on these positions.
     */
    val fragments: MutableList<Fragment> = mutableListOf(
        RecommendFragment(),
        MineCourseFragment()
    )
    /**
     * Holds the login state seen at the last onResume. It starts false, so a logged-in user's
     * first resume counts as a change.
     */
    var loggedInLast = false

    override fun initData() {

    }

    override fun initListener() {
        binding.tvRecommend.setOnSingleClickListener {
            binding.viewPager.setCurrentItem(0, false)
            setIndicator(
                recommend = true,
                mine = false
            )
        }
        binding.tvMine.setOnSingleClickListener {
            // The switch to page 1 is handed to the login navigator as a runnable instead of
            // running directly, and the host activity must be an ActivityHost.
            LoginNavigator.getInstance()
                .executeLoginRunnable(this.activity as ActivityHost) {
                    binding.viewPager.setCurrentItem(1, false)
                    setIndicator(
                        recommend = false,
                        mine = true
                    )
                }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 is treated as the mine page.
                if (position == 0) {
                    setIndicator(recommend = true, mine = false)
                } else {
                    setIndicator(recommend = false, mine = true)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // activity!! throws if the fragment is not attached when listeners are set up.
        LocalBroadcastManager.getInstance(activity!!)
            .registerReceiver(switchHomeMineReceiver, IntentFilter().apply {
                addAction("com.ui.ACTION_SWITCH_HOME_RECOMMEND")
                addAction("com.ui.ACTION_SWITCH_HOME_MINE")
            })
    }
    val switchHomeMineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The recommend action selects page 0 and the mine action selects page 1; any other
            // action is ignored.
            if (intent?.action == "com.ui.ACTION_SWITCH_HOME_RECOMMEND") {
                switchTab(false)
            }
            if (intent?.action == "com.ui.ACTION_SWITCH_HOME_MINE") {
                switchTab(true)
            }
        }

    }

    override fun initView() {
        val fragmentPagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        binding.viewPager.adapter = fragmentPagerAdapter
        // A user who is already logged in opens on the mine page.
        if (UserSession.isLoggedIn()) {
            switchTab(true)
        }
    }

    override fun onResume() {
        super.onResume()
        loadEntry()
        binding.viewPager.setCanScroll(UserSession.isLoggedIn())
        // Acts only when the login state differs from the last resume. A change from false to true
        // moves to page 1, and a change from true to false returns to page 0. The new state is
        // then stored, so later resumes with the same state skip this block.
        if (loggedInLast != UserSession.isLoggedIn()) {
            initData()
            if (UserSession.isLoggedIn()) {
                binding.viewPager.setCurrentItem(1, false)
                setIndicator(
                    recommend = false,
                    mine = true
                )
            } else {
                binding.viewPager.setCurrentItem(0, false)
                setIndicator(
                    recommend = true,
                    mine = false
                )
            }
            loggedInLast = UserSession.isLoggedIn()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(switchHomeMineReceiver)
        }
    }

    /**
     * The first showing is skipped; on later showings, each child that implements
     * ViewLifecycleListener is told the parent became visible.
     */
    override fun onVisible(isFirstTimeVisible: Boolean) {
        super.onVisible(isFirstTimeVisible)
        if (!isFirstTimeVisible) {
            fragments.forEach {
                if (it is ViewLifecycleListener) {
                    it.onParentFragmentVisible()
                }
            }
        }
    }

    fun switchTab(isMine: Boolean) {
        try {
            // Jumps without a scroll animation to page 1 for mine and page 0 otherwise.
            binding.viewPager.setCurrentItem(if (isMine) 1 else 0, false)
            setIndicator(mine = isMine, recommend = false)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * A true flag makes its label bold at 20 dip with its indicator shown, and sets the other
     * label to normal at 16 dip with its indicator gone. If both flags are true, the mine block
     * runs last and wins; if both are false, nothing changes.
     */
    fun setIndicator(recommend: Boolean = false, mine: Boolean = false) {
        if (recommend) {
            binding.tvRecommend.setTypeface(null, Typeface.BOLD)
            binding.ivRecommendIndicator.visibility = View.VISIBLE
            binding.tvRecommend.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                20f
            )
            binding.tvMine.setTypeface(null, Typeface.NORMAL)
            binding.ivMineIndicator.visibility = View.GONE
            binding.tvMine.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                16f
            )
        }
        if (mine) {
            binding.tvRecommend.setTypeface(null, Typeface.NORMAL)
            binding.ivRecommendIndicator.visibility = View.GONE
            binding.tvRecommend.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                16f
            )
            binding.tvMine.setTypeface(null, Typeface.BOLD)
            binding.ivMineIndicator.visibility = View.VISIBLE
            binding.tvMine.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                20f
            )
        }
    }


}
