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
 * Lab job C2: the AI video call. The microphone gives a spoken phrase then silence each turn; the
 * streaming speech-to-text ends the sentence, the reply is spoken, and the call ends when the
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
        // 1.2 s of a 220 Hz voice-like tone, then silence, in turns of 5 s.
        ShadowAudioRecord.setSource(AppDriver.microphone(s -> s % (16000 * 5) < 16000 * 12 / 10
                ? (short) (8000 * Math.sin(2 * Math.PI * 220 * s / 16000.0)) : 0));
        AppDriver app = LabApp.openLabAsNewUser();
        assertTrue(app.tap("videoChat"));
        AiVideoActivity call = app.waitFor(AiVideoActivity.class, 10000);
        assertNotNull(call);
        assertEquals(3, call.getIntent().getIntExtra("limit", 0));

        assertTrue("the user's words are shown",
                app.waitUntil(() -> app.find("tvSpeakText") instanceof android.widget.TextView
                        && ((android.widget.TextView) app.find("tvSpeakText")).length() > 0, 20000));
        assertTrue("end-of-call dialog", app.waitUntil(() -> app.find("tvConfirm") != null, 60000));
        assertTrue(app.tap("tvConfirm"));
        assertNotNull(app.waitFor(VipInfoActivity.class, 5000));
    }
}
