/*
 * Shows a paged list of grammar entries for the category id passed in the fragment arguments, and
 * opens a guide or practice screen when an entry is tapped. On the first onResume it calls
 * loadData, which asks GrammarListService for page pageNo. The result goes to handleListData,
 * which either replaces the list or appends to it and updates the trailing load state. That
 * trailing adapter then drives further pages through pageNo. Each row holds a nested Flexbox
 * RecyclerView with its own PinyinAdapter, and all of those nested lists share one
 * RecycledViewPool.
 */
package grammar2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.fragment.LazyLoadFragment
import chat.adapter.LoadMoreAdapter
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.data.GrammarListBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentGrammarListBinding
import com.garritor.px.databinding.ItemGrammarListBinding
import com.garritor.px.databinding.ItemPinyinGrammarListBinding
import com.garritor.px.ui.lab.grammar.GrammarGuideActivity
import com.garritor.px.ui.lab.grammar.GrammarPracticeActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import grammar3.GrammarListService
import shape.ShapeBuilder

class GrammarListFragment : LazyLoadFragment<FragmentGrammarListBinding, GrammarListFragment, GrammarListService>() {
    /**
     * Reads the arguments only once, on first access. Changing the arguments after that does not
     * change mId.
     */
    private val lazyId by lazy { mId() }

    /**
     * Null when there are no arguments or no "id" key. It is sent as "cateId" with every page
     * request.
     */
    val mId: String? get() = lazyId
    lateinit var adapterHelper: QuickAdapterHelper
    lateinit var mAdapter: BaseQuickAdapter<GrammarListBean.Item, QuickViewHolder>

    /**
     * Makes onResume start the first load only once in this fragment instance.
     */
    private var loaded: Boolean = false

    private val pageTitle = "语法列表"
    /**
     * Starts at 1 and only grows, in onLoad. Page 1 replaces the adapter list and any later page
     * is appended.
     */
    private var pageNo = 1
    private var pageSize = 12

    override fun createPresenter(): GrammarListService = GrammarListService()
    override fun initData() {

    }

    override fun initListener() {
    }

