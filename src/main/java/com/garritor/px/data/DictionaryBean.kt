/*
 * Holds a dictionary entry with two PinYinBean lists, audio, a translation and nullable
 * explanation items.
 */
package com.garritor.px.data

class DictionaryBean {
    val ci: List<PinYinBean>? = null
    val text: List<PinYinBean>? = null
    val dictCiId: String? = null
    val textAudio: String? = null
    val textTl: String? = null
    val explains: List<ExplainsBean?>? = null
    val id: String? = null
    /**
     * This is the only mutable property, and it defaults to false.
     */
    var collected: Boolean = false

    class ExplainsBean {
        val ciTl: String? = null
        val explanationTl: String? = null
    }
}
