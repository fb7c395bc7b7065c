/*
 * Shows the user's custom AI lessons as a paged list fetched through CustomListViewModel. onResume
 * sets page back to 1 and requests the first page, and scrolling to the end bumps page and
 * requests the next one with the same page_size. Each result arrives through the observed
 * LiveData: page 1 replaces the list, later pages are appended, and loading stops once the item
 * count reaches the reported total. adapter and adapterHelper are lateinit, so results must not
 * arrive before initView has built them. Tapping a lesson with status 4 opens
 * AiTeachOptionsActivity, and the empty-state button opens a web page.
 */
package com.garritor.px.ui.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.AiCategoryBean
import com.garritor.px.data.AiPageTabBean
import com.garritor.px.databinding.FragmentAiCategory2Binding
import com.garritor.px.ui.web.WebActivity
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiConstants
import app.viewmodel.CustomListViewModel

class AiCustomFragment: BaseVMFragment<FragmentAiCategory2Binding, CustomListViewModel>() {

    companion object{
        fun newInstance(  ): AiCustomFragment {
            val args = Bundle()
            val fragment = AiCustomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var adapter: BaseQuickAdapter<AiCategoryBean.ListBean, QuickViewHolder>
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * One-based page cursor, moved forward by onLoad and set back to 1 by onResume.
     */
    private var page = 1
    private var pageSize = 14
    /**
     * Assigned in onAttach only when the arguments hold a ChildrenBean under "data".
     */
    private lateinit var childData : AiPageTabBean.ChildrenBean

    /**
     * A fresh map is built on each call, so the request carries page as it is at that moment; for
     * example, after two onLoad calls it sends page=3 and page_size=14.
     */
    private fun buildRequestParams(): MutableMap<String, Int> {
        return mutableMapOf("page" to page, "page_size" to pageSize)
    }

    override fun initData() {
        viewModel?.customListLiveData?.observe(this) {
            onCustomListLoaded(it)
        }
    }

    /**
     * A null list is ignored, which leaves both the items and the trailing load state unchanged.
     */
    private fun onCustomListLoaded(bean: AiCategoryBean) {
        bean.list?.let {
            if (page == 1) {
                adapter.submitList(it)
                // The empty state view is enabled only when the first page comes back empty.
                adapter.isStateViewEnable = it.isEmpty()
            } else {
                adapter.addAll(it)
            }
            // Example: with total 30 and 14 items per page, the list holds 14, then 28, then 30
            // items. Only the third load meets the total and yields NotLoading(true), which ends
            // further loads.
            if (adapter.items.size >= bean.total) {
                adapterHelper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                adapterHelper.trailingLoadState = LoadState.NotLoading(false)
            }
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        adapter = object : BaseQuickAdapter<AiCategoryBean.ListBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder, position: Int, item: AiCategoryBean.ListBean?
            ) {
                item?.apply {

                    val ivImg = holder.getView<ImageView>(R.id.ivImg)
                    val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                    val tvDesc = holder.getView<TextView>(R.id.tvDesc)
                    val tvDate = holder.getView<TextView>(R.id.tvDate)
                    val tvStatus = holder.getView<TextView>(R.id.tvStatus)
                    val tvStudyProgress = holder.getView<TextView>(R.id.tvStudyProgress)
                    val tvGoStudy = holder.getView<TextView>(R.id.tvGoStudy)

                    Glide.with(this@AiCustomFragment).load(this.coverUrl)
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image).into(ivImg)

                    tvTitle.text = this.lessonName
                    tvStatus.text = this.statusText
                    tvDate.text = this.createTime
                    tvStudyProgress.text = this.studyRateText
                    tvDesc.text = this.refuseReason
                    // Matches onItemClick, which only navigates for status 4, so the "go study"
                    // label appears only where a tap does something.
                    tvGoStudy.visibility = if (this.status==4) View.VISIBLE else View.GONE

                    // Statuses outside 0 to 4 leave the text color unchanged.
                    when (this.status) {
                        0, 1 -> {
                            tvStatus.setTextColor(Color.parseColor("#E67300"))
                        }

                        2 -> {
                            tvStatus.setTextColor(Color.parseColor("#D43030"))
                        }

                        3 -> {
                            tvStatus.setTextColor(Color.parseColor("#E67300"))
                        }

                        4 -> {
                            tvStatus.setTextColor(Color.parseColor("#00BAAD"))
                        }
                    }

                }
            }

            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_ai_category_2_custom, parent = parent)
            }
        }.apply {

            // The button in this empty layout opens the same web page as openAiCustom.
            setStateViewLayout(mContext, R.layout.layout_empty_custom)
            stateView?.findViewById<TextView?>(R.id.tvButton)
                ?.setOnClickListener { openAiCustom(it) }
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }

        adapterHelper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(
            object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // The page is advanced before the request, so each load asks for the next
                    // page.
                    page += 1
                    viewModel?.getMyCustomList(mContext as RxAppCompatActivity, buildRequestParams())

                }

                // Sends the request again without advancing page, so a failed page is retried
                // rather than skipped.
                override fun onFailRetry() {
                    viewModel?.getMyCustomList(mContext as RxAppCompatActivity, buildRequestParams())

                }

                override fun isAllowLoading(): Boolean {
                    return true
                }
            }
        ).build()
        // The RecyclerView gets the helper's combined adapter rather than the raw one, so the
        // trailing load footer is shown below the items.
        requireBinding.recycler.adapter = adapterHelper.adapter

    }

    private fun openAiCustom(view: View) {
        WebActivity.launch(mContext, ApiConstants.AI_CUSTOM)
    }

    /**
     * The cast assumes every item is a ListBean. Only status 4 items start AiTeachOptionsActivity,
     * with their id passed as "lessonId".
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.getItem(position) as AiCategoryBean.ListBean).apply {
            if (status==4){
                val bundle = Bundle()
                bundle.putString("lessonId", id)
                val intent = Intent(mContext, AiTeachOptionsActivity::class.java)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (arguments?.getSerializable("data") as? AiPageTabBean.ChildrenBean)?.let { childData = it }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list from the first page.
        page = 1
        // The cast requires the host context to be an RxAppCompatActivity, since it throws
        // otherwise.
        viewModel?.getMyCustomList(mContext as RxAppCompatActivity, buildRequestParams())

    }

}
