/*
 * Shows a paged list of past picture recognitions, each with a thumbnail, vocabulary text and its
 * translation, and a date header only where the day changes from the row above. loadHistory asks
 * PicHistoryViewModel for the current pageNo. Page 1 replaces the adapter list and later pages are
 * appended. The trailing load-state footer drives paging: reaching the end bumps pageNo and loads
 * again, and each response's hasNextPage decides whether more loads are offered. Tapping a row
 * reopens AICapWordsActivity with the record's id and image url rather than a file path.
 */
package com.garritor.px.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.PicHistoryBean
import com.garritor.px.databinding.ActivityAiCapwordsHistoryBinding
import com.garritor.px.databinding.ItemAiCapwordsHistoryBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.setTranslateStatusBar
import viewmodel2.PicHistoryViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * AI 识物（看词）历史记录页。
 *
 * 数据来源：`PicHistoryViewModel.getPicHistory`，按 pageNo / pageSize 分页加载。
 *
 * 交互：
 * - 点单条 → 打开 [AICapWordsActivity]（传 id + picUrl）。
 * - ivBack → finish()。
 *
 * 追踪元数据：
 * - 页面名：`拍照识物历史记录`
 */
class AICapWordsHistoryActivity :
    BaseVMActivity<ActivityAiCapwordsHistoryBinding, PicHistoryViewModel>() {

    /**
     * Page counter starting at 1, shared by loadHistory and the trailing listener; only onLoad
     * advances it.
     */
    var pageNo = 1
    /**
     * Sent with every request as the number of rows per page.
     */
    var pageSize = 14
    lateinit var mAdapter: BaseQuickAdapter<PicHistoryBean.ListBean, QuickViewHolder>
    lateinit var adapterHelper: QuickAdapterHelper

    override fun initView() {
        setTranslateStatusBar()

        mAdapter = object : BaseQuickAdapter<PicHistoryBean.ListBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: PicHistoryBean.ListBean?,
            ) {
                // Null items are left unbound.
                item ?: return
                // The row binding is rebuilt from the holder's view on every bind.
                val binding = ItemAiCapwordsHistoryBinding.bind(holder.itemView)

                Glide.with(this@AICapWordsHistoryActivity)
                    .load(item.imgUrl)
                    .error(R.drawable.ic_default_rect)
                    .placeholder(R.drawable.ic_default_rect)
                    .into(binding.ivImg)

                binding.tvName.text = item.vocabText
                binding.tvNameTl.text = item.vocabTextTl

                // 按“yyyy.MM.dd”去重分组显示日期
                fun getTime(timestamp: Long): String {
                    // Formats to day precision in the default locale, so rows from the same
                    // calendar day produce equal strings.
                    val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                    return sdf.format(Date(timestamp))
                }
                // Example: if rows 0 and 1 share a day and row 2 is on the next day, headers
                // appear on rows 0 and 2 only.
                if (position == 0) {
                    binding.tvDate.visibility = View.VISIBLE
                    binding.tvDate.text = getTime(item.createTime)
                } else {
                    // Compares against the previous row in the adapter's current list.
                    val preDateStr = getTime(mAdapter.items[position - 1].createTime)
                    val nowDateStr = getTime(item.createTime)
                    if (preDateStr == nowDateStr) {
                        // Set to GONE explicitly because recycled holders may still show a header
                        // from an earlier bind.
                        binding.tvDate.visibility = View.GONE
                    } else {
                        binding.tvDate.visibility = View.VISIBLE
                        binding.tvDate.text = nowDateStr
                    }
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): QuickViewHolder = QuickViewHolder(R.layout.item_ai_capwords_history, parent)
        }.apply {
            // 空态视图
            setStateViewLayout(this@AICapWordsHistoryActivity, R.layout.layout_empty_file)
            // 点击单条历史 → 带 id 和图片地址打开识物页
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as PicHistoryBean.ListBean
                // The result screen receives these two keys instead of the file path key used by
                // the camera screen.
                val bundle = Bundle().apply {
                    putString("id", item.id)
                    putString("picUrl", item.imgUrl)
                }
                startActivity(
                    Intent(this@AICapWordsHistoryActivity, AICapWordsActivity::class.java)
                        .apply { putExtras(bundle) }
                )
            }
        }

        // The helper wraps mAdapter with a load-more footer whose listener controls paging.
        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Incremented before loading so the request asks for the next page.
                    pageNo += 1
                    loadHistory()
                }

                override fun onFailRetry() {
                    // Retry reloads the same pageNo without advancing it.
                    loadHistory()
                }

                // Loading more is never blocked by this check.
                override fun isAllowLoading(): Boolean = true
            })
            .build()

        // The helper's combined adapter is attached, not mAdapter, so the footer is part of the
        // list.
        binding.recyclerView.adapter = adapterHelper.adapter
    }

    override fun onResume() {
        super.onResume()
        // Reported on each resume, not once per creation.
        AnalyticsReporter.expose("拍照识物历史记录")
    }

    override fun initData() {
        // The first load uses pageNo 1.
        loadHistory()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    /**
     * 分页参数：pageNo / pageSize。
     */
    private fun buildQueryParams(): MutableMap<String, Any> =
        mutableMapOf("pageNo" to pageNo, "pageSize" to pageSize)

    fun loadHistory() {
        // With no viewModel, no request is made. After each response the footer gets NotLoading
        // with endOfPaginationReached equal to !hasNextPage; a null response or flag counts as
        // more pages to come.
        viewModel?.getPicHistory(this, buildQueryParams()) { data ->
            if (!data?.list.isNullOrEmpty()) {
                // Page 1 replaces the whole list; later pages are appended.
                if (pageNo == 1) mAdapter.submitList(data!!.list) else mAdapter.addAll(data!!.list!!)
            } else {
                // An empty or missing list turns on the empty-state layout set in initView.
                mAdapter.isStateViewEnable = true
            }
            // hasNextPage 决定“加载更多”动画还是“暂无更多”
            adapterHelper.trailingLoadState = LoadState.NotLoading(!(data?.hasNextPage ?: true))
        }
    }

}
