/*
 * Immutable pair of a sentence id, possibly null, and whether it is collected.
 */
package com.garritor.px.data

data class SentenceCollectEvent(val sentenceId: String?,  val isCollected: Boolean)
