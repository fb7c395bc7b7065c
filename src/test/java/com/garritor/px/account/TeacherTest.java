package com.garritor.px.account;

import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.ai.SelectAiTeacherActivity;
import com.garritor.px.ui.main.MainActivity;
import com.garritor.px.utils.SceneFileManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A5: change the AI teacher from the home tab; the new teacher's scene files are downloaded from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void anotherTeacherIsPickedWithItsSceneFiles() throws Exception {
        Account.newUser("password1");
        String first = UserSession.INSTANCE.timbreId();
        AppDriver app = new AppDriver();
        app.launchApp();
        assertNotNull(app.waitFor(MainActivity.class, 8000));
        Account.pause();
        assertTrue(app.tap("flTeachers"));
        SelectAiTeacherActivity picker = app.waitFor(SelectAiTeacherActivity.class, 3000);
        assertNotNull(picker);
        RecyclerView teachers = (RecyclerView) app.find("rvTeacher");
        assertTrue(app.waitUntil(() -> teachers.getAdapter() != null && teachers.getAdapter().getItemCount() > 1, 5000));
        // the second teacher is off the screen's edge: bring it in as a swipe would
        teachers.scrollToPosition(1);
        assertTrue(app.waitUntil(() -> teachers.findViewHolderForAdapterPosition(1) != null, 3000));
        Account.pause();
        teachers.findViewHolderForAdapterPosition(1).itemView.performClick();
        String chosen = ((com.garritor.px.data.TeacherBean) ((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) teachers.getAdapter()).getItems().get(1)).getTimbreId();
        assertNotEquals(first, chosen);
        assertTrue(app.waitUntil(() -> SceneFileManager.INSTANCE.isTeacherAllFilesExists(chosen), 15000));
        Account.pause();
        assertTrue(app.tap("tvConfirm"));
        assertTrue(app.waitUntil(() -> !(app.current() instanceof SelectAiTeacherActivity), 5000));
        assertEquals(chosen, UserSession.INSTANCE.timbreId());
        assertEquals(chosen, Account.userInfo().get("timbreId").getAsString());
    }
}
