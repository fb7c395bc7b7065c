/*
 * Has the same fields as GrammarComposeBean: read-only color, descTitle, desc and text, and a type
 * of 1.
 */
package com.garritor.px.data

class GrammarStructBean {
    val type = 1
    var color: String? = null
        private set
    var descTitle: String? = null
        private set
    var desc: String? = null
        private set
    var text: String? = null
        private set
}
