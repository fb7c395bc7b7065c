package com.garritor.px.data

import java.io.Serializable

//定制学习计划
class CustomLessonBean : Serializable {

    var id: String? = null // 定制计划id
    var name: String? = null // 学生名
    var status: Int = 0 // 处理状态(0创建中 1已完成)
    /**
     * Nested types must stay Serializable, and so must the assigned list implementation, or
     * serializing this bean fails.
     */
    var planUnits: MutableList<PlanUnit>? = null // 学习计划内容

    class PlanUnit : Serializable {

        var id: String? = null // 单元id
        var theme: String? = null // 汉字主题
        var themeLang: String? = null // 主题中译语
        var icon: String? = null // 封面主题图
        var lessonList: MutableList<Lesson>? = null // 汉字列表
        var exploreList: MutableList<Explore>? = null // 探索の学习
        /**
         * Nullable, so null is a fourth state apart from -1, 0 and 1.
         */
        var unlockStatus: Int? = null // 解锁标志（-1 删除 0 锁定 1 解锁）
        var learnStatus: Int? = null  // 学习标志（-1 废弃 0 未学 1已学）
        var readyStatus: Int? = null  // 准备标志（- 1 中断）：在解锁后和发布前的异常终止或者是后台管理员关闭了该开关（处于发布中）
        /**
         * Starts false on every new instance.
         */
        var isExpand: Boolean = false

        class Lesson : Serializable {
            var id: String? = null
            var vtext: String? = null // 课程中文
            var vtextLang: String? = null // 课程中文译语
            var vimageUrl: String? = null // 配图
            /**
             * An Int here, while CustomStudyPlanBean.Lesson leaves vid untyped.
             */
            var vid: Int? = null // 汉字发音
            var textPinyin: MutableList<PinYinBean>? = null // 拼音

        }

        class Explore : Serializable {
            var id: String? = null
            var type: Int = 0 // 展开用到中的（0 只有标题 1有 连接 2.提问题）
            var title: String? = null // （题目）
            var explain: String? = null //（说明 类型0不用）
            var ask: String? = null //  （问题 类型0不用）
            var collected: Boolean = false // 是否收藏（0 未收藏  1  已经收藏）
        }

    }
}
