package analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Reports a named event with its properties, e.g. report("点击_页面", "页面" to "AI"). Failures are
 * swallowed, so analytics never breaks the caller.
 */
object Analytics {
    fun report(event: String, vararg extras: Pair<String, Any?>) {
        try {
            val json = JSONObject()
            extras.forEach { (key, value) -> json.put(key, value) }
            SensorsDataAPI.sharedInstance().track(event, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun report(event: String, vararg extras: Pair<String, Any?>) = Analytics.report(event, *extras)
