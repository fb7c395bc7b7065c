/*
 * Gson-based helpers that parse JSON strings into typed lists or objects, serialize objects, and
 * rebuild objects through a JSON round trip. The file also holds a session reset that clears
 * stored keys and restarts at NavigateActivity, plus an XML-to-JSON conversion.
 */
package com.garritor.px.utils

import app.session.UserSession
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garritor.px.ui.login.NavigateActivity
import android.content.Context
import converter.XmlJsonConverter


//region json转化格式

/*将字符串转换为列表对象*/
inline fun <reified T> String.jsonToList(): List<T> {
    val gson = Gson()
    // The anonymous TypeToken subclass with a reified T captures the full List<T> type, so Gson
    // builds elements of T rather than generic maps.
    val listType = object : TypeToken<List<T>>() {}.type
    return gson.fromJson(this, listType)

}

/*将字符串转换为实体对象属性的实体类型*/
inline fun <reified T> String.jsonToRealData(): T {
    val gson = Gson()
    return gson.fromJson(this, T::class.java)
}

//endregion


//region 刷新token


/*重新刷新token*/
fun requestRefreshToken(
    requestContext: Context? = null,
    request: () -> Unit = {}
) {
    // Clears the stored session keys first, then closes every activity and opens NavigateActivity.
    // Exceptions from the activity calls are swallowed.
    UserSession.removeLocalStorageForKeys()

    try {
        ActivityUtils.finishAllActivities()
        ActivityUtils.startActivity(NavigateActivity::class.java)
    } catch (e: Exception) {}
}

//endregion


//region 格式化输入


/*将对象转换为Json*/
fun toJson(any: Any?): String {
    return Gson().toJson(any) ?: ""
}

/*将 Json 转换为 实体对象类型*/
inline fun <reified T : Any> T.toRealData(): T {
    val gson = Gson()
    // Serializing and then parsing into T's reified class produces a new instance built only from
    // the serializable fields.
    val objectJson = Gson().toJson(this)
    return gson.fromJson(objectJson, T::class.java)
}

/*转换对象内部列表属性的实体类型*/
inline fun <reified T : Any> List<T>.toRealListData(): List<T> {
    val newValues: MutableList<T> = mutableListOf()
    // Each element is converted separately into a new list in the same order. An empty list gives
    // an empty result.
    this.forEach {
        val gson = Gson()
        val objectJson = Gson().toJson(it)
        val itemData = gson.fromJson(objectJson, T::class.java)
        newValues.add(itemData)
    }
    return newValues
}

/**
 * xml 转 json
 */
fun xmlToJson(xmlString: String?): String {
    // A null input is converted as an empty string rather than failing.
    return XmlJsonConverter
        .Builder(xmlString ?: "")
        .build()
        .toString()
}

//endregion
