/*
 * Generic response wrapper; covariant T lets BaseBean<Sub> serve as BaseBean<Super>.
 */
package com.garritor.px.data

data class BaseBean<out T>(
    val code: Int, val ret: Boolean, val message: String?, val data: T
)
