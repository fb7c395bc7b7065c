/*
 * Remembers whether a popup was dismissed today. saveCloseDate stores the device's local date in
 * private preferences as yyyy-MM-dd, and shouldShowPopup compares it with the current local date,
 * so after a dismissal the popup stays hidden until the date changes.
 */
package com.garritor.px.utils

import android.content.Context
import java.time.LocalDate

object EverydayPopupStore {

    private const val PREFS_NAME = "everyday_prefs"
    private const val KEY_LAST_CLOSE_DATE = "last_close_date" // 上次关闭弹窗日期（yyyy-MM-dd）

    /**
     * 记录用户点击关闭弹窗的日期（使用用户所在时区的“今天”）
     */
    fun saveCloseDate(context: Context) {
        val today = LocalDate.now().toString()
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_LAST_CLOSE_DATE, today)
            .apply()
    }

    /**
     * 判断是否应该显示弹窗：如果上次关闭日期不是今天，则可以显示
     */
    fun shouldShowPopup(context: Context): Boolean {
        val lastCloseDateStr = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LAST_CLOSE_DATE, null)
        // Nothing stored yet means the popup is shown.
        if (lastCloseDateStr == null) return true
        val lastCloseDate = LocalDate.parse(lastCloseDateStr)
        return !LocalDate.now().isEqual(lastCloseDate)
    }
}
