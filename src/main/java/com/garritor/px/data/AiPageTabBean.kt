/*
 * Describes a tab tree in which each level nests a nullable children list, so the depth has no
 * fixed limit.
 */
package com.garritor.px.data

import java.io.Serializable

class AiPageTabBean : Serializable {
    val children: List<ChildrenBean>? = null
    val id: String? = null
    /**
     * name is the only var field; all others are read-only.
     */
    var name: String? = null
    val parentId: String? = null

    class ChildrenBean : Serializable {
        val children: List<ChildrenBean>? = null
        val id: String? = null
        val name: String? = null
        val parentId: String? = null
    }
}
