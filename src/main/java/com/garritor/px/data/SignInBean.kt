/*
 * Sign-in entry whose type and text are fixed at construction, with the other fields left mutable.
 */
package com.garritor.px.data

class SignInBean(val type: Int, val text: String) {
    var dayOfWeek: String? = null
    var level = 0
    var isCurrent = false
}
