/*
 * Shows a bottom-sheet purchase dialog with a horizontal list of VIP product cards, a list of
 * payment methods and a redeem-code field. Two index fields, selectProductPos and
 * selectedPayTypePos, record the current choices. Each adapter's click handler updates its index
 * and rebinds every row, so the highlight follows the tap. Pay dismisses the dialog and reports
 * both choices through payListener. Exchange hands the trimmed code and the dialog to
 * exchangeListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.PayTypeBean
import com.garritor.px.data.VipInfoBean
import com.garritor.px.databinding.DialogPayBinding
import com.garritor.px.utils.ClickHelper
import com.garritor.px.view.CenterLinearLayoutManager

class PayDialog(
    context: Context,
    var selectProductPos: Int,
    var list: List<VipInfoBean.Card>,
    val paymentMethodList: List<PayTypeBean>?,
    val exchangeListener: (Dialog, String) -> Unit,
    val payListener: (Int, String?) -> Unit
) : Dialog(context, R.style.bottom_dialog) {
    /**
     * Index into mPayTypeAdapter.items. It starts at 0, so the first payment method is
     * preselected.
     */
    private var selectedPayTypePos = 0
    /**
     * Set first thing in onCreate, and every other method relies on it.
     */
    private lateinit var binding: DialogPayBinding
    private lateinit var mPayTypeAdapter: BaseQuickAdapter<PayTypeBean, QuickViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureWindow()
        setupProductList()
        setupPayTypeList()
        // with(ClickHelper) brings setOnSingleClickListener into scope for both buttons.
        with(ClickHelper) {
            binding.tvPay.setOnSingleClickListener {
                onPayClick(it)
            }
            binding.tvExchange.setOnSingleClickListener {
                onExchangeClick(it)
            }
        }
    }

    private fun setupProductList() {
        binding.rvProducts.layoutManager =
            CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = object :
            BaseQuickAdapter<VipInfoBean.Card, QuickViewHolder>(list) {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_vip_product, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: VipInfoBean.Card?
            ) {
                val ivBg = holder.getView<ImageView>(R.id.ivBg)
                val tvPreUSPrice = holder.getView<TextView>(R.id.tvPreUSPrice)
                val tvPreCountryPrice = holder.getView<TextView>(R.id.tvPreCountryPrice)
                // A card's background is selected only when its position equals selectProductPos.
                ivBg.isSelected = selectProductPos == position
                // Strikes through the tag prices. OR-ing the flag keeps existing paint flags and
                // makes repeat binds harmless.
                tvPreUSPrice.paintFlags = tvPreUSPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvPreCountryPrice.paintFlags =
                    tvPreCountryPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.setText(R.id.tvName, item!!.name)
                    .setText(R.id.tvUSPrice, item.sellPriceUSD)
                    .setText(R.id.tvCountryPrice, item.sellPrice)
                    .setText(R.id.tvPreUSPrice, item.tagPriceUSD)
                    .setText(R.id.tvPreCountryPrice, item.tagPrice)
            }

        }
        // The posted task runs after this method returns, by which time the adapter is attached at
        // the end of the method. The initial selection can therefore be scrolled into view.
        binding.rvProducts.post {
            scrollToSelectedProduct()
        }
        // Updates the selection and rebinds all cards so only the tapped one shows as selected,
        // then scrolls smoothly to it.
        adapter.setOnItemClickListener { adapter, _, i ->
            selectProductPos = i
            adapter.notifyDataSetChanged()
            binding.rvProducts.smoothScrollToPosition(selectProductPos)
        }
        binding.rvProducts.adapter = adapter
    }

    private fun setupPayTypeList() {
        mPayTypeAdapter = object :
            BaseQuickAdapter<PayTypeBean, QuickViewHolder>(paymentMethodList ?: emptyList()) {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_pay_type, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PayTypeBean?) {
                Glide.with(holder.itemView.context)
                    .load(item!!.pic).into(holder.getView<ImageView>(R.id.ivIcon))
                val tvName = holder.getView<TextView>(R.id.tvName)
                tvName.isSelected = selectedPayTypePos == position
                tvName.text = item.name
            }

        }
        mPayTypeAdapter.setOnItemClickListener { adapter, _, i ->
            selectedPayTypePos = i
            adapter.notifyDataSetChanged()
        }
        binding.rvPayType.adapter = mPayTypeAdapter
    }

    /**
     * Jumps without animation, unlike the smooth scroll after a tap.
     */
    private fun scrollToSelectedProduct() {
        binding.rvProducts.scrollToPosition(selectProductPos)
    }

    /**
     * Same window setup as the country picker: full width, content height, docked at the bottom.
     */
    private fun configureWindow() {
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Dismisses first, then reports the chosen product index and the type of the chosen payment
     * method. For example, selectProductPos 1 and selectedPayTypePos 0 give payListener(1,
     * items[0].type). With no payment methods, the dialog closes without calling payListener.
     */
    private fun onPayClick(view: View) {
        dismiss()
        if (mPayTypeAdapter.items.isNotEmpty()) {
            payListener.invoke(selectProductPos, mPayTypeAdapter.items[selectedPayTypePos].type)
        }
    }

    /**
     * Blank or whitespace-only codes are ignored. Otherwise the dialog stays open and is passed
     * with the code, so the listener decides when to close it.
     */
    private fun onExchangeClick(view: View) {
        val code = binding.etExchangeCode.text.toString().trim()
        if (code.isEmpty()) return
        exchangeListener.invoke(this, code)
    }
}
