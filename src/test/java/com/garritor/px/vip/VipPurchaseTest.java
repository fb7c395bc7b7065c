package com.garritor.px.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.ams.component.sdk.payment.PaymentStandIn;
import com.garritor.px.AppDriver;
import com.garritor.px.data.UserInfoBean;
import com.garritor.px.standin.BackendStandIn;
import com.garritor.px.ui.main.MainActivity;
import com.garritor.px.ui.vip.VipInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dialog.PayDialog;
import app.dialog.PaySuccessDialog;
import app.session.CommonConfig;
import app.session.KvStore;
import app.session.UserSession;
import kotlinx.coroutines.Job;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * F1, buy VIP or redeem a code, on the backend stand-in. The billing stand-in answers unpaid unless a
 * test sets it otherwise (PaymentStandIn.set, BackendStandIn.markPaid).
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    private static final String FAILED = "开通失败";
    private final AppDriver app = new AppDriver();
    private String token;

    /** Before the app is created: it reads the backend's address when it starts. */
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Before
    public void setUp() {
        PaymentStandIn.reset();
    }

    /** Leaves the app as newly installed (the store outlives a test in this JVM), and the billing unpaid. */
    @After
    public void tearDown() {
        PaymentStandIn.reset();
        KvStore.INSTANCE.removeLocalStorage(new String[0]);
    }

    /**
     * A user whose video-call time is used up taps the Lab tab's video call: the membership reminder opens VIP, where
     * the user picks a card and a method and pays: the purchase ends unpaid.
     */
    @Test
    public void buyAtZeroQuotaEndsUnpaid() throws IOException {
        signIn(login(AppDriver.SEED_ZONE, AppDriver.SEED_PHONE, AppDriver.SEED_PASSWORD));
        for (int i = 0; i < 3; i++) {   // the seed account's three video-call messages
            post("aichinese/ai/imgDescribe", "{\"userMsg\":\"hello " + i + "\"}");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        app.launchApp();
        assertNotNull(app.waitFor(MainActivity.class, 10_000));
        app.waitUntil(() -> false, 1_500);   // the main screen's own pop-ups are closed as a user would
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            app.back();
        }
        // the tab bar's tap throttle (View.onClick) is one value for the whole app, kept from earlier tests while the
        // clock restarts: a tap that does nothing is tapped again, as a user would
        for (int i = 0; i < 150 && app.find("videoChat") == null; i++) {
            tapOnce("llFunction");
            app.waitUntil(() -> app.find("videoChat") != null, 100);
        }
        assertTrue(app.waitUntil(() -> app.find("videoChat") != null, 5_000));
        assertTrue(tapOnce("videoChat"));
        String upgrade = RuntimeEnvironment.getApplication().getString(com.garritor.px.R.string.text_lkjh);
        assertTrue("membership reminder", app.waitUntil(() -> app.find(upgrade) != null, 5_000));
        assertTrue(app.tap(upgrade));
        VipInfoActivity vip = app.waitFor(VipInfoActivity.class, 5_000);
        assertNotNull(vip);
        assertEquals(VipInfoActivity.Companion.getSOURCE_VIDEO_CALL(), vip.getIntent().getStringExtra(VipInfoActivity.Companion.getSOURCE()));
        waitForOffer(vip);

        RecyclerView cards = vip.findViewById(com.garritor.px.R.id.rvProducts);
        cards.scrollToPosition(1);
        assertTrue(app.waitUntil(() -> app.find("Yearly") != null, 2_000));
        assertTrue(app.tap("Yearly"));
        assertTrue(app.tap("tvConfirm"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        RecyclerView methods = ShadowDialog.getLatestDialog().findViewById(com.garritor.px.R.id.rvPayType);
        methods.scrollToPosition(1);
        assertTrue(app.waitUntil(() -> app.find("GCash") != null, 2_000));
        assertTrue(app.tap("GCash"));
        assertTrue(tapOnce("tvPay"));

        assertTrue(app.waitUntil(() -> FAILED.equals(lastToast()), 10_000));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertFalse(vip.isFinishing());
        // the order the screen made is for the card and method picked, and stays unpaid
        JsonObject order = get("aichinese/userCenter/orderDetail?orderId=" + requestId(vip));
        assertEquals("Yearly", order.get("vipCardName").getAsString());
        assertEquals("GCASH", order.get("payTypeDesc").getAsString());
        assertEquals("0", order.get("payAmount").getAsString());
    }

    /** A pending payment polls inquiryPayment and gives up with the failure after its 10 s. */
    @Test
    public void processingPollsThenStops() throws Exception {
        signIn(login(AppDriver.SEED_ZONE, AppDriver.SEED_PHONE, AppDriver.SEED_PASSWORD));
        PaymentStandIn.set(PaymentStandIn.State.PENDING);
        VipInfoActivity vip = openFromGate();
        long start = SystemClock.uptimeMillis();   // the host's clock, which the screen's polling reads
        assertTrue(tapOnce("tvPay"));

        assertTrue(app.waitUntil(() -> pollJob(vip) != null, 5_000));
        assertTrue(pollJob(vip).isActive());
        assertTrue(app.waitUntil(() -> FAILED.equals(lastToast()), 20_000));
        assertTrue(SystemClock.uptimeMillis() - start >= 10_000);
        assertTrue(app.waitUntil(() -> !pollJob(vip).isActive(), 2_000));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
    }

    /** While it polls, the order is paid (by the test): the success dialog shows, and closing it ends the screen. */
    @Test
    public void paidAnswerShowsSuccess() throws Exception {
        // a new account, so that the seed account stays unpaid for the other tests
        String phone = "139" + (System.nanoTime() % 100_000_000L);
        signIn(account("aichinese/apRegister", AppDriver.SEED_ZONE, phone, AppDriver.SEED_PASSWORD));
        PaymentStandIn.set(PaymentStandIn.State.PENDING);
        VipInfoActivity vip = openFromGate();
        AtomicBoolean broadcast = new AtomicBoolean();
        LocalBroadcastManager.getInstance(vip).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.set(true);
            }
        }, new IntentFilter("com.pay.ACTION_PAY_SUCCESS"));
        assertTrue(tapOnce("tvPay"));
        assertTrue(app.waitUntil(() -> pollJob(vip) != null, 5_000));
        app.waitUntil(() -> false, 1_500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);

        BackendStandIn.markPaid(requestId(vip));
        assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        app.back();   // closes the success dialog
        assertTrue(vip.isFinishing());
        assertTrue(broadcast.get());
        assertEquals(1, get("aichinese/userinfo").get("isVip").getAsInt());
    }

    /** A code the backend does not hold is refused and the dialog stays open for another try. */
    @Test
    public void wrongRedeemCodeIsRefused() throws Exception {
        signIn(login(AppDriver.SEED_ZONE, AppDriver.SEED_PHONE, AppDriver.SEED_PASSWORD));
        VipInfoActivity vip = openFromGate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(app.type("etExchangeCode", "PXWRONG1"));
        assertTrue(tapOnce("tvExchange"));
        assertTrue(app.waitUntil(() -> "Invalid redeem code".equals(lastToast()), 5_000));
        assertTrue(dialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertFalse(vip.isFinishing());
    }

    // ---- helpers ----

    /** VipInfoActivity as a quota gate starts it, with the offer loaded and the pay dialog open. */
    private VipInfoActivity openFromGate() {
        VipInfoActivity vip = (VipInfoActivity) app.launch(gateIntent());
        waitForOffer(vip);
        assertTrue(app.tap("tvConfirm"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        return vip;
    }

    /**
     * Taps a view that takes one tap per half second (ClickHelper.setOnSingleClickListener): the host's clock
     * starts near zero and stands still between looper steps, so a pause, as a user makes, comes first.
     */
    private boolean tapOnce(String word) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return app.tap(word);
    }

    /** The intent the video-call quota gate (LabFragment) starts VIP with. */
    private static Intent gateIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipInfoActivity.class);
        intent.putExtra(VipInfoActivity.Companion.getSOURCE(), VipInfoActivity.Companion.getSOURCE_VIDEO_CALL());
        return intent;
    }

    private void waitForOffer(VipInfoActivity vip) {
        RecyclerView cards = vip.findViewById(com.garritor.px.R.id.rvProducts);
        assertTrue(app.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0
                && vip.getPaymentMethodList() != null, 10_000));
    }

    private static Job pollJob(VipInfoActivity vip) {
        return (Job) field(vip, "payPollingJob");
    }

    private String requestId(VipInfoActivity vip) {
        assertTrue(app.waitUntil(() -> !"".equals(field(vip, "paymentRequestId")), 5_000));
        return (String) field(vip, "paymentRequestId");
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (a custom toast view's text where the toast has one). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        View v = toast.getView();
        return v == null ? null : firstText(v);
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The session as LoginActivity leaves it, for a user who has agreed to the privacy terms and seen the guide. */
    private void signIn(UserInfoBean user) {
        token = user.getToken();
        CommonConfig.INSTANCE.setAgreePrivacy(true);
        UserSession.INSTANCE.saveShowGuideStatus();
        UserSession.INSTANCE.saveUserLoginInfo(user);
    }

    private static UserInfoBean login(String zone, String phone, String password) throws IOException {
        return account("aichinese/apLogin", zone, phone, password);
    }

    private static UserInfoBean account(String path, String zone, String phone, String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("zoneCode", zone);
        body.addProperty("phone", phone);
        body.addProperty("password", password);
        body.addProperty("passwordConfirm", password);
        Request request = new Request.Builder().url(AppDriver.backend() + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        return new Gson().fromJson(data(request), UserInfoBean.class);
    }

    private void post(String path, String json) throws IOException {
        data(new Request.Builder().url(AppDriver.backend() + path).header("X-Token", token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build());
    }

    private JsonObject get(String path) throws IOException {
        Request request = new Request.Builder().url(AppDriver.backend() + path).header("X-Token", token).build();
        return data(request).getAsJsonObject();
    }

    private static com.google.gson.JsonElement data(Request request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
            return envelope.get("data");
        }
    }
}
