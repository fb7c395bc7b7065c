/*
 * Shows a paged list of collected cookie cards and opens a dialog for a tapped card. The first
 * resume starts the initial load, and the trailing load-more adapter then advances pageNo and
 * calls the same loader. The loader sends pageNo, pageSize and type to the presenter. Its callback
 * replaces the list on page 1 and appends on later pages, then sets the trailing state from
 * hasNextPage. The full-screen loading animation runs only for page 1 and is stopped both in the
 * callback and when the view is destroyed.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.TodayCookieBean
import com.garritor.px.databinding.FragmentCollectListBinding
import com.garritor.px.databinding.ItemCollectCardCookieBinding
import com.garritor.px.utils.AnalyticsReporter
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.session.UserSession
import app.collect.CollectRepo
import app.dialog.EverydayDialog
import chat.adapter.LoadMoreAdapter

class CollectListFragment : BaseFragment<FragmentCollectListBinding, CollectListFragment, CollectRepo>() {
    companion object {
        fun newInstance(): CollectListFragment {
            return CollectListFragment()
        }
    }

    private val trackName = "收藏列表_幸运饼干"
    /**
     * Starts at 1 and only the load-more callback increments it, so a failed page is retried with
     * the same number.
     */
    private var pageNo = 1
    private var pageSize = 14
    private lateinit var mAdapter: CookieAdapter
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Makes the first load happen once per fragment instance rather than on every resume.
     */
    private var hasLoaded = false

    override fun initView() {
        initAdapter()
    }

    private fun initAdapter() {
        // The empty layout is registered here but only shown once a load returns no items.
        mAdapter = CookieAdapter().apply {
            setStateViewLayout(mContext, R.layout.layout_empty_file)
            setOnItemClickListener { adapter, _, position ->
                val bean = (adapter.items as List<TodayCookieBean>)[position]
                EverydayDialog(mContext, bean).show()
                AnalyticsReporter.clickListItem(trackName, null, bean.phrase, bean.id)
            }
        }
        val loadMoreAdapter = LoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Moving to the next page before loading makes the loader append instead of
                    // replace.
                    pageNo++
                    loadCollectList()
                }

                override fun onFailRetry() {
                    loadCollectList()
                }

                override fun isAllowLoading(): Boolean {
                    return true
                }
            })
        }

        adapterHelper = QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(loadMoreAdapter).build()
        binding.rvList.adapter = adapterHelper.adapter
    }

    override fun initData() {}

    override fun initListener() {}

    override fun onDestroyView() {
        // Stops a still-running animation so it does not keep playing after the view is gone.
        if (binding.ivLoading.isAnimating) {
            binding.ivLoading.cancelAnimation()
        }
        binding.ivLoading.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (hasLoaded.not()) {
            hasLoaded = true
            loadCollectList()
            AnalyticsReporter.expose(trackName)
        }
    }

    private fun loadCollectList() {
        // Logged-out users get no request, and neither the spinner nor the trailing state changes.
        if (UserSession.instance.isLoggedIn().not()) {
            return
        }
        // Later pages show progress through the trailing load-more view, so the spinner is only
        // for the first page.
        if (pageNo == 1) {
            binding.ivLoading.visibility = View.VISIBLE
            binding.ivLoading.playAnimation()
        }
        val params = mutableMapOf<String, Any>()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        params["type"] = 1
        presenter?.getCollectList(activity as RxAppCompatActivity, params) {
            binding.ivLoading.also {
                if (it.isAnimating) {
                    it.cancelAnimation()
                }
                it.visibility = View.GONE
            }
            // A null response or an empty list, on any page, enables the empty-state view and
            // leaves the items untouched.
            if (it?.list.isNullOrEmpty().not()) {
                if (pageNo == 1) {
                    // Page 1 replaces the items, so a reload starts fresh; later pages append.
                    mAdapter.submitList(it!!.list?.filterNotNull())
                } else {
                    mAdapter.addAll(it!!.list!!.filterNotNull())
                }
            } else {
                mAdapter.isStateViewEnable = true
            }
            // A missing flag counts as more pages available. Null gives NotLoading(false), so
            // loading can continue, while hasNextPage false gives NotLoading(true) and marks the
            // end.
            val hasNextPage = it?.hasNextPage ?: true
            adapterHelper.trailingLoadState = LoadState.NotLoading(!hasNextPage)
        }
    }

    inner class CookieAdapter : BaseQuickAdapter<TodayCookieBean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TodayCookieBean?) {
            item ?: return
            val itemBinding = ItemCollectCardCookieBinding.bind(holder.itemView)
            // Loading through the fragment ties the image request to its lifecycle, and the same
            // drawable covers both placeholder and failure.
            Glide.with(this@CollectListFragment).load(item.picUrl).placeholder(R.drawable.ic_default_rect).error(R.drawable.ic_default_rect).into(itemBinding.ivImg)
            itemBinding.tvText.text = item.phrase
            itemBinding.tvTextTl.text = item.phraseTl
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_collect_card_cookie, parent)
        }
    }

    override fun createPresenter(): CollectRepo {
        return CollectRepo()
    }
}
