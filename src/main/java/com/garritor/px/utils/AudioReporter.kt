/*
 * Posts one audio sample to the server as a map of its source label, the current language code,
 * the original text, the recognized text and the audio URL. Each call builds a fresh map and
 * passes a new callback, so nothing is kept between uploads.
 */
package com.garritor.px.utils

import com.garritor.px.data.BaseBean
import app.network.ApiRequests
import app.network.ResponseObserver

object AudioReporter {
    val  AI_CUSTOM  = "ai定制"
    val  AI_TECH  = "ai教"
    val  AI_CHAT  = "和老师聊"
    val  AI_SCENE_CHAT  = "场景聊天"
    val  SPEECH_BIAS  = "声音偏误"
    val  AI_MINI_SCENE_CHAT  = "迷你场景聊天"
    val  GRAMMAR_SHADOW  = "语法跟读"
    val  HOMEWORK_SHADOW  = "课后作业"
    val  FLASH_CARD  = "闪卡"
    val  PARALLEL_CHAT  = "穿越时空"
    val  PINYIN  = "拼音"
    val  AI_SCENE_FEED_MINI_CHAT  = "推荐迷你场景聊天"
    val  AI_SCENE_VIDEO_SHADOW  = "视频场景跟读"

    /**
     * Null arguments are stored as null values under their keys rather than left out of the map.
     */
    fun collectAudio(source: String? = null, originText: String? = null, asrText: String? = null, audioUrl: String?) {
        val map = mutableMapOf<String,String?>()
        map["source"] = source
        map["lang"] = LanguageManager.getLanguageCode()
        map["originText"] = originText
        map["asrText"] = asrText
        map["audioUrl"] = audioUrl
        ApiRequests.postCollectAudio(map,AudioCollectCallback())

    }

    class AudioCollectCallback : ResponseObserver<Any?>() {
        override fun onSuccess(body: BaseBean<Any?>) {

        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {

        }

    }
}

typealias AiSceneTypes = AudioReporter
