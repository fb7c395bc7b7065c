/*
 * Tracks one fill-in blank: expected answer, user's entry, correctness.
 */
package com.garritor.px.data

data class BlankItem(
    val correctAnswer: String, // 正确答案
    var currentAnswer: String? = null, // 当前填写的答案
    var isCorrect: Boolean = false // 标记填写是否正确
)
