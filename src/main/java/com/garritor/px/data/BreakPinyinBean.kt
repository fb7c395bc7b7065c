/*
 * Read-only record of one Chinese character split into pinyin initial, final and tone, with audio
 * and ids for parts.
 */
package com.garritor.px.data

class BreakPinyinBean {
    /**
     * Every property has a private setter, so code outside this class can read these values but
     * not assign them.
     */
    var hanzi: String? = null
        private set
    var hanziAudio: String? = null
        private set
    var id: Int? = null
        private set
    var pinyin: String? = null
        private set
    var pyFinal: String? = null
        private set
    var pyFinalAudio: String? = null
        private set
    var pyFinalId: Int? = null
        private set
    var pyInitial: String? = null
        private set
    var pyInitialAudio: String? = null
        private set
    var pyInitialId: Int? = null
        private set
    var tone: Int? = null
        private set
    var toneDesc: String? = null
        private set
    var toneMark: String? = null
        private set
}
