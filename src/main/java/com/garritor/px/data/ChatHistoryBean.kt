/*
 * Paged chat history; defaults are page 1, size 10, total 100.
 */
package com.garritor.px.data

class ChatHistoryBean {
    var hasNextPage: Boolean = false
    var list: List<AIChatBean?>? = null
    var totalCount: Int = 100
    var pageNo: Int = 1
    var pageSize: Int = 10
}
