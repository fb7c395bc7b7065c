/*
 * RecyclerView whose top and bottom fading edges can be switched on per edge through the
 * sr_fadingEdgeMode XML attribute. An enabled edge fades at full strength only while more content
 * lies beyond it.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.garritor.px.R

/**
 * fadingEdgeMode：0 上下都有渐隐，1 仅顶部，2 仅底部，其他值无渐隐
 */
class SlowRecyclerView : RecyclerView {
    private var fadingEdgeMode: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Lets this ViewGroup run its own draw pass, which is where fading edges are painted.
        setWillNotDraw(false)
        if(null != attrs){
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlowRecyclerView)
            // Defaults to 0 (both edges) when the attribute is absent.
            fadingEdgeMode = typedArray.getInt(R.styleable.SlowRecyclerView_sr_fadingEdgeMode, 0)
            typedArray.recycle()
        }
    }

    override fun getBottomFadingEdgeStrength(): Float {
        if(fadingEdgeMode != 0 && fadingEdgeMode != 2){
            return 0f
        }
        // canScrollVertically(1) is true while content remains below, so the bottom fade
        // disappears once the end is reached.
        return if (canScrollVertically(1)) 1f else 0f
    }

    override fun getTopFadingEdgeStrength(): Float {
        if(fadingEdgeMode != 0 && fadingEdgeMode != 1){
            return 0f
        }
        // The top fade shows only after the list has moved away from its start.
        return if (canScrollVertically(-1)) 1f else 0f
    }

    companion object
}
