/*
 * Shows one category's scenes in a two-column grid that pages in 14 items at a time through
 * HomeRecommendViewModel. The category id comes from the "id" argument. The first page loads on
 * the first onResume, and each later page loads when the trailing load-more item asks for it.
 * pageNo is shared state: loadScenes sends it to the request, and its result handler uses it to
 * decide between replacing the list and appending to it. Tapping a scene reports the click and
 * opens SceneIntroActivity through the audio permission request.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.remote.HomeRecommendViewModel
import chat.adapter.LoadMoreAdapter
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.ScenesBean
import com.garritor.px.databinding.FragmentHomeSceneGridBinding
import com.garritor.px.databinding.ItemSceneGridBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.PermissionHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class SceneGridFragment :
    BaseVMFragment<FragmentHomeSceneGridBinding, HomeRecommendViewModel>() {

    companion object {
        fun newInstance(id: String?): SceneGridFragment {
            val f = SceneGridFragment()
            f.arguments = bundleOf("id" to id)
            return f
        }
    }

    /**
     * The source label sent with every click report.
     */
    private val sourceName = "AI"

    /**
     * Page number sent to the request. It starts at 1, is reset on the first resume and goes up by
     * one for each load-more.
     */
    private var pageNo = 1
    private var pageSize = 14

    private var categoryId: String? = null
    /**
     * Stays true after the first onResume, so later resumes do not reload the list.
     */
    private var loaded = false
    private lateinit var scenesAdapter: BaseQuickAdapter<ScenesBean.ScenesListBean, QuickViewHolder>
    private lateinit var adapterHelper: QuickAdapterHelper

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun initView() {
        categoryId = arguments?.getString("id")
        initScenesList()
    }

    private fun initScenesList() {
        requireBinding.rvScenes.layoutManager =
            GridLayoutManager(mContext, 2).apply {
                // The grid item's span count decides whether a cell is half or full width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 最后一条的 loading / fail item + 没有数据的时候
                        if (position == scenesAdapter.itemCount || scenesAdapter.items.isEmpty()) {
                            return 2
                        }
                        return 1
                    }
                }
            }

        scenesAdapter = SceneGridAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.items[position]
                // The scene is opened from the callback passed to the permission request. The
                // click is reported on every tap, before that callback runs.
                PermissionHelper.requestAudioPermission(mContext) { openSceneIntro(bean) }
                AnalyticsReporter.clickListItem(sourceName, "场景列表", bean.title, bean.id)
            }
        }

        // adapterHelper.adapter wraps the scenes adapter together with the trailing load-state
        // adapter, and the RecyclerView shows that combined adapter.
        adapterHelper = QuickAdapterHelper.Builder(scenesAdapter)
            .setTrailingLoadStateAdapter(LoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener{
                    override fun onLoad() {
                        // pageNo is increased before the request. A failed page keeps the
                        // increased number, so onFailRetry asks for that same page again.
                        pageNo++
                        loadScenes()
                    }

                    // Always returns true, so loading is never held back at this point.
                    override fun isAllowLoading(): Boolean {
                        return true
                    }

                    override fun onFailRetry() {
                        loadScenes()
                    }
                } )
            })
            .build()


        requireBinding.rvScenes.adapter = adapterHelper.adapter
    }

    private fun loadScenes() {
        // mContext is cast to RxAppCompatActivity, so the hosting activity has to be one.
        viewModel?.getSceneList(mContext as RxAppCompatActivity, mutableMapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "cateId" to (categoryId ?: ""),
        ) ) { scenesBean ->
            val rows = scenesBean?.list
            // A null or empty first page clears the list and shows the state view; on later pages
            // the items already loaded stay.
            if (rows.isNullOrEmpty()) {
                if (pageNo == 1) {
                    scenesAdapter.submitList(null)
                    scenesAdapter.isStateViewEnable = true
                }
            } else {
                if (pageNo == 1) {
                    scenesAdapter.submitList(rows)
                } else {
                    scenesAdapter.addAll(rows)
                }
            }
            // If hasNextPage is false, the state is NotLoading(true), which ends paging. If it is
            // true, or the response is null, the state is NotLoading(false), so the load-more item
            // can ask again.
            adapterHelper.trailingLoadState =
                LoadState.NotLoading(!(scenesBean?.hasNextPage ?: true))
        }

    }

    private fun openSceneIntro(bean: ScenesBean.ScenesListBean) {
        // When the fragment has no activity, nothing is started.
        activity?.let {
            val bundle = Bundle().apply {
                putString("sceneId", bean.id)
                putString("introImg", bean.introImg)
            }
            it.startActivity(Intent(it, SceneIntroActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            pageNo = 1
            loadScenes()
        }
    }

    inner class SceneGridAdapter :
        BaseQuickAdapter<ScenesBean.ScenesListBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_scene_grid, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: ScenesBean.ScenesListBean?
        ) {
            // A null item leaves the cell as it is.
            val bean = item ?: return

            // The layout binding is looked up again on each bind from the holder's item view.
            val binding = ItemSceneGridBinding.bind(holder.itemView)

            with(binding.ivImage) {
                load(bean.miniIntroImg)
            }

            binding.tvName.text = bean.titleTl

            // The shadow behind the title is hidden when titleTl is null or empty, so an untitled
            // cell shows only the image.
            binding.tvShadow.visibility =
                if (bean.titleTl.isNullOrEmpty()) View.GONE else View.VISIBLE

        }
    }

}
