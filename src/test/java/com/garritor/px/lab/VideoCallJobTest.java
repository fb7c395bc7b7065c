package com.garritor.px.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.camera.AiVideoActivity;
import com.garritor.px.ui.vip.VipInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Lab job C2: the AI video call. The microphone hears the user speak without a pause, so each turn
 * ends when the user taps the listening panel; the reply is spoken, and the call ends when the
 * server's limit of messages reaches zero.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallJobTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theCallAnswersEachTurnAndEndsWhenTheLimitReachesZero() throws Exception {
        // A 220 Hz voice-like tone without silence: speech-to-text never ends a sentence by itself.
        ShadowAudioRecord.setSource(AppDriver.microphone(s -> (short) (8000 * Math.sin(2 * Math.PI * 220 * s / 16000.0))));
        AppDriver app = LabApp.openLabAsNewUser();
        assertTrue(app.tap("videoChat"));
        AiVideoActivity call = app.waitFor(AiVideoActivity.class, 10000);
        assertNotNull(call);
        assertEquals(3, call.getIntent().getIntExtra("limit", 0));

        assertTrue("the teacher's greeting is shown",
                app.waitUntil(() -> app.find("tvSpeakText") instanceof android.widget.TextView
                        && ((android.widget.TextView) app.find("tvSpeakText")).length() > 0, 20000));
        // Each turn ends only when the user taps the listening panel (once something is heard); the
        // words then go out with the camera's picture and use up one message of the server's limit.
        for (int left = 2; left >= 0; left--) {
            int expected = left;
            assertTrue("a tap sends the words, " + left + " left", app.waitUntil(() -> {
                if (app.find("llAiListening") != null) app.tap("llAiListening");
                return AppDriver.fetch("aichinese/checkCameraLingoQuota").getAsJsonObject().get("limit").getAsInt() == expected;
            }, 30000));
        }
        assertTrue("end-of-call dialog", app.waitUntil(() -> app.find("tvConfirm") != null, 60000));
        assertTrue(app.tap("tvConfirm"));
        assertNotNull(app.waitFor(VipInfoActivity.class, 5000));
    }
}
