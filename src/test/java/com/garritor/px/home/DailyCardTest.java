package com.garritor.px.home;

import android.graphics.Rect;
import android.widget.TextView;

import com.garritor.px.AppDriver;
import com.garritor.px.utils.AppUsageTracker;
import com.garritor.px.view.SpeakRightGoldView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import app.session.KvStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** B14 the daily card and B15 the rate-the-app prompt, both shown as the home opens. */
@RunWith(RobolectricTestRunner.class)
public class DailyCardTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Test
    public void aLongTimeUserIsAskedToRateTheAppOnce() {
        // Three earlier launches and more than an hour in the app.
        for (int i = 0; i < 3; i++) AppUsageTracker.INSTANCE.incrementLaunchCount();
        AppUsageTracker.INSTANCE.addUsageTime(3_700_000L);
        AppDriver app = HomeSteps.home();
        // Play's review flow runs (it fails without the Play Store) and the prompt is marked as shown.
        assertTrue(app.waitUntil(() -> KvStore.INSTANCE.decode("has_shown_google_review", false), 20000));
    }

    @Test
    public void theDailyCardShowsTodaysPhraseIsCollectedAndNotShownAgainToday() throws Exception {
        AppDriver app = HomeSteps.home();
        JsonObject cookie = AppDriver.fetch("aichinese/cookie/todayCookie").getAsJsonObject();
        // The card comes up over the home tab, on screen, with today's phrase and translation.
        assertTrue("card", app.waitUntil(() -> app.find("tvCollect") != null, 20000));
        TextView lang = (TextView) app.find("tvLang");
        assertEquals(cookie.get("phraseTl").getAsString(), lang.getText().toString());
        assertTrue("card on screen", lang.getGlobalVisibleRect(new Rect()));
        assertTrue(app.screen().contains("tvText: " + cookie.get("phrase").getAsString().substring(0, 1)));
        // The speaker plays the phrase to its end.
        SpeakRightGoldView speaker = (SpeakRightGoldView) app.find("speakIcon");
        assertTrue(app.tap("speakIcon"));
        assertTrue("playing", speaker.isPlaying());
        assertTrue("played", app.waitUntil(() -> !speaker.isPlaying(), 20000));
        // Collect stores it with the stand-in and closes the card.
        assertTrue(app.tap("tvCollect"));
        String id = cookie.get("id").getAsString();
        assertTrue("collected", app.waitUntil(() -> collected().contains("\"refId\":\"" + id + "\""), 10000));
        assertTrue("closed", app.waitUntil(() -> app.find("tvLang") == null, 5000));
        // Opened again the same day, the app doesn't show the card.
        AppDriver again = HomeSteps.home();
        assertFalse(again.waitUntil(() -> again.find("tvLang") != null, 5000));
    }

    @Test
    public void inArabicTheDailyCardsChineseStillReadsLeftToRight() {
        app.session.UserSession.INSTANCE.saveLanguageTag(5);
        AppDriver app = HomeSteps.home();
        assertTrue("card", app.waitUntil(() -> app.find("tvCollect") != null, 20000));
        androidx.recyclerview.widget.RecyclerView words = (androidx.recyclerview.widget.RecyclerView) app.find("rvWords");
        assertTrue(app.waitUntil(() -> words.findViewHolderForAdapterPosition(1) != null, 5000));
        // the first two characters of the phrase, on one line: the first stands left of the second
        assertTrue(words.findViewHolderForAdapterPosition(0).itemView.getLeft()
                < words.findViewHolderForAdapterPosition(1).itemView.getLeft());
    }

    private static String collected() {
        return AppDriver.fetch("aichinese/userCollection/collectPage?type=1").toString();
    }
}
