package com.garritor.px.account;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.mine.CollectListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** E2: My collections, a tab a type: what the user collected shows under its tab, which is then marked read. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void aCollectedIdiomShowsUnderItsTab() throws Exception {
        Account.newUser("password1");
        Account.call("aichinese/userCollection/collect", "{\"type\":7,\"refId\":\"801\"}");
        assertTrue(Account.call("aichinese/userCollection/hasNewCollection", "{}").getAsBoolean());
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llCollect"));
        CollectListActivity list = app.waitFor(CollectListActivity.class, 3000);
        assertNotNull(list);
        Account.pause();
        assertTrue(app.tap(list.getString(R.string.text_cy)));
        assertTrue(app.waitUntil(() -> app.screen().stream().anyMatch(l -> l.contains("画蛇添足")), 5000));
        // the tab shown is marked read (postMarkAllRead): nothing new is left for the Mine tab's dot
        assertTrue(app.waitUntil(() -> !newCollection(), 5000));
    }

    private static boolean newCollection() {
        try {
            return Account.call("aichinese/userCollection/hasNewCollection", "{}").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
