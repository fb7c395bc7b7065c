/*
 * Pairs guide text with an audio URL and an optional pinyin list.
 */
package com.garritor.px.data

class LessonGuideBean {
    var audioUrl: String? = null
    var text: String? = null
    var textPinyin: List<PinYinBean>? = null
}
