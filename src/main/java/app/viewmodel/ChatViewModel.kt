/*
 * Wraps the chat server calls in ApiRequests so a screen can do several things: send messages,
 * save them and attach audio, translate and score them, load or clear history, and read or update
 * the chit-chat configuration. Each method hands its parameter map and an anonymous
 * ResponseObserver to one ApiRequests call and returns at once, and the result arrives later
 * through callBack. The view model keeps no state of its own, so it imposes no order on calls, and
 * several may be in flight at once. On success the payload is passed on only when it is present.
 * Failures produce no callback, and a token-refresh signal starts requestRefreshToken.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AIChatBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ChatHistoryBean
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.data.SaveUserMsgBean
import com.garritor.px.data.ScoreBean
import com.garritor.px.data.TipsBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class ChatViewModel : ViewModel() {

    /**
     * 聊天，提交消息并获取回复
     */
    fun chat(activity: RxAppCompatActivity, map: MutableMap<String, Any>, callBack: (AIChatBean) -> Unit) {
        // The map goes to the request unchanged, and this method adds no fields to it. The caller
        // must therefore put in everything the chat endpoint expects.
        ApiRequests.postChat(activity, map, object : ResponseObserver<AIChatBean>() {
            override fun onSuccess(body: BaseBean<AIChatBean>) {
                // A BaseBean whose data is null counts as success but produces no callback, so the
                // caller cannot tell it apart from a request that has not yet answered.
                body.data?.let {
                    callBack(it)
                }
            }

            // Neither code nor msg reaches the caller, and callBack is not invoked.
            override fun onFailure(code: String, msg: String) {}

            // When the observer reports that the token needs refreshing, the app-wide
            // requestRefreshToken is started; this method does not resend the chat request itself.
            override fun onRefreshToken() {
                requestRefreshToken()
            }
        })
    }

    /**
     * 绑定用户消息音频
     */
    fun bindUserMsgAudio(activity:RxAppCompatActivity?, map: MutableMap<String, Any>, callBack: (Any) -> Unit){

        // Unlike the other methods here, activity may be null, and it is passed on as is. The
        // response type is Any, so callBack receives whatever untyped payload the server returns.
        ApiRequests.postBindUserMsgAudio(activity,map,object : ResponseObserver<Any>(){

            override fun onSuccess(body: BaseBean<Any>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 更新闲聊配置
     */
    fun updateChitChatCfg(activity:RxAppCompatActivity,map: MutableMap<String, Any>,callBack: (Any)->Unit){
        // As with bindUserMsgAudio, the result is typed Any. If the server answers with null data,
        // a caller waiting only to learn that the update went through gets no callback.
        ApiRequests.postChitChatCfg(activity,map,object : ResponseObserver<Any>(){
            override fun onSuccess(body: BaseBean<Any>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 保存用户消息
     */
    fun saveUserMsg(activity:RxAppCompatActivity,map: MutableMap<String, Any>,callBack: (SaveUserMsgBean)->Unit){
        // The SaveUserMsgBean returned here is the typed result of storing the user's message,
        // handed over only when body.data is non-null.
        ApiRequests.postSaveUserMsg(activity,map,object : ResponseObserver<SaveUserMsgBean>(){
            override fun onSuccess(body: BaseBean<SaveUserMsgBean>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 译为中文
     */
    fun transToCn(activity:RxAppCompatActivity,map: Map<String, Any>,callBack: (TipsBean)->Unit){
        // Takes a read-only Map, unlike the MutableMap of chat, so a caller can pass mapOf(...)
        // directly.
        ApiRequests.postTransToCn(activity,map,object : ResponseObserver<TipsBean>(){
            override fun onSuccess(body: BaseBean<TipsBean>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 查询聊天闲聊配置
     */
    fun getChitChatCfg(activity: RxAppCompatActivity, callBack: (ChitChatCfgBean)->Unit){
        // Needs no parameter map, since the query sends only what ApiRequests.qryChitChatCfg
        // builds itself.
        ApiRequests.qryChitChatCfg(activity,object : ResponseObserver<ChitChatCfgBean>(){
            override fun onSuccess(body: BaseBean<ChitChatCfgBean>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * AI评分
     */
    fun postAiScoring(activity: RxAppCompatActivity,map: Map<String, Any>,callBack: (ScoreBean) -> Unit){
        // The scoring result arrives as a ScoreBean; an empty data field means no callback.
        ApiRequests.aiScoring(activity,map,object : ResponseObserver<ScoreBean>(){
            override fun onSuccess(body: BaseBean<ScoreBean>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 清空对话历史
     */
    fun clearHistory(activity:RxAppCompatActivity, map: MutableMap<String, Any>, callBack: () -> Unit){
        // Unlike the other methods, callBack takes no argument. It runs on any success, whether or
        // not body.data is null, because the response payload is not used.
        ApiRequests.chatClearHistory(activity,map, object : ResponseObserver<Any>(){
            override fun onSuccess(body: BaseBean<Any>) {
                callBack()
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 获取消息翻译
     */
    fun getMsgTranslate(activity:RxAppCompatActivity,map: MutableMap<String, Any>, callBack: (String) -> Unit){
        // The translation arrives as a plain String in body.data. A null string gives no callback,
        // while an empty string is still passed on.
        ApiRequests.msgTranslate(activity,map, object : ResponseObserver<String>(){
            override fun onSuccess(body: BaseBean<String>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 初始化聊天对话
     */
    fun postChatInit(activity: RxAppCompatActivity, callBack: (AIChatBean)->Unit){
        // Sends no map. The AIChatBean it yields has the same type as a reply from chat, so one
        // handler can serve both the opening message and later replies.
        ApiRequests.chatInit(activity,object : ResponseObserver<AIChatBean>(){
            override fun onSuccess(body: BaseBean<AIChatBean>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    /**
     * 聊天记录
     */
    fun getChatHistory(activity:RxAppCompatActivity,map: MutableMap<String, Any>,callBack: (ChatHistoryBean)->Unit){
        // The map carries the query for the history request, and the whole ChatHistoryBean is
        // handed to callBack when present.
        ApiRequests.qryChatHistory(activity,map,object : ResponseObserver<ChatHistoryBean>(){
            override fun onSuccess(body: BaseBean<ChatHistoryBean>) {
                body.data?.let {
                    callBack(it)
                }
            }

            override fun onFailure(code: String, msg: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

}
