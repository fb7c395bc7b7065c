/*
 * Exercises the Chinese-name job, always as a newly registered user, so each test starts with a
 * new user's quota. openInput signs in, opens the Lab and then the input screen. create types a
 * name and taps the create button, which later steps expect to open a card screen. The history
 * tests use LabApp.answering to make requests fail for a while, then check how the history screen
 * recovers. The last tests cover blank input and running out of credit.
 */
package com.garritor.px.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.lab.cname.ChineseNameCardActivity;
import com.garritor.px.ui.lab.cname.ChineseNameHistoryActivity;
import com.garritor.px.ui.lab.cname.ChineseNameInputActivity;
import com.garritor.px.ui.vip.VipInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lab job C3: the Chinese-name generator, its history, the empty-name and no-credit branches. */
@RunWith(RobolectricTestRunner.class)
public class ChineseNameJobTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    private static AppDriver openInput() throws Exception {
        // Registering a new account on each call keeps names made by earlier tests from counting
        // against this test's credit.
        AppDriver app = LabApp.openLabAsNewUser();
        assertTrue(app.tap("chineseName"));
        assertNotNull(app.waitFor(ChineseNameInputActivity.class, 5000));
        return app;
    }

    private static void create(AppDriver app, String name) {
        // Typing comes before the tap because the create button stays disabled while the input has
        // no real text.
        assertTrue(app.type("etInput", name));
        assertTrue(app.tap("tvCreate"));
    }

    @Test
    public void createsANameAndListsItInTheHistory() throws Exception {
        AppDriver app = openInput();
        create(app, "Anna");
        assertNotNull(app.waitFor(ChineseNameCardActivity.class, 10000));
        // The pager gets items only once the generated name has come back, so zero items means the
        // card has no content yet.
        assertTrue(LabApp.shows(app), app.waitUntil(() -> LabApp.items(app, "pager") > 0, 5000));

        app.back();
        assertNotNull(app.waitFor(ChineseNameInputActivity.class, 5000));
        // After going back, the form's views may not be bound at once, so the test waits for
        // tvHistory before tapping it.
        assertTrue("the form is back", app.waitUntil(() -> app.find("tvHistory") != null, 5000));
        assertTrue(app.tap("tvHistory"));
        assertNotNull(app.waitFor(ChineseNameHistoryActivity.class, 5000));
        // The history row is looked up by the name created above.
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("Anna") != null, 10000));
        assertTrue(app.tap("Anna"));
        assertNotNull("the saved card", app.waitFor(ChineseNameCardActivity.class, 10000));
    }

    @Test
    public void aHistoryPageThatFailsOffersARetry() throws Exception {
        AppDriver app = openInput();
        create(app, "Anna");
        assertNotNull(app.waitFor(ChineseNameCardActivity.class, 10000));
        app.back();
        assertTrue("the form is back", app.waitUntil(() -> app.find("tvHistory") != null, 5000));
        // While this block runs, every request gets SERVER_BUSY, including the history page load,
        // so the retry row is checked before that server stops.
        LabApp.answering(LabApp.SERVER_BUSY, () -> {
            assertTrue(app.tap("tvHistory"));
            assertNotNull(app.waitFor(ChineseNameHistoryActivity.class, 5000));
            assertTrue("a retry is offered", app.waitUntil(() -> app.find("load_more_load_fail_view") != null, 10000));
        });
        // By this point answering has restored the base URL, so the retry reloads from the backend
        // and lists the saved name.
        assertTrue(app.tap("load_more_load_fail_view"));
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("Anna") != null, 10000));
    }

    @Test
    public void aHistoryItemWithNoDetailEndsTheLoading() throws Exception {
        AppDriver app = openInput();
        create(app, "Anna");
        assertNotNull(app.waitFor(ChineseNameCardActivity.class, 10000));
        app.back();
        assertTrue("the form is back", app.waitUntil(() -> app.find("tvHistory") != null, 5000));
        assertTrue(app.tap("tvHistory"));
        ChineseNameHistoryActivity history = app.waitFor(ChineseNameHistoryActivity.class, 5000);
        assertNotNull(history);
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("Anna") != null, 10000));
        // A success reply whose data is null, so the item's detail request returns nothing, yet
        // the loading dialog must still close.
        LabApp.answering("{\"code\":200,\"ret\":true,\"message\":\"ok\",\"data\":null}", () -> {
            assertTrue(app.tap("Anna"));
            assertTrue("the loading dialog ends", app.waitUntil(() -> !history.loadDialog().isShowing(), 10000));
        });
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        AppDriver app = openInput();
        assertFalse("no name typed yet", app.find("tvCreate").isEnabled());
        // Three spaces must count as empty, so the button stays disabled just as with no text at
        // all.
        assertTrue(app.type("etInput", "   "));
        View create = app.find("tvCreate");
        assertFalse(create.isEnabled());
        // Half alpha is the button's disabled look. The 0.001 delta allows for float rounding.
        assertEquals(0.5f, create.getAlpha(), 0.001f);
    }

    @Test
    public void noCreditOpensTheVipScreen() throws Exception {
        AppDriver app = openInput();
        // The seed user has two names; the generator then answers NO_CREDIT.
        for (int i = 0; i < 4 && app.find("tvConfirm") == null; i++) {
            // Each try uses a new name, from Ben0 to Ben3. The loop stops as soon as tvConfirm
            // shows, and its cap of four keeps it finite; if no dialog ever came, tvConfirm stays
            // null and the tap below fails.
            create(app, "Ben" + i);
            // Either outcome ends the wait: a card screen means the name was made, and tvConfirm
            // means the credit ran out.
            app.waitUntil(() -> app.current() instanceof ChineseNameCardActivity || app.find("tvConfirm") != null, 10000);
            if (app.current() instanceof ChineseNameCardActivity) {
                // After a card was made, back returns to the form, and the test waits for tvCreate
                // so the next try can type.
                app.back();
                app.waitFor(ChineseNameInputActivity.class, 5000);
                app.waitUntil(() -> app.find("tvCreate") != null, 3000);
            }
        }
        assertTrue(app.tap("tvConfirm"));
        assertNotNull(app.waitFor(VipInfoActivity.class, 5000));
    }
}
