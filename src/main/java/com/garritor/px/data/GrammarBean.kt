/*
 * Holds lang and a textPinyin token list, and both setters are public.
 */
package com.garritor.px.data

class GrammarBean {
    var lang: String? = null
        set

    var textPinyin: List<PinYinBean>? = null
        set
}
