/*
 * Serializable holder linking an item to its picture and vocabulary ids, with text, audio and
 * pinyin, plus nested sentences that repeat these fields and add a sense id.
 */
package com.garritor.px.data

import java.io.Serializable

class PicVocabSenseBean : Serializable {
    var id: String? = null
    var picId: String? = null
    var vocabId: String? = null
    var textTl: String? = null
    var textAudio: String? = null
    var textPinyin: List<PinYinBean>? = null
    var sentences: List<SentencesBean>? = null


    /**
     * Must be Serializable too, since the outer class serializes its sentence list.
     */
    class SentencesBean : Serializable {
        var id: String? = null
        var senseId: String? = null
        var picId: String? = null
        var vocabId: String? = null
        var textTl: String? = null
        var textAudio: String? = null
        var textPinyin: List<PinYinBean>? = null
    }
}
