/*
 * Lists pinyin elements in a four-column grid, grouped under sticky label headers. The fetched
 * groups are flattened into one list, with each item copied the label of its group. Each label
 * group is then padded with blank cells up to a multiple of four, so no grid row mixes two labels.
 * The padded list feeds both the adapter and a newly built header decoration that looks up labels
 * by position. Tapping a non-blank cell opens the detail screen with that item's id.
 */
package com.garritor.px.ui.lab.pinyin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PinyinElementsBean
import com.garritor.px.databinding.ActivityPinyinElementsBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.view.tonemark.ToneTextView

import decoration.StickyHeaderDecoration

import app.network.ApiRequests
import app.network.ResponseObserver

class PinyinElementsActivity : BaseActivity<ActivityPinyinElementsBinding>() {

    /**
     * This page name is reported to analytics when the view is set up.
     */
    private val title = "拼音速查页"
    /**
     * The decoration is kept so that it can be removed and cleaned up before a new one is added,
     * and again in onDestroy.
     */
    private var headerDecoration: StickyHeaderDecoration? = null

    override fun initData() {
        // This callback runs only for a successful response with non-null data; failures leave the
        // grid empty.
        loadPinyinElements { pList ->
            val sourceList = mutableListOf<PinyinElementsBean.Bean>()
            pList.forEach { data ->
                val items = data.list.orEmpty()
                items.forEach { bean ->
                    bean.label = data.label
                }
                sourceList += items
            }
            // spanCount has to match the four columns set on the GridLayoutManager in initView, or
            // padded groups would no longer fill whole rows.
            val list = groupAndPadByLabel(sourceList, spanCount = 4)
            adapter.submitList(list)
            updateDecoration(list)
        }
    }


    private fun loadPinyinElements(success: (List<PinyinElementsBean>) -> Unit) {
        val params = emptyMap<String, Any>()
        ApiRequests.pinyinElements(this, params, object : ResponseObserver<List<PinyinElementsBean>>() {

            override fun onFailure(code: String, message: String) = Unit

            override fun onSuccess(data: BaseBean<List<PinyinElementsBean>>) {
                data.data?.let { list ->
                    success.invoke(list)
                }
            }

            // When the server asks for it, the token is refreshed through the shared helper.
            override fun onRefreshToken() {
                requestRefreshToken()
            }
        })
    }

    private val adapter: PinyinAdapter by lazy { PinyinAdapter() }
    override fun initView() {
        val layoutManager = GridLayoutManager(this, 4)
        binding.rvPinyin.layoutManager = layoutManager
        binding.rvPinyin.adapter = adapter
        AnalyticsReporter.expose(title)
    }

    override fun onDestroy() {
        super.onDestroy()
        headerDecoration?.onDestory()
    }

    override fun initListener() {
        ClickHelper.run {
            binding.ivBack.setOnSingleClickListener {
                finish()
            }
        }
    }

    private inner class PinyinAdapter : BaseQuickAdapter<PinyinElementsBean.Bean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinyinElementsBean.Bean?) {
            item ?: return
            // Any item with null or empty text is treated as a padding cell.
            if (item.text.isNullOrEmpty()) {
                // Blank padding cell keeps its grid slot but is hidden
                holder.itemView.visibility = View.INVISIBLE
                // View holders are recycled, so the listener is cleared here; otherwise a reused
                // cell would keep the previous item's click action.
                holder.itemView.setOnClickListener(null)
                return
            }

            // Visibility is reset because the recycled view may have been hidden as padding
            // before.
            holder.itemView.visibility = View.VISIBLE
            holder.getViewOrNull<ToneTextView>(R.id.tvText)?.text = item.text.orEmpty()
            holder.itemView.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("id", item.id)
                }
                startActivity(Intent(this@PinyinElementsActivity, PinyinElementDetailActivity::class.java).apply {
                    putExtras(bundle)
                })
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_pinyin_elements, parent)
    }

    // Pads each label group with blank cells so every group fills whole grid rows
    private fun groupAndPadByLabel(
        source: List<PinyinElementsBean.Bean>,
        spanCount: Int = 4
    ): List<PinyinElementsBean.Bean> {
        val output = mutableListOf<PinyinElementsBean.Bean>()
        // Groups are runs of consecutive items that share a label, so a label that appears again
        // later starts a new group. For example, six "A" items followed by four "B" items: for A,
        // 6 % 4 = 2, so two blanks are added; for B, 4 % 4 = 0, so none are added. The result has
        // 12 cells, or three full rows.
        var i = 0

        while (i < source.size) {
            val currentLabel = source[i].label

            val group = mutableListOf<PinyinElementsBean.Bean>()
            // Labels are compared with ==, so items with null labels fall into the same run.
            while (i < source.size && source[i].label == currentLabel) {
                group.add(source[i])
                i++
            }

            output.addAll(group)

            val remainder = group.size % spanCount
            val paddingCount = if (remainder == 0) 0 else (spanCount - remainder)

            repeat(paddingCount) {
                output.add(
                    PinyinElementsBean.Bean().apply {
                        text = ""
                        // Blank cells keep the group's label, so the header name stays the same
                        // across the whole padded row.
                        label = currentLabel
                    }
                )
            }
        }

        return output
    }

    private fun updateDecoration(list: List<PinyinElementsBean.Bean>) {
        // The old decoration is removed and destroyed first, so that only one decoration draws
        // headers.
        headerDecoration?.let { old ->
            binding.rvPinyin.removeItemDecoration(old)
            old.onDestory()
        }

        headerDecoration = createDecoration(list).also { d ->
            binding.rvPinyin.addItemDecoration(d)
        }
    }

    private fun createDecoration(list: List<PinyinElementsBean.Bean>): StickyHeaderDecoration {
        return HeaderDecoration(list).apply {
            setDrawStiky(true)
            // A new header view is inflated for each position the decoration asks to draw.
            setOnDecorationHeadDraw { position ->
                createStickyHeader(list, position)
            }
        }
    }

    private fun createStickyHeader(
        list: List<PinyinElementsBean.Bean>,
        position: Int
    ): View {
        // The view is inflated with attachToRoot false because the decoration draws it itself
        // instead of adding it to the RecyclerView.
        val v = LayoutInflater.from(this)
            .inflate(R.layout.item_pinyin_stiky_header, binding.rvPinyin, false)

        val tvHead = v.findViewById<TextView>(R.id.tv_head)
        // For an out-of-range position, the header keeps the default text from the layout.
        if (position >= 0 && position < list.size) {
            tvHead.text = list[position].label
        }
        return v
    }

    private class HeaderDecoration(private val list: List<PinyinElementsBean.Bean>) : StickyHeaderDecoration() {
        override fun getHeaderName(position: Int): String? {
            // getOrNull returns null for a position outside the list instead of throwing.
            return list.getOrNull(position)?.label
        }
    }
}
