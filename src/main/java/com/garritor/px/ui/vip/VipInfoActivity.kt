/*
 * Shows a VIP purchase screen: server data fills a horizontal list of membership cards, a benefit
 * comparison table and a list of blurbs, and the user picks a card and then pays or redeems a code
 * through PayDialog. `selectedIndex` is shared by the card list, the dialog and the pay-info
 * request, so the highlighted card is always the one being bought. Choosing a payment method
 * rebuilds the AMS cashier, then fetches a payment session and mounts the cashier component with
 * it. Cashier events drive the loading dialog and the toasts, or start a one-second polling loop
 * that queries the result by `paymentRequestId` for about ten seconds. Every success path opens
 * PaySuccessDialog, and dismissing it finishes the screen and sends a local broadcast.
 */
package com.garritor.px.ui.vip

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ApiRequests
import app.network.ResponseObserver
import app.dialog.PayDialog
import app.dialog.PaySuccessDialog
import com.alipay.ams.component.sdk.model.AMSEventResult
import com.alipay.ams.component.sdk.payment.AMSCashierPayment
import com.alipay.ams.component.sdk.payment.AMSCashierPaymentConfiguration
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PayInfoBean
import com.garritor.px.data.PayResultBean
import com.garritor.px.data.PayTypeBean
import com.garritor.px.data.VipInfoBean
import com.garritor.px.data.VipInfoBean.BenefitIntro
import com.garritor.px.databinding.ActivityVipInfoBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.view.CenterLinearLayoutManager
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipInfoActivity : BaseActivity<ActivityVipInfoBinding>() {

    /**
     * `SOURCE` is both the intent extra key and the analytics property name; the other constants
     * are source labels that this class does not read itself.
     */
    companion object {
        val SOURCE = "source"
        val SOURCE_LESSON_LIST = "精品课程列表"
        val SOURCE_VIDEO_CALL = "通话"
        val SOURCE_MINE = "我的"
        val SOURCE_VIP_DETAIL = "会员详情"
        val SOURCE_CUSTOM_COURSE = "AI定制"
        val SOURCE_FIRST_VIP = "首次vip弹窗"
    }
    /**
     * Stays null until qryPaymentMethod succeeds, and is handed to PayDialog as it stands, so a
     * confirm tap before that response passes null.
     */
    var paymentMethodList: List<PayTypeBean>? = null
    /**
     * Set by getPayInfo (null becomes an empty string) and sent by every getPayResult poll; until
     * a session is fetched the poll sends an empty id.
     */
    private var paymentRequestId = ""
    /**
     * Replaced on every payment-method choice by initPay, which destroys the previous instance
     * first; onDestroy releases the last one.
     */
    var checkout: AMSCashierPayment? = null
    private lateinit var mProductsAdapter: BaseQuickAdapter<VipInfoBean.Card, QuickViewHolder>
    private lateinit var mIntroAdapter: BenefitIntroAdapter
    private lateinit var mIntroDescAdapter: IntroDescAdapter
    /**
     * Session string from the latest getPayInfo response; it is passed to createComponent and not
     * read anywhere else.
     */
    var paySessionData: String? = ""

    /**
     * Index of the highlighted card; it starts at 0, so the first card is preselected, and it is
     * read by bindProduct, PayDialog and getPayInfo.
     */
    private var selectedIndex = 0

    /**
     * Holds the single polling loop, so later calls and onDestroy can cancel it.
     */
    private var payPollingJob: Job? = null

    /**
     * Cancels any earlier loop first, so at most one runs, then loops on an IO coroutine, starting
     * getPayResult on the main thread once per second. With maxDuration 10000, queries start at
     * about 0, 1, …, 10 s; on the first check where more than 10000 ms have passed, stopCallback
     * runs once on the main thread and the loop exits. getPayResult only starts a request, so a
     * SUCCESS reply cancels this job from its callback.
     */
    private fun startPayPolling(maxDuration: Long, stopCallback: (() -> Unit)?) {
        payPollingJob?.cancel()

        payPollingJob = CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis()

            while (isActive) {

                // ⏱️ 最大时长限制
                if (System.currentTimeMillis() - startTime > maxDuration) {
                    stopCallback?.let {
                        withContext(Dispatchers.Main) {
                            it()
                        }
                    }
                    break
                }

                // getPayResult goes through ApiRequests with the activity and later updates
                // dialogs, so it is started on the main thread.
                withContext(Dispatchers.Main) {
                    getPayResult()
                }

                // delay is a cancellation point, so a cancel from getPayResult or onDestroy ends
                // the loop here at the latest.
                delay(1000)
            }
        }
    }

    /**
     * Starts two independent requests whose responses can arrive in either order; the adapters
     * they fill must already exist when getVipInfo's callback runs.
     */
    override fun initData() {
        getVipInfo()
        qryPaymentMethod()
    }

    fun initIntroDescAdapter() {
        mIntroDescAdapter = IntroDescAdapter()
        binding.rvIntroDesc.adapter = mIntroDescAdapter
    }

    /**
     * Builds a new cashier configured with the pay locale (first element as the language, second
     * as the country) and string-valued options, and routes every checkout event to
     * handlePaymentEvent. It must run before getPayInfo, whose callback mounts the component on
     * `checkout`.
     */
    fun initPay() {
        val checkoutConfiguration = AMSCashierPaymentConfiguration()

        checkoutConfiguration.locale = Locale(
            LanguageManager.payLanguage.first,
            LanguageManager.payLanguage.second
        )
        checkoutConfiguration.setOption("showLoading", "false")
        checkoutConfiguration.setOption("sandbox", "false")
        checkoutConfiguration.setOption("showSubmitButton", "true")

        checkoutConfiguration.setOnCheckoutListener { eventCode, event ->
            handlePaymentEvent(eventCode, event);
        };

        // Releases the cashier from an earlier selection before it is overwritten.
        checkout?.onDestroy()
        checkout = AMSCashierPayment.Builder(this, checkoutConfiguration).build()
    }

    fun initIntroAdapter() {
        mIntroAdapter = BenefitIntroAdapter()
        binding.rvIntro.adapter = mIntroAdapter
    }

    /**
     * Creates the three adapters that initData's callbacks later fill; the card adapter also
     * installs the layout manager that onPaymentMethodSelected reads.
     */
    override fun initView() {
        setTranslateStatusBar()
        initProductsAdapter()
        initIntroAdapter()
        initIntroDescAdapter()
    }

    /**
     * The polling coroutine uses its own scope, not one bound to the activity, so it has to be
     * cancelled here or it would keep querying after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkout?.onDestroy()
        payPollingJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.expose("权益VIP详情页")
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Opens PayDialog with the current selection, all loaded cards and the payment methods
     * (possibly still null); one callback handles a redeem code and the other handles a chosen
     * method. The click is also reported with the launch source from the intent.
     */
    private fun onConfirmClick(view: View) {
        PayDialog(
            this, selectedIndex, mProductsAdapter.items, paymentMethodList,
            { dialog, code -> onExchangeCodeSubmit(dialog, code) },
            { index, type -> onPaymentMethodSelected(index, type) }
        ).show()

        val property = JsonObject().apply {
            addProperty(SOURCE, intent.getStringExtra(SOURCE))
        }
        AnalyticsReporter.clickBtn("权益VIP详情页",
           btnContent = "立刻激活", extral = property.toString()
        )
    }

    /**
     * The loading dialog shown here is dismissed by both callbacks in exchangeVip.
     */
    private fun onExchangeCodeSubmit(dialog: Dialog, code: String) {
        loadDialog.show()
        exchangeVip(dialog, code)

        val property = JsonObject().apply {
            addProperty(SOURCE, intent.getStringExtra(SOURCE))
        }
        AnalyticsReporter.clickBtn("权益VIP详情页",
            btnContent = "兑换", extral = property.toString()
        )
    }

    /**
     * Adopts the card chosen in the dialog, jumps the list to it without animation and redraws the
     * highlight. initPay comes before getPayInfo so that a fresh cashier exists when the session
     * arrives.
     */
    private fun onPaymentMethodSelected(index: Int, type: String?) {
        selectedIndex = index
        // The non-null assertion relies on initProductsAdapter having set the layout manager
        // during initView.
        binding.rvProducts.layoutManager!!.scrollToPosition(selectedIndex)
        mProductsAdapter.notifyDataSetChanged()

        initPay()
        getPayInfo(type)

        val property = JsonObject().apply {
            addProperty(SOURCE, intent.getStringExtra(SOURCE))
        }
        AnalyticsReporter.clickBtn("权益VIP详情页",
            btnContent = "立即支付", extral = property.toString()
        )
    }

    /**
     * A null or empty event code is ignored, and codes not listed fall through to the empty else
     * branch. Form-verification failure, payment failure, error and cancel all dismiss the loading
     * dialog and show the same toast. The processing event leaves the loading dialog up and starts
     * a 10000 ms poll that ends in a success dialog or in onPayTimeout.
     */
    private fun handlePaymentEvent(eventCode: String?, event: AMSEventResult?) {
        Objects.toString(event)
        if (TextUtils.isEmpty(eventCode)) return
        when (eventCode) {
            "SDK_FORM_VERIFICATION_FAILED" -> {
                loadDialog.dismiss()
                App.showShort("开通失败")
            }

            "SDK_PAYMENT_SUCCESSFUL" -> {
                loadDialog.dismiss()
                showSuccessDialog()

                val property = JsonObject().apply {
                    addProperty(SOURCE, intent.getStringExtra(SOURCE))
                }
                AnalyticsReporter.clickBtn("权益VIP详情页",
                    btnContent = "支付成功", extral = property.toString()
                )
            }

            "SDK_PAYMENT_FAIL" -> {
                loadDialog.dismiss()
                App.showShort("开通失败")
            }

            "SDK_PAYMENT_PROCESSING" -> {
                // 处理支付订单处理中的事件
                startPayPolling(10000) { onPayTimeout() }
            }

            "SDK_PAYMENT_ERROR" -> {
                // 处理支付错误的事件
                loadDialog.dismiss()
                App.showShort("开通失败")
            }

            "SDK_PAYMENT_CANCEL" -> {
                // 处理支付被取消的事件
                loadDialog.dismiss()
                App.showShort("开通失败")

                val property = JsonObject().apply {
                    addProperty(SOURCE, intent.getStringExtra(SOURCE))
                }
                AnalyticsReporter.clickBtn("权益VIP详情页",
                    btnContent = "取消支付", extral = property.toString()
                )
            }

            "SDK_START_OF_LOADING" -> {
                // 处理加载开始的事件
                loadDialog.show()
            }

            "SDK_END_OF_LOADING" -> {
                // 处理加载结束的事件
                loadDialog.dismiss()
            }

            else -> {
            }
        }
    }

    /**
     * Runs on the main thread after the polling loop has already left, so the job does not need
     * cancelling here.
     */
    private fun onPayTimeout() {
        loadDialog.dismiss()
        App.showShort("开通失败")
    }

    /**
     * Sets up the cards as a horizontal list. Each row compares its position with selectedIndex to
     * set the selected state of its background, so any change to selectedIndex needs a full redraw
     * to move the highlight.
     */
    fun initProductsAdapter() {
        binding.rvProducts.layoutManager = CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val rv = binding.rvProducts

        mProductsAdapter = object :
            BaseQuickAdapter<VipInfoBean.Card, QuickViewHolder>() {

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ) = QuickViewHolder(R.layout.item_vip_product, parent)

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: VipInfoBean.Card?
            ) {
                // The list submitted from getVipInfo must not contain null cards.
                bindProduct(holder, position, item!!)
            }

            private fun bindProduct(holder: QuickViewHolder, position: Int, item: VipInfoBean.Card) {
                val ivBg = holder.getView<ImageView>(R.id.ivBg)
                val tvPreUSPrice = holder.getView<TextView>(R.id.tvPreUSPrice)
                val tvPreCountryPrice = holder.getView<TextView>(R.id.tvPreCountryPrice)

                // Exactly one row, the one at selectedIndex, shows as selected.
                ivBg.isSelected = (selectedIndex == position)

                // 原价加删除线
                tvPreUSPrice.paintFlags =
                    tvPreUSPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvPreCountryPrice.paintFlags =
                    tvPreUSPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                holder
                    .setText(R.id.tvName, item.name)
                    .setText(R.id.tvUSPrice, item.sellPriceUSD)
                    .setText(R.id.tvCountryPrice, item.sellPrice)
                    .setText(R.id.tvPreUSPrice, item.tagPriceUSD)
                    .setText(R.id.tvPreCountryPrice, item.tagPrice)
            }
        }

        // A tap moves the selection, redraws every row so the old highlight clears, and scrolls
        // the new card into view with animation.
        mProductsAdapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex = position
            adapter.notifyDataSetChanged()
            rv.smoothScrollToPosition(selectedIndex)
        }

        rv.adapter = mProductsAdapter
    }


    /**
     * Reached from three paths: the cashier's success event, a polled SUCCESS status and a
     * successful code redemption.
     */
    fun showSuccessDialog() {
        val paySuccessDialog = PaySuccessDialog(this)
        paySuccessDialog.setOnDismissListener { d -> onSuccessDialogDismiss(d) }
        paySuccessDialog.show()
    }

    /**
     * The activity finishes first, then the pay-success action is broadcast locally to any
     * receivers registered in this process.
     */
    private fun onSuccessDialogDismiss(dialog: DialogInterface?) {
        finish()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.pay.ACTION_PAY_SUCCESS"))
    }

    /**
     * Only a true result closes PayDialog and shows success. A false or null result shows the
     * server message and leaves the dialog open for another code.
     */
    fun exchangeVip(dialog : Dialog,code : String) {
        val param = HashMap<String, Any>()
        param["code"] = code

        ApiRequests.postExchangeVip(
            this, param, object : ResponseObserver<Boolean>() {
                override fun onSuccess(data: BaseBean<Boolean>) {
                    loadDialog.dismiss()
                    val success = data.data
                    if (success!=null){
                        if (success){
                            dialog.dismiss()
                            showSuccessDialog()
                        }else{
                            App.showShort(data.message)
                        }
                    }else{
                        App.showShort(data.message)
                    }
                }

                override fun onFailure(code: String?, message: String?) {
                    loadDialog.dismiss()
                    App.showShort(message)
                }
            }
        )
    }

    /**
     * Requests a payment session for the selected card and the given method type; if getItem
     * yields null, vipId is sent as null.
     */
    fun getPayInfo(type : String?) {
        val param = HashMap<String, Any?>()
        param["vipId"] = mProductsAdapter.getItem(selectedIndex)?.id
        param["paymentMethodType"] = type

        ApiRequests.qryPayInfo(
            this, param, object : ResponseObserver<PayInfoBean>() {
                override fun onSuccess(data: BaseBean<PayInfoBean>) {
                    // A successful response is assumed to carry data; its request id is kept for
                    // polling.
                    paymentRequestId = data.data!!.paymentRequestId ?: ""
                    paySessionData = data.data!!.session?.paymentSessionData
                    // Mounts the cashier UI with the session data on the instance that initPay
                    // just built.
                    checkout?.createComponent(this@VipInfoActivity, paySessionData)
                }

                override fun onFailure(code: String?, message: String?) {
                    App.showShort(message)
                }
            }
        )
    }

    /**
     * Only a session status of exactly "SUCCESS" has an effect. Any other status, and any failure,
     * is ignored, so polling goes on until the timeout.
     */
    fun getPayResult() {
        val param = HashMap<String, Any>()
        param["paymentRequestId"] = paymentRequestId

        ApiRequests.qryPayResult(
            this, param, object : ResponseObserver<PayResultBean>() {
                override fun onSuccess(data: BaseBean<PayResultBean>) {
                    if (data.data!!.session?.paymentStatus == "SUCCESS") {
                        // Polling is stopped before the success dialog opens, so later rounds
                        // cannot open it again.
                        payPollingJob?.cancel()
                        loadDialog.dismiss()
                        showSuccessDialog()
                    }
                }

                override fun onFailure(code: String?, message: String?) {

                }
            }
        )
    }

    /**
     * Fills all three lists from one response. Before the benefit table is submitted, a header row
     * is inserted at index 0 with an empty name, the free label and a one-item vip list taken from
     * string resources. If benefitIntroList is null, no header is added and a null list is
     * submitted.
     */
    fun getVipInfo() {
        ApiRequests.qryVipInfo(
            this, object : ResponseObserver<VipInfoBean>() {
                override fun onSuccess(data: BaseBean<VipInfoBean>) {
                    val vipInfo = data.data
                    // BenefitIntroAdapter draws position 0 as the header, so this row has to stay
                    // first.
                    vipInfo!!.benefitIntroList?.add(0, BenefitIntro().apply {
                            name = ""
                            free = getString(R.string.text_mfhy)
                            vip = arrayListOf(getString(R.string.text_viphy))
                        }
                    )
                    mProductsAdapter.submitList(vipInfo.cardList)
                    mIntroAdapter.submitList(vipInfo.benefitIntroList)
                    mIntroDescAdapter.submitList(vipInfo.blurbList)
                }

                override fun onFailure(code: String?, message: String?) {
                    App.showShort(message)
                }
            }
        )
    }

    /**
     * A null payload leaves any earlier list in place.
     */
    fun qryPaymentMethod() {
        ApiRequests.getPaymentMethod(
            this, object : ResponseObserver<List<PayTypeBean>>() {
                override fun onSuccess(data: BaseBean<List<PayTypeBean>>) {
                    if(data.data != null){
                       paymentMethodList = data.data
                    }
                }

                override fun onFailure(code: String?, message: String?) {
                    App.showShort(message)
                }
            }
        )
    }

    /**
     * Renders the comparison rows, with position 0 treated as the bold header inserted by
     * getVipInfo.
     */
    class BenefitIntroAdapter : BaseQuickAdapter<BenefitIntro, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_vip_intro, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BenefitIntro?) {
            // 绑定数据

            bindBenefitIntro(holder, position, item!!)
        }

        private fun bindBenefitIntro(holder: QuickViewHolder, position: Int, item: BenefitIntro) {
            // 获取控件引用
            val tvCourseName = holder.getView<TextView>(R.id.tvCourseName)
            val tvFreeName = holder.getView<TextView>(R.id.tvFreeName)
            val tvVipName = holder.getView<TextView>(R.id.tvVipName)
            val tvVipName1 = holder.getView<TextView>(R.id.tvVipName1)
            val tvVipName2 = holder.getView<TextView>(R.id.tvVipName2)
            val llVipNameGroup = holder.getView<LinearLayout>(R.id.llVipNameGroup)

            // 设置课程名称
            tvCourseName.text = item.name

            // 设置免费用户文字
            tvFreeName.text = item.free

            // The header branch reads `vip[0]` directly, which holds because the inserted header
            // always has one vip entry.
            if (position == 0) {
                tvFreeName.setTypeface(null, Typeface.BOLD)
                tvVipName.setTypeface(null, Typeface.BOLD)

                tvVipName.visibility = View.VISIBLE
                llVipNameGroup.visibility = View.GONE
                tvVipName.text = item.vip!![0]
            } else {
                // Other rows reset to normal weight, because recycled views may still carry the
                // header's bold style.
                tvFreeName.setTypeface(null, Typeface.NORMAL)
                tvVipName.setTypeface(null, Typeface.NORMAL)

                // 处理VIP名称显示
                if (item.vip.isNullOrEmpty()) {
                    // VIP名称为空，清空显示
                    tvVipName.visibility = View.VISIBLE
                    llVipNameGroup.visibility = View.GONE
                    tvVipName.text = ""
                } else if (item.vip!!.size == 1) {
                    // 只有一个VIP名称，使用tvVipName显示
                    tvVipName.visibility = View.VISIBLE
                    llVipNameGroup.visibility = View.GONE
                    tvVipName.text = item.vip!![0]
                } else {
                    // 有多个VIP名称，使用llVipNameGroup显示前两个
                    tvVipName.visibility = View.GONE
                    llVipNameGroup.visibility = View.VISIBLE
                    tvVipName1.text = item.vip!![0]
                    tvVipName2.text = item.vip!![1]
                }
            }


        }
    }


    /**
     * Renders each blurb as a title and a content text.
     */
    class IntroDescAdapter : BaseQuickAdapter<VipInfoBean.Blurb, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_vip_intro_desc, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: VipInfoBean.Blurb?
        ) {
            // 绑定数据

            bindBlurb(holder, position, item!!)
        }

        /**
         * Both texts come straight from the blurb, with no per-position styling.
         */
        private fun bindBlurb(holder: QuickViewHolder, position: Int, item: VipInfoBean.Blurb) {


            holder
                .setText(R.id.tvTitle, item.title)
                .setText(R.id.tvContent, item.blurb)
        }
    }

}
