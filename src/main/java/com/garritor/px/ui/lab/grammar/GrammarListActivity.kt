/*
 * Fetches grammar categories on start and builds a tab row and a ViewPager2 from them, with one
 * tab and one GrammarListFragment page per category. currentPosition links the two. A swipe
 * selects the matching tab through pageChangeListener. A tab tap selects the tab and moves the
 * pager while that listener is detached. The selected flags on the tab views are rewritten on
 * every change.
 */
package com.garritor.px.ui.lab.grammar

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.SceneTabBean
import com.garritor.px.databinding.ActivityGrammarListBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.reduceDragSensitivity
import com.garritor.px.utils.setTranslateStatusBar
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import grammar2.GrammarListFragment

class GrammarListActivity : BaseVMActivity<ActivityGrammarListBinding,ViewModel>() {

    private val pageName = "语法列表"
    /**
     * Index of the selected tab and page. It starts at 0, so the first tab is marked selected when
     * the tabs are built.
     */
    private var currentPosition = 0

    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Swipes pass true so the tab row scrolls to the new tab. Taps pass false.
            updateTabSelection(true,position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
    override fun initView() {
        setTranslateStatusBar()
        AnalyticsReporter.expose(pageName)
    }

    override fun initData() {
        // CategoryCallback ignores failures, so on an error no tabs or pages are built.
        getGrammarCategory(this) { tabs ->
            buildTabs(tabs)
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    fun getGrammarCategory(
        activity: RxAppCompatActivity,
        success: (List<SceneTabBean>) -> Unit
    ) {
        ApiRequests.grammarCategory(
            activity,
            CategoryCallback(success,activity)
        )
    }

    private fun buildTabs(tabs: List<SceneTabBean>) {
        // Clearing first keeps a repeated call from adding duplicate tabs.
        binding.rowFlowLayout.removeAllViews()
        val fragments = mutableListOf<Fragment>()
        for (index in tabs.indices) {
            fragments.add(GrammarListFragment.newInstance(tabs[index].id))
            val tabView = LayoutInflater.from(this).inflate(R.layout.item_scene_tab, null)
            val tabLayout = tabView.findViewById<LinearLayout>(R.id.llLayout)
            val tabText = tabView.findViewById<TextView>(R.id.tvName)

            // 设置初始选中状态
            tabLayout.isSelected = index == currentPosition
            tabText.text = tabs[index].name

            // 设置点击事件
            tabView.setOnClickListener {
                // Each listener captures its own index along with the full tab list.
                onTabClick(index,tabs)
            }
            binding.rowFlowLayout.addView(tabView)
        }
        setupViewPager(fragments)
    }

    private fun onTabClick(position: Int,tabs:List<SceneTabBean>) {
        try {
            // The listener is removed around setCurrentItem so the jump's onPageSelected does not
            // run the selection again.
            updateTabSelection(false,position)
            binding.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener)
            binding.viewPager.setCurrentItem(currentPosition, false)
            binding.viewPager.registerOnPageChangeCallback(this.pageChangeListener)
            // currentPosition was just set to the tapped index, so analytics reports the tapped
            // tab.
            AnalyticsReporter.clickListItem(
                pageName,
                "语法列表tab",
                elementName = tabs[currentPosition].name,
                elementId = tabs[currentPosition].id
            )
        } catch (e: Exception) {
        }
    }

    private fun setupViewPager(fragments:List<Fragment>) {
        binding.viewPager.reduceDragSensitivity()
        // Keeps every page alive. An empty tab list falls back to the default limit, since
        // ViewPager2 rejects 0.
        binding.viewPager.offscreenPageLimit =
            if (fragments.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else fragments.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this@GrammarListActivity) {
            override fun createFragment(position: Int): Fragment {
                // Returns the instances built with the tabs, so each page keeps the category id it
                // was created with.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
        // Unregistering first means repeated setup leaves only one callback attached.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Example: with four tabs and position 2, child 2 is marked selected and children 0, 1 and 3
     * are cleared. Children without llLayout are skipped.
     */
    private fun updateTabSelection(isScroll:Boolean, position: Int) {
        currentPosition=position
        // 更新所有 Tab 的选中状态
        for (i in 0 until binding.rowFlowLayout.childCount) {
            val child = binding.rowFlowLayout.getChildAt(i)
            val tabLayout = child.findViewById<LinearLayout>(R.id.llLayout)

            if (tabLayout != null) {
                if (i == currentPosition) {
                    tabLayout.isSelected = true
                    if (isScroll) {
                        binding.rowFlowLayout.scrollToChildEdge(child)
                    }
                } else {
                    tabLayout.isSelected = false
                }
            }
        }

    }
}
