package com.garritor.px.study;

import com.garritor.px.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The returning user of the study tests: privacy agreed, guide seen, logged in with the seed account of the
 * backend stand-in, stored the way LoginActivity stores it. Also calls the stand-in as that user, for the
 * state a test sets up or reads back.
 */
final class StudyUser {
    private StudyUser() {
    }

    static void returningUser() throws IOException {
        String body = "{\"zoneCode\":\"" + AppDriver.SEED_ZONE + "\",\"phone\":\"" + AppDriver.SEED_PHONE
                + "\",\"password\":\"" + AppDriver.SEED_PASSWORD + "\"}";
        JsonElement data = call("aichinese/apLogin", body, null);
        com.garritor.px.data.UserInfoBean user = new Gson().fromJson(data, com.garritor.px.data.UserInfoBean.class);
        app.session.CommonConfig.INSTANCE.setAgreePrivacy(true);
        app.session.UserSession.INSTANCE.saveShowGuideStatus();
        app.session.UserSession.INSTANCE.saveUserLoginInfo(user);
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
