/*
 * Tip text in three forms, plus an optional list of PinYinBean entries.
 */
package com.garritor.px.data

import java.io.Serializable

class TipsBean: Serializable {
    var displayText: String? = null
    var text: String? = null
    var textTl:String? = null
    var pinyin: List<PinYinBean>? = null
}
