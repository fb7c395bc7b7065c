/*
 * Holds one selectable word entry with its pinyin data, attached views and animation state.
 */
package com.garritor.px.utils

import android.view.View
import com.garritor.px.data.PinYinBean

data class WordItem(
    val id: Int,
    val data: PinYinBean? = null,
    var isSelected: Boolean = false,
    var optionView: View? = null,
    var answerView: View? = null,
    var isAnimating: Boolean = false
)
