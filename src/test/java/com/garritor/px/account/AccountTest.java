/*
 * Drives the account flows of the Mine tab under Robolectric and checks each outcome twice, once
 * on screen and once on the backend. A test creates a user through Account and reaches the Mine
 * tab or the profile through AppDriver. AppDriver taps views by their ID name or their shown text,
 * and it waits for an expected activity within a timeout in milliseconds. Password changes and
 * account deletion are then proved by logging in again directly against the backend and comparing
 * the code it answers.
 */
package com.garritor.px.account;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.login.NavigateActivity;
import com.garritor.px.ui.main.MainActivity;
import com.garritor.px.ui.mine.ChangePwdActivity;
import com.garritor.px.ui.mine.MyIntroActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A7: log out, delete the account, change the password (and a wrong old password), from the Mine tab; an expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void backend() {
        // Runs once before any test of the class, so every test in it talks to the same backend.
        AppDriver.backend();
    }


    @Test
    public void logOutFromTheMineTab() throws Exception {
        Account.newUser("password1");
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("ll_logout"));
        // The logout button only opens a confirmation, and the session ends after tv_confirm.
        assertTrue(app.tap("tv_confirm"));
        assertNotNull(app.waitFor(NavigateActivity.class, 5000));
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void deleteTheAccountFromTheProfile() throws Exception {
        String phone = Account.newUser("password1");
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("clUserInfo"));
        assertNotNull(app.waitFor(MyIntroActivity.class, 3000));
        Account.pause();
        assertTrue(app.tap("tvLogOff"));
        // The confirm button is found by its shown text. That text is read from the app's own
        // resources, so the match holds in whichever language the activity shows.
        assertTrue(app.tap(app.current().getString(com.garritor.px.R.string.confirm)));
        assertNotNull(app.waitFor(NavigateActivity.class, 5000));
        // The deleted account can no longer log in: the backend answers 1001 instead of the 200 a
        // working login gets.
        assertEquals(1001, Account.login(phone, "password1"));
    }

    @Test
    public void anExpiredSessionReturnsToNavigate() throws Exception {
        Account.returningUser();
        UserSession.INSTANCE.saveToken("expired-token");   // the server no longer knows it: its calls answer 401
        AppDriver app = new AppDriver();
        app.launchApp();
        assertNotNull(app.waitFor(NavigateActivity.class, 10000));
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void changeThePassword() throws Exception {
        String phone = Account.newUser("password1");
        AppDriver app = submitPasswordChange("password1");
        assertNotNull(app.waitFor(NavigateActivity.class, 5000));
        // After a successful change the app returns to NavigateActivity, and the new password
        // "password2" logs in with code 200.
        assertEquals(200, Account.login(phone, "password2"));
    }

    @Test
    public void aWrongOldPasswordIsShownAndNothingChanges() throws Exception {
        String phone = Account.newUser("password1");
        AppDriver app = submitPasswordChange("password9");
        assertTrue(app.waitUntil(() -> "The old password is incorrect".equals(Account.latestToast()), 5000));
        assertTrue(app.current() instanceof ChangePwdActivity);
        // The original password still answers 200, which shows the backend left the account as it
        // was.
        assertEquals(200, Account.login(phone, "password1"));
    }

    /** From the Mine tab: profile → change password, with this old password and "password2" as the new one. */
    private AppDriver submitPasswordChange(String oldPassword) {
        // Stops right after the submit tap and leaves the outcome to the caller, since success and
        // refusal end on different screens.
        AppDriver app = Account.mineTab();
        assertTrue(app.tap("clUserInfo"));
        assertNotNull(app.waitFor(MyIntroActivity.class, 3000));
        Account.pause();
        assertTrue(app.tap("flEditPwd"));
        assertNotNull(app.waitFor(ChangePwdActivity.class, 3000));
        app.type("et_old_password", oldPassword);
        app.type("et_new_password", "password2");
        app.type("et_new_password_again", "password2");
        Account.pause();
        assertTrue(app.tap("tv_enter_confirm"));
        return app;
    }
}
