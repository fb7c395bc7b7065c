/*
 * Labelled list of pinyin elements; the list and element ids have private setters.
 */
package com.garritor.px.data

class PinyinElementsBean {
    var label: String? = null
    var list: List<Bean>? = null
        private set

    class Bean {
        var id: String? = null
            private set
        var text: String? = null
        var label: String? = null
    }
}
