/*
 * Holds audio, video and cover URLs, text and pinyin entries for one page, and is Serializable.
 */
package com.garritor.px.data

import java.io.Serializable

class SceneShadowPageBean:Serializable {
    var audioUrl:String?=null
    var tl:String?=null
    var videoUrl:String?=null
    var coverUrl:String?=null
    var pinyinList:List<PinYinBean>?=null
}
