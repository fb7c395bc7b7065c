package com.garritor.px.lab;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.main.MainActivity;

import app.network.ApiConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as a returning user (privacy agreed, guide seen, logged in as LoginActivity does)
 * with the microphone and camera granted, and opens the Lab tab.
 */
final class LabApp {
    private LabApp() {
    }

    /** The Lab tab for the seed account. */
    static AppDriver openLab() throws Exception {
        signIn("aichinese/apLogin", "{\"zoneCode\":\"" + AppDriver.SEED_ZONE + "\",\"phone\":\"" + AppDriver.SEED_PHONE
                + "\",\"password\":\"" + AppDriver.SEED_PASSWORD + "\"}");
        return lab();
    }

    /** The Lab tab for a newly registered account, with the quotas of a new user. */
    static AppDriver openLabAsNewUser() throws Exception {
        String phone = String.valueOf(13900000000L + (System.nanoTime() & 0xfffffff) % 99999999L);
        signIn("aichinese/apRegister", "{\"zoneCode\":\"+86\",\"phone\":\"" + phone
                + "\",\"password\":\"lab-pass-1\",\"passwordConfirm\":\"lab-pass-1\"}");
        return lab();
    }

    private static AppDriver lab() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppDriver app = new AppDriver();
        app.launchApp();
        if (app.waitFor(MainActivity.class, 20000) == null) {
            throw new AssertionError("main screen not reached: " + app.current());
        }
        // The single-click filters compare with SystemClock, which starts near zero under Robolectric.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The main screen's own pop-ups (the daily card, an update notice) are closed as a user would.
        app.waitUntil(() -> false, 1500);
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            app.back();
        }
        app.tap("llFunction");
        return app;
    }

    /** Signs in as LoginActivity does: the account call on the stand-in, then UserSession.saveUserLoginInfo. */
    private static void signIn(String path, String body) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppDriver.backend() + path)
                .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
            com.garritor.px.data.UserInfoBean user = new com.google.gson.Gson()
                    .fromJson(answer.get("data"), com.garritor.px.data.UserInfoBean.class);
            app.session.CommonConfig.INSTANCE.setAgreePrivacy(true);
            app.session.UserSession.INSTANCE.saveShowGuideStatus();
            app.session.UserSession.INSTANCE.saveUserLoginInfo(user);
        }
    }

    /** A finger tap in the middle of the shown view (for views that read touches, not clicks). */
    static boolean touch(AppDriver app, String word) {
        View v = app.find(word);
        if (v == null) return false;
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        app.settle();
        return true;
    }

    /** Whether a shown view under root has exactly this text. */
    static boolean has(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (has(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The current screen and what it shows, for assertion messages. */
    static String shows(AppDriver app) {
        return app.current() + " " + app.screen();
    }

    /** Items of the list or pager with the given id name on the current screen (0 when it isn't shown). */
    static int items(AppDriver app, String listId) {
        View v = app.find(listId);
        RecyclerView.Adapter<?> adapter = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter()
                : v instanceof ViewPager2 ? ((ViewPager2) v).getAdapter() : null;
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A failed answer, as the server gives it when it is busy. */
    static final String SERVER_BUSY = "{\"code\":500,\"ret\":false,\"message\":\"Server busy\",\"data\":null}";

    /** Steps of a test, run while the app talks to another server. */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while a server of their own gives every request this answer, then points the app back at the stand-in. */
    static void answering(String body, Steps steps) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        String standIn = ApiConstants.getBASE_URL();
        ApiConstants.setBASE_URL(server.url("/").toString());
        try {
            steps.run();
        } finally {
            ApiConstants.setBASE_URL(standIn);
            server.shutdown();
        }
    }
}
