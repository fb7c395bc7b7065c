package chat.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.PinYinBean

/**
 * The words of a chat message, each with its pinyin above it.
 * displayPinyinMode 1 shows pinyin and characters, 2 the characters alone; showPinyin turns the
 * pinyin off as well. displayFontSize 1, 2, 3 is standard, larger, largest.
 */
class PinyinAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
    var showPinyin = true
    var displayPinyinMode = 1
    var displayFontSize = 1

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_chat_pinyin, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
        val tvPinyin = holder.getView<TextView>(R.id.tvPinyin)
        val tvText = holder.getView<TextView>(R.id.tvText)
        tvText.text = item?.text
        tvPinyin.text = item?.pinyin
        tvPinyin.visibility = if (showPinyin && displayPinyinMode != 2) View.VISIBLE else View.GONE
        val (textSp, pinyinSp) = when (displayFontSize) {
            2 -> 20f to 14f
            3 -> 24f to 16f
            else -> 17f to 12f
        }
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp)
        tvPinyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, pinyinSp)
    }
}
