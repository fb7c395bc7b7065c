/*
 * Shows idioms from the view model in a two-column grid with a trailing load-more footer, and a
 * tap opens the detail screen with the whole list. The first resume after the view is created
 * calls loadIdioms. Each result hides the loading animation and replaces the list only when an id
 * or explore status differs. While any item has status "2", a main-thread Handler requests the
 * list again every two seconds without the animation. Collect events from the global event bus
 * patch the collected flag in place, and onDestroyView stops polling and clears the request flag.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.IdiomBean
import com.garritor.px.data.IdiomCollectEvent
import com.garritor.px.databinding.FragmentIdiomListBinding
import com.garritor.px.databinding.ItemIdiomBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.EventBus
import com.garritor.px.view.InterpolatedGradientDrawable
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlinx.coroutines.launch
import app.remote.IdiomViewModel
import chat.adapter.LoadMoreAdapter

/**
 * 成语列表页
 */
class IdiomListFragment2 : BaseVMFragment<FragmentIdiomListBinding, IdiomViewModel>() {
    
    companion object {
        fun newInstance(
        ): IdiomListFragment2 {
            return IdiomListFragment2()
        }
    }

    /**
     * Assigned in setupRecyclerView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idiomAdapter: BaseQuickAdapter<IdiomBean, QuickViewHolder>
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Makes onResume load only once per view; onDestroyView resets it.
     */
    private var isDataRequested = false
    
    // 轮询相关
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so that removeCallbacks in stopPolling can find and cancel the pending
     * poll.
     */
    private val pollRunnable = Runnable {
        loadIdioms(showLoading = false)
    }
    private val pollDelay = 2000L // 2秒

    override fun initView() {
        setupRecyclerView()
    }

