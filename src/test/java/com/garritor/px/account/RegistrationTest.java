/*
 * Registers a phone through the whole onboarding and checks that a taken phone is refused.
 * registrationForm takes a visitor from NavigateActivity to the filled registration form and taps
 * Next. Each test then follows where that tap leads. A new registration is confirmed by a direct
 * login on the backend and by the nickname entered in the questionnaire.
 */
package com.garritor.px.account;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.ai.SelectAiTeacherActivity;
import com.garritor.px.ui.ai.UserInfoFlowActivity;
import com.garritor.px.ui.login.NavigateActivity;
import com.garritor.px.ui.login.RegistActivity;
import com.garritor.px.ui.login.RegistStartAnimActivity;
import com.garritor.px.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A4: phone registration from NavigateActivity through the onboarding questionnaire, and an existing phone. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    private static AppDriver registrationForm(String phone) {
        Account.visitor();
        AppDriver app = new AppDriver();
        app.launchApp();
        assertNotNull(app.waitFor(NavigateActivity.class, 8000));
        Account.pause();
        assertTrue(app.tap("cb_check"));
        Account.pause();
        assertTrue(app.tap("tvRegist"));
        assertNotNull(app.waitFor(RegistActivity.class, 3000));
        assertTrue(app.type("etPhone", phone));
        assertTrue(app.type("etPassword", "password1"));
        assertTrue(app.type("etPasswordAgain", "password1"));
        Account.pause();
        // The caller handles the outcome, since a new phone moves on to the start animation while
        // a known one stays on the form with a toast.
        assertTrue(app.tap("tvNext"));
        return app;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")   // a phone's height: the list has room
    public void aNewPhoneIsRegisteredWithTheChosenTeacher() throws Exception {
        // A phone that changes per run: "137" plus the nano clock modulo 100000000. For example,
        // nanoTime 1234567890123 gives "13767890123".
        String phone = "137" + (System.nanoTime() % 100000000L);
        AppDriver app = registrationForm(phone);
        assertNotNull(app.waitFor(RegistStartAnimActivity.class, 5000));
        assertNotNull(app.waitFor(SelectAiTeacherActivity.class, 15000));
        // The condition never holds, so this only waits two seconds before the confirm tap.
        app.waitUntil(() -> false, 2000);
        assertTrue(app.tap("tvConfirm"));
        assertNotNull(app.waitFor(UserInfoFlowActivity.class, 10000));
        // The account already logs in on the backend before the questionnaire is answered.
        assertEquals(200, Account.login(phone, "password1"));
        // the questionnaire: the name, then one option a question, then the welcome and the main screen
        assertTrue(app.type("etName", "Lin"));
        // The null first step only continues past the name page; each option then answers one
        // question page before its tvContinue.
        for (String option : new String[]{null, "旅行", "会一点"}) {
            Account.pause();
            // The option is tapped by its shown text and retried until it appears; if it never
            // does, the message names the current screen.
            if (option != null) assertTrue(app.current() + " " + app.screen(), app.waitUntil(() -> app.tap(option), 5000));
            Account.pause();
            assertTrue(app.tap("tvContinue"));
        }
        assertTrue(String.valueOf(app.current()), app.waitUntil(() -> app.current() instanceof MainActivity, 10000));
        assertEquals("Lin", Account.userInfo().get("nickname").getAsString());
    }

    @Test
    public void anExistingPhoneIsRefused() {
        AppDriver app = registrationForm(AppDriver.SEED_PHONE);
        // The expected toast text is read from the registration activity's resources.
        String registered = app.current().getString(R.string.text_zhyzc);
        assertTrue(app.waitUntil(() -> registered.equals(Account.latestToast()), 5000));
        assertTrue(app.current() instanceof RegistActivity);
    }
}
