/*
 * Streams text-to-speech over a WebSocket and plays the returned audio as it arrives. connect
 * resets state, creates the AudioTrack and opens the socket; onOpen sends task_start, and after
 * the server's task_started event callers may push text with sendText. Each message's hex audio is
 * decoded and written to a streaming 22050 Hz mono 16-bit AudioTrack until is_final arrives. A
 * main-looper watchdog fails the session when audio stalls. Atomic flags are shared by the OkHttp
 * listener thread, callers and the watchdog, and release tears everything down at most once per
 * connect.
 */
package app.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garritor.px.data.CfgInstance;
import com.garritor.px.data.TimbreCfg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtsStreamSession {


    /**
     * Shared by every session. Zero read and write timeouts turn those limits off so an idle
     * socket is not cut, and a ping every 20 s keeps it open; stalls are caught by the watchdog
     * instead.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .pingInterval(20, TimeUnit.SECONDS)
            .build();


    /**
     * Copy-on-write, so the notify loops can iterate while callbacks are added or removed from
     * other threads.
     */
    private final List<TtsCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set only by the server's task_started event; sendText refuses text until then.
     */
    private final AtomicBoolean taskStarted = new AtomicBoolean(false);
    /**
     * True from a successful sendText until is_final, stopPlayback or release; writeAudio drops
     * audio while it is false, and the watchdog stops rescheduling.
     */
    private final AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * Set by release through compareAndSet, which makes teardown one-shot; closing guards close()
     * separately.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final AtomicBoolean closing = new AtomicBoolean(false);
    /**
     * Assigned on the OkHttp thread in onOpen, so it stays null until the socket opens.
     */
    private WebSocket socket;
    private long startTime = 0;
    private AudioTrack audioTrack;

    // 超时机制
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Refreshed by every incoming message, whether or not it carries audio; the idle timeout is
     * measured from it.
     */
    private volatile long lastPacketTime = 0;
    private volatile long lastTextTime = 0;        // 发送文本消息的时间
    /**
     * True from sendText until the first audio or is_final; it selects which timeout the watchdog
     * applies.
     */
    private volatile boolean awaitingAudio = false; // 是否正在等待音频

    // 超时常量
    private static final long TASK_TIMEOUT_LEEWAY = 10000;          // 10 秒检测一次
    private static final long FIRST_PACKET_TIMEOUT = 25000;         // 首包超时 25 秒
    private static final long NORMAL_STREAM_TIMEOUT = 45000;        // 流式中断超时 45 秒


    public TtsStreamSession() {

    }

    /**
     * Fixes volume at 1.5, pitch at 0 and emotion at "fluent", then delegates to the full
     * overload.
     */
    public void connect(String voiceId, float speed){
        TimbreCfg timbreCfg = new TimbreCfg();
        timbreCfg.setVoiceId(voiceId);
        timbreCfg.setSpeed(speed);
        timbreCfg.setVol(1.5f);
        timbreCfg.setPitch(0f);
        timbreCfg.setEmotion("fluent");

        connect(timbreCfg);
    }

    /**
     * A null config is ignored without a callback. Every flag is reset, which re-arms release and
     * close, so the same object can be reconnected after a previous session ended.
     */
    public void connect(TimbreCfg timbreCfg) {
        if (timbreCfg == null) return;

        startTime = System.currentTimeMillis();
        taskStarted.set(false);
        playing.set(false);
        closed.set(false);
        closing.set(false);
        lastPacketTime = System.currentTimeMillis();
        lastTextTime = 0;
        awaitingAudio = false;

        // Drops any watchdog chain left over from an earlier connection.
        cancelTimeout(); // 清除之前的检测

        // Replaces any existing track, so the first packets need not wait for the track to be
        // created.
        createAudioTrack();

        // Falls back to a fixed endpoint when the configured URL is empty.
        String url = CfgInstance.cfg.getTtsUrl();
        if(TextUtils.isEmpty(url)){
            url = "wss://tts.example/ws/v1/t2a_v2";
        }

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + CfgInstance.cfg.getTtsKey())
                .build();

        // These listener methods run on OkHttp's thread, not the main thread.
        httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // If close or release ran before the socket opened, this connection is shut
                // straight away and task_start is never sent.
                socket = webSocket;
                if (closed.get()) {
                    webSocket.close(1000, "Normal close");
                    return;
                }
                lastPacketTime = System.currentTimeMillis(); // 刷新时间
                notifyConnected();          // 连接成功逻辑
                sendTaskStart(timbreCfg);   // 开始初始化任务
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Messages that arrive after release are ignored.
                if (closed.get()) return;
                lastPacketTime = System.currentTimeMillis();

                try {
                    JSONObject json = new JSONObject(text);
                    String event = json.optString("event");

                    // A server failure reports an error, then releases, so onClosed follows
                    // onError.
                    if ("task_failed".equals(event)) {
                        String baseResp = json.optString("base_resp");
                        if (!TextUtils.isEmpty(baseResp)) new StringBuilder().append(": ").append(baseResp);
                        notifyError("Task failed by server");
                        release();
                        return;
                    }

                    if ("task_started".equals(event)) {
                        taskStarted.set(true);
                        notifyTaskStarted(); // 通知任务已开始
                    }

                    // 存在音频数据
                    if (json.optJSONObject("data") != null && json.getJSONObject("data").has("audio")) {
                        awaitingAudio = false; // 收到数据，解除等待状态
                        String hexAudio = json.getJSONObject("data").getString("audio");
                        byte[] audioBytes = hexToBytes(hexAudio);
                        writeAudio(audioBytes);      // 播放一段
                    }

                    // 后端完全结束
                    if (json.optBoolean("is_final", false)) {
                        playing.set(false);      // 后端数据结束
                        awaitingAudio = false;
                        cancelTimeout();
                        notifyFinished();        // 通知结束
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // When the session has already been released, release's guard makes this call do
                // nothing.
                release();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                notifyError("WebSocket failed: " + (t != null ? t.getMessage() : "unknown"));
                release();
            }
        });
    }

    /**
     * The audio_setting here must match createAudioTrack: 22050 Hz, mono, PCM read as 16-bit. The
     * pronunciation entries are parsed from a configured JSON array string; a parse error reports
     * an error and releases the session.
     */
    private void sendTaskStart(TimbreCfg timbreCfg) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("event", "task_start");
            msg.put("model", CfgInstance.cfg.getTtsModel());
            msg.put("language_boost", "auto");

            JSONObject voice = new JSONObject();
            voice.put("voice_id", timbreCfg.getVoiceId());
            voice.put("speed", timbreCfg.getSpeed());
            voice.put("vol", timbreCfg.getVol());
            voice.put("pitch", timbreCfg.getPitch());
            voice.put("emotion", timbreCfg.getEmotion());
            msg.put("voice_setting", voice);

            JSONObject audio = new JSONObject();
            audio.put("sample_rate", 22050);
            audio.put("format", "pcm");
            audio.put("channel", 1);
            msg.put("audio_setting", audio);

            JSONObject pronunciationDict = new JSONObject();
            JSONArray toneArray = new JSONArray(CfgInstance.cfg.getMinipy());
            pronunciationDict.put("tone", toneArray);
            msg.put("pronunciation_dict", pronunciationDict);
            msg.put("continuous_sound", true);

            // With no socket, only an error is reported; the session is not released.
            if (socket != null) {
                socket.send(msg.toString());
            } else {
                notifyError("WebSocket is null when startTask");
            }
        } catch (Exception e) {
            notifyError("Start task error: " + e.getMessage());
            release();
        }
    }

    /**
     * Failures are reported through onError rather than thrown. Text needs an open socket and a
     * started task.
     */
    public void sendText(String text) {
        if (socket == null || closed.get()) {
            notifyError("WebSocket not connected");
            return;
        }
        if (!taskStarted.get()) {
            notifyError("Task not started yet");
            return;
        }

        try {
            text.length();
            JSONObject msg = new JSONObject();
            msg.put("event", "task_continue");
            msg.put("text", text);

            // False means OkHttp would not enqueue the frame.
            boolean success = socket.send(msg.toString());
            if (!success) {
                notifyError("Send text failed");
                return;
            }

            // The timing state is set only after the frame is enqueued, so a failed send never
            // starts the watchdog.
            playing.set(true);
            lastTextTime = System.currentTimeMillis();
            lastPacketTime = lastTextTime;
            awaitingAudio = true;
            resetTimeout(); // 重置点 1：发送成功后启动或重置检测

            // Resumes a track that stopPlayback paused or that was stopped; a track already
            // playing is left alone.
            if (audioTrack != null) {
                int state = audioTrack.getPlayState();
                if (state == AudioTrack.PLAYSTATE_PAUSED) {
                    audioTrack.play();
                } else if (state == AudioTrack.PLAYSTATE_STOPPED) {
                    audioTrack.play();
                }
            }
        } catch (Exception e) {
            notifyError("Send text error: " + e.getMessage());
        }
    }

    /**
     * Synchronized with createAudioTrack and releaseAudioTrack, so the track cannot be swapped or
     * freed during a write.
     */
    private synchronized void writeAudio(byte[] data) {
        // 只有在文本消息已发送且尚未收到 is_final 时才允许播放写入
        if (!playing.get()) return;

        // Tries again when an earlier creation left no track.
        if (audioTrack == null) {
            createAudioTrack();
        }

        if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            if (audioTrack != null) {
                audioTrack.getState();
            }
            return;
        }

        try {
            // A negative return is an AudioTrack error code; that chunk is dropped.
            int written = audioTrack.write(data, 0, data.length);
            if (written < 0) return;

            // Starts playback only after data is queued, so the track does not start empty.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                try {
                    audioTrack.play();
                } catch (IllegalStateException e) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tears down any existing track first, so every call leaves either a fresh initialized track
     * or null.
     */
    private synchronized void createAudioTrack() {
        if (audioTrack != null) {
            try {
                if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    audioTrack.stop();
                }
            } catch (Exception ignored) {
            }

            try {
                audioTrack.release();
            } catch (Exception ignored) {
            }

            audioTrack = null;
        }

        // Matches the sample_rate requested in sendTaskStart.
        int sampleRate = 22050;
        int bufferSize;
        try {
            bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        } catch (Exception e) {
            return;
        }

        // getMinBufferSize returns a negative error code for parameters the device does not
        // support; no track is built then.
        if (bufferSize <= 0) return;

        try {
            // The buffer is at least 4096 bytes. For example, a minimum of 2000 gives 4096, and a
            // minimum of 8000 is kept as 8000.
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(bufferSize, 4096),
                    AudioTrack.MODE_STREAM
            );
        } catch (Exception e) {
            audioTrack = null;
            return;
        }

        // The constructor can return a track that is not initialized; such a track is freed,
        // leaving audioTrack null.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            audioTrack.getState();
            releaseAudioTrack();
        }
    }



    private synchronized void releaseAudioTrack() {
        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.release();
            } catch (Exception ignored) {
            }
            audioTrack = null;
        }
    }

    /**
     * Ends the current utterance but keeps the socket and task open for more sendText calls.
     * Pausing and flushing discards buffered audio, and late packets are dropped because playing
     * is false.
     */
    public void stopPlayback() {
        playing.set(false);
        awaitingAudio = false;
        cancelTimeout();
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.pause();
            audioTrack.flush();
        }
    }

    /**
     * Sends task_finish and a normal close frame before releasing. The closing flag makes repeat
     * calls do nothing until the next connect.
     */
    public void close() {
        if (!closing.compareAndSet(false, true)) return;

        playing.set(false);
        awaitingAudio = false;
        cancelTimeout();

        try {
            if (socket != null && !closed.get()) {
                socket.send("{\"event\":\"task_finish\"}");
                socket.close(1000, "Normal close");
            }
        } catch (Exception ignored) {
        }
        release();
    }

    /**
     * 释放资源并通知关闭，只执行一次
     */
    private void release() {
        // Runs once per connect, whichever path triggers it first: close, onClosed, onFailure, a
        // task failure or the watchdog.
        if (!closed.compareAndSet(false, true)) return;
        cancelTimeout();
        playing.set(false);
        awaitingAudio = false;
        // Clears the field before closing, so sendText sees the session as disconnected.
        WebSocket ws = socket;
        socket = null;
        if (ws != null) {
            ws.close(1000, "Normal close");
        }
        releaseAudioTrack();
        notifyClosed();
    }

    private void notifyConnected() {
        for (TtsCallback cb : callbacks) {
            try {
                cb.onConnected();
            } catch (Exception ignored) {
            }
        }
    }

    private void notifyTaskStarted() {
        for (TtsCallback cb : callbacks) {
            try {
                cb.onTaskStarted(this);
            } catch (Exception ignored) {
            }
        }
    }

    private void notifyFinished() {
        for (TtsCallback cb : callbacks) {
            try {
                cb.onFinished();
            } catch (Exception ignored) {
            }
        }
    }

    private void notifyClosed() {
        for (TtsCallback cb : callbacks) {
            try {
                cb.onClosed();
            } catch (Exception ignored) {
            }
        }
    }

    private void notifyError(String msg) {
        for (TtsCallback cb : callbacks) {
            try {
                cb.onError(msg);
            } catch (Exception ignored) {
            }
        }
    }


    public void addCallback(TtsCallback cb) {
        if (cb != null && !callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }


    public void removeCallback(TtsCallback cb) {
        callbacks.remove(cb);
    }

    /**
     * True from release until the next connect.
     */
    public boolean isClosed() {
        return closed.get();
    }

    /**
     * Milliseconds since the last connect. Before any connect startTime is 0, so the result is the
     * current epoch time.
     */
    public long getLifeDuration() {
        return System.currentTimeMillis() - startTime;
    }


    /**
     * Decodes two hex digits per byte; an odd trailing digit is dropped and an invalid pair
     * becomes 0. For example, "0aF" yields {0x0A}.
     */
    private byte[] hexToBytes(String hex) {
        if (hex == null || hex.isEmpty()) return new byte[0];
        int len = hex.length();
        if (len % 2 != 0) {
            len -= 1;
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            if (high == -1 || low == -1) {
                high = 0;
                low = 0;
            }
            out[i / 2] = (byte) ((high << 4) + low);
        }
        return out;
    }

    // 超时检测 Runnable
    private final Runnable timeoutChecker = new Runnable() {
        @Override
        public void run() {
            // The chain ends here after release, is_final or stopPlayback.
            if (closed.get() || !playing.get()) return; // 已关闭或未在播放时停止检测

            long now = System.currentTimeMillis();

            // 场景 A：已发送文本（awaitingAudio 为 true），正在等第一包（25秒超时保护）
            if (awaitingAudio) {
                // Measured from when the text was sent.
                if (now - lastTextTime >= FIRST_PACKET_TIMEOUT) {
                    notifyError("First audio packet timeout");
                    release();
                    return;
                }
            } else {
                // 场景 B：已经有数据了，正在流式传输 -> 流式中断保护（45秒超时保护）
                // 这里使用 lastPacketTime
                if (now - lastPacketTime >= NORMAL_STREAM_TIMEOUT) {
                    notifyError("Audio stream idle timeout");
                    release();
                    return;
                }
            }

            // 关键点：循环续命
            handler.postDelayed(this, TASK_TIMEOUT_LEEWAY);
        }
    };

    // --- 配套的 start 和 cancel 方法 ---

    // 发送文本（sendText）成功后执行
    private void resetTimeout() {
        // Cancelling first leaves one pending check; each sendText pushes the next check 10 s
        // later.
        cancelTimeout(); // 先取消之前的
        handler.postDelayed(timeoutChecker, TASK_TIMEOUT_LEEWAY); // 启动新一轮检测
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutChecker); // 务必清除
    }

}
