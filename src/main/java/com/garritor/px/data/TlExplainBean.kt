/*
 * Pairs vocabSense with vocabTranslate; both are read-only outside the class.
 */
package com.garritor.px.data

class TlExplainBean {
    var vocabSense: String? = null
        private set
    var vocabTranslate: String? = null
        private set
}
