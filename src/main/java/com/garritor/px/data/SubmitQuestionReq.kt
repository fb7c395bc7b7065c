/*
 * Pairs a timbreId with a list of UserInfoOptionBean entries; both start null.
 */
package com.garritor.px.data

class SubmitQuestionReq {
    var timbreId: String? = null
    var questionnaires: ArrayList<UserInfoOptionBean>? = null
}
