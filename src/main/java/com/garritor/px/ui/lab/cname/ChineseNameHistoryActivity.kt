/*
 * Shows the user's name-generation history as a paged list with per-day date headers, and opens
 * the name card screen for a tapped entry. initData shows the loading dialog and fetches the page
 * in pageNo, which starts at 1. The trailing load-state footer calls onLoad to advance pageNo and
 * fetch the next page, or onFailRetry to fetch the same page again. buildQueryParams reads the
 * shared pageNo, and onSuccess replaces the list on page 1 and appends on later pages. A tap
 * fetches that entry's detail and forwards the whole bean under "k_data".
 */
package com.garritor.px.ui.lab.cname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ChineseNameBean
import com.garritor.px.data.PicHistoryBean
import com.garritor.px.databinding.ActivityChineseNameHistoryBinding
import com.garritor.px.databinding.ItemChineseNameHistoryBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.requestRefreshToken
import app.network.ApiRequests
import app.network.ResponseObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChineseNameHistoryActivity : BaseActivity<ActivityChineseNameHistoryBinding>() {

    private val pageName = "起名器历史"
    /**
     * Changed only in onLoad; page 1 responses replace the list, and later pages are appended.
     */
    private var pageNo = 1
    private var pageSize = 14
    private lateinit var adapterHelper: QuickAdapterHelper
    private lateinit var adapter: BaseQuickAdapter<PicHistoryBean.ListBean, QuickViewHolder>

    fun initAdapter() {
        adapter = ChineseNameHistoryAdapter().apply {
            // This layout appears once onSuccess sets isStateViewEnable after receiving an empty
            // list.
            setStateViewLayout(this@ChineseNameHistoryActivity, R.layout.layout_empty_file)
            setOnItemClickListener { adapter, view, position ->
                val bean = adapter.getItem(position) as PicHistoryBean.ListBean
                // Dismissed in the detail callback, or in its onSuccess with null data or its onFailure.
                loadDialog.show()
                // The entry's id is sent under the key "chineseNameId".
                getChineseNameDetail(mapOf("chineseNameId" to bean.id)) {
                    loadDialog.dismiss()
                    // An empty or null details list leaves the user on this screen with the dialog
                    // already dismissed.
                    if (it.details?.isNotEmpty() == true) {
                        val bundle = Bundle().apply {
                            putSerializable("k_data", it)
                        }
                        val nextIntent = Intent(this@ChineseNameHistoryActivity, ChineseNameCardActivity::class.java)
                        nextIntent.putExtras(bundle)
                        startActivity(nextIntent)
                    }
                }
                AnalyticsReporter.clickListItem(
                    pageName,
                    null, bean.topic, bean.id
                )
            }
        }
        adapterHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // The footer decides when to call onLoad from the end flag set in onSuccess, so
                // this check never blocks loading.
                override fun isAllowLoading(): Boolean {
                    return true
                }

                override fun onFailRetry() {
                    // pageNo is not changed here, so the page that failed is requested again.
                    getChineseNameList()
                }

                override fun onLoad() {
                    // The page number is incremented before fetching; after page 1 loads, the next
                    // request asks for page 2.
                    pageNo++
                    getChineseNameList()
                }
            })
            .build()
        binding.rvList.adapter = adapterHelper.adapter
    }

    override fun initData() {
        loadDialog.show()
        getChineseNameList()
    }

    override fun initView() {
        initAdapter()
        AnalyticsReporter.expose(pageName)
    }

    override fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
    }

    fun getChineseNameList() {
        ApiRequests.chineseNameList(this, buildQueryParams(), object : ResponseObserver<PicHistoryBean>() {
            override fun onFailure(errCode: String?, msg: String?) {
                loadDialog.dismiss()
                // The Error state makes the footer offer a retry, which arrives as onFailRetry.
                adapterHelper.trailingLoadState = LoadState.Error(Throwable(msg))
            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

            override fun onSuccess(t: BaseBean<PicHistoryBean>) {
                loadDialog.dismiss()
                t.data?.let {
                    // An empty or null list enables the empty-state view and adds no items.
                    if (it.list.isNullOrEmpty()) {
                        adapter.isStateViewEnable = true
                    } else {
                        if (pageNo == 1) {
                            adapter.submitList(it.list)
                        } else {
                            // The null check above guarantees the list is non-null here.
                            adapter.addAll(it.list!!)
                        }
                    }
                    // The argument marks the end of pagination; when hasNextPage is false the
                    // footer stops calling onLoad.
                    adapterHelper.trailingLoadState = LoadState.NotLoading(!it.hasNextPage)
                }
            }
        })
    }

    fun buildQueryParams(): MutableMap<String, Any> {
        return mutableMapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
    }

    fun getChineseNameDetail(map: Map<String, Any?>, callBack: (t: ChineseNameBean) -> Unit) {
        ApiRequests.chineseNameDetail(this, map, object : ResponseObserver<ChineseNameBean>() {
            override fun onFailure(i: String?, msg: String?) {
                // The dialog is not touched once the activity is finishing.
                if (isFinishing) return
                loadDialog.dismiss()
                App.showShort(msg)
            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

            override fun onSuccess(t: BaseBean<ChineseNameBean>) {
                // A response with null data never invokes callBack; it only ends the loading dialog.
                t.data?.let { callBack(it) } ?: loadDialog.dismiss()
            }
        })
    }

    class ChineseNameHistoryAdapter :
        BaseQuickAdapter<PicHistoryBean.ListBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chinese_name_history, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PicHistoryBean.ListBean?
        ) {
            item?.let {
                val binding = ItemChineseNameHistoryBinding.bind(holder.itemView)
                // The timestamp is in epoch milliseconds and is formatted as a yyyy.MM.dd string,
                // so items are grouped by calendar day.
                val time = getTime(it.createTime)
                // Show the date header only on the first item of each day
                if (position == 0) {
                    binding.tvDate.visibility = View.VISIBLE
                    binding.tvDate.text = time
                } else {
                    // Two adjacent items with the same formatted day produce equal strings, so the
                    // later one hides its header.
                    val lastItem = items[position - 1]
                    if (time == getTime(lastItem.createTime)) {
                        binding.tvDate.visibility = View.GONE
                    } else {
                        binding.tvDate.visibility = View.VISIBLE
                        binding.tvDate.text = time
                    }
                }
                binding.tvText1.text = it.userPrompt
                binding.tvText2.text = it.topic
            }
        }

        fun getTime(l: Long): String {
            // A new formatter is built on each call using the default locale and time zone, so the
            // day boundary follows the device's time zone.
            val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            return sdf.format(Date(l))
        }
    }
}
