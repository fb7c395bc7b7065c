/*
 * Wraps the chat-related API calls: each public method hands the activity and parameter map to one
 * ApiRequests call, together with a nested ResponseObserver subclass that adapts the reply to a
 * Kotlin callback. The view model keeps no state of its own, and each call builds a fresh
 * observer. On success an observer forwards body.data only when it is non-null. Its onFailure body
 * is empty, so failures go no further. A body code of 401 leads to requestRefreshToken. Callers
 * therefore hear back only on a successful reply that carries data.
 */
package app.chat

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AIChatBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CharacterDetailBean
import com.garritor.px.data.ChatHistoryBean
import com.garritor.px.data.SaveUserMsgBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class ChatViewModel : ViewModel() {

    /**
     * 调用平行留言AI接口
     */
    fun chat(
        activity: RxAppCompatActivity,
        map: MutableMap<String, Any>,
        callBack: (AIChatBean) -> Unit
    ) {
        // The callback runs only when the reply carries data, so a caller waiting on it gets no
        // signal on failure or on an empty body.
        ApiRequests.postParallelChat(activity, map, ChatCallback(callBack))
    }

    /**
     * Holds only the callback, and each request gets its own instance, so no reply state is shared
     * between calls.
     */
    class ChatCallback(private val callBack: (AIChatBean) -> Unit) :
        ResponseObserver<AIChatBean>() {
        override fun onSuccess(body: BaseBean<AIChatBean>) {
            body.data?.let { callBack.invoke(it) }
        }

        /**
         * Empty, so non-200 HTTP statuses, non-200 body codes and transport errors all stop here
         * without reaching the caller.
         */
        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
            // Reached when ResponseObserver.onNext finds body code 401.
            requestRefreshToken()
        }

    }

    /**
     * 聊天记录
     */
    fun getChatHistory(
        activity: RxAppCompatActivity,
        map: MutableMap<String, Any>,
        callBack: (ChatHistoryBean) -> Unit
    ) {
        // History arrives through ChatHistoryCallback, and only when the reply has data.
        ApiRequests.parallelChatHistory(activity, map, ChatHistoryCallback(callBack))
    }

    class ChatHistoryCallback(private val callBack: (ChatHistoryBean) -> Unit) :
        ResponseObserver<ChatHistoryBean>() {
        override fun onSuccess(body: BaseBean<ChatHistoryBean>) {
            body.data?.let { callBack.invoke(it) }
        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }

    }

    /**
     * 保存用户语音packId
     */
    fun bindUserMsgAudio(
        activity: RxAppCompatActivity?,
        map: MutableMap<String, Any>,
        callBack: (Any) -> Unit
    ) {
        // Unlike the other methods, activity is nullable here and is handed to ApiRequests as
        // received; the callback gets the data object untyped.
        ApiRequests.postBindUserMsgAudio(activity, map, BindUserMsgAudioCallback(callBack))
    }

    class BindUserMsgAudioCallback(private val callBack: (Any) -> Unit) :
        ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            // Any non-null data value triggers the callback; a reply without data is dropped.
            body.data?.let { callBack.invoke(it) }
        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
           requestRefreshToken()
        }

    }

    /**
     * 保存用户实时发出得语音
     */
    fun saveUserMsg(
        activity: RxAppCompatActivity,
        map: MutableMap<String, Any>,
        callBack: (SaveUserMsgBean) -> Unit
    ) {
        // The saved message comes back as a SaveUserMsgBean through the callback when the reply
        // has data.
        ApiRequests.postParallelSaveUserMsg(activity, map, SaveUserMsgCallback(callBack))
    }

    class SaveUserMsgCallback(private val callBack: (SaveUserMsgBean) -> Unit) :
        ResponseObserver<SaveUserMsgBean>() {
        override fun onSuccess(body: BaseBean<SaveUserMsgBean>) {
            body.data?.let { callBack.invoke(it) }
        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }

    }

    /**
     * 获取角色详情
     */
    fun getCharacterDetail(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (CharacterDetailBean) -> Unit
    ) {
        // Takes a read-only Map, while the chat calls take a MutableMap; the success lambda is
        // kept as callBack inside CharacterDetailCallback.
        ApiRequests.characterDetail(activity, params, CharacterDetailCallback(success))
    }

    class CharacterDetailCallback(private val callBack: (CharacterDetailBean) -> Unit) :
        ResponseObserver<CharacterDetailBean>() {
        override fun onSuccess(body: BaseBean<CharacterDetailBean>) {
            body.data?.let { callBack.invoke(it) }
        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }

    /**
     * 点赞
     */
    fun postAddLike(
        activity: RxAppCompatActivity,
        params: Map<String, Any>
        ) {
        // No callback parameter, and AddLikeCallback does nothing on success or failure, so the
        // caller cannot learn whether the like was stored.
        ApiRequests.addLike(activity,params, AddLikeCallback())
    }

    class AddLikeCallback() : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {

        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }

    /**
     * 取消点赞
     */
    fun postUnLike(
        activity: RxAppCompatActivity,
        params: Map<String, Any>
    ) {
        // Same handling as postAddLike: the outcome is not reported back.
        ApiRequests.unLike(activity,params, UnLikeCallback())
    }

    class UnLikeCallback() : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {

        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }

    /**
     * 进入会话，获取开场语
     */
    fun postChatInit(
        activity: RxAppCompatActivity,
        map: MutableMap<String, Any>,
        callBack: (AIChatBean?) -> Unit
    ) {
        ApiRequests.parallelChatInit(activity, map, ChatInitCallback(callBack))
    }

    /**
     * The callback's type allows null, yet onSuccess invokes it only with non-null data, so it
     * never receives null from this class.
     */
    class ChatInitCallback(private val callBack: (AIChatBean?) -> Unit) :
        ResponseObserver<AIChatBean>() {
        override fun onSuccess(body: BaseBean<AIChatBean>) {
            body.data?.let { callBack.invoke(it) }
        }

        override fun onFailure(code: String?, message: String?) {

        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }

    }



}
