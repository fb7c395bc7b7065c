/*
 * Describes one payment option by name, picture and type, all nullable.
 */
package com.garritor.px.data

class PayTypeBean(
    val name: String? = null,
    val pic: String? = null,
    val type: String? = null
)
