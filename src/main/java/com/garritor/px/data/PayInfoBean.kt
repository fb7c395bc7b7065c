/*
 * Models a payment reply in layers: an outer success flag and request id, then a session with its
 * data, id and expiry, then an inner result with code, message and status, all nullable.
 */
package com.garritor.px.data

class PayInfoBean(
    val message: Any? = null,
    val paymentRequestId: String? = null,
    val session: Session? = null,
    val success: Boolean? = null
) {
    data class Session(
        val normalUrl: Any? = null,
        val paymentSessionData: String? = null,
        val paymentSessionExpiryTime: String? = null,
        val paymentSessionId: String? = null,
        val result: Result? = null
    ) {
        data class Result(
            val resultCode: String? = null,
            val resultMessage: String? = null,
            val resultStatus: String? = null
        )
    }
}
