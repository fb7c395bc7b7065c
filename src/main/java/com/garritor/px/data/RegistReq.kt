/*
 * Request body for registration: nickname, account, password and answered options.
 */
package com.garritor.px.data

class RegistReq {

    var nickName = ""
    var account = ""
    var password = ""
    var options: MutableList<OptionBean> = mutableListOf()

    class OptionBean {

        var id: String? = null

        var anwser: String? = null
    }

}
