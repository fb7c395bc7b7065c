/*
 * Shows a notification dialog with the current teacher's avatar, a title, a description and
 * confirm and cancel buttons. The chainable setters only store text and callbacks in fields.
 * onCreate reads those fields once, when it builds the view, so they must be set before the dialog
 * is first shown. onCreate also picks the window placement from the screen orientation and the
 * button colours from warmStyle. Each button click dismisses the dialog and then passes it to the
 * matching callback, if one is set.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.garritor.px.R
import com.garritor.px.databinding.DialogCommonNotifyBinding
import com.garritor.px.utils.TeacherInfoManager
import shape.GradientAngle
import shape.ShapeBuilder

class TeacherAvatarDialog(
    context: Context,
    private val hideCancel: Boolean = true,
    private val warmStyle: Boolean = true,
) :
    AppCompatDialog(context, R.style.DialogStyle) {

    /**
     * A null title or description is shown as empty text, because onCreate falls back to "" for
     * both.
     */
    var titleText: String? = ""
    var descText: String? = ""
    /**
     * Null means onCreate uses the confirm and cancel string resources instead.
     */
    var confirmText: String? = null
    var cancelText: String? = null
    private var confirmCallback: ((dialog: Dialog) -> Unit)? = null
    private var cancelCallback: ((dialog: Dialog) -> Unit)? = null

    /**
     * Returns this dialog for chaining; only onCreate reads the stored value.
     */
    fun setTitle(title: String?) = also {
        titleText = title
    }

    fun setDesc(desc: String?) = also {
        descText = desc
    }

    fun setConfirmBtn(text: String, callback: ((dialog: Dialog) -> Unit)? = null) = also {
        confirmText = text
        this.confirmCallback = callback
    }

    fun setCancelBtn(text: String, callback: ((dialog: Dialog) -> Unit)? = null) = also {
        this.cancelText = text
        this.cancelCallback = callback
    }

    /**
     * This overload replaces only the callback and keeps any text already set; passing null
     * removes the callback, so the click just dismisses.
     */
    fun setConfirmBtn(callback: ((dialog: Dialog) -> Unit)? = null) = also {
        this.confirmCallback = callback
    }

    fun setCancelBtn(callback: ((dialog: Dialog) -> Unit)? = null) = also {
        this.cancelCallback = callback
    }

    /**
     * Dismisses first, then hands this dialog to the callback; with no callback set, the click
     * only closes the dialog.
     */
    private fun handleConfirmClick(v: View) {
        dismiss()
        confirmCallback?.invoke(this)
    }

    private fun handleCancelClick(v: View) {
        dismiss()
        cancelCallback?.invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The avatar URL comes from TeacherInfoManager; while loading, or if it fails or no
        // teacher info exists, the default avatar drawable is shown.
        Glide.with(context).load(TeacherInfoManager.get()?.avatarRoundUrl).placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).into(binding.ivAvatar as ImageView)
        // 横屏情况下适配
        val isLandscape = this.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In landscape the window is centred and wraps its content on both axes; in portrait it
        // sits at the bottom and fills the width.
        if (isLandscape) {
            window!!.run {
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            window!!.run {
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        // Both styles use 50dp corners and a left-to-right gradient on the confirm button and
        // colour the cancel text; the non-warm style adds a centre colour, giving a three-stop
        // gradient.
        if (warmStyle) {
            binding.tvCancel.setTextColor(Color.parseColor("#FBB257"))
            ShapeBuilder().apply {
                this.setShapeCornersRadius(SizeUtils.dp2px(50.0f))
                this.setShapeGradientAngle(GradientAngle.LEFT_RIGHT)
                this.setShapeGradientStartColor(Color.parseColor("#FFE492"))
                this.setShapeGradientEndColor(Color.parseColor("#FBB257"))
            }.into(binding.tvConfirm)
        } else {
            binding.tvCancel.setTextColor(Color.parseColor("#937BF1"))
            ShapeBuilder().apply {
                this.setShapeCornersRadius(SizeUtils.dp2px(50.0f))
                this.setShapeGradientAngle(GradientAngle.LEFT_RIGHT)
                this.setShapeGradientStartColor(Color.parseColor("#5E7AF2"))
                this.setShapeGradientCenterColor(Color.parseColor("#684EE2"))
                this.setShapeGradientEndColor(Color.parseColor("#937BF1"))
            }.into(binding.tvConfirm)
        }
        // hideCancel defaults to true, so the cancel button appears only when the dialog is
        // constructed with false.
        binding.tvCancel.isVisible = !hideCancel
        binding.tvTitle.text = titleText ?: ""
        binding.tvDesc.text = descText ?: ""
        binding.tvConfirm.text = confirmText ?: context.getString(R.string.confirm)
        binding.tvCancel.text = cancelText ?: context.getString(R.string.cancel)
        binding.tvConfirm.setOnClickListener {
            handleConfirmClick(it)
        }
        binding.tvCancel.setOnClickListener {
            handleCancelClick(it)
        }
    }

    /**
     * Chainable wrapper around setCancelable, which decides whether back or outside dismissal is
     * allowed at all.
     */
    fun setCancel(cancel: Boolean) = also {
        this.setCancelable(cancel)
    }

    /**
     * Chainable wrapper around setCanceledOnTouchOutside.
     */
    fun setCanceledOnTouchOut(canceledOnTouchOut: Boolean) = also {
        this.setCanceledOnTouchOutside(canceledOnTouchOut)
    }

}
