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

    /** 16 kHz 16-bit mono at real-time pace: 1.2 s of a 220 Hz voice-like tone, then silence. */
    private static final class Speaker implements ShadowAudioRecord.AudioRecordSource {
        private long sample;

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            int n = size & ~1;
            for (int i = 0; i < n; i += 2, sample++) {
                long inTurn = sample % (16000 * 5);
                short v = inTurn < 16000 * 12 / 10 ? (short) (8000 * Math.sin(2 * Math.PI * 220 * sample / 16000.0)) : 0;
                buffer[offset + i] = (byte) v;
                buffer[offset + i + 1] = (byte) (v >> 8);
            }
            try {
                Thread.sleep(n / 32);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return n;
        }
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theCallAnswersEachTurnAndEndsWhenTheLimitReachesZero() throws Exception {
        ShadowAudioRecord.setSource(new Speaker());
        AppDriver app = LabApp.openLabAsNewUser();
        assertTrue(app.tap("videoChat"));
        AiVideoActivity call = app.waitFor(AiVideoActivity.class, 10000);
        assertNotNull(call);
        assertEquals(3, call.getIntent().getIntExtra("limit", 0));

        assertTrue("the user's words are shown",
                app.waitUntil(() -> app.find("tvSpeakText") != null, 20000));
        assertTrue("end-of-call dialog", app.waitUntil(() -> app.find("tvConfirm") != null, 60000));
        assertTrue(app.tap("tvConfirm"));
        assertNotNull(app.waitFor(VipInfoActivity.class, 5000));
    }
}
