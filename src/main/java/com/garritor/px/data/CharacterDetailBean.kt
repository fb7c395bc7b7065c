/*
 * Read-only character profile: name and title with per-syllable pinyin lists, images, theme
 * colour, timbre id and social counters.
 */
package com.garritor.px.data

class CharacterDetailBean {
    var avatarUrl: String? = null
        private set
    /**
     * Comment and like counts are strings, not numbers, so arithmetic needs parsing first.
     */
    var commentCount: String? = null
        private set
    var id: String? = null
        private set
    var illustrationUrl: String? = null
        private set
    var likeCount: String? = null
        private set
    var liked: Boolean = false
        private set
    var name: String? = null
        private set
    var namePinyin: List<PinYinBean>? = null
        private set
    var themeColor: String? = null
        private set
    var timbreId: String? = null
        private set
    var title: String? = null
        private set
    var titlePinyin: List<PinYinBean>? = null
        private set
    var titleTl: String? = null
        private set
}
