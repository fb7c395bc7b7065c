package com.garritor.px.study;

import android.content.Intent;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.ai.CustomCourseListActivity;
import com.garritor.px.ui.ai.AiCustomTeachActivity;
import com.garritor.px.ui.ai.LessonGuideActivity;
import com.garritor.px.ui.ai.LessonStartActivity;
import com.garritor.px.ui.ai.PlanListActivity;
import com.garritor.px.ui.vip.VipInfoActivity;
import com.garritor.px.utils.LanguageManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.session.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * B6 and B8, the custom AI course: the course list's "new plan" gate and the plan's day list.
 * Each starts at the screen the branch rests on, as its caller opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanTest {
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Before
    public void returningUser() throws Exception {
        StudyUser.returningUser();
    }

    private static final String ANSWERS = "{\"timbreId\":\"t_lin\",\"questionnaires\":["
            + "{\"pointType\":4,\"answer\":\"31\"},{\"pointType\":7,\"answer\":\"41\"}]}";

    /** The user's plan: the latest of course/myList, made through submitPlan when there is none yet. */
    private static String plan() throws IOException {
        JsonArray list = StudyUser.get("aichinese/course/myList?type=2&pageNo=1&pageSize=10")
                .getAsJsonObject().getAsJsonArray("list");
        if (list != null && list.size() > 0) return list.get(0).getAsJsonObject().get("id").getAsString();
        return StudyUser.post("aichinese/quiznaire/submitPlan", ANSWERS).getAsString();
    }

    @Test
    public void newPlanWithQuotaAtZeroOpensVip() throws Exception {
        plan();
        // uses up what is left of the plan quota
        for (int i = 0; i < 3; i++) {
            try {
                StudyUser.post("aichinese/quiznaire/submitPlan", ANSWERS);
            } catch (IOException noCredit) {
                break;
            }
        }
        // the plan list as the questionnaire opens it (planId alone); its course button opens the user's courses
        app.launch(new Intent(RuntimeEnvironment.getApplication(), PlanListActivity.class).putExtra("planId", plan()));
        app.waitUntil(() -> false, 1000);
        assertTrue(app.tap("ivCourse"));
        assertNotNull(app.waitFor(CustomCourseListActivity.class, 5000));
        app.waitUntil(() -> false, 1000);
        assertTrue(app.tap("tvAddNew"));
        String upgrade = RuntimeEnvironment.getApplication().getString(R.string.text_lkjh);
        assertTrue("membership reminder", app.waitUntil(() -> app.find(upgrade) != null, 5000));
        app.tap(upgrade);
        assertNotNull(app.waitFor(VipInfoActivity.class, 5000));
    }

    @Test
    public void planDayListOpensUnlockedDayOnly() throws Exception {
        String planId = plan();
        PlanListActivity list = (PlanListActivity) app.launch(
                new Intent(RuntimeEnvironment.getApplication(), PlanListActivity.class).putExtra("planId", planId));
        assertTrue("days listed", app.waitUntil(() -> app.find("Day 2") != null, 10000));
        // day 2 is locked until day 1 is learnt: nothing opens
        app.tap("Day 2");
        app.waitUntil(() -> false, 500);
        assertEquals(list, app.current());
        // day 1 is open: the lesson's start animation, then its guide
        app.tap("Day 1");
        LessonStartActivity start = app.waitFor(LessonStartActivity.class, 5000);
        assertNotNull(start);
        // opened with planId alone, the plan goes on with the user's teacher and the app's language
        assertEquals(UserSession.INSTANCE.timbreId(), start.getExtra_timbreId());
        assertEquals(LanguageManager.INSTANCE.getLanguageCode(), start.getExtra_lang());
        // the start animation hands over to the lesson's guide, whose continue opens the AI-taught lesson
        assertNotNull(app.waitFor(LessonGuideActivity.class, 10000));
        assertTrue(app.waitUntil(() -> app.find("tvContinue") != null, 10000));
        app.tap("tvContinue");
        assertNotNull("lesson", app.waitFor(AiCustomTeachActivity.class, 10000));
    }
}
