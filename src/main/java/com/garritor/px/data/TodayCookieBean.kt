/*
 * Every property is read-only to callers because each setter is private. Unlike TeacherBean, this
 * class is not Serializable.
 */
package com.garritor.px.data

class TodayCookieBean {
    var id: String? = null
        private set
    var phrase: String? = null
        private set
    var phraseTl: String? = null
        private set
    var picUrl: String? = null
        private set
    var story: String? = null
        private set
    var pinyin: List<PinYinBean>? = null
        private set
    var phraseAudio: String? = null
        private set
}
