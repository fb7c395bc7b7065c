/*
 * Practice status data class; all nine fields are required and non-null.
 */
package com.garritor.px.data

data class PracticeStateBean(
    var status: Int,
    var status_text: String,
    var welcome_text: String,
    var is_homework: Int,
    var batch_id: String,
    var homework_date: String,
    var is_pre: Int,
    var practice_date: String,
    var serial_num: String
)
