// Stand-in for the iFlytek MSC speech SDK (Msc.jar + libmsc.so, not published to any Maven repository): the
// speech evaluator. It records from the microphone with AudioRecord (16 kHz mono; silence where no microphone
// can be opened), reports the volume, stops on stopEvaluating or after speech_timeout, saves the recording as
// a WAV file at ise_audio_path, and answers an ISE-style XML result whose scores are computed from the text and
// the recording (its length against the text's length, and how much of it carries sound). Not the real engine.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {
    private static final int SAMPLE_RATE = 16000;
    private static SpeechEvaluator evaluator;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile Session session;

    private SpeechEvaluator() {
    }

    public static synchronized SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        if (evaluator == null) evaluator = new SpeechEvaluator();
        SpeechEvaluator created = evaluator;
        if (listener != null) created.main.post(() -> listener.onInit(SpeechUtility.getUtility() == null ? 21001 : 0));
        return created;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (SpeechUtility.getUtility() == null) {
            main.post(() -> listener.onError(new SpeechError(21001, "SpeechUtility has not been created")));
            return 21001;
        }
        if (session != null) session.cancelled = true;
        Session s = new Session(text == null ? "" : text, listener);
        session = s;
        new Thread(s, "SpeechEvaluator").start();
        return 0;
    }

    public void stopEvaluating() {
        Session s = session;
        if (s != null) s.stopped = true;
    }

    public void cancel() {
        Session s = session;
        // a stopped session's recording is complete: its result still comes
        if (s != null && !s.stopped) s.cancelled = true;
        session = null;
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechEvaluator.class) {
            if (evaluator == this) evaluator = null;
        }
        return true;
    }

    private int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private final class Session implements Runnable {
        final String text;
        final EvaluatorListener listener;
        volatile boolean stopped;
        volatile boolean cancelled;

        Session(String text, EvaluatorListener listener) {
            this.text = text;
            this.listener = listener;
        }

        @Override
        public void run() {
            int timeoutMs = intParam("speech_timeout", 15000);
            String audioPath = params.get("ise_audio_path");
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            AudioRecord record = openMicrophone();
            byte[] buffer = new byte[SAMPLE_RATE / 10 * 2];
            long loudSamples = 0;
            main.post(() -> {
                if (!cancelled) listener.onBeginOfSpeech();
            });
            long start = System.currentTimeMillis();
            while (!stopped && !cancelled && System.currentTimeMillis() - start < timeoutMs) {
                int read;
                if (record != null) {
                    read = record.read(buffer, 0, buffer.length);
                    if (read <= 0) read = 0;
                } else {
                    sleep(100);
                    java.util.Arrays.fill(buffer, (byte) 0);
                    read = buffer.length;
                }
                if (read == 0) {
                    sleep(20);
                    continue;
                }
                pcm.write(buffer, 0, read);
                double sum = 0;
                for (int i = 0; i + 1 < read; i += 2) {
                    int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                    sum += (double) sample * sample;
                    if (Math.abs(sample) > 1000) loudSamples++;
                }
                double rms = Math.sqrt(sum / Math.max(1, read / 2));
                int volume = (int) Math.min(30, rms / 1000 * 30);
                byte[] chunk = java.util.Arrays.copyOf(buffer, read);
                main.post(() -> {
                    if (!cancelled) listener.onVolumeChanged(volume, chunk);
                });
            }
            if (record != null) {
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
            if (cancelled) return;
            main.post(listener::onEndOfSpeech);
            byte[] audio = pcm.toByteArray();
            try {
                if (audioPath != null) writeWav(new File(audioPath), audio);
            } catch (IOException e) {
                main.post(() -> listener.onError(new SpeechError(10116, "can't save the recording: " + e.getMessage())));
                return;
            }
            String xml = result(text, audio.length / 2, loudSamples);
            main.post(() -> {
                if (!cancelled) listener.onResult(new EvaluatorResult(xml), true);
            });
        }

        private void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                cancelled = true;
            }
        }
    }

    private static AudioRecord openMicrophone() {
        try {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return null;
            }
            record.startRecording();
            return record;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void writeWav(File file, byte[] pcm) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] header = new byte[44];
            put(header, 0, "RIFF");
            putInt(header, 4, 36 + pcm.length);
            put(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1;
            header[22] = 1;
            putInt(header, 24, SAMPLE_RATE);
            putInt(header, 28, SAMPLE_RATE * 2);
            header[32] = 2;
            header[34] = 16;
            put(header, 36, "data");
            putInt(header, 40, pcm.length);
            out.write(header);
            out.write(pcm);
        }
    }

    private static void put(byte[] target, int at, String ascii) {
        for (int i = 0; i < ascii.length(); i++) target[at + i] = (byte) ascii.charAt(i);
    }

    private static void putInt(byte[] target, int at, int value) {
        for (int i = 0; i < 4; i++) target[at + i] = (byte) (value >> (8 * i));
    }

    /**
     * Scores from the input: fluency from the recording's length against about 0.35 s per character,
     * integrity from the share of the recording that carries sound, and each character's accuracy from the
     * character together with those two.
     */
    static String result(String text, long samples, long loudSamples) {
        // These scores never assess pronunciation, as the iFlytek engine does. They come only from
        // the text's length and the recording's length and loudness. For example, 10 characters
        // expect 3.5 s, so a 7 s recording gives a ratio of 0.5 and a fluency of 70. If a quarter
        // or more of the samples are loud, voiced is 1 and integrity is 100.
        String content = text.replaceAll("\\s+", "");
        int chars = Math.max(1, content.codePointCount(0, content.length()));
        double seconds = samples / (double) SAMPLE_RATE;
        double expected = chars * 0.35;
        double ratio = seconds <= 0 ? 0 : Math.min(seconds, expected) / Math.max(seconds, expected);
        double voiced = samples == 0 ? 0 : Math.min(1, loudSamples * 4.0 / samples);
        double fluency = 40 + 60 * ratio;
        double integrity = 30 + 70 * voiced;
        StringBuilder words = new StringBuilder();
        double phoneSum = 0;
        double toneSum = 0;
        int frames = (int) Math.round(seconds * 100);
        int index = 0;
        for (int offset = 0; offset < content.length(); index++) {
            int cp = content.codePointAt(offset);
            offset += Character.charCount(cp);
            double phone = Math.min(100, 0.5 * integrity + 0.3 * fluency + (cp * 37 + index * 11) % 21);
            double tone = Math.min(100, 0.6 * integrity + 0.2 * fluency + (cp * 13 + index * 7) % 21);
            phoneSum += phone;
            toneSum += tone;
            int beg = frames * index / chars;
            int end = frames * (index + 1) / chars;
            words.append(String.format(Locale.US,
                    "<word beg_pos=\"%d\" end_pos=\"%d\" content=\"%s\" total_score=\"%.2f\" dp_message=\"%d\">"
                            + "<syll beg_pos=\"%d\" end_pos=\"%d\" content=\"%s\" syll_score=\"%.2f\" dp_message=\"%d\"/></word>",
                    beg, end, escape(new String(Character.toChars(cp))), (phone + tone) / 2, voiced > 0 ? 0 : 16,
                    beg, end, escape(new String(Character.toChars(cp))), phone, voiced > 0 ? 0 : 16));
        }
        double phoneScore = phoneSum / chars;
        double toneScore = toneSum / chars;
        double total = 0.4 * phoneScore + 0.2 * toneScore + 0.2 * fluency + 0.2 * integrity;
        String scores = String.format(Locale.US,
                "total_score=\"%.2f\" phone_score=\"%.2f\" tone_score=\"%.2f\" fluency_score=\"%.2f\" integrity_score=\"%.2f\"",
                total, phoneScore, toneScore, fluency, integrity);
        return "<?xml version=\"1.0\" ?><xml_result><read_sentence lan=\"cn\" type=\"study\" version=\"7,0,0,1024\">"
                + "<rec_paper><read_sentence beg_pos=\"0\" end_pos=\"" + frames + "\" content=\"" + escape(content)
                + "\" " + scores + " time_len=\"" + frames + "\" except_info=\"" + (voiced > 0 ? 0 : 28673) + "\">"
                + "<sentence beg_pos=\"0\" end_pos=\"" + frames + "\" content=\"" + escape(content) + "\" " + scores
                + " time_len=\"" + frames + "\">" + words + "</sentence></read_sentence></rec_paper></read_sentence></xml_result>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
