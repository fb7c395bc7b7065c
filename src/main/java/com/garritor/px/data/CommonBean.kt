/*
 * Bundles nullable texts, a phone, a default ZoneCodesBean and a mutable zone list; the
 * constructor needs every field.
 */
package com.garritor.px.data

data class CommonBean(
        var introduce_text: String?,

        var desc: String?,

        var phone: String?,

        var forget_pwd_text: String?,

        var contact_wa_text: String?,

        var contact_us_text: String?,

        var default_zone_code: ZoneCodesBean?,

        var zone_codes: MutableList<ZoneCodesBean>?
)
