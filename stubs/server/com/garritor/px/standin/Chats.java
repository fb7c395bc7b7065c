// Stand-in for the app's backend (can't be had): the chat engine shared by the free chat with the AI
// teacher (chitchat), the scene role-play (chatscene) and the character chat (chatip). Conversations
// are kept per user and channel; history lists what was said, newest first, and the teacher's replies
// are computed from what the user said.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Chats {
    /** One conversation: its id and its messages (AIChatBean shape, msgType 1 = teacher, 2 = user), oldest first. */
    static final class Conversation {
        final String chatId;
        final String channel;
        final List<JsonObject> messages = new ArrayList<>();

        Conversation(String chatId, String channel) {
            this.chatId = chatId;
            this.channel = channel;
        }
    }

    private Chats() {
    }

    static Map<String, Conversation> all(Store.User u) {
        return u.state("chats", LinkedHashMap::new);
    }

    /** The conversation of a channel: the given chatId when it belongs to the channel, else the latest one, else a new one. */
    static Conversation conversation(Store s, Store.User u, String channel, String chatId) {
        Map<String, Conversation> chats = all(u);
        if (chatId != null && !chatId.isEmpty()) {
            Conversation c = chats.get(chatId);
            if (c != null) return c;
        }
        Conversation last = null;
        for (Conversation c : chats.values()) if (c.channel.equals(channel)) last = c;
        if (last != null && (chatId == null || chatId.isEmpty())) return last;
        Conversation c = new Conversation(s.nextId(), channel);
        chats.put(c.chatId, c);
        return c;
    }

    static Conversation fresh(Store s, Store.User u, String channel) {
        Conversation c = new Conversation(s.nextId(), channel);
        all(u).put(c.chatId, c);
        return c;
    }

    static void clear(Store.User u, String channel) {
        all(u).values().removeIf(c -> c.channel.equals(channel));
    }

    static JsonObject findMessage(Store.User u, String msgId) {
        if (msgId == null) return null;
        for (Conversation c : all(u).values()) {
            for (JsonObject m : c.messages) if (msgId.equals(Store.str(m, "id"))) return m;
        }
        return null;
    }

    /** A teacher message in AIChatBean shape, with pinyin tokens, translation, audio and tips. */
    static JsonObject teacherMessage(Store s, Conversation c, String text, String emotion) {
        JsonObject m = new JsonObject();
        String id = s.nextId();
        m.addProperty("id", id);
        m.addProperty("chatId", c.chatId);
        m.addProperty("msgType", 1);
        m.addProperty("text", text);
        m.addProperty("textTl", s.tutor.translate(text));
        m.addProperty("textAudio", s.base + "files/chat/" + id + ".mp3");
        m.addProperty("emotion", emotion);
        m.add("aiText", s.tutor.tokenArray(text));
        m.add("tips", s.tutor.tips(text));
        m.addProperty("taskFinished", false);
        m.addProperty("createTime", Store.now());
        if (!c.messages.isEmpty()) m.addProperty("preId", Store.str(c.messages.get(c.messages.size() - 1), "id"));
        c.messages.add(m);
        return m;
    }

    static JsonObject userMessage(Store s, Conversation c, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("chatId", c.chatId);
        m.addProperty("msgType", 2);
        m.addProperty("text", text);
        m.addProperty("userText", text);
        m.addProperty("textTl", s.tutor.translate(text));
        m.add("aiText", s.tutor.tokenArray(text));
        m.addProperty("createTime", Store.now());
        c.messages.add(m);
        return m;
    }

    static JsonObject saved(JsonObject userMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("chatId", Store.str(userMsg, "chatId"));
        o.addProperty("msgId", Store.str(userMsg, "id"));
        o.addProperty("text", Store.str(userMsg, "text"));
        return o;
    }

    /**
     * The teacher's answer to the user's last words. When the user's text was not saved before
     * (saveUserMsg), it is added to the conversation here.
     */
    static JsonObject answer(Store s, Conversation c, String text, String context, int maxTurns) {
        String t = text == null ? "" : text.trim();
        JsonObject lastUser = null;
        for (int i = c.messages.size() - 1; i >= 0; i--) {
            if (c.messages.get(i).get("msgType").getAsInt() == 2) {
                lastUser = c.messages.get(i);
                break;
            }
        }
        if (!t.isEmpty() && (lastUser == null || !t.equals(Store.str(lastUser, "text"))
                || c.messages.get(c.messages.size() - 1) != lastUser)) {
            userMessage(s, c, t);
        }
        int turns = 0;
        for (JsonObject m : c.messages) if (m.get("msgType").getAsInt() == 2) turns++;
        String reply = s.tutor.reply(t, context, turns - 1);
        boolean done = maxTurns > 0 && turns >= maxTurns;
        if (done) reply = s.tutor.gloss(reply + "你完成了今天的任务，真棒！", s.tutor.translate(reply) + " You finished today's task, great job!");
        JsonObject m = teacherMessage(s, c, reply, t.isEmpty() ? "happy" : Tutor.hasHan(t) ? "happy" : "think");
        m.addProperty("userText", t);
        m.addProperty("taskFinished", done);
        return m;
    }

    /** History of a channel, newest first, paged. */
    static JsonObject history(Store.User u, String channel, Req r) {
        List<JsonElement> all = new ArrayList<>();
        for (Conversation c : all(u).values()) {
            if (!c.channel.equals(channel)) continue;
            for (JsonObject m : c.messages) all.add(m);
        }
        java.util.Collections.reverse(all);
        return Store.page(all, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    static JsonArray asArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }
}
