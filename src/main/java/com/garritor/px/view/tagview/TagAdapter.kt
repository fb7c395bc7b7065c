package com.garritor.px.view.tagview

import android.view.View

/**
 * Makes the tag views of a TagFlowLayout, one per item of its list.
 */
abstract class TagAdapter<T>(val data: List<T>) {

    val count: Int get() = data.size

    abstract fun getView(parent: TagFlowLayout, position: Int, item: T): View
}
