/*
 * Plays a welcome sequence. The avatar drops and bounces, then greeting characters with pinyin are
 * typed into a wrapping flex list beside a blinking cursor, and a chain of fades ends by opening
 * SelectAiTeacherActivity. Each stage starts from the end of the one before it, through delayed
 * posts, an animator listener, a coroutine or view-property end actions, so the stages always run
 * in one fixed order. The incoming registration extra is handed on to the next screen.
 */
package com.garritor.px.ui.login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityRegistStartAnimBinding
import com.garritor.px.ui.ai.SelectAiTeacherActivity
import com.garritor.px.utils.setTranslateStatusBar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistStartAnimActivity : BaseActivity<ActivityRegistStartAnimBinding>() {

    /**
     * Assigned only in setupRecyclerView. startTypingAnimation uses it, and it can run only after
     * the StartTypingRunnable posted at the end of that setup.
     */
    lateinit var pinyinAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>

    override fun initData() {
        // No data to initialize
    }

    /**
     * tvHello gets its text here. showHello later resets its alpha to 0 and fades it in.
     */
    override fun initView() {
        setTranslateStatusBar(true)
        
        binding.tvHello.text = getString(R.string.text_hello)

        // Start the avatar bounce animation after a 500ms delay
        postDelayed({ startAvatarAnimation() }, 500)
    }

    override fun initListener() {
        // No listeners needed
    }

    override fun onDestroy() {
        // Clears every callback and message still queued on handler and stops the cursor's
        // blinking before the base class tears down.
        handler.removeCallbacksAndMessages(null)
        binding.cursorView.stopBlink()
        super.onDestroy()
    }

    /**
     * dp2px turns dp into pixels. At density 2, for example, the avatar starts at 390 px, drops to
     * 1030 px, rises to 970 px and settles back at 1030 px. The whole sequence takes 500 + 200 +
     * 200 = 900 ms.
     */
    fun startAvatarAnimation() {
        val centerY = SizeUtils.dp2px(195f).toFloat()
        val bottomY = SizeUtils.dp2px(515f).toFloat()
        
        // Start position
        binding.ivAvatar.translationY = centerY
        
        // 1. Move down from 195dp to 515dp (500ms, accelerate)
        val riseAnim = ObjectAnimator.ofFloat(binding.ivAvatar, "translationY", centerY, bottomY).apply {
            duration = 500
            interpolator = AccelerateInterpolator()
        }
        
        // 2. Bounce up 30dp and fall back (200ms each)
        val jumpUpAnim = ObjectAnimator.ofFloat(binding.ivAvatar, "translationY", bottomY, bottomY - SizeUtils.dp2px(30f).toFloat()).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
        }
        // Starts from the same peak value that jumpUpAnim ends on, so the fall continues without a
        // jump.
        val fallAnim = ObjectAnimator.ofFloat(binding.ivAvatar, "translationY", bottomY - SizeUtils.dp2px(30f).toFloat(), bottomY).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
        }
        
        val animatorSet = AnimatorSet().apply {
            playSequentially(riseAnim, jumpUpAnim, fallAnim)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Posting to gridFlow runs setupRecyclerView on a later pass of the view's message
                // queue, after this end callback has returned.
                override fun onAnimationEnd(animation: Animator) {
                    // 立即设置 Adapter，然后开始打字动画
                    binding.gridFlow.post(SetupAdapterRunnable(this@RegistStartAnimActivity))
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animatorSet.start()
    }

    /**
     * Starts with an empty adapter, because startTypingAnimation adds the greeting items one at a
     * time.
     */
    private fun setupRecyclerView() {
        // Initialize Adapter
        pinyinAdapter = PinYinAdapter(mutableListOf())
        binding.gridFlow.apply {
            // 禁用默认动画，避免影响打字效果
            itemAnimator = null
            
            // Initialize FlexboxLayoutManager with RTL support
            val flexManager = FlexboxLayoutManager(this@RegistStartAnimActivity).apply {
                flexWrap = FlexWrap.WRAP
                
                // RTL configurations get ROW_REVERSE with FLEX_END, and every other direction gets
                // ROW with FLEX_START. WRAP moves overflowing characters onto a new line.
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    flexDirection = FlexDirection.ROW_REVERSE
                    justifyContent = JustifyContent.FLEX_END
                } else {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
            }
            layoutManager = flexManager
            
            adapter = pinyinAdapter
        }
        
        // 显示光标
        binding.cursorView.visibility = View.VISIBLE
        binding.cursorView.apply {
            cursorColor = Color.parseColor("#7864F7")
            blinkInterval = 400L
            startBlink()
        }
        
        // 初始化完成后延迟 500ms 开始打字动画
        postDelayed(StartTypingRunnable(this), 500)
    }

    /**
     * The delays after each item are 150, 500, 150, 150 and 150 ms. The longer pause follows the
     * comma at index 1, and the last item is also followed by a delay, so the cursor hides 1100 ms
     * after the first add.
     */
    private fun startTypingAnimation() {
        // Greeting characters with their pinyin for the typing animation
        val allDummyData = listOf(
            PinYinBean().apply { pinyin = "Hāi" ; text = "嗨" },
            PinYinBean().apply { pinyin = ""; text = "，" },
            PinYinBean().apply { pinyin = "nǐ"; text = "你" },
            PinYinBean().apply { pinyin = "hǎo"; text = "好" },
            PinYinBean().apply { pinyin = ""; text = "！" }
        )

        // lifecycleScope cancels this coroutine when the activity is destroyed, and the typing
        // loop stops at its next delay.
        lifecycleScope.launch {
            // Delay and add items one-by-one for the typing effect
            allDummyData.forEachIndexed { index, item ->
                pinyinAdapter.add(item)
                // 第二个字符（索引1，即逗号）添加后，停顿500ms
                if (index == 1) {
                    delay(500) // 逗号后停顿500ms
                } else {
                    delay(150) // 正常打字速度：150ms
                }
            }
            binding.cursorView.visibility = View.INVISIBLE
            
            // All items added, start the Hello animation sequence (0.3s delay)
            postDelayed(AddPinYinItemsRunnable(this@RegistStartAnimActivity), 300)
        }
    }

    /**
     * Each of these runnables holds the activity and forwards to a single step of the sequence.
     * Because they are nested classes, they can reach its private methods.
     */
    private class SetupAdapterRunnable(private val activity: RegistStartAnimActivity) : Runnable {
        override fun run() {
            activity.setupRecyclerView()
        }
    }
    
    private class StartTypingRunnable(private val activity: RegistStartAnimActivity) : Runnable {
        override fun run() {
            activity.startTypingAnimation()
        }
    }
    
    private class AddPinYinItemsRunnable(private val activity: RegistStartAnimActivity) : Runnable {
        override fun run() {
            AddPinYinItemsCoroutine.showHello(activity)
        }
    }

    /**
     * Each fade step waits 300 ms and runs for 500 ms before its end action starts the next one.
     * That gives 3 × 800 ms plus the 800 ms wait in scheduleNavigate, so navigation happens 3200
     * ms after showHello begins.
     */
    private object AddPinYinItemsCoroutine {
        fun showHello(activity: RegistStartAnimActivity) {
            // Resetting alpha to 0 makes the fade start from transparent, whatever alpha the
            // layout gave tvHello.
            activity.binding.tvHello.alpha = 0f
            activity.binding.tvHello.animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(300)
                .withEndAction {
                    fadeOutLayoutText(activity)
                }
                .start()
        }
        
        fun fadeOutLayoutText(activity: RegistStartAnimActivity) {
            // Fades out the whole layoutText container, which takes the typed characters and
            // tvHello with it.
            activity.binding.layoutText.animate()
                .alpha(0f)
                .setDuration(500)
                .setStartDelay(300)
                .withEndAction {
                    showText2(activity)
                }
                .start()
        }
        
        fun showText2(activity: RegistStartAnimActivity) {
            // Only the target alpha is set here, so the starting transparency of tvText2 comes
            // from its layout.
            activity.binding.tvText2.animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(300)
                .withEndAction {
                    scheduleNavigate(activity)
                }
                .start()
        }
        
        fun scheduleNavigate(activity: RegistStartAnimActivity) {
            activity.postDelayed({ navigateToSelectTeacher(activity) }, 800)
        }
        
        // 跳转到下一个页面（传递参数到下一页）
        fun navigateToSelectTeacher(activity: RegistStartAnimActivity) {
            // The value stored under KEY_REGIST_PARAMS is whatever the launching intent carried.
            // If the launching intent carried none, getSerializableExtra yields null and null is
            // stored.
            val bundle = Bundle().apply {
                putSerializable("KEY_REGIST_PARAMS", 
                    activity.intent.getSerializableExtra("KEY_REGIST_PARAMS"))
            }
            
            val intent = Intent(activity, SelectAiTeacherActivity::class.java).apply {
                putExtras(bundle)
            }
            
            activity.startActivity(intent)
            // Finishing removes this screen from the back stack, so going back from the next
            // screen does not replay the animation.
            activity.finish()
        }
    }
}
