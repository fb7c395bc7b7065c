/*
 * Covers the idiom job: browsing categories, searching for a character, opening an idiom's detail,
 * and flipping its card with a raw touch to reach the collect button. The class-wide qualifiers
 * give every test a 411×1200 dp screen. After each collect, AppDriver.fetch reads the server's
 * collection page to confirm the idiom is stored there. The second test, as a new user, collects
 * one idiom, moves on with ivNext, and checks that the next idiom starts uncollected before
 * collecting it too.
 */
package com.garritor.px.lab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.ai.IdiomActivity;
import com.garritor.px.ui.ai.IdiomDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Lab job C5: idioms by category, a search that opens the explore tab, the detail and collecting it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class IdiomJobTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void searchesOpensTheDetailAndCollects() throws Exception {
        AppDriver app = LabApp.openLab();
        assertTrue(app.tap("idiom"));
        assertNotNull(app.waitFor(IdiomActivity.class, 5000));
        // The category row must be a ViewGroup with at least one child tab; a missing or empty row
        // keeps the wait going.
        assertTrue("category tabs", app.waitUntil(() -> app.find("rowFlowLayout") instanceof ViewGroup
                && ((ViewGroup) app.find("rowFlowLayout")).getChildCount() > 0, 10000));
        assertTrue("a category's idioms", app.waitUntil(() -> LabApp.items(app, "rvCourses") > 0, 10000));

        assertTrue(app.tap("ivSearch"));
        assertTrue(app.type("etInput", "牛"));
        assertTrue(app.tap("tvGo"));
        // The explore tab is recognised by its label text once the search has run.
        assertTrue("the explore tab", app.waitUntil(() -> app.find("探索") != null, 10000));
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("对牛弹琴") != null, 10000));

        assertTrue(app.tap("对牛弹琴"));
        assertNotNull(app.waitFor(IdiomDetailActivity.class, 5000));
        // flipCard reacts to touches and not clicks, so a down and up pair is sent to its centre.
        assertTrue(LabApp.touch(app, "flipCard"));
        // ivCollect can be found only once the card shows its back side.
        assertTrue("the back of the card", app.waitUntil(() -> app.find("ivCollect") != null, 5000));
        assertTrue(app.tap("ivCollect"));
        assertTrue(app.find("ivCollect").isSelected());
        // Polls the first collection page of size 10 from the server until the idiom's text
        // appears in its answer.
        assertTrue("collected on the server", app.waitUntil(() ->
                AppDriver.fetch("aichinese/userCollection/collectPage?type=7&pageNo=1&pageSize=10").toString().contains("对牛弹琴"), 5000));
    }

    /** Collecting an idiom, then the next one in the detail: the second tap collects the second idiom. */
    @Test
    public void collectsTheNextIdiomToo() throws Exception {
        AppDriver app = LabApp.openLabAsNewUser();
        assertTrue(app.tap("idiom"));
        assertNotNull(app.waitFor(IdiomActivity.class, 5000));
        // Waits for this idiom's row, found by its text, in the new user's list.
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("画蛇添足") != null, 10000));
        assertTrue(app.tap("画蛇添足"));
        assertNotNull(app.waitFor(IdiomDetailActivity.class, 5000));
        assertTrue(LabApp.touch(app, "flipCard"));
        assertTrue("the back of the card", app.waitUntil(() -> app.find("ivCollect") != null, 5000));
        assertTrue(app.tap("ivCollect"));
        assertTrue(app.find("ivCollect").isSelected());

        assertTrue(app.tap("ivNext"));
        // ivNext must land on the idiom the test expects next, which is checked by its text.
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("对牛弹琴") != null, 5000));
        assertTrue(LabApp.touch(app, "flipCard"));
        assertTrue("the back of the next card", app.waitUntil(() -> app.find("ivCollect") != null, 5000));
        // The next card must not carry over the previous card's selected state.
        assertFalse("not collected yet", app.find("ivCollect").isSelected());
        assertTrue(app.tap("ivCollect"));
        assertTrue("the next idiom collected", app.find("ivCollect").isSelected());
        assertTrue("collected on the server", app.waitUntil(() ->
                AppDriver.fetch("aichinese/userCollection/collectPage?type=7&pageNo=1&pageSize=10").toString().contains("对牛弹琴"), 5000));
    }
}
