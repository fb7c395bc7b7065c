/*
 * Holds the signed-in user's session in KvStore, one key per field. saveUserLoginInfo stores the
 * token, then the profile through saveUserInfo, then the logged-in flag, and then reports the
 * login. userInfo rebuilds a UserInfoBean from the stored keys. Logout goes through
 * removeLocalStorageForKeys, which deletes only the session keys it lists, so the language,
 * first-login and guide flags outlive it.
 */
package app.session

import com.garritor.px.data.TeacherBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.utils.AnalyticsReporter

/*
* 用户 / 会话态(全局单例 UserSession)：token / uid / 用户资料 / 语言 / 研修老师 等的读写入口。
*/
object UserSession {

    @JvmField
    val instance = this

    /** Property form of getTeacherInfo(). */
    val teacherInfo: TeacherBean?
        @JvmName("teacherInfo") get() = getTeacherInfo()

    fun isFirstPronunce(): Boolean = CommonConfig.isFirstPronunce()

    fun setNotFirstPronunce() = CommonConfig.setNotFirstPronunce()

    fun markLoggedIn() = KvStore.encode(key = "KEY_LOGIN", o = true)

    fun saveToken(token: String) {
        KvStore.encode(key = "KEY_TOKEN", o = token)
    }

    fun token(): String = KvStore.decode(key = "KEY_TOKEN", o = "")

    /**
     * Reads false until markLoggedIn runs, and again after removeLocalStorageForKeys deletes
     * KEY_LOGIN.
     */
    fun isLoggedIn(): Boolean = KvStore.decode(key = "KEY_LOGIN", o = false)

    /**
     * 通过UserBean保存用户信息
     */
    fun saveUserInfo(user: UserInfoBean) {
        // Null fields are skipped, so a partial bean keeps the earlier stored value; for example,
        // a refresh whose nickname is null leaves the old KEY_NICK_NAME in place. The three Int
        // fields are always written.
        user.uid?.let { saveUid(it) }
        user.id?.let { saveUserId(it) }
        user.nickname?.let { saveNickname(it) }
        user.phone?.let { savePhone(it) }
        saveChineseLevel(user.chineseLevel)
        user.icon?.let { saveAvatar(it) }
        saveIsVip(user.isVip)
        user.vipExpireTime?.let { saveVipExpireTime(it) }
        saveIsTextBookVip(user.textbookVip)
        user.timbreId?.let {  saveTimbreId(it) }
        user.studyPlanId?.let { saveStudyPlanId(it) }
    }

    /**
     * 每次登录成功后都调用该方法保存个人基本信息、Token等
     */
    fun saveUserLoginInfo(user: UserInfoBean) {
        // The token is replaced only when the bean carries one, and KEY_LOGIN is set only after
        // the profile is stored.
        user.token?.let { saveToken(it) }
        saveUserInfo(user)
        markLoggedIn()
        AnalyticsReporter.login(user.id)
    }

    /**
     * Unlike a login, this leaves the token and KEY_LOGIN untouched.
     */
    fun refreshUserInfo(userInfo: UserInfoBean) {
        saveUserInfo(userInfo)
    }

    /**
     * 从本地获取用户信息
     * @return UserBean 用户信息
     */
    fun userInfo(): UserInfoBean {
        // Arguments are positional, so their order must match UserInfoBean's constructor. Keys
        // never written come back as empty strings, as 0, or as -1 for the language.
        return UserInfoBean(
            uid(),
            userId(),
            phone(),
            nickname(),
            chineseLevel(),
            languageTag(),
            token(),
            avatar(),
            isVip(),
            vipExpireTime(),
            isTextBookVip(),
            timbreId(),
            studyPlanId()
        )
    }

    /**
     * 保存非首次登录标识并读取该标识
     * @return 已保存的标识，未保存时为false
     */
    fun setNotFirstLogin(): Boolean {
        // The read follows the write, so the returned value is the false just stored.
        KvStore.encode(key = "KEY_FIRST_LOGIN", o = false)
        return KvStore.decode(key = "KEY_FIRST_LOGIN", o = false)
    }

    /**
     * Reads true until setNotFirstLogin has run; logout does not reset it.
     */
    fun isFirstLogin(): Boolean = KvStore.decode(key = "KEY_FIRST_LOGIN", o = true)

    fun saveUserId(userId: String) {
        KvStore.encode(key = "KEY_USER_ID", o = userId)
    }

    fun saveUid(uid: String) {
        KvStore.encode(key = "KEY_UID", o = uid)
    }

    fun userId(): String = KvStore.decode(key = "KEY_USER_ID", o = "")

    fun uid(): String = KvStore.decode(key = "KEY_UID", o = "")

