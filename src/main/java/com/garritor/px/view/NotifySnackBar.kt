/*
 * Shows a bottom notification panel in an error or success style, with an emoji, title,
 * description and button, and slides it up on show and down on dismiss. showError and showSuccess
 * store the button callback, restyle the rounded panel and the button with ShapeBuilder, and fill
 * in the texts. They then call playEnterAnimation, which hides the panel and registers
 * SlideInRunnable to run before the next draw. dismiss animates the panel back down and hides the
 * whole view, and the stored callback runs only when the button closed it. That callback also
 * decides whether a tap on the mask may close the panel.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import com.blankj.utilcode.util.SizeUtils
import com.garritor.px.R
import com.garritor.px.databinding.ViewNotifySnackbarBinding
import com.garritor.px.utils.ClickHelper
import shape.ShapeBuilder

/**
 * 自定义 SnackBar 视图，支持成功、错误提示，自带滑入滑出动画。
 *
 * 入场动画由 [SlideInRunnable] 在绘制前执行，点击遮罩或按钮时滑出退场。
 */
class NotifySnackBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Set in init before any other use; SlideInRunnable also reaches the panel through it.
     */
    private lateinit var binding: ViewNotifySnackbarBinding

    // 点击按钮关闭后需要执行的回调
    private var buttonClickCallback: (() -> Unit)? = null

    init {
        // 创建 ViewBinding 并添加到当前布局
        binding = ViewNotifySnackbarBinding.inflate(LayoutInflater.from(getContext()), this, true)
        with(ClickHelper) {
            // 点击遮罩：仅在未设置按钮回调时关闭
            binding.mask.setOnSingleClickListener { view ->
                if (buttonClickCallback == null) {
                    dismiss()
                }
            }
            binding.tvBtn.setOnSingleClickListener { view ->
                dismiss(true)
            }
        }
    }

    /**
     * 由底部向下滑出视图，结束后根据 [isClick] 决定是否执行确认按钮的回调。
     */
    fun dismiss(isClick: Boolean = false) {
        // 300ms 动画下滑到屏幕下方，动画结束后隐藏并执行回调
        binding.layout.animate().translationY(binding.layout.height.toFloat())
            .setDuration(300).setInterpolator(AccelerateInterpolator()).withEndAction {
                this.visibility = GONE
                if (isClick) {
                    buttonClickCallback?.invoke()
                }
            }.start()
    }

    /**
     * 显示视图，并在下一次绘制前通过 [SlideInRunnable] 播放入场动画。
     */
    fun playEnterAnimation() {
        // 先将布局设为不可见，等待入场动画
        binding.root.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the panel in layout, so its height is already measured
        // when the pre-draw task reads it.
        binding.layout.visibility = INVISIBLE
        // 注册绘制前任务，播放滑入动画
        OneShotPreDrawListener.add(binding.layout, SlideInRunnable(binding.layout, this))
    }

    /**
     * 隐藏全部内容控件。
     */
    fun hideContent() {
        binding.tvEmoji.visibility = GONE
        binding.tvTitle.visibility = GONE
        binding.tvDesc.visibility = GONE
        binding.tvBtn.visibility = GONE
    }

    /**
     * 展示错误态 SnackBar，附带默认文案与按钮。[btnClickCallback] 在点击按钮关闭后执行。
     */
    fun showError(text: String? = "", btnClickCallback: (() -> Unit)? = null) {
        // Replaced on every show, so passing null lets the mask dismiss the panel again.
        this.buttonClickCallback = btnClickCallback
        // 显示 SnackBar，并根据错误情况更新背景/文字颜色
        this.visibility = VISIBLE
        ShapeBuilder().apply {
            setShapeCornersTopLeftRadius(SizeUtils.dp2px(15f))
            setShapeCornersTopRightRadius(SizeUtils.dp2px(15f))
            setShapeSolidColor(Color.parseColor("#ffFE7189"))
            into(binding.layout)
        }
        binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
        binding.tvDesc.setTextColor(Color.parseColor("#ffffff"))
        ShapeBuilder().apply {
            setShapeCornersRadius(SizeUtils.dp2px(50f))
            setShapeSolidColor(Color.parseColor("#FF4D4E"))
            into(binding.tvBtn)
        }
        binding.tvBtn.setTextColor(Color.parseColor("#ffffff"))
        hideContent()

        binding.tvEmoji.visibility = VISIBLE
        binding.tvTitle.visibility = VISIBLE
        binding.tvDesc.visibility = VISIBLE
        binding.tvBtn.visibility = VISIBLE
        binding.tvEmoji.text = "🥺"
        binding.tvTitle.text = this@NotifySnackBar.context.getString(R.string.text_bzq)
        binding.tvDesc.text = text
        playEnterAnimation()
    }

    /**
     * 展示成功态 SnackBar，提供庆祝文案。
     */
    fun showSuccess(text: String? = "", btnClickCallback: (() -> Unit)? = null) {
        this.buttonClickCallback = btnClickCallback
        this.visibility = VISIBLE
        ShapeBuilder().apply {
            setShapeCornersTopLeftRadius(SizeUtils.dp2px(15f))
            setShapeCornersTopRightRadius(SizeUtils.dp2px(15f))
            setShapeSolidColor(Color.parseColor("#E9FFDE"))
            into(binding.layout)
        }
        binding.tvTitle.setTextColor(Color.parseColor("#ff52C41A"))
        binding.tvDesc.setTextColor(Color.parseColor("#ff52C41A"))
        ShapeBuilder().apply {
            setShapeCornersRadius(SizeUtils.dp2px(50f))
            setShapeSolidColor(Color.parseColor("#ff52C41A"))
            into(binding.tvBtn)
        }
        binding.tvBtn.setTextColor(Color.parseColor("#ffffff"))
        hideContent()
        binding.tvEmoji.visibility = VISIBLE
        binding.tvTitle.visibility = VISIBLE
        binding.tvDesc.visibility = VISIBLE
        binding.tvBtn.visibility = VISIBLE
        binding.tvEmoji.text = "🎉"
        binding.tvTitle.text = this@NotifySnackBar.context.getString(R.string.text_socool)
        binding.tvDesc.text = text
        playEnterAnimation()
    }

    /**
     * 仅播放入场动画，不修改内容。
     */
    fun showType() {
        // Replays the slide-in with whatever style and text the last show call left in place.
        playEnterAnimation()
    }

    /**
     * 入场动画执行器，通过 [OneShotPreDrawListener] 在视图首次测量后再执行动画。
     */
    class SlideInRunnable(
        private val view: View, private val snackbarView: NotifySnackBar
    ) : Runnable {
        override fun run() {
            // Starts one panel height down and eases up to 0 over 300 ms; the height is valid here
            // because the pre-draw listener fires after layout.
            snackbarView.binding.layout.translationY = snackbarView.binding.layout.height.toFloat()
            snackbarView.binding.layout.visibility = VISIBLE

            snackbarView.binding.layout.animate().translationY(0f).setDuration(300)
                .setInterpolator(DecelerateInterpolator()).start()
        }
    }
}
