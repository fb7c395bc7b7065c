/*
 * Mutable record pairing a name with a Chinese name and date string.
 */
package com.garritor.px.data

class ChineseHistoryBean {
    var chineseName: String? = null
    var date: String? = null
    var name: String? = null
}
