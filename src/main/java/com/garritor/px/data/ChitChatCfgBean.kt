/*
 * Serializable, fully mutable chat settings; voiceSpeed is a Float, the rest Ints.
 */
package com.garritor.px.data

import java.io.Serializable

class ChitChatCfgBean : Serializable {
    var id: String? = null
    var userId: String? = null
    var voiceSpeed = 1f
    var tipEnabled = 1
    var tipLang = 1
    var tipLevel = 1
    /**
     * tipAmount is the only Int here not starting at 1.
     */
    var tipAmount = 2
    var teacherLevel = 1
    var replyScoringEnabled = 1
    var translateEnabled = 1
    var displayPinyinMode = 1
    var displayFontSize = 1
}
