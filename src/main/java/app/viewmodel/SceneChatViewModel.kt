/*
 * Provides the same callback wrappers as ChatViewModel for a scene-based chat, each passing a
 * parameter map and a ResponseObserver to one ApiRequests call. chat, bindUserMsgAudio,
 * saveUserMsg and getMsgTranslate use scene endpoints, while transToCn, getChitChatCfg and
 * postAiScoring call the very same requests as ChatViewModel. The class holds no state. Results
 * reach the caller only on success with non-null data, failures produce no callback, and a
 * token-refresh signal starts requestRefreshToken.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AIChatBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.data.SaveUserMsgBean
import com.garritor.px.data.ScoreBean
import com.garritor.px.data.TipsBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class SceneChatViewModel : ViewModel() {


    fun chat(activity: RxAppCompatActivity, map: MutableMap<String, Any>, callBack: (AIChatBean) -> Unit) {
        // Goes to postSceneChat rather than postChat. The reply type AIChatBean is the same, so
        // rendering code can be shared with ChatViewModel.chat.
        ApiRequests.postSceneChat(activity, map, object : ResponseObserver<AIChatBean>() {
            override fun onSuccess(body: BaseBean<AIChatBean>) {
                body.data?.let {
                    callBack(it)
                }
            }

            // As in every method of this class, failures are ignored, so the caller gets neither a
            // result nor an error.
            override fun onFailure(code: String, msg: String) {

            }

            // Only starts requestRefreshToken; the scene request is not sent again here.
            override fun onRefreshToken() {
                requestRefreshToken()
            }

        })
    }

    fun bindUserMsgAudio(activity:RxAppCompatActivity?, map: MutableMap<String, Any>, callBack: (Any) -> Unit){

        // Accepts a nullable activity and passes it on untouched. The untyped Any payload is
        // handed to callBack only when it is non-null.
        ApiRequests.postSceneBindUserMsgAudio(activity,map,object : ResponseObserver<Any>(){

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


    fun saveUserMsg(activity:RxAppCompatActivity,map: MutableMap<String, Any>,callBack: (SaveUserMsgBean)->Unit){
        // Uses the scene save endpoint, but the returned SaveUserMsgBean has the same type as in
        // ChatViewModel.saveUserMsg.
        ApiRequests.postSceneSaveUserMsg(activity,map,object : ResponseObserver<SaveUserMsgBean>(){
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

    fun transToCn(activity:RxAppCompatActivity,map: Map<String, Any>,callBack: (TipsBean)->Unit){
        // Makes the same request as ChatViewModel.transToCn, so both chat screens share one
        // translation endpoint.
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


    fun getChitChatCfg(activity: RxAppCompatActivity, callBack: (ChitChatCfgBean)->Unit){
        // Reads the same chit-chat configuration as ChatViewModel.getChitChatCfg; this class
        // offers no way to update it.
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


    fun postAiScoring(activity: RxAppCompatActivity,map: Map<String, Any>,callBack: (ScoreBean) -> Unit){
        // Scoring goes through the shared aiScoring request, not a scene-specific one.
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


    fun getMsgTranslate(activity:RxAppCompatActivity,map: MutableMap<String, Any>, callBack: (String) -> Unit){
        // Uses sceneMsgTranslate. A null string gives no callback, while an empty one is passed
        // on.
        ApiRequests.sceneMsgTranslate(activity,map, object : ResponseObserver<String>(){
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


}
