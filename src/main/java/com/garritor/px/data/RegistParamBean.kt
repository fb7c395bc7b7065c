/*
 * Gathers registration inputs, including phone or third-party identity and passwords, as
 * Serializable so Java serialization can write it.
 */
package com.garritor.px.data

import java.io.Serializable

class RegistParamBean :Serializable{
    var phone: String? = null
    var code: String? = null
    var zoneCode: String? = null
    var timbreId:String?=null
    var thirdType:String?=null
    var thirdUid:String?=null
    var password:String?=null
    var passwordConfirm:String?=null
}
