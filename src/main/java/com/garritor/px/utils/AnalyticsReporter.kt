/*
 * Sends click and exposure events to the Sensors Data SDK and controls that SDK's lifecycle. The
 * button and list-item helpers feed into trackEvent, which merges commonProperties with page,
 * module and element fields into one JSONObject; expose builds the same payload without the
 * element fields. initReport turns the SDK on or off according to privacy consent and then starts
 * it with a server URL built from ApiConstants.BASE_URL. The tracking, login, logout and install
 * calls catch exceptions and only print them, so an SDK failure does not reach the caller.
 */
package com.garritor.px.utils

import app.network.ApiConstants
import app.session.CommonConfig
import app.session.UserSession
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import org.json.JSONObject

object AnalyticsReporter {

    /**
     * 基础 track 方法
     */
    fun trackEvent(
        pageName: String?,
        moduleName: String?,
        elementName: String?,
        elementId: String?,
        elementType: String?,
        ext: Any?
    ) {
        // Every caller of this method sends the "click" event, and element_type tells buttons from
        // list items. Example: clickBtn(scene = "home", btnName = "play") sends page_name "home",
        // element_name "play" and element_type "button", along with userId, language and timbreId.
        try {
            val json = JSONObject()
            val params = mutableMapOf<String, String?>()
            params.putAll(commonProperties())
            // page_name is stored even when it is null. org.json's put removes a key whose value
            // is null, so null fields, including null session values, are absent from the sent
            // JSON.
            params["page_name"] = pageName
            moduleName?.let { params["module_name"] = it }
            elementName?.let { params["element_name"] = it }
            elementId?.let { params["element_id"] = it }
            elementType?.let { params["element_type"] = it }
            for ((k, v) in params) {
                json.put(k, v)
            }
            // ext is attached as a single nested value under "ext", whatever its type.
            ext?.let { json.put("ext", it) }
            SensorsDataAPI.sharedInstance().track("click", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 公共属性
     */
    fun commonProperties(): Map<String, String?> {
        // Values are read again on every call, so each event carries the current user, language
        // and timbre. These keys are camelCase, while the event fields are snake_case.
        val map = mutableMapOf<String, String?>()
        val session = UserSession
        map["userId"] = session.userId()
        map["language"] = LanguageManager.languageCode
        map["timbreId"] = session.timbreId()
        return map
    }

    /**
     * 通用点击
     */
    fun click(pageName: String?) {
        // Sends only a camelCase "pageName" key under the "click" event, without the common
        // properties or the page_name field that trackEvent uses.
        try {
            val json = JSONObject().apply {
                put("pageName", pageName)
            }
            SensorsDataAPI.sharedInstance().track("click", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按钮点击
     */
    @JvmOverloads
    fun clickBtn(
        pageName: String? = null,
        moduleName: String? = null,
        elementName: String? = null,
        elementId: String? = null,
        ext: Any? = null,
        // The same values under the other names the pages pass them by.
        scene: String? = null,
        page: String? = null,
        moudle_name: String? = null,
        location: String? = null,
        btnName: String? = null,
        btnContent: String? = null,
        title: String? = null,
        extra: Any? = null,
        params: Any? = null,
        content: Any? = null,
        extral: Any? = null,
        expand: Any? = null,
    ) {
        // For each field, the first non-null alias in the listed order wins. Example: pageName and
        // scene are null and page is "home", so page_name becomes "home". elementId has no alias.
        trackEvent(
            pageName = pageName ?: scene ?: page,
            moduleName = moduleName ?: moudle_name ?: location,
            elementName = elementName ?: btnName ?: btnContent ?: title,
            elementId = elementId,
            elementType = "button",
            ext = ext ?: extra ?: params ?: content ?: extral ?: expand
        )
    }

    /**
     * 列表项点击
     */
    fun clickListItem(
        pageName: String? = null,
        moduleName: String? = null,
        elementName: String? = null,
        elementId: String? = null,
        ext: Any? = null
    ) {
        trackEvent(
            pageName = pageName,
            moduleName = moduleName,
            elementName = elementName,
            elementId = elementId,
            elementType = "list_item",
            ext = ext
        )
    }

    /**
     * Android ID and OAID collection is switched off before the SDK is disabled, and enableSDK
     * switches them on again in the same order.
     */
    fun disableSDK() {
        SensorsDataUtils.enableAndroidId(false)
        SensorsDataUtils.enableOAID(false)
        SensorsDataAPI.disableSDK()
    }

    fun enableSDK() {
        SensorsDataUtils.enableAndroidId(true)
        SensorsDataUtils.enableOAID(true)
        SensorsDataAPI.enableSDK()
    }

    /**
     * 曝光
     */
    fun expose(
        pageName: String?,
        moduleName: String? = null,
        ext: Any? = null
    ) {
        try {
            val json = JSONObject()
            val params = mutableMapOf<String, String?>()
            params.putAll(commonProperties())
            params["page_name"] = pageName
            moduleName?.let { params["module_name"] = it }

            for ((k, v) in params) {
                json.put(k, v)
            }
            ext?.let { json.put("ext", it) }

            // Exposure events use the same common properties and page/module fields as clicks, but
            // carry no element fields.
            SensorsDataAPI.sharedInstance().track("exposure", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The consent decision is applied before startWithConfigOptions, so the SDK starts already
     * enabled or disabled. Events are flushed every 5 × 1000 = 5000 ms, screen-orientation
     * tracking is off, and page-leave tracking is on.
     */
    fun initReport() {
        if (!CommonConfig.isAgreePrivacy()) {
            disableSDK()
        } else {
            enableSDK()
        }
        SensorsDataAPI.sharedInstance().enableTrackScreenOrientation(false)
        val saServerUrl = ApiConstants.BASE_URL + "ghost_sa/sa.gif?project=aichinese"
        val saConfigOptions = SAConfigOptions(saServerUrl)
        saConfigOptions.setFlushInterval(5 * 1000)
        saConfigOptions.enableTrackPageLeave(true, true)
        SensorsDataAPI.startWithConfigOptions(CommonUtils.getApp(), saConfigOptions)
    }

    /**
     * The given code becomes the SDK's login id.
     */
    fun login(code: String?) {
        try {
            val sa = SensorsDataAPI.sharedInstance()
            sa.login(code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logout() {
        try {
            val sa = SensorsDataAPI.sharedInstance()
            sa.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackAppInstall() {
        try {
            val sa = SensorsDataAPI.sharedInstance()
            sa.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