    fun saveNickname(nickName: String) {
        KvStore.encode(key = "KEY_NICK_NAME", o = nickName)
    }

    fun nickname(): String = KvStore.decode(key = "KEY_NICK_NAME", o = "")

    fun savePhone(phone: String) {
        KvStore.encode(key = "KEY_PHONE", o = phone)
    }

    fun phone(): String = KvStore.decode(key = "KEY_PHONE", o = "")

    fun saveChineseLevel(chineseLevel: Int) {
        KvStore.encode(key = "KEY_CHINESE_LEVEL", o = chineseLevel)
    }

    fun chineseLevel(): Int = KvStore.decode(key = "KEY_CHINESE_LEVEL", o = 0)

    fun saveIsVip(isVip: Int) {
        KvStore.encode(key = "KEY_VIP", o = isVip)
    }

    fun isVip(): Int = KvStore.decode(key = "KEY_VIP", o = 0)

    fun saveVipExpireTime(expireTime: String?) {
        // A null expireTime is not a primitive, so encode sends it through its Gson branch.
        KvStore.encode(key = "KEY_VIP_EXPIRE_TIME", o = expireTime)
    }

    fun vipExpireTime(): String = KvStore.decode(key = "KEY_VIP_EXPIRE_TIME", o = "")

    fun saveIsTextBookVip(isVip: Int) {
        KvStore.encode(key = "KEY_TEXT_BOOK_VIP", o = isVip)
    }

    fun isTextBookVip(): Int = KvStore.decode(key = "KEY_TEXT_BOOK_VIP", o = 0)

    fun saveStudyPlanId(studyPlanId: String?) {
        KvStore.encode(key = "KEY_STUDY_PLAN_ID", o = studyPlanId)
    }

    fun studyPlanId(): String = KvStore.decode(key = "KEY_STUDY_PLAN_ID", o = "")

    fun saveTimbreId(timbreId: String?) {
        KvStore.encode(key = "KEY_TIMBRE_ID", o = timbreId)
    }

    fun timbreId(): String = KvStore.decode(key = "KEY_TIMBRE_ID", o = "")

    fun saveAvatar(avatar: String) {
        KvStore.encode(key = "KEY_AVATAR", o = avatar)
    }

    fun avatar(): String = KvStore.decode(key = "KEY_AVATAR", o = "")

    /**
     * 获取研修老师信息
     * @return 老师信息
     */
    fun getTeacherInfo(): TeacherBean? {
        // Returns null when no teacher was saved or when the stored JSON cannot be parsed.
        return KvStore.decodeObject("KEY_TEACHER", TeacherBean::class.java)
    }

    /**
     * 保存研修老师信息
     * @param teacherBean 老师信息
     */
    fun saveTeacherInfo(teacherBean: TeacherBean?) {
        KvStore.encode(key = "KEY_TEACHER", o = teacherBean)
    }

    fun saveShowGuideStatus() = KvStore.encode(key = "KEY_GUIDE", o = false)

    /**
     * Stays true until saveShowGuideStatus writes false.
     */
    fun isShowGuide(): Boolean = KvStore.decode(key = "KEY_GUIDE", o = true)

    /**
     * 保存应用语言
     */
    fun saveLanguageTag(tag: Int) = KvStore.encode(key = "KEY_LANGUAGE", o = tag)

    /**
     * 获取应用语言
     */
    fun languageTag(): Int = KvStore.decode(key = "KEY_LANGUAGE", o = -1)

    fun changeNotVideoFirst() = KvStore.encode(key = "KEY_VIDEO_FIRST", o = false)

    fun isVideoFirst(): Boolean = KvStore.decode(key = "KEY_VIDEO_FIRST", o = true)

    fun removeLocalStorageForKeys() {
        // A non-empty list makes KvStore remove only these keys instead of clearing the whole
        // store, so KEY_COMMON and the CommonConfig flags survive logout.
        KvStore.removeLocalStorage(
            arrayOf(
                "KEY_LOGIN", "KEY_TOKEN",
                "KEY_USER_ID", "KEY_UID", "KEY_NICK_NAME", "KEY_PHONE",
                "KEY_CHINESE_LEVEL", "KEY_AVATAR", "KEY_SHOW_TIPS",
                "KEY_VIP", "KEY_VIP_EXPIRE_TIME", "KEY_TEXT_BOOK_VIP",
                "KEY_TIMBRE_ID", "KEY_STUDY_PLAN_ID",
                "KEY_TEACHER", "KEY_VIDEO_FIRST"
            )
        )
        // The analytics logout is reported after the local session is gone.
        AnalyticsReporter.logout()
    }
}
