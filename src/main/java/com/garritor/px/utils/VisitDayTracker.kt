/*
 * Stores the last visit date and a day interval in one private preferences file and decides from
 * them whether a popup is due. shouldShowPopup only reads. The stored date changes only through
 * markVisit, so the popup check keeps returning true until the caller records a visit.
 */
package com.garritor.px.utils

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object VisitDayTracker {

    private const val KEY_LAST_VISIT_DATE = "last_visit_date"
    private const val KEY_INTERVAL_DAYS = "interval_days"
    private const val DEFAULT_INTERVAL_DAYS = 3

    /**
     * 获取间隔天数
     */
    fun getIntervalDays(context: Context): Int {
        val prefs = context.getSharedPreferences("visit_day_prefs", Context.MODE_PRIVATE)
        return prefs.getInt(KEY_INTERVAL_DAYS, DEFAULT_INTERVAL_DAYS)
    }

    /**
     * 设置间隔天数
     */
    fun setIntervalDays(context: Context, days: Int) {
        // Zero or negative values fall back to the default of 3.
        val validDays = if (days <= 0) DEFAULT_INTERVAL_DAYS else days
        val prefs = context.getSharedPreferences("visit_day_prefs", Context.MODE_PRIVATE)
        prefs.edit().putInt(KEY_INTERVAL_DAYS, validDays).apply()
    }

    /**
     * 在每次访问时记录日期
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun markVisit(context: Context) {
        // Stored as ISO text like yyyy-MM-dd so LocalDate.parse can read it back.
        val today = LocalDate.now().toString()
        val prefs = context.getSharedPreferences("visit_day_prefs", Context.MODE_PRIVATE)
        prefs.edit().putString(KEY_LAST_VISIT_DATE, today).apply()
    }

    /**
     * 判断是否应该显示 popup
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun shouldShowPopup(context: Context): Boolean {
        val prefs = context.getSharedPreferences("visit_day_prefs", Context.MODE_PRIVATE)
        val lastVisitStr = prefs.getString(KEY_LAST_VISIT_DATE, null) ?: return true

        val lastDate = LocalDate.parse(lastVisitStr)
        val intervalDays = prefs.getInt(KEY_INTERVAL_DAYS, DEFAULT_INTERVAL_DAYS)
        // Example: an interval of 3 and a visit three calendar days ago gives 3 >= 3, so true; a
        // stored date later than today gives a negative count and false.
        val daysBetween = ChronoUnit.DAYS.between(lastDate, LocalDate.now())
        return daysBetween >= intervalDays
    }
}
