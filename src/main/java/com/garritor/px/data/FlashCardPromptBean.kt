/*
 * Read-only prompt record: id, prompt, sortOrder and promptTl all have private setters and start
 * as null.
 */
package com.garritor.px.data

class FlashCardPromptBean {
    var id: String? = null
        private set
    var prompt: String? = null
        private set
    var sortOrder: String? = null
        private set
    var promptTl: String? = null
        private set
}
