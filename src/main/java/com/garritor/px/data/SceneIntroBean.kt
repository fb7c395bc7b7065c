/*
 * Describes a scene's intro: images, theme color, roles, intro entries and the next scene id.
 * Fields are read-only outside the class, and both this class and RoleBean are Serializable.
 */
package com.garritor.px.data

import java.io.Serializable

class SceneIntroBean :Serializable {
    var sceneId: String? = null
        private set
    var mainImg: String? = null
        private set
    var introImg: String? = null
        private set
    var nextIntroImg: String? = null
        private set
    var themeColor: String? = null
        private set
    var roleList: List<RoleBean>? = null
        private set
    var introDTOList: List<IntroDTOList>? = null
        private set
    var nextSceneId: String? = null
        private set

    /**
     * These are plain vals rather than const, so each read goes through a property getter instead
     * of being inlined.
     */
    companion object {
        val TYPE_TITLE = 0
        val TYPE_COMMON = 1
        val TYPE_TASK = 2
    }

    class RoleBean :Serializable{
        var id: String? = null
        var type: Int = -1
        var timbreCfg: TimbreCfg? = null
    }
}
