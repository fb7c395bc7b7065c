/*
 * Keeps server-supplied common settings and several first-time and consent flags in KvStore. The
 * settings live as one JSON string under KEY_COMMON: saveCommon serializes a CommonBean, and every
 * text or list getter reloads and reparses that string on each call, falling back to an empty
 * value when nothing is stored or the field is null. The four isFirst flags read true until their
 * setter writes false, while privacy consent reads false until setAgreePrivacy stores a value.
 */
package app.session

import com.google.gson.Gson
import com.garritor.px.data.CommonBean
import com.garritor.px.data.ZoneCodesBean
import com.garritor.px.utils.toJson

object CommonConfig {

    /**
     * Lets Java callers reach the object through a static field.
     */
    @JvmField
    val instance = this

    fun timbreId(): String = UserSession.timbreId()

    /**
     * Returns an empty string when KEY_COMMON was never written; Gson turns that empty input into
     * null, so parseCommon yields null and each getter returns its fallback.
     */
    fun loadCommonJson(): String = KvStore.decode(key = "KEY_COMMON", o = "")

    fun saveCommon(common: CommonBean) {
        KvStore.encode(key = "KEY_COMMON", o = toJson(common))
    }

    fun parseCommon(json: String): CommonBean? {
        return Gson().fromJson(json, CommonBean::class.java)
    }

    fun forgetPassword() = parseCommon(loadCommonJson())?.forget_pwd_text ?: ""

    fun zoneCodeList(): List<ZoneCodesBean> {
        return parseCommon(loadCommonJson())?.zone_codes ?: emptyList()
    }

    fun defaultZoneCode(): String {
        return parseCommon(loadCommonJson())?.default_zone_code?.zone_code ?: ""
    }

    fun contactUsText() = parseCommon(loadCommonJson())?.contact_us_text ?: ""

    fun contactWaText() = parseCommon(loadCommonJson())?.contact_wa_text ?: ""

    fun desc() = parseCommon(loadCommonJson())?.desc ?: ""

    fun phone() = parseCommon(loadCommonJson())?.phone ?: ""

    fun introduceText() = parseCommon(loadCommonJson())?.introduce_text ?: ""

    fun isAgreePrivacy(): Boolean = KvStore.decode(key = "isAgreePrivacy", o = false)

    fun setAgreePrivacy(agree: Boolean) {
        KvStore.encode(key = "isAgreePrivacy", o = agree)
    }

    fun isFirstPronunce(): Boolean = KvStore.decode(key = "isFirstPronunce", o = true)

    fun setNotFirstPronunce() {
        KvStore.encode(key = "isFirstPronunce", o = false)
    }

    fun isFirstSpeechFeatureIntro(): Boolean {
        return KvStore.decode(key = "isFirstSpeechFeatureIntro", o = true)
    }

    fun setNotFirstSpeechFeatureIntro() {
        KvStore.encode(key = "isFirstSpeechFeatureIntro", o = false)
    }

    fun isFirstSpeechFeatureTransition(): Boolean {
        return KvStore.decode(key = "isFirstSpeechFeatureTransition", o = true)
    }

    fun setNotFirstSpeechFeatureTransition() {
        KvStore.encode(key = "isFirstSpeechFeatureTransition", o = false)
    }

    fun isFirstNotification(): Boolean = KvStore.decode(key = "isFirstNotification", o = true)

    fun setNotFirstNotification() {
        KvStore.encode(key = "isFirstNotification", o = false)
    }
}
