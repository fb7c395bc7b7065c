/*
 * Shows the user's collected explore entries as a paged list, where each row renders markdown text
 * and has a toggle to collect or uncollect it. On its first resume it asks CollectExploreRepo for
 * page 1 and shows a loading animation until the callback arrives. Each callback either replaces
 * or extends the adapter's list and sets the trailing load state. When the user scrolls to the
 * end, the trailing adapter raises pageNo and runs the same loadData path again. Tapping a row's
 * text opens a CollectExploreDialog, while tapping the collect icon updates the item in place and
 * posts the change through the presenter.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.CollectExploreBean
import com.garritor.px.databinding.FragmentCollectListBinding
import com.garritor.px.databinding.ItemCollectExploreBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.collect.CollectExploreRepo
import app.dialog.CollectExploreDialog
import chat.adapter.LoadMoreAdapter
import io.noties.markwon.Markwon

class CollectExploreFragment : BaseFragment<FragmentCollectListBinding, CollectExploreFragment, CollectExploreRepo>(){

    override fun createPresenter(): CollectExploreRepo {
        return CollectExploreRepo()
    }

    override fun initData() {

    }

    override fun initListener() {
    }

    companion object {

        fun newInstance() = CollectExploreFragment()


    }
    override fun initView() {
        setupAdapter()
    }

    /**
     * Stops and hides the loading animation before the base teardown, so a request that is still
     * pending leaves no running animation behind.
     */
    override fun onDestroyView() {

        binding.ivLoading.apply {
            if (isAnimating) {
                cancelAnimation()
            }
            visibility = View.GONE
        }
        super.onDestroyView()
    }

    /**
     * Lives on the fragment instance, not the view, so the first fetch and the exposure report
     * happen only on this instance's first resume, even if its view is later recreated.
     */
    private var loaded = false

    override fun onResume() {
        super.onResume()

        if (!loaded) {
            loaded = true
            loadData()

            AnalyticsReporter.expose(pageName)
        }

    }

    /**
     * pageNo starts at 1 and only onLoad raises it; pageSize fixes 14 rows per request.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 14

    /**
     * 集合列表页-探索
     *
     */
    private fun loadData() {
        // The full-screen loading animation appears only for the first page; later pages use the
        // trailing footer as their progress indicator.
        if (pageNo == 1) {
            binding.ivLoading.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        }
        val params = mutableMapOf<String, Any>().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
            put("type", 4)

        }
        // The callback hides the animation on every response, whatever the list holds, so a later
        // page cannot leave it visible.
        presenter?.getCollectList(activity as RxAppCompatActivity,params) {
            binding.ivLoading.apply {
                if (isAnimating) {
                    cancelAnimation()
                }
                visibility = View.GONE
            }

            val collectList = it.list
            // A null or empty list turns on the empty-state view from layout_empty_file and leaves
            // the current rows untouched.
            if (collectList.isNullOrEmpty()) {
                mAdapter.isStateViewEnable = true
            } else {
                // Page 1 replaces the adapter contents, and later pages append; null entries are
                // dropped in both cases.
                if (pageNo == 1) {
                    mAdapter.submitList(collectList.filterNotNull())
                } else {
                    mAdapter.addAll(collectList.filterNotNull())
                }
            }

            // The end flag is the inverse of hasNextPage: for example, hasNextPage = false gives
            // NotLoading(true), so the footer shows the end and stops requesting pages.
            adapterHelper.trailingLoadState = LoadState.NotLoading(!it.hasNextPage)
        }
    }

    /**
     * ——————列表上拉加载beginning
     */
    private lateinit var mAdapter: ExploreAdapter
    private lateinit var adapterHelper: QuickAdapterHelper

    private fun setupAdapter() {
        mAdapter = ExploreAdapter().apply {
            setStateViewLayout(mContext, R.layout.layout_empty_file)
        }
        val loadAdapter = LoadMoreAdapter().apply {
            setOnLoadMoreListener(object :TrailingLoadStateAdapter.OnTrailingListener {
                // Retry fetches the same page again, whereas onLoad increments first; after page 2
                // has loaded, onLoad requests page 3.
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
        // The RecyclerView is given the helper's concatenated adapter, not mAdapter, so the
        // trailing load-more footer follows the rows.
        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(loadAdapter)
            .build()

        binding.rvList.adapter = adapterHelper.adapter
    }

    /**
     * Declared inner so that binding can reach the fragment's markwon, presenter and pageName.
     */
    inner class ExploreAdapter : BaseQuickAdapter<CollectExploreBean.ExploreBean, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

            return QuickViewHolder(R.layout.item_collect_explore, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CollectExploreBean.ExploreBean?) {

            if (item == null) return

            // Views are bound from holder.itemView on every bind, and click listeners are replaced
            // each time, so a recycled row never keeps another item's handlers.
            ItemCollectExploreBinding.bind(holder.itemView).apply {
                markwon.setMarkdown(tvText, item.explain!!)
                ivCollect.isSelected = item.collected

                with(ClickHelper) {
                    tvText.setOnSingleClickListener {
                        CollectExploreDialog(mContext, item).show()

                        AnalyticsReporter.clickListItem(pageName, null , null, item.id)
                    }

                    // The icon flips at once and the new state is written back into
                    // item.collected, so the row keeps that state when it is rebound after
                    // scrolling, before any request completes.
                    ivCollect.setOnSingleClickListener {
                        // 收藏
                        val isSelected = ivCollect.isSelected
                        ivCollect.isSelected = !isSelected
                        item.collected = ivCollect.isSelected

                        // The same type value, 4, used by the list request, tags this collect or
                        // uncollect call together with the item id.
                        val params = mapOf("type" to 4, "refId" to item.id)
                        if (ivCollect.isSelected) {
                            // 收藏
                            presenter!!.postCollect(params)

                            AnalyticsReporter.clickBtn(
                                pageName, null, "收藏",
                                item.id,
                                JsonObject().apply { addProperty("value", "收藏") }
                                    .toString())
                        } else {
                            presenter!!.postAbolishCollected(params)

                            AnalyticsReporter.clickBtn(
                                pageName, null, "收藏",
                                item.id,
                                JsonObject().apply { addProperty("value", "取消收藏") }
                                    .toString())
                        }

                    }
                }
            }

        }
    }

    /**
     * Built on first use, during the first row bind, and then shared by all rows.
     */
    private val markwon by lazy { createMarkwon() }

    private fun createMarkwon(): Markwon {
        return Markwon.create(mContext)
    }

    private val pageName = "收藏列表_探索"
}
