/*
 * Immutable page of teaching files with paging counters; only list has a default, so the other
 * four values must always be passed.
 */
package com.garritor.px.data

data class TeachFileBean(
    val hasNextPage: Boolean,
    val list: List<ListBean>? = null,
    val pageNo: Int,
    val pageSize: Int,
    val totalCount: Int
)

{
    data class ListBean(
        val attachUrl: String?,
        val createTime: String?,
        val id: String?,
        val lang: Int,
        val name: String?
    )
}
