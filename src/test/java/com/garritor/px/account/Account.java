package com.garritor.px.account;

import com.garritor.px.AppDriver;

import java.io.IOException;

/** Sets up a returning user the way LoginActivity does (until AppDriver.returningUser() is in). */
final class Account {
    private Account() {}

    /** Lets half a second pass on the main looper: the app's onClick drops taps closer than 400 ms to the last one. */
    static void pause() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * Moves the clock of a new test past the last tap of the previous one: the clock starts again with each
     * test while the app's last-tap time stays in its static state.
     */
    static void newClock() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(++tests));
    }

    private static int tests;

    /** The text of the last toast the app showed (its toasts carry their text in a view). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Privacy agreed, guide seen, and logged in with the seed account (apLogin on the stand-in, then saveUserLoginInfo). */
    static void returningUser() throws IOException {
        newClock();
        loggedIn("aichinese/apLogin", AppDriver.SEED_PHONE, AppDriver.SEED_PASSWORD);
    }

    /** A new visitor who has agreed to the privacy policy and seen the guide, not logged in. */
    static void visitor() {
        newClock();
        app.session.UserSession.INSTANCE.removeLocalStorageForKeys();   // the app's store outlives a test
        app.session.CommonConfig.INSTANCE.setAgreePrivacy(true);
        app.session.UserSession.INSTANCE.saveShowGuideStatus();
    }

    /** A new account registered on the stand-in (phone number from the clock), logged in; returns its phone. */
    static String newUser(String password) throws IOException {
        newClock();
        String phone = "139" + (System.nanoTime() % 100000000L);
        loggedIn("aichinese/apRegister", phone, password);
        return phone;
    }

    /** The answer of a stand-in endpoint to a logged-out JSON post. */
    static com.google.gson.JsonObject post(String path, String body) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppDriver.backend() + path)
                .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Posts JSON to a stand-in endpoint with the session's token; returns the answer's data. */
    static com.google.gson.JsonElement call(String path, String body) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppDriver.backend() + path)
                .header("X-Token", app.session.UserSession.INSTANCE.token())
                .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    static String token() {
        return app.session.UserSession.INSTANCE.token();
    }

    /** The stand-in's userinfo answer for the session's token. */
    static com.google.gson.JsonObject userInfo() {
        return AppDriver.fetch("aichinese/userinfo").getAsJsonObject();
    }

    /** Logs in with the phone and password, as the given endpoint answers. */
    static int login(String phone, String password) throws IOException {
        return post("aichinese/apLogin", "{\"zoneCode\":\"" + AppDriver.SEED_ZONE + "\",\"phone\":\"" + phone
                + "\",\"password\":\"" + password + "\"}").get("code").getAsInt();
    }

    private static void loggedIn(String path, String phone, String password) throws IOException {
        okhttp3.MediaType json = okhttp3.MediaType.get("application/json");
        String body = "{\"zoneCode\":\"" + AppDriver.SEED_ZONE + "\",\"phone\":\"" + phone
                + "\",\"password\":\"" + password + "\"}";
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppDriver.backend() + path)
                .post(okhttp3.RequestBody.create(body, json)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
            com.garritor.px.data.UserInfoBean user = new com.google.gson.Gson()
                    .fromJson(answer.get("data"), com.garritor.px.data.UserInfoBean.class);
            app.session.CommonConfig.INSTANCE.setAgreePrivacy(true);
            app.session.UserSession.INSTANCE.saveShowGuideStatus();
            app.session.UserSession.INSTANCE.saveUserLoginInfo(user);
            app.session.UserSession.INSTANCE.savePhone(phone);
        }
    }

    /** The app from its launcher as the current user, on the Mine tab. */
    static AppDriver mineTab() {
        AppDriver app = new AppDriver();
        app.launchApp();
        org.junit.Assert.assertNotNull(app.waitFor(com.garritor.px.ui.main.MainActivity.class, 8000));
        pause();
        org.junit.Assert.assertTrue(app.tap("ll_mine"));
        pause();
        return app;
    }
}
