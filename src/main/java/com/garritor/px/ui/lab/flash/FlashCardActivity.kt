/*
 * Shows the FlashCardBean passed under "k_data" as a floating card with a gradient header, and a
 * tap flings the card off screen and then opens FlashCardDetailActivity with the same bean.
 * initView closes at once without a bean, paints the gradient (with fixed colors if parsing fails)
 * and starts an endless float loop once the card is laid out. floatAnimator holds that loop so
 * both the dismiss and onDestroy can cancel it. dismissStarted lets the dismiss run once, and the
 * detail screen opens only from the dismiss animation's end listener, after which this activity
 * finishes.
 */
package com.garritor.px.ui.lab.flash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.view.OneShotPreDrawListener
import com.blankj.utilcode.util.SizeUtils
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.FlashCardBean
import com.garritor.px.databinding.ActivityFlashCardBinding
import com.garritor.px.utils.ViewClickHelper

class FlashCardActivity : BaseActivity<ActivityFlashCardBinding>() {
    /**
     * Stays null until startFloatAnimation runs from the post in initView.
     */
    private var floatAnimator: AnimatorSet? = null
    /**
     * Makes a second tap during the 600 ms slide do nothing, so openDetail cannot be started
     * twice.
     */
    private var dismissStarted = false

    /**
     * Yields null when the extra is missing or of another type, which makes initView finish the
     * activity.
     */
    private val cardBean: FlashCardBean? by lazy {
        intent.getSerializableExtra("k_data") as? FlashCardBean
    }

    override fun initView() {
        if (cardBean == null) {
            finish()
            return
        }
        // Hardware layers let these views be drawn from a cached texture during animation.
        binding.tvText1.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.tvText2.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.tvCount.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // A malformed color string makes parseColor throw, and the catch falls back to a fixed
        // two-color gradient.
        try {
            applyGradient(colors = intArrayOf(
                Color.parseColor(cardBean!!.gradientStart),
                Color.parseColor(cardBean!!.gradientEnd)
            ))
        } catch (e: Exception) {
            applyGradient(colors = intArrayOf(Color.parseColor("#2948ff"), Color.parseColor("#396afc")))
        }
        // Posting waits until the card has been laid out before the loop starts.
        binding.card.post { startFloatAnimation() }
        binding.tvText1.text = cardBean!!.topic
        // A null list is shown as a count of 0.
        binding.tvCount.text = getString(R.string.text_fccount, cardBean!!.list?.size ?: 0)
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite loop so it no longer drives the card after the activity is gone.
        floatAnimator?.cancel()
    }

    override fun initListener() {
        with(ViewClickHelper) {
            binding.ivBack.setOnSingleClickListener {
                finish()
            }
            binding.card.setOnSingleClickListener {
                playDismissAnimation()
            }
        }
    }

    // --- 渐变背景 + 圆角 ---

    private fun applyGradient(colors: IntArray) {
        val container = binding.layoutTop.root
        // Only the top two corners are rounded by 24 dp; cornerRadii takes an x,y pair per corner,
        // clockwise from top-left.
        val cornerRadius = SizeUtils.dp2px(24f).toFloat()

        val shape = GradientDrawable(GradientDrawable.Orientation.TL_BR, colors).apply {
            this.cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius,  // top-left
                cornerRadius, cornerRadius,  // top-right
                0f, 0f,              // bottom-right
                0f, 0f              // bottom-left
            )
        }
        container.background = shape

        // 布局完成后按卡片和容器的高度配置背景
        OneShotPreDrawListener.add(binding.card) {
            // Heights are read in a one-shot pre-draw callback because they are 0 before layout,
            // and the listener removes itself after its first run.
            val cardY = binding.card.height.toFloat()
            val containerHeight = binding.topContainer.height.toFloat()
            binding.viewBody.configure(colors, cardY, containerHeight)
        }
    }

    private fun startFloatAnimation() {
        val floatDistance = SizeUtils.dp2px(12f).toFloat()

        // The lift of 12 dp reverses every 1000 ms and the ±1.5° tilt every 1300 ms, so the two
        // motions drift out of phase instead of repeating together.
        val yAnim = ObjectAnimator.ofFloat(binding.card, "translationY", 0f, -floatDistance).apply {
            duration = 1000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val rotation = ObjectAnimator.ofFloat(binding.card, "rotation", -1.5f, 1.5f).apply {
            duration = 1300
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }

        floatAnimator = AnimatorSet().apply {
            playTogether(yAnim, rotation)
            start()
        }
    }

    private fun cancelFloatAnimation() {
        floatAnimator?.cancel()
        // cancel leaves the card at its current offset and tilt, so they are eased back to 0 over
        // 200 ms.
        binding.card.animate()
            .translationY(0f)
            .rotation(0f)
            .setDuration(200)
            .start()
    }

    // --- 点击 → 滑出动画 ---

    private fun playDismissAnimation() {
        if (dismissStarted) return
        dismissStarted = true
        cancelFloatAnimation()

        val screenWidth = resources.displayMetrics.widthPixels.toFloat()

        // Moving left by screen width plus container width, e.g. 1080 + 1000 = 2080 px, puts the
        // container fully past the left edge wherever it starts.
        val translateX = ObjectAnimator.ofFloat(binding.topContainer, "translationX", 0f, -(screenWidth + binding.topContainer.width))
        val translateY = ObjectAnimator.ofFloat(binding.topContainer, "translationY", 0f, -200f)
        val rotate = ObjectAnimator.ofFloat(binding.topContainer, "rotation", 0f, -30f)
        val fadeOut = ObjectAnimator.ofFloat(binding.topContainer, "alpha", 1f, 0f)

        AnimatorSet().apply {
            playTogether(translateX, translateY, rotate, fadeOut)
            // A duration and interpolator set on the AnimatorSet apply to all four child
            // animators.
            duration = 600
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    openDetail()
                }
            })
            start()
        }
    }

    private fun openDetail() {
        val bundle = Bundle().apply { putSerializable("k_data", cardBean) }
        val intent = Intent(this@FlashCardActivity, FlashCardDetailActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
        // Finishing means Back from the detail screen skips this card.
        finish()
    }
}
