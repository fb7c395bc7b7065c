/*
 * Shows a flattened comment thread in a RecyclerView, where each FlatItem becomes a parent comment
 * row, a reply row, an expand/collapse action row or a loading footer. getItemViewType maps the
 * item's class to a type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the item back and binds it. The holders never change the list: likes,
 * replies, row taps and expand/collapse clicks go to the constructor callbacks. The only state
 * written back is the parent text's collapsed flag, stored on the Comment object.
 */
package app.comment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.garritor.px.R
import com.garritor.px.data.Comment
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.view.LikeButtonView
import com.garritor.px.view.ReadMoreTextView

/**
 * onExpandSub and onCollapseSub receive the action row's parentId, which may be null.
 * onItemLongClick's Boolean is true for a parent row and false for a reply row.
 */
class CommentAdapter(
    private val onExpandSub: (String?) -> Unit,
    private val onCollapseSub: (String?) -> Unit,
    private val onReplySub: (Comment) -> Unit,
    private val onLike: (Comment, Boolean) -> Unit,
    private val onItemLongClick: (Comment, Boolean) -> Unit
) : ListAdapter<FlatItem, RecyclerView.ViewHolder>(FlatItemDiffCallback) {

    /**
     * These values are only tags shared by getItemViewType and onCreateViewHolder, so they must
     * stay distinct.
     */
    companion object {
        private const val TYPE_PARENT = 1
        private const val TYPE_CHILD = 2
        private const val TYPE_ACTION = 3
        private const val TYPE_LOADING = 4
    }
    override fun getItemViewType(position: Int): Int {
        // A FlatItem subclass not listed here throws. A new row kind needs a constant, a case here
        // and a case in onCreateViewHolder.
        return when (getItem(position)) {
            is FlatItemParent -> TYPE_PARENT
            is FlatItemChild -> TYPE_CHILD
            is FlatItemActionPanel -> TYPE_ACTION
            is LoadingItem -> TYPE_LOADING
            else -> throw IllegalArgumentException("Unknown item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The casts rely on the holder having been created for this position's type. If the two
        // mappings disagree, a cast fails with ClassCastException.
        when (holder) {
            is ParentViewHolder -> holder.bind((item as FlatItemParent).comment)
            is ChildViewHolder -> holder.bind((item as FlatItemChild).comment)
            is ActionPanelViewHolder -> holder.bind(item as FlatItemActionPanel)
            is LoadingViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = android.view.LayoutInflater.from(context)
        return when (viewType) {
            TYPE_PARENT -> ParentViewHolder(
                inflater.inflate(R.layout.item_comment_parent, parent, false)
            )

            TYPE_CHILD -> ChildViewHolder(
                inflater.inflate(R.layout.item_comment_child, parent, false)
            )

            TYPE_ACTION -> ActionPanelViewHolder(
                inflater.inflate(R.layout.item_comment_action, parent, false)
            )

            TYPE_LOADING -> LoadingViewHolder(
                inflater.inflate(R.layout.item_comments_footer_loading, parent, false)
            )

            else -> throw IllegalArgumentException()
        }
    }

    inner class ParentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(data: Comment) {
            itemView.findViewById<TextView>(R.id.tvUser)?.apply {
                text = data.userName
            }
            val tvContent = itemView.findViewById<ReadMoreTextView>(R.id.tvContent)
            val lv = itemView.findViewById<LikeButtonView>(R.id.likeView)
            val tvReply = itemView.findViewById<TextView>(R.id.tvReply)
            val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
            val ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
            tvDate.text = data.postDate
            val context = ivAvatar.context
            val imageUrl = data.userAvatar
            val loader = SingletonImageLoader.get(context)
            // The default avatar shows while the image loads and again if the load fails.
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .target(ivAvatar)
                .build()
            loader.enqueue(request)
            // The flag lives on the Comment itself, so a row that is scrolled away and rebound
            // later returns in the state the user left it.
            tvContent.setCollapsed(data.isTextCollapsed)
            tvContent.text = data.content
            // Clearing the old listener first drops the one left by this recycled view's previous
            // comment. The new listener writes changes into the current comment.
            tvContent.setOnStateChangeListener(null)
            tvContent.setOnStateChangeListener { collapsed ->
                applyCollapsedState(data, collapsed)
            }
            // A null likeCount shows as 0. For example, likeCount null and liked false start the
            // button at 0, not liked.
            lv.initData(data.likeCount?.toInt() ?: 0, data.liked)
            lv.setOnLikeListener { liked ->
                onLikeChanged(data, liked)
            }
            // A tap on the reply text vibrates and then calls onReplySub. A tap elsewhere on the
            // row calls onItemLongClick with true.
            with(ClickHelper) {
                tvReply.setOnSingleClickListener {
                    VibratorHelper.click()
                    onReplySub(data)
                }
                itemView.setOnSingleClickListener {
                    onItemLongClick(data, true)
                }
            }
        }

        /**
         * The like is only forwarded. data.likeCount and data.liked are not changed here.
         */
        private fun onLikeChanged(data: Comment, liked: Boolean) {
            onLike(data, liked)
        }

        /**
         * Only the Comment is updated, and no list update is issued.
         */
        private fun applyCollapsedState(
            targetComment: Comment,
            isCollapsed: Boolean
        ) {
            targetComment.isTextCollapsed = isCollapsed
        }
    }

    inner class ChildViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * This works like the parent row, but the content is a plain TextView with no collapse
         * state and there is no reply button. A row tap passes false.
         */
        fun bind(data: Comment) {
            itemView.findViewById<TextView>(R.id.tvUser)?.apply {
                text = data.userName
            }
            itemView.findViewById<TextView>(R.id.tvContent)?.apply {
                text = data.content
            }
            val lv = itemView.findViewById<LikeButtonView>(R.id.likeView)
            val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
            val ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
            tvDate.text = data.postDate
            val context = ivAvatar.context
            val imageUrl = data.userAvatar
            val loader = SingletonImageLoader.get(context)
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .target(ivAvatar)
                .build()
            loader.enqueue(request)
            lv.initData(data.likeCount?.toInt() ?: 0, data.liked)
            lv.setOnLikeListener { liked ->
                onLikeChanged(data, liked)
            }
            with(ClickHelper) {
                itemView.setOnSingleClickListener {
                    onItemLongClick(data, false)
                }
            }
        }

        private fun onLikeChanged(data: Comment, liked: Boolean) {
            onLike(data, liked)
        }
    }

    /**
     * Unlike the comment holders, this holder looks up its three views once at creation and reuses
     * them on every bind.
     */
    inner class ActionPanelViewHolder(v: View) : RecyclerView.ViewHolder(v){
        val expandView = itemView.findViewById<TextView>(R.id.tvExpand)
        val collapseView = itemView.findViewById<TextView>(R.id.tvCollapse)
        val progressView = itemView.findViewById<View>(R.id.progressBar)

        fun bind(item: FlatItemActionPanel) {
            // While loading, only the progress bar shows. The early return leaves the buttons'
            // earlier click listeners attached.
            if (item.isLoading) {
                progressView.visibility = View.VISIBLE
                expandView.visibility = View.GONE
                collapseView.visibility = View.GONE
                return
            }
            progressView.visibility = View.GONE
            // A hidden button also loses its listener, so a recycled row cannot fire for a panel
            // it no longer shows. For example, expandText "3 more" with showCollapse true and
            // isLoading false shows both buttons and hides the progress bar.
            if (item.expandText != null) {
                expandView.visibility = View.VISIBLE
                expandView.text = item.expandText
                expandView.setOnClickListener {
                    onExpandClicked(item)
                }
            } else {
                expandView.visibility = View.GONE
                expandView.setOnClickListener(null)
            }
            if (item.showCollapse) {
                collapseView.visibility = View.VISIBLE
                collapseView.setOnClickListener {
                    onCollapseClicked(item)
                }
            } else {
                collapseView.visibility = View.GONE
                collapseView.setOnClickListener(null)
            }
        }

        /**
         * Both clicks pass only parentId, and the callbacks decide what to load or remove.
         */
        private fun onExpandClicked(item: FlatItemActionPanel) {
            onExpandSub(item.parentId)
        }

        private fun onCollapseClicked(item: FlatItemActionPanel) {
            onCollapseSub(item.parentId)
        }
    }

    /**
     * The loading footer has no per-item data, so binding does nothing.
     */
    inner class LoadingViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind() {

        }
    }
}
