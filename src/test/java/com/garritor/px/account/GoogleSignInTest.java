package com.garritor.px.account;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.ai.SelectAiTeacherActivity;
import com.garritor.px.ui.ai.UserInfoFlowActivity;
import com.garritor.px.ui.login.NavigateActivity;
import com.garritor.px.ui.login.RegistStartAnimActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A3: Google sign-in of a new account from NavigateActivity. Google's sign-in screen cannot run here, so the driver
 * answers it with the result Google's screen returns (an account with an ID token); the app then
 * asks tdLogin and, the account being new, registers it through the onboarding with tdRegister.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void aNewGoogleAccountIsRegistered() throws Exception {
        Account.visitor();
        AppDriver app = new AppDriver();
        app.launchApp();
        assertNotNull(app.waitFor(NavigateActivity.class, 8000));
        Account.pause();
        assertTrue(app.tap("cb_check"));
        Account.pause();
        assertTrue(app.tap("Continue with Google"));
        String email = "learner" + System.nanoTime() + "@example.com", uid = AppDriver.googleUid(email);
        assertTrue(app.signIn(email));

        assertNotNull(app.waitFor(RegistStartAnimActivity.class, 5000));
        assertNotNull(app.waitFor(SelectAiTeacherActivity.class, 15000));
        app.waitUntil(() -> false, 2000);
        assertTrue(app.tap("tvConfirm"));
        assertNotNull(app.waitFor(UserInfoFlowActivity.class, 10000));
        assertEquals(200, Account.post("aichinese/tdLogin",
                "{\"thirdType\":\"google\",\"thirdUid\":\"" + uid + "\"}").get("code").getAsInt());
        assertTrue(Account.post("aichinese/tdLogin", "{\"thirdType\":\"google\",\"thirdUid\":\"" + uid + "\"}")
                .getAsJsonObject("data").has("token"));
    }
}
