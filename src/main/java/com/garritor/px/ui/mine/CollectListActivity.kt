/*
 * Shows the user's saved items as five pages in a ViewPager2, with a horizontal tab strip above
 * them; tab index and page index must stay in the same order. Tapping a tab and swiping a page
 * both go through selectTab. It records the position and the tab's type code, redraws the strip,
 * scrolls it to the tab and asks CollectViewModel to mark that type as read. initData also marks
 * the currently selected tab's type, the first one by default, as read when the screen opens.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.databinding.ActivityCollectListBinding
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.view.CenterLinearLayoutManager
import app.viewmodel.CollectViewModel

class CollectListActivity : BaseVMActivity<ActivityCollectListBinding, CollectViewModel>() {

    var selectTabPosition = 0
    /**
     * Built on first access because getString needs the activity's resources, which are not ready
     * while fields are being initialised.
     */
    private val tabsLazy = lazy { buildTabs() }
    val tabs: List<Pair<String, Int>> get() = tabsLazy.value
    private lateinit var tabAdapter: BaseQuickAdapter<Pair<String, Int>, QuickViewHolder>
    var selectedType = 1

    override fun initData() {
        initTabs()
        // Position 0 maps to type 2 in buildTabs, so opening the screen marks type 2 as read.
        viewModel?.postMarkAllRead(this, mapOf("type" to tabs[selectTabPosition].second))
    }

    override fun initView() {
        setTranslateStatusBar()
        initPager()

    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

    }

    private fun initTabs() {
        binding.rvTab.layoutManager = CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tabAdapter = object : BaseQuickAdapter<Pair<String, Int>, QuickViewHolder>(tabs){
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ) = QuickViewHolder(R.layout.item_tab_collect, parent)

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: Pair<String, Int>?
            ) {
                val flLayout = holder.getView<View>(R.id.flLayout)
                val tvText = holder.getView<TextView>(R.id.tvText)


                tvText.text = item?.first
                // Every bound row compares its position with selectTabPosition, so
                // notifyDataSetChanged in selectTab rebinds the whole list to move the highlight.
                tvText.isSelected = (selectTabPosition == position)
                flLayout.isSelected = (selectTabPosition == position)

                flLayout.setOnClickListener {
                    selectTab(position)
                    // When this differs from the current page, the change also fires
                    // onPageSelected, which calls selectTab again for the same position.
                    binding.viewPager.currentItem = position
                }
            }
        }

        binding.rvTab.adapter = tabAdapter
    }

    private fun initPager() {
        val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        fragments.add(CollectWordFragment.newInstance())
        fragments.add(CollectSentenceFragment.newInstance())
        fragments.add(CollectListFragment.newInstance())
        fragments.add(CollectExploreFragment.newInstance())
        fragments.add(CollectIdiomFragment.newInstance())

        // A limit equal to the page count keeps all five fragments alive once created, so
        // switching tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(fragments.size)
        binding.viewPager.setAdapter(object : FragmentStateAdapter(this@CollectListActivity) {
            override fun createFragment(position: Int): Fragment {
                // Returns the instances built above in list order, which must match the order of
                // tabs in buildTabs.
                return fragments.get(position)
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        })

        // Unregistering first keeps the same callback from being registered twice if initPager
        // runs again.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            selectTab(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun selectTab(position: Int) {
        if (position < 0 && position > tabs.lastIndex) return
        selectTabPosition = position
        selectedType = tabs.get(position).second
        tabAdapter.notifyDataSetChanged()
        binding.rvTab.smoothScrollToPosition(position)
        viewModel?.postMarkAllRead(this, mapOf("type" to selectedType))
    }

    /**
     * Each pair holds a tab title and the type code sent as "type" to postMarkAllRead; the list
     * order must match the fragment order in initPager.
     */
    private fun buildTabs(): List<Pair<String, Int>> =
        listOf(
            getString(R.string.text_cihui) to 2,
            getString(R.string.text_juzi) to 3,
            getString(R.string.text_xybg) to 1,
            getString(R.string.text_explore) to 4,
            getString(R.string.text_cy) to 7,
        )
}
