/*
 * Mutable settings record where only lessonId is nullable, so every other field must be supplied.
 */
package com.garritor.px.data

data class WebDataBean(
        var url: String,
        var evaluate: String,
        var rightTextButton: String,
        var isVisibility: Boolean,
        var color: String,
        var isFirstCustom: Boolean,
        var lessonId: String?
)
