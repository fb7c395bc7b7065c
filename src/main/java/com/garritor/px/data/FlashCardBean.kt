/*
 * Models a flash-card set with gradient colors, an image, a status, a topic and a userPrompt, plus
 * a list of ListBean word entries. Both classes are Serializable, so a whole set, nested entries
 * included, can go through Java serialization. Most setters are private, so outside code can only
 * read these values.
 */
package com.garritor.px.data

import java.io.Serializable

class FlashCardBean : Serializable {

    var gradientEnd: String? = null
        private set
    var gradientStart: String? = null
        private set
    var id: String? = null
        private set
    var imageUrl: String? = null
        private set
    var status: Int = 0
        private set
    var topic: String? = null
        private set

    var userPrompt: String? = null
        private set
    var list: List<ListBean>? = null
        private set

    /**
     * Each ListBean is one word entry with an example, an explanation, pinyin token lists and Tl
     * text.
     */
    class ListBean : Serializable {

        var done: Int = 0
            private set
        /**
         * This is the only ListBean field that code outside the class can set, so callers can flip
         * it in place.
         */
        var collected: Boolean = false
        var id: String? = null
            private set
        var refId: String? = null
            private set
        var word: String? = null
            private set

        var example: String? = null
            private set

        var explain: String? = null
            private set

        var wordPinyin: List<PinYinBean>? = null
            private set

        var examplePinyin: List<PinYinBean>? = null
            private set
        var explainTl: String? = null
            private set
        var exampleTl: String? = null
            private set
    }
}
