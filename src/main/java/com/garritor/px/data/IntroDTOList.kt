/*
 * Serializable single sentence entry with pinyin, audio URL and an integer type defaulting to 1.
 */
package com.garritor.px.data

import java.io.Serializable

class IntroDTOList : Serializable {
    var sentence: String? = null
    var sentencePinyin: List<PinYinBean>? = null
    var sentenceTl: String? = null
    var audioUrl: String? = null //句子音频
    var type = 1
}
