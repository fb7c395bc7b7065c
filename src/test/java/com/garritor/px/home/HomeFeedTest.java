package com.garritor.px.home;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.data.HomeRecommendBean;
import com.garritor.px.ui.ai.HomeSceneFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B1 the "For you" feed and B2 scenes by category, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Test
    public void feedShowsCardsAndTheNextPageExcludesWhatWasShown() {
        AppDriver app = HomeSteps.home();
        HomeSceneFragment feed = HomeSteps.fragment(app, HomeSceneFragment.class);
        RecyclerView rv = HomeSteps.list(feed, R.id.rvScenes);
        assertTrue("first page", app.waitUntil(() -> HomeSteps.count(rv) == 10, 20000));

        // Swiping to the 8th card asks for the next page.
        feed.exposeItem(7);
        assertTrue("next page", app.waitUntil(() -> HomeSteps.count(rv) > 10, 20000));

        @SuppressWarnings("unchecked")
        List<HomeRecommendBean.ListBean> items = ((BaseQuickAdapter<HomeRecommendBean.ListBean, ?>) rv.getAdapter()).getItems();
        Set<String> seen = new HashSet<>();
        for (HomeRecommendBean.ListBean item : items) {
            assertTrue("shown twice: " + item.getId(), seen.add(item.getRecItemBizType() + ":" + item.getId()));
        }
    }
}
