/*
 * Builds a four-tab bottom bar with tabs at positions 0 to 3. Only tab 0 starts selected. Tapping
 * a tab vibrates, marks that tab selected, recolors the pill background, starts a ripple at the
 * tab's center, notifies the registered listener and reports analytics. setSelect applies only the
 * selection and the background, with no ripple, callback or analytics. On Android Q and above a
 * ripple overlay is added to rippleContainer; setup failures are caught and printed, so the bar
 * may run with no ripple.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.login.resume.ActivityHost
import com.garritor.px.databinding.LayoutBottomPageTabBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.onClick
import ripple.RippleAnimator
import listener.BottomMenuListener

class BottomPageTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null if inflation fails. Code paths that use binding!! would then throw.
     */
    private var binding: LayoutBottomPageTabBinding? = null
    /**
     * Null below Android Q or after a failed setup. triggerRipple does nothing in that case.
     */
    private var rippleView: RippleAnimator? = null
    private var listener: BottomMenuListener? = null
    private var activity: ActivityHost? = null
    /**
     * Position 0 uses a translucent white and the other tabs use opaque white.
     */
    private val tabColors by lazy { mapOf(0 to Color.parseColor("#D9ffffff"), 1 to Color.WHITE, 2 to Color.WHITE, 3 to Color.WHITE) }

    init {
        // The order matters: the binding must exist before the ripple and the state are set up. An
        // exception here skips every step after it.
        try {
            inflateBinding()
            setupRippleView()
            setState(0) // 初始状态为AI
            applyTabBackground(0) // 初始背景
            bindClickListeners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun inflateBinding() {
        binding = LayoutBottomPageTabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setupRippleView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }
        try {
            // 创建水波纹视图
            val view: View
            val ripple: RippleAnimator
            // Together with the early return above, this picks the texture-based ripple only on
            // exactly Android Q and the surface-based one on later versions.
            if (useTextureRipple()) {
                val textureView = TextureRippleView(context)
                view = textureView
                ripple = textureView
            } else {
                val surfaceView = SurfaceRippleView(context)
                view = surfaceView
                ripple = surfaceView
            }

            // 添加到FrameLayout中，覆盖整个区域
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            view.layoutParams = layoutParams
            view.visibility = VISIBLE

            // 清除之前可能存在的波纹视图
            binding?.rippleContainer?.let { container ->
                if (container.childCount != 0) {
                    container.removeAllViews()
                }
            }

            // Throws if inflation failed; the catch below then leaves rippleView null.
            binding!!.rippleContainer.addView(view)
            rippleView = ripple
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果初始化失败，设置为null，避免后续使用时崩溃
            rippleView = null
        }
    }

    private fun bindClickListeners() {
        binding?.llAi?.onClick { onAiClick(it) }
        binding?.llFunction?.onClick { onFunctionClick(it) }
        binding?.llRealPerson?.onClick { onRealPersonClick(it) }
        binding?.llMine?.onClick { onMineClick(it) }
    }

    private fun onAiClick(it: View) {
        onTabClicked(0, binding!!.llAi, "AI")
    }

    private fun onFunctionClick(it: View) {
        onTabClicked(1, binding!!.llFunction, "辅助功能")
    }

    private fun onRealPersonClick(it: View) {
        onTabClicked(2, binding!!.llRealPerson, "真人")
    }

    private fun onMineClick(it: View) {
        onTabClicked(3, binding!!.llMine, "我的")
    }

    /**
     * Updates the selection and background before the ripple and callback, so the listener sees
     * the new tab already shown as selected.
     */
    private fun onTabClicked(position: Int, clickedView: View, name: String) {
        VibratorHelper.click()
        setState(position)
        applyTabBackground(position) // 动态切换背景

        // 触发水波纹
        triggerRipple(clickedView)

        // 回调监听
        listener?.onMenuClick(position)
        AnalyticsReporter.clickBtn("主页", btnName = name)
        AnalyticsReporter.expose(name)
    }

    private fun triggerRipple(triggerView: View) {
        try {
            rippleView?.apply {
                // 确保rippleView不为null后再调用方法
                startRipple(
                    (triggerView.left + triggerView.right) / 2f,
                    (triggerView.top + triggerView.bottom) / 2f
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses binding!!, but its only caller, setState, runs inside binding?.apply, so the binding is
     * non-null there.
     */
    private fun clearSelection() = binding!!.apply {
        ivAi.isSelected = false; tvAi.isSelected = false
        ivFunction.isSelected = false; tvFunction.isSelected = false
        ivRealPerson.isSelected = false; tvRealPerson.isSelected = false
        ivMine.isSelected = false; tvMine.isSelected = false
    }

    private fun setState(position: Int) {
        binding?.apply {
            clearSelection()
            // A position outside 0 to 3 leaves every tab unselected.
            when (position) {
                0 -> {
                    ivAi.isSelected = true
                    tvAi.isSelected = true
                }

                1 -> {
                    ivFunction.isSelected = true
                    tvFunction.isSelected = true
                }

                2 -> {
                    ivRealPerson.isSelected = true
                    tvRealPerson.isSelected = true
                }

                3 -> {
                    ivMine.isSelected = true
                    tvMine.isSelected = true
                }
            }
        }
    }

    /** 切换 viewBgBase 背景颜色 */
    private fun applyTabBackground(position: Int) {
        val binding = binding ?: return

        // Positions missing from tabColors fall back to white.
        val color = tabColors[position] ?: Color.WHITE

        val bg = createTabBackground(color)
        binding.viewBgBase.background = bg
    }

    private fun createTabBackground(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A very large radius rounds the rectangle's ends into a pill shape.
            cornerRadius = 999f
            setColor(color)
        }
    }

    private fun useTextureRipple(): Boolean {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
    }

    /**
     * Stores the listener that onTabClicked notifies with the tapped position.
     */
    fun setOnBottomClickListener(activity: ActivityHost, listener: BottomMenuListener) {
        this.listener = listener
        this.activity = activity
    }

    /**
     * Lets outside code sync the highlighted tab without firing the ripple, the listener or
     * analytics.
     */
    fun setSelect(position: Int) {
        setState(position)
        applyTabBackground(position) // 外部调用时背景也同步切换
    }
}
