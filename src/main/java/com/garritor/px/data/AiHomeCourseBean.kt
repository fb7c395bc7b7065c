/*
 * Holds one page of course items with its paging numbers; list stays null until assigned, and each
 * CourseItem field defaults to empty, null or 0.
 */
package com.garritor.px.data

import java.util.ArrayList

class AiHomeCourseBean {
    var list: ArrayList<CourseItem>? = null
    var pageNo: Int = 0
    var pageSize: Int = 0
    var totalCount: Int = 0
    /**
     * AiHomeBean has a field with this same name and default.
     */
    var hasNextPage: Boolean = false

    class CourseItem {
        var id:String = ""
        var parentId:String = ""
        var planId:String = ""
        var name:String = ""
        var coverUrl:String = ""
        var curUnit:String? = null
        var dateStr:String? = null
        var rgbColor:String? = null
        var createDate:String = ""
        var timbreId:String? = null
        var lang:String? = null
        /**
         * Both counts default to 0, so an unset course reads as 0 of 0 lessons.
         */
        var learnedLessonCount:Int = 0
        var totalLessonCount:Int = 0
        var industry:String? = null
        var dateMark:String? = null
        var blurb:String? = null
    }
}
