/*
 * Stacks three cards and lets the user pick one by tapping. Every card except the selected one
 * gets a negative bottom margin equal to cardOffset, so the next card overlaps it, while the
 * selected card keeps a margin of zero. Tapping a different card updates selectedIndex and
 * re-applies the margins under a 300 ms bounds transition. The first layout in onCreate applies
 * them without animation.
 */
package com.garritor.px.ui.ai

import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.garritor.px.R

class VipInfoActivity2 : AppCompatActivity() {

    private lateinit var cards: List<CardView>
    /**
     * Index of the card laid out without overlap; the third card starts selected.
     */
    private var selectedIndex = 2
    /**
     * Overlap in pixels; stays zero until onCreate computes it, which must happen before the first
     * updateCardLayout.
     */
    private var cardOffset = 0

    private fun updateCardLayout(animate: Boolean) {
        val container = findViewById<ViewGroup>(R.id.cardContainer)

        if (animate) {
            val transition: Transition = ChangeBounds().apply {
                setDuration(300)
                setInterpolator(AccelerateDecelerateInterpolator())
            }
            // Must start before the margins change so the transition records the old bounds and
            // animates each card to its new position.
            TransitionManager.beginDelayedTransition(container, transition)
        }

        cards.forEachIndexed { index, cardView ->
            val params = (cardView.layoutParams as ViewGroup.MarginLayoutParams)

            if (index == selectedIndex) {
                // 选中卡片：取消负外边距
            params.bottomMargin = 0
            } else {
                // 未选中卡片：应用负外边距
                params.bottomMargin = -cardOffset
            }

            cardView.layoutParams = params
        }
    }

    private fun selectCard(index: Int) {
        selectedIndex = index
        updateCardLayout(animate = true)
    }

    companion object {
        private fun onCardClicked(activity: VipInfoActivity2, clickedIndex: Int, v: View) {
        // A tap on the card that is already selected does nothing, so no transition is started.
        if (activity.selectedIndex != clickedIndex) {
                activity.selectCard(clickedIndex)
        }
    }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_info_2)

        val density = resources.displayMetrics.density
        val overlapDp = 205
        // 205 dp converted to pixels and truncated; at density 2.75 that is 563.75, stored as 563.
        cardOffset = (overlapDp * density).toInt()

        val activity = this
        cards = listOf(
            findViewById(R.id.card1),
            findViewById(R.id.card2),
            findViewById(R.id.card3)
        )

        cards.forEachIndexed { index, cardView ->
            cardView.setOnClickListener { v ->
                onCardClicked(activity, index, v)
            }
        }

        updateCardLayout(animate = false)
    }
}
