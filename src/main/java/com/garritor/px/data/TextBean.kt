/*
 * A text and its type, readable but not assignable outside the class.
 */
package com.garritor.px.data

import java.io.Serializable

class TextBean : Serializable {
    var text: String? = null
        private set
    var type: String? = null
        private set
}
