/*
 * Pinyin intro record: character, descriptions, type, id, and mouth video, cover and voice URLs;
 * all setters are private, so other code only reads them.
 */
package com.garritor.px.data

class PinyinIntroBean {
    var char: String? = null
        private set
    var description: String? = null
        private set
    var descriptionTl: String? = null
        private set

    var type: String? = null
        private set
    var id: String? = null
        private set
    var mouthVideoCoverUrl: String? = null
        private set
    var mouthVideoUrl: String? = null
        private set
    var voiceUrl: String? = null
        private set
}
