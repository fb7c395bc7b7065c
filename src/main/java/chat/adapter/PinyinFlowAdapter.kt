/*
 * Turns each android.util.Pair of the list into a new item_chat_pinyin view, with first going to
 * tvPinyin and second to tvText, so callers must put the pinyin first.
 */
package chat.adapter

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garritor.px.R
import com.garritor.px.view.tagview.TagAdapter
import com.garritor.px.view.tagview.TagFlowLayout

/** The tags of a TagFlowLayout for (pinyin, text) pairs: pinyin above, the characters below. */
class PinyinFlowAdapter(list: List<Pair<*, *>>) : TagAdapter<Pair<*, *>>(list) {
    override fun getView(parent: TagFlowLayout, position: Int, item: Pair<*, *>): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_pinyin, parent, false)
        // A null component gives null text, which TextView shows as empty; a value that is not a
        // string shows its toString().
        view.findViewById<TextView>(R.id.tvPinyin).text = item.first?.toString()
        view.findViewById<TextView>(R.id.tvText).text = item.second?.toString()
        return view
    }
}
