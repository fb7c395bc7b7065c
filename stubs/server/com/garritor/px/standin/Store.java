// Stand-in for the app's backend (can't be had): the in-memory store. It starts from the seed data in
// stubs/server/seed.json (read from the project folder, system property user.dir) and keeps what the
// jobs write (accounts, tokens, uploads, collections, chats, quotas, orders…) for the server's life.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    static final class User {
        String id;
        String uid;
        String zoneCode;
        String phone;
        String password;
        String nickname;
        String icon;
        int chineseLevel = 1;
        int lang = 1;
        int isVip;
        String vipExpireTime;
        int textbookVip;
        String timbreId;
        String studyPlanId;
        String thirdType;
        String thirdUid;
        final Map<String, Integer> quota = new HashMap<>();
        /** collections by type (1 daily card, 2 word, 3 sentence, 4 explore, 7 idiom…): refId → item */
        final Map<Integer, LinkedHashMap<String, JsonObject>> collections = new HashMap<>();
        /** free-form per-user state of the areas (chats, plans, logs…) */
        final Map<String, Object> bag = new HashMap<>();

        JsonObject toBean(String token) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("id", id);
            o.addProperty("phone", phone);
            o.addProperty("zoneCode", zoneCode);
            o.addProperty("nickname", nickname);
            o.addProperty("chineseLevel", chineseLevel);
            o.addProperty("lang", lang);
            o.addProperty("token", token == null ? "" : token);
            o.addProperty("icon", icon);
            o.addProperty("isVip", isVip);
            o.addProperty("vipExpireTime", vipExpireTime);
            o.addProperty("textbookVip", textbookVip);
            o.addProperty("timbreId", timbreId);
            o.addProperty("studyPlanId", studyPlanId);
            if (thirdType != null && "google".equals(thirdType)) o.addProperty("googleUid", thirdUid);
            o.addProperty("shouldRegister", false);
            return o;
        }

        @SuppressWarnings("unchecked")
        <T> T state(String key, java.util.function.Supplier<T> make) {
            return (T) bag.computeIfAbsent(key, k -> make.get());
        }
    }

    static final class Blob {
        final byte[] bytes;
        final String contentType;

        Blob(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final String base;
    final JsonObject seed;
    final Map<String, User> usersByKey = new LinkedHashMap<>();   // zone+phone or third uid → user
    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();              // path under the server → bytes
    final Map<String, JsonObject> scores = new HashMap<>();       // aiScoring results by scoreId
    final Map<String, Object> shared = new HashMap<>();           // state shared by all users (comments, likes…)
    final Tutor tutor;
    private final AtomicLong ids = new AtomicLong(100000);

    Store(String base) {
        this.base = base;
        this.seed = loadSeed(base);
        this.tutor = new Tutor(this);
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(str(u, "zoneCode"), str(u, "phone"), str(u, "password"));
            user.nickname = str(u, "nickname");
            user.timbreId = str(u, "timbreId");
            if (u.has("isVip")) user.isVip = u.get("isVip").getAsInt();
            if (u.has("textbookVip")) user.textbookVip = u.get("textbookVip").getAsInt();
            if (u.has("chineseLevel")) user.chineseLevel = u.get("chineseLevel").getAsInt();
        }
    }

    private static JsonObject loadSeed(String base) {
        Path p = Paths.get(System.getProperty("user.dir", "."), "stubs", "server", "seed.json");
        if (!Files.exists(p)) p = Paths.get(System.getProperty("user.dir", "."), "seed.json");
        try {
            String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            // seed URLs are written as {base}files/… and point at this same server
            return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in: cannot read the seed data " + p, e);
        }
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String key(String zoneCode, String phone) {
        String z = zoneCode == null ? "" : zoneCode.replace("+", "").trim();
        return z + ":" + (phone == null ? "" : phone.trim());
    }

    User newUser(String zoneCode, String phone, String password) {
        User u = new User();
        u.id = nextId();
        u.uid = "u" + u.id;
        u.zoneCode = zoneCode;
        u.phone = phone;
        u.password = password;
        u.nickname = phone == null ? "User" + u.id : "User" + phone.substring(Math.max(0, phone.length() - 4));
        JsonObject q = seed.getAsJsonObject("quotas");
        if (q != null) for (Map.Entry<String, JsonElement> e : q.entrySet()) u.quota.put(e.getKey(), e.getValue().getAsInt());
        usersById.put(u.id, u);
        if (phone != null) usersByKey.put(key(zoneCode, phone), u);
        return u;
    }

    void deleteUser(User u) {
        usersById.remove(u.id);
        usersByKey.values().removeIf(x -> x == u);
        tokens.values().removeIf(x -> x == u);
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** A quota: VIP users are not counted down; otherwise the count must be above zero. */
    boolean hasQuota(User u, String name) {
        return u.isVip == 1 || u.quota.getOrDefault(name, 0) > 0;
    }

    boolean useQuota(User u, String name) {
        if (u.isVip == 1) return true;
        int left = u.quota.getOrDefault(name, 0);
        if (left <= 0) return false;
        u.quota.put(name, left - 1);
        return true;
    }

    @SuppressWarnings("unchecked")
    <T> T shared(String key, java.util.function.Supplier<T> make) {
        return (T) shared.computeIfAbsent(key, k -> make.get());
    }

    JsonArray arr(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject obj(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The seed item of a list whose field "id" (or idField) equals id, copied. */
    JsonObject find(String list, String idField, String id) {
        for (JsonElement e : arr(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField) && o.get(idField).getAsString().equals(id)) return o.deepCopy();
        }
        return null;
    }

    JsonObject need(String list, String idField, String id, String what) {
        JsonObject o = id == null ? null : find(list, idField, id);
        if (o == null) throw new Req.ApiError(404, what + " not found");
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A page of a list, with the paging fields the app's list beans read. */
    static JsonObject page(List<JsonElement> all, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) list.add(e);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalCount", all.size());
        o.addProperty("total", all.size());
        o.addProperty("hasNextPage", to < all.size());
        return o;
    }

    static JsonObject page(JsonArray all, Req r) {
        List<JsonElement> l = new ArrayList<>();
        all.forEach(l::add);
        return page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }
}
