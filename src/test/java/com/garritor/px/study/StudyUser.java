package com.garritor.px.study;

import android.Manifest;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * The returning user of the study tests (AppDriver.returningUser), the way into a job from the home tab, and
 * calls to the stand-in as that user, for the state a test sets up or reads back.
 */
final class StudyUser {
    private StudyUser() {
    }

    /** Logged in, the microphone allowed, and the clock past the app's 500 ms single-click guard (it counts from zero). */
    static void returningUser() throws IOException {
        AppDriver.returningUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Starts the app from its launcher (as a returning user, after returningUser()) and taps the home tab's
     * function entry with the given name; the entries are a sideways list, scrolled until the entry shows.
     */
    static void openFromHome(AppDriver app, int name) {
        String word = RuntimeEnvironment.getApplication().getString(name);
        app.launchApp();
        if (app.waitFor(MainActivity.class, 10000) == null) throw new AssertionError("main screen: " + app.current());
        if (!app.waitUntil(() -> app.find("rvFunctions") != null, 10000)) throw new AssertionError("home functions");
        RecyclerView row = (RecyclerView) app.find("rvFunctions");
        for (int i = 0; app.find(word) == null && row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++) {
            row.scrollToPosition(i);
            app.waitUntil(() -> false, 200);
        }
        if (!app.tap(word)) throw new AssertionError("home entry " + word + ": " + app.screen());
    }

    /** Posts JSON to the stand-in as the logged-in user (or without a token) and returns the answer's data. */
    static JsonElement post(String path, String json) throws IOException {
        return call(path, json, app.session.UserSession.INSTANCE.token());
    }

    /** GETs from the stand-in as the logged-in user and returns the answer's data. */
    static JsonElement get(String pathAndQuery) throws IOException {
        return call(pathAndQuery, null, app.session.UserSession.INSTANCE.token());
    }

    private static JsonElement call(String path, String json, String token) throws IOException {
        Request.Builder b = new Request.Builder().url(AppDriver.backend() + path);
        if (token != null) b.header("X-Token", token);
        if (json != null) b.post(RequestBody.create(json, MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) throw new IOException(path + ": " + answer);
            return answer.get("data");
        }
    }
}
