// Stand-in for the app's backend (can't be had): the collectable items it hands out (words,
// sentences, daily cards, explore answers, idioms, flash-card words). Each gets a stable id and is
// kept in a catalogue, so userCollection/collect {type, refId} can store what the user chose and the
// lists can say whether an item is collected.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Items {
    static final int DAILY_CARD = 1;
    static final int WORD = 2;
    static final int SENTENCE = 3;
    static final int EXPLORE = 4;
    static final int IDIOM = 7;

    private Items() {
    }

    static Map<String, JsonObject> catalog(Store s) {
        return s.shared("catalog", HashMap::new);
    }

    static String stableId(String kind, String text) {
        return String.valueOf(10_000_000 + Math.floorMod((kind + "|" + text).hashCode(), 89_999_999));
    }

    static boolean collected(Store.User u, int type, String id) {
        if (u == null || id == null) return false;
        LinkedHashMap<String, JsonObject> c = u.collections.get(type);
        return c != null && c.containsKey(id);
    }

    static void put(Store s, String id, JsonObject item) {
        catalog(s).put(id, item.deepCopy());
    }

    /** A dictionary word as DictionaryBean: ci and text as pinyin tokens, gloss, audio, explains. */
    static JsonObject word(Store s, Store.User u, String ci) {
        JsonObject w = s.tutor.word(ci);
        String id = stableId("word", ci);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("dictCiId", id);
        o.add("ci", s.tutor.tokenArray(ci));
        String example = "我喜欢" + ci + "。";
        o.add("text", s.tutor.tokenArray(ci));
        o.addProperty("textTl", w == null ? s.tutor.translate(ci) : Store.str(w, "tl"));
        o.addProperty("textAudio", s.base + "files/word/" + id + ".mp3");
        JsonArray explains = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("ciTl", w == null ? ci : Store.str(w, "tl"));
        e.addProperty("explanationTl", (w == null ? ci : Store.str(w, "pinyin")) + " — e.g. " + example);
        explains.add(e);
        o.add("explains", explains);
        o.addProperty("collected", collected(u, WORD, id));
        put(s, id, o);
        return o;
    }

    /** A sentence as DictionaryBean / HomeRecommendBean.Sentences: text as pinyin tokens, gloss, audio. */
    static JsonObject sentence(Store s, Store.User u, String text, String tl) {
        String id = stableId("sentence", text);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        JsonArray tokens = s.tutor.tokenArray(text);
        o.add("text", tokens);
        o.add("textPinyin", tokens);
        o.addProperty("textTl", tl == null ? s.tutor.translate(text) : tl);
        o.addProperty("textAudio", s.base + "files/sentence/" + id + ".mp3");
        o.addProperty("audioUrl", s.base + "files/sentence/" + id + ".mp3");
        o.addProperty("collected", collected(u, SENTENCE, id));
        put(s, id, o);
        return o;
    }

    static JsonObject idiom(Store s, Store.User u, JsonObject seedIdiom) {
        JsonObject o = seedIdiom.deepCopy();
        String id = Store.str(o, "id");
        o.add("idiomPinyin", s.tutor.tokenArray(Store.str(seedIdiom, "idiom"), Store.str(seedIdiom, "idiomPinyin")));
        o.add("examplePinyin", s.tutor.tokenArray(Store.str(seedIdiom, "example"), Store.str(seedIdiom, "examplePinyin")));
        o.addProperty("collected", collected(u, IDIOM, id));
        o.addProperty("exploreStatus", u != null && u.state("idiomExplored", java.util.HashSet::new).contains(id) ? "1" : "0");
        put(s, id, o);
        return o;
    }

    static JsonObject cookie(Store s, Store.User u, JsonObject seedCookie) {
        JsonObject o = seedCookie.deepCopy();
        String id = Store.str(o, "id");
        o.addProperty("phraseAudio", s.base + "files/cookie/" + id + ".mp3");
        o.addProperty("collected", collected(u, DAILY_CARD, id));
        put(s, id, o);
        return o;
    }
}
