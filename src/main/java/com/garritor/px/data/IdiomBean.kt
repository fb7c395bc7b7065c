/*
 * Serializable record of one idiom with its meanings, example text, pinyin lists and a collected
 * flag.
 */
package com.garritor.px.data

import java.io.Serializable

class IdiomBean : Serializable {
    /**
     * Strings start empty but stay nullable, so callers may receive either null or an empty value.
     */
    var id:String? = ""
    var cateId:String? = ""
    var img:String? = ""
    var idiom:String? = ""
    var idiomPinyin: List<PinYinBean>? = null
    var literal:String? = ""
    var literalTl:String? = ""
    var figurative:String? = ""
    var figurativeTl:String? = ""
    var explain:String? = ""
    var explainTl:String? = ""
    var example:String? = ""
    var exampleTl:String? = ""
    var examplePinyin: List<PinYinBean>? = null
    var collected:Boolean = false
    var exploreStatus:String? = ""

}
