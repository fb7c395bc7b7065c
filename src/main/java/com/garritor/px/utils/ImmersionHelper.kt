package com.garritor.px.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.gyf.immersionbar.ImmersionBar

object ImmersionHelper {

    fun applyTopImmersionOnly(activity: Activity) {
        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)

        // Get the root content (android.R.id.content)
        val contentView = activity.findViewById<View>(android.R.id.content)

        // Apply the system bars' bottom inset as padding
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { v: View, insets: WindowInsetsCompat ->
            applyBottomInsets(v, insets)
        }

        ImmersionBar.with(activity,false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor("#ffffff")
            .init()


        // This asks for insets to be dispatched again, so the listener runs even if they were sent
        // before it was set.
        ViewCompat.requestApplyInsets(contentView)
    }


    // Use the system bars' bottom inset as bottom padding; top padding is 0
    fun applyBottomInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()) // top/bottom/left/right
        // Top padding is forced to 0 so content sits under the transparent status bar; start and
        // end padding are kept.
        v.setPadding(v.paddingStart, 0, v.paddingEnd, systemBars.bottom)

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

}
