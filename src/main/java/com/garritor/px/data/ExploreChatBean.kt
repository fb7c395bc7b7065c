/*
 * Carries the itemType given at construction, optional text, and three flags that all start false.
 */
package com.garritor.px.data

class ExploreChatBean(
    var itemType: Int,
) {
    var text: String? = null
    var isShowCollect = false
    var isCollect = false
    var isShowOptions = false
}
