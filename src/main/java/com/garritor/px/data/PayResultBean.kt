/*
 * Models a payment result as nested immutable data classes: the top level holds the success flag
 * and request id, and Session holds the amount, status codes, customer details and result.
 */
package com.garritor.px.data

/**
 * Every property is nullable with a null default, so any subset may be given, and a null success
 * is distinct from false.
 */
data class PayResultBean(
    val message: Any? = null,
    val paymentRequestId: String? = null,
    val session: Session? = null,
    val success: Boolean? = null
) {
    /**
     * Fields typed Any? accept any value, so only the concretely typed ones can be read without a
     * cast.
     */
    data class Session(
        val acquirerInfo: Any? = null,
        val acquirerReferenceNo: Any? = null,
        val actualPaymentAmount: Any? = null,
        val authExpiryTime: Any? = null,
        val authPaymentId: Any? = null,
        val cardInfo: Any? = null,
        val customsDeclarationAmount: Any? = null,
        val earliestSettlementTime: Any? = null,
        val extendInfo: Any? = null,
        val grossSettlementAmount: Any? = null,
        val merchantAccountId: Any? = null,
        val nonGuaranteeCouponAmount: Any? = null,
        val paymentAmount: PaymentAmount? = null,
        val paymentCreateTime: Any? = null,
        val paymentId: String? = null,
        val paymentQuote: Any? = null,
        val paymentRequestId: String? = null,
        val paymentResultCode: String? = null,
        val paymentResultInfo: Any? = null,
        val paymentResultMessage: String? = null,
        val paymentStatus: String? = null,
        val paymentTime: Any? = null,
        val promotionResult: Any? = null,
        val pspCustomerInfo: PspCustomerInfo? = null,
        val redirectActionForm: Any? = null,
        val result: Result? = null,
        val settlementQuote: Any? = null,
        val transactions: Any? = null
    ) {
        /**
         * The amount value stays a string and is not parsed to a number here.
         */
        data class PaymentAmount(
            val currency: String? = null,
            val value: String? = null
        )

        /**
         * Every field here is Any?, so no shape is fixed for the customer details.
         */
        data class PspCustomerInfo(
            val customer2088Id: Any? = null,
            val displayCustomerId: Any? = null,
            val displayCustomerName: Any? = null,
            val extendInfo: Any? = null,
            val pspCustomerId: Any? = null,
            val pspName: Any? = null
        )

        /**
         * Holds the outcome's code, message and status, separately from Session's own
         * paymentResultCode and paymentStatus.
         */
        data class Result(
            val resultCode: String? = null,
            val resultMessage: String? = null,
            val resultStatus: String? = null
        )
    }
}
