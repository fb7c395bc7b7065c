/*
 * Shows one membership order's details, fetched from the server by the order id passed in the
 * launching intent. initView stores the id, and initData opens the loading dialog and calls
 * getOrderDetail, so the id must be set before initData runs. The detail callback closes the
 * dialog and fills the bound text views. Tapping the order or payment number copies the shown text
 * to the clipboard, and the refund button opens WhatsApp to the configured phone with a prepared
 * message.
 */
package com.garritor.px.ui.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.CommonConfig
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.OrderDetailBean
import com.garritor.px.databinding.ActivityOrderDetailBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils

class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>() {

    /**
     * Holds the id read from the intent extra; it is null when the extra is absent and is sent as
     * is in the detail request.
     */
    private var orderId: String? = ""
    override fun statusBarColor(title: Int): Int {
        return R.color.color_f1f5ff
    }

    override fun initData() {
        loadDialog.show()
        getOrderDetail()
    }


    override fun initView() {
        orderId = intent.getStringExtra("orderId")
    }

    override fun onResume() {
        super.onResume()
        // Reports a page exposure on every resume, not only on the first display.
        AnalyticsReporter.expose("会员订单详情")
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvOrderNumber.setOnClickListener { onOrderNumberClick(it) }
        binding.tvOrderPayNumber.setOnClickListener { onPayNumberClick(it) }
        binding.tvRefund.setOnClickListener { onRefundClick(it) }

    }

    /**
     * Sends no refund request itself; it only passes the prepared string and the number from
     * CommonConfig to CommonUtils.launchWhatsapp.
     */
    private fun onRefundClick(it: View) {
        val whatsappMsg = getString(R.string.text_nhwxsq)
        CommonUtils.launchWhatsapp(this, CommonConfig.phone(), whatsappMsg)

    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onOrderNumberClick(it: View) {
        // Copies whatever the view currently shows, so before the detail response arrives this is
        // the layout's own text rather than a server value.
        val orderId = binding.tvOrderNumber.text.toString()
        copyTextToClipboard(orderId)
    }

    private fun onPayNumberClick(it: View) {
        val payId = binding.tvOrderPayNumber.text.toString()
        copyTextToClipboard(payId)
    }


    /**
     * Replaces the primary clip with a plain-text clip and confirms with a short toast.
     */
    fun copyTextToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("OrderLabel", text)
        clipboard.setPrimaryClip(clip)
        App.showShort(getString(R.string.text_yifz))
    }

    fun getOrderDetail() {

        val params = mutableMapOf<String, Any?>(
            "orderId" to orderId
        )
        ApiRequests.qryOrderDetail(
            this,
            params,
            object : ResponseObserver<OrderDetailBean>(
            ) {
                override fun onSuccess(body: BaseBean<OrderDetailBean?>) {
                    // The dialog is dismissed first in both callbacks, so it never stays open
                    // after the request ends.
                    loadDialog.dismiss()
                    val bean = body.data

                    binding.apply {
                        // Expects the response data to be present; each field is written straight
                        // from the bean without formatting.
                        tvOrderNumber.setText(bean!!.orderId)
                        tvOrderTime.setText(bean.orderTime)
                        tvGoodsName.setText(bean.vipCardName)
                        tvPayType.setText(bean.payTypeDesc)
                        tvOrderPrice.setText(bean.orderAmount)
                        tvPayPrice.setText(bean.payAmount)
                        // A payType of 4 hides the pay-number and pay-time rows and their divider
                        // lines; for any other value those rows stay visible and are filled from
                        // payId and payTime.
                        if (bean.payType == 4) {
                            llOrderPayNumber.visibility = View.GONE
                            lineOrderPayNumber.visibility = View.GONE
                            flPayTime.visibility = View.GONE
                            linePayTime.visibility = View.GONE
                        } else {
                            tvOrderPayNumber.setText(bean.payId)
                            tvPayTime.setText(bean.payTime)
                        }

                    }

                }

                override fun onFailure(code: String?, msg: String?) {
                    loadDialog.dismiss()
                    // Shows the server message, which may be null.
                    App.showShort(msg)

                }
            })


    }


}
