/*
 * Immutable data class pairing a nullable date string with an integer level.
 */
package com.garritor.px.data

data class HeatMapPoint(
    val date: String?,
    val level: Int
)
