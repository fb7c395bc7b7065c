/*
 * Row data for a top-level comment, identified by its id with a parent_ prefix.
 */
package app.comment

import com.garritor.px.data.Comment

/**
 * 父评论
 */
data class FlatItemParent(
    val comment: Comment
) : FlatItem() {
    override val uniqueId: String = "parent_${comment.id}"
}
