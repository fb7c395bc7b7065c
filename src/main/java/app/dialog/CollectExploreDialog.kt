/*
 * Shows a centered, dimmed dialog that renders the bean's explain text as Markdown in a single
 * text view. The layout is inflated and the window configured only in onCreate, so nothing is
 * built until the dialog is first shown, and tapping outside or pressing back dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.garritor.px.R
import com.garritor.px.data.CollectExploreBean
import com.garritor.px.databinding.DialogCollectExploreBinding
import io.noties.markwon.Markwon

class CollectExploreDialog(
    context: Context,
    val bean: CollectExploreBean.ExploreBean
) : Dialog(context, R.style.DialogStyle) {

    private lateinit var binding: DialogCollectExploreBinding
    /**
     * Built once per dialog on first access in onCreate and reused after that.
     */
    private val markdown by lazy { Markwon.create(context) }

    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                dimAmount = 0.4f
            }
            setGravity(Gravity.CENTER)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCollectExploreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow()
        // A null explain renders as empty text rather than failing.
        markdown.setMarkdown(binding.tvText, bean.explain ?: "")
    }

}
