/*
 * Holds one vocabulary item with text, pinyin, audio and linked picture id; it is Serializable.
 */
package com.garritor.px.data

import java.io.Serializable

class PicVocabBean : Serializable{
    var id: String? = null
    var pinyin: String? = null
    var text: String? = null
    var textAudio: String? = null
    var textTl: String? = null
    var visualPicId: String? = null
}
