/*
 * Shows a horizontal tab strip above a ViewPager and keeps the two in step through the shared
 * selectTabPosition. A tab click moves the pager, and a page change updates the index, scrolls the
 * strip and rebinds the tabs. The tabs are the children of the AiPageTabBean read from the "data"
 * argument in onAttach, and they are submitted in initTabs. TabPagerAdapter counts and reads the
 * tab adapter's items, so initTabs has to run before initViewPager. Each page is one of three
 * child fragment types, chosen by the tab's id.
 */
package com.garritor.px.ui.ai

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import remote.ApiService
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.AiPageTabBean
import com.garritor.px.databinding.FragmentAiCategory1Binding
import com.garritor.px.view.CenterLinearLayoutManager

//废弃 ai分类页面
@Deprecated("废弃")
class AiCategoryFragment :
    BaseFragment<FragmentAiCategory1Binding, AiCategoryFragment, ApiService>() {

    companion object {
        fun newInstance(): AiCategoryFragment {
            val f = AiCategoryFragment()
            f.arguments = Bundle()
            return f
        }
    }

    /**
     * Index of both the highlighted tab and the current page. The click listener and
     * onPageSelected write it, and onBindViewHolder reads it for every tab.
     */
    var selectTabPosition = 0
    private var tabBean: AiPageTabBean? = null
    lateinit var hostActivity: FragmentActivity
    override fun createPresenter(): ApiService {
        return ApiService()
    }

    /**
     * This adapter is also the pager's data source. TabPagerAdapter takes its page count and page
     * beans from these items, so it must exist before initViewPager runs.
     */
    private lateinit var tabAdapter: BaseQuickAdapter<AiPageTabBean.ChildrenBean, QuickViewHolder>
    private lateinit var pagerAdapter: TabPagerAdapter

    override fun initListener() {
    }

    override fun initData() {

    }

    override fun initView() {
        initTabs()
        initViewPager()
    }

    /**
     * This runs before the view is created, so hostActivity and tabBean are already set when
     * initView builds the tabs.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity as FragmentActivity
        tabBean =  arguments?.getSerializable("data") as AiPageTabBean
    }

    private fun initTabs() {
        binding.rvTab.layoutManager =
            CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        tabAdapter = object :
            BaseQuickAdapter<AiPageTabBean.ChildrenBean, QuickViewHolder>() {

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_home_tab_l2, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AiPageTabBean.ChildrenBean?
            ) {
                val ivTitle = holder.getView<TextView>(R.id.tv_title)
                val vLine = holder.getView<View>(R.id.vLine)
                // The selected tab is 16sp bold with its underline visible. Other tabs are 14sp
                // normal, and their underline is INVISIBLE rather than GONE, so it still takes up
                // space and the item height stays the same.
                ivTitle.isSelected = selectTabPosition == position
                if (selectTabPosition == position) {
                    ivTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    ivTitle.setTypeface(null, Typeface.BOLD)
                } else {
                    ivTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    ivTitle.setTypeface(null, Typeface.NORMAL)
                }
                vLine.visibility = if (selectTabPosition == position) View.VISIBLE else View.INVISIBLE
                ivTitle.text = item?.name
            }
        }

        // Clicking the tab that is already selected does nothing. Otherwise every tab is rebound,
        // because both the old and the new tab change style. The pager then jumps to the matching
        // page without a scroll animation.
        tabAdapter.setOnItemClickListener { adapter, _, position ->
            if (selectTabPosition != position) {
                selectTabPosition = position
                adapter.notifyDataSetChanged()
                binding.viewPager.setCurrentItem(position, false)
            }
        }

        binding.rvTab.adapter = tabAdapter
        // If tabBean or its children is null, the list is empty and the pager's count is 0.
        tabAdapter.submitList(tabBean?.children)
    }

    private fun initViewPager() {
        // Only the visible page reaches RESUMED.
        binding.viewPager.adapter = TabPagerAdapter(tabAdapter, childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).also { pagerAdapter = it }

        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}

            // A swipe reaches this fragment here. The strip scroll is posted so that it runs after
            // the pending layout pass, and notifyDataSetChanged moves the highlight to the new
            // position.
            override fun onPageSelected(position: Int) {
                selectTabPosition = position
                    binding.rvTab.post { binding.rvTab.smoothScrollToPosition(position) }
                tabAdapter.notifyDataSetChanged()
            }
        })
    }

    inner class TabPagerAdapter(
        val tabAdapter: BaseQuickAdapter<AiPageTabBean.ChildrenBean, QuickViewHolder>,
        fm: FragmentManager,
        behavior: Int
    ) : FragmentStatePagerAdapter(fm, behavior) {

        /**
         * Holds the last fragment that getItem returned for each position, keyed by position. A
         * later getItem for the same position replaces the entry.
         */
        private val fragments: MutableMap<Int, Fragment> = LinkedHashMap()

        override fun getCount(): Int {
            return tabAdapter.items.size
        }

        /**
         * Returns null for any position whose page getItem has not built yet.
         */
        fun getFragment(position: Int): Fragment? {
            return fragments[position]
        }

        /**
         * Builds the page from the tab bean at the same position. An id of "-1" gives
         * AiCategoryFragment3, "-2" gives AiCustomFragment, and any other id gives
         * AiCategoryFragment2. For example, a tab with id "-2" at position 3 becomes an
         * AiCustomFragment, stored under key 3.
         */
        override fun getItem(position: Int): Fragment  {

            val bean = tabAdapter.items[position]
            val bundle = Bundle().apply {
                putSerializable("data", bean)
            }

            // 根据类型决定使用哪个 Fragment
            val fragment: Fragment = when(bean.id) {
                "-1" -> {
                    AiCategoryFragment3.newInstance()
                }
                "-2" -> {
                    AiCustomFragment.newInstance()
                }
                else -> {
                    AiCategoryFragment2.newInstance()
                }
            }

            // This replaces whatever arguments newInstance set, so the page only receives the
            // "data" bean.
            fragment.arguments = bundle
            fragments[position] = fragment
            return fragment
        }


    }
}
