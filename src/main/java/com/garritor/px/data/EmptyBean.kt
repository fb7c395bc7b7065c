/*
 * Pairs a mutable string with a mutable flag, with data-class equality and copy.
 */
package com.garritor.px.data

data class EmptyBean(
    var emptyStr: String,
    var emptyBoolean: Boolean
)
