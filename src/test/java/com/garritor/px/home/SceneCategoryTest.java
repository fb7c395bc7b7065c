/*
 * Tests scene browsing by category. From the home tab it taps the 旅行 tab and checks that the
 * ViewPager2 moved to that tab's page. It then reads the scene names in that page's grid and taps
 * the second scene. Finally it checks the sceneId and introImg extras that SceneIntroActivity
 * receives. currentGrid finds the grid through the pager's inner RecyclerView, because each page
 * is a bound item of that list.
 */
package com.garritor.px.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.ai.SceneIntroActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B2 browse scenes by category: a category tab → its grid of scenes → a scene's intro. */
@RunWith(RobolectricTestRunner.class)
public class SceneCategoryTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Test
    public void categoryTabShowsItsScenesAndOpensTheTappedOne() {
        AppDriver app = HomeSteps.home();
        // The seed's categories: 1 生活 (café, supermarket), 2 旅行 (airport, taxi).
        assertTrue("category tabs", app.waitUntil(() -> app.find("旅行") != null, 20000));
        app.tap("旅行");

        ViewPager2 pager = app.current().findViewById(R.id.viewPager);
        // Checked before reading the grid, since the grid is taken from the pager's current page.
        assertEquals("page of the tapped tab", 2, pager.getCurrentItem());
        List<String> names = new ArrayList<>();
        // The names are cleared on each poll so a half-bound earlier pass cannot leave stale
        // entries.
        assertTrue("grid of 旅行", app.waitUntil(() -> {
            RecyclerView grid = currentGrid(pager);
            names.clear();
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.tvName);
                if (name != null) names.add(name.getText().toString());
            }
            return !names.isEmpty();
        }, 20000));
        // Rows are read in child order, so this also checks the grid keeps the backend's scene
        // order.
        assertEquals(List.of("At the airport", "Taking a taxi"), names);

        // Position 1 is "Taking a taxi" by the order asserted above, so its intro must carry
        // sceneId 104.
        HomeSteps.tapRow(app, currentGrid(pager), 1);
        SceneIntroActivity intro = app.waitFor(SceneIntroActivity.class, 20000);
        assertNotNull("scene intro", intro);
        assertEquals("104", intro.getIntent().getStringExtra("sceneId"));
        assertTrue(intro.getIntent().getStringExtra("introImg").endsWith("files/scene/taxi_intro.png"));
    }

    /** The scene grid on the pager's current page. */
    private static RecyclerView currentGrid(ViewPager2 pager) {
        // ViewPager2's first child is its inner RecyclerView; the page is the view holder at the
        // current item, and null until that page is bound.
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return page == null ? null : page.itemView.findViewById(R.id.rvScenes);
    }
}
