/*
 * Reads the install referrer through the Play Install Referrer client, pulls out its utm_source,
 * and reports both to a callback. A boolean in private SharedPreferences records success and stops
 * later calls early. The flag is written only after the callback returns, so a non-OK setup
 * response or an exception leaves it unset and the next call tries again.
 */
package com.garritor.px.utils

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import android.net.Uri

class ReferrerTracker(private val context: Context) {

    private val prefsName = "app_referrer_prefs"
    private val trackedKey = "has_tracked_referrer"

    // 回调接口，方便外部处理
    interface ReferrerCallback {
        fun onReferrerFound(utmSource: String?, fullReferrer: String?)
    }

    fun checkAndFetchReferrer(callback: ReferrerCallback) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // 如果已经跑过一次逻辑，直接退出
        if (prefs.getBoolean(trackedKey, false)) return

        val referrerClient = InstallReferrerClient.newBuilder(context).build()

        // 启动连接
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Inside the try, the callback runs before the flag is written. If the
                    // callback throws, the flag is skipped and the referrer is reported again next
                    // time; endConnection runs either way.
                    try {
                        // 获取完整的原始字符串
                        val response: ReferrerDetails = referrerClient.installReferrer
                        val rawReferrer = response.installReferrer

                        // 拆解 UTM 参数
                        val utmSource = extractUtmSource(rawReferrer)

                        // 回调给外部
                        callback.onReferrerFound(utmSource, rawReferrer)

                        // 标记为已完成
                        prefs.edit().putBoolean(trackedKey, true).apply()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        referrerClient.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /**
     * 从 "utm_source=google&utm_campaign=abc" 这种字符串里提取出 "google"
     */
    private fun extractUtmSource(referrerString: String): String? {
        return try {
            // 加上 "?" 前缀，让 Uri.parse 当作查询串解析
            val uri = Uri.parse("?$referrerString")
            // Example: "utm_source=google&utm_campaign=abc" is parsed as
            // "?utm_source=google&utm_campaign=abc" and gives "google". A referrer without
            // utm_source gives null.
            uri.getQueryParameter("utm_source")
        } catch (e: Exception) {
            null
        }
    }
}
