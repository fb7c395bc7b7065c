package com.garritor.px.account;

import android.app.Activity;
import android.content.Intent;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.ai.SelectAiTeacherActivity;
import com.garritor.px.ui.ai.UserInfoFlowActivity;
import com.garritor.px.ui.login.NavigateActivity;
import com.garritor.px.ui.login.RegistStartAnimActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Base64;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A3: Google sign-in of a new account from NavigateActivity. Google's sign-in screen cannot run here, so the test
 * answers the sign-in intent with the result Google's screen returns (an account with an ID token); the app then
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
        NavigateActivity navigate = app.waitFor(NavigateActivity.class, 8000);
        assertNotNull(navigate);
        Account.pause();
        assertTrue(app.tap("cb_check"));
        Account.pause();
        assertTrue(app.tap("Continue with Google"));
        ShadowActivity.IntentForResult signIn = shadowOf(navigate).getNextStartedActivityForResult();
        assertNotNull(signIn);

        String uid = "g" + System.nanoTime();
        String idToken = "h." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"sub\":\"" + uid + "\"}").getBytes("UTF-8")) + ".s";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(uid, idToken, "learner@example.com", "Learner",
                null, null, null, Long.MAX_VALUE / 1000, uid, new HashSet<>());
        Intent result = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(navigate).receiveResult(signIn.intent, Activity.RESULT_OK, result);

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
