/*
 * Shows a two-column, paged grid of scenes and opens a chat screen for the scene that is tapped.
 * loadScenes requests the current pageNo with a fixed page size and category, and onScenesLoaded
 * either replaces the grid for page 1 or appends later pages. The QuickAdapterHelper's trailing
 * load-state row drives paging: scrolling to it raises pageNo and loads again, and a failed
 * request puts it in the Error state, where retry reloads the same page. pageNo, mAdapter and
 * adapterHelper are the state shared between the request callback, the load listener and the grid.
 */
package com.garritor.px.ui.lab.parallel

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ScenesBean
import com.garritor.px.databinding.ActivityParallelListBinding
import com.garritor.px.databinding.ItemSceneGridBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.requestRefreshToken
import app.network.ApiRequests
import app.network.ResponseObserver
import chat.adapter.LoadMoreAdapter

class ParallelListActivity : BaseActivity<ActivityParallelListBinding>() {

    companion object {
        private fun openChat(host: ParallelListActivity, item: ScenesBean.ScenesListBean) {
            val bundle = Bundle()
            bundle.putString("id", item.id)
            bundle.putSerializable("listItem", item)
            val intent = Intent(host, ParallelChatActivity::class.java)
            intent.putExtras(bundle)
            host.startActivity(intent)
        }

        private fun onItemClicked(host: ParallelListActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Tapping an item asks for audio permission and opens the chat only through its
            // callback, while the click is reported right after the request is made.
            val item = adapter.items[position] as ScenesBean.ScenesListBean
            PermissionHelper.requestAudioPermission(host) {
                openChat(host, item)
            }
            AnalyticsReporter.clickListItem(
                pageName = host.pageName,
                elementName = item.title,
                elementId = item.id
            )
        }

        private fun onScenesLoaded(host: ParallelListActivity, body: ScenesBean?) {
            // Page 1 replaces the whole list so a reload starts fresh, and later pages are
            // appended; the non-null assertion holds because the list was just checked to be
            // non-empty.
            if (!body?.list.isNullOrEmpty()) {
                if (host.pageNo == 1) {
                    host.mAdapter.submitList(body?.list)
                } else {
                    host.mAdapter.addAll(body?.list!!)
                }
            } else if (host.pageNo == 1) {
                // A null or empty first page clears the list and shows the adapter's state view.
                host.mAdapter.submitList(null)
                host.mAdapter.isStateViewEnable = true
            }

            // A missing body counts as the end of the list
            host.adapterHelper.trailingLoadState =
                LoadState.NotLoading(!(body?.hasNextPage ?: true))
        }

        private fun onBackClicked(host: ParallelListActivity, view: View) {
            host.finish()
        }

        class SceneListCallback(
            private val success: (ScenesBean?) -> Unit,
            private val activity: ParallelListActivity
        ) :
            ResponseObserver<ScenesBean>() {
            override fun onSuccess(body: BaseBean<ScenesBean>) {
                success(body.data)
            }

            /**
             * A failed page sets the trailing load state to Error, which offers the retry.
             */
            override fun onFailure(code: String?, msg: String?) {
                // Throwable(msg) carries the server message, which may be null.
                activity.adapterHelper.trailingLoadState = LoadState.Error(Throwable(msg))
            }

            override fun onRefreshToken() {
                // Passes the activity so the token refresh has a context to work in.
                requestRefreshToken(activity)
            }
        }
    }

    class SceneGridAdapter :
        BaseQuickAdapter<ScenesBean.ScenesListBean, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            // Each holder inflates item_scene_grid; onBindViewHolder binds to that view on every
            // bind.
            return QuickViewHolder(R.layout.item_scene_grid, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: ScenesBean.ScenesListBean?
        ) {
            item?.let {
                val binding = ItemSceneGridBinding.bind(holder.itemView)
                binding.ivImage.load(it.illustrationUrl)
                binding.tvName.text = it.titleTl
                // The shadow behind the title is hidden when there is no title text.
                binding.tvShadow.visibility = if (it.titleTl.isNullOrEmpty()) View.GONE else View.VISIBLE

            }
        }
    }

    /**
     * Both are assigned in setupRecyclerView and must be ready before any load result arrives,
     * since onScenesLoaded and the span lookup read them.
     */
    private lateinit var mAdapter: BaseQuickAdapter<ScenesBean.ScenesListBean, *>
    private lateinit var adapterHelper: QuickAdapterHelper

    private val pageName = "穿越时空列表"
    /**
     * pageNo starts at 1, and initData resets it to 1 before the first load.
     */
    private var pageNo = 1
    private var pageSize = 14

    fun getCharacterList(params: Map<String, Any>, success: (ScenesBean?) -> Unit) {
        ApiRequests.characterList(this, params, SceneListCallback(success, this))
    }

    override fun initData() {
        pageNo = 1
        loadScenes()
    }

    override fun initView() {
        setupRecyclerView()
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.tvBack.setOnSingleClickListener { onBackClicked(this@ParallelListActivity, it) }
        }
    }

    private fun setupRecyclerView() {
        binding.rvList.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The trailing load-state row and the empty state take the full width
                override fun getSpanSize(position: Int): Int {
                    // With 3 scenes, positions 0 to 2 take one of the 2 spans each and position 3,
                    // the trailing row, takes both.
                    return if (position == mAdapter.itemCount || mAdapter.items.isEmpty()) 2 else 1
                }
            }
        }

        mAdapter = SceneGridAdapter()
        mAdapter.setOnItemClickListener { adapter, view, position -> onItemClicked(this, adapter, view, position)}
        adapterHelper =
            QuickAdapterHelper.Builder(mAdapter).setTrailingLoadStateAdapter(LoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onLoad() {
                        // pageNo is raised before the request, and a failed page keeps that
                        // number, so onFailRetry asks for the same page again.
                        pageNo++
                        loadScenes()
                    }

                    // Loading is never held back here; the helper stops asking once the state
                    // reports the end of the list.
                    override fun isAllowLoading(): Boolean  = true


                    override fun onFailRetry() {
                        loadScenes()
                    }
                })
            }).build()
        // The RecyclerView gets the helper's combined adapter, which puts the load-state row after
        // the scene items.
        binding.rvList.adapter = adapterHelper.adapter
    }

    private fun loadScenes() {
        // Every request is for category 1 with 14 items per page; the page number comes from
        // pageNo at the moment of the call.
        getCharacterList(mutableMapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "cateId" to 1
        )) { body ->
            onScenesLoaded(this, body)
        }
    }
}
