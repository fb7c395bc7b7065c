/*
 * Mutable pair of a practice text and its audio URL.
 */
package com.garritor.px.data

class PinyinPracticeBean {
    var text: String? = null
    var audioUrl: String? = null
}
