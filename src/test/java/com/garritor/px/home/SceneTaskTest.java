/*
 * Drives the scene role-play flow under Robolectric. Each test starts from the home feed, waits
 * for the scene list to fill, and finds the first card whose recType is 0. It opens that card
 * through the fragment's own permission-checked opener and waits for the intro screen, so every
 * test begins on the same screen. From there one test follows the start button into the chat, one
 * refuses the microphone and checks that no screen closes, and one collects a sentence in the
 * preview.
 */
package com.garritor.px.home;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.data.AIChatBean;
import com.garritor.px.data.HomeRecommendBean;
import com.garritor.px.ui.ai.HomeSceneFragment;
import com.garritor.px.ui.ai.SceneIntroActivity;
import com.garritor.px.ui.ai.ScenePrepareActivity;
import com.garritor.px.ui.chat.AISceneChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import scene.prepare.ScenePrepareSentenceFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B3 the scene role-play task: a scene card → its intro → start the task → the teacher opens the scene. */
@RunWith(RobolectricTestRunner.class)
public class SceneTaskTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    /** From the home feed, the first single scene's card opens its intro. */
    private static AppDriver openSceneIntro() {
        AppDriver app = HomeSteps.home();
        HomeSceneFragment feed = HomeSteps.fragment(app, HomeSceneFragment.class);
        RecyclerView rv = HomeSteps.list(feed, R.id.rvScenes);
        // The adapter fills only after the feed's network answer arrives, so reading its items
        // before this wait could find an empty list.
        assertTrue(app.waitUntil(() -> HomeSteps.count(rv) > 0, 20000));
        @SuppressWarnings("unchecked")
        List<HomeRecommendBean.ListBean> items = ((BaseQuickAdapter<HomeRecommendBean.ListBean, ?>) rv.getAdapter()).getItems();
        // Scans from the top for recType 0. If the feed has no such card, the index runs past the
        // end and get throws IndexOutOfBoundsException, which fails the test.
        int scene = 0;
        while (items.get(scene).getRecType() != 0) scene++;
        // The card's tap.
        feed.openSceneWithPermission(items.get(scene).getId(), items.get(scene).getIntroImg());
        // Returns only once the intro is the current activity, so callers can tap its buttons by
        // id name straight away.
        assertNotNull("scene intro", app.waitFor(SceneIntroActivity.class, 20000));
        return app;
    }

    @Test
    public void sceneCardLeadsToTheRolePlayWhereTheTeacherSpeaksFirst() {
        AppDriver app = openSceneIntro();
        // The start button appears after the intro has loaded its data, so the test waits for it
        // instead of tapping at once.
        assertTrue(app.waitUntil(() -> app.find("tvStartTask") != null, 20000));
        app.tap("tvStartTask");
        AISceneChatActivity chat = app.waitFor(AISceneChatActivity.class, 20000);
        assertNotNull("scene chat", chat);

        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Passes only when the first chat item has non-empty AI text. An empty list or a null text
        // keeps the wait polling for up to 20 s.
        assertTrue("teacher's opening line", app.waitUntil(() -> {
            if (HomeSteps.count(list) == 0) return false;
            @SuppressWarnings("unchecked")
            AIChatBean first = ((BaseQuickAdapter<AIChatBean, ?>) list.getAdapter()).getItems().get(0);
            return first.getAiText() != null && !first.getAiText().isEmpty();
        }, 20000));
        // the translate button shows the teacher's line in the user's language
        assertTrue(app.tap("ivTranslateAsr"));
        assertTrue("translation", app.waitUntil(() -> app.find("tvTranslate") != null, 10000));
    }

    @Test
    public void startingWaitsForTheMicrophoneBeforeClosingTheIntroOrThePreview() {
        AppDriver app = openSceneIntro();
        // Held in a variable so its finishing state can still be read after the preview has opened
        // on top of it.
        SceneIntroActivity intro = (SceneIntroActivity) app.current();
        // the microphone is not allowed yet: starting asks for it, and the intro and preview stay until it is
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(app.waitUntil(() -> app.find("tvStartTask") != null, 20000));
        assertTrue(app.tap("tvStartTask"));
        // A condition that is never true turns waitUntil into a plain 1 s pause, which gives any
        // finish call time to take effect before the check.
        app.waitUntil(() -> false, 1000);
        assertFalse("scene intro kept after its start", intro.isFinishing());

        assertTrue(app.waitUntil(() -> app.find("tvPrepare") != null, 20000));
        app.tap("tvPrepare");
        ScenePrepareActivity prepare = app.waitFor(ScenePrepareActivity.class, 20000);
        assertNotNull("scene preview", prepare);
        // The preview's speak button is a second way to start, and it too must leave both screens
        // open while the permission is refused.
        assertTrue(app.tap("tvClickSpeak"));
        app.waitUntil(() -> false, 1000);
        assertFalse("scene preview kept", prepare.isFinishing());
        assertFalse("scene intro kept", intro.isFinishing());
    }

    @Test
    public void aSentenceCollectedInThePreviewStaysCollectedWhenARowPlays() {
        AppDriver app = openSceneIntro();
        assertTrue(app.waitUntil(() -> app.find("tvPrepare") != null, 20000));
        app.tap("tvPrepare");
        ScenePrepareActivity prepare = app.waitFor(ScenePrepareActivity.class, 20000);
        assertNotNull("scene preview", prepare);

        // the Sentences tab, once the words' loading dialog is gone
        assertTrue(app.waitUntil(() -> app.tap(prepare.getString(R.string.text_juzi)), 20000));
        // Later lookups are scoped to this fragment's view, so ivCollect and ivVoiceBg match the
        // sentence rows and not views on another tab.
        View page = HomeSteps.fragment(app, ScenePrepareSentenceFragment.class).getView();
        assertTrue(app.waitUntil(() -> app.find(page, "ivCollect") != null, 20000));
        assertTrue(app.tap(page, "ivCollect"));
        // playing a row redraws every row
        assertTrue(app.tap(page, "ivVoiceBg"));
        // Waits for the pending layout to finish, so the redrawn rows are bound before the
        // selected state is read.
        assertTrue(app.waitUntil(() -> !page.isLayoutRequested(), 5000));
        // The row's selected state is what shows it as collected.
        assertTrue("the row shows as collected", app.find(page, "ivCollect").isSelected());
    }
}
