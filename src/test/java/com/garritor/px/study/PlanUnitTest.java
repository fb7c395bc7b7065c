package com.garritor.px.study;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.data.CfgBean;
import com.garritor.px.data.CfgInstance;
import com.garritor.px.ui.ai.AiCustomTeachActivity;
import com.garritor.px.ui.ai.LessonFeedbackActivity;
import com.garritor.px.ui.ai.LessonGuideActivity;
import com.garritor.px.ui.ai.PlanListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * B8, a plan unit's AI-taught lesson: from the home tab's custom course entry through the plan's day list and the
 * lesson's guide, the lesson shows its first page, turns to its last page as the teacher finishes each one (the camera
 * button staying hidden while the config turns the camera off), the last page's reading after the teacher is scored,
 * and the last page of a first study leads to the feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanUnitTest {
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
    public void lastPageOfUnitLeadsToFeedback() throws Exception {
        StudyUser.post("aichinese/quiznaire/submitPlan", "{\"timbreId\":\"t_lin\",\"questionnaires\":["
                + "{\"pointType\":4,\"answer\":\"31\"},{\"pointType\":7,\"answer\":\"41\"}]}");
        StudyUser.openFromHome(app, R.string.text_dzkc);
        // the plan's teacher files are fetched first; its confirm opens the plan's day list
        assertTrue("teacher files", app.waitUntil(() -> app.find("tvConfirm") != null && app.find("tvConfirm").isEnabled(), 20000));
        app.tap("tvConfirm");
        assertNotNull(app.waitFor(PlanListActivity.class, 10000));
        assertTrue("days listed", app.waitUntil(() -> app.find("Day 1") != null, 10000));
        app.tap("Day 1");
        assertNotNull(app.waitFor(LessonGuideActivity.class, 10000));
        String next = RuntimeEnvironment.getApplication().getString(R.string.text_jixu);
        assertTrue(app.waitUntil(() -> app.find(next) != null, 10000));
        app.tap(next);
        AiCustomTeachActivity lesson = app.waitFor(AiCustomTeachActivity.class, 10000);
        assertNotNull("lesson", lesson);
        // the first lesson's part has two pages: the teacher speaks page 1, turns to page 2, the last, and speaks it
        assertTrue("first page: " + app.screen(), app.waitUntil(() -> app.find("你好，nǐ hǎo。") != null, 10000));
        // the config in force turns the camera off before the lesson turns to page 2: the page keeps it hidden
        Gson gson = new Gson();
        JsonObject off = gson.toJsonTree(CfgInstance.cfg).getAsJsonObject();
        off.addProperty("vite", 0);
        CfgBean turnedOff = gson.fromJson(off, CfgBean.class);
        CfgInstance.cfg = turnedOff;
        // then asks the user to read the word after it: the reading is recorded, sent and scored
        AppDriver.showWindow(lesson);
        assertTrue("read after me: " + app.screen(), app.waitUntil(() -> app.find("你好") != null, 20000));
        assertSame(turnedOff, CfgInstance.cfg);
        assertEquals(View.GONE, lesson.findViewById(R.id.ivCamera).getVisibility());
        ShadowAudioRecord.setSource(AppDriver.microphone(AppDriver.VOICE));
        assertTrue(app.tap("你好"));
        app.waitUntil(() -> false, 2500);   // the microphone hears 2.5 s
        assertTrue(app.tap("ivSend"));
        // the score's animation (a right or a wrong reading) plays
        LottieAnimationView scored = lesson.findViewById(R.id.animQuestion);
        assertTrue("scored: " + app.screen(), app.waitUntil(() -> scored.getComposition() != null, 10000));
        assertNotNull("feedback: " + app.screen(), app.waitFor(LessonFeedbackActivity.class, 20000));
        TextView said = lesson.findViewById(R.id.tvLang1);
        assertEquals("the last page was shown", "\"你好\" means Hello. Read after me: 你好!", said.getText().toString());
        // the feedback sent ("too easy"), a part that is not the unit's last goes on to the lesson's next part
        assertTrue(app.tap(RuntimeEnvironment.getApplication().getString(R.string.text_jiand)));
        assertTrue(app.tap("tvSubmit"));
        assertTrue("next part: " + app.screen(), app.waitUntil(() -> app.current() instanceof AiCustomTeachActivity
                && app.current() != lesson, 20000));
        // its second page, the quiz, asks its question
        String tapToSpeak = RuntimeEnvironment.getApplication().getString(R.string.layout_tap_to_speak);
        assertTrue("the quiz's question: " + app.screen(), app.waitUntil(() -> app.find(tapToSpeak) != null, 60000));
    }
}
