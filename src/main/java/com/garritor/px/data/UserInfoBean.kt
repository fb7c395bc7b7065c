/*
 * Carries one user's profile and account state as a Serializable data class, with core fields in
 * the constructor and extra login ids, email and a register flag in the body.
 */
package com.garritor.px.data

import java.io.Serializable

data class UserInfoBean(
    var uid: String?,
    var id: String?,
    var phone: String?,
    var nickname: String?,
    var chineseLevel: Int,
    var lang: Int,
    var token: String? = "",
    var icon: String?,
    var isVip: Int,
    var vipExpireTime: String?,
    var textbookVip: Int,
    var timbreId: String?,
    var studyPlanId: String?
) : Serializable {

    /**
     * Properties declared in the body are left out of the generated equals, hashCode, copy and
     * toString.
     */
    var googleUid: String? = null
    var tiktokUid: String? = null//用户ID
    var tiktokAcntName: String? = null//用户名
    var email: String? = null

    var shouldRegister: Boolean? = false

}
