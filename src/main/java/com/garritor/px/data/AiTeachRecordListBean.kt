package com.garritor.px.data

/**
 * As a data class, equality compares all four fields, so identical messages are equal.
 */
data class AiTeachRecordListBean(var type:Int, var contentType:Int, var content:String?, var audioDuration:Long) // type: 老师:1; 学生:2; contentType: 文字:1; 音频:2

const val TEACHER = 1// 老师
const val STUDENT = 2// 学生

const val CONTENT_TEXT = 1 // 文字
const val CONTENT_AUDIO = 2 // 音频
