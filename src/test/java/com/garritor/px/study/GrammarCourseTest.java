package com.garritor.px.study;


import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.ai.GrammarEndActivity;
import com.garritor.px.ui.lab.grammar.GrammarGuideActivity;
import com.garritor.px.ui.lab.grammar.GrammarListActivity;
import com.garritor.px.ui.lab.grammar.GrammarPracticeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * B10, the grammar course: list → guide → practice (the grammar2 pages), and a wrong answer logged as failed.
 * From the app's launcher as a returning user: the home tab's Grammar entry.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // the course-501 judge test leaves that course's progress at its last page
public class GrammarCourseTest {
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Before
    public void returningUser() throws Exception {
        StudyUser.returningUser();
    }

    private GrammarPracticeActivity openCourse(String tab, String course) {
        StudyUser.openFromHome(app, R.string.text_yuf);
        assertNotNull("grammar list", app.waitFor(GrammarListActivity.class, 5000));
        assertTrue("categories", app.waitUntil(() -> app.find(tab) != null, 10000));
        app.tap(tab);
        assertTrue("course list: " + app.screen(), app.waitUntil(() -> app.find(course) != null, 10000));
        app.tap(course);
        assertNotNull("guide", app.waitFor(GrammarGuideActivity.class, 5000));
        app.tap("tvContinue");
        GrammarPracticeActivity practice = app.waitFor(GrammarPracticeActivity.class, 5000);
        assertNotNull("practice: " + app.current() + " " + app.screen(), practice);
        assertTrue("pages", app.waitUntil(() -> practice.getBinding().viewPager.getAdapter() != null
                && practice.getBinding().viewPager.getAdapter().getItemCount() > 1, 10000));
        return practice;
    }

    @Test
    public void grammarCourseOpensFromListThroughGuide() {
        GrammarPracticeActivity practice = openCourse("基础句型", "The 是…的 structure");
        assertEquals("the course's five pages", 5, practice.getBinding().viewPager.getAdapter().getItemCount());
        assertEquals(0, practice.getBinding().viewPager.getCurrentItem());
    }

    /** A wrong answer is logged as failed, and the bar's Continue moves on: the choice page to the next, the last (judge) page to the report. */
    @Test
    public void wrongChoiceIsLoggedAsFailed() throws Exception {
        GrammarPracticeActivity practice = openCourse("常用结构", "The 把 construction");
        // The first page is the shadowing page; the host's own step moves on to the choice page.
        practice.nextStep();
        assertTrue(app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == 1, 5000));
        app.waitUntil(() -> false, 1000);   // the choice page's log id (getOrCreateLog) arrives
        assertTrue("wrong option shown", app.tap("被"));
        assertTrue("the explanation: " + app.screen(), app.waitUntil(() -> app.screen().toString().contains("「把」, not 「被」. 把 brings the object before the verb."), 5000));
        assertTrue("failed answer in the course report", app.waitUntil(() -> {
            try {
                JsonArray report = StudyUser.get("aichinese/grammar/courseReport?courseId=502").getAsJsonArray();
                for (JsonElement e : report) {
                    String json = e.toString();
                    if (json.contains("正确率") && json.contains("0%") && !json.contains("100%")) return true;
                }
                return false;
            } catch (Exception ex) {
                return false;
            }
        }, 10000));
        assertTrue("Continue: " + app.screen(), app.waitUntil(() -> app.tap("tvBtn"), 5000));
        assertTrue("next page", app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == 2, 5000));
        practice.nextStep();
        assertTrue(app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == 3, 5000));
        practice.nextStep();
        assertTrue(app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == 4, 5000));
        // 我把饭吃。 is wrong: "yes" is the wrong answer of the judge page
        assertTrue("yes shown: " + app.screen(), app.waitUntil(() -> app.tap("yesLayout"), 5000));
        assertTrue("Continue: " + app.screen(), app.waitUntil(() -> app.tap("tvBtn"), 5000));
        assertNotNull("report", app.waitFor(GrammarEndActivity.class, 5000));
    }

    /** The judge page's wrong "no" is logged as failed too: the course report's accuracy drops below 100%. */
    @Test
    public void wrongJudgeNoIsLoggedAsFailed() throws Exception {
        GrammarPracticeActivity practice = openCourse("基础句型", "The 是…的 structure");
        while (practice.getBinding().viewPager.getCurrentItem() < 4) {
            int next = practice.getBinding().viewPager.getCurrentItem() + 1;
            practice.nextStep();
            assertTrue(app.waitUntil(() -> practice.getBinding().viewPager.getCurrentItem() == next, 5000));
        }
        app.waitUntil(() -> false, 1000);   // the judge page's log id (getOrCreateLog) arrives
        // 我是在北京学中文的。 is right: "no" is the wrong answer of the judge page
        assertTrue("no shown: " + app.screen(), app.waitUntil(() -> app.tap("noLayout"), 5000));
        assertTrue("failed answer in the course report", app.waitUntil(() -> {
            try {
                String report = StudyUser.get("aichinese/grammar/courseReport?courseId=501").toString();
                return report.contains("正确率") && !report.contains("100%") && !report.contains("\"value\":\"0\"");
            } catch (Exception ex) {
                return false;
            }
        }, 10000));
    }
}
