package com.garritor.px.home;

import com.garritor.px.AppDriver;
import com.garritor.px.utils.AppUsageTracker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.KvStore;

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
}
