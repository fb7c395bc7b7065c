/*
 * Serializable mutable record for one pinyin token and its display attributes.
 */
package com.garritor.px.data

import java.io.Serializable

class PinYinBean : Serializable {
    var color: String? = null
    /**
     * Nullable, yet starts at 0.
     */
    var highlight: Int? = 0
    var id: String? = null
    var pinyin: String? = null
    var symbol: String? = null
    var text: String? = null
    var textTl: String? = null
    var tone: String? = null
    var type: Int = 1
}
