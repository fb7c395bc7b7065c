/*
 * Serializable setup data grouping text lists, image strings in Stnd and Bias pairs, and a
 * vocabulary list whose entries carry audio URLs and float lists for both variants; all setters
 * are private.
 */
package com.garritor.px.data

import java.io.Serializable

class PronBiasInitBean : Serializable {
    var summeryComments: List<TextBean>? = null
        private set
    var vocabComments: List<TextBean>? = null
        private set
    var scoringDescTemplate: List<TextBean>? = null
        private set
    var headImg: String? = null
        private set
    var intro: List<String>? = null
        private set
    var transition: List<String>? = null
        private set
    var avatarBias: String? = null
        private set
    var avatarStnd: String? = null
        private set
    var flagBias: String? = null
        private set
    var flagStnd: String? = null
        private set

    var vocabList: List<VocabBean>? = null
        private set

    /**
     * Must be Serializable because vocabList is serialized with the outer object; text reuses
     * PinYinBean for per-token pinyin.
     */
    class VocabBean : Serializable {
        var vid: String? = null
            private set
        var text: List<PinYinBean>? = null
            private set
        var textTl: String? = null
            private set
        var audioUrlStnd: String? = null
            private set
        var audioUrlBias: String? = null
            private set
        /**
         * Kept as float lists, one per variant.
         */
        var mfccBias: List<Float>? = null
            private set
        var mfccStnd: List<Float>? = null
            private set
    }
}
