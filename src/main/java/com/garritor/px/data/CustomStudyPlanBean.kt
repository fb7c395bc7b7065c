/*
 * Immutable data classes model a study plan as units of lessons, where every property defaults to
 * null and list elements may be null.
 */
package com.garritor.px.data

data class CustomStudyPlanBean(
    val id: String? = null,
    val name: String? = null,
    val planUnits: List<PlanUnit?>? = null
) {
    data class PlanUnit(
        val id: Long? = null,
        val lessonList: List<Lesson?>? = null,
        val theme: String? = null,
        val themeLang: String? = null
    ) {
        /**
         * vid is typed Any?, so callers must check its runtime type before using it.
         */
        data class Lesson(
            val id: Long? = null,
            val vid: Any? = null,
            val vtext: String? = null,
            val vtextLang: String? = null
        )
    }
}
