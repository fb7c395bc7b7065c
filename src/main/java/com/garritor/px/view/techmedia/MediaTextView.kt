/*
 * Holds one inflated layout whose TextView shows the string given to setData; the lifecycle
 * callbacks add no behaviour of their own.
 */
package com.garritor.px.view.techmedia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.garritor.px.databinding.ViewMediaTextV3Binding

class MediaTextView: FrameLayout, DefaultLifecycleObserver {

    /**
     * Inflated and attached while the view is constructed, so setData can be called right after
     * creation.
     */
    private val binding = ViewMediaTextV3Binding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Each call replaces the previous text, and a null text leaves the TextView blank.
     */
    fun setData(text: String?) {
        binding.tvText.text = text
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
