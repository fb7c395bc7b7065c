/*
 * Shows the user's collected idioms in a two-column grid that loads more pages as the user
 * scrolls. The first resume resets to page 1 and asks CollectIdiomPresenter for the list, showing
 * a loading animation meanwhile. Each response replaces or extends the adapter's list and updates
 * the trailing load-more state. Tapping a cell opens IdiomDetailActivity with the whole loaded
 * list and the tapped index.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.IdiomBean
import com.garritor.px.databinding.FragmentCollectIdiomListBinding
import com.garritor.px.databinding.ItemIdiomBinding
import com.garritor.px.ui.ai.IdiomDetailActivity
import com.garritor.px.utils.AnalyticsReporter
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import idiom.CollectIdiomPresenter
import chat.adapter.LoadMoreAdapter

class CollectIdiomFragment : BaseVMFragment<FragmentCollectIdiomListBinding, CollectIdiomPresenter>() {

    override fun initData() {

    }

    override fun initListener() {
    }

    companion object {

        fun newInstance() = CollectIdiomFragment()
    }

    override fun initView() {
        setupRecycler()
    }

    /**
     * pageNo is reset to 1 on the first resume and raised by onLoad; each request asks for 14
     * items.
     */
    private var pageNo = 1
    private var pageSize = 14

    override fun onDestroyView() {

        requireBinding.ivLoading.apply {
            if (isAnimating) {
                cancelAnimation()
            }
            visibility = View.GONE
        }
        super.onDestroyView()
    }

    private var loaded = false
    /**
     * Only the first resume of this instance fetches data and reports the exposure, because loaded
     * is never cleared.
     */
    override fun onResume() {
        super.onResume()

        if (!loaded) {
            loaded = true
            pageNo =1

            loadData()
            AnalyticsReporter.expose(pageName)

        }
    }

    private fun setupRecycler() {
        requireBinding.rvCourses.layoutManager =
            GridLayoutManager(mContext, 2).apply {
                // The load-more footer sits at index itemCount of the concatenated adapter and
                // takes both columns. For example, with 5 idioms, position 5 gets span 2. When the
                // list is empty, the state view also takes the full width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when {
                            // 2+:底部加载更多布局
                            position == idiomAdapter.itemCount && idiomAdapter.items.isNotEmpty() -> 2
                            idiomAdapter.items.isEmpty() -> 2
                            else -> 1
                        }
                    }
                }
            }

        idiomAdapter = IdiomAdapter().apply {
            setStateViewLayout(mContext, R.layout.layout_empty_file)
            // The item is read from adapter.items, so the index matches the current list,
            // including rows appended from later pages.
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.items[position]

                AnalyticsReporter.clickListItem(pageName, null , bean.idiom, bean.id)
                startActivity(Intent(mContext, IdiomDetailActivity::class.java).apply {
                    // A copy of every loaded item is passed together with the position, so the
                    // detail screen receives the full loaded list as an ArrayList extra and knows
                    // which item was tapped.
                    putExtra("idiomList", ArrayList(adapter.items))
                    putExtra("position", position)
                })
            }
        }

        val loadAdapter = LoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {
                    loadData()
                }

                override fun onLoad() {
                    pageNo++
                    loadData()
                }

                override fun isAllowLoading(): Boolean {
                    return true
                }
            })
        }
        adapterHelper = QuickAdapterHelper.Builder(idiomAdapter)
            .setTrailingLoadStateAdapter(loadAdapter)
            .build()

        requireBinding.rvCourses.adapter = adapterHelper.adapter
    }

    private lateinit var idiomAdapter: BaseQuickAdapter<IdiomBean, QuickViewHolder>
    private lateinit var adapterHelper: QuickAdapterHelper

    /**
     * 获取收藏成语列表
     */
    fun loadData() {
        val params = mutableMapOf<String, Any>().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
            put("type", 7)
        }
        // The loading animation covers only the first page; later pages show progress through the
        // footer.
        if (pageNo == 1) {
            requireBinding.ivLoading.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        }
        viewModel?.getCollectIdiomList(activity as RxAppCompatActivity,params) {
            requireBinding.ivLoading.apply {
                if (isAnimating) {
                    cancelAnimation()
                }
                visibility = View.GONE
            }
            // An empty result shows the empty-state view only on page 1; an empty later page
            // leaves the grid as it was.
            if (it?.list.isNullOrEmpty()) {
                if (pageNo == 1) idiomAdapter.isStateViewEnable = true
            } else {
                val list = it?.list
                if (pageNo == 1) {
                    idiomAdapter.submitList(list)
                } else {
                    idiomAdapter.addAll(list!!)
                }
            }
            // A missing result or a missing hasNextPage counts as "more pages", which gives
            // NotLoading(false), so the footer can still ask for the next page.
            adapterHelper.trailingLoadState = LoadState.NotLoading(!(it?.hasNextPage ?: true))
        }
    }

    inner class IdiomAdapter : BaseQuickAdapter<IdiomBean, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

            return QuickViewHolder(R.layout.item_idiom, parent)
        }

        /**
         * Every bind forces the content state and hides the generating overlay, then fills the
         * cover image, title and literal translation from the item.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: IdiomBean?) {
            if (item == null) return
            ItemIdiomBinding.bind(holder.itemView).apply {
                flGenerating.visibility = View.GONE
                clContent.visibility = View.VISIBLE
                ivCover.load(item.img)
                tvTitle.text = item.idiom
                tvDesc.text = item.literalTl
            }

        }
    }
    private val pageName = "收藏列表_成语"
}
