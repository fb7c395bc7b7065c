/*
 * Drives a membership payment through the Alipay AMS cashier component and confirms the result.
 * Card and Dana taps both rebuild the cashier with initPay and then request pay info; that
 * response stores paymentRequestId and mounts the component with the session data.
 * handleCheckoutEvent reacts to component events: it shows or closes the loading dialog, reports
 * failures, opens PaySuccessActivity, or starts a one-second poll of getPayResult that stops after
 * ten seconds. The shared pollJob and checkout are cancelled and destroyed in onDestroy, and a
 * manual result button queries the same endpoint once a request id exists.
 */
package com.garritor.px.ui.pay

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.network.ApiRequests
import app.network.ResponseObserver
import com.alipay.ams.component.sdk.model.AMSEventResult
import com.alipay.ams.component.sdk.payment.AMSCashierPayment
import com.alipay.ams.component.sdk.payment.AMSCashierPaymentConfiguration
import com.blankj.utilcode.util.ToastUtils
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PayInfoBean
import com.garritor.px.data.PayResultBean
import com.garritor.px.databinding.ActivityMemberIntroBinding
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.LanguageManager
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberIntroActivity : BaseActivity<ActivityMemberIntroBinding>() {




    /**
     * Set from the pay-info response and sent in every result query; it is empty until that
     * response arrives, so onResultClick does nothing before then.
     */
    private var paymentRequestId: String? = ""
    var paySessionData: String? = ""
    /**
     * Rebuilt on every payment tap; createComponent only runs if this was built before the
     * pay-info response returns.
     */
    var checkout: AMSCashierPayment? = null
    /**
     * The polling coroutine runs in its own CoroutineScope, not tied to the activity, so this
     * handle is the only way to stop it; it is cancelled on success, on restart and in onDestroy.
     */
    private var pollJob: Job? = null
    override fun initData() {


    }

    override fun initView() {
        val uri: Uri? = intent.data
        uri?.let {
            it.getQueryParameter("paymentRequestId")

        }

    }




    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        checkout?.onDestroy()
        pollJob?.cancel()
    }

    override fun initListener() {
        binding.titleBack.setOnClickListener { onBackClick(it) }
        binding.btnCard.setOnClickListener { onCardClick(it) }
        binding.btnDana.setOnClickListener { onDanaClick(it) }
        binding.btnResult.setOnClickListener { onResultClick(it) }
    }

    private fun onBackClick(v: View) {
        startActivity(Intent(this,MainActivity::class.java))
    }
    /**
     * initPay must come first so the checkout exists by the time getPayInfo's callback calls
     * createComponent on it.
     */
    private fun onCardClick(v: View) {
        initPay()
        getPayInfo()
    }
    private fun onDanaClick(v: View) {
        initPay()
        getPayInfo()
    }

    private fun onResultClick(v: View) {
      if(!paymentRequestId.isNullOrEmpty()){
          getPayResult()
      }
    }


    fun initPay(){
        val amsCashierPaymentConfiguration = AMSCashierPaymentConfiguration()
        amsCashierPaymentConfiguration.setLocale(Locale(LanguageManager.payLanguage.first, LanguageManager.payLanguage.second))
        amsCashierPaymentConfiguration.setOption("showLoading", "false")
        amsCashierPaymentConfiguration.setOption("sandbox", "true")      //沙盒环境 true 线下; false 线上
        amsCashierPaymentConfiguration.setOption("showSubmitButton", "false")
        amsCashierPaymentConfiguration.setOnCheckoutListener { eventCode: String?, eventResult: AMSEventResult? ->
            handleCheckoutEvent(
                eventCode,
                eventResult
            )
        }
        // Destroys any earlier cashier before replacing it, so repeated taps do not leave an old
        // instance alive.
        checkout?.onDestroy()
        checkout =
            AMSCashierPayment.Builder(
               this,
                amsCashierPaymentConfiguration
            ).build()
    }

    private fun handleCheckoutEvent(
        eventCode: String?,
        eventResult: AMSEventResult?
    ) {
        // Every event, including one with an empty code, is written to the log view before it is
        // dispatched.
        binding.tvPayLog.text = "onEventCallback eventCode=$eventCode eventResult=$eventResult"
        if (TextUtils.isEmpty(eventCode)) {
            return
        }
        when (eventCode) {
            "SDK_PAYMENT_PROCESSING" -> {
                // A processing event starts or restarts polling; with a 10_000 ms limit and a 1000
                // ms delay, the result is queried about ten times before onPollTimeout runs.
                startPolling(
                    10_000L
                ) {
                    onPollTimeout()
                }
                return
            }

            "SDK_PAYMENT_SUCCESSFUL" -> {
                // Stops polling first, so a later poll response does not open the success screen a
                // second time.
                pollJob?.cancel()
                loadDialog.dismiss()
                post {
                    openPaySuccess()
                }

                return
            }

            "SDK_PAYMENT_CANCEL", "SDK_PAYMENT_FAIL", "SDK_PAYMENT_ERROR", "SDK_FORM_VERIFICATION_FAILED" -> {
                // Cancel, fail, error and form-verification events all close the dialog and show
                // the same toast; polling is not cancelled here.
                loadDialog.dismiss()
                ToastUtils.showShort("开通失败")
                return
            }

            "SDK_START_OF_LOADING" -> {
                loadDialog.show()
                return
            }

            "SDK_END_OF_LOADING" -> return
            else -> return
        }
    }

    private fun onPollTimeout(){
        loadDialog.dismiss()
        ToastUtils.showShort("开通失败")
        return
    }

    private fun openPaySuccess() {
        startActivity(Intent(this, PaySuccessActivity::class.java))
    }

    /**
     * 轮训
     */
    private fun startPolling(maxDuration: Long, stopCallback: (() -> Unit)?) {
        // Cancelling first keeps at most one poll loop running when processing events repeat.
        pollJob?.cancel() // 先取消已有的轮询任务

        pollJob = CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis()
            while (isActive) { // 检查任务是否仍处于活动状态
                // Elapsed time is checked before each query, so the timeout callback runs on the
                // main thread on the first pass past maxDuration, and then the loop ends.
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed > maxDuration) {
                    stopCallback?.let {
                        withContext(Dispatchers.Main) {
                            it() // 达到最大时间，停止轮询
                        }
                    }
                    return@launch
                }
                // Each request is issued on the main thread; the loop only waits on IO between
                // queries.
                withContext(Dispatchers.Main) {
                    getPayResult()
                }
                delay(1000) // 每秒轮询一次
            }
        }

    }

    fun getPayResult() {


        val params = mutableMapOf<String, Any?>(
            "paymentRequestId" to paymentRequestId
        )
        ApiRequests.qryPayResult(
            this,
            params,
            object : ResponseObserver<PayResultBean>(

            ) {
                override fun onSuccess(body: BaseBean<PayResultBean?>) {

                    // Expects data in every successful response.
                    val session = body.data!!.session

                    // Only a SUCCESS status ends polling and opens the success screen; any other
                    // status, or a failed request, leaves the loop running until it times out.
                    if(session?.paymentStatus=="SUCCESS"){
                        pollJob?.cancel()
                        loadDialog.dismiss()
                        post {
                            openPaySuccess()
                        }
                    }

                }

                override fun onFailure(code: String?, msg: String?) {

                }
            })


    }


    fun getPayInfo() {


        // Sends one fixed parameter; the response provides both the request id and the session
        // data.
        val params = mutableMapOf<String, Any?>(
            "a" to "1"
        )
        ApiRequests.qryPayInfo(
            this,
            params,
            object : ResponseObserver<PayInfoBean>(
            ) {
                override fun onSuccess(body: BaseBean<PayInfoBean?>) {


                    val bean = body.data

                    paymentRequestId = bean!!.paymentRequestId
                    // paySessionData is null when the session is missing, and it is passed to
                    // createComponent unchanged.
                    paySessionData = bean.session?.paymentSessionData

                    checkout?.createComponent(
                        this@MemberIntroActivity,
                        paySessionData
                    )



                }

                override fun onFailure(code: String?, msg: String?) {
                    ToastUtils.showShort(msg ?: "开通失败")
                }
            })


    }

}
