/*
 * Choice entry whose type defaults to 0 and whose successText is non-null, unlike pinyin and text.
 */
package com.garritor.px.data

class GrammarChoiceBean {
    var type = 0
    var pinyin: String? = null
    var text: String? = null
    var successText = ""
}
