/*
 * Voice settings: voiceId, emotion, and speed, pitch and vol, all null until set.
 */
package com.garritor.px.data

import java.io.Serializable

class TimbreCfg : Serializable {
    var voiceId: String? = null
    var emotion:String? = null
    var speed: Float? = null
    var pitch: Float? = null
    var vol:Float? = null
}
