/*
 * Holds a country name with its zone code and first letter, all as mutable strings.
 */
package com.garritor.px.data

data class ZoneCodesBean(
    var country: String,
    var zone_code: String,
    var first_letter: String
)
