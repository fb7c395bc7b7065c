/*
 * Caches the teacher profile in UserSession and reads from it: background image URLs picked by
 * category, local paths for emotion files, and a welcome-animation throttle kept in KvStore. The
 * two network methods send the same timbreId query; only getAndSaveTeacherInfo caches the result,
 * which every other reader then uses through get(). The welcome key depends on the cached
 * timbreId, so shouldPlayWelcome and markWelcomePlayed must see the same cached teacher to share a
 * timestamp.
 */
package com.garritor.px.utils

import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.KvStore
import app.session.UserSession
import com.garritor.px.data.BaseBean
import com.garritor.px.data.TeacherBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

object TeacherInfoManager {

    fun save(info: TeacherBean) {
        UserSession.instance.saveTeacherInfo(info)
    }


    fun get(): TeacherBean? {
       return UserSession.instance.getTeacherInfo()
    }

    fun getMainImage(): String? {
        // Takes the first background entry whose cate is 1; null when no teacher is cached, the
        // list is null, or nothing matches.
        return  get()?.bgImgList?.firstOrNull(){
            it.cate == 1
        }?.bgImg
    }

    fun getChatImage(): String? {
        return  get()?.bgImgList?.firstOrNull(){
            it.cate == 2
        }?.bgImg
    }

    fun getTeachImage(): String? {
        return  get()?.bgImgList?.firstOrNull(){
            it.cate == 3
        }?.bgImg
    }

    fun getQuestionImage(): String? {
        return  get()?.bgImgList?.firstOrNull(){
            it.cate == 4
        }?.bgImg
    }

    /** getTeachImage() and getQuestionImage() for callers that read them as properties. */
    @get:JvmName("teachImage")
    val teachImage: String?
        get() = getTeachImage()

    /**
     * Without these JvmName overrides the property getters would compile to getTeachImage() and
     * getQuestionImage(), clashing with the functions of the same JVM signature.
     */
    @get:JvmName("questionImage")
    val questionImage: String?
        get() = getQuestionImage()


    fun getEmotionFilePath(emotion: String): String? {
        val info = get() ?: return null
        // Matches the first emotion entry regardless of case, so "welcome" and "WELCOME" find the
        // same entry.
        val emotionItem = info.emotionList?.firstOrNull { it.emotion.equals(emotion, ignoreCase = true) }
        val url = emotionItem?.emotionUrl ?: return null

        // Only the last path segment is kept: a URL ending in ".../a/welcome.webp" maps to
        // "<filesDir>/emotions/welcome.webp"; the disk is not checked.
        val fileName = url.substringAfterLast("/")

        val dir = AppHolder.app.filesDir.absolutePath + "/emotions"

        return "$dir/$fileName"
    }


    /**
     * Same request as getAndSaveTeacherInfo but nothing is cached; failures and a null data body
     * both end without calling function.
     */
    fun getTeacherInfo(activity: RxAppCompatActivity?,timbreId: String, function:((TeacherBean)-> Unit)? = null) {
        val options = mutableMapOf<String, Any>()
        options["timbreId"] = timbreId

        ApiRequests.qryTeacherInfo(activity, options, object : ResponseObserver<TeacherBean>(){
            override fun onFailure(code: String?, msg: String?) {
            }

            override fun onSuccess(body: BaseBean<TeacherBean>) {
                body.data?.let {
                    function?.invoke(it)
                }
            }


        })


    }

    fun getAndSaveTeacherInfo(activity: RxAppCompatActivity?,timbreId: String, function:((TeacherBean)-> Unit)? = null) {
        val options = mutableMapOf<String, Any>()
        options["timbreId"] = timbreId

        ApiRequests.qryTeacherInfo(activity, options, object : ResponseObserver<TeacherBean>(){
            override fun onFailure(code: String?, msg: String?) {
            }

            override fun onSuccess(body: BaseBean<TeacherBean>) {
                body.data?.let {
                    // Caching happens before the callback, so a callback that calls get() already
                    // sees the new profile.
                    save(it)
                    function?.invoke(it)
                }
            }


        })


    }



    /** KV 中保存「上次播放欢迎动画的时间」的 key，按语音/老师区分；没有语音时以 "unknown" 保底 */
    private fun getWelcomeAnimationKey(): String {
        // Falls back from the cached teacher's timbreId to the session's, then "unknown"; a
        // timbreId of "t9" gives the key "welcome_animation_play_time_t9".
        val id = get()?.timbreId?.takeIf { it.isNotBlank() }
            ?: UserSession.instance.timbreId().takeIf { it.isNotBlank() }
            ?: "unknown"
        return "welcome_animation_play_time_$id"
    }

    /**
     * 判断欢迎页是否需要播放动画：
     * - 本地必须有 WELCOME 资源，没有的话直接不播
     * - 距离上次播放 >= 12h（含从没播过）才播放
     */
    fun shouldPlayWelcome(): Boolean {
        // This only tests that an emotion entry with a URL exists, since getEmotionFilePath never
        // looks at the file.
        val hasAsset = !getEmotionFilePath("WELCOME").isNullOrEmpty()
        if (!hasAsset) return false

        val last = KvStore.instance.decode(getWelcomeAnimationKey(), 0L)
        // 12 hours is 43,200,000 ms; a missing key decodes to 0, so the difference is huge and the
        // animation plays.
        return System.currentTimeMillis() - last >= 12 * 60 * 60 * 1000L
    }

    fun markWelcomePlayed() {
        KvStore.instance.encode(getWelcomeAnimationKey(), System.currentTimeMillis())
    }

}
