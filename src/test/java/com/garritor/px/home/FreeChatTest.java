package com.garritor.px.home;

import android.app.Dialog;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.chat.AIChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.session.UserSession;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B7 free voice chat with the AI teacher, and its video-call gate. */
@RunWith(RobolectricTestRunner.class)
public class FreeChatTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Test
    public void chatWithTeacherOpensTheChatWithTheTeachersIntro() {
        AppDriver app = HomeSteps.home();
        assertTrue(app.waitUntil(() -> app.find("flTeacherChat") != null, 20000));
        app.tap("flTeacherChat");
        AIChatActivity chat = app.waitFor(AIChatActivity.class, 20000);
        assertNotNull("chat screen: " + app.current(), chat);
        assertTrue("bottom bar after history", app.waitUntil(() -> chat.findViewById(R.id.flBottom).isShown(), 20000));
    }

    @Test
    public void videoCallAtZeroLimitOpensTheMembershipDialog() throws Exception {
        AppDriver app = HomeSteps.home();
        // The account's video-call minutes are used up, as three video-call turns would.
        for (int i = 0; i < 3; i++) useVideoCallTurn();
        assertTrue(app.waitUntil(() -> app.find("flTeacherChat") != null, 20000));
        app.tap("flTeacherChat");
        assertNotNull(app.waitFor(AIChatActivity.class, 20000));
        app.tap("ivCamera");
        String title = RuntimeEnvironment.getApplication().getString(R.string.text_xhtx);
        assertTrue("membership dialog", app.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && app.screen().toString().contains(title);
        }, 20000));
    }

    private static void useVideoCallTurn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend() + "aichinese/ai/imgDescribe").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Token", UserSession.INSTANCE.token());
        c.getOutputStream().write("{\"userMsg\":\"你好\"}".getBytes(StandardCharsets.UTF_8));
        c.getResponseCode();
        c.disconnect();
    }
}
