/*
 * Serializable holder of one Chinese name id plus detail entries with text, colour and image.
 */
package com.garritor.px.data

import java.io.Serializable

class ChineseNameBean : Serializable {
    var chineseNameId: String? = null
        private set
    var details: List<Detail?>? = null
        private set


    /**
     * Detail must be Serializable too, or serializing the outer object fails.
     */
    class Detail : Serializable {
        var chineseName: String? = null
            private set
        var chineseNamePlain: String? = null
            private set
        var color: String? = null
            private set
        var descriptionTl: String? = null
            private set
        var id: String? = null
            private set
        var imageUrl: String? = null
            private set
    }
}
