/*
 * Holds two val flags set to false, with no constructor parameter to change them.
 */
package com.garritor.px.data

class IBBean {
    val isAiibUser = false
    val completed = false
}
