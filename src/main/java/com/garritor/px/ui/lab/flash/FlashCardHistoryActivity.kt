/*
 * Shows a paged list of past flashcard sets and opens a chosen set in FlashCardDetailActivity.
 * initData shows the loading dialog and requests page pageNo. A success replaces the list on page
 * 1, appends on later pages and sets the trailing load state from hasNextPage. Scrolling to the
 * end raises pageNo and requests again, while a retry after a failure repeats the same page.
 * Tapping a row asks for audio permission, fetches that card's detail and starts the detail screen
 * only when the card has entries.
 */
package com.garritor.px.ui.lab.flash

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
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.FlashCardBean
import com.garritor.px.data.PicHistoryBean
import com.garritor.px.databinding.ActivityChineseNameHistoryBinding
import com.garritor.px.databinding.ItemChineseNameHistoryBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.requestRefreshToken
import app.network.ApiRequests
import app.network.ResponseObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FlashCardHistoryActivity : BaseActivity<ActivityChineseNameHistoryBinding>() {

    private val pageTitle: String = "单词闪卡历史"
    private lateinit var mAdapter : BaseQuickAdapter<PicHistoryBean.ListBean, QuickViewHolder>
    // 使用 QuickAdapterHelper 处理分页
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Page counter shared by onLoad, onFailRetry and getFlashCardList; page 1 means replace, any
     * higher page means append.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 14

    override fun initView() {
        setupAdapter()
        AnalyticsReporter.expose(pageTitle)
    }
    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener { finish() }
        }
    }
    override fun initData() {
        // Dismissed again in either onSuccess or onFailure of the list request.
        loadDialog.show()
        getFlashCardList()
    }

    /**
     * 配置并设置 Adapter
     */
    private fun setupAdapter() {
        // 1. 创建基础 Adapter
        val baseAdapter = object : BaseQuickAdapter<PicHistoryBean.ListBean,
                QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PicHistoryBean.ListBean?) {
                if (item == null) {
                    return
                }
                val itemBinding = ItemChineseNameHistoryBinding.bind(holder.itemView)
                // createTime is read as epoch milliseconds; rows are grouped only when same-day
                // entries sit next to each other in items.
                val time = getTime(item.createTime)
                // 同一天的记录只在第一条上显示日期
                if (position == 0) {
                    itemBinding.tvDate.visibility = View.VISIBLE
                    itemBinding.tvDate.text = time
                } else if (time == getTime(items[position - 1].createTime)) {
                    // The row above formats to the same day, so its header already covers this
                    // row.
                    itemBinding.tvDate.visibility = View.GONE
                } else {
                    itemBinding.tvDate.visibility = View.VISIBLE
                    itemBinding.tvDate.text = time
                }
                itemBinding.tvText1.text = this@FlashCardHistoryActivity.getString(R.string.text_word, item.count)
                itemBinding.tvText2.text = item.topic
            }
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_chinese_name_history, parent)
            }

            fun getTime(time: Long): String {
                // A new formatter is built on each call, using the device locale and the default
                // time zone.
                return SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(time))
            }
        }
        // This empty layout appears once getFlashCardList enables the state view.
        baseAdapter.setStateViewLayout(this, R.layout.layout_empty_file)
        // 3. 配置 Adapter 点击
        baseAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as PicHistoryBean.ListBean
            // The detail request runs only inside the PermissionHelper callback, not directly on
            // click.
            PermissionHelper.requestAudioPermission(this) {
                loadDialog.show()
                // The request is keyed by the tapped row's id under flashcardId.
                getFlashCardDetail(mapOf("flashcardId" to item.id)) { card ->
                    loadDialog.dismiss()
                    // A missing card or one with no entries opens nothing, and the dialog is
                    // already dismissed.
                    if (card?.list.isNullOrEmpty()) {
                        return@getFlashCardDetail
                    }
                    val bundle = Bundle()
                    // The whole card travels as a Serializable extra under k_data.
                    bundle.putSerializable("k_data", card)
                    val intent = Intent(this, FlashCardDetailActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            // This runs on every click, outside the permission callback, so it is reported even if
            // no request follows.
            AnalyticsReporter.clickListItem(pageTitle,null,item.topic,item.id)
        }

        // getFlashCardList touches mAdapter and adapterHelper, so setupAdapter has to run before
        // any list request.
        mAdapter = baseAdapter
        // 4. 配置 QuickAdapterHelper，用于处理分页加载
        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // 在加载结束后，是否还允许加载更多
                // 这里返回 true 表示始终可以尝试加载下一页，直到后台返回没有 hasNextPage 为止
                override fun isAllowLoading(): Boolean = true

                // 加载失败时，用户点击重试回调
                override fun onFailRetry() {
                    // pageNo is not changed here. For example, after page 1 loads, onLoad moves to
                    // 2; if that fails, retry asks for page 2 again.
                    getFlashCardList()
                }

                // 滚动到底部触发加载更多回调
                override fun onLoad() {
                    pageNo++
                    getFlashCardList()
                }
            })
            .build()

        // The RecyclerView gets the helper's wrapped adapter so the trailing load footer appears
        // after the rows.
        binding.rvList.adapter = adapterHelper.adapter
    }


    /**
     * 获取闪卡列表
     */
    fun getFlashCardList(){
        // The request always uses the current pageNo, which onLoad has already raised.
        val params = mutableMapOf<String, Any>(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        ApiRequests.flashCardList(this, params, object : ResponseObserver<PicHistoryBean>() {
            override fun onSuccess(body: BaseBean<PicHistoryBean>) {
                loadDialog.dismiss()
                // With null data, the dialog is dismissed but the trailing load state is left
                // unchanged.
                val data = body.data ?: return
                if(data.list.isNullOrEmpty()){
                    // An empty or missing list adds no rows, and only enables the empty state
                    // view.
                    mAdapter.isStateViewEnable = true
                } else {
                    if (pageNo == 1) {
                        mAdapter.submitList(data.list)
                    } else {
                        // With pageSize 14, page 3 appends items 29 to 42 after the 28 already
                        // shown.
                        mAdapter.addAll(data.list!!)
                    }
                }
                // 设置分页加载状态：有下一页则继续加载，否则视为加载完成
                adapterHelper.trailingLoadState = LoadState.NotLoading(!data.hasNextPage)
            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

            override fun onFailure(code: String?, msg: String?) {
                loadDialog.dismiss()
                // The footer shows an error whose retry goes to onFailRetry; msg may be null.
                adapterHelper.trailingLoadState = LoadState.Error(Throwable(msg))
            }
        })
    }

    /**
     * 获取闪卡详情列表
     */
    fun getFlashCardDetail(map: Map<String, Any?>, callBack :(FlashCardBean?) -> Unit){
        // Wrapping the lambda gives it null on failure and no call on token refresh.
        ApiRequests.flashCardDetail(this, map, FlashCardDetailCallback(callBack))
    }

}
