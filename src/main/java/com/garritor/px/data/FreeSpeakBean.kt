/*
 * Mutable holder for a pageId, a langType, a switchNext flag and two content strings.
 */
package com.garritor.px.data

class FreeSpeakBean {
    var pageId: String? = null
    var langType: String? = null
    var switchNext = false
    var radioContent: String? = null
    var srcContent: String? = null
}
