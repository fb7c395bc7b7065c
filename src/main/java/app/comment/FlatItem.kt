package app.comment

import androidx.recyclerview.widget.DiffUtil

/** A row of the flattened comment list: a parent comment, a reply, an expand panel or the loading row. */
sealed class FlatItem {
    /** Stable key of the row, used to match rows between list updates. */
    abstract val uniqueId: String
}

/** The loading row at the bottom of the list while the next page is fetched. */
object LoadingItem : FlatItem() {
    override val uniqueId: String = "loading"
}

/** Rows are the same row when their keys match, and unchanged when they are equal. */
object FlatItemDiffCallback : DiffUtil.ItemCallback<FlatItem>() {
    override fun areItemsTheSame(oldItem: FlatItem, newItem: FlatItem): Boolean = oldItem.uniqueId == newItem.uniqueId

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: FlatItem, newItem: FlatItem): Boolean = oldItem == newItem
}
