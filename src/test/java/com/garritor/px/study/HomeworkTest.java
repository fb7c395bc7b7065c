package com.garritor.px.study;

import android.content.Intent;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.homework.HomeworkPracticeActivity;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * B12, daily homework: today's practice pages (the grammar/ homework pages) load in the practice screen.
 * MainActivity (the home tab) is not in the compile yet, so the job starts at the practice screen, as the home
 * tab's homework entry starts it.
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
        HomeworkPracticeActivity practice = (HomeworkPracticeActivity) app.launch(
                new Intent(RuntimeEnvironment.getApplication(), HomeworkPracticeActivity.class));
        assertTrue("pages: " + app.screen(), app.waitUntil(() -> practice.getBinding().viewPager.getAdapter() != null
                && practice.getBinding().viewPager.getAdapter().getItemCount() == today, 10000));
    }
}
