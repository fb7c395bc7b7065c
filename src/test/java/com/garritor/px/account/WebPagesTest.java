/*
 * Tests an in-app web page opened from the Mine tab through About us. Instead of running page
 * script, each test passes the JSON message a page would send directly to the activity's JS bridge
 * (webViewFun). It then reads the outcome from the shadow WebView's last evaluated JavaScript, or
 * from the activity the action opens. The first test covers user_info and relearn. The second
 * covers voice_recording, with a generated microphone signal, and back_homepage. webView finds the
 * page's WebView by walking the decor view tree.
 */
package com.garritor.px.account;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.ai.AiTeachOptionsActivity;
import com.garritor.px.ui.web.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1: an in-app H5 page (About us from the Mine tab) and the four actions its page script sends through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void thePageGetsTheUserAndCanGoHomeOrRelearn() throws Exception {
        Account.returningUser();
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("ll_about_us"));
        WebActivity web = app.waitFor(WebActivity.class, 3000);
        assertNotNull(web);
        WebView page = webView(web.getWindow().getDecorView());
        // Robolectric does not render pages; the shadow only records the last URL loaded, which is
        // enough to tell which page was opened.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("AboutUs"));

        web.getJsBridge().webViewFun("{\"action\":\"user_info\"}");
        // The bridge answers by evaluating a javascript: call in the WebView, possibly on a later
        // loop pass, so the recorded script is polled for the getAppUser callback carrying the
        // user's name.
        assertTrue(app.waitUntil(() -> {
            String js = shadowOf(page).getLastEvaluatedJavascript();
            return js != null && js.startsWith("javascript:getAppUser(") && js.contains("Xiao Ming");
        }, 3000));
        // Gson encodes the app name as a JSON string literal, quotes and escapes included, so it
        // matches the form the bridge writes the last argument in.
        String appName = new com.google.gson.Gson().toJson(web.getString(com.garritor.px.R.string.app_name));
        assertTrue("the call runs as the bridge gives it", shadowOf(page).getLastEvaluatedJavascript().endsWith(appName + ")"));

        web.getJsBridge().webViewFun("{\"action\":\"relearn\",\"data\":{\"lessonId\":\"L1\"}}");
        AiTeachOptionsActivity relearn = app.waitFor(AiTeachOptionsActivity.class, 3000);
        assertNotNull(relearn);
        // The relearn action passes data.lessonId through unchanged as the lessonId extra.
        assertEquals("L1", relearn.getIntent().getStringExtra("lessonId"));
    }

    /** voice_recording opens the recording panel over the page and sends the scored recording back; back_homepage returns to the main screen. */
    @Test
    public void thePageOpensTheRecorderAndGoesHome() throws Exception {
        Account.returningUser();
        // Granted up front so no permission prompt stands between the bridge call and the
        // recorder.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Each sample n is 6000·sin(2π·200·n/16000): a 200 Hz tone at 16 kHz, one period every 80
        // samples, peaking at 6000 at n = 20.
        org.robolectric.shadows.ShadowAudioRecord.setSource(com.garritor.px.AppDriver.microphone(
                n -> (short) (6000 * Math.sin(2 * Math.PI * 200 * n / 16000.0))));
        // The source is static in the shadow, so the finally block clears it even when an
        // assertion fails, keeping it out of later tests.
        try {
            AppDriver app = Account.mineTab();
            assertTrue(app.tap("ll_about_us"));
            WebActivity web = app.waitFor(WebActivity.class, 3000);
            assertNotNull(web);
            web.getJsBridge().webViewFun("{\"action\":\"voice_recording\",\"data\":{\"evaluate\":\"你好\"}}");
            assertTrue("the recording panel", app.waitUntil(() -> app.find("iv_send") != null, 3000));
            // A condition that is never true makes waitUntil simply let 1.5 s of recording pass.
            app.waitUntil(() -> false, 1500);
            assertTrue(app.tap("iv_send"));
            WebView page = webView(web.getWindow().getDecorView());
            // The score comes back as a getXunFeiObj( call; scoring may take a while, hence 15 s.
            assertTrue("the scored recording reaches the page", app.waitUntil(() -> {
                String js = shadowOf(page).getLastEvaluatedJavascript();
                return js != null && js.contains("getXunFeiObj(");
            }, 15000));
            web.getJsBridge().webViewFun("{\"action\":\"back_homepage\"}");
            assertNotNull(app.waitFor(com.garritor.px.ui.main.MainActivity.class, 3000));
        } finally {
            org.robolectric.shadows.ShadowAudioRecord.clearSource();
        }
    }

    /**
     * Depth-first search that returns the first WebView met, or null when the tree has none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
