/*
 * Shows a bottom-sheet country picker over a list of ZoneCodesBean grouped by first_letter. The
 * adapter, the header decoration and the side index bar all read the same list. setupIndexBar
 * rewrites some items' first_letter in place, and the headers and scrollToLetter then see the
 * rewritten value. Tapping a row hands the item to listener and dismisses the dialog. Dismissing
 * also calls onDestory on the decoration.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.ZoneCodesBean
import com.garritor.px.databinding.DialogCountryBinding
import decoration.HeaderDecoration

class CountryPickerDialog(context: Context, val datas: List<ZoneCodesBean>?, val listener: (ZoneCodesBean) -> Unit) :
    Dialog(context, R.style.bottom_dialog) {
    /**
     * Inflated on first access in onCreate, and the same instance is reused by onStart,
     * setupIndexBar and scrollToLetter.
     */
    private val binding = lazy { inflateBinding() }
    /**
     * Assigned in onCreate. scrollToLetter reads it, so index-bar events are only valid after
     * onCreate has run.
     */
    lateinit var mAdapter: BaseQuickAdapter<ZoneCodesBean, QuickViewHolder>
    var headerDecoration: HeaderDecoration? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        binding.value.apply {
            configureWindow()
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            // datas must be non-null by the time the dialog is shown.
            mAdapter = CountryAdapter(datas!!)
            mAdapter.setOnItemClickListener { adapter, view, i ->
                listener.invoke(adapter.items[i])
                dismiss()
            }
            rvList.adapter = mAdapter
            // Kept in a field so that dismiss can reach the decoration after onCreate.
            headerDecoration = createHeaderDecoration(datas)
            rvList.addItemDecoration(headerDecoration!!)
            // Runs after the decoration is created. Header names are read from the list at draw
            // time, so the letter rewrites made here still show up in the headers.
            setupIndexBar(datas)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.value.apply {
            // Every time the dialog is shown, the list starts again from the first country.
            rvList.scrollToPosition(0)
        }
    }

    override fun dismiss() {
        super.dismiss()
        headerDecoration?.onDestory()

    }

    /**
     * Makes the window full width and only as tall as its content.
     */
    private fun configureWindow() {
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.BOTTOM) // 设置窗口位置
        }
    }

    private fun inflateBinding(): DialogCountryBinding {
        return DialogCountryBinding.inflate(layoutInflater)
    }

    class CountryAdapter(list: List<ZoneCodesBean>) :
        BaseQuickAdapter<ZoneCodesBean, QuickViewHolder>(list) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_country, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ZoneCodesBean?) {
            holder.setText(R.id.tvName, item!!.country)
        }

    }

    class CountryHeaderDecoration(private val list: List<ZoneCodesBean>) : HeaderDecoration() {
        override fun getHeaderName(pos: Int): String {
            // The header name for an adapter position is that item's first_letter.
            return list[pos].first_letter
        }
    }


    private fun createHeaderDecoration(list: List<ZoneCodesBean>): HeaderDecoration {
        return CountryHeaderDecoration(list).apply {
            setHeaderHeight(SizeUtils.dp2px(30f))
            setDrawStiky(false)
            setHeaderContentColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            setTextColor(Color.parseColor("#333333"))
            // Builds a header view for a position on demand, labelled with that item's
            // first_letter.
            setOnDecorationHeadDraw { position -> createStickyHeader(list, position) }
        }
    }

    private fun createStickyHeader(list: List<ZoneCodesBean>, position: Int): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_stiky_header, null)
        inflate.findViewById<TextView>(R.id.tv_head).text = list[position].first_letter
        return inflate
    }

    private fun setupIndexBar(list: List<ZoneCodesBean>) {
        // Holds the distinct letters in order of first appearance. For example, items lettered 热,
        // A, A, B give ["#", "A", "B"].
        val arrayList = arrayListOf<String?>()
        list.forEach {
            // The "hot" group is indexed under "#"
            if (it.first_letter == "热") {
                it.first_letter = "#"
            }
            if (!arrayList.contains(it.first_letter))
                arrayList.add(it.first_letter)
        }
        binding.value.indexLayout.indexBar.indexsList = arrayList
        binding.value.indexLayout.circleDuration = 50
        binding.value.indexLayout.circleRadius = 100f
        binding.value.indexLayout.circleColor = Color.parseColor("#89000000")
        binding.value.indexLayout.indexBar.setIndexChangeListener { index ->
            scrollToLetter(index)
        }
    }

    /**
     * Does a linear scan for the first item whose first_letter equals the letter and places it at
     * the top with a zero offset. If no item matches, nothing happens.
     */
    private fun scrollToLetter(letter: String?) {
        for (i in 0 until mAdapter.items.size) {
            val groupName = mAdapter.items[i].first_letter
            if (letter.equals(groupName)) {
                // Stops any fling in progress so it cannot carry the list past the jump target.
                binding.value.rvList.stopScroll()
                (binding.value.rvList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    i,
                    0
                )
                return
            }
        }
    }
}
