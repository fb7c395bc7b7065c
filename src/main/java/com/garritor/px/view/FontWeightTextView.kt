/*
 * A TextView that only adds the one- and two-argument constructors, with no behavior of its own.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import kotlin.jvm.JvmOverloads

class FontWeightTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextView(context, attrs)
