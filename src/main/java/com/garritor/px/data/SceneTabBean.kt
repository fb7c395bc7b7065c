/*
 * Mutable id and display name pair for one scene tab.
 */
package com.garritor.px.data

class SceneTabBean{
    var id: String? = null
    var name: String? = null
}
