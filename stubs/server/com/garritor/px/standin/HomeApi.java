// Stand-in for the app's backend (can't be had): the home tab — the "for you" feed, scenes by
// category, scene intro and preparation, scene role-play chat, mini scenes, pronunciation scoring,
// dictionary, free chat with the AI teacher (chitchat) and the daily card.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.garritor.px.standin.BackendStandIn.api;

final class HomeApi {
    private HomeApi() {
    }

    static void register(Store s) {
        // ---- scenes ----
        api("aichinese/chatscene/category", r -> s.arr("sceneCategories"));

        api("aichinese/chatscene/scenePage", r -> {
            String cate = r.param("cateId");
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : s.arr("scenes")) {
                JsonObject sc = e.getAsJsonObject();
                if (cate == null || cate.isEmpty() || cate.equals(Store.str(sc, "cateId"))) l.add(sceneItem(sc));
            }
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });

        api("aichinese/contRec/homeSceneRec2", r -> recommend(s, r));

        api("aichinese/chatscene/sceneIntro", r -> {
            String id = r.need("sceneId");
            JsonObject sc = s.need("scenes", "id", id, "Scene");
            JsonObject o = new JsonObject();
            o.addProperty("sceneId", id);
            o.addProperty("mainImg", Store.str(sc, "mainImg"));
            o.addProperty("introImg", Store.str(sc, "introImg"));
            o.addProperty("themeColor", Store.str(sc, "themeColor"));
            JsonArray roles = new JsonArray();
            JsonObject teacherRole = new JsonObject();
            teacherRole.addProperty("id", "1");
            teacherRole.addProperty("type", 1);
            teacherRole.add("timbreCfg", sc.get("timbreCfgJson"));
            roles.add(teacherRole);
            o.add("roleList", roles);
            JsonArray intro = new JsonArray();
            intro.add(introLine(s, 0, Store.str(sc, "title"), Store.str(sc, "titlePinyin"), Store.str(sc, "titleTl")));
            for (JsonElement e : sc.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                intro.add(introLine(s, 1, Store.str(l, "sentence"), Store.str(l, "sentencePinyin"), Store.str(l, "sentenceTl")));
            }
            intro.add(introLine(s, 2, "任务：" + Store.str(sc, "task"), null, "Task: " + Store.str(sc, "taskTl")));
            o.add("introDTOList", intro);
            JsonArray all = s.arr("scenes");
            for (int i = 0; i < all.size(); i++) {
                if (Store.str(all.get(i).getAsJsonObject(), "id").equals(id) && i + 1 < all.size()) {
                    JsonObject next = all.get(i + 1).getAsJsonObject();
                    o.addProperty("nextSceneId", Store.str(next, "id"));
                    o.addProperty("nextIntroImg", Store.str(next, "introImg"));
                }
            }
            return o;
        });

        api("aichinese/chatscene/preparationVocabList", r -> {
            JsonObject sc = s.need("scenes", "id", r.need("sceneId"), "Scene");
            JsonArray out = new JsonArray();
            for (JsonElement e : sc.getAsJsonArray("vocab")) out.add(Items.word(s, r.user, e.getAsString()));
            return out;
        });

        api("aichinese/chatscene/preparationSentenceList", r -> {
            JsonObject sc = s.need("scenes", "id", r.need("sceneId"), "Scene");
            JsonArray out = new JsonArray();
            for (JsonElement e : sc.getAsJsonArray("sentences")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject item = Items.sentence(s, r.user, Store.str(l, "text"), Store.str(l, "textTl"));
                item.add("text", s.tutor.tokenArray(Store.str(l, "text"), Store.str(l, "textPinyin")));
                out.add(item);
            }
            return out;
        });

