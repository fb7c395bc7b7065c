package com.garritor.px;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garritor.px.data.UserInfoBean;
import com.garritor.px.databinding.ActivityLoginBinding;
import com.garritor.px.databinding.ActivityNavigateBinding;
import com.garritor.px.standin.BackendStandIn;
import com.garritor.px.ui.PrivacyActivity;
import com.garritor.px.ui.ai.SelectAiTeacherActivity;
import com.garritor.px.ui.login.LoginActivity;
import com.garritor.px.ui.login.NavigateActivity;
import com.garritor.px.ui.main.MainActivity;
import com.garritor.px.ui.welcome.GuideActivity;
import com.garritor.px.ui.welcome.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.session.CommonConfig;
import app.session.UserSession;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain on the backend stand-in: privacy consent, guide, the split page, phone + password login,
 * and the screen the app goes on to; and a wrong password, whose server message is shown on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void newUserAgreesPassesGuideAndLogsIn() throws Exception {
        String phone = freshPhone();
        String password = "pw" + phone;
        register("+86", phone, password);

        // 1. First start: the privacy policy has not been agreed to yet.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = nextStarted();
        assertStarts(PrivacyActivity.class, next);
        assertTrue(welcome.isFinishing());

        // 2. The policy dialog: agree.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", dialog);
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(R.id.btnAgree);
        assertNotNull("agree button", agree);
        agree.performClick();
        idle();
        assertTrue(CommonConfig.INSTANCE.isAgreePrivacy());
        assertTrue(privacy.isFinishing());
        next = nextStarted();
        assertStarts(WelcomeActivity.class, next);

        // 3. Second start: the guide is due.
        welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        next = nextStarted();
        assertStarts(GuideActivity.class, next);
        assertTrue(welcome.isFinishing());

        // 4. The guide video plays to its end, and its end closes the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertTrue("guide video ended", waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return guide.isFinishing();
        }));
        assertFalse(UserSession.INSTANCE.isShowGuide());
        assertTrue(guide.isFinishing());
        next = nextStarted();
        assertStarts(NavigateActivity.class, next);

        // 5. The split page: the login button wants the agreement ticked.
        NavigateActivity navigate = Robolectric.buildActivity(NavigateActivity.class, next).setup().get();
        idle();
        ActivityNavigateBinding nav = navigate.getBinding();
        nav.tvLogin.performClick();
        idle();
        assertNull("login must wait for the agreement tick", nextStarted());
        nav.cbCheck.setChecked(true);
        nav.tvLogin.performClick();
        idle();
        next = nextStarted();
        assertStarts(LoginActivity.class, next);

        // 6. Log in with the account the stand-in holds.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ActivityLoginBinding lb = login.getBinding();
        // the zone code comes from aichinese/common/text
        assertTrue("zone code from the server", waitUntil(() -> "+86".equals(lb.tvAreaCode.getText().toString())));
        assertFalse(lb.tvLogin.isEnabled());
        lb.etPhone.setText(phone);
        lb.etPassword.setText(password);
        assertTrue(lb.tvLogin.isEnabled());
        click(lb.tvLogin);
        assertTrue("the app goes on after login", waitUntil(() -> peekStarted() != null));
        next = nextStarted();
        String target = next.getComponent().getClassName();
        assertTrue("next screen: " + target, target.equals(MainActivity.class.getName())
                || target.equals(SelectAiTeacherActivity.class.getName()));
        if (target.equals(SelectAiTeacherActivity.class.getName())) {
            // the teacher's scene files are not on this device yet: the user info travels to the teacher picker
            UserInfoBean user = (UserInfoBean) next.getSerializableExtra("userInfo");
            assertNotNull(user);
            assertEquals(phone, user.getPhone());
            assertNotNull(user.getToken());
            assertFalse(user.getToken().isEmpty());
            // the session is saved only once a teacher is set up
            assertFalse(UserSession.INSTANCE.isLoggedIn());
            // 7. The picker's Start binds the teacher for the user (no session yet), saves the session, opens the main screen.
            AppDriver app = new AppDriver();
            SelectAiTeacherActivity picker = (SelectAiTeacherActivity) app.launch(next);
            assertTrue("teachers listed", app.waitUntil(() -> picker.getSelectTeacher() != null && app.find("tvConfirm") != null, 10000));
            assertTrue(app.tap("tvConfirm"));
            assertNotNull("main screen", app.waitFor(MainActivity.class, 20000));
            assertTrue(UserSession.INSTANCE.isLoggedIn());
            UserSession.INSTANCE.removeLocalStorageForKeys();   // the app's store outlives the test
        } else {
            assertTrue(UserSession.INSTANCE.isLoggedIn());
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysOnLogin() throws Exception {
        String phone = freshPhone();
        register("+86", phone, "right" + phone);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding lb = login.getBinding();
        assertTrue("zone code from the server", waitUntil(() -> "+86".equals(lb.tvAreaCode.getText().toString())));
        lb.etPhone.setText(phone);
        lb.etPassword.setText("wrong" + phone);
        click(lb.tvLogin);

        String expected = "Incorrect phone number or password";
        boolean shown = waitUntil(() -> expected.equals(latestToastText()));
        assertTrue("the server's message is shown; latest toast: " + latestToastText()
                + " (" + ShadowToast.shownToastCount() + " shown)", shown);
        assertNull("no next screen", nextStarted());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    // ---- helpers ----

    private static String freshPhone() {
        return "139" + (10_000_000 + new Random().nextInt(89_999_999));
    }

    /** Registers an account through the stand-in's aichinese/apRegister, as the app's register screen would. */
    private static void register(String zoneCode, String phone, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("zoneCode", zoneCode);
        body.addProperty("phone", phone);
        body.addProperty("password", password);
        body.addProperty("passwordConfirm", password);
        Request request = new Request.Builder()
                .url(System.getProperty("px.baseUrl") + "aichinese/apRegister")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Time of the last tap; the app's tap throttle (View.onClick) keeps it across tests, while the clock restarts. */
    private static long lastTapAt;

    /** Taps a view after a pause long enough for the app's tap throttle (View.onClick) to let it through. */
    private static void click(View view) {
        long wait = Math.max(1_000, lastTapAt + 1_000 - SystemClock.elapsedRealtime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        view.performClick();
        lastTapAt = SystemClock.elapsedRealtime();
        idle();
    }

    /** Runs the main looper until the condition holds: network answers arrive from RxJava's io threads. */
    private static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        idle();
        return condition.getAsBoolean();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static void assertStarts(Class<? extends Activity> expected, Intent intent) {
        assertNotNull("expected " + expected.getSimpleName() + " to start", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** The text of the latest toast: the app's toasts carry their text in a view of their own. */
    private static String latestToastText() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        List<TextView> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        for (TextView tv : texts) {
            if (tv.getText() != null && tv.getText().length() > 0) return tv.getText().toString();
        }
        return null;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
