/*
 * Row data for a reply, whose uniqueId combines the reply and parent ids.
 */
package app.comment

import com.garritor.px.data.Comment

/**
 * 子评论
 */
data class FlatItemChild(
    val comment: Comment,
    val parentId: String?
) : FlatItem() {
    override val uniqueId: String = "child_${comment.id}_under_$parentId"
}
