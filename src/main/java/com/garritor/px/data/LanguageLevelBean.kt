/*
 * Holds a current level, shared text and an optional level list.
 */
package com.garritor.px.data

data class LanguageLevelBean(
    var common_text: String,
    var cur_level: Int,
    var level_list: List<LanguageLevelListBean>?,
)
