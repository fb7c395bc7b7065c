package com.garritor.px.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.lab.pinyin.PinyinElementDetailActivity;
import com.garritor.px.ui.lab.pinyin.PinyinElementsActivity;
import com.garritor.px.ui.lab.pinyin.PinyinEndActivity;
import com.garritor.px.ui.lab.pinyin.PinyinPracticeActivity;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * B9, the pinyin course: the chart of initials and finals → an element's detail → its practice.
 * From the app's launcher as a returning user: the home tab's Pinyin entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinCourseTest {
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Before
    public void returningUser() throws Exception {
        StudyUser.returningUser();
    }

    @Test
    public void pinyinElementOpensItsPractice() {
        StudyUser.openFromHome(app, R.string.text_piny);
        assertNotNull("chart", app.waitFor(PinyinElementsActivity.class, 5000));
        assertTrue("chart: " + app.screen(), app.waitUntil(() -> app.find("b") != null, 10000));
        app.tap("b");
        assertNotNull(app.waitFor(PinyinElementDetailActivity.class, 5000));
        assertTrue("detail: " + app.screen(), app.waitUntil(() -> app.find("tvStart") != null, 10000));
        app.tap("tvStart");
        PinyinPracticeActivity practice = app.waitFor(PinyinPracticeActivity.class, 5000);
        assertNotNull(practice);
        assertTrue("practices of b: " + app.screen(), app.waitUntil(() -> practice.getBinding().viewPager.getAdapter() != null
                && practice.getBinding().viewPager.getAdapter().getItemCount() == 3, 10000));
    }

    /** p's practice: the sound choice, then the syllable heard (跑 pǎo) answered right; the end screen counts both right. */
    @Test
    public void rightAnswersCountRight() {
        StudyUser.openFromHome(app, R.string.text_piny);
        assertTrue("chart: " + app.screen(), app.waitUntil(() -> app.find("p") != null, 10000));
        app.tap("p");
        assertTrue("detail: " + app.screen(), app.waitUntil(() -> app.find("tvStart") != null, 10000));
        app.tap("tvStart");
        PinyinPracticeActivity practice = app.waitFor(PinyinPracticeActivity.class, 5000);
        // The window manager shows the window (Robolectric leaves it hidden), so the answer's animation runs to its end.
        AppDriver.showWindow(practice);
        // the first question's options are sounds; its first is the right one (pà)
        assertTrue("first question: " + app.screen(), app.waitUntil(() -> app.tap("layout"), 10000));
        assertTrue(app.tap("tvCheck"));
        assertTrue("syllable question: " + app.screen(), app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == 1, 10000));
        View page = ((RecyclerView) practice.getBinding().viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        assertTrue(app.tap(page, "pǎo"));
        assertTrue(app.tap(page, "tvCheck"));
        assertNotNull(app.waitFor(PinyinEndActivity.class, 10000));
        assertTrue("score: " + app.screen(), app.waitUntil(() -> app.screen().contains("tvScore: 100"), 10000));
    }
}
