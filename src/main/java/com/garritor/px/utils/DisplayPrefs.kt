package com.garritor.px.utils

import android.content.Context
import android.content.SharedPreferences
import app.session.UserSession

/**
 * Utility class for managing view display frequency.
 * Controls how often the view should appear; keys are prefixed with the current user's phone.
 *
 * Storage: Uses the SharedPreferences file "view_display_prefs".
 */
class DisplayPrefs {
    private val prefs: SharedPreferences =
        CommonUtils.app.getSharedPreferences("view_display_prefs", Context.MODE_PRIVATE)

    /**
     * records the time the view was shown.
     */
    fun markViewAsShown() {
        // Keys are prefixed with the current user's phone, so each user has a separate timer and
        // first-open flag.
        prefs.edit().putLong(UserSession.instance.phone() + "_last_show", System.currentTimeMillis()).apply()
    }

    /**
     * checks if the view should be shown based on the specified delay period.
     *
     * @param daysDelay The number of days to wait before showing the popup again.
     * @return `true` if the popup should be shown, `false` otherwise.
     */
    fun shouldShowView(daysDelay: Int = 7): Boolean {
        val lastTime = prefs.getLong(UserSession.instance.phone() + "_last_show", 0)
        // If the view was never shown, lastTime is 0 and this is true. The 1000L makes the product
        // a Long; 7 days is 604800000 ms.
        return System.currentTimeMillis() - lastTime >= daysDelay * 24 * 60 * 60 * 1000L
    }

    /**
     * checks if this is the app's first time being opened.
     *
     * @return `true` if it is the first open, `false` otherwise.
     */
    fun isFirstTimeOpenApp(): Boolean {
        // A missing flag reads as false, so every call returns true until markAppAsOpened runs for
        // this user.
        return !prefs.getBoolean(UserSession.instance.phone() + "_first_open", false)
    }

    /**
     * marks the app as opened.
     */
    fun markAppAsOpened() {
        prefs.edit().putBoolean(UserSession.instance.phone() + "_first_open", true).apply()
    }
}
