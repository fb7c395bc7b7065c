/*
 * Shows a paged two-column grid of idioms for one category and opens a detail screen when an item
 * is tapped. The category id comes from the arguments bundle that newInstance builds, and initView
 * reads it, so initView must run before the first loadIdioms call in onResume. pageNo is shared
 * state: onResume resets it to 1, the load-more listener increments it, and loadIdioms reads it to
 * build the request and to choose between replacing and extending the list. Collect events from
 * the app-wide event bus update the matching item's collected flag while the view exists.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import chat.adapter.LoadMoreAdapter
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.IdiomBean
import com.garritor.px.data.IdiomCollectEvent
import com.garritor.px.databinding.FragmentIdiomListBinding
import com.garritor.px.databinding.ItemIdiomBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppEventBus
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.remote.IdiomViewModel
import kotlinx.coroutines.launch

class IdiomListFragment : BaseVMFragment<FragmentIdiomListBinding, IdiomViewModel>() {
    /**
     * Null when no "cateId" argument was given; requests are then sent without a category filter.
     */
    private var cateId: String? = null

    /**
     * Guards the one-time initial load per view; onDestroyView clears it, so a recreated view
     * loads page 1 again.
     */
    private var hasRequested: Boolean = false
    private var pageNo: Int = 1
    private val pageSize: Int = 14
    private lateinit var adapterHelper: QuickAdapterHelper
    private lateinit var idiomAdapter: IdiomAdapter

    companion object {
        /**
         * Stores the category under the "cateId" key that initView reads back.
         */
        fun newInstance(cateId: String): IdiomListFragment {
            val fragment = IdiomListFragment()
            fragment.arguments = bundleOf("cateId" to cateId)
            return fragment
        }
    }

    override fun initData() {

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            AppEventBus.events.collect { event ->
                if (event is IdiomCollectEvent) {
                    updateCollectState(event.idiomId, event.isCollected)
                }
            }
        }

    }

    override fun initView() {
        cateId = arguments?.getString("cateId")
        initRecyclerView()
    }

    override fun initListener() {
    }

    override fun onResume() {
        super.onResume()
        // Loading starts on the first resume of each view of this fragment; later resumes keep
        // the current list.
        if (!hasRequested) {
            hasRequested = true
            pageNo = 1
            loadIdioms()
        }
    }

    override fun onDestroyView() {
        // Stops the loading animation so it does not keep running on a torn-down view.
        requireBinding.ivLoading.apply {
            if (isAnimating) {
                cancelAnimation()
            }
            visibility = View.GONE
        }
        hasRequested = false
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        requireBinding.rvCourses.layoutManager = GridLayoutManager(mContext, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The load-more footer and the empty state take the whole row
                override fun getSpanSize(position: Int): Int {
                    // A position equal to itemCount is the slot just past the last idiom, where
                    // the helper places the trailing footer; e.g. with 14 items, position 14 spans
                    // both columns.
                    return if (position == idiomAdapter.itemCount || idiomAdapter.items.isEmpty()) 2 else 1
                }
            }
        }
        idiomAdapter = IdiomAdapter().apply {
            setStateViewLayout(mContext, R.layout.layout_empty_file)
            setOnItemClickListener { adapter, view, position ->
                onIdiomClick(adapter, view, position)
            }
        }

        val loadMoreAdapter = LoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Retry requests the same pageNo again, because onLoad already advanced it before
                // the request that failed.
                override fun onFailRetry() = loadIdioms()
                override fun onLoad() {
                    // Advances the page before requesting; e.g. after page 1 this asks for page 2.
                    pageNo += 1
                    loadIdioms()
                }

                // Loading is always allowed here; the end of paging comes from the NotLoading
                // state that loadIdioms sets.
                override fun isAllowLoading(): Boolean = true
            })
        }
        adapterHelper = QuickAdapterHelper.Builder(idiomAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()
        requireBinding.rvCourses.adapter = adapterHelper.adapter
    }

    private fun onIdiomClick(
        adapter: BaseQuickAdapter<IdiomBean, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.items[position]
        AnalyticsReporter.clickListItem("成语列表", "成语列表", item.idiom, item.id)

        // Copies the whole current list, so the detail screen receives every loaded idiom plus the
        // tapped index.
        val bundle = ArrayList(adapter.items)
        val intent = Intent(mContext, IdiomDetailActivity::class.java)
        intent.putExtra("idiomList", bundle)
        intent.putExtra("position", position)
        startActivity(intent)
    }


    fun loadIdioms() {
        val params = mutableMapOf<String, Any>(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        cateId?.let { params["cateId"] = it }
        // Only the first page shows the full-screen loading animation; later pages rely on the
        // footer.
        if (pageNo == 1) {
            requireBinding.ivLoading.visibility = View.VISIBLE
            requireBinding.ivLoading.playAnimation()
        }
        // The host activity is cast to RxAppCompatActivity, and this cast throws if the host is
        // another type.
        viewModel?.getIdiomList(activity as RxAppCompatActivity, params) { resp ->
            // The view may already be gone when the result arrives.
            if (view == null) return@getIdiomList
            requireBinding.ivLoading.apply {
                if (isAnimating) {
                    cancelAnimation()
                }
                visibility = View.GONE
            }
            // A null or empty page enables the empty-state layout set in initRecyclerView and
            // leaves already loaded items unchanged.
            if (resp.list != null && resp.list!!.isNotEmpty()) {
                if (pageNo == 1) {
                    // Page 1 replaces the shown list, so a reload does not append duplicates.
                    idiomAdapter.submitList(resp.list)
                } else {
                    idiomAdapter.addAll(resp.list!!)
                }
            } else {
                idiomAdapter.isStateViewEnable = true
            }
            // Marks the footer idle, with true when hasNextPage is false; e.g. the last page gives
            // NotLoading(true), which ends further load-more calls.
            adapterHelper.trailingLoadState = LoadState.NotLoading(!resp.hasNextPage)
        }

    }

    fun updateCollectState(idiomId: String?, isCollected: Boolean) {
        // Only the first item with an equal id is updated; when none matches, the index is -1 and
        // the list is left alone.
        val index = idiomAdapter.items.indexOfFirst { it.id == idiomId }
        if (index >= 0) {
            idiomAdapter.items[index].collected = isCollected
        }
    }


    inner class IdiomAdapter : BaseQuickAdapter<IdiomBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_idiom, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: IdiomBean?
        ) {
            // A null item returns early, so the holder keeps whatever it showed before.
            val idiom = item ?: return
            // Binds to the view that is already inflated instead of inflating a new one.
            val binding = ItemIdiomBinding.bind(holder.itemView)

            // An exploreStatus of "2" shows the generating overlay in place of the content; any
            // other value, including null, shows the content.
            if (idiom.exploreStatus == "2") {
                binding.flGenerating.visibility = View.VISIBLE
                binding.clContent.visibility = View.GONE
            } else {
                binding.flGenerating.visibility = View.GONE
                binding.clContent.visibility = View.VISIBLE
            }

            binding.ivCover.load(
                idiom.img
            )
            binding.tvTitle.text = idiom.idiom
            binding.tvDesc.text = idiom.literalTl
        }
    }
}
