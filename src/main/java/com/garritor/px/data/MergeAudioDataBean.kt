package com.garritor.px.data

//合并本地录音
data class MergeAudioDataBean(
    val xunfei_ise: String,
    val ai_ise: String
)
