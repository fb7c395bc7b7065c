/*
 * Wraps a read-only list of GrammarPageBean pages, with continuePage declared as a val fixed at 1.
 */
package com.garritor.px.data

class GrammarPracticeBean {
    val continuePage = 1
    var list: List<GrammarPageBean>? = null
        private set
}
