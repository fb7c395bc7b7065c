/*
 * Wraps one file string in a data class for value equality.
 */
package com.garritor.px.data

data class FileBean(var file: String)
