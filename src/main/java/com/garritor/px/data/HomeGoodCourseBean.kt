/*
 * Mutable holder for one page of course items: paging counters, a next-page flag and a nullable
 * list of nested course entries.
 */
package com.garritor.px.data

class HomeGoodCourseBean {
    class CourseItem {
        var id: String = ""
        var name: String? = null
        var coverUrl: String? = null
        /**课总数*/
        var totalLessonCount: String? = null
        var parentId: String? = null
        var planId: String? = null
        var blurb: String? = null
        var learnedLessonCount: String? = null
    }

    var hasNextPage: Boolean = false
    var pageSize: Int = 0
    var pageNo: Int = 0
    var totalCount: Int = 0
    /**
     * Stays null, not empty, until a list is assigned.
     */
    var list: ArrayList<CourseItem>? = null
}
