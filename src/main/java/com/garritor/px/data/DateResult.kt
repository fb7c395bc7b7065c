/*
 * Immutable data class holding a year, month and day as integers.
 */
package com.garritor.px.data

data class DateResult(
    val year: Int,
    val month: Int,
    val day: Int
)
