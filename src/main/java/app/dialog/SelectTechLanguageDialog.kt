/*
 * Bottom wheel picker for the teacher's explanation language. The caller supplies the options with
 * setData and may preselect with setSelect. onCreate feeds the option names into WheelView and
 * applies any preselection. Each finished scroll records the index, and confirm checks that index
 * against data before passing it and the matching Lang to callback and dismissing. Cancel only
 * dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.garritor.px.R
import com.garritor.px.data.AiTeachOptionsBean
import com.garritor.px.databinding.DialogSelectTechLanguageBinding
import com.garritor.px.view.WheelView

/**
 * 选择老师讲解语言
 *
 */
class SelectTechLanguageDialog(context: Context, val callback: (Int, AiTeachOptionsBean.Text.Lang?) -> Unit) :
  AppCompatDialog(context, R.style.DialogStyle) {
  private var selectedName: String? = null
  private var data: List<AiTeachOptionsBean.Text.Lang>? = ArrayList()
  private lateinit var binding: DialogSelectTechLanguageBinding
  /**
   * -1 means nothing selected yet; confirm is ignored while it stays -1.
   */
  private var selectedIndex = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DialogSelectTechLanguageBinding.inflate(layoutInflater)
    setContentView(binding.root)
    window!!.apply {
      setGravity(Gravity.BOTTOM)
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    binding.wheelView.setData(data?.mapNotNull { it.name }?.toCollection(ArrayList()) ?: ArrayList())
    // Applies a preselection made with setSelect before the dialog was first shown.
    if (selectedIndex != -1) {
      binding.wheelView.setDefault(selectedIndex)
    }
    binding.wheelView.setOnSelectListener(object : WheelView.OnSelectListener {
      override fun endSelect(index: Int, text: String?) {
        selectedIndex = index
        selectedName = text
      }

      override fun selecting(index: Int, text: String?) {}
    })
    binding.tvConfirm.setOnClickListener { onConfirm() }
    binding.tvCancel.setOnClickListener { onCancel() }
  }

  private fun onConfirm() {
    // Rejects an out-of-range index; for example, with 3 entries, index 3 returns without calling
    // back.
    if (selectedIndex == -1 || data.isNullOrEmpty() || selectedIndex >= data!!.size) return
    callback.invoke(selectedIndex, data?.get(selectedIndex))
    dismiss()
  }

  private fun onCancel() {
    dismiss()
  }

  /**
   * The wheel reads data only in onCreate, so this must be called before the dialog is first
   * shown.
   */
  fun setData(data: List<AiTeachOptionsBean.Text.Lang>?) {
    this.data = data
  }

  fun setSelect(select: Int) {
    selectedIndex = select
    // If the view already exists, the wheel moves now; otherwise onCreate applies the stored
    // index.
    if (::binding.isInitialized) {
      binding.wheelView?.setDefault(select)
    }
  }
}
