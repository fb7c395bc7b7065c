/*
 * Binds each PinYinBean's pinyin and text into a row built from item_pinyin_scene_intro. Two
 * adapter-wide flags apply to every row: isSelected sets the selected state of both text views,
 * and isHead chooses 18dp rather than 14dp text. The flags are read only at bind time, so changing
 * one alters visible rows only once they are bound again.
 */
package chat.adapter

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ItemPinyinSceneIntroBinding

class PinyinSceneAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
    var isSelected = false
    var isHead = false

    /** isHead and isSelected under the names some pages use. */
    var head: Boolean
        /**
         * The same JVM name on getter and setter gives Java callers head() and head(boolean)
         * instead of getHead and setHead.
         */
        @JvmName("head") get() = isHead
        @JvmName("head") set(value) {
            isHead = value
        }

    var selected: Boolean
        @JvmName("selected") get() = isSelected
        @JvmName("selected") set(value) {
            isSelected = value
        }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PinYinBean?,
    ) {
        // A null item returns early, so the view keeps whatever it last displayed.
        val item = item ?: return
        ItemPinyinSceneIntroBinding.bind(holder.itemView).apply {
            tvPinyin.text = item.pinyin
            tvText.text = item.text
            // The qualified this reads the adapter's flag rather than a member of the binding,
            // which is the apply receiver.
            tvPinyin.isSelected = this@PinyinSceneAdapter.isSelected
            tvText.isSelected = this@PinyinSceneAdapter.isSelected
            // Both branches set both sizes, so a recycled row never keeps a size from its earlier
            // binding.
            if (isHead) {
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
                tvPinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
            } else {
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                tvPinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pinyin_scene_intro, parent)
    }
}
