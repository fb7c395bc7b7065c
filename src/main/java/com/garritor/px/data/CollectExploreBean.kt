/*
 * Page of collected explore entries with paging counters; each entry exposes read-only text
 * fields.
 */
package com.garritor.px.data

class CollectExploreBean {
    var hasNextPage: Boolean = false
    var list: ArrayList<ExploreBean?>? = null
    var pageNo: Int = 0
    var pageSize: Int = 0
    var totalCount: Int = 0

    class ExploreBean {
        var ask: String? = null
            private set
        var explain: String? = null
            private set
        var id: String? = null
            private set
        var title: String? = null
            private set
        var type: String? = null
            private set
        /**
         * Always initialised to true.
         */
        var collected: Boolean = true
    }
}
