// Stand-in for the app's backend (can't be had): the lab tab — photo words (visual/*), AI video
// call quota and replies, Chinese names, flash cards, idioms, chat with historical characters
// (chatip), comments and likes, and the pronunciation-bias test (pronBias/*).
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.garritor.px.standin.BackendStandIn.api;

final class LabApi {
    private static final String[][] NAME_CHARS = {
            {"安", "ān", "peace"}, {"博", "bó", "broad learning"}, {"晨", "chén", "morning"}, {"德", "dé", "virtue"},
            {"芳", "fāng", "fragrant"}, {"海", "hǎi", "sea"}, {"佳", "jiā", "fine"}, {"康", "kāng", "health"},
            {"乐", "lè", "joy"}, {"明", "míng", "bright"}, {"宁", "níng", "calm"}, {"琪", "qí", "fine jade"},
            {"瑞", "ruì", "auspicious"}, {"思", "sī", "thought"}, {"天", "tiān", "sky"}, {"文", "wén", "culture"},
            {"欣", "xīn", "happy"}, {"雅", "yǎ", "elegant"}, {"志", "zhì", "ambition"}, {"子", "zǐ", "child"}};
    private static final String[][] SURNAMES = {{"李", "lǐ"}, {"王", "wáng"}, {"张", "zhāng"}, {"刘", "liú"}, {"陈", "chén"}, {"林", "lín"}};
    private static final String[] COLOURS = {"#F3B664", "#8CC0DE", "#A3D8A0", "#E8A0BF", "#B4E4FF", "#F7C8E0"};

    private LabApi() {
    }

