/*
 * Read-only category id and name, both with private setters and null defaults.
 */
package com.garritor.px.data

class GrammarCategoryBean {
    var id: String? = null
        private set
    var name: String? = null
        private set
}
