package com.garritor.px.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.data.HomeRecommendBean;
import com.garritor.px.ui.ai.HomeSceneFragment;
import com.garritor.px.ui.ai.MiniSceneShadowActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** B4 mini-scene shadowing: the feed's mini-scene card → the dialogue plays → the user repeats a line → its score. */
@RunWith(RobolectricTestRunner.class)
public class MiniSceneTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void miniSceneCardPlaysTheDialogueAndScoresTheRepeatedLine() {
        // A reading too faint to be heard: samples well under the loudness the scoring hears.
        ShadowAudioRecord.setSource(AppDriver.microphone(s -> (int) (2 * (s % 100))));
        AppDriver app = HomeSteps.home();
        RecyclerView rv = HomeSteps.list(HomeSteps.fragment(app, HomeSceneFragment.class), R.id.rvScenes);
        assertTrue(app.waitUntil(() -> HomeSteps.count(rv) > 0, 20000));
        @SuppressWarnings("unchecked")
        List<HomeRecommendBean.ListBean> items = ((BaseQuickAdapter<HomeRecommendBean.ListBean, ?>) rv.getAdapter()).getItems();
        int mini = 0;
        while (items.get(mini).getRecType() != 5) mini++;
        List<HomeRecommendBean.Sentences> seed = items.get(mini).getRecInfoInMiniScenes();
        // The card's "try" button.
        rv.scrollToPosition(mini);
        HomeSteps.layOut(rv);
        app.settle();
        HomeSteps.layOut(rv);
        rv.findViewHolderForAdapterPosition(mini).itemView.findViewById(R.id.btnTry).performClick();
        MiniSceneShadowActivity scene = app.waitFor(MiniSceneShadowActivity.class, 20000);
        assertNotNull("mini scene", scene);
        // The window manager shows the window (Robolectric leaves it hidden), so the score animation runs to its end.
        AppDriver.showWindow(scene);

        // The first line plays, then waits for the user to repeat it.
        RecyclerView lines = scene.findViewById(R.id.recyclerView);
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> shows(app, lines, seed.get(0).getTextTl())
                && app.find("speakBtnLayout") != null && app.find("viewChat") == null, 20000));
        assertTrue(app.screen().contains("tvText: " + seed.get(0).getTextPinyin().get(1).getText()));
        assertTrue(app.tap(RuntimeEnvironment.getApplication().getString(R.string.label_tap_to_speak)));
        app.waitUntil(() -> false, 2500);   // the microphone hears 2.5 s
        assertTrue(String.valueOf(app.screen()), app.tap("iv_send"));

        // Scored, the scene goes on to the next line; the first line's score bubble opens the score dialog.
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> shows(app, lines, seed.get(1).getTextTl())
                && app.find("speakBtnLayout") != null, 20000));
        lines.scrollToPosition(0);
        HomeSteps.layOut(lines);
        TextView bubble = (TextView) app.find("tvScore");
        assertNotNull(String.valueOf(app.screen()), bubble);
        String comment = bubble.getText().toString();
        assertTrue(app.tap("tvScore"));
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> app.find("tvTotalScore") != null
                && ((TextView) app.find("tvTotalScore")).getText().length() > 0, 20000));
        int score = Integer.parseInt(((TextView) app.find("tvTotalScore")).getText().toString());
        assertTrue("the faint reading scores low: " + score, score < 60);
        assertEquals(comment, ((TextView) app.find("tvTotalScoreTip")).getText().toString());

        // Back closes the score dialog and removes its fragment.
        app.back();
        assertNull(scene.getSupportFragmentManager().findFragmentByTag("ScoreDialog"));

        // The user repeats the remaining lines; after the last one the completion plays and Redo shows.
        for (int i = 1; i < seed.size(); i++) {
            int line = i;
            assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> shows(app, lines, seed.get(line).getTextTl())
                    && app.find("speakBtnLayout") != null, 20000));
            assertTrue(app.tap(RuntimeEnvironment.getApplication().getString(R.string.label_tap_to_speak)));
            app.waitUntil(() -> false, 2500);   // the microphone hears 2.5 s
            assertTrue(String.valueOf(app.screen()), app.tap("iv_send"));
        }
        String redo = RuntimeEnvironment.getApplication().getString(R.string.label_redo);
        assertTrue("redo: " + app.screen(), app.waitUntil(() -> app.find(redo) != null, 20000));
        // Redo starts the dialogue again from its first line.
        assertTrue(app.tap(redo));
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> HomeSteps.count(lines) == 1
                && app.find("speakBtnLayout") != null, 20000));
    }

    private static boolean shows(AppDriver app, RecyclerView lines, String translation) {
        HomeSteps.layOut(lines);
        return app.screen().contains("tvTranslate: " + translation);
    }
}
