package com.garritor.px.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.data.HomeRecommendBean;
import com.garritor.px.ui.ai.HomeSceneFragment;
import com.garritor.px.ui.ai.MiniSceneShadowActivity;
import com.garritor.px.ui.ai.SceneShadowDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B4 mini-scene shadowing and B5 shadow-video practice, from their feed cards. */
@RunWith(RobolectricTestRunner.class)
public class ScenePracticeTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    private static int firstOf(RecyclerView rv, int recType) {
        @SuppressWarnings("unchecked")
        List<HomeRecommendBean.ListBean> items = ((BaseQuickAdapter<HomeRecommendBean.ListBean, ?>) rv.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) if (items.get(i).getRecType() == recType) return i;
        throw new AssertionError("no card of type " + recType);
    }

    @Test
    public void shadowVideoCardOpensThePracticeWithItsSentence() {
        AppDriver app = HomeSteps.home();
        RecyclerView rv = HomeSteps.list(HomeSteps.fragment(app, HomeSceneFragment.class), R.id.rvScenes);
        assertTrue(app.waitUntil(() -> HomeSteps.count(rv) > 0, 20000));
        // The card opens the practice with its clip, as the card's tap does.
        HomeRecommendBean.ListBean clip = item(rv, firstOf(rv, 6));
        Intent intent = new Intent(app.current(), SceneShadowDetailActivity.class)
                .putExtra("transitionName", "shadow_" + clip.getId()).putExtra("pageData", clip);
        app.launch(intent);
        SceneShadowDetailActivity practice = app.waitFor(SceneShadowDetailActivity.class, 20000);
        assertNotNull("shadow practice", practice);
        // The window manager shows the window (Robolectric leaves it hidden), so the pass animation runs to its end.
        AppDriver.showWindow(practice);
        String sentence = clip.getRecInfoInShadowScene().get(0).getTextTl();
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> app.screen().toString().contains(sentence), 20000));

        // A passed reading of the clip's one sentence moves on to the next clip, which plays its HLS stream.
        ShadowAudioRecord.setSource(AppDriver.microphone(AppDriver.VOICE));
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> app.tap("tvClickSpeak"), 20000));
        app.waitUntil(() -> false, 2500);   // the microphone hears 2.5 s
        assertTrue(String.valueOf(app.screen()), app.tap("iv_send"));
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> !app.screen().toString().contains(sentence)
                && app.screen().toString().contains("tvTl: "), 30000));
    }

    @SuppressWarnings("unchecked")
    private static HomeRecommendBean.ListBean item(RecyclerView rv, int position) {
        return ((BaseQuickAdapter<HomeRecommendBean.ListBean, ?>) rv.getAdapter()).getItems().get(position);
    }
}