    /**
     * Builds the row adapter, its click handling and the trailing load-more adapter. It then hands
     * the RecyclerView the helper's combined adapter rather than mAdapter itself.
     */
    override fun initView() {
        mAdapter = object : BaseQuickAdapter<GrammarListBean.Item, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_grammar_list, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: GrammarListBean.Item?
            ) {
                item ?: return
                val binding = ItemGrammarListBinding.bind(holder.itemView)

                Glide.with(this@GrammarListFragment)
                    .load(item.image)
                    .placeholder(R.drawable.ic_default_rect)
                    .error(R.drawable.ic_default_rect)
                    .into(binding.ivImg)

                // The two rounded corners swap sides in RTL so the status badge mirrors with the
                // layout.
                if (CommonUtils.isRTL(mContext)) {
                    ShapeBuilder().apply {
                        setShapeCornersTopLeftRadius(SizeUtils.dp2px(10f))
                        setShapeCornersBottomRightRadius(SizeUtils.dp2px(10f))
                        setShapeSolidColor(Color.parseColor("#39DC75"))
                    }.into(binding.tvStatus)
                } else {
                    ShapeBuilder().apply {
                        setShapeCornersBottomLeftRadius(SizeUtils.dp2px(10f))
                        setShapeCornersTopRightRadius(SizeUtils.dp2px(10f))
                        setShapeSolidColor(Color.parseColor("#39DC75"))
                    }.into(binding.tvStatus)
                }
                // A flag of 0 hides the badge and 2 shows text_wanc. Any other value shows
                // text_jxz; for example, 1 gives text_jxz.
                if (item.completeFlag == 0) {
                    binding.tvStatus.visibility = View.GONE
                } else {
                    binding.tvStatus.visibility = View.VISIBLE
                    if (item.completeFlag == 2) {
                        binding.tvStatus.text = getString(R.string.text_wanc)
                    } else {
                        binding.tvStatus.text = getString(R.string.text_jxz)
                    }
                }

                // The nested list is configured only the first time its view is bound. Recycled
                // rows keep their PinyinAdapter and only get a new list submitted.
                if (binding.rvPinyin.adapter == null) {
                    binding.rvPinyin.apply { setupRecyclerView(this) }
                }
                (binding.rvPinyin.adapter as PinyinAdapter).apply {
                    submitList(item.textPinyin)
                }

                binding.tvCategory.text = item.typeName
                binding.tvLang.text = item.titleTl
            }

        }

        // This layout appears only after handleListData sets isStateViewEnable on an empty result.
        mAdapter.setStateViewLayout(mContext, R.layout.layout_empty_file)

        // Both branches pass the entry id under "id". Entries with completeFlag 0 open the guide,
        // and every other flag opens practice.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GrammarListBean.Item
            val bundle = Bundle()
            bundle.putString("id", item.id)
            if (item.completeFlag == 0) {
                val intent = Intent(mContext, GrammarGuideActivity::class.java)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            } else {
                val intent = Intent(mContext, GrammarPracticeActivity::class.java)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
            AnalyticsReporter.clickListItem(pageTitle, "语法列表", item.title, item.id)
        }
        // Loading is always allowed. onLoad moves to the next page before requesting it, while
        // onFailRetry requests the current pageNo again.
        val trailingLoadStateAdapter = LoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean {
                    return true
                }

                override fun onFailRetry() {
                    loadData()
                }

                override fun onLoad() {
                    pageNo++
                    loadData()
                }
            })
        }
        // The helper joins mAdapter with the trailing adapter, so trailingLoadState set on the
        // helper controls the footer below the list.
        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(trailingLoadStateAdapter).build()

        binding.rvList.adapter = adapterHelper.adapter
    }

    private fun mId(): String? {
        var id: String? = null
        arguments?.let { bundle ->
            id = bundle.getString("id")
        }
        return id
    }

    /**
     * One pool for every row's pinyin list, so inner item views can be reused across different
     * rows instead of being inflated per row.
     */
    var pinyinRecyclerPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    private fun setupRecyclerView(rv: RecyclerView) {
        rv.setRecycledViewPool(pinyinRecyclerPool)
        // Without an animator, submitting a new list to a recycled row swaps its items without
        // change animations.
        rv.itemAnimator = null
        rv.layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP
            // In RTL, the reversed row keeps the Chinese reading left to right, packed against the
            // right edge, matching the mirrored badge.
            if (rv.resources.configuration.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        rv.adapter = PinyinAdapter()
    }


    inner class PinyinAdapter(data: List<PinYinBean> = emptyList()) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        /**
         * Defaults to showing pinyin, and nothing in this file sets it to false.
         */
        var isShowPinyin = true

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_pinyin_grammar_list, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?
        ) {
            item ?: return
            val binding = ItemPinyinGrammarListBinding.bind(holder.itemView)

            // The same color is applied to both the pinyin and the text, so a highlighted
            // character and its pinyin match.
            val color = if (item.highlight == 1) {
                Color.parseColor("#FAAC14")
            } else {
                Color.parseColor("#141414")
            }

            if (isShowPinyin) {
                binding.tvPinyin.visibility = View.VISIBLE
                binding.tvPinyin.setTextColor(color)
                binding.tvPinyin.text = item.pinyin
            } else {
                binding.tvPinyin.visibility = View.GONE
            }
            binding.tvText.setTextColor(color)
            binding.tvText.text = item.text
        }

    }

    /**
     * If presenter is null, no request is made and the callback never runs. The map carries the
     * current pageNo, the fixed pageSize and the category id.
     */
    fun loadData() {
        presenter?.getGrammarList(
            activity as RxAppCompatActivity, mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "cateId" to mId
            )
        ) { handleListData(it) }
    }

    /**
     * Dismisses the dialog opened in onResume on every response. An empty or null list enables the
     * empty-state view and leaves the current items in place.
     */
    private fun handleListData(data: GrammarListBean) {
        loadDialog.dismiss()
        if (data.list.isNullOrEmpty()) {
            mAdapter.isStateViewEnable = true;
        } else {
            if (pageNo == 1) {
                mAdapter.submitList(data.list)
            } else {
                // The !! holds because the empty check above already excluded a null list.
                mAdapter.addAll(data.list!!)
            }
        }
        // NotLoading takes an end-of-data flag, so a response with hasNextPage false stops further
        // onLoad calls.
        adapterHelper.trailingLoadState = LoadState.NotLoading(!data.hasNextPage)
    }

    /**
     * Runs the first load, the loading dialog and the exposure report only on the first resume.
     * Later resumes do not refresh the list.
     */
    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadDialog.show()
            loadData()
            AnalyticsReporter.expose(pageTitle)
        }
    }

    companion object {
        /**
         * Stores the id under "id", the key that mId reads lazily.
         */
        fun newInstance(id: String?) = GrammarListFragment().apply {
            arguments = bundleOf("id" to id)
        }
    }
}