    override fun initData() {
        // 🔔 监听全局事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection is cancelled when the view is
            // destroyed.
            EventBus.events.collect { event ->
                when (event) {
                    is IdiomCollectEvent -> {
                        // 更新列表数据中的收藏状态
                        updateCollectedStatus(event.idiomId, event.isCollected)
                    }
                }
            }
        }
    }

    override fun initListener() {
    }


    private fun setupRecyclerView() {
        // 设置两列网格布局
        val layoutManager = GridLayoutManager(mContext, 2)
        //适配器
        idiomAdapter = IdiomAdapter().apply {
            // This empty layout appears once loadIdioms enables the state view for an empty
            // result.
            setStateViewLayout(mContext, R.layout.layout_empty_file)

            setOnItemClickListener { adapter, _, pos ->
                // 获取被点击的成语信息
                val idiom = adapter.items[pos]
                AnalyticsReporter.clickListItem(
                    "成语列表",
                    "成语列表",
                    idiom.idiom,
                    idiom.id
                )
                // 启动成语详情页
                val intent = Intent(mContext, IdiomDetailActivity::class.java).apply {
                    // 保存所有成语数据（转换为ArrayList）
                    putExtra("idiomList", ArrayList(adapter.items))
                    // 保存当前点击位置
                    putExtra("position", pos)
                }
                // The detail screen receives a copy of all current items plus the tapped index,
                // not just the tapped item.
                startActivity(intent)
            }
        }
        adapterHelper = QuickAdapterHelper.Builder(idiomAdapter).setTrailingLoadStateAdapter(LoadMoreAdapter()).build()
        //适配器
        requireBinding.rvCourses.apply {
            this.layoutManager = layoutManager.apply {
                // 设置span的大小查询器
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The helper adapter puts the footer right after the idioms, so with 5 items
                    // positions 0 to 4 take one column each and position 5, the footer, spans
                    // both.
                    override fun getSpanSize(position: Int): Int {
                        // 加载更多底部视图占2格
                        if (position == idiomAdapter.itemCount) return 2

                        // With no items the only row is the state view, which spans the full
                        // width.
                        return if (idiomAdapter.items.isEmpty()) 2 else 1
                    }
                }
            }
            // The helper's combined adapter is attached rather than idiomAdapter, otherwise the
            // footer would not be shown.
            adapter = adapterHelper.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isDataRequested) {
            isDataRequested = true
            loadIdioms()
        }
    }

    fun loadIdioms(showLoading: Boolean = true) {
        if (showLoading) {
            requireBinding.ivLoading.visibility = View.VISIBLE
            requireBinding.ivLoading.playAnimation()
        }
        
        viewModel?.getIdiomExploreList(activity as RxAppCompatActivity) { data ->
            // The view may already be gone when the result arrives.
            if (view == null) return@getIdiomExploreList
            // 处理列表逻辑
            // 检查并停止加载动画
            requireBinding.ivLoading.apply {
                if (isAnimating) {
                    cancelAnimation()
                }
                visibility = View.GONE
            }

            // A null or empty list shows the empty state and ends polling, since nothing can still
            // be generating.
            if (data.list.isNullOrEmpty()) {
                idiomAdapter.isStateViewEnable = true
                stopPolling()
            } else {
                // 更新数据 - 防止刷新导致闪烁
                val newList = data.list!!
                // Polling returns the same list every two seconds, so identical lists are skipped
                // to avoid rebinding; changes in fields other than id and exploreStatus are not
                // detected here.
                if (isListChanged(newList)) {
                    idiomAdapter.submitList(newList)
                }
                // 检查是否需要轮询
                schedulePollIfGenerating(newList)
            }

            // NotLoading carries whether the end was reached, so hasNextPage false puts the footer
            // in its end state.
            adapterHelper.trailingLoadState = LoadState.NotLoading(!data.hasNextPage)
        }
    }

    /**
     * Compares item by item in order: same size and ids but item 3 going from "2" to another
     * status returns true, while a reordering also counts as a change.
     */
    fun isListChanged(newList: List<IdiomBean>): Boolean {
        val currentList = idiomAdapter.items
        if (currentList.size != newList.size) return true
        for (i in currentList.indices) {
            val oldItem = currentList[i]
            val newItem = newList[i]
            // 比较ID
            if (oldItem.id != newItem.id) return true
            // 比较状态
            if (oldItem.exploreStatus != newItem.exploreStatus) return true
        }
        return false
    }

    /**
     * Polling is stopped first so that a pending poll cannot run loadIdioms after the view is
     * gone.
     */
    override fun onDestroyView() {
        stopPolling()
        // A recreated view starts with an empty adapter, so the next resume loads again.
        isDataRequested = false
        // 确保动画被取消
        requireBinding.ivLoading.apply {
            if (isAnimating) {
                cancelAnimation()
            }
            visibility = View.GONE
        }
        super.onDestroyView()
    }

    fun schedulePollIfGenerating(list: List<IdiomBean>) {
        // "2" is the generating status, the same value the adapter uses to show the placeholder.
        val hasGenerating = list.any { it.exploreStatus == "2" }
        if (hasGenerating) {
            startPolling()
        } else {
            stopPolling()
        }
    }

    fun startPolling() {
        // Removing first keeps at most one pending poll, so repeated calls restart the two-second
        // wait instead of stacking requests.
        stopPolling()
        handler.postDelayed(pollRunnable, pollDelay)
    }

    fun stopPolling() {
        handler.removeCallbacks(pollRunnable)
    }



    // 外部可调用的刷新方法
    fun refreshData() {
        // Unlike onResume, this reloads regardless of isDataRequested and shows the loading
        // animation.
        loadIdioms(showLoading = true)
    }


    inner class IdiomAdapter : BaseQuickAdapter<IdiomBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_idiom, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: IdiomBean?
        ) {
            // item 为空时直接返回
            val bean = item ?: return

            val binding = ItemIdiomBinding.bind(holder.itemView)

            if (bean.exploreStatus == "2") {
                // 探索中状态
                binding.flGenerating.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the content's space, so a generating card keeps
                // its size.
                binding.clContent.visibility = View.INVISIBLE
                
                // 设置动态渐变背景
                binding.generatingBg.background = InterpolatedGradientDrawable(
                    0xFFFFD6F3.toInt(),
                    0xFFFFF0D7.toInt(),
                    0xFFFFE3CC.toInt(),
                    0xFFD7F7FF.toInt()
                )
            } else {
                // 普通状态
                binding.flGenerating.visibility = View.GONE
                binding.clContent.visibility = View.VISIBLE
                // A recycled holder may still carry the gradient from a generating item, so it is
                // cleared here.
                binding.generatingBg.background = null
                
                val imageView = binding.ivCover
                // 加载封面图
                val img = bean.img
                val request = ImageRequest.Builder(imageView.context)
                    .data(img)
                    .target(imageView)
                    .build()
                // Coil loads the cover asynchronously into ivCover.
                SingletonImageLoader.get(imageView.context).enqueue(request)
                binding.tvTitle.text = bean.idiom
                binding.tvDesc.text = bean.literalTl
            }
        }
    }

    /**
     * 🔄 同步成语收藏状态到列表数据
     */
    private fun updateCollectedStatus(idiomId: String?, isCollected: Boolean) {
        val currentList = idiomAdapter.items
        // 查找匹配项索引
        val index = currentList.indexOfFirst { it.id == idiomId }
        // indexOfFirst gives -1 when no id matches, and then nothing changes; no notify call
        // follows, so the new flag reaches later readers of items, such as the list handed to the
        // detail screen, without rebinding visible rows.
        if (index >= 0) {
            // 直接修改数据模型字段
            currentList[index].collected = isCollected
        }
    }
}
