/*
 * Score result whose comment, scoreId and scoreLevel are read-only outside the class, while the
 * two audio fields stay writable.
 */
package com.garritor.px.data

import java.io.Serializable

class ScoreBean : Serializable {
    var comment: String? = null
        private set
    var scoreId: String? = null
        private set
    var scoreLevel = 0
        private set

    var audioLocalPath: String? = null
    var textAudio: String? = null
}
