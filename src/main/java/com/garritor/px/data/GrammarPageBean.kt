/*
 * Describes one grammar practice page: question, pattern, answer, audio and image data, plus
 * nested PatternSlots and Options lists. All three classes are Serializable, so a page travels
 * with its slots and options through Java serialization. Only datasLastIndex, index and
 * Options.isSelect are settable from outside, and every other field is a val or has a private
 * setter. The Int codes pageType, questionType and correct start at -1.
 */
package com.garritor.px.data

import java.io.Serializable

class GrammarPageBean : Serializable {
    var analysis: String? = null
        private set

    var datasLastIndex = 0

    var practiceId: String? = null
        private set
    val pageType = -1

    //题目id
    val questionId: String? = null

    val questionType = -1

    var explain: String? = null
        private set

    var textPinyin: List<PinYinBean>? = null
        private set

    var textTl: String? = null
        private set
    val image: String? = null

    val correctAnswer: String? = null

    //回复正确与否的结果
    val correct = -1

    var exampleTokenList: List<PinYinBean>? = null
        private set

    //句型id
    var patternId: String? = null
        private set
    val patternSlots: List<PatternSlots>? = null

    val questionText: String? = null

    //课程id
    val courseId: String? = null
    val exampleId: String? = null

    val word: String? = null

    val audioUrl: String? = null

    var index = 0

    val options: List<Options>? = null

    val syllable: String? = null

    /**
     * One slot of a sentence pattern, with its shape declared as a val fixed at 1.
     */
    class PatternSlots : Serializable {
        val shape = 1
        var symbol: String? = null
            private set //占位符
        var color: String? = null
            private set //对应颜色值
        var name: String? = null
            private set
        var explain: String? = null
            private set
    }

    class Options : Serializable {
        var optionContextPinyin: List<PinYinBean>? = null
            private set
        var text: String? = null
            private set
        var label: String? = null
            private set
        /**
         * Publicly settable selection state, while every other Options field is read-only.
         */
        var isSelect = false
        val correct = -1
        var audioUrl: String? = null
            private set

        var analysis: String? = null
            private set
    }
}
