/*
 * Holds two optional bias scores and an optional pronBiasMfcc float list.
 */
package com.garritor.px.data

class MfccBean {
    val biasScoreBias: Float? = null

    val biasScoreStnd: Float? = null
    val pronBiasMfcc: List<Float>? = null
}
