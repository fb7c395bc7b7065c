/*
 * Holds one page of picture history entries as mutable fields.
 */
package com.garritor.px.data

class PicHistoryBean {
    var hasNextPage = false
    var list: List<ListBean>? = null
    /**
     * Before assignment the page reads as page 1, size 10, total 100, with no next page.
     */
    var totalCount = 100
    var pageNo = 1
    var pageSize = 10

    class ListBean {
        var count: String? = null

        // 时间戳
        var createTime: Long = 0
        var id: String? = null
        var imgUrl: String? = null
        var topic: String? = null
        var userPrompt: String? = null
        var vocabText: String? = null
        var vocabTextTl: String? = null
    }
}
