/*
 * Builds a bottom input bar that swaps between two control sets with a short automatic transition.
 * One set shows the voice toggle, the text field and the send button; the other shows the keyboard
 * toggle and the tap-to-speak label. Each switch first hides every control, then reveals one set,
 * inside runWithTransition. A text watcher keeps the send button's enabled state in step with the
 * field's contents.
 */
package com.garritor.px.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.garritor.px.databinding.ViewBottomInputBinding
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.updateEnabled

class BottomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding: ViewBottomInputBinding =
        ViewBottomInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A 50 ms AutoTransition, shared by every switch, animates the visibility changes.
     */
    private val transition = AutoTransition().apply {
        setDuration(50L)
    }

    init {
        // 默认禁用发送按钮
        binding.ivSendText.updateEnabled(false)

        // 键盘点击
        binding.ivKeyboard.setOnClickListener {
            VibratorHelper.click()
            // Tapping the keyboard button reveals the set that contains the voice button and the
            // text field, so each toggle brings up the other one.
            runWithTransition { showVoiceInput() }
        }

        // 语音点击
        binding.ivVoice.setOnClickListener {
            VibratorHelper.click()
            runWithTransition { showKeyboardInput() }
        }

        // 发送点击
        binding.ivSendText.setOnClickListener {
        }

        // 输入框监听
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Enabled only when the text has something other than whitespace. For example, "
                // " trims to empty and keeps the button disabled.
                binding.ivSendText.updateEnabled(s.toString().trim().isNotEmpty())
            }
        })
    }

    /**
     * 在过渡动画中执行操作
     */
    private fun runWithTransition(action: () -> Unit) {
        // Must run before the visibility changes so the transition captures the starting layout
        // and animates to the new one.
        TransitionManager.beginDelayedTransition(this, transition)
        action()
    }

    private fun hideAllControls() {
        binding.ivKeyboard.visibility = GONE
        binding.ivVoice.visibility = GONE
        binding.tvTapToSpeak.visibility = GONE
        binding.etInput.visibility = GONE
        binding.ivSendText.visibility = GONE
        binding.ivStop.visibility = GONE
    }

    /** 显示语音切换按钮、输入框与发送按钮 */
    fun showVoiceInput() {
        // Hiding everything first leaves only the views listed below visible, whatever the
        // previous mode was.
        hideAllControls()
        binding.ivVoice.visibility = VISIBLE
        binding.etInput.visibility = VISIBLE
        binding.ivSendText.visibility = VISIBLE
    }

    /** 显示键盘切换按钮与按住说话 */
    fun showKeyboardInput() {
        hideAllControls()
        binding.ivKeyboard.visibility = VISIBLE
        binding.tvTapToSpeak.visibility = VISIBLE
    }
}
