/*
 * Robolectric tests that drive the lab's parallel-chat screens through AppDriver, with polled
 * waits whose timeouts are in milliseconds. Each test opens the lab with LabApp.openLab, enters
 * the character list and opens the poet's chat. The first test checks the profile dialog, a
 * question with its reply, a like confirmed by reading the character's detail from the server, and
 * a posted comment. The second rotates the screen with the profile open. The third breaks the list
 * request by changing the base URL and checks that retry recovers.
 */
package com.garritor.px.lab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.lorsanor.CharacterProfileDialog;
import app.network.ApiConstants;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.lab.parallel.ParallelChatActivity;
import com.garritor.px.ui.lab.parallel.ParallelListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lab job C6: chat with a historical character, open its profile, like it and comment on it. */
@RunWith(RobolectricTestRunner.class)
public class ParallelChatJobTest {

    /**
     * Runs once for the class, before any test opens the lab.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void chatsLikesAndComments() throws Exception {
        AppDriver app = LabApp.openLab();
        assertTrue(app.tap("virtualChat"));
        assertNotNull(app.waitFor(ParallelListActivity.class, 5000));
        assertTrue(app.waitUntil(() -> app.find("The immortal poet") != null, 10000));
        assertTrue(app.tap("The immortal poet"));
        ParallelChatActivity chat = app.waitFor(ParallelChatActivity.class, 5000);
        assertNotNull(chat);
        // The opening line must arrive before rows are counted, so that before is a stable
        // baseline; with before at 1, the wait after sending needs 3 rows (question and reply).
        assertTrue("opening line", app.waitUntil(() -> LabApp.items(app, "recyclerView") >= 1, 10000));
        int before = LabApp.items(app, "recyclerView");

        assertTrue("the names open the profile", app.tap("llNames"));
        // The dialog is found among the chat activity's fragments, and only a visible one counts.
        assertTrue(app.waitUntil(() -> chat.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CharacterProfileDialog && f.isVisible()), 5000));
        app.back();

        assertTrue(app.tap("ivKeyboard"));
        assertTrue(app.type("etInput", "你好，李白"));
        assertTrue(app.tap("ivSend"));
        assertTrue("question and reply", app.waitUntil(() -> LabApp.items(app, "recyclerView") >= before + 2, 10000));

        assertTrue(app.tap("likeView"));
        // The like is checked on the server, not in the view, by fetching the detail of this
        // chat's character until liked reads true.
        assertTrue("liked on the server", app.waitUntil(() -> AppDriver.fetch("aichinese/chatip/characterDetail?characterId="
                + chat.getMId()).getAsJsonObject().get("liked").getAsBoolean(), 5000));
        assertTrue(app.tap("tvComments"));
        assertTrue(app.tap("flInput"));
        assertTrue(app.type("etInput", "好诗"));
        assertTrue(app.tap("ivSend"));
        // The sheet is looked up by its tag after sending, and its own view is searched for the
        // new comment.
        Fragment sheet = chat.getSupportFragmentManager().findFragmentByTag("comment_sheet");
        assertNotNull(sheet);
        assertTrue("the new comment in the list", app.waitUntil(() -> LabApp.has(sheet.getView(), "好诗"), 10000));
    }

    @Test
    public void theProfileStaysOpenWhenTheScreenTurns() throws Exception {
        AppDriver app = LabApp.openLab();
        assertTrue(app.tap("virtualChat"));
        assertTrue(app.waitUntil(() -> app.find("The immortal poet") != null, 10000));
        assertTrue(app.tap("The immortal poet"));
        assertNotNull(app.waitFor(ParallelChatActivity.class, 5000));
        assertTrue("opening line", app.waitUntil(() -> LabApp.items(app, "recyclerView") >= 1, 10000));
        assertTrue("the names open the profile", app.tap("llNames"));

        // rotate returns the recreated activity, so the check uses its fragment manager and
        // identifies the rebuilt profile by its text.
        ParallelChatActivity turned = (ParallelChatActivity) app.rotate("+land");
        assertTrue("the profile, rebuilt for the same character", app.waitUntil(() -> turned.getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof CharacterProfileDialog
                        && LabApp.has(f.getView(), "Li Bai, a poet of the Tang dynasty.")), 10000));
    }

    @Test
    public void aFailedListLoadOffersRetry() throws Exception {
        AppDriver app = LabApp.openLab();
        String base = ApiConstants.getBASE_URL();
        // nothing listens on port 1: the list request fails as it does with no network
        ApiConstants.setBASE_URL("http://127.0.0.1:1/");
        try {
            assertTrue(app.tap("virtualChat"));
            assertNotNull(app.waitFor(ParallelListActivity.class, 5000));
            assertTrue("retry offered", app.waitUntil(() -> app.find("load_more_load_fail_view") != null, 10000));
        } finally {
            ApiConstants.setBASE_URL(base);
        }
        // The retry runs after the URL is restored, so this time the list loads.
        assertTrue(app.tap("load_more_load_fail_view"));
        assertTrue(app.waitUntil(() -> app.find("The immortal poet") != null, 10000));
    }
}
