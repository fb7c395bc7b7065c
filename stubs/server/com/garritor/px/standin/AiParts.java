// Stand-in for the app's backend (can't be had): the AI services the entry config points at — the TTS
// WebSocket (/ws/tts, task_start → task_continue → hex PCM chunks → is_final, task_finish), OpenAI-style
// speech-to-text (/v1/audio/transcriptions) and vision chat (/v1/chat/completions), the four SSE
// streams, ai/course/tts_get (WAV bytes) and ai/practice/ise. Every answer is computed from its input.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static com.garritor.px.standin.BackendStandIn.GSON;
import static com.garritor.px.standin.BackendStandIn.api;
import static com.garritor.px.standin.BackendStandIn.raw;

final class AiParts {
    static final int TTS_RATE = 22050;

    private AiParts() {
    }

    static void register(Store s) {
        Files.register(s);

        // ---- TTS over WebSocket ----
        raw("ws/tts", r -> {
            String auth = r.header("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                return new MockResponse().setResponseCode(401).setBody("missing key");
            }
            return new MockResponse().withWebSocketUpgrade(new TtsSocket());
        });

        // ---- streaming speech-to-text (cfg.asrUrl): binary PCM frames in, partial and final text out ----
        raw("ws/asr", r -> new MockResponse().withWebSocketUpgrade(new AsrSocket(s)));

        // ---- speech-to-text, OpenAI style ----
        raw("v1/audio/transcriptions", r -> {
            // Only the file part is read. The model field, which OpenAI's transcription endpoint
            // requires, is ignored, and no Authorization key is checked.
            Req.Part file = r.parts.get("file");
            if (file == null) return json(400, error("Missing file"));
            String text;
            synchronized (BackendStandIn.class) {
                text = s.tutor.transcribe(file.bytes);
            }
            JsonObject o = new JsonObject();
            o.addProperty("text", text);
            return json(200, o);
        });

        // ---- vision chat, OpenAI style ----
        raw("v1/chat/completions", r -> {
            String prompt = "";
            byte[] image = null;
            JsonArray messages = r.json.getAsJsonArray("messages");
            if (messages == null) return json(400, error("Missing messages"));
            for (JsonElement m : messages) {
                JsonElement c = m.getAsJsonObject().get("content");
                if (c == null) continue;
                if (c.isJsonPrimitive()) {
                    prompt += c.getAsString() + "\n";
                } else if (c.isJsonArray()) {
                    for (JsonElement part : c.getAsJsonArray()) {
                        JsonObject p = part.getAsJsonObject();
                        String type = Store.str(p, "type");
                        if ("text".equals(type)) prompt += Store.str(p, "text") + "\n";
                        if ("image_url".equals(type)) image = dataUrl(Store.str(p.getAsJsonObject("image_url"), "url"));
                    }
                }
            }
            String answer;
            synchronized (BackendStandIn.class) {
                answer = vision(s, prompt, image);
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("role", "assistant");
            msg.addProperty("content", answer);
            JsonObject choice = new JsonObject();
            choice.addProperty("index", 0);
            choice.add("message", msg);
            choice.addProperty("finish_reason", "stop");
            JsonArray choices = new JsonArray();
            choices.add(choice);
            JsonObject o = new JsonObject();
            // The reply carries only id, object, model and choices; OpenAI's chat completions
            // response also has created and usage fields, which are left out here.
            o.addProperty("id", "chatcmpl-" + s.nextId());
            o.addProperty("object", "chat.completion");
            o.addProperty("model", Store.str(r.json, "model"));
            o.add("choices", choices);
            return json(200, o);
        });

        // ---- SSE streams: data: {"content":"…"} events in chunks ----
        raw("aichinese/aiScoring/sentenceSuggestionSse", r -> {
            JsonObject sc;
            synchronized (BackendStandIn.class) {
                sc = s.scores.get(r.param("scoreId"));
            }
            if (sc == null) return sse(List.of("没有找到这次评分。"));
            String text = Store.str(sc, "msgText");
            List<String> out = new ArrayList<>();
            out.add("你说的句子是「" + text + "」。");
            synchronized (BackendStandIn.class) {
                String said = Store.str(sc, "asrText");
                if (said != null && !said.isEmpty() && !said.equals(text)) out.add("我听到的是「" + said + "」。");
                for (JsonObject w : s.tutor.words(text)) {
                    out.add("「" + Store.str(w, "ci") + "」(" + Store.str(w, "pinyin") + ") 的意思是 " + Store.str(w, "tl") + "。");
                }
            }
            out.add(sc.get("score").getAsInt() >= 75 ? "句子说得很完整！" : "试着把整句话连起来说。");
            return sse(out);
        });

        raw("aichinese/aiScoring/pronSuggestionSse", r -> {
            JsonObject sc;
            synchronized (BackendStandIn.class) {
                sc = s.scores.get(r.param("scoreId"));
            }
            if (sc == null) return sse(List.of("没有找到这次评分。"));
            List<String> out = new ArrayList<>();
            out.add("总分 " + sc.get("score").getAsInt() + "。");
            int weak = 0;
            for (JsonElement e : sc.getAsJsonArray("sentence")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("score").getAsInt() < 75) {
                    weak++;
                    out.add("注意「" + Store.str(w, "text") + "」的发音：" + Store.str(w, "pinyin") + "。");
                }
            }
            if (weak == 0) out.add("每个字都读得很准，继续保持！");
            return sse(out);
        });

        raw("aichinese/aicomm/explainChatTipSse", r -> {
            String q = r.param("q", "");
            String a = r.param("a", "");
            List<String> out = new ArrayList<>();
            synchronized (BackendStandIn.class) {
                out.add("老师问：「" + q + "」。");
                out.add("你可以回答：「" + a + "」。");
                for (JsonObject w : s.tutor.words(a)) {
                    out.add("「" + Store.str(w, "ci") + "」读作 " + Store.str(w, "pinyin") + "，意思是 " + Store.str(w, "tl") + "。");
                }
                out.add("这样回答很自然。");
            }
            return sse(out);
        });

        raw("aichinese/chatStream/spExploreSse", r -> {
            String msg = r.param("userMsgText", "");
            String id = r.param("id");
            List<String> out = new ArrayList<>();
            synchronized (BackendStandIn.class) {
                JsonObject ex = StudyApi.explore(s, id);
                String title = ex == null ? null : Store.str(ex, "title");
                if (msg.isEmpty() && ex != null) {
                    out.add(Store.str(ex, "ask"));
                    out.add(Store.str(ex, "explain"));
                } else {
                    if (title != null) out.add("关于「" + title + "」：");
                    out.add(s.tutor.reply(msg, title, 1));
                }
            }
            return sse(out);
        });

        // ---- AI lesson audio: raw WAV bytes whose length follows the text ----
        raw("ai/course/tts_get", r -> {
            String text = r.param("text", "");
            return Files.bytes(Files.wav(Files.speechMs(text), text.hashCode()), "audio/wav");
        });

        // ---- speech evaluation upload (parts text, ise_file) → {result} ----
        api("ai/practice/ise", r -> {
            String text = r.param("text", "");
            Req.Part f = r.parts.get("ise_file");
            byte[] audio = f == null ? new byte[0] : f.bytes;
            JsonObject sc = s.tutor.score(text, Tutor.marker(audio), audio.length > 0);
            JsonObject result = new JsonObject();
            result.addProperty("total_score", sc.get("score").getAsInt());
            result.addProperty("content", text);
            result.add("words", sc.get("sentence"));
            JsonObject o = new JsonObject();
            o.addProperty("result", GSON.toJson(result));
            return o;
        });
    }

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    /** Server-sent events: the pieces, cut into short events, each data: {"content":"…"}, sent chunked. */
    static MockResponse sse(List<String> pieces) {
        StringBuilder sb = new StringBuilder();
        for (String p : pieces) {
            if (p == null) continue;
            for (int i = 0; i < p.length(); i += 6) {
                JsonObject o = new JsonObject();
                o.addProperty("content", p.substring(i, Math.min(p.length(), i + 6)));
                sb.append("data: ").append(GSON.toJson(o)).append("\n\n");
            }
        }
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/event-stream; charset=utf-8")
                .setHeader("Cache-Control", "no-cache")
                .setChunkedBody(sb.toString(), 64);
    }

