package com.garritor.px.data

/**
 * Amounts and times are strings, and only payType is a non-null Int.
 */
data class OrderDetailBean(
    val currency: String?,//货币类型
    val orderAmount: String?,//订单金额
    val orderId: String?,//订单id
    val orderTime: String?,//下单时间
    val payAmount: String?,//实付金额
    val payId: String?,//支付单号
    val payTime: String?,//支付时间
    val payType: Int,//支付方式
    val payTypeDesc: String?,
    val vipCardName: String?,
    val vipCardType: String?
)
