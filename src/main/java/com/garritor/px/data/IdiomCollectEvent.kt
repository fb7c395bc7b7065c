package com.garritor.px.data

//收藏事件
data class IdiomCollectEvent(val idiomId: String?, val isCollected: Boolean)
