/*
 * Read-only chat id, message id and text, settable only inside the class or reflectively.
 */
package com.garritor.px.data

class SaveUserMsgBean {
    var chatId:String?=null
        private set
    var msgId:String?=null
        private set
    var text:String?=null
        private set
}
