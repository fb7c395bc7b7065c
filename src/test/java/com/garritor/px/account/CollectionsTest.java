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

/** E2: My collections, a tab a type: what the user collected shows under its tab. */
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
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llCollect"));
        CollectListActivity list = app.waitFor(CollectListActivity.class, 3000);
        assertNotNull(list);
        Account.pause();
        assertTrue(app.tap(list.getString(R.string.text_cy)));
        assertTrue(app.waitUntil(() -> app.screen().stream().anyMatch(l -> l.contains("画蛇添足")), 5000));
    }
}
