/*
 * Models a question with its answer options, where an option may hold a nested cascadeQuestion, so
 * questions can form a Serializable tree.
 */
package com.garritor.px.data

import java.io.Serializable

class UserInfoOptionBean : Serializable {
    var question: String? = null
    var questionTl: String? = null
    var formType: String? = null
    var options: List<OptionsBean>? = null
    var layout = 1
    var pointType = -1
    var answer = ""
    var audioUrl: String = ""

    class OptionsBean : Serializable {
        var name: String? = null
        var secondName: String? = null
        var id: String? = null
        var cascadeQuestion: UserInfoOptionBean? = null
            /**
             * Only OptionsBean itself can assign this, while other code can only read it.
             */
            private set
        var isSelected = false
    }
}