    static void register(Store s) {
        // ---- photo words ----
        api("aichinese/visual/savePicVocab", r -> {
            JsonElement v = r.json.get("vocabs");
            List<String> words = new ArrayList<>();
            if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) if (!e.isJsonNull()) words.add(e.getAsString());
            if (words.isEmpty()) throw new Req.ApiError(1030, "No words were recognised in the picture");
            JsonObject pic = new JsonObject();
            String picId = s.nextId();
            pic.addProperty("id", picId);
            pic.addProperty("createTime", System.currentTimeMillis());
            JsonArray vocab = new JsonArray();
            for (String w : words) vocab.add(picVocab(s, picId, w));
            pic.add("vocab", vocab);
            pics(r.user).put(picId, pic);
            return vocab;
        });
        api("aichinese/visual/bindPicUrl", r -> {
            JsonObject pic = pics(r.user).get(r.need("visualPicId"));
            if (pic == null) throw new Req.ApiError(404, "Picture not found");
            pic.addProperty("imgUrl", r.need("picUrl"));
            return true;
        });
        api("aichinese/visual/picVocab", r -> {
            JsonObject pic = pics(r.user).get(r.need("visualPicId"));
            if (pic == null) throw new Req.ApiError(404, "Picture not found");
            return pic.get("vocab");
        });
        api("aichinese/visual/picVocabSense", r -> {
            String vocabId = r.need("vocabId");
            JsonObject vocab = null;
            for (JsonObject pic : pics(r.user).values()) {
                for (JsonElement e : pic.getAsJsonArray("vocab")) if (vocabId.equals(Store.str(e.getAsJsonObject(), "id"))) vocab = e.getAsJsonObject();
            }
            if (vocab == null) throw new Req.ApiError(404, "Word not found");
            String text = Store.str(vocab, "text");
            JsonObject o = new JsonObject();
            o.addProperty("id", "sense" + vocabId);
            o.addProperty("vocabId", vocabId);
            o.addProperty("picId", Store.str(vocab, "visualPicId"));
            o.addProperty("textTl", Store.str(vocab, "textTl"));
            o.addProperty("textAudio", Store.str(vocab, "textAudio"));
            o.add("textPinyin", s.tutor.tokenArray(text));
            JsonArray sents = new JsonArray();
            String[][] frames = {{"这是%s。", "This is %s."}, {"我喜欢这个%s。", "I like this %s."}};
            int i = 0;
            for (String[] f : frames) {
                String zh = String.format(f[0], text);
                JsonObject st = new JsonObject();
                st.addProperty("id", vocabId + "-" + (++i));
                st.addProperty("senseId", "sense" + vocabId);
                st.addProperty("vocabId", vocabId);
                st.addProperty("picId", Store.str(vocab, "visualPicId"));
                st.addProperty("textTl", String.format(f[1], Store.str(vocab, "textTl")));
                st.addProperty("textAudio", s.base + "files/visual/" + Items.stableId("vs", zh) + ".mp3");
                st.add("textPinyin", s.tutor.tokenArray(zh));
                sents.add(st);
            }
            o.add("sentences", sents);
            return o;
        });
        api("aichinese/visual/picHistory", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject pic : pics(r.user).values()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(pic, "id"));
                o.addProperty("imgUrl", Store.str(pic, "imgUrl"));
                o.add("createTime", pic.get("createTime"));
                JsonArray vocab = pic.getAsJsonArray("vocab");
                o.addProperty("count", vocab.size());
                StringBuilder zh = new StringBuilder();
                StringBuilder tl = new StringBuilder();
                for (JsonElement e : vocab) {
                    if (zh.length() > 0) {
                        zh.append("、");
                        tl.append(", ");
                    }
                    zh.append(Store.str(e.getAsJsonObject(), "text"));
                    tl.append(Store.str(e.getAsJsonObject(), "textTl"));
                }
                o.addProperty("vocabText", zh.toString());
                o.addProperty("vocabTextTl", tl.toString());
                l.add(o);
            }
            java.util.Collections.reverse(l);
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });

        // ---- AI video call ----
        api("aichinese/checkCameraLingoQuota", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("limit", r.user.isVip == 1 ? 999 : r.user.quota.getOrDefault("cameraLingo", 0));
            return o;
        });
        api("aichinese/ai/imgDescribe", r -> {
            String msg = r.need("userMsg");
            if (!s.useQuota(r.user, "cameraLingo")) throw new Req.ApiError(AppCodes.NO_CREDIT, "Your video call time is used up");
            Chats.Conversation c = Chats.conversation(s, r.user, "video", null);
            Chats.userMessage(s, c, msg);
            return s.tutor.reply(msg, null, c.messages.size() / 2);
        });

        // ---- Chinese names ----
        api("aichinese/chineseName/create", r -> {
            String name = r.need("userName");
            if (!s.useQuota(r.user, "chineseName")) throw new Req.ApiError(AppCodes.NO_CREDIT, "No name credits left");
            JsonObject n = chineseName(s, name);
            names(r.user).put(Store.str(n, "chineseNameId"), n);
            return n;
        });
        api("aichinese/chineseName/list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject n : names(r.user).values()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(n, "chineseNameId"));
                o.addProperty("userPrompt", Store.str(n, "userName"));
                o.addProperty("topic", Store.str(n.getAsJsonArray("details").get(0).getAsJsonObject(), "chineseNamePlain"));
                o.addProperty("imgUrl", Store.str(n.getAsJsonArray("details").get(0).getAsJsonObject(), "imageUrl"));
                o.add("createTime", n.get("createTime"));
                o.addProperty("count", n.getAsJsonArray("details").size());
                l.add(o);
            }
            java.util.Collections.reverse(l);
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
        api("aichinese/chineseName/detailV2", r -> {
            JsonObject n = names(r.user).get(r.need("chineseNameId"));
            if (n == null) throw new Req.ApiError(404, "Name not found");
            return n;
        });

        // ---- flash cards ----
        api("aichinese/flashcard/prompts", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.arr("flashcardPrompts")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "prompt", "promptTl", "sortOrder"}) o.add(k, p.get(k));
                out.add(o);
            }
            return out;
        });
        api("aichinese/flashcard/generate", r -> {
            String prompt = r.need("userPrompt");
            if (!s.useQuota(r.user, "flashcard")) throw new Req.ApiError(AppCodes.NO_CREDIT, "No flash card credits left");
            return flashcard(s, r.user, prompt, words(s, prompt));
        });
        api("aichinese/flashcard/review/generate", r -> {
            // a review deck from the words the user collected (else from the prompt)
            List<String> words = new ArrayList<>();
            LinkedHashMap<String, JsonObject> collected = r.user.collections.get(Items.WORD);
            if (collected != null) {
                for (JsonObject w : collected.values()) {
                    StringBuilder sb = new StringBuilder();
                    JsonElement ci = w.get("ci");
                    if (ci != null && ci.isJsonArray()) for (JsonElement t : ci.getAsJsonArray()) sb.append(Store.str(t.getAsJsonObject(), "text"));
                    if (sb.length() > 0) words.add(sb.toString());
                }
            }
            String prompt = r.param("userPrompt", "复习");
            if (words.isEmpty()) words = words(s, prompt);
            return flashcard(s, r.user, prompt, words);
        });
        api("aichinese/flashcard/list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : decks(r.user).values()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(c, "id"));
                o.addProperty("topic", Store.str(c, "topic"));
                o.addProperty("userPrompt", Store.str(c, "userPrompt"));
                o.addProperty("imgUrl", Store.str(c, "imageUrl"));
                o.add("createTime", c.get("createTime"));
                o.addProperty("count", c.getAsJsonArray("list").size());
                l.add(o);
            }
            java.util.Collections.reverse(l);
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
        api("aichinese/flashcard/items", r -> {
            JsonObject c = decks(r.user).get(r.need("flashcardId"));
            if (c == null) throw new Req.ApiError(404, "Flash cards not found");
            JsonObject o = c.deepCopy();
            for (JsonElement e : o.getAsJsonArray("list")) {
                JsonObject it = e.getAsJsonObject();
                it.addProperty("collected", Items.collected(r.user, Items.WORD, Store.str(it, "refId")));
            }
            return o;
        });

        // ---- idioms ----
        api("aichinese/idiom/cateList", r -> {
            // The search tab (id "0", the app's ALL_CATEGORY_ID) is listed once the user has searched.
            JsonArray cates = new JsonArray();
            if (!r.user.state("idiomExplored", HashSet::new).isEmpty()) {
                JsonObject explore = new JsonObject();
                explore.addProperty("id", "0");
                explore.addProperty("name", "探索");
                cates.add(explore);
            }
            cates.addAll(s.arr("idiomCategories"));
            return cates;
        });
        api("aichinese/idiom/queryPage", r -> {
            String cate = r.param("cateId");
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : s.arr("idioms")) {
                JsonObject i = e.getAsJsonObject();
                if (cate == null || cate.isEmpty() || cate.equals(Store.str(i, "cateId"))) l.add(Items.idiom(s, r.user, i));
            }
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
        api("aichinese/idiom/todayIdiom", r -> {
            JsonArray all = s.arr("idioms");
            int day = (int) (System.currentTimeMillis() / 86_400_000L);
            return Items.idiom(s, r.user, all.get(Math.floorMod(day, all.size())).getAsJsonObject());
        });
        api("aichinese/idiomExplore/queryList", r -> {
            Set<String> explored = r.user.state("idiomExplored", HashSet::new);
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : s.arr("idioms")) {
                JsonObject i = e.getAsJsonObject();
                if (explored.contains(Store.str(i, "id"))) l.add(Items.idiom(s, r.user, i));
            }
            return Store.page(l, 1, Math.max(10, l.size()));
        });
        api("aichinese/idiomExplore/search", r -> {
            String q = r.need("searchInput");
            Set<String> explored = r.user.state("idiomExplored", HashSet::new);
            JsonArray hits = new JsonArray();
            for (JsonElement e : s.arr("idioms")) {
                JsonObject i = e.getAsJsonObject();
                String hay = String.join("|", Store.str(i, "idiom"), Store.str(i, "idiomPinyin"), Store.str(i, "literalTl"),
                        Store.str(i, "figurativeTl"), Store.str(i, "explain"), Store.str(i, "explainTl")).toLowerCase();
                boolean hit = hay.contains(q.toLowerCase());
                for (int k = 0; !hit && k < q.length(); k++) hit = Tutor.hasHan(q.substring(k, k + 1)) && Store.str(i, "idiom").contains(q.substring(k, k + 1));
                if (hit) {
                    explored.add(Store.str(i, "id"));
                    hits.add(Items.idiom(s, r.user, i));
                }
            }
            if (hits.size() == 0) throw new Req.ApiError(1031, "No idiom matches \"" + q + "\"");
            return hits;
        });

        // ---- characters (chatip) ----
        api("aichinese/chatip/characterPage", r -> {
            String cate = r.param("cateId");
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : s.arr("characters")) {
                JsonObject c = e.getAsJsonObject();
                if (cate != null && !cate.isEmpty() && !cate.equals(Store.str(c, "cateId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(c, "id"));
                o.addProperty("cateId", Store.str(c, "cateId"));
                o.addProperty("timbreId", Store.str(c, "timbreId"));
                o.addProperty("title", Store.str(c, "name"));
                o.addProperty("titleTl", Store.str(c, "titleTl"));
                o.addProperty("mainImg", Store.str(c, "mainImg"));
                o.addProperty("introImg", Store.str(c, "illustrationUrl"));
                o.addProperty("illustrationUrl", Store.str(c, "illustrationUrl"));
                l.add(o);
            }
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
        api("aichinese/chatip/characterDetail", r -> {
            JsonObject c = s.need("characters", "id", r.need("characterId"), "Character");
            String id = Store.str(c, "id");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "avatarUrl", "illustrationUrl", "name", "themeColor", "timbreId", "title", "titleTl"}) o.add(k, c.get(k));
            o.add("namePinyin", s.tutor.tokenArray(Store.str(c, "name"), Store.str(c, "namePinyin")));
            o.add("titlePinyin", s.tutor.tokenArray(Store.str(c, "title"), Store.str(c, "titlePinyin")));
            o.addProperty("likeCount", String.valueOf(c.get("likeCount").getAsInt() + likes(s, "IP_CHARACTER", id).size()));
            o.addProperty("liked", likes(s, "IP_CHARACTER", id).contains(r.user.id));
            int count = 0;
            for (JsonObject cm : comments(s).values()) if (id.equals(Store.str(cm, "refId")) && !cm.get("deleted").getAsBoolean()) count++;
            o.addProperty("commentCount", String.valueOf(count));
            return o;
        });
        api("aichinese/chatip/characterProfile", r -> {
            JsonObject c = s.need("characters", "id", r.need("characterId"), "Character");
            JsonArray out = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("profile")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("type", p.get("type").getAsInt());
                o.addProperty("sentence", Store.str(p, "sentence"));
                o.add("sentencePinyin", s.tutor.tokenArray(Store.str(p, "sentence"), Store.str(p, "sentencePinyin")));
                o.addProperty("sentenceTl", Store.str(p, "sentenceTl"));
                o.addProperty("audioUrl", s.base + "files/chara/" + Items.stableId("cp", Store.str(p, "sentence")) + ".mp3");
                out.add(o);
            }
            return out;
        });
        api("aichinese/chatip/chatInit", r -> {
            JsonObject c = s.need("characters", "id", r.need("characterId"), "Character");
            Chats.Conversation conv = Chats.conversation(s, r.user, "chatip:" + Store.str(c, "id"), null);
            String hello = conv.messages.isEmpty() ? s.tutor.gloss(Store.str(c, "greeting"), Store.str(c, "greetingTl"))
                    : s.tutor.gloss("又见面了！我们接着聊吧。", "Nice to see you again! Let's go on.");
            return Chats.teacherMessage(s, conv, hello, "happy");
        });
        api("aichinese/chatip/chatHistory", r -> {
            String id = r.need("characterId");
            return Chats.history(r.user, "chatip:" + id, r);
        });
        api("aichinese/chatip/saveUserMsg", r -> {
            String id = r.need("characterId");
            Chats.Conversation conv = Chats.conversation(s, r.user, "chatip:" + id, r.param("chatId"));
            return Chats.saved(Chats.userMessage(s, conv, r.need("text")));
        });
        api("aichinese/chatip/chat", r -> {
            JsonObject c = s.need("characters", "id", r.need("characterId"), "Character");
            Chats.Conversation conv = Chats.conversation(s, r.user, "chatip:" + Store.str(c, "id"), r.param("chatId"));
            return Chats.answer(s, conv, r.param("text", ""), Store.str(c, "name"), 0);
        });
        api("aichinese/chatip/bindUserMsgAudio", HomeApi::bindAudio);

        // ---- comments and likes ----
        api("aichinese/comments/rootList", r -> {
            String ref = r.need("refId");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject cm : comments(s).values()) {
                if (ref.equals(Store.str(cm, "refId")) && Store.str(cm, "parentId") == null && !cm.get("deleted").getAsBoolean()) {
                    l.add(commentView(s, r.user, cm, true));
                }
            }
            java.util.Collections.reverse(l);
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
        api("aichinese/comments/subCommentsList", r -> {
            String root = r.need("rootId");
            int offset = r.intParam("offset", 0);
            int size = r.intParam("pageSize", 10);
            JsonArray out = new JsonArray();
            List<JsonObject> replies = replies(s, root);
            for (int i = offset; i < Math.min(replies.size(), offset + size); i++) out.add(commentView(s, r.user, replies.get(i), false));
            return out;
        });
        api("aichinese/comments/postComment", r -> {
            String content = r.need("content");
            if (content.length() > 500) throw new Req.ApiError(1032, "The comment is too long");
            String parent = r.param("parentId");
            if (parent != null && (parent.isEmpty() || parent.equals("0"))) parent = null;
            if (parent != null && !comments(s).containsKey(parent)) throw new Req.ApiError(404, "The comment you reply to is gone");
            JsonObject cm = new JsonObject();
            cm.addProperty("id", s.nextId());
            cm.addProperty("parentId", parent);
            cm.addProperty("refType", r.param("refType", "IP_CHARACTER"));
            cm.addProperty("refId", parent != null ? Store.str(comments(s).get(parent), "refId") : r.need("refId"));
            cm.addProperty("userId", r.user.id);
            cm.addProperty("userName", r.user.nickname);
            cm.addProperty("userAvatar", r.user.icon);
            cm.addProperty("content", content);
            cm.addProperty("postDate", Store.now());
            cm.addProperty("deleted", false);
            comments(s).put(Store.str(cm, "id"), cm);
            return commentView(s, r.user, cm, true);
        });
        api("aichinese/comments/deleteComment", r -> {
            JsonObject cm = comments(s).get(r.need("commentId"));
            if (cm == null || cm.get("deleted").getAsBoolean()) throw new Req.ApiError(404, "Comment not found");
            if (!r.user.id.equals(Store.str(cm, "userId"))) throw new Req.ApiError(403, "You can only delete your own comments");
            cm.addProperty("deleted", true);
            return true;
        });
        api("aichinese/comments/report", r -> {
            String target = r.need("targetId");
            if (!comments(s).containsKey(target)) throw new Req.ApiError(404, "Comment not found");
            List<JsonObject> reports = s.shared("reports", ArrayList::new);
            JsonObject rep = new JsonObject();
            rep.addProperty("targetId", target);
            rep.addProperty("content", r.param("content", ""));
            rep.addProperty("userId", r.user.id);
            reports.add(rep);
            return true;
        });
        api("aichinese/likes/addLike", r -> {
            Set<String> l = likes(s, r.param("refType", "COMMENT"), r.need("refId"));
            l.add(r.user.id);
            return true;
        });
        api("aichinese/likes/unLike", r -> {
            Set<String> l = likes(s, r.param("refType", "COMMENT"), r.need("refId"));
            l.remove(r.user.id);
            return true;
        });

        // ---- pronunciation bias ----
        api("aichinese/pronBias/init", r -> {
            JsonObject o = s.obj("pronBias").deepCopy();
            for (JsonElement e : o.getAsJsonArray("vocabList")) {
                JsonObject v = e.getAsJsonObject();
                v.add("text", s.tutor.tokenArray(Store.str(v, "text"), Store.str(v, "textPinyin")));
                v.add("mfccStnd", floats(features(Files.placeholder(path(s, Store.str(v, "audioUrlStnd"))).bytes)));
                v.add("mfccBias", floats(features(Files.placeholder(path(s, Store.str(v, "audioUrlBias"))).bytes)));
            }
            return o;
        });
        api("aichinese/pronBias/mfcc", r -> {
            Req.Part file = r.parts.get("file");
            if (file == null || file.bytes.length == 0) throw new Req.ApiError(1033, "No recording uploaded");
            String vid = r.need("vid");
            JsonObject v = null;
            for (JsonElement e : s.obj("pronBias").getAsJsonArray("vocabList")) if (vid.equals(Store.str(e.getAsJsonObject(), "vid"))) v = e.getAsJsonObject();
            if (v == null) throw new Req.ApiError(404, "Word not found");
            double[] user = features(file.bytes);
            double[] stnd = features(Files.placeholder(path(s, Store.str(v, "audioUrlStnd"))).bytes);
            double[] bias = features(Files.placeholder(path(s, Store.str(v, "audioUrlBias"))).bytes);
            JsonObject o = new JsonObject();
            o.addProperty("biasScoreStnd", similarity(user, stnd));
            o.addProperty("biasScoreBias", similarity(user, bias));
            JsonArray m = new JsonArray();
            for (double d : user) m.add((float) d);
            o.add("pronBiasMfcc", m);
            return o;
        });
        api("aichinese/pronBias/saveBiasRecord", r -> {
            List<JsonObject> recs = r.user.state("biasRecords", ArrayList::new);
            recs.add(r.json.deepCopy());
            return true;
        });
    }

    private static Map<String, JsonObject> pics(Store.User u) {
        return u.state("pics", LinkedHashMap::new);
    }

    private static Map<String, JsonObject> names(Store.User u) {
        return u.state("chineseNames", LinkedHashMap::new);
    }

    private static Map<String, JsonObject> decks(Store.User u) {
        return u.state("flashcards", LinkedHashMap::new);
    }

    static Map<String, JsonObject> comments(Store s) {
        return s.shared("comments", () -> {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonElement e : s.arr("comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                String id = s.nextId();
                c.addProperty("id", id);
                c.addProperty("userId", "seed");
                c.addProperty("postDate", Store.today() + " 08:00:00");
                c.addProperty("deleted", false);
                c.addProperty("refType", "IP_CHARACTER");
                m.put(id, c);
            }
            return m;
        });
    }

    static Set<String> likes(Store s, String refType, String refId) {
        Map<String, Set<String>> all = s.shared("likes", LinkedHashMap::new);
        return all.computeIfAbsent(refType + ":" + refId, k -> new HashSet<>());
    }

    private static List<JsonObject> replies(Store s, String root) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : comments(s).values()) {
            if (root.equals(Store.str(cm, "parentId")) && !cm.get("deleted").getAsBoolean()) out.add(cm);
        }
        return out;
    }

    private static JsonObject commentView(Store s, Store.User u, JsonObject cm, boolean withPreview) {
        JsonObject o = new JsonObject();
        String id = Store.str(cm, "id");
        for (String k : new String[]{"id", "userId", "userName", "userAvatar", "content", "postDate"}) o.add(k, cm.get(k));
        List<JsonObject> replies = replies(s, id);
        o.addProperty("replyCount", replies.size());
        Set<String> l = likes(s, "COMMENT", id);
        o.addProperty("liked", l.contains(u.id));
        o.addProperty("likeCount", String.valueOf(l.size()));
        JsonArray preview = new JsonArray();
        if (withPreview) for (int i = 0; i < Math.min(2, replies.size()); i++) preview.add(commentView(s, u, replies.get(i), false));
        o.add("previewReplies", preview);
        return o;
    }

    private static JsonObject picVocab(Store s, String picId, String word) {
        JsonObject w = s.tutor.word(word);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId());
        o.addProperty("text", word);
        o.addProperty("pinyin", w != null ? Store.str(w, "pinyin") : s.tutor.pinyin(word));
        o.addProperty("textTl", w != null ? Store.str(w, "tl") : s.tutor.translate(word));
        o.addProperty("textAudio", s.base + "files/visual/" + Items.stableId("pv", word) + ".mp3");
        o.addProperty("visualPicId", picId);
        return o;
    }

    /** Names built from the sound of the user's name: surname and given-name characters picked by its letters. */
    private static JsonObject chineseName(Store s, String userName) {
        String key = userName.trim().toLowerCase();
        JsonObject n = new JsonObject();
        String id = s.nextId();
        n.addProperty("chineseNameId", id);
        n.addProperty("userName", userName);
        n.addProperty("createTime", System.currentTimeMillis());
        JsonArray details = new JsonArray();
        for (int i = 0; i < 3; i++) {
            int h = (key + "#" + i).hashCode();
            String[] sur = SURNAMES[Math.floorMod(h, SURNAMES.length)];
            String[] a = NAME_CHARS[Math.floorMod(h >> 5, NAME_CHARS.length)];
            String[] b = NAME_CHARS[Math.floorMod((h >> 11) + i + 1, NAME_CHARS.length)];
            String plain = sur[0] + a[0] + b[0];
            JsonObject d = new JsonObject();
            d.addProperty("id", id + "-" + (i + 1));
            d.addProperty("chineseNamePlain", plain);
            d.addProperty("chineseName", plain + "（" + sur[1] + " " + a[1] + " " + b[1] + "）");
            d.addProperty("descriptionTl", "For " + userName + ": " + a[2] + " and " + b[2] + ".");
            d.addProperty("color", COLOURS[Math.floorMod(h >> 3, COLOURS.length)]);
            d.addProperty("imageUrl", s.base + "files/name/" + Items.stableId("name", plain) + ".png");
            details.add(d);
        }
        n.add("details", details);
        return n;
    }

    /** Words for a flash-card topic: a seed prompt's own words, else dictionary words named in the prompt, else by its hash. */
    private static List<String> words(Store s, String prompt) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.arr("flashcardPrompts")) {
            JsonObject p = e.getAsJsonObject();
            if (prompt.equals(Store.str(p, "prompt")) || prompt.equalsIgnoreCase(Store.str(p, "promptTl"))) {
                for (JsonElement w : p.getAsJsonArray("words")) out.add(w.getAsString());
                return out;
            }
        }
        for (JsonObject w : s.tutor.words(prompt)) out.add(Store.str(w, "ci"));
        String lower = prompt.toLowerCase();
        for (JsonElement e : s.arr("dictionary")) {
            JsonObject w = e.getAsJsonObject();
            if (lower.contains(Store.str(w, "tl").toLowerCase()) && !out.contains(Store.str(w, "ci"))) out.add(Store.str(w, "ci"));
        }
        JsonArray dict = s.arr("dictionary");
        for (int i = 0; out.size() < 4 && i < 12; i++) {
            String ci = Store.str(dict.get(Math.floorMod(prompt.hashCode() + i * 5, dict.size())).getAsJsonObject(), "ci");
            if (!out.contains(ci)) out.add(ci);
        }
        return out;
    }

    private static JsonObject flashcard(Store s, Store.User u, String prompt, List<String> words) {
        JsonObject c = new JsonObject();
        String id = s.nextId();
        c.addProperty("id", id);
        c.addProperty("topic", prompt);
        c.addProperty("userPrompt", prompt);
        c.addProperty("status", 1);
        c.addProperty("imageUrl", s.base + "files/flashcard/" + Items.stableId("fc", prompt) + ".png");
        c.addProperty("gradientStart", COLOURS[Math.floorMod(prompt.hashCode(), COLOURS.length)]);
        c.addProperty("gradientEnd", COLOURS[Math.floorMod(prompt.hashCode() + 1, COLOURS.length)]);
        c.addProperty("createTime", System.currentTimeMillis());
        JsonArray list = new JsonArray();
        int i = 0;
        for (String w : words) {
            JsonObject item = Items.word(s, u, w);
            JsonObject d = s.tutor.word(w);
            String example = "我喜欢" + w + "。";
            JsonObject o = new JsonObject();
            o.addProperty("id", id + "-" + (++i));
            o.addProperty("refId", Store.str(item, "id"));
            o.addProperty("word", w);
            o.add("wordPinyin", s.tutor.tokenArray(w));
            o.addProperty("explain", d == null ? w : Store.str(d, "tl"));
            o.addProperty("explainTl", d == null ? s.tutor.translate(w) : Store.str(d, "tl"));
            o.addProperty("example", example);
            o.add("examplePinyin", s.tutor.tokenArray(example));
            o.addProperty("exampleTl", "I like " + (d == null ? w : Store.str(d, "tl")) + ".");
            o.addProperty("done", 0);
            o.addProperty("collected", Items.collected(u, Items.WORD, Store.str(item, "id")));
            list.add(o);
        }
        c.add("list", list);
        decks(u).put(id, c);
        return c;
    }

    private static String path(Store s, String url) {
        return url == null ? "" : url.startsWith(s.base) ? url.substring(s.base.length()) : url;
    }

    /** 13 features of a recording: the log energy of 13 equal stretches of its 16-bit samples (WAV header skipped). */
    static double[] features(byte[] audio) {
        int start = audio.length > 44 && audio[0] == 'R' && audio[1] == 'I' ? 44 : 0;
        int n = (audio.length - start) / 2;
        double[] f = new double[13];
        if (n <= 0) return f;
        ByteBuffer b = ByteBuffer.wrap(audio, start, n * 2).order(ByteOrder.LITTLE_ENDIAN);
        int per = Math.max(1, n / 13);
        for (int k = 0; k < 13; k++) {
            double e = 0;
            int cnt = 0;
            for (int i = k * per; i < Math.min(n, (k + 1) * per); i++) {
                double v = b.getShort(start + i * 2) / 32768.0;
                e += v * v;
                cnt++;
            }
            f[k] = Math.log10(1e-6 + (cnt == 0 ? 0 : e / cnt));
        }
        return f;
    }

    static float similarity(double[] a, double[] b) {
        double d = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) d += (a[i] - b[i]) * (a[i] - b[i]);
        return (float) (Math.round(1000.0 / (1 + Math.sqrt(d))) / 10.0);
    }

    private static JsonArray floats(double[] f) {
        JsonArray a = new JsonArray();
        for (double d : f) a.add((float) (Math.round(d * 1000) / 1000.0));
        return a;
    }
}
