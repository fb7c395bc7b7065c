package com.garritor.px.data

/**
 * 评论分组状态：父评论、已加载的子评论及展开/加载状态。
 */
data class CommentGroupState(
    var parent: Comment,
    val loadedChildren: MutableList<Comment> = ArrayList(),
    var isExpanded: Boolean = false,
    var isLoadingMore: Boolean = false
)
