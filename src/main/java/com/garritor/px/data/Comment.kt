package com.garritor.px.data

import java.io.Serializable

/**
 * 评论数据模型。
 */
data class Comment(
    val id: String? = "",
    val userId: String? = "",
    val userName: String? = "",
    val userAvatar: String? = "",
    val content: String? = "",
    val postDate: String? = "",
    val replyCount: Int = 0,
    val liked: Boolean = false,
    val likeCount: String? = "0",
    val previewReplies: List<Comment>? = emptyList(),
    var isTextCollapsed: Boolean = true
) : Serializable
