/*
 * Mutable holder for one AI chat message, with its text, audio, translation, pinyin, tips and
 * scoring, plus display flags.
 */
package com.garritor.px.data

class AIChatBean(type: Int) {

    //消息内容
    var text: String? = null

    //消息链接或者name
    var textAudio : String? = null

    //AI翻译文本
    var textTl: String? = null


    /**
     * Starts as an empty string rather than null, unlike the other ids.
     */
    var localId: String? = ""
    var emotion: String? = null
    var chatId: String? = null
    var preId: String? = null
    var id: String? = null
    var taskFinished: Boolean = false
    var userText: String? = null

    //本地音频文件路径
    var audioLocalPath: String? = null
   //显示消息发送内容还是消息内容
    var itemType = type

    /**
     * Defaults to true, so a message counts as history unless code marks it otherwise.
     */
    var isHistoryMessage = true

    var userSuggestBean: TipsBean? = null

    public var aiText: MutableList<PinYinBean>? = mutableListOf()
    var tips: MutableList<TipsBean>? = mutableListOf()

    var isShowSuggest: Boolean = false
    var isShowTranslate: Boolean = false
    var isShowPinyin: Boolean = true
    var isTranslating: Boolean = false

    var msgType: Int = 1

    var displayPinyinMode: Int = 1
    var displayFontSize: Int = 1


    var scoringSummary: ScoreBean? = null
}
