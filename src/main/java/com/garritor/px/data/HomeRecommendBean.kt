/*
 * Serializable model for a paged feed of recommendation entries, each of which may carry sentences
 * and scenes. Every nested class also implements Serializable, because java.io serialization needs
 * every object in the graph to be serializable; Mini has no fields.
 */
package com.garritor.px.data

import java.io.Serializable

class HomeRecommendBean : Serializable {
    class Mini : Serializable
    class Sentences : Serializable {
        var id: String? = null
        var text: List<PinYinBean>? = null
        var textTl: String? = null
        var mainImg //图片
        : String? = null
        var audioUrl: String? = null
        var textPinyin: List<PinYinBean>? = null
        /**
         * Nullable Boolean that starts as false, so readers must handle null separately from
         * false.
         */
        var collected: Boolean? = false
    }

    class Scene : Serializable {
        var id: String? = null
        var mainImg: String? = null
        var title: String? = null
        var introImg: String? = null
        var titlePinyin: List<PinYinBean>? = null
        var titleTl: String? = null
    }

    class ListBean : Serializable {
        var id: String? = null
        var imgUrl: String? = null
        var themeColor: String? = null
        var color: String? = null
        var seed: String? = null
        var m3u8Url: String? = null
        var coverUrl: String? = null
        var introImg: String? = null
        var titleTl: String? = null
        var recType: Int = 0
        var recItemBizType: String? = null
        var sentences: List<Sentences>? = null
        var sceneList: List<Scene>? = null
        /**
         * Uses the same Sentences type as sentences, so all three sentence lists share one item
         * shape.
         */
        var recInfoInShadowScene: List<Sentences>? = null
        var recInfoInMiniScenes: List<Sentences>? = null
    }

    var hasNextPage: Boolean = false
    var list: ArrayList<ListBean>? = null
}
