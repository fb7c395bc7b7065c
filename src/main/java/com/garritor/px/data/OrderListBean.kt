/*
 * Holds one page of orders; the paging counts are always required, while hasNextPage, the list and
 * each entry field may be null.
 */
package com.garritor.px.data

data class OrderListBean(
    val hasNextPage: Boolean? = null,
    val list: List<ListBean>? = null,
    val pageNo: Int,
    val pageSize: Int,
    val totalCount: Int
) {
    /**
     * One order, with every field a nullable string.
     */
    data class ListBean(
        val effectStatus: String? = null,
        val effectStatusDesc: String? = null,
        val effectTime: String? = null,
        val expireTime: String? = null,
        val orderId: String? = null,
        val vipType: String? = null,
        val vipCardName:String? = null,

        )
}
