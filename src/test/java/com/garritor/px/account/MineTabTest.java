/*
 * Exercises the Mine tab: the week of sign-ins, the full sign-in calendar, the profile edits and
 * the app language. Tests start a seeded or fresh user through Account and move through the app
 * with AppDriver. Each change is confirmed both in UserSession and on the backend through
 * Account.userInfo. The image picker result and the relaunch are handled through Robolectric
 * shadows. The language test also swaps the JVM's security manager for a single click and restores
 * it afterwards.
 */
package com.garritor.px.account;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.mine.AllSignInActivity;
import com.garritor.px.ui.mine.MyIntroActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1, A8 and A6: the Mine tab with the user's card and 7-day streak, all sign-ins, the nickname and avatar edits, the app language. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void theMineTabShowsTheWeekAndAllSignIns() throws Exception {
        Account.returningUser();
        AppDriver app = Account.mineTab();
        // The seeded returning user's nickname shows on the user card.
        assertTrue(app.waitUntil(() -> app.screen().contains("tv_nick_name: Xiao Ming"), 5000));
        RecyclerView week = (RecyclerView) app.find("rvSignIn");
        // Once its adapter is set, the week strip holds exactly seven day items.
        assertTrue(app.waitUntil(() -> week.getAdapter() != null && week.getAdapter().getItemCount() == 7, 5000));
        // a lesson today: back on the Mine tab, today's flame shows
        Account.call("aichinese/study/addLog", "{}");
        // Leaving for the ll_ai tab and coming back gives the Mine tab a chance to show the new
        // study log.
        assertTrue(app.tap("ll_ai"));
        Account.pause();
        assertTrue(app.tap("ll_mine"));
        // The adapter is cast to BaseQuickAdapter to reach its items, and the generic types make
        // that cast unchecked.
        @SuppressWarnings("unchecked")
        java.util.function.Supplier<java.util.List<com.garritor.px.data.SignInBean>> days = () ->
                ((com.chad.library.adapter4.BaseQuickAdapter<com.garritor.px.data.SignInBean, ?>) week.getAdapter()).getItems();
        // After the lesson, today's item must be current and carry a level above zero.
        assertTrue("today's flame", app.waitUntil(() -> days.get().stream().anyMatch(d -> d.isCurrent() && d.getLevel() > 0), 5000));
        Account.pause();
        assertTrue(app.tap("tvSignInAll"));
        AllSignInActivity all = app.waitFor(AllSignInActivity.class, 3000);
        assertNotNull(all);
        assertTrue(app.waitUntil(() -> app.find("tvMonth") != null && app.screen().stream().anyMatch(l -> l.startsWith("tvMonth: ")), 5000));
    }

    @Test
    public void theNicknameIsEditedOnTheProfile() throws Exception {
        Account.newUser("password1");
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("clUserInfo"));
        assertNotNull(app.waitFor(MyIntroActivity.class, 3000));
        assertTrue(app.type("etName", "Xiaolan"));
        // Typing alone saves the name, with no submit tap; first the session and then the backend
        // must hold it.
        assertTrue(app.waitUntil(() -> "Xiaolan".equals(UserSession.INSTANCE.nickname()), 5000));
        assertEquals("Xiaolan", Account.userInfo().get("nickname").getAsString());
    }

    @Test
    public void theAvatarIsChangedOnTheProfile() throws Exception {
        Account.newUser("password1");
        // A 200 by 200 JPEG of a single colour, written to the app's cache directory, becomes the
        // picked photo.
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        face.eraseColor(android.graphics.Color.rgb(240, 200, 160));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            face.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("clUserInfo"));
        MyIntroActivity profile = app.waitFor(MyIntroActivity.class, 3000);
        assertNotNull(profile);
        Account.pause();
        assertTrue(app.tap("tvChangeAvatar"));
        // The avatar button starts a picker for a result; the test takes that request and answers
        // it itself with the photo's file URI.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull(picker);
        shadowOf(profile).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // Once the upload finishes, the stored avatar becomes a path containing "/files/upload/",
        // and the backend's icon must equal it.
        assertTrue(app.waitUntil(() -> UserSession.INSTANCE.avatar().contains("/files/upload/"), 8000));
        assertEquals(UserSession.INSTANCE.avatar(), Account.userInfo().get("icon").getAsString());
    }

    /**
     * The switch relaunches the app and ends its process (AppUtils.relaunchApp(true)); the test keeps its JVM by
     * refusing the exit, then checks the saved language and the relaunch from the launcher.
     */
    @Test
    @SuppressWarnings("removal")
    public void theAppLanguageIsSwitched() throws Exception {
        Account.returningUser();
        // The current tag is kept so it can be put back after the switch.
        int language = UserSession.INSTANCE.languageTag();
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("ll_change_language"));
        Account.pause();
        assertTrue(app.tap("ll_fr"));
        Account.pause();
        SecurityManager before = System.getSecurityManager();
        // Refuses System.exit by throwing from checkExit, and allows every other permission so the
        // rest of the click can run under this manager.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) {}
        });
        try {
            // The click saves the language and relaunches the app; the refused exit arrives here
            // as a SecurityException.
            app.find("tv_complete").performClick();
        } catch (SecurityException expected) {
            // the process end that follows the relaunch
        } finally {
            // Restored in finally, so later tests run with the earlier security manager even if
            // the click throws something else.
            System.setSecurityManager(before);
        }
        // After tapping ll_fr, the saved tag reads 6.
        assertEquals(6, UserSession.INSTANCE.languageTag());
        UserSession.INSTANCE.saveLanguageTag(language);   // the store outlives the test
        // The relaunch is recorded on the application's shadow and must target WelcomeActivity.
        android.content.Intent relaunch = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.garritor.px.ui.welcome.WelcomeActivity.class.getName(), relaunch.getComponent().getClassName());
    }
}
