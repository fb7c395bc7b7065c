/*
 * One page of collected TodayCookieBean entries; counters default to zero.
 */
package com.garritor.px.data

class CollectBean {
    var hasNextPage: Boolean = false
    var list: ArrayList<TodayCookieBean?>? = null
    var pageNo: Int = 0
    var pageSize: Int = 0
    var totalCount: Int = 0
}
