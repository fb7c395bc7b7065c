/*
 * Shows the payment-success layout as a cancelable dialog at full width along the bottom of the
 * screen. setContentView in init forces the lazy binding to inflate during construction, and the
 * window attributes are applied right after the content is set.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garritor.px.R
import com.garritor.px.databinding.DialogPaySuccessBinding

class PaySuccessDialog(private val mContext: Context) :
    Dialog(mContext, R.style.public_dialog) {
    private val binding by lazy { DialogPaySuccessBinding.inflate(LayoutInflater.from(mContext)) }


    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initContent()
        initExtras()
    }

    private fun initExtras() {
    }

    private fun initContent() = setContentView(binding.root).also {
        window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
        }
    }

}
