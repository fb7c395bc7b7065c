// Stand-in for the app's backend (can't be had): the start chain and the account endpoints — common
// text, phone/password login and registration, third-party login, user info, log out, delete account,
// password, nickname, avatar upload, teachers, onboarding questionnaire, app config, entry config and
// version check.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.garritor.px.standin.BackendStandIn.api;
import static com.garritor.px.standin.BackendStandIn.openApi;
import static com.garritor.px.standin.BackendStandIn.raw;

/**
 * Registers the start-chain and account endpoints on the shared route tables, each lambda reading
 * its request through Req and mutating the in-memory Store; BackendStandIn dispatches every call
 * under one class lock and wraps the returned object in the envelope. Endpoints registered with
 * openApi run without a token, while those registered with api are reached only with a user
 * resolved from X-Token. The static helpers at the end derive the values the handlers need: the
 * third-party key, the JWT subject, the upload extension, the default teacher and the version
 * comparison.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Store s) {
        openApi("aichinese/common/text", r -> s.obj("commonText"));

        openApi("aichinese/checkAccountExist", r ->
                s.usersByKey.containsKey(Store.key(r.param("zoneCode"), r.need("phone"))));

        openApi("aichinese/apLogin", r -> {
            String phone = r.need("phone");
            String password = r.need("password");
            String zone = r.param("zoneCode");
            Store.User u = s.usersByKey.get(Store.key(zone, phone));
            // The plain key lookup runs first; the phone-only scan is tried only when no zone code
            // was sent.
            if (u == null && (zone == null || zone.isEmpty())) {
                // no zone code sent: the phone number alone, when only one account has it
                java.util.List<Store.User> same = new java.util.ArrayList<>();
                for (Store.User x : s.usersById.values()) if (phone.equals(x.phone)) same.add(x);
                // Two accounts with the same phone and no zone give no match, so the call fails
                // below as a wrong login.
                if (same.size() == 1) u = same.get(0);
            }
            // An unknown account and a wrong password get the same 1001 message.
            if (u == null || !password.equals(u.password)) {
                throw new Req.ApiError(1001, "Incorrect phone number or password");
            }
            return u.toBean(s.login(u));
        });

        openApi("aichinese/apRegister", r -> {
            String phone = r.need("phone");
            String password = r.need("password");
            String confirm = r.param("passwordConfirm");
            // Checks run in a fixed order (phone, password length, confirmation, duplicate), so
            // the first failing one decides the code; a 6-digit "123456" passes, while "12-3456"
            // fails on the dash.
            if (phone.length() < 6 || !phone.chars().allMatch(Character::isDigit)) {
                throw new Req.ApiError(1002, "Please enter a valid phone number");
            }
            if (password.length() < 8) throw new Req.ApiError(1003, "The password must have at least 8 characters");
            // The confirmation is optional: when it is absent only the length rule applies.
            if (confirm != null && !confirm.equals(password)) throw new Req.ApiError(1004, "The two passwords do not match");
            String zone = r.param("zoneCode");
            if (s.usersByKey.containsKey(Store.key(zone, phone))) {
                throw new Req.ApiError(1005, "This phone number is already registered");
            }
            Store.User u = s.newUser(zone, phone, password);
            // Without a timbreId the first seeded teacher is used, or null when the teacher list
            // is empty.
            u.timbreId = r.param("timbreId", defaultTimbre(s));
            return u.toBean(s.login(u));
        });

        openApi("aichinese/tdLogin", r -> {
            // A missing uid gives a null key, which is treated like an unknown account rather than
            // an error.
            String key = thirdKey(r.param("thirdType", "google"), r.param("thirdUid"));
            Store.User u = key == null ? null : s.usersByKey.get(key);
            if (u == null) {
                // unknown account: the app goes on to registration
                JsonObject o = new JsonObject();
                o.addProperty("shouldRegister", true);
                o.addProperty("isVip", 0);
                o.addProperty("textbookVip", 0);
                o.addProperty("chineseLevel", 0);
                o.addProperty("lang", 0);
                return o;
            }
            return u.toBean(s.login(u));
        });

        openApi("aichinese/tdRegister", r -> {
            String type = r.param("thirdType", "google");
            String third = r.param("thirdUid");
            // Without thirdUid the uid is derived from the sign-in code, which is either a JWT's
            // sub or the code itself.
            if (third == null || third.isEmpty()) third = subject(r.param("code"));
            String key = thirdKey(type, third);
            if (key == null) throw new Req.ApiError(1006, "Sign-in failed, please try again");
            if (s.usersByKey.containsKey(key)) throw new Req.ApiError(1005, "This account is already registered");
            Store.User u = s.newUser(null, null, null);
            u.thirdType = type;
            u.thirdUid = third;
            u.nickname = "User" + u.id;
            u.timbreId = r.param("timbreId", defaultTimbre(s));
            // The third-party key is indexed here, which is what lets a later tdLogin with the
            // same type and uid find this account.
            s.usersByKey.put(key, u);
            return u.toBean(s.login(u));
        });

        api("aichinese/userinfo", r -> r.user.toBean(r.header("X-Token")));

        api("aichinese/loginout", r -> {
            // Once the token is removed, dispatch no longer resolves a user for it, so later api
            // calls with it get 401.
            s.tokens.remove(r.header("X-Token"));
            JsonObject o = new JsonObject();
            o.addProperty("emptyStr", "");
            o.addProperty("emptyBoolean", true);
            return o;
        });

        api("ai/logoff", r -> {
            s.deleteUser(r.user);
            return true;
        });

        api("ai/refresh/token", r -> r.user.toBean(r.header("X-Token")));

        api("ai/updatepwd", r -> {
            Store.User u = r.user;
            String old = r.need("old_password");
            String pwd = r.need("password");
            String confirm = r.param("password_confirm");
            // The old password is checked before the new one's length, so a wrong old password
            // always reports 1007; the token in use stays valid after the change.
            if (!old.equals(u.password)) throw new Req.ApiError(1007, "The old password is incorrect");
            if (pwd.length() < 8) throw new Req.ApiError(1003, "The password must have at least 8 characters");
            if (confirm != null && !confirm.equals(pwd)) throw new Req.ApiError(1004, "The two passwords do not match");
            u.password = pwd;
            return u.toBean(r.header("X-Token"));
        });

        api("aichinese/updateNickname", r -> {
            String name = r.need("nickname");
            // Names longer than 30 characters are rejected and the stored nickname is left as it
            // was.
            if (name.length() > 30) throw new Req.ApiError(1008, "The nickname is too long");
            r.user.nickname = name;
            return true;
        });

        api("ai/set/basicinfo", r -> {
            Store.User u = r.user;
            // Each field accepts two parameter spellings, and an empty value leaves the stored one
            // unchanged.
            String nick = r.param("nick_name");
            if (nick == null) nick = r.param("nickname");
            if (nick != null && !nick.isEmpty()) u.nickname = nick;
            String icon = r.param("icon");
            if (icon == null) icon = r.param("avatar");
            if (icon != null && !icon.isEmpty()) u.icon = icon;
            String level = r.param("chinese_level");
            if (level == null) level = r.param("chineseLevel");
            // The level is parsed as a double and truncated, so "2.0" and "2.7" both store 2; a
            // non-numeric value throws NumberFormatException, which dispatch answers with 500.
            if (level != null && !level.isEmpty()) u.chineseLevel = (int) Double.parseDouble(level);
            // an answer of the older level survey (SurveyActivity): that survey is then done for its source
            String survey = r.param("lesson_source_type");
            if (survey != null) u.bag.put("survey:" + survey, true);
            JsonObject o = new JsonObject();
            o.addProperty("emptyStr", "");
            o.addProperty("emptyBoolean", true);
            return o;
        });

        // multipart upload (part file_url): the bytes are kept and served back at file_link
        api("ai/upload", r -> {
            Req.Part p = r.parts.get("file_url");
            // Falls back to the first part that carries a file name when no part is called
            // file_url.
            if (p == null) p = r.parts.values().stream().filter(x -> x.fileName != null).findFirst().orElse(null);
            if (p == null || p.bytes.length == 0) throw new Req.ApiError(1009, "No file uploaded");
            // The stored name is the next store id plus the upload's extension, defaulting to
            // .jpg, e.g. "files/upload/17.png"; the content type falls back to one guessed from
            // that name.
            String name = "files/upload/" + s.nextId() + ext(p.fileName, ".jpg");
            s.files.put(name, new Store.Blob(p.bytes, p.contentType == null ? Files.typeOf(name) : p.contentType));
            JsonObject o = new JsonObject();
            o.addProperty("file_link", s.base + name);
            return o;
        });

        openApi("aichinese/aiteacher/list", r -> {
            String lang = r.param("lang");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.arr("teachers")) {
                JsonObject t = e.getAsJsonObject();
                String tl = Store.str(t, "lang");
                // A teacher with no lang or with "all" matches every language, and a missing or
                // empty lang keeps all teachers.
                if (lang == null || lang.isEmpty() || tl == null || tl.equals("all") || tl.equals(lang)) out.add(t);
            }
            // When the filter leaves nothing, the full list is returned instead of an empty one.
            if (out.size() == 0) out = s.arr("teachers");
            return out;
        });

        // called before login by the registration teacher picker too
        openApi("aichinese/aiteacher/get", r ->
                s.need("teachers", "timbreId", r.param("timbreId", r.user != null ? r.user.timbreId : defaultTimbre(s)), "Teacher"));

        // the teacher picker after login on a new device binds before the session is saved: the user comes from userId
        openApi("aichinese/bindAiTeacher", r -> {
            // A valid token wins; only without one is the userId parameter used.
            Store.User u = r.user != null ? r.user : s.usersById.get(r.need("userId"));
            if (u == null) throw new Req.ApiError(401, "Please log in again");
            String timbre = r.need("timbreId");
            // The teacher is looked up before u.timbreId is assigned, so the lookup runs ahead of
            // any change to the user.
            s.need("teachers", "timbreId", timbre, "Teacher");
            u.timbreId = timbre;
            return true;
        });

        api("aichinese/quiznaire/nicknameGuide", r -> s.arr("nicknameGuide"));

        api("aichinese/cfg", r -> s.obj("appConfig"));

        // The config is serialized to a JSON string first, so the envelope's data field carries it
        // as one encoded string, not as an object.
        api("aichinese/entry", r -> BackendStandIn.GSON.toJson(entryConfig(s, r.param("lang", "en"))));

        // Both version paths share one handler and answer the same body.
        openApi("aichinese/find/new/domestic/version", r -> version(s, r));
        openApi("ai/find/new/version", r -> version(s, r));

        api("aichinese/startReset", r -> true);

        // analytics beacon of the app's SDK
        raw("ghost_sa/", r -> new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/gif")
                .setBody(new Buffer().write(Files.GIF)));
    }

    /** The service config the app keeps in CfgInstance.cfg: every URL points at this server; keys are placeholders. */
    static JsonObject entryConfig(Store s, String lang) {
        String host = s.base.substring("http://".length(), s.base.length() - 1);
        JsonObject c = new JsonObject();
        c.addProperty("ttsUrl", "ws://" + host + "/ws/tts");
        c.addProperty("ttsKey", "standin-tts-key");
        c.addProperty("ttsModel", "speech-standin");
        c.addProperty("ttsId", "standin");
        c.addProperty("gUrl", "http://" + host);
        c.addProperty("gak", "standin-asr-key");
        c.addProperty("oasrm", "standin-transcribe");
        c.addProperty("oasrp", "");
        c.addProperty("vlUrl", s.base + "v1/chat/completions");
        c.addProperty("vlKey", "standin-vision-key");
        c.addProperty("vitm", "standin-vision");
        c.addProperty("vitp", "Describe what you see in one sentence.");
        c.addProperty("vcm", "standin-vision-chat");
        c.addProperty("vcp", "You are {{name}}, a friendly Chinese teacher on a video call.");
        c.addProperty("viti", 120);
        c.addProperty("vite", 1);
        c.addProperty("ifly", "standin");
        c.addProperty("asrUrl", "ws://" + host + "/ws/asr");
        c.addProperty("asrId", "standin");
        c.addProperty("asrKey", "standin-asr-key");
        c.addProperty("asrSecret", "standin-asr-secret");
        c.addProperty("qaid", 0);
        c.addProperty("qsid", "standin");
        c.addProperty("qsk", "standin");
        c.addProperty("taid", "standin");
        c.addProperty("tsid", "standin");
        c.addProperty("tsk", "standin");
        c.addProperty("ydu", s.base + "yd");
        c.addProperty("ydk", "standin");
        c.addProperty("yds", "standin");
        c.addProperty("cm", "standin-capwords");
        c.addProperty("cp", "找出图片里的物体，用中文词语回答，只输出JSON字符串数组，例如[\"杯子\",\"书\"]。");
        c.addProperty("qrc", "");
        JsonArray minipy = new JsonArray();
        c.add("minipy", minipy);
        JsonObject vcg = new JsonObject();
        vcg.addProperty("fst", "");
        vcg.addProperty("scd", "");
        c.add("vcg", vcg);
        c.addProperty("lang", lang);
        return c;
    }

    private static JsonObject version(Store s, Req r) {
        // The seeded object is deep-copied, so the flags added below never change the stored
        // appVersion.
        JsonObject v = s.obj("appVersion").deepCopy();
        String mine = r.header("app-version");
        String latest = Store.str(v, "version");
        // Without an app-version header or a stored version there is never an update.
        boolean newer = mine != null && latest != null && compare(latest, mine) > 0;
        v.addProperty("hasNewVersion", newer);
        // When no newer version exists forceUpdate is cleared, so a seeded forced update never
        // applies to a client that is already current.
        if (!newer) v.addProperty("forceUpdate", false);
        return v;
    }

    /**
     * Compares dot-separated parts numerically, padding the shorter one with zeros: "1.10" against
     * "1.9" gives 10 > 9, so it is positive, while "2.0" and "2" are equal.
     */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            // Non-digits are dropped first, so "3b" reads as 3; a part with no digits or too many
            // digits for an int throws and counts as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String defaultTimbre(Store s) {
        JsonArray t = s.arr("teachers");
        return t.size() == 0 ? null : Store.str(t.get(0).getAsJsonObject(), "timbreId");
    }

    /** The account id an id token names: the "sub" of a JWT's payload (not verified here), else the token itself. */
    static String subject(String idToken) {
        if (idToken == null) return null;
        String[] parts = idToken.split("\\.");
        // Only a three-segment token is decoded; a bad base64 payload, non-JSON or a non-object
        // payload throws a RuntimeException and falls through to the raw token.
        if (parts.length == 3) {
            try {
                String payload = new String(java.util.Base64.getUrlDecoder().decode(parts[1]), java.nio.charset.StandardCharsets.UTF_8);
                String sub = Store.str(com.google.gson.JsonParser.parseString(payload).getAsJsonObject(), "sub");
                if (sub != null && !sub.isEmpty()) return sub;
            } catch (RuntimeException ignored) {
                // not a JWT: the token stands for the account
            }
        }
        return idToken;
    }

    private static String thirdKey(String type, String uid) {
        if (uid == null || uid.isEmpty()) return null;
        // The type is lower-cased, so "Google" and "google" give the same key; a null or empty uid
        // gives null.
        return "third:" + type.toLowerCase(Locale.ROOT) + ":" + uid;
    }

    static String ext(String fileName, String def) {
        if (fileName == null) return def;
        int i = fileName.lastIndexOf('.');
        // The extension is kept only when it is at most six characters counting the dot: "a.png"
        // gives ".png", while "a.backup1" and a name with no dot give def.
        return i < 0 || fileName.length() - i > 6 ? def : fileName.substring(i);
    }
}
