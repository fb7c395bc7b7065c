/*
 * Holds one page of DictionaryBean entries with paging counters.
 */
package com.garritor.px.data

class CollectWordBean {
    var list: ArrayList<DictionaryBean>? = null
    var pageNo = 0
    var pageSize = 0
    var totalCount = 0
    var hasNextPage = false
}
