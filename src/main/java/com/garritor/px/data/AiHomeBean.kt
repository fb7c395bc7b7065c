/*
 * Holds one home list item whose kind is fixed by itemType at construction, while every other
 * field stays mutable.
 */
package com.garritor.px.data

import java.util.ArrayList

class AiHomeBean(val itemType: Int) {

    var id: String = ""
    var parentId: String = ""
    var name: String = ""
    var coverUrl: String = ""
    /**
     * Lesson counts are nullable strings here, unlike the Int counts in CourseItem.
     */
    var learnedLessonCount: String? = null
    var totalLessonCount: String? = null
    var hasNextPage: Boolean = false// 是否还有更多课程
    var myCourseList: ArrayList<AiHomeCourseBean.CourseItem> = ArrayList()

    var stickyTitle: String? = null
}
