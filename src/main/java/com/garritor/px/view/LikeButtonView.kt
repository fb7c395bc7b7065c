package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garritor.px.R

/**
 * A like button with its count (layout_like_view). A tap flips the liked state, moves the count by
 * one, plays the like animation when one is set on animLike, and reports the new state.
 */
class LikeButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val root: View = LayoutInflater.from(context).inflate(R.layout.layout_like_view, this, true)
    private val animLike = root.findViewById<LottieAnimationView>(R.id.animLike)
    private val ivLikeIcon = root.findViewById<ImageView>(R.id.ivLikeIcon)
    private val tvLikeCount = root.findViewById<TextView>(R.id.tvLikeCount)

    private var count = 0
    private var liked = false
    private var onLike: ((Boolean) -> Unit)? = null

    init {
        animLike.visibility = GONE
        setOnClickListener {
            liked = !liked
            // The count never goes below zero, even if the server's count lagged behind.
            count = if (liked) count + 1 else maxOf(0, count - 1)
            render()
            if (liked && animLike.composition != null) {
                animLike.visibility = VISIBLE
                animLike.playAnimation()
            }
            onLike?.invoke(liked)
        }
    }

    fun initData(count: Int, liked: Boolean) {
        this.count = maxOf(0, count)
        this.liked = liked
        animLike.cancelAnimation()
        animLike.visibility = GONE
        render()
    }

    fun setOnLikeListener(listener: (Boolean) -> Unit) {
        onLike = listener
    }

    private fun render() {
        ivLikeIcon.setImageResource(if (liked) R.drawable.ic_like_yes else R.drawable.ic_like_no)
        ivLikeIcon.isSelected = liked
        // Large counts are shortened the way the comment counts are, e.g. 1234 shows as "999+".
        tvLikeCount.text = if (count > 999) "999+" else count.toString()
        tvLikeCount.isSelected = liked
    }
}
