/*
 * Shows the comments for one target in a bottom sheet. onViewCreated gets a CommentViewModel
 * scoped to the activity and keyed by target id, builds the adapter and the load-more listener,
 * then observes the total count, scroll-to-top, flat list and scroll-to-parent events. User
 * actions (close, post, reply, like, long-press options) call into the ViewModel. Its flatItems
 * updates go to the adapter, and once each list is committed any pending scroll to the top and
 * then to a pending parent comment is applied. On dismiss, the latest total count is passed to the
 * listener set by setOnDismissListener.
 */
package app.comment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.data.Comment
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CommentListDialog : BottomSheetDialogFragment() {
    /**
     * Page identifier passed to AnalyticsReporter, both for exposure in show and for like clicks.
     */
    val pageName = "穿越时空评论列表"

    private lateinit var viewModel: CommentViewModel
    private lateinit var adapter: CommentAdapter

    /**
     * Set by any scrollToTopEvent, whatever its value, and cleared only after the next list submit
     * commits.
     */
    private var scrollToTopPending = false
    /**
     * Holds the id from the latest scrollToParentEvent until the next list commit, then is
     * cleared; a null event also clears it.
     */
    private var pendingParentId: String? = null
    private var dismissListener: ((Int) -> Unit)? = null
    private var rootView: View? = null
    /**
     * Kept across view recreation together with rootView, so the adapter, layout manager and
     * scroll listener are attached to the cached RecyclerView only once.
     */
    private var listenersAttached = false
    companion object {
        /**
         * Both values travel in the arguments Bundle, so they survive fragment recreation; either
         * may be null.
         */
        fun newInstance(targetId: String?, count: String?): CommentListDialog {
            val dialog = CommentListDialog()
            dialog.arguments = Bundle().apply {
                putString("target_id", targetId)
                putString("count", count)
            }
            return dialog
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.apply {
            // 取消背景蒙层变暗
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The sheet view is looked up only in the show listener, and if it is not found the
        // default sizing is kept.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // sheet 高度和 peek 高度均为屏幕高度的 67%
                val screenHeight = resources.displayMetrics.heightPixels
                // For example, a screen 2400 px tall gives a sheet and peek height of 1608 px.
                val targetHeight = (screenHeight * 0.67).toInt()
                val params = sheet.layoutParams
                params.height = targetHeight
                sheet.layoutParams = params
                behavior.peekHeight = targetHeight  // peek 高度等于总高度
                behavior.state = BottomSheetBehavior.STATE_EXPANDED  // 初始为 EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 缓存根视图，避免重复inflate
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_comment, container, false)
        } else {
            // 如果已经附加到父视图，移除以避免重复
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 确保 viewModel 初始化后再使用
        if (::viewModel.isInitialized) {
            // A count with no value yet is reported as 0.
            val totalCount = viewModel.totalCount.value ?: 0
            dismissListener?.invoke(totalCount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val targetId = arguments?.getString("target_id")
        val count = arguments?.getString("count")
        // 使用 ViewModelFactory 创建 ViewModel
        val factory = CommentViewModelFactory(targetId, count)
        // This is scoped to the activity and keyed by target, so dialogs reopened in the same activity
        // for the same target share one ViewModel, and the factory's arguments apply only when it is first created.
        viewModel = ViewModelProvider(requireActivity(), factory).get("CommentViewModel:$targetId", CommentViewModel::class.java)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val flInput = view.findViewById<FrameLayout>(R.id.flInput)

        btnClose.setOnClickListener { onCloseClicked(it) }
        with(ClickHelper) { flInput.setOnSingleClickListener { onInputClicked(it) } }

        // On a later view creation, the RecyclerView from the cached root view still has its
        // adapter, so it is read back instead of being rebuilt.
        if (!listenersAttached) {
            // 初始化适配器
            adapter = CommentAdapter(
                onExpandSub = { parentId -> expandSubParams(parentId) },
                onCollapseSub = { parentId -> collapseSubParams(parentId) },
                onReplySub = { comment -> onReplyClicked(comment) },
                onLike = { comment, add -> onLikeToggled(comment, add) },
                onItemLongClick = { comment, isParent -> showOptions(comment, isParent) }
            )

            val lm = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = lm
            recyclerView.adapter = adapter

            // 禁用变化动画
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }

            // 监听滚动到底部，加载更多
            recyclerView.addOnScrollListener(LoadMoreScrollListener(lm, this))
            listenersAttached = true
        } else {
            // 如果已经有适配器，直接使用
            adapter = recyclerView.adapter as CommentAdapter
        }

        // Observers are registered on every view creation but tied to viewLifecycleOwner, so those
        // from a destroyed view are removed.
        viewModel.totalCount.observe(viewLifecycleOwner) { count -> bindCount(tvTitle, count) }


        // 监听滚动到顶部事件
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner) { scrollToTopRequested ->
            onScrollToTopRequested(scrollToTopRequested)
        }

        // 监听扁平列表变化，提交给 adapter
        viewModel.flatItems.observe(viewLifecycleOwner) { items ->
            submitFlatItems(recyclerView, items)
        }
        // The parent id is only stored here; the scroll runs after the next list commit, when the
        // parent row can be in the adapter's list.
        viewModel.scrollToParentEvent.observe(viewLifecycleOwner) { parentId ->
            setPendingParent(parentId)
        }
    }

    private fun onCloseClicked(it: View?) {
        dismiss()
    }

    private fun onInputClicked(it: View?) {
        ReplyInputDialog.show(requireContext()) { content ->
            //发布评论
            viewModel.postMainComment(content)

        }
    }

    /**
     * A null id clears any scroll to a parent that is still pending.
     */
    private fun setPendingParent(f: String?) {
        pendingParentId = f
    }

    private fun onReplyClicked(comment: Comment) {
        ReplyInputDialog.show(
            requireContext(),
            hint = getString(R.string.text_huifu) + " @" + comment.userName  // 预填用户名
        ) { content ->
            submitReply(comment, content)
        }
    }
    /**
     * Expand and collapse differ only in the flag passed to toggleSubParams.
     */
    private fun expandSubParams(s: String?) {
        viewModel.toggleSubParams(s, true)
    }
    private fun collapseSubParams(s: String?) {
        viewModel.toggleSubParams(s, false)
    }

    /**
     * Used by the REPLY action of the long-press options sheet; it posts the same call as
     * submitReply.
     */
    private fun submitReplyToComment(comment: Comment, content: String) {
        viewModel.postReply(comment.id, content)
    }


    /**
     * The count is formatted into the text_ntpl string resource as text.
     */
    private fun bindCount(tv: TextView, count: Int?) {
        tv.text = getString(R.string.text_ntpl,  count.toString() )
    }

    // 任何滚动到顶部事件都会在下次提交列表后滚动到顶部
    private fun onScrollToTopRequested(shouldScroll: Boolean?) {
        scrollToTopPending = true
    }

    /**
     * The callback runs after the diff is committed, so the pending scrolls search and position
     * against the new list.
     */
    private fun submitFlatItems(recyclerView: RecyclerView, items: List<FlatItem>) {
        adapter.submitList(items) {
            scrollToTopIfPending(recyclerView)
        }
    }

    /**
     * The top scroll runs before the parent scroll, so when both are pending the list ends at the
     * parent comment.
     */
    private fun scrollToTopIfPending(recyclerView: RecyclerView) {
        if (scrollToTopPending) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            scrollToTopPending = false
        }
        pendingParentId?.let { parentId ->
            scrollToComment(parentId)
            pendingParentId = null
        }
    }

    /**
     * Only FlatItemParent rows are matched. Nothing happens if the view is gone or no row has that
     * id. Offset 0 puts the found row at the top.
     */
    fun scrollToComment(parentId: String?) {
        if (parentId == null) return

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val lm = recyclerView?.layoutManager as? LinearLayoutManager ?: return

        val index = adapter.currentList.indexOfFirst {
            it is FlatItemParent && it.comment.id == parentId
        }
        if (index != -1) {
            lm.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Called from the adapter's reply callback, with the tapped comment as the parent.
     */
    private fun submitReply(parentComment: Comment, reply: String) {
        viewModel.postReply(parentComment.id, reply)
    }
    /**
     * true adds a like and false removes it; the click is reported to analytics in both cases.
     */
    private fun onLikeToggled(comment: Comment, isLike: Boolean) {
        if (isLike) viewModel.postAddLike(comment.id) else viewModel.postUnLike(comment.id)
        AnalyticsReporter.clickBtn(pageName, elementName = "点赞")
    }

    private fun showOptions(comment: Comment, isParent: Boolean) {
        // The options sheet is shown on the top activity's fragment manager. Nothing is shown if
        // that activity is not an RxAppCompatActivity or is finishing.
        val activity: RxAppCompatActivity = ActivityUtils.getTopActivity() as? RxAppCompatActivity ?: return
        if(activity.isFinishing)return
        CommentOptionsDialog.newInstance(comment, isParent)
            .setOnActionListener { action, comment ->
                when (action) {
                    // Here comment is the one handed back by the options sheet, which shadows the
                    // outer parameter.
                    CommentAction.REPLY -> ReplyInputDialog.show(
                        requireContext(),
                        hint = getString(R.string.text_huifu) + " @" + comment.userName  // 预填用户名
                    ) { content ->
                        submitReplyToComment(comment, content)
                    }

                    CommentAction.DELETE -> {
                        viewModel.deleteComment(comment.id)
                        // The success toast is shown right after deleteComment is called, without
                        // waiting for its result; REPORT does the same.
                        App.showShort(getString(R.string.text_sccg))
                    }
                    CommentAction.REPORT -> {
                        viewModel.postCommentsReport(comment.id,comment.content)
                        App.showShort(getString(R.string.text_yjb))
                    }
                    CommentAction.COPY -> {
                        ClipboardUtils.copyText(comment.content)
                        App.showShort(getString(R.string.text_fzcg))
                    }
                    else -> {}
                }
            }
            .show(activity.supportFragmentManager, "CommentOptionsSheet")
    }

    /**
     * Returns this so the call can be chained after newInstance before show.
     */
    fun setOnDismissListener(listener: (Int) -> Unit): CommentListDialog {
        dismissListener = listener
        return this
    }

    /**
     * Exposure is reported on each call to show.
     */
    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        super.show(manager, tag)
        // 曝光
        AnalyticsReporter.expose(pageName)
    }

    /**
     * Holds the dialog itself so it can reach its ViewModel.
     */
    class LoadMoreScrollListener(
        private val manager: LinearLayoutManager,
        private val dialog: CommentListDialog
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls (dy > 0) are checked.
            if (dy > 0) {
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

                // Fires when the last visible row is within two rows of the end. For example, 10
                // visible rows from position 30 with 42 rows in all gives 40 >= 40, so the next
                // page is requested. Each further downward scroll inside that range calls it
                // again.
                if ((visibleItemCount + firstVisibleItemPosition) >= (totalItemCount - 2)) {
                    dialog.viewModel.loadMoreMainComments()
                }
            }
        }
    }
}
