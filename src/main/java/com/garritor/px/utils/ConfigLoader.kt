package com.garritor.px.utils

import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CfgBean
import com.garritor.px.data.CfgInstance
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * Loads the service configuration (speech, TTS, vision… settings) from the aichinese/entry report
 * into CfgInstance.cfg. The entry answer carries the configuration as a JSON text; an answer that
 * is not plain JSON of a CfgBean leaves cfg as it was. onResult gets the configuration in force
 * after a successful answer.
 */
object ConfigLoader {
    fun getEntry(
        activity: RxAppCompatActivity,
        params: MutableMap<String, Any?>,
        onResult: ((CfgBean?) -> Unit)? = null,
    ) {
        ApiRequests.qryEntry(activity, params, object : ResponseObserver<String>() {
            override fun onSuccess(body: BaseBean<String>) {
                parse(body.data)?.let { CfgInstance.cfg = it }
                onResult?.invoke(CfgInstance.cfg)
            }

            override fun onFailure(code: String?, message: String?) {
            }

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    /** The CfgBean in the entry text, or null when the text is not JSON of one. */
    fun parse(data: String?): CfgBean? {
        if (data.isNullOrBlank()) return null
        return try {
            Gson().fromJson(data, CfgBean::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
