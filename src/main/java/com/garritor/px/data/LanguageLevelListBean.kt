package com.garritor.px.data

/**
 * 语言水平  等级类
 */
data class LanguageLevelListBean(
    var isSelected: Boolean,
    var level: Int = 1,//等级
    var name: String,//等级名称
    var desc: String,//等级描述
)
