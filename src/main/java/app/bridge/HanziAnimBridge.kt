/*
 * Gives web page scripts two methods that send local broadcasts with fixed action strings when a
 * character animation or a writing exercise finishes, so in-app receivers can react without a
 * reference to the web view.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garritor.px.utils.CommonUtils

class HanziAnimBridge(context: Context) {

    @JavascriptInterface
    fun onHanziAnimComplete() {
        val intent = Intent(ACTION_HANZI_ANIM_COMPLETE)
        LocalBroadcastManager.getInstance(CommonUtils.getApp()).sendBroadcast(intent)
    }

    @JavascriptInterface
    fun onWritingComplete() {
        val intent = Intent(ACTION_HANZI_WRITE_COMPLETE)
        LocalBroadcastManager.getInstance(CommonUtils.getApp()).sendBroadcast(intent)
    }

    /**
     * Receivers must register for exactly these action strings, and the two differ only in their
     * final word.
     */
    companion object {
        const val ACTION_HANZI_ANIM_COMPLETE = "com.ui.ACTION_HANZI_ANIM_COMPLETE"
        const val ACTION_HANZI_WRITE_COMPLETE = "com.ui.ACTION_HANZI_WRITE_COMPLETE"
    }
}
