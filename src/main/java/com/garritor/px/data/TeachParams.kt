/*
 * Serializable bundle of study ids, language and two flags, where every field starts null or
 * false.
 */
package com.garritor.px.data

import java.io.Serializable

class TeachParams : Serializable {
    var planId: String? = null
    var lessonId: String? = null
    var lang: String? = null
    var unitId: String? = null

    var timbreId: String? = null
    var isLastUnitPage = false
    var isFirstStudyWord = false
}
