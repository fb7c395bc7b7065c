/*
 * Holds three optional lists: benefit rows, titled text blurbs and priced cards. Every property
 * defaults to null, so calling the constructor with no arguments gives an empty instance.
 */
package com.garritor.px.data

data class VipInfoBean(
        val benefitIntroList: ArrayList<BenefitIntro>? = null,
        val blurbList: List<Blurb>? = null,
        val cardList: List<Card>? = null
){
        /**
         * Only BenefitIntro uses var properties, so its entries can be changed after creation.
         */
        data class BenefitIntro(
                var free: String? = null,
                var name: String? = null,
                var vip: ArrayList<String>? = null
        )
        data class Blurb(
                val blurb: String? = null,
                val title: String? = null
        )

        data class Card(
                val id: String? = null,
                val name: String? = null,
                val sellPrice: String? = null,
                val sellPriceUSD: String? = null,
                val tagPrice: String? = null,
                val tagPriceUSD: String? = null
        )


}