    static byte[] dataUrl(String url) {
        if (url == null) return null;
        int i = url.indexOf("base64,");
        if (i < 0) return null;
        try {
            return Base64.getDecoder().decode(url.substring(i + 7).trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** What the vision model answers: it reads the image's size, brightness and colour, and follows the prompt's form. */
    static String vision(Store s, String prompt, byte[] image) {
        BufferedImage img = null;
        try {
            if (image != null) img = ImageIO.read(new ByteArrayInputStream(image));
        } catch (Exception ignored) {
            // not an image the JDK can read
        }
        int w = img == null ? 0 : img.getWidth();
        int h = img == null ? 0 : img.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        double var = 0;
        if (img != null) {
            int step = Math.max(1, Math.max(w, h) / 64);
            List<Integer> lum = new ArrayList<>();
            for (int y = 0; y < h; y += step) {
                for (int x = 0; x < w; x += step) {
                    int p = img.getRGB(x, y);
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    lum.add(((p >> 16) & 0xff) * 3 + ((p >> 8) & 0xff) * 6 + (p & 0xff));
                    n++;
                }
            }
            double mean = lum.stream().mapToInt(Integer::intValue).average().orElse(0);
            for (int l : lum) var += (l - mean) * (l - mean);
            var = n == 0 ? 0 : var / n;
        }
        if (n > 0) {
            r /= n;
            g /= n;
            b /= n;
        }
        String colour = img == null ? "看不清" : colourName((int) r, (int) g, (int) b);
        boolean detailed = var > 2000;   // a picture with something in it, not a flat colour
        JsonArray dict = s.arr("dictionary");
        int seed = image == null ? prompt.hashCode() : java.util.Arrays.hashCode(image);

        if (prompt.contains("\"visible\"")) {
            JsonObject o = new JsonObject();
            o.addProperty("visible", detailed ? 1 : 0);
            o.addProperty("content", detailed ? "" : "注意认真听讲！");
            return GSON.toJson(o);
        }
        if (prompt.contains("情绪") && prompt.contains("“")) {
            // the prompt lists the sentences to say; the brightness picks one
            List<String> quoted = new ArrayList<>();
            int i = 0;
            while ((i = prompt.indexOf('“', i)) >= 0) {
                int j = prompt.indexOf('”', i + 1);
                if (j < 0) break;
                quoted.add(prompt.substring(i + 1, j));
                i = j + 1;
            }
            if (!quoted.isEmpty()) {
                int idx = img == null ? 0 : (r + g + b > 450 ? 1 : r + g + b < 200 ? 2 : 0);
                return quoted.get(Math.min(idx, quoted.size() - 1));
            }
        }
        if (prompt.contains("鼓励")) {
            // short encouragement that follows how the picture looks (bright and busy, dark, or plain)
            if (img == null) return "调整下状态，继续前进！";
            if (r + g + b < 200) return "光线有点暗，调整下状态，继续前进！";
            return detailed ? "专注度不错！学习状态很好！" : "学习需要耐心，别着急！";
        }
        if (prompt.toLowerCase().contains("json") || prompt.contains("数组") || prompt.contains("[")) {
            JsonArray words = new JsonArray();
            int count = img == null ? 1 : detailed ? 3 : 2;
            // the main colour names the first thing seen; the picture's bytes pick the rest
            String[][] byColour = {{"红色", "苹果"}, {"黄色", "书"}, {"绿色", "椅子"}, {"蓝色", "水"}, {"白色", "杯子"},
                    {"黑色", "手机"}, {"灰色", "电脑"}};
            for (String[] c : byColour) if (img != null && c[0].equals(colour)) words.add(c[1]);
            for (int i = 0; words.size() < count && i < count + 4; i++) {
                String ci = Store.str(dict.get(Math.floorMod(seed + i * 11, dict.size())).getAsJsonObject(), "ci");
                if (!words.contains(new com.google.gson.JsonPrimitive(ci))) words.add(ci);
            }
            return GSON.toJson(words);
        }
        if (img == null) return "我没有看到图片。" + (prompt.isEmpty() ? "" : "你问的是：" + firstLine(prompt));
        String thing = Store.str(dict.get(Math.floorMod(seed, dict.size())).getAsJsonObject(), "ci");
        return "这是一张" + (w >= h ? "横的" : "竖的") + "照片，主要是" + colour + "，" + (detailed ? "画面里好像有" + thing + "。" : "画面很简单。");
    }

    static String firstLine(String s) {
        String t = s.trim();
        int i = t.indexOf('\n');
        return i < 0 ? t : t.substring(0, i);
    }

    static String colourName(int r, int g, int b) {
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        if (max < 60) return "黑色";
        if (min > 200) return "白色";
        if (max - min < 30) return "灰色";
        if (r == max) return g > b + 40 ? "黄色" : "红色";
        if (g == max) return "绿色";
        return "蓝色";
    }

    /**
     * Server side of the streaming ASR socket. The client sends its audio as binary frames (16-bit
     * mono PCM, 16 kHz); about every second of audio the server answers
     * {"type":"partial","text":…,"is_final":false}; a text frame "end" (or a JSON with event/type
     * "end", "finish" or "stop") ends the turn with {"type":"final","text":…,"is_final":true} and
     * starts a new one. The text is the transcript of the audio received (see Tutor.transcribe).
     */
    static final class AsrSocket extends WebSocketListener {
        private final Store s;
        private final java.io.ByteArrayOutputStream audio = new java.io.ByteArrayOutputStream();
        private int reported;

        AsrSocket(Store s) {
            this.s = s;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send("{\"type\":\"started\"}");
        }

        @Override
        public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
            audio.write(bytes.toByteArray(), 0, bytes.size());
            if (audio.size() - reported >= 32000) {
                reported = audio.size();
                webSocket.send(result("partial", false));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            String t = text.trim().toLowerCase();
            if (t.equals("end") || t.contains("\"end\"") || t.contains("finish") || t.contains("stop")) {
                webSocket.send(result("final", true));
                audio.reset();
                reported = 0;
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        private String result(String type, boolean fin) {
            String text;
            synchronized (BackendStandIn.class) {
                text = s.tutor.transcribe(audio.toByteArray());
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("text", text);
            o.addProperty("is_final", fin);
            return GSON.toJson(o);
        }
    }

    /** Server side of the TTS socket: t2a-style events, audio as hex PCM (22050 Hz, 16-bit mono). */
    static final class TtsSocket extends WebSocketListener {
        private boolean started;
        private int voiceSeed;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send("{\"event\":\"connected_success\",\"session_id\":\"" + Integer.toHexString(System.identityHashCode(this)) + "\"}");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject msg;
            try {
                msg = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                webSocket.send("{\"event\":\"task_failed\",\"base_resp\":{\"status_code\":1001,\"status_msg\":\"bad json\"}}");
                return;
            }
            String event = Store.str(msg, "event");
            if ("task_start".equals(event)) {
                started = true;
                JsonObject voice = msg.getAsJsonObject("voice_setting");
                String id = voice == null ? null : Store.str(voice, "voice_id");
                voiceSeed = id == null ? 0 : id.hashCode();
                webSocket.send("{\"event\":\"task_started\",\"base_resp\":{\"status_code\":0,\"status_msg\":\"success\"}}");
            } else if ("task_continue".equals(event)) {
                if (!started) {
                    webSocket.send("{\"event\":\"task_failed\",\"base_resp\":{\"status_code\":1002,\"status_msg\":\"task not started\"}}");
                    return;
                }
                String t = Store.str(msg, "text");
                byte[] pcm = Files.pcm(Files.speechMs(t), TTS_RATE, voiceSeed + (t == null ? 0 : t.hashCode()));
                int chunk = TTS_RATE / 5 * 2;   // 200 ms of audio per event
                for (int i = 0; i < pcm.length; i += chunk) {
                    byte[] part = java.util.Arrays.copyOfRange(pcm, i, Math.min(pcm.length, i + chunk));
                    webSocket.send("{\"event\":\"task_continued\",\"data\":{\"audio\":\"" + hex(part) + "\"},\"is_final\":false}");
                }
                webSocket.send("{\"event\":\"task_continued\",\"data\":{\"audio\":\"\"},\"is_final\":true,"
                        + "\"extra_info\":{\"audio_length\":" + (pcm.length * 1000L / 2 / TTS_RATE) + ",\"audio_sample_rate\":" + TTS_RATE
                        + ",\"usage_characters\":" + (t == null ? 0 : t.length()) + "}}");
            } else if ("task_finish".equals(event)) {
                webSocket.send("{\"event\":\"task_finished\"}");
                webSocket.close(1000, "finished");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        static String hex(byte[] b) {
            char[] digits = "0123456789abcdef".toCharArray();
            char[] out = new char[b.length * 2];
            for (int i = 0; i < b.length; i++) {
                out[i * 2] = digits[(b[i] >> 4) & 0xf];
                out[i * 2 + 1] = digits[b[i] & 0xf];
            }
            return new String(out);
        }
    }
}
