/*
 * Holds one page of scene entries with its paging counters; the page class and its nested entry
 * class both implement Serializable.
 */
package com.garritor.px.data

import java.io.Serializable

class ScenesBean : Serializable {
    var hasNextPage = false
    var pageNo = 0
    var pageSize = 0
    var totalCount = 0
    /**
     * Stays null until assigned, so callers must check it before iterating.
     */
    var list: ArrayList<ScenesListBean>? = null

    class ScenesListBean : Serializable {
        var id: String? = null
        var cateId: String? = null
        var timbreId: String? = null
        var title: String? = null
        var mainImg: String? = null
        var miniIntroImg: String? = null
        var introImg: String? = null
        var illustrationUrl: String? = null
        var titleTl: String? = null
        var timbreCfgJson: TimbreCfg? = null
    }

}
