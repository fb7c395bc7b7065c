/*
 * Row model whose itemType is fixed at construction; both course lists start empty and can never
 * be null.
 */
package com.garritor.px.data

class HomeMineBean(val itemType: Int) {
    var hasNextPage: Boolean = false
    var stickyTitle: String? = null
    var customCourseList = arrayListOf<AiHomeCourseBean.CourseItem>()
    var myCourseList = arrayListOf<AiHomeCourseBean.CourseItem>()
}
