/*
 * Describes one survey item whose kind is fixed by itemType; the nested ListBean holds the guide
 * text, choice mode and options, and each option is a QuestionListBean with its own selection
 * flag.
 */
package com.garritor.px.data

class SurveyItemBean(val itemType: Int) {
    var name: String? = ""

    //是否展示问卷组件
    var isShowQuestion: Boolean = true

    var lessonId: String? = null
        private set
    var hasStudy: Boolean? = null
        private set
    var cannotPracticeText: String? = null
        private set
    var backHomepageButtonText: String? = null
        private set

    var list: ListBean? = null

    class ListBean {
        /**
         * Defaults to -1 rather than null, as index does below.
         */
        var category: Int? = -1
        var guideText: String? = ""
        var multipleChoice = 0
        var questionnaireList: List<QuestionListBean>? = null
    }

    class QuestionListBean {
        var name: String? = ""
        var desc: String? = ""
        var index = -1
        var isSelect = false
    }
}
