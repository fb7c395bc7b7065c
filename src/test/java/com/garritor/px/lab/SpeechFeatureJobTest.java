package com.garritor.px.lab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.ai.ResultFragment;
import com.garritor.px.ui.ai.SpeechFeatureActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Lab job C7: the pronunciation-bias voice test. Each word is recorded, compared with the standard
 * and the biased sample, commented on, and the last word leads to the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechFeatureJobTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsEachWordAndShowsTheResult() throws Exception {
        ShadowAudioRecord.setSource(AppDriver.microphone(AppDriver.VOICE));
        // The entry shows in the Indonesian UI only (LabFragment.onStart).
        app.session.UserSession.INSTANCE.saveLanguageTag(2);
        AppDriver app = LabApp.openLab();
        assertTrue(app.tap("voiceTest"));
        SpeechFeatureActivity test = app.waitFor(SpeechFeatureActivity.class, 5000);
        assertNotNull(test);

        assertTrue("intro", app.waitUntil(() -> app.find("tvStartTask") != null, 15000));
        assertTrue(app.tap("tvStartTask"));
        assertTrue(app.waitUntil(() -> app.find("tvClickSpeak") != null, 5000));

        for (int word = 0; word < 2; word++) {
            assertTrue(app.waitUntil(() -> app.find("tvClickSpeak") != null, 10000));
            assertTrue(app.tap("tvClickSpeak"));
            app.waitUntil(() -> false, 2500);   // the microphone hears 2.5 s
            assertTrue(LabApp.shows(app), app.tap("iv_send"));
            assertTrue("comment on word " + word, app.waitUntil(() -> app.find("tvNext") != null, 15000));
            assertTrue(app.tap("tvNext"));
        }
        if (app.waitUntil(() -> app.find("tvStartTask") != null, 5000)) app.tap("tvStartTask");
        assertTrue(app.waitUntil(() -> test.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ResultFragment), 10000));
    }
}
