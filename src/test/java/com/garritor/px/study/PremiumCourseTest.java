package com.garritor.px.study;

import android.content.pm.ActivityInfo;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.ai.AiTeachActivity;
import com.garritor.px.ui.ai.AiTeachOptionsActivity;
import com.garritor.px.ui.ai.GoodCourseListActivity;
import com.garritor.px.ui.main.LessonListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * B11, premium courses: course list → the course's lessons → a lesson past the AI-teach quota check → its
 * options screen. From the app's launcher as a returning user: the home tab's featured courses entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumCourseTest {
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
    public void premiumLessonOpensItsOptions() {
        openOptions();
    }

    /** Start studying: the lesson's first page from course/content shows in portrait; the mode switch turns it landscape. */
    @Test
    public void startedLessonShowsItsFirstPageAndTurns() {
        openOptions();
        assertTrue(app.waitUntil(() -> app.tap("tvStartStudy") || app.tap("tvContinueStudy"), 10000));
        AiTeachActivity lesson = app.waitFor(AiTeachActivity.class, 10000);
        assertNotNull("lesson: " + app.screen(), lesson);
        assertTrue("first page: " + app.screen(), app.waitUntil(() -> app.find("1/2") != null, 10000));
        assertTrue(app.screen().toString(), app.screen().containsAll(List.of("tvTitle: 你好", "tvDesc: 上课中")));
        assertTrue("portrait only: " + app.screen(), app.find("tvTitleLand") == null);

        assertTrue(app.tap("tvMode"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, lesson.getRequestedOrientation());
        assertTrue("same lesson, turned", app.rotate("+land") == lesson && lesson.isLandscape());
        assertTrue("landscape: " + app.screen(), app.find("tvTitle") == null
                && app.screen().containsAll(List.of("tvTitleLand: 你好", "tvPageLand: 1/2", "tvDesc: 上课中")));
    }

    private void openOptions() {
        StudyUser.openFromHome(app, R.string.text_jpkc);
        assertNotNull("course list", app.waitFor(GoodCourseListActivity.class, 5000));
        assertTrue("courses", app.waitUntil(() -> app.find("HSK 1 · 你好") != null, 10000));
        app.tap("HSK 1 · 你好");
        assertNotNull(app.waitFor(LessonListActivity.class, 5000));
        assertTrue("lessons: " + app.screen(), app.waitUntil(() -> app.find("你好") != null, 10000));
        // the lesson's "Start studying" word, as a user taps it
        assertTrue(app.tap("tvStudyBtnL") || app.tap("tvStudyBtnR"));
        assertNotNull("options: " + app.screen(), app.waitFor(AiTeachOptionsActivity.class, 10000));
    }
}
