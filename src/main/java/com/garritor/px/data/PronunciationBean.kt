/*
 * Holds a nested, all-nullable result of scoring spoken audio. An outer status envelope wraps
 * sentence-level scores, which hold per-word entries, and each word holds tone data and per-phone
 * entries. Every field defaults to null, so a reader must null-check each level before drilling
 * into Words or PhoneInfos.
 */
package com.garritor.px.data

class PronunciationBean {
    var voice_id: String? = null
    var code: Int? = null
    var message: String? = null
    var result: ResultBean? = null
    /**
     * `final` is a Kotlin modifier keyword that can still serve as a property name. It is an Int,
     * not a Boolean.
     */
    var final: Int? = null

    class ResultBean {
        var PronAccuracy: Double? = null
        var PronCompletion: Double? = null
        var PronFluency: Double? = null
        var SuggestedScore: Double? = null
        /**
         * KeyWordHits and UnKeyWordHits are typed Any?, so whatever structure arrives is kept
         * untyped and must be cast by the reader.
         */
        var KeyWordHits: Any? = null
        var UnKeyWordHits: Any? = null
        var RefTextId: Int? = null
        var SentenceId: Int? = null
        var Words: List<WordBean>? = null

        class WordBean {
            var Word: String? = null
            var KeywordTag: Int? = null
            var ReferenceWord: String? = null
            var PronAccuracy: Double? = null
            var PronFluency: Double? = null
            var MemBeginTime: Int? = null
            var MemEndTime: Int? = null
            var Tone: ToneBean? = null
            var MatchTag: Int? = null
            var PhoneInfos: List<PhoneInfoBean>? = null

            class ToneBean {
                var Valid: Boolean? = null
                var HypothesisTone: Int? = null
                var RefTone: Int? = null
            }

            class PhoneInfoBean {
                var Phone: String? = null
                var ReferencePhone: String? = null
                var ReferenceLetter: String? = null
                var PronAccuracy: Double? = null
                var Stress: Boolean? = null
                var DetectedStress: Boolean? = null
                var MatchTag: Int? = null
                var MemBeginTime: Int? = null
                var MemEndTime: Int? = null
            }
        }
    }
}
