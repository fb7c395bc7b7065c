/*
 * Wraps one non-null result string, with data-class equality and copy().
 */
package com.garritor.px.data

data class UploadAudioBean(var result: String)
