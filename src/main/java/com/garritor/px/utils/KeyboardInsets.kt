package com.garritor.px.utils

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps views clear of the soft keyboard: a TRANSLATION target is moved up by the keyboard height,
 * a PADDING target gets it as bottom padding. Follows the keyboard animation frame by frame, and
 * tells onChange the new and the previous keyboard height whenever it settles.
 */
object KeyboardInsets {
    enum class Mode { TRANSLATION, PADDING }

    class Target(val view: View, val mode: Mode) {
        internal val basePadding = view.paddingBottom
    }

    private var rootView: View? = null
    private var targets: Array<Target> = emptyArray()
    private var keyboardHeight = 0

    fun setupWithView(window: Window, targets: Array<Target>, onChange: ((Int, Int) -> Unit)? = null) {
        release()
        val root = window.decorView
        rootView = root
        this.targets = targets
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val height = imeHeight(insets)
            if (height != keyboardHeight) {
                val old = keyboardHeight
                keyboardHeight = height
                apply(height)
                onChange?.invoke(height, old)
            }
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        ViewCompat.setWindowInsetsAnimationCallback(
            root,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    apply(imeHeight(insets))
                    return insets
                }
            }
        )
        ViewCompat.requestApplyInsets(root)
    }

    /** Puts the targets back where they were and stops following the keyboard. */
    fun release() {
        rootView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
            ViewCompat.setWindowInsetsAnimationCallback(it, null)
        }
        apply(0)
        rootView = null
        targets = emptyArray()
        keyboardHeight = 0
    }

    private fun imeHeight(insets: WindowInsetsCompat): Int {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return (ime - bars).coerceAtLeast(0)
    }

    private fun apply(height: Int) {
        targets.forEach { target ->
            when (target.mode) {
                Mode.TRANSLATION -> target.view.translationY = -height.toFloat()
                Mode.PADDING -> target.view.setPadding(
                    target.view.paddingLeft,
                    target.view.paddingTop,
                    target.view.paddingRight,
                    target.basePadding + height
                )
            }
        }
    }
}
