package com.garritor.px.data

import java.io.Serializable

// 导师定制计划
class CustomLessonPlanBean : Serializable {

    var id: String? = null // 定制计划id
    var theme: String? = null // 课程主体
    var themeLang: String? = null // 主题中译语

    var lessonList: MutableList<LessonBean>? = null // 课程列表
    var teacher: Teacher? = null // 导师信息
    /**
     * A count held as text, so convert it before any arithmetic.
     */
    var allLessonVocab: String? = null // 全部课程的生词数量

    class LessonBean : Serializable {
        var id: String? = null // 课程id
        var vtext: String? = null // 课程主题
        var vtextLang: String? = null // 主题译语
        /**
         * This is the reverse of CustomLessonBean.unlockStatus: here 0 means unlocked and 1
         * locked.
         */
        var lockStatus: Int = 0 // 锁标志（0解锁 1锁定）
        var lessonPartDTOList: MutableList<LessonPartBean>? = null // 环节列表
        class LessonPartBean : Serializable{
            /**
             * A plain string, so values outside the listed set are not rejected.
             */
            var partType: String? = null // 环节类型(ENTRY 进入｜TEACHING 讲解｜EXAMPLE 例句｜FUN_TIME 小练习｜LITTLE_QUIZ 小测试｜CARD_CHALLENGE 抽卡｜GROUP_CHALLENGE 闯关｜END 结束)
            var text: String?= null // 标题
            var icon: String? = null // 图标
            var studyStatus: Int = 0 // 是否已学（0为新 1已学）
        }

    }

    class Teacher: Serializable{
        var avatarRoundUrl: String? = null // 导师头像
    }

}
