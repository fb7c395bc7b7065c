/*
 * Holds app configuration as nullable properties, a list and a nested Vcg holder, mostly readable
 * but not assignable outside this class.
 */
package com.garritor.px.data

class CfgBean {
    var asrId: String? = null
        private set
    var asrKey: String? = null
        private set
    var asrSecret: String? = null
        private set
    var asrUrl: String? = null
        private set
    var cm: String? = null
        private set
    var cp: String? = null
        private set
    /**
     * Unlike its neighbours, gak has a public setter, so any caller can overwrite it.
     */
    var gak: String? = null
    var ifly: String? = null
        private set
    var minipy: List<String>? = null
        private set
    var oasrm: String? = null
        private set
    var oasrp: String? = null
        private set
    /**
     * qaid is a non-nullable Int starting at zero, not null.
     */
    var qaid: Int = 0
        private set
    var qrc: String? = null
        private set
    var qsid: String? = null
        private set
    var qsk: String? = null
        private set
    var ttsId: String? = null
        private set
    var ttsKey: String? = null
        private set
    var ttsModel: String? = null
        private set
    var ttsUrl: String? = null
        private set
    var vcg: Vcg? = null
        private set
    var vcm: String? = null
        private set
    var vcp: String? = null
        private set

    /**
     * viti : 120
     * vite : 1
     */
    val viti: Int = 120
    val vite: Int = 1
    var vitm: String? = null
        private set
    var vitp: String? = null
        private set
    var vlKey: String? = null
        private set
    var vlUrl: String? = null
        private set


    class Vcg {
        var fst: String? = null
            private set
        var scd: String? = null
            private set
    }
    /**
     * These trailing fields are non-nullable with public setters: reads need no null check and any
     * caller may replace them.
     */
    var taid: String = ""
    var tsid: String = ""
    var tsk: String = ""
    var ydu: String = ""
    var ydk: String = ""
    var yds: String = ""
    var gUrl: String? = null
}
