/*
 * Holds one page of lesson items with paging fields; by default the page number is 1 and the page
 * size is 14.
 */
package com.garritor.px.data

class LessonBean {
    var hasNextPage = false
    var list: List<LessonItem>? = null
    var totalCount = 0
    var pageNo = 1
    var pageSize = 14

    class LessonItem {
        var learnProgress = 0f
        var id: String? = ""
        var itemType = 0
        var lessonNumText: String? = ""
        var lessonTitle: String? = ""
    }
}
