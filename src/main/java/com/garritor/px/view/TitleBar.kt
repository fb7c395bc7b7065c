/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout and holding on to its back
 * icons, title, right-side text or icon and divider line. XML attributes are read once at
 * construction and applied through the same public setters that callers use afterwards. Most
 * setters return the bar via apply so they can be chained. Each setter does nothing when its child
 * view was not found. The right text and right icon are toggled as a pair, so whichever visibility
 * setter runs last decides which one shows.
 */
package com.garritor.px.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garritor.px.R

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var lineView: View? = null
    private var rootLayout: LinearLayout? = null
    private var backIconView: ImageView? = null
    private var webBackIconView: ImageView? = null
    /**
     * Readable from outside so callers can style the title directly; only this class assigns it.
     */
    var titleTextView: TextView? = null
        private set
    private var rightTextView: TextView? = null
    private var rightIconView: ImageView? = null

    /**
     * Attributes are applied after inflation because every setter writes to the cached child
     * views. Without attrs, the layout's own defaults stay.
     */
    init {
        init(context)
        attrs?.let { applyAttributes(it) }
    }

    /**
     * Each call inflates another copy of the layout into this FrameLayout and rebinds the fields
     * to it.
     */
    fun init(context: Context) {
        // With this as root, inflate attaches the layout and returns this bar, so findViewById
        // searches the bar's children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this)

        view?.let {
            rootLayout = it.findViewById(R.id.root_layout)
            backIconView = it.findViewById(R.id.title_back)
            webBackIconView = it.findViewById(R.id.title_web_back)
            titleTextView = it.findViewById(R.id.title_text)
            rightTextView = it.findViewById(R.id.right_text)
            rightIconView = it.findViewById(R.id.iv_right_action)
            lineView = it.findViewById(R.id.view_line)
        }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)

        val title = typedArray.getString(R.styleable.TitleBar_title)
        val backIconResId =
            typedArray.getResourceId(R.styleable.TitleBar_backIcon, R.drawable.ic_arrow_back)
        val backRightIconResId =
            typedArray.getResourceId(R.styleable.TitleBar_backRightIcon, R.drawable.icon_title_back)
        val backVisible = typedArray.getBoolean(R.styleable.TitleBar_backVisible, true)
        val backRightVisible = typedArray.getBoolean(R.styleable.TitleBar_backRightVisible, false)
        val rightText = typedArray.getString(R.styleable.TitleBar_rightText)
        val rightTextVisible = typedArray.getBoolean(R.styleable.TitleBar_rightTextVisible, false)
        val rightTextColor = typedArray.getColor(
            R.styleable.TitleBar_rightTextColor, ContextCompat.getColor(context, R.color.black)
        )
        val rightIcon = typedArray.getResourceId(R.styleable.TitleBar_rightIcon, 0)
        val rightIconVisible = typedArray.getBoolean(R.styleable.TitleBar_rightIconVisible, false)
        val lineVisible = typedArray.getBoolean(R.styleable.TitleBar_showLine, true)
        // Read as a resource id, not a colour value, because setBackGroundColor passes it to
        // setBackgroundResource.
        val backGround = typedArray.getResourceId(R.styleable.TitleBar_backGround, R.color.white)
        typedArray.recycle()

        setTitle(title)
        setBackIcon(backIconResId)
        setBackRightIcon(backRightIconResId)
        setBackRightIconVisible(backRightVisible)
        setBackVisible(backVisible)
        setRightText(rightText)
        // The order matters because the two right-side setters overwrite each other's view. With
        // both defaults false, text ends INVISIBLE then VISIBLE, and the icon ends VISIBLE then
        // INVISIBLE, so the right text view stays shown.
        setRightTextVisible(rightTextVisible)
        setRightTextColor(rightTextColor)
        setRightIcon(rightIcon)
        setRightIconVisible(rightIconVisible)
        setLineVisible(lineVisible)
        setBackGroundColor(backGround)
    }

    fun setTitle(title: String?) = apply {
        titleTextView?.text = title
    }

    /**
     * Clicking the back icon finishes the given activity; with a null activity the click does
     * nothing. No click handler is set on the icon unless this is called.
     */
    fun setBackFinish(activity: Activity?) = apply {
        backIconView?.setOnClickListener { view -> onBackClicked(activity, view) }
    }

    /**
     * Same behaviour for the second back icon, the one set by setBackRightIcon.
     */
    fun setBackWebFinish(activity: Activity?) = apply {
        webBackIconView?.setOnClickListener { view -> onWebBackClicked(activity, view) }
    }

    fun setBackIcon(iconResId: Int) = apply {
        backIconView?.setImageResource(iconResId)
    }

    fun setBackRightIcon(iconResId: Int) = apply {
        webBackIconView?.setImageResource(iconResId)
    }

    fun setBackGroundColor(backGround: Int) = apply {
        rootLayout?.setBackgroundResource(backGround)
    }

    fun setBackVisible(isVisible: Boolean) = apply {
        // INVISIBLE keeps the icon's space in the layout, while the line and second back icon use
        // GONE.
        backIconView?.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    /**
     * Declared as returning View, so a chain after this call reaches only View methods.
     */
    fun setLineVisible(isVisible: Boolean): View = apply {
        lineView?.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setBackRightIconVisible(isShow: Boolean): View = apply {
        webBackIconView?.visibility = if (isShow) VISIBLE else GONE
    }

    fun setRightText(text: String?) = apply {
        rightTextView?.text = text
    }

    /**
     * Shows either the text or the icon: visible text hides the icon with GONE, and hidden text
     * makes the icon visible.
     */
    fun setRightTextVisible(isVisible: Boolean) = apply {
        rightTextView?.visibility = if (isVisible) VISIBLE else INVISIBLE
        rightIconView?.visibility = if (isVisible) GONE else VISIBLE
    }

    fun setRightTextColor(color: Int) = apply {
        rightTextView?.setTextColor(color)
    }

    fun setRightTextClickListener(onClickListener: OnClickListener?) = apply {
        rightTextView?.setOnClickListener(onClickListener)
    }

    fun setRightIcon(iconResId: Int) = apply {
        rightIconView?.setImageResource(iconResId)
    }

    fun setRightIconVisible(isVisible: Boolean) = apply {
        rightIconView?.visibility = if (isVisible) VISIBLE else INVISIBLE
        rightTextView?.visibility = if (isVisible) GONE else VISIBLE
    }

    fun setRightIconClickListener(onClickListener: OnClickListener?) = apply {
        rightIconView?.setOnClickListener(onClickListener)
    }

    private fun onBackClicked(activity: Activity?, view: View) {
        activity?.finish()
    }

    private fun onWebBackClicked(activity: Activity?, view: View) {
        activity?.finish()
    }

}