        // ---- scene role-play chat (a task of a few turns) ----
        api("aichinese/chatscene/saveUserMsg", r -> {
            String scene = r.param("sceneId", "");
            Chats.Conversation c = Chats.conversation(s, r.user, "scene:" + scene, r.param("chatId"));
            return Chats.saved(Chats.userMessage(s, c, r.need("text")));
        });
        api("aichinese/chatscene/chat", r -> {
            String scene = r.param("sceneId", "");
            JsonObject sc = scene.isEmpty() ? null : s.find("scenes", "id", scene);
            Chats.Conversation c = Chats.conversation(s, r.user, "scene:" + scene, r.param("chatId"));
            return Chats.answer(s, c, r.param("text", ""), sc == null ? null : Store.str(sc, "task"), 4);
        });
        api("aichinese/chatscene/bindUserMsgAudio", r -> bindAudio(r));
        api("aichinese/chatscene/msgTranslate", r -> translateMsg(s, r));

        // ---- mini scenes ----
        api("aichinese/miniscene/miniScene", r -> miniScene(s, s.need("miniScenes", "id", r.need("sceneId"), "Mini scene")));

        // ---- scoring ----
        api("aichinese/aiScoring/scoring", r -> scoring(s, r));

        api("aichinese/aiScoring/scoreDetail", r -> {
            JsonObject sc = s.scores.get(r.need("scoreId"));
            if (sc == null) throw new Req.ApiError(404, "Score not found");
            int total = sc.get("score").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("scoreId", Store.str(sc, "scoreId"));
            JsonArray items = new JsonArray();
            items.add(scoreItem("总分", total, 2, Store.str(sc, "comment")));
            items.add(scoreItem("准确度", sc.get("accuracy").getAsInt(), 3, "发音准确度"));
            items.add(scoreItem("流利度", sc.get("fluency").getAsInt(), 3, "说话流利度"));
            items.add(scoreItem("完整度", sc.get("completion").getAsInt(), 3, "句子完整度"));
            o.add("scoreItemList", items);
            JsonArray sentence = new JsonArray();
            for (JsonElement e : sc.getAsJsonArray("sentence")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.addProperty("score", String.valueOf(w.get("score").getAsInt()));
                sentence.add(w);
            }
            o.add("sentence", sentence);
            JsonArray sug = new JsonArray();
            for (JsonElement e : sc.getAsJsonArray("sentence")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("score").getAsInt() < 75) {
                    JsonObject x = new JsonObject();
                    x.addProperty("type", 1);
                    x.addProperty("scoreLevel", w.get("scoreLevel").getAsInt());
                    x.addProperty("suggestion", "「" + Store.str(w, "text") + "」读作 " + Store.str(w, "pinyin"));
                    x.addProperty("comments", "注意声调");
                    sug.add(x);
                }
            }
            o.add("suggestionList", sug);
            return o;
        });

        api("aichinese/collect/audio", r -> {
            List<JsonObject> audios = r.user.state("collectedAudio", ArrayList::new);
            JsonObject a = new JsonObject();
            for (String k : new String[]{"source", "originText", "asrText", "audioUrl", "lang"}) a.addProperty(k, r.param(k));
            a.addProperty("time", Store.now());
            audios.add(a);
            return true;
        });

        api("aichinese/dictionary/consult", r -> Items.word(s, r.user, r.need("ci")));

        // ---- free chat with the AI teacher ----
        api("aichinese/chitchat/getCfg", r -> chatCfg(r.user));
        api("aichinese/chitchat/updateCfg", r -> {
            JsonObject cfg = chatCfg(r.user);
            for (String k : new String[]{"voiceSpeed", "tipEnabled", "tipLang", "tipLevel", "tipAmount", "teacherLevel",
                    "replyScoringEnabled", "translateEnabled", "displayPinyinMode", "displayFontSize"}) {
                JsonElement v = r.json.get(k);
                if (v != null && !v.isJsonNull()) cfg.add(k, v);
                else if (r.param(k) != null) cfg.addProperty(k, Double.parseDouble(r.param(k)));
            }
            return true;
        });
        api("aichinese/chitchat/clearHistory", r -> {
            Chats.clear(r.user, "chitchat");
            return true;
        });
        api("aichinese/chitchat/chatInit", r -> {
            Chats.Conversation c = Chats.conversation(s, r.user, "chitchat", null);
            JsonObject teacher = s.find("teachers", "timbreId", r.header("timbreId") != null ? r.header("timbreId") : r.user.timbreId);
            String name = teacher == null ? "" : Store.str(teacher, "name");
            String hello = c.messages.isEmpty()
                    ? s.tutor.gloss("你好，" + r.user.nickname + "！我是" + name + "老师。今天想聊什么？",
                    "Hello, " + r.user.nickname + "! I am teacher " + name + ". What would you like to talk about today?")
                    : s.tutor.gloss("欢迎回来，" + r.user.nickname + "！我们继续聊吧。", "Welcome back, " + r.user.nickname + "! Let's go on.");
            return Chats.teacherMessage(s, c, hello, "happy");
        });
        api("aichinese/chitchat/history", r -> Chats.history(r.user, "chitchat", r));
        api("aichinese/chitchat/saveUserMsgV2", r -> {
            Chats.Conversation c = Chats.conversation(s, r.user, "chitchat", r.param("chatId"));
            return Chats.saved(Chats.userMessage(s, c, r.need("text")));
        });
        api("aichinese/chitchat/chat", r -> {
            Chats.Conversation c = r.param("chatId") == null && r.param("initMsg") != null
                    ? Chats.fresh(s, r.user, "chitchat") : Chats.conversation(s, r.user, "chitchat", r.param("chatId"));
            String init = r.param("initMsg");
            if (init != null && c.messages.isEmpty()) Chats.teacherMessage(s, c, init, "happy");
            return Chats.answer(s, c, r.param("text", ""), null, 0);
        });
        api("aichinese/chitchat/bindUserMsgAudio", r -> bindAudio(r));
        api("aichinese/chitchat/msgTranslate", r -> translateMsg(s, r));
        api("aichinese/aicomm/transToCn", r -> s.tutor.tip(s.tutor.toChinese(r.need("text"))));

        // ---- daily card ----
        api("aichinese/cookie/todayCookie", r -> {
            JsonArray cookies = s.arr("cookies");
            int day = (int) (System.currentTimeMillis() / 86_400_000L);
            JsonObject c = cookies.get(Math.floorMod(day + Integer.parseInt(r.user.id), cookies.size())).getAsJsonObject();
            JsonObject o = Items.cookie(s, r.user, c);
            o.add("pinyin", s.tutor.tokenArray(Store.str(c, "phrase"), Store.str(c, "pinyin")));
            Items.put(s, Store.str(o, "id"), o);
            return o;
        });
        api("aichinese/cookie/collectCookie", r -> {
            String id = r.param("cookieId", r.param("id"));
            JsonObject c = s.need("cookies", "id", id, "Card");
            JsonObject o = Items.cookie(s, r.user, c);
            o.add("pinyin", s.tutor.tokenArray(Store.str(c, "phrase"), Store.str(c, "pinyin")));
            MeApi.collect(s, r.user, Items.DAILY_CARD, id, o);
            return true;
        });
    }

    static JsonObject sceneItem(JsonObject sc) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "cateId", "timbreId", "title", "titleTl", "mainImg", "miniIntroImg", "introImg", "illustrationUrl"}) {
            o.add(k, sc.get(k));
        }
        o.add("timbreCfgJson", sc.get("timbreCfgJson"));
        return o;
    }

    private static JsonObject introLine(Store s, int type, String text, String pinyin, String tl) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("sentence", text);
        o.add("sentencePinyin", s.tutor.tokenArray(text, pinyin));
        o.addProperty("sentenceTl", tl);
        o.addProperty("audioUrl", s.base + "files/intro/" + Items.stableId("intro", text) + ".mp3");
        return o;
    }

    static JsonObject miniScene(Store s, JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonArray dialogs = new JsonArray();
        int i = 0;
        for (JsonElement e : m.getAsJsonArray("dialogs")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String text = Store.str(d, "text");
            StringBuilder py = new StringBuilder();
            for (JsonElement p : d.getAsJsonArray("textPinyin")) py.append(p.getAsString()).append(' ');
            d.addProperty("id", Store.str(m, "id") + "-" + (++i));
            d.add("textPinyin", s.tutor.tokenArray(text, py.toString()));
            d.addProperty("audioUrl", s.base + "files/mini/" + Items.stableId("mini", text) + ".mp3");
            dialogs.add(d);
        }
        o.add("dialogs", dialogs);
        return o;
    }

    /** The feed: single scenes (0), a multi-scene card (1), mini scenes (5), shadow clips (6), minus what was shown. */
    private static JsonObject recommend(Store s, Req r) {
        Set<String> excluded = new HashSet<>();
        JsonElement ex = r.json.get("excludedIds");
        if (ex != null && ex.isJsonArray()) {
            for (JsonElement e : ex.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                excluded.add(Store.str(e.getAsJsonObject(), "bizType") + ":" + Store.str(e.getAsJsonObject(), "bizId"));
            }
        }
        String focus = r.param("focusedBizType");
        List<JsonElement> all = new ArrayList<>();
        JsonArray scenes = s.arr("scenes");
        for (JsonElement e : s.arr("shadowClips")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(c, "id"));
            o.addProperty("recType", 6);
            o.addProperty("recItemBizType", "SHADOW_SCENE");
            o.addProperty("coverUrl", Store.str(c, "coverUrl"));
            o.addProperty("m3u8Url", Store.str(c, "m3u8Url"));
            o.addProperty("titleTl", Store.str(c, "textTl"));
            JsonArray sent = new JsonArray();
            JsonObject st = Items.sentence(s, r.user, Store.str(c, "text"), Store.str(c, "textTl"));
            st.add("textPinyin", s.tutor.tokenArray(Store.str(c, "text"), Store.str(c, "textPinyin")));
            st.add("text", st.get("textPinyin"));
            sent.add(st);
            o.add("recInfoInShadowScene", sent);
            all.add(o);
        }
        if (!"SHADOW_SCENE".equals(focus)) {
            for (JsonElement e : scenes) {
                JsonObject sc = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(sc, "id"));
                o.addProperty("recType", 0);
                o.addProperty("recItemBizType", "SCENE");
                o.addProperty("imgUrl", Store.str(sc, "mainImg"));
                o.addProperty("introImg", Store.str(sc, "introImg"));
                o.addProperty("themeColor", Store.str(sc, "themeColor"));
                o.addProperty("color", Store.str(sc, "themeColor"));
                o.addProperty("titleTl", Store.str(sc, "titleTl"));
                JsonArray sent = new JsonArray();
                for (JsonElement se : sc.getAsJsonArray("sentences")) {
                    JsonObject l = se.getAsJsonObject();
                    JsonObject st = Items.sentence(s, r.user, Store.str(l, "text"), Store.str(l, "textTl"));
                    st.add("text", s.tutor.tokenArray(Store.str(l, "text"), Store.str(l, "textPinyin")));
                    st.add("textPinyin", st.get("text"));
                    sent.add(st);
                }
                o.add("sentences", sent);
                all.add(o);
            }
            JsonObject multi = new JsonObject();
            multi.addProperty("id", "multi-1");
            multi.addProperty("recType", 1);
            multi.addProperty("recItemBizType", "SCENE_LIST");
            JsonArray list = new JsonArray();
            for (JsonElement e : scenes) {
                JsonObject sc = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(sc, "id"));
                o.addProperty("mainImg", Store.str(sc, "mainImg"));
                o.addProperty("introImg", Store.str(sc, "introImg"));
                o.addProperty("title", Store.str(sc, "title"));
                o.add("titlePinyin", s.tutor.tokenArray(Store.str(sc, "title"), Store.str(sc, "titlePinyin")));
                o.addProperty("titleTl", Store.str(sc, "titleTl"));
                list.add(o);
            }
            multi.add("sceneList", list);
            all.add(multi);
            for (JsonElement e : s.arr("miniScenes")) {
                JsonObject m = miniScene(s, e.getAsJsonObject());
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(m, "id"));
                o.addProperty("recType", 5);
                o.addProperty("recItemBizType", "MINI_SCENE");
                o.addProperty("imgUrl", Store.str(m, "mainImg"));
                o.addProperty("coverUrl", Store.str(m, "mainImg"));
                o.addProperty("themeColor", Store.str(m, "themeColor"));
                o.addProperty("titleTl", Store.str(m, "description"));
                JsonArray sent = new JsonArray();
                for (JsonElement d : m.getAsJsonArray("dialogs")) {
                    JsonObject dj = d.getAsJsonObject();
                    JsonObject st = Items.sentence(s, r.user, Store.str(dj, "text"), Store.str(dj, "textTl"));
                    st.add("text", dj.get("textPinyin"));
                    st.add("textPinyin", dj.get("textPinyin"));
                    st.addProperty("mainImg", Store.str(m, "mainImg"));
                    sent.add(st);
                }
                o.add("recInfoInMiniScenes", sent);
                all.add(o);
            }
        }
        all.removeIf(e -> excluded.contains(Store.str(e.getAsJsonObject(), "recItemBizType") + ":" + Store.str(e.getAsJsonObject(), "id")));
        int pageSize = r.intParam("pageSize", 10);
        // excluded items are already left out, so a later page is read from the start of what is left
        int pageNo = excluded.isEmpty() ? r.intParam("pageNo", 1) : 1;
        return Store.page(all, pageNo, pageSize);
    }

    private static JsonObject scoreItem(String name, int score, int type, String comments) {
        JsonObject o = new JsonObject();
        o.addProperty("itemName", name);
        o.addProperty("score", score);
        o.addProperty("scoreLevel", Tutor.level(score));
        o.addProperty("type", type);
        o.addProperty("comments", comments);
        return o;
    }

    /**
     * Scores what the user said: the result sent in soeData when it has one, SOE's (SuggestedScore,
     * PronAccuracy, PronFluency, PronCompletion, Words) or TranslateClient's word-score form
     * (pronunciation, accuracy, fluency, integrity, words), else the text compared with the message.
     */
    static JsonObject scoring(Store s, Req r) {
        String msgText = r.param("msgText", "");
        String soe = r.param("soeData");
        JsonObject said = Chats.findMessage(r.user, r.param("msgId"));
        JsonObject base = s.tutor.score(msgText, said == null ? null : Store.str(said, "text"), true);
        int accuracy = base.get("score").getAsInt();
        int fluency = accuracy;
        int completion = accuracy;
        int total = accuracy;
        JsonArray sentence = base.getAsJsonArray("sentence");
        if (soe != null && !soe.isEmpty()) {
            try {
                JsonElement parsed = JsonParser.parseString(soe);
                if (parsed.isJsonPrimitive()) parsed = JsonParser.parseString(parsed.getAsString());
                JsonObject res = parsed.getAsJsonObject();
                if (res.has("result") && res.get("result").isJsonObject()) res = res.getAsJsonObject("result");
                boolean tc = res.has("pronunciation");
                accuracy = pct(res, tc ? "accuracy" : "PronAccuracy", accuracy);
                fluency = pct(res, tc ? "fluency" : "PronFluency", fluency);
                completion = pct(res, tc ? "integrity" : "PronCompletion", completion);
                String suggested = tc ? "pronunciation" : "SuggestedScore";
                total = res.has(suggested) ? (int) Math.round(res.get(suggested).getAsDouble()) : (accuracy + fluency + completion) / 3;
                JsonArray words = res.getAsJsonArray(tc ? "words" : "Words");
                if (words != null && words.size() > 0) {
                    sentence = new JsonArray();
                    for (JsonElement e : words) {
                        JsonObject w = e.getAsJsonObject();
                        String text = Store.str(w, "ReferenceWord");
                        if (text == null || text.isEmpty()) text = Store.str(w, tc ? "word" : "Word");
                        int sc = pct(w, tc ? "pronunciation" : "PronAccuracy", 0);
                        JsonObject x = new JsonObject();
                        x.addProperty("text", text);
                        x.addProperty("pinyin", s.tutor.pinyin(text));
                        x.addProperty("score", sc);
                        x.addProperty("scoreLevel", Tutor.level(sc));
                        sentence.add(x);
                    }
                }
            } catch (RuntimeException e) {
                throw new Req.ApiError(400, "Bad soeData");
            }
        }
        total = Math.max(0, Math.min(100, total));
        String id = s.nextId();
        JsonObject rec = new JsonObject();
        rec.addProperty("scoreId", id);
        rec.addProperty("score", total);
        rec.addProperty("accuracy", accuracy);
        rec.addProperty("fluency", fluency);
        rec.addProperty("completion", completion);
        rec.addProperty("msgText", msgText);
        rec.addProperty("msgId", r.param("msgId"));
        rec.addProperty("source", r.param("source"));
        rec.addProperty("userId", r.user.id);
        rec.add("sentence", sentence);
        String comment = total >= 85 ? "太棒了！发音很清楚。" : total >= 60 ? "不错！注意声调。" : "再试一次，慢一点说。";
        rec.addProperty("comment", comment);
        s.scores.put(id, rec);
        JsonObject msg = said;
        if (msg != null) rec.addProperty("asrText", Store.str(msg, "text"));
        JsonObject o = new JsonObject();
        o.addProperty("scoreId", id);
        o.addProperty("scoreLevel", Tutor.level(total));
        o.addProperty("comment", comment);
        o.addProperty("textAudio", s.base + "files/score/" + id + ".mp3");
        if (msg != null) msg.add("scoringSummary", o);
        return o;
    }

    private static int pct(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return def;
        double v = e.getAsDouble();
        if (v <= 1.0 && (k.equals("PronFluency") || k.equals("PronCompletion"))) v = v * 100;   // SOE gives fluency/completion as 0..1
        return (int) Math.round(Math.max(0, Math.min(100, v)));
    }

    static Object bindAudio(Req r) {
        JsonObject m = Chats.findMessage(r.user, r.need("id"));
        if (m == null) throw new Req.ApiError(404, "Message not found");
        m.addProperty("textAudio", r.need("textAudio"));
        return true;
    }

    static Object translateMsg(Store s, Req r) {
        JsonObject m = Chats.findMessage(r.user, r.need("msgId"));
        if (m == null) throw new Req.ApiError(404, "Message not found");
        return s.tutor.translate(Store.str(m, "text"));
    }

    static JsonObject chatCfg(Store.User u) {
        return u.state("chitchatCfg", () -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", u.id);
            c.addProperty("userId", u.id);
            c.addProperty("voiceSpeed", 1.0);
            c.addProperty("tipEnabled", 1);
            c.addProperty("tipLang", 1);
            c.addProperty("tipLevel", 1);
            c.addProperty("tipAmount", 2);
            c.addProperty("teacherLevel", 1);
            c.addProperty("replyScoringEnabled", 1);
            c.addProperty("translateEnabled", 1);
            c.addProperty("displayPinyinMode", 1);
            c.addProperty("displayFontSize", 1);
            return c;
        });
    }
}
