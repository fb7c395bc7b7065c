/*
 * Pairs an action string with WebDataBean settings, which may be null.
 */
package com.garritor.px.data

data class WebInteractionBean(
        var action: String,
        var data: WebDataBean?
) {

}
