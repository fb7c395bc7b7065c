/*
 * Fields start empty: list null, counters zero, hasNextPage false.
 */
package com.garritor.px.data

/**
 * 评论接口分页返回包装。
 */
class CommentBean {
    var list: List<Comment>? = null
    var pageNo = 0
    var pageSize = 0
    var totalCount = 0
    var hasNextPage = false
}
