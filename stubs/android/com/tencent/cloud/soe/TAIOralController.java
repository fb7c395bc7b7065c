// Stand-in for Tencent SOE, the oral evaluation SDK (com.tencent.edu:TAISDK, not served by Maven Central): it
// evaluates the recorded audio against ref_text off the main thread and answers, on the main thread, the
// service's result JSON (PronAccuracy, PronFluency, PronCompletion, SuggestedScore, Words…). The scores are
// computed from the input: the audio's length against about 0.35 s per character of the text, the share of
// the audio that carries sound, and each character. Not the real service.
package com.tencent.cloud.soe;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.TAIConfig;
import com.tencent.cloud.soe.listener.TAIListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TAIOralController {
    private static final int SAMPLE_RATE = 16000;

    private final TAIConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public TAIOralController(TAIConfig config) {
        this.config = config;
    }

    public void startOralEvaluation(TAIListener listener) {
        String voiceId = UUID.randomUUID().toString();
        OralEvaluationRequest request = new OralEvaluationRequest(voiceId, config.apiParams);
        new Thread(() -> {
            byte[] audio = config.recordAudioData;
            if (audio == null || audio.length == 0) {
                // Failures come only as ClientException, code -1 for missing audio or -2 for a
                // JSON error, and serverException is always null, unlike the service, which
                // reports its own errors through it.
                post(() -> listener.onError(request, new ClientException(-1, "no audio data"), null, voiceId));
                return;
            }
            Object refText = config.apiParams.get("ref_text");
            String text = refText == null ? "" : refText.toString().replaceAll("\\{::cmd\\{[^}]*\\}\\}", "");
            try {
                // A WAV file's header is skipped; what follows is 16-bit mono PCM.
                int start = audio.length > 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F' ? 44 : 0;
                long samples = (audio.length - start) / 2;
                long loud = 0;
                for (int i = start; i + 1 < audio.length; i += 2) {
                    int sample = (short) ((audio[i] & 0xff) | (audio[i + 1] << 8));
                    if (Math.abs(sample) > 1000) loud++;
                }
                double rms = 0;
                for (int i = start; i + 1 < audio.length; i += 2) {
                    int sample = (short) ((audio[i] & 0xff) | (audio[i + 1] << 8));
                    rms += (double) sample * sample;
                }
                rms = Math.sqrt(rms / Math.max(1, samples));
                float db = (float) (rms <= 0 ? 0 : 20 * Math.log10(rms));
                post(() -> listener.onVolumeDb(db));
                if (loud > 0) post(listener::onVad);
                JSONObject result = result(text, samples, loud);
                JSONObject answer = new JSONObject()
                        .put("voice_id", voiceId).put("code", 0).put("message", "success")
                        .put("final", 1).put("result", result);
                post(() -> listener.onMessage(answer.toString()));
                post(() -> listener.onFinish(answer.toString()));
            } catch (JSONException e) {
                post(() -> listener.onError(request, new ClientException(-2, e.getMessage()), null, voiceId));
            }
        }, "TAIOralController").start();
    }

    public void release() {
        released = true;
    }

    private void post(Runnable runnable) {
        main.post(() -> {
            if (!released) runnable.run();
        });
    }

    private static JSONObject result(String text, long samples, long loud) throws JSONException {
        String content = text.replaceAll("\\s+", "");
        int chars = Math.max(1, content.codePointCount(0, content.length()));
        double seconds = samples / (double) SAMPLE_RATE;
        double expected = chars * 0.35;
        double ratio = seconds <= 0 ? 0 : Math.min(seconds, expected) / Math.max(seconds, expected);
        double voiced = samples == 0 ? 0 : Math.min(1, loud * 4.0 / samples);
        double fluency = 0.4 + 0.6 * ratio;
        double completion = voiced <= 0 ? 0 : Math.min(1, 0.3 + 0.7 * voiced);
        JSONArray words = new JSONArray();
        double accuracySum = 0;
        int index = 0;
        int totalMs = (int) Math.round(seconds * 1000);
        for (int offset = 0; offset < content.length(); index++) {
            int cp = content.codePointAt(offset);
            offset += Character.charCount(cp);
            String word = new String(Character.toChars(cp));
            // Only this term varies per character, from 0 to 20 by code point and position, never
            // by the audio of that character, which the service scores on its own.
            double accuracy = Math.min(100, 45 * completion + 35 * fluency + (cp * 37 + index * 11) % 21);
            accuracySum += accuracy;
            int refTone = cp % 4 + 1;
            words.put(new JSONObject()
                    .put("Word", word).put("ReferenceWord", word).put("KeywordTag", 0)
                    .put("PronAccuracy", round(accuracy)).put("PronFluency", round(fluency))
                    .put("MemBeginTime", totalMs * index / chars).put("MemEndTime", totalMs * (index + 1) / chars)
                    .put("MatchTag", completion > 0 ? 0 : 2)
                    .put("Tone", new JSONObject().put("Valid", completion > 0).put("RefTone", refTone)
                            .put("HypothesisTone", accuracy >= 60 ? refTone : refTone % 4 + 1))
                    .put("PhoneInfos", new JSONArray()));
        }
        double accuracy = content.isEmpty() ? 0 : accuracySum / chars;
        double suggested = accuracy * completion * (0.7 + 0.3 * fluency);
        // PhoneInfos, KeyWordHits and UnKeyWordHits always stay empty here, where the service
        // fills in phone-level details.
        return new JSONObject()
                .put("PronAccuracy", round(accuracy)).put("PronFluency", round(fluency))
                .put("PronCompletion", round(completion)).put("SuggestedScore", round(suggested))
                .put("RefTextId", -1).put("SentenceId", -1)
                .put("KeyWordHits", new JSONArray()).put("UnKeyWordHits", new JSONArray())
                .put("Words", words);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
