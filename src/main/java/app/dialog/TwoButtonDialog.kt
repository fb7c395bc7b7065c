/*
 * Shows a centred text dialog with an optional title and description, and either two side-by-side
 * buttons or a single right button. As with the other dialog builders, the chainable setters only
 * fill fields, and onCreate reads those fields once when it builds the view. Every button click
 * dismisses the dialog before it runs its callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.garritor.px.R
import com.garritor.px.databinding.DialogCommonTextBinding

/**
 *  居中，可切换左右双按钮或者单按钮
 */
class TwoButtonDialog(context: Context) :
    AppCompatDialog(context, R.style.DialogStyle) {

    /**
     * Only setSingleBtn sets this to true; when true, onCreate hides the left button and the
     * divider.
     */
    var singleButton = false
    var titleText: String? = ""
    var descText: String? = ""
    /**
     * Null makes onCreate use the cancel resource for the left button and the confirm resource for
     * the right button.
     */
    var leftText: String? = null
    var rightText: String? = null
    private var leftCallback: ((dialog: Dialog) -> Unit)? = null
    private var rightCallback: ((dialog: Dialog) -> Unit)? = null

    fun setTitle(title: String?) = also {
        titleText = title
    }

    fun setDesc(desc: String?) = also {
        descText = desc
    }

    fun setSingleBtn() = also {
        this.singleButton = true
    }

    fun setLeftBtn(text: String, callback: ((dialog: Dialog) -> Unit)? = null) = also {
        leftText = text
        leftCallback = callback
    }

    fun setRightBtn(text: String, callback: ((dialog: Dialog) -> Unit)? = null) = also {
        rightText = text
        rightCallback = callback
    }

    /**
     * Replaces only the callback and keeps any text already set.
     */
    fun setLeftBtn(callback: ((dialog: Dialog) -> Unit)? = null) = also {
        leftCallback = callback
    }

    fun setRightBtn(callback: ((dialog: Dialog) -> Unit)? = null) = also {
        rightCallback = callback
    }

    /**
     * Dismisses first, then passes this dialog to the callback; with no callback, the click only
     * closes the dialog.
     */
    private fun handleLeftClick(v: View) {
        dismiss()
        leftCallback?.invoke(this)
    }

    private fun handleRightClick(v: View) {
        dismiss()
        rightCallback?.invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window is always centred and fills the width, whatever the orientation.
        window!!.run {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // 标题，描述文字如果为空的话，则不显示
        if (titleText.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = titleText
        }
        // A null or empty description is hidden rather than shown blank, so the layout collapses
        // around it.
        if (descText.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = descText
        }
        binding.tvLeftBtn.text = leftText ?: context.getString(R.string.cancel)
        binding.tvRightBtn.text = rightText ?: context.getString(R.string.confirm)
        binding.tvLeftBtn.setOnClickListener {
            handleLeftClick(it)
        }
        binding.tvRightBtn.setOnClickListener {
            handleRightClick(it)
        }
        // In single mode only the right button stays visible, so rightCallback is the only
        // callback a user can reach.
        if (singleButton) {
            binding.vLine.visibility = View.GONE
            binding.tvLeftBtn.visibility = View.GONE
            binding.tvRightBtn.visibility = View.VISIBLE
        } else {
            binding.vLine.visibility = View.VISIBLE
            binding.tvLeftBtn.visibility = View.VISIBLE
            binding.tvRightBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Chainable wrapper around setCancelable.
     */
    fun setCancel(cancel: Boolean) = also {
        this.setCancelable(cancel)
    }

    fun setCanceledOnTouchOut(canceledOnTouchOut: Boolean) = also {
        this.setCanceledOnTouchOutside(canceledOnTouchOut)
    }

}
