/*
 * One page of idioms; defaults give page 1, size 10, total 100.
 */
package com.garritor.px.data

class IdiomListBean {
    var totalCount: Int = 100
    var pageNo: Int =1
    var pageSize: Int =10
    var hasNextPage = false
    var list: List<IdiomBean>? = null

}
