/*
 * Checks the My collections list and the backend's new-collection flag together. Each test
 * registers a user and collects one item through the backend, giving a type number and a reference
 * id. It then opens the list from the Mine tab and switches tabs by their shown titles. The
 * hasNewCollection flag is polled through newCollection to see which tab views clear it. The last
 * test also looks inside the sentence tab's fragment to check a row's collect icon after a row
 * plays.
 */
package com.garritor.px.account;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.mine.CollectListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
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
        // Before the list is opened, the backend already reports something new.
        assertTrue(Account.call("aichinese/userCollection/hasNewCollection", "{}").getAsBoolean());
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llCollect"));
        CollectListActivity list = app.waitFor(CollectListActivity.class, 3000);
        assertNotNull(list);
        Account.pause();
        // The tab is tapped by its title, read from the activity's resources, so the match follows
        // the app's language.
        assertTrue(app.tap(list.getString(R.string.text_cy)));
        assertTrue(app.waitUntil(() -> app.screen().stream().anyMatch(l -> l.contains("画蛇添足")), 5000));
        // the tab shown is marked read (postMarkAllRead): nothing new is left for the Mine tab's dot
        assertTrue(app.waitUntil(() -> !newCollection(), 5000));
    }

    @Test
    public void aTabNotShownKeepsItsNewMark() throws Exception {
        Account.newUser("password1");
        Account.call("aichinese/userCollection/collect", "{\"type\":1,\"refId\":\"1001\"}");
        assertTrue(newCollection());
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llCollect"));
        CollectListActivity list = app.waitFor(CollectListActivity.class, 3000);
        assertNotNull(list);
        // The condition never holds, so this call only spends its two-second timeout before the
        // flag is read.
        app.waitUntil(() -> false, 2000);
        // the list opens on the words tab: the daily card, under a tab not shown yet, is still new
        assertTrue(newCollection());
        Account.pause();
        assertTrue(app.tap(list.getString(R.string.text_xybg)));
        assertTrue(app.waitUntil(() -> !newCollection(), 5000));
    }

    @Test
    public void anUncollectedSentenceStaysUncollectedWhenARowPlays() throws Exception {
        Account.newUser("password1");
        // a sentence of a scene in the home feed
        String sentence = sentenceId(Account.call("aichinese/contRec/homeSceneRec2", "{}"));
        // sentenceId returns null when the home feed holds no object with sentences, so the test
        // stops here instead of collecting nothing.
        assertNotNull(sentence);
        Account.call("aichinese/userCollection/collect", "{\"type\":3,\"refId\":\"" + sentence + "\"}");
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("llCollect"));
        CollectListActivity list = app.waitFor(CollectListActivity.class, 3000);
        assertNotNull(list);
        Account.pause();
        assertTrue(app.tap(list.getString(R.string.text_juzi)));
        android.view.View page = null;
        // The sentence tab's view is taken from the CollectSentenceFragment found in the fragment
        // manager, so ivCollect and ivVoiceBg are looked up inside that page only.
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garritor.px.ui.mine.CollectSentenceFragment) page = f.getView();
        }
        assertNotNull(page);
        // A final copy of the found page, needed because the lambdas below can only capture
        // effectively final locals.
        android.view.View shown = page;
        assertTrue(app.waitUntil(() -> app.find(shown, "ivCollect") != null, 5000));
        // This tap takes the sentence out of the collection, and the last assertion expects that
        // state to survive the redraw.
        assertTrue(app.tap(shown, "ivCollect"));
        // playing a row redraws every row
        assertTrue(app.tap(shown, "ivVoiceBg"));
        app.settle();
        androidx.recyclerview.widget.RecyclerView rows = shown.findViewById(R.id.rvList);
        // Measures and lays out the list at a fixed 1080 by 1920 pixels, so the rows redrawn after
        // playback are bound before the icon's selected state is read.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertFalse("the row shows as not collected", app.find(shown, "ivCollect").isSelected());
    }

    /**
     * Searches a JSON response depth first for the first object with a non-empty "sentences" array
     * and returns the id of that array's first element. An object's own "sentences" is checked
     * before its other keys are searched, and array elements are searched in order. A primitive or
     * a JSON null yields null. Example: {"data":[{"x":1},{"sentences":[{"id":"42"}]}]} gives "42".
     */
    private static String sentenceId(com.google.gson.JsonElement e) {
        if (e.isJsonArray()) {
            for (com.google.gson.JsonElement c : e.getAsJsonArray()) {
                String id = sentenceId(c);
                if (id != null) return id;
            }
        } else if (e.isJsonObject()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (o.has("sentences") && o.getAsJsonArray("sentences").size() > 0) {
                return o.getAsJsonArray("sentences").get(0).getAsJsonObject().get("id").getAsString();
            }
            for (String k : o.keySet()) {
                String id = sentenceId(o.get(k));
                if (id != null) return id;
            }
        }
        return null;
    }

    private static boolean newCollection() {
        // Wraps the checked IOException from Account.call, so this check can run inside the
        // lambdas given to waitUntil.
        try {
            return Account.call("aichinese/userCollection/hasNewCollection", "{}").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
