/*
 * Read-only color, descTitle, desc and text, with type declared as a val fixed at 1.
 */
package com.garritor.px.data

class GrammarComposeBean {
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
