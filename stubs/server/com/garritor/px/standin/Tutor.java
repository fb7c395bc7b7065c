// Stand-in for the app's backend (can't be had): the plain "AI" text work of the stand-in — chat
// replies, translations, pinyin, pronunciation scores and suggestions — each computed from its input
// with the seed dictionary (never one fixed answer).
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Tutor {
    /** pinyin of the characters the stand-in's own sentences use; the seed dictionary adds its words */
    private static final Map<String, String> CHARS = new HashMap<>();

    static {
        String[] pairs = {"你", "nǐ", "我", "wǒ", "他", "tā", "她", "tā", "们", "men", "好", "hǎo", "是", "shì", "的", "de", "了", "le",
                "吗", "ma", "呢", "ne", "吧", "ba", "很", "hěn", "说", "shuō", "到", "dào", "用", "yòng", "个", "gè", "句", "jù", "子", "zi",
                "再", "zài", "一", "yī", "遍", "biàn", "这", "zhè", "问", "wèn", "题", "tí", "想", "xiǎng", "学", "xué", "习", "xí", "中", "zhōng",
                "文", "wén", "说", "shuō", "得", "de", "不", "bù", "错", "cuò", "有", "yǒu", "意", "yì", "思", "si", "还", "hái", "什", "shén",
                "么", "me", "可", "kě", "以", "yǐ", "试", "shì", "告", "gào", "诉", "sù", "多", "duō", "少", "shǎo", "欢", "huān", "迎", "yíng",
                "来", "lái", "们", "men", "今", "jīn", "天", "tiān", "聊", "liáo", "听", "tīng", "懂", "dǒng", "真", "zhēn", "棒", "bàng",
                "和", "hé", "在", "zài", "要", "yào", "会", "huì", "看", "kàn", "字", "zì", "词", "cí", "意", "yì", "读", "dú", "音", "yīn",
                "继", "jì", "续", "xù", "加", "jiā", "油", "yóu", "点", "diǎn", "老", "lǎo", "师", "shī", "朋", "péng", "友", "you", "对", "duì",
                "造", "zào", "练", "liàn", "发", "fā", "注", "zhù", "调", "diào", "声", "shēng", "慢", "màn", "清", "qīng", "楚", "chu", "为", "wèi",
                "因", "yīn", "所", "suǒ", "也", "yě", "那", "nà", "就", "jiù", "能", "néng", "给", "gěi", "讲", "jiǎng", "名", "míng", "叫", "jiào"};
        for (int i = 0; i + 1 < pairs.length; i += 2) CHARS.put(pairs[i], pairs[i + 1]);
    }

    private final Store s;
    private final Map<String, String> glosses = new HashMap<>();

    Tutor(Store s) {
        this.s = s;
    }

    /** Dictionary words of the seed found in the text, longest match first, in order. */
    List<JsonObject> words(String text) {
        List<JsonObject> out = new ArrayList<>();
        if (text == null) return out;
        int i = 0;
        while (i < text.length()) {
            JsonObject best = null;
            for (JsonElement e : s.arr("dictionary")) {
                JsonObject w = e.getAsJsonObject();
                String ci = Store.str(w, "ci");
                if (text.startsWith(ci, i) && (best == null || ci.length() > Store.str(best, "ci").length())) best = w;
            }
            if (best != null) {
                out.add(best);
                i += Store.str(best, "ci").length();
            } else {
                i++;
            }
        }
        return out;
    }

    JsonObject word(String ci) {
        return s.find("dictionary", "ci", ci);
    }

    static boolean hasHan(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) return true;
        }
        return false;
    }

    /** Pinyin of a Chinese text, word by word (dictionary words, else single characters). */
    String pinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject t : tokens(text)) {
            String p = Store.str(t, "pinyin");
            if (p == null || p.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(p);
        }
        return sb.toString();
    }

    /** The text cut into PinYinBean items: {text, pinyin, type 1 = word, 2 = punctuation}. */
    List<JsonObject> tokens(String text) {
        List<JsonObject> out = new ArrayList<>();
        if (text == null) return out;
        int i = 0;
        while (i < text.length()) {
            JsonObject best = null;
            for (JsonElement e : s.arr("dictionary")) {
                JsonObject w = e.getAsJsonObject();
                String ci = Store.str(w, "ci");
                if (text.startsWith(ci, i) && (best == null || ci.length() > Store.str(best, "ci").length())) best = w;
            }
            JsonObject t = new JsonObject();
            if (best != null) {
                String ci = Store.str(best, "ci");
                t.addProperty("text", ci);
                t.addProperty("pinyin", Store.str(best, "pinyin"));
                t.addProperty("textTl", Store.str(best, "tl"));
                t.addProperty("type", 1);
                i += ci.length();
            } else {
                String c = text.substring(i, i + 1);
                t.addProperty("text", c);
                String p = CHARS.get(c);
                boolean han = hasHan(c);
                t.addProperty("pinyin", p == null ? "" : p);
                t.addProperty("type", han || Character.isLetterOrDigit(c.charAt(0)) ? 1 : 2);
                i++;
            }
            t.addProperty("id", String.valueOf(out.size()));
            t.addProperty("highlight", 0);
            out.add(t);
        }
        return out;
    }

    /** Character tokens of a text whose pinyin is known (syllables split by spaces), one syllable per Han character. */
    JsonArray tokenArray(String text, String pinyin) {
        if (pinyin == null || pinyin.trim().isEmpty()) return tokenArray(text);
        String[] syl = pinyin.trim().replaceAll("[,.!?，。！？；;:：…]", " ").trim().split("\\s+");
        JsonArray a = new JsonArray();
        int k = 0;
        for (int i = 0; i < text.length(); i++) {
            String c = text.substring(i, i + 1);
            boolean han = hasHan(c);
            JsonObject t = new JsonObject();
            t.addProperty("id", String.valueOf(i));
            t.addProperty("text", c);
            t.addProperty("pinyin", han && k < syl.length ? syl[k++] : "");
            t.addProperty("type", han || Character.isLetterOrDigit(c.charAt(0)) ? 1 : 2);
            t.addProperty("highlight", 0);
            a.add(t);
        }
        return a;
    }

    JsonArray tokenArray(String text) {
        JsonArray a = new JsonArray();
        for (JsonObject t : tokens(text)) a.add(t);
        return a;
    }

    /** An English gloss of a Chinese text made from the dictionary words it holds. */
    String translate(String text) {
        if (text == null || text.isEmpty()) return "";
        String known = glosses.get(text);
        if (known != null) return known;
        List<JsonObject> ws = words(text);
        if (ws.isEmpty()) return "(" + text + ")";
        StringBuilder sb = new StringBuilder();
        for (JsonObject w : ws) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(Store.str(w, "tl"));
        }
        return sb.toString();
    }

    /** A Chinese sentence for a text in another language: dictionary words whose gloss it names. */
    String toChinese(String text) {
        if (text == null || text.isEmpty()) return "";
        if (hasHan(text)) return text;
        String lower = text.toLowerCase();
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : s.arr("dictionary")) {
            JsonObject w = e.getAsJsonObject();
            String tl = Store.str(w, "tl");
            if (tl != null && lower.contains(tl.toLowerCase())) sb.append(Store.str(w, "ci"));
        }
        if (sb.length() == 0) return "我想说：" + text;
        return "我想说" + sb + "。";
    }

    /** Remembers the English of a Chinese text this stand-in wrote, for translate(). */
    String gloss(String zh, String en) {
        if (zh != null && en != null) glosses.put(zh, en);
        return zh;
    }

    /**
     * The teacher's answer to what the user said: it picks up the words the user used, answers a
     * question as a question, and otherwise keeps the talk going about the context (scene or character).
     * Its English is kept for translate().
     */
    String reply(String userText, String context, int turn) {
        String t = userText == null ? "" : userText.trim();
        if (t.isEmpty()) {
            return context == null ? gloss("你好！今天想聊什么？", "Hello! What would you like to talk about today?")
                    : gloss("你好！我们来聊聊" + context + "吧。", "Hello! Let's talk about " + context + ".");
        }
        List<JsonObject> ws = words(t);
        boolean question = t.endsWith("?") || t.endsWith("？") || t.endsWith("吗") || t.contains("什么") || t.contains("怎么");
        StringBuilder zh = new StringBuilder();
        StringBuilder en = new StringBuilder();
        if (!hasHan(t)) {
            String cn = toChinese(t);
            return gloss("我听懂了。用中文说是：" + cn + " 你可以再说一遍吗？",
                    "I understood. In Chinese that is: " + cn + " Can you say it again?");
        }
        if (!ws.isEmpty()) {
            String ci = Store.str(ws.get(0), "ci");
            String tl = Store.str(ws.get(0), "tl");
            zh.append("你说到了「").append(ci).append("」，说得很好！");
            en.append("You used \"").append(ci).append("\" (").append(tl).append("), well said! ");
            if (question) {
                zh.append("这是个好问题，「").append(ci).append("」的意思是").append(tl).append("。");
                en.append("Good question: \"").append(ci).append("\" means ").append(tl).append(". ");
            } else {
                zh.append("你能用「").append(ci).append("」再造一个句子吗？");
                en.append("Can you make another sentence with \"").append(ci).append("\"? ");
            }
        } else if (question) {
            zh.append("这是个好问题！我们一起想一想：").append(t);
            en.append("Good question! Let's think about it together: ").append(t).append(' ');
        } else {
            zh.append("我听到你说：「").append(t).append("」。");
            en.append("I heard you say: \"").append(t).append("\". ");
            zh.append(turn % 2 == 0 ? "还有呢？" : "你能多说一点吗？");
            en.append(turn % 2 == 0 ? "What else? " : "Can you say a bit more? ");
        }
        if (context != null && turn == 0) {
            zh.append("我们在聊").append(context).append("。");
            en.append("We are talking about ").append(context).append('.');
        }
        return gloss(zh.toString(), en.toString().trim());
    }

    /** Tips for the user's next answer, made from the words of the teacher's reply. */
    JsonArray tips(String reply) {
        JsonArray a = new JsonArray();
        List<JsonObject> ws = words(reply);
        String[] frames = {"我喜欢%s。", "%s很好。", "我想学习%s。"};
        for (int i = 0; i < Math.min(2, Math.max(1, ws.size())); i++) {
            String ci = ws.isEmpty() ? "中文" : Store.str(ws.get(i), "ci");
            String text = String.format(frames[i % frames.length], ci);
            a.add(tip(text));
        }
        return a;
    }

    JsonObject tip(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("displayText", text);
        o.addProperty("text", text);
        o.addProperty("textTl", translate(text));
        o.add("pinyin", tokenArray(text));
        return o;
    }

    /**
     * A pronunciation score of what was said against the reference text. The score follows the
     * share of reference characters found in the recognised text and the audio's presence.
     */
    JsonObject score(String reference, String said, boolean hasAudio) {
        String ref = reference == null ? "" : reference;
        String got = said == null ? "" : said;
        int total = 0;
        int hit = 0;
        JsonArray sentence = new JsonArray();
        for (JsonObject t : tokens(ref)) {
            String tt = Store.str(t, "text");
            if (t.get("type").getAsInt() == 2) continue;
            total++;
            boolean ok = got.isEmpty() ? hasAudio : got.contains(tt);
            if (ok) hit++;
            int sc = ok ? 85 + Math.abs(tt.hashCode() % 15) : 40 + Math.abs(tt.hashCode() % 20);
            JsonObject w = new JsonObject();
            w.addProperty("text", tt);
            w.addProperty("pinyin", Store.str(t, "pinyin"));
            w.addProperty("score", sc);
            w.addProperty("scoreLevel", level(sc));
            sentence.add(w);
        }
        int overall = total == 0 ? (hasAudio ? 60 : 0) : Math.round(100f * hit / total * 0.9f + (hasAudio ? 10 : 0));
        overall = Math.max(0, Math.min(100, overall));
        JsonObject o = new JsonObject();
        o.addProperty("score", overall);
        o.addProperty("scoreLevel", level(overall));
        o.add("sentence", sentence);
        o.addProperty("comment", overall >= 85 ? "太棒了！发音很清楚。" : overall >= 60 ? "不错！注意声调。" : "再试一次，慢一点说。");
        return o;
    }

    /** The app's scale: 1 = good (green), 2 = fair (orange), 3 = needs work (a retry is offered above 1) */
    static int level(int score) {
        return score >= 75 ? 1 : score >= 60 ? 2 : 3;
    }

    /**
     * A transcript of an upload: a text marker put in the file by a test ("PXTEXT:" up to a line
     * end or NUL) is read back; otherwise the words follow the audio's length and bytes.
     */
    String transcribe(byte[] audio) {
        if (audio == null || audio.length == 0) return "";
        String marker = marker(audio);
        if (marker != null) return marker;
        int ms = durationMs(audio);
        int n = Math.max(1, Math.min(6, ms / 700));
        JsonArray dict = s.arr("dictionary");
        int h = java.util.Arrays.hashCode(audio);
        StringBuilder sb = new StringBuilder("我");
        for (int i = 0; i < n; i++) {
            int idx = Math.floorMod(h + i * 7, dict.size());
            sb.append(Store.str(dict.get(idx).getAsJsonObject(), "ci"));
        }
        return sb.append("。").toString();
    }

    static String marker(byte[] bytes) {
        String key = "PXTEXT:";
        String text = new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
        int i = text.indexOf(key);
        if (i < 0) return null;
        int start = i + key.length();
        int end = start;
        while (end < text.length() && text.charAt(end) != '\n' && text.charAt(end) != 0) end++;
        byte[] raw = java.util.Arrays.copyOfRange(bytes, start, end);
        return new String(raw, java.nio.charset.StandardCharsets.UTF_8).trim();
    }

    /** Length of an audio upload: from the WAV header when it has one, else by size (about 16 kB/s). */
    static int durationMs(byte[] audio) {
        if (audio.length > 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F') {
            int byteRate = (audio[28] & 0xff) | (audio[29] & 0xff) << 8 | (audio[30] & 0xff) << 16 | (audio[31] & 0xff) << 24;
            if (byteRate > 0) return (int) ((audio.length - 44) * 1000L / byteRate);
        }
        return (int) (audio.length * 1000L / 16000);
    }
}
