/*
 * Holds the server base addresses and builds page and streaming-endpoint URLs from them. The
 * release addresses can be overridden through JVM system properties, which are read once when the
 * object initializes. Every derived val is concatenated at that moment, so reassigning the vars
 * afterwards does not change them. Only code that reads BASE_URL at call time, such as
 * NetworkClient.getService, follows such a change.
 */
@file:JvmName("ApiConstants")

package app.network

import com.garritor.px.data.PracticeStateBean

object ApiConstants {

/**
 * System.getProperty returns null when the property is unset, which makes the elvis operator fall
 * back to the literal.
 */
var BASE_URL_RELEASE = System.getProperty("px.baseUrl") ?: "https://app.service.example/"
var BASE_H5_URL_RELEASE = System.getProperty("px.h5Url") ?: "https://app.service.example/h5/"

var BASE_URL_TEST = "https://service.example/"
var BASE_H5_URL_TEST = "http://h5.service.example/"

@JvmStatic var BASE_URL = BASE_URL_RELEASE
var BASE_H5_URL = BASE_H5_URL_RELEASE

//正式环境地址
fun getBaseUrl(): String {
    // Returns the release address, not BASE_URL, so it ignores any reassignment of BASE_URL.
    return BASE_URL_RELEASE
}

//正式环境H5地址
fun getBaseH5Url(): String {
    return BASE_H5_URL_RELEASE
}

//打开老师页面
val TEACHERS_LIST = BASE_H5_URL_RELEASE + "Teacher"

//打开课程列表页面
val COURSE_LIST = BASE_H5_URL_RELEASE + "Curriculum"

//关于我们
val ABOUT_US = BASE_H5_URL_RELEASE + "AboutUs"

//用户协议
val USER_AGREEMENT = BASE_H5_URL_RELEASE + "userAgreement"

//详情页面
val DETAILS_PAGE = BASE_H5_URL_RELEASE + "topicDetail"

//学习记录
val HISTORY_PRACTICE_PAGE = BASE_H5_URL_RELEASE + "historyList"

//学习报告
fun getStudyReportUrl(lesson_id: String?): String {
    // The string template renders a null lesson_id as the text null, giving
    // learningRecord?lesson_id=null.
    return "${BASE_H5_URL_RELEASE}learningRecord?lesson_id=$lesson_id"
}

//AI定制教材
val AI_CUSTOM = BASE_H5_URL_RELEASE + "myAiCourse"

/**
 * Each field is read through a safe call, so a null bean or field appends the text null; status 1
 * with everything else null gives topicDetail?status=1&practice_date=null&homework_date=null and
 * so on.
 */
fun getDetailsPageUrl(bean: PracticeStateBean?): String {
    val url = StringBuilder()
    url.append(DETAILS_PAGE)
    url.append("?status=").append(bean?.status)
    url.append("&practice_date=").append(bean?.practice_date)
    url.append("&homework_date=").append(bean?.homework_date)
    url.append("&serial_num=").append(bean?.serial_num)
    url.append("&batch_id=").append(bean?.batch_id)
    url.append("&is_homework=").append(bean?.is_homework)
    url.append("&is_pre=").append(bean?.is_pre)
    return url.toString()
}

/**
 * 句子修正AI接口
 */
val SENTENCE_SUGGESTION = BASE_URL_RELEASE + "aichinese/aiScoring/sentenceSuggestionSse"

/**
 *发音修正AI
 */
val PRON_SUGGESTION = BASE_URL_RELEASE + "aichinese/aiScoring/pronSuggestionSse"

/**
 * 解析AI
 */
val EXPLAIN_CHAT_TIP =
    BASE_URL_RELEASE + "aichinese/aicomm/explainChatTipSse"

/**
 * 拓展AI
 */
val SP_EXPLORE =
    BASE_URL_RELEASE + "aichinese/chatStream/spExploreSse"
}
