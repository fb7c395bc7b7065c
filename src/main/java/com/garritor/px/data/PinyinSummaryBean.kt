/*
 * Summary holding an overall score as a string and a nullable total.
 */
package com.garritor.px.data

class PinyinSummaryBean {
    var overallScore: String? = null
    var total: Int? = null
}
