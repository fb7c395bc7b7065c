package com.garritor.px.study;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.ai.HomeworkEndActivity;
import com.garritor.px.ui.homework.HomeworkPracticeActivity;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * B12, daily homework: today's practice pages (the grammar/ homework pages) load in the practice screen, opened from
 * the home tab's homework entry; a wrong answer's bar moves on through its Continue, and the last page's to the report.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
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
    public void todaysHomeworkLoadsItsPages() throws Exception {
        int today = StudyUser.get("aichinese/aiibStudentPractice/list").getAsJsonObject().getAsJsonArray("list").size();
        StudyUser.openFromHome(app, R.string.text_khlx);
        HomeworkPracticeActivity practice = app.waitFor(HomeworkPracticeActivity.class, 5000);
        assertNotNull("practice: " + app.current(), practice);
        assertTrue("pages: " + app.screen(), app.waitUntil(() -> practice.getBinding().viewPager.getAdapter() != null
                && practice.getBinding().viewPager.getAdapter().getItemCount() == today, 10000));
        // the first page's choice 我___学生。: 有 is wrong
        assertTrue("wrong option shown: " + app.screen(), app.waitUntil(() -> app.tap("有"), 5000));
        assertTrue("Continue: " + app.screen(), app.waitUntil(() -> app.tap("tvBtn"), 5000));
        assertTrue("next page", app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == 1, 5000));
        for (int page = 2; page < today; page++) {
            practice.nextStep();
            int shown = page;
            assertTrue(app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == shown, 5000));
        }
        // the last page (words into a sentence) checked with no word placed is wrong
        assertTrue("check: " + app.screen(), app.waitUntil(() -> app.tap("tvCheck"), 5000));
        assertTrue("Continue: " + app.screen(), app.waitUntil(() -> app.tap("tvBtn"), 5000));
        assertNotNull("report", app.waitFor(HomeworkEndActivity.class, 5000));
    }
}
