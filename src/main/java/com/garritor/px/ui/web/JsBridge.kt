/*
 * Receives calls from page JavaScript and answers by invoking the page's global functions through
 * AgentWeb. JavaScript-interface methods run on the WebView's background thread, so each body is
 * first launched in a main-thread scope. webViewFun decodes a JSON message and acts on its action:
 * some actions are handed to the two listeners the host sets, and recording first asks for audio
 * permission through PermissionCallback. destroy cancels the scope, and after that no further
 * calls reach the page.
 */
package com.garritor.px.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.garritor.px.R
import com.garritor.px.data.FileBean
import com.garritor.px.data.WebInteractionBean
import com.garritor.px.ui.ai.AiTeachOptionsActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.resourceString
import com.garritor.px.utils.toJson
import com.garritor.px.utils.voicePath
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.just.agentweb.AgentWeb
import constants.ACTION_BACK_HOMEPAGE
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.session.UserSession

class JsBridge(private val mContext: Context, private val agentWeb: AgentWeb?) {

    /**
     * Set by the host. It is called with the message's evaluate text, or an empty string, only
     * once every requested audio permission is granted.
     */
    var openViewListener: ((String) -> Unit)? = null
    var rightTextButtonListener: ((WebInteractionBean) -> Unit)? = null

    /**
     * The scope is lazy, so it is created on first use. Once destroy cancels it, later launches do
     * not run.
     */
    private val scope by lazy { MainScope() }

    companion object

    @JavascriptInterface
    fun iFlytekResult(result: String) {
        scope.launch {
            // The result is inserted without quoting, so it must already be a JavaScript
            // expression, such as a JSON object.
            agentWeb?.jsAccessEntrace?.quickCallJs("getXunFeiObj(${result})")
        }
    }

    @JavascriptInterface
    fun localAudioFile() {
        scope.launch {
            // Without a voice file nothing is sent. Otherwise the whole file is read into memory,
            // Base64-encoded with the DEFAULT flag (which adds line breaks) and wrapped in a
            // FileBean JSON object.
            mContext.voicePath()?.let { audioFile ->
                agentWeb?.jsAccessEntrace?.quickCallJs("getRecordUrl(${toJson(FileBean(Base64.encodeToString(audioFile.readBytes(), Base64.DEFAULT)))})")
            }
        }
    }

    @JavascriptInterface
    fun pageShow(){
        scope.launch {
            agentWeb?.jsAccessEntrace?.quickCallJs("viewShow()")
        }
    }

    @JavascriptInterface
    fun cancelRecording() {
        scope.launch {
            agentWeb?.jsAccessEntrace?.quickCallJs("cancelRecording()")
        }
    }

    @JavascriptInterface
    fun webViewFun(json: String?) {
        scope.launch {
            json?.run {
                // A null message is ignored, and an action that matches no branch below does
                // nothing.
                Gson().fromJson(this, WebInteractionBean::class.java)?.apply {
                    when (action) {
                        "voice_recording" -> XXPermissions.with(mContext)
                            .permission(Permission.RECORD_AUDIO)
                            .request(PermissionCallback(this@JsBridge, this))

                        // Each argument is passed as a JSON-encoded JavaScript string literal.
                        "user_info" -> agentWeb?.jsAccessEntrace?.quickCallJs("getAppUser(${Gson().toJson(toJson(UserSession.userInfo()))},${Gson().toJson(LanguageManager.languageCode)},${Gson().toJson(resourceString(R.string.app_name))})")
                        "launch" -> {
                            // A missing url opens the page with an empty string. The analytics
                            // event fires only for topicDetail urls.
                            WebActivity.launch(mContext, data?.url ?: "")
                            data?.run { if (url?.contains("topicDetail") == true) AnalyticsReporter.clickListItem("历史练习", null, "继续历史练习") }
                        }

                        "right_text_button" -> rightTextButtonListener?.invoke(this)
                        "back_homepage" -> {
                            MainActivity.launch(mContext)
                            // The broadcast stays within this app, and the isFirstCustom extra may
                            // be null.
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent(ACTION_BACK_HOMEPAGE).putExtra("isFirstCustom", data?.isFirstCustom))
                        }

                        "relearn" -> {
                            val intent = Intent(mContext, AiTeachOptionsActivity::class.java)
                            val bundle = Bundle().apply {
                                putString("lessonId", data?.lessonId)
                            }
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)

                            // Only an Activity context can be finished; in that case the options
                            // screen replaces the web screen.
                            if(mContext is Activity){
                                mContext.finish()
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Routes the permission outcome back to the bridge. A full grant starts recording through
     * openViewListener, a partial grant does nothing, and a denial tells the page that recording
     * was cancelled.
     */
    class PermissionCallback(private val bridge: JsBridge, private val bean: WebInteractionBean) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (all) bridge.openViewListener?.invoke(bean.data?.evaluate ?: "")
        }

        override fun onDenied(permissions: List<String>, never: Boolean) {
            bridge.cancelRecording()
        }
    }

    fun destroy() = scope.cancel()
}
