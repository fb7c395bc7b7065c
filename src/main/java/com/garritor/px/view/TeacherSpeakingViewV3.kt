/*
 * Inflates a layout, attaches it to this frame and exposes the binding for callers to fill in. It
 * implements lifecycle observer callbacks, but each one only defers to the default or does
 * nothing, so registering it with a lifecycle changes no behaviour.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garritor.px.databinding.ViewTeacherSpeakingV3Binding

class TeacherSpeakingViewV3  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),DefaultLifecycleObserver {
    val binding = ViewTeacherSpeakingV3Binding.inflate(LayoutInflater.from(context), this, true)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

}
