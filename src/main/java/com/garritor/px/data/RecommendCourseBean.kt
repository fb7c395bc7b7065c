/*
 * Carries a recommendation screen's button and prompt texts plus a list of courses. Every setter
 * is private and nothing in these classes assigns the fields. They therefore stay null unless
 * filled reflectively, for example by a JSON parser, and other code can only read them.
 */
package com.garritor.px.data

class RecommendCourseBean {
    var backHomepageButtonText: String? = null
        private set
    var chooseAgainButtonText: String? = null
        private set
    var recommendText: String? = null
        private set
    var courseList: List<CourseBean>? = null
        private set

    class CourseBean {
        var id: String? = null
            private set
        var lessonTheme: String? = null
            private set
        var lessonName: String? = null
            private set
        var coverUrl: String? = null
            private set
        /**
         * chineseLevel is a list, so one course may carry several levels.
         */
        var chineseLevel: List<String>? = null
            private set
        var freeLogoText: String? = null
            private set
        var studyPersonNumText: String? = null
            private set
        var studyRateText: String? = null
            private set
        var buttonText: String? = null
            private set
    }
}
