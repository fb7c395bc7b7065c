/*
 * Two tests of choosing the AI teacher. The first drives the picker screen: from the main screen
 * it opens the teacher list and clicks the row at adapter position 1. It then waits until every
 * file of that teacher is on disk, confirms, and checks that both the session and the user info
 * carry the new timbreId. The second saves an older copy of the served teacher with a changed
 * name, deletes one scene file and calls App.syncTeacherInfo. It expects the file to come back and
 * the stored teacher to match the served version and name again.
 */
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
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.session.UserSession;
import com.garritor.px.app.App;
import com.garritor.px.data.TeacherBean;
import com.garritor.px.utils.TeacherInfoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A5: change the AI teacher from the home tab; the new teacher's scene files are downloaded from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    /**
     * Runs once per class, before either test touches the network.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void anotherTeacherIsPickedWithItsSceneFiles() throws Exception {
        Account.newUser("password1");
        // The id in the session right after the account is made; the later assertNotEquals uses it
        // to prove a different teacher was chosen.
        String first = UserSession.INSTANCE.timbreId();
        AppDriver app = new AppDriver();
        app.launchApp();
        assertNotNull(app.waitFor(MainActivity.class, 8000));
        Account.pause();
        assertTrue(app.tap("flTeachers"));
        SelectAiTeacherActivity picker = app.waitFor(SelectAiTeacherActivity.class, 3000);
        assertNotNull(picker);
        RecyclerView teachers = (RecyclerView) app.find("rvTeacher");
        // Position 1 must exist before it can be scrolled to, so the list needs at least two
        // items; the adapter may be set or filled after the activity appears, hence the poll.
        assertTrue(app.waitUntil(() -> teachers.getAdapter() != null && teachers.getAdapter().getItemCount() > 1, 5000));
        // the second teacher is off the screen's edge: bring it in as a swipe would
        teachers.scrollToPosition(1);
        // scrollToPosition only asks for a layout, so the view holder for position 1 can be absent
        // right after it; the test polls until it is bound.
        assertTrue(app.waitUntil(() -> teachers.findViewHolderForAdapterPosition(1) != null, 3000));
        Account.pause();
        teachers.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Reads the id from the adapter's items at the same position that was clicked, so the row
        // and the id cannot drift apart.
        String chosen = ((com.garritor.px.data.TeacherBean) ((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) teachers.getAdapter()).getItems().get(1)).getTimbreId();
        assertNotEquals(first, chosen);
        // Confirm is tapped only once all of the chosen teacher's files exist, giving the download
        // up to 15 s.
        assertTrue(app.waitUntil(() -> SceneFileManager.INSTANCE.isTeacherAllFilesExists(chosen), 15000));
        Account.pause();
        assertTrue(app.tap("tvConfirm"));
        // The picker counts as closed when it is no longer the current activity.
        assertTrue(app.waitUntil(() -> !(app.current() instanceof SelectAiTeacherActivity), 5000));
        assertEquals(chosen, UserSession.INSTANCE.timbreId());
        assertEquals(chosen, Account.userInfo().get("timbreId").getAsString());
    }

    /** A start finds a newer scene on the stand-in than the stored teacher has: once it is in, the stored teacher is the stand-in's. */
    @Test
    public void aSceneUpdateKeepsTheServedTeacher() throws Exception {
        Account.newUser("password1");
        String timbre = UserSession.INSTANCE.timbreId();
        // The teacher served for the session's timbreId, mapped straight into the bean the app
        // stores.
        com.google.gson.JsonElement served = AppDriver.fetch("aichinese/aiteacher/get?timbreId=" + timbre);
        TeacherBean stored = new com.google.gson.Gson().fromJson(served, TeacherBean.class);
        int version = stored.getVselfVersion();
        String name = stored.getName();
        // The stored copy is made one version older and renamed, e.g. served version 3 and name
        // "N" become 2 and "N (before)"; only a replacement by the served teacher can make the
        // last two assertions pass.
        stored.setVselfVersion(version - 1);
        stored.setName(name + " (before)");
        TeacherInfoManager.INSTANCE.save(stored);
        File scene1 = new File(SceneFileManager.INSTANCE.getSceneDir(), SceneFileManager.INSTANCE.fileName(timbre, "scene1"));
        // With scene1 gone, its reappearance shows that the sync downloaded the scene again.
        scene1.delete();
        ((App) RuntimeEnvironment.getApplication()).syncTeacherInfo();
        AppDriver app = new AppDriver();
        // This driver is used only for polling; the app is not launched in this test.
        assertTrue(app.waitUntil(scene1::exists, 15000));
        Thread.sleep(500);   // the download's thread records the version just after it moves the file in
        // Version and name are checked separately: the version proves the update was recorded, the
        // name that the whole bean was replaced.
        assertTrue(app.waitUntil(() -> UserSession.INSTANCE.getTeacherInfo().getVselfVersion() == version, 3000));
        assertEquals(name, UserSession.INSTANCE.getTeacherInfo().getName());
    }
}
