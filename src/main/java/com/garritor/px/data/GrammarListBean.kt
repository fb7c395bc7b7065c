/*
 * Holds one page of grammar Items plus paging state, where hasNextPage starts false and the counts
 * start at 0. Each Item carries a title, pinyin tokens, category and type ids, an image and an Int
 * completeFlag.
 */
package com.garritor.px.data

class GrammarListBean {
    var hasNextPage = false
    var totalCount = 0
    var pageSize = 0
    var pageNo = 0
    var list: List<Item>? = null

    class Item {
        var id: String? = null
        var title: String? = null
        var titleTl: String? = null

        var textPinyin: List<PinYinBean>? = null
        var cateId: String? = null
        var typeId: String? = null
        var typeName: String? = null
        var image: String? = null

        var completeFlag = 0
    }
}
