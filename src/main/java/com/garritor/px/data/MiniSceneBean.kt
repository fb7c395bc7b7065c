/*
 * Describes a scene with a title, an image, a theme colour and a list of dialog lines.
 */
package com.garritor.px.data

class MiniSceneBean {
    val id: String? = null
    val themeColor: String? = null
    val mainImg: String? = null
    val title: String? = null
    val description: String? = null
    val dialogs: List<Dialogs>? = null

    class Dialogs {
        val id: String? = null
        val roleType = 1
        val text: String? = null
        val textTl: String? = null
        val audioUrl: String? = null
        val timbreId: String? = null
        val vocab: String? = null

        /**
         * Unlike the read-only fields, these vars can be reassigned after creation.
         */
        var audioLocalPath: String? = null
        var scoringSummary: ScoreBean? = null
        val textPinyin: List<PinYinBean>? = null
        /**
         * Both display toggles start as true.
         */
        var isShowPinyin = true
        var isShowTranslate = true
    }
}
