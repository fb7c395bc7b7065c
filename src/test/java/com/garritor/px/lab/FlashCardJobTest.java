/*
 * Runs the flash-card job as a newly registered user. A topic typed on the input screen yields a
 * set of cards. The first card opens a detail screen with a progress label, and the history
 * reopens saved sets. openFirstCard does the shared walk from the Lab to the first card's detail,
 * and most tests build on it. The recording test installs a fake microphone source and a
 * pass-through AAC encoder in Robolectric's shadows, and quiet clears both after every test.
 */
package com.garritor.px.lab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.lab.flash.FlashCardActivity;
import com.garritor.px.ui.lab.flash.FlashCardDetailActivity;
import com.garritor.px.ui.lab.flash.FlashCardHistoryActivity;
import com.garritor.px.ui.lab.flash.FlashCardInputActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

/** Lab job C4: AI flash cards from a topic, the card, its detail, and the history. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardJobTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void generatesCardsFromATopicAndListsThemInTheHistory() throws Exception {
        AppDriver app = LabApp.openLabAsNewUser();
        assertTrue(app.tap("flashCard"));
        assertNotNull(app.waitFor(FlashCardInputActivity.class, 5000));
        // The tips come from the backend, and their arrival shows the input screen has finished
        // loading before anything is typed.
        assertTrue("prompt tips", app.waitUntil(() -> LabApp.items(app, "rvTips") > 0, 10000));

        assertTrue(app.type("etInput", "fruit at the market"));
        assertTrue(app.tap("tvCreate"));
        assertNotNull(app.waitFor(FlashCardActivity.class, 10000));
        assertTrue(app.tap("card"));
        FlashCardDetailActivity detail = app.waitFor(FlashCardDetailActivity.class, 5000);
        assertNotNull(detail);
        TextView progress = (TextView) app.find("tvProgress");
        // The label reads as index/total, and only the leading index is checked, because the total
        // depends on how many cards the backend made.
        assertTrue(progress.getText().toString(), progress.getText().toString().startsWith("1/"));
        assertTrue("the next card", app.tap("ivNext"));
        // Read right after the tap with no wait, so the index must already have moved to 2.
        assertTrue(progress.getText().toString(), progress.getText().toString().startsWith("2/"));

        app.back();
        assertNotNull(app.waitFor(FlashCardInputActivity.class, 5000));
        assertTrue(app.tap("tvHistory"));
        assertNotNull(app.waitFor(FlashCardHistoryActivity.class, 5000));
        // tvText2 is used as the tap target for a history row.
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("tvText2") != null, 10000));
        assertTrue(app.tap("tvText2"));
        assertNotNull("the saved cards", app.waitFor(FlashCardDetailActivity.class, 10000));
    }

    @Test
    public void aHistoryPageThatFailsOffersARetry() throws Exception {
        AppDriver app = openFirstCard();
        app.back();
        assertNotNull(app.waitFor(FlashCardInputActivity.class, 5000));
        // Only requests made inside this block get the busy reply. The retry tap after it goes to
        // the usual backend again.
        LabApp.answering(LabApp.SERVER_BUSY, () -> {
            assertTrue(app.tap("tvHistory"));
            assertNotNull(app.waitFor(FlashCardHistoryActivity.class, 5000));
            assertTrue("a retry is offered", app.waitUntil(() -> app.find("load_more_load_fail_view") != null, 10000));
        });
        assertTrue(app.tap("load_more_load_fail_view"));
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("tvText2") != null, 10000));
    }

    @Test
    public void aHistoryItemThatFailsToLoadEndsTheLoading() throws Exception {
        AppDriver app = openFirstCard();
        app.back();
        assertNotNull(app.waitFor(FlashCardInputActivity.class, 5000));
        assertTrue(app.tap("tvHistory"));
        FlashCardHistoryActivity history = app.waitFor(FlashCardHistoryActivity.class, 5000);
        assertNotNull(history);
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("tvText2") != null, 10000));
        // The history list has already loaded, so only the item's detail request meets the busy
        // reply.
        LabApp.answering(LabApp.SERVER_BUSY, () -> {
            assertTrue(app.tap("tvText2"));
            assertTrue("the loading dialog ends", app.waitUntil(() -> !history.loadDialog().isShowing(), 10000));
        });
    }

    /**
     * Runs after every test, failed ones included, so the microphone source and encoder set by the
     * recording test do not carry over into the next test.
     */
    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
        ShadowMediaCodec.clearCodecs();
    }

    /** A new user's first card of a topic, opened from the Lab. */
    private static AppDriver openFirstCard() throws Exception {
        // A new account each time, so cards and collections from earlier tests are absent.
        AppDriver app = LabApp.openLabAsNewUser();
        assertTrue(app.tap("flashCard"));
        assertNotNull(app.waitFor(FlashCardInputActivity.class, 5000));
        assertTrue(app.type("etInput", "fruit at the market"));
        assertTrue(app.tap("tvCreate"));
        assertNotNull(app.waitFor(FlashCardActivity.class, 10000));
        assertTrue(app.tap("card"));
        assertNotNull(app.waitFor(FlashCardDetailActivity.class, 5000));
        return app;
    }

    @Test
    public void aCollectedCardStaysCollectedAfterMovingAwayAndBack() throws Exception {
        AppDriver app = openFirstCard();
        assertTrue(app.tap("ivCollect"));
        assertTrue(app.find("ivCollect").isSelected());
        assertTrue("the next card", app.tap("ivNext"));
        // Moving forward and then back rebinds the first card, so this check shows that the
        // collected mark survives the rebinding.
        assertTrue("back to the first card", app.tap("ivPre"));
        assertTrue("the first card is still shown as collected", app.find("ivCollect").isSelected());
    }

    @Test
    public void aSecondRecordingOfTheWordRunsItsFullTime() throws Exception {
        // Set before the app opens, so any AudioRecord the app creates reads the voice samples.
        ShadowAudioRecord.setSource(AppDriver.microphone(AppDriver.VOICE));
        // Registers an AAC ("audio/mp4a-latm") encoder with 4096-byte buffers that copies each
        // input buffer unchanged to its output, so the app's encoding step has a codec to use
        // under Robolectric.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        AppDriver app = openFirstCard();
        // The user reads the word, stops after two seconds, and reads it again once it is scored.
        assertTrue(app.tap("flMic"));
        app.waitUntil(() -> false, 2000);
        assertTrue(app.tap("flRecording"));
        // After scoring, the screen offers either flTryAgain, which gets tapped, or flMic
        // directly, and either one ends the wait.
        assertTrue("scored: " + app.screen(), app.waitUntil(() -> app.tap("flTryAgain") || app.find("flMic") != null, 15000));
        assertTrue(app.tap("flMic"));
        View recording = app.find("recordingView");
        assertNotNull(recording);
        // Left alone, the second recording ends at its 15 s limit (the app's clock), not earlier.
        long start = SystemClock.uptimeMillis();
        // 40 s is well past the 15 s limit, so timing out here means the recording view never hid.
        assertTrue(app.waitUntil(() -> !recording.isShown(), 40000));
        long ran = SystemClock.uptimeMillis() - start;
        // The 14000 ms threshold leaves 1 s under the 15 s limit for timer steps. A second
        // recording that ended early, for example at 2 s, fails this check.
        assertTrue("recorded for " + ran + " ms", ran >= 14000);
    }
}
