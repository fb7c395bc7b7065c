/*
 * Holds nullable bizId and bizType values, both null until something assigns them.
 */
package com.garritor.px.data

class ExcludedIdBean {

    var bizId: String? = null

    var bizType: String? = null
}
