/*
 * Talks to two speech services over one shared OkHttp client. createSpeech posts text parameters
 * to the backend's TTS endpoint and saves the returned audio as an mp3 in the cache directory.
 * audio2Text uploads a recorded file as multipart form data to a transcription endpoint whose base
 * URL, key and model come from CfgInstance.cfg. warmUp sends HEAD requests to the configured hosts
 * ahead of real calls. All requests are asynchronous. Results arrive through callbacks posted to
 * the UI handler, except where audio2Text is told not to.
 */
package com.garritor.px.ui.ai;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.garritor.px.data.CfgInstance;
import com.garritor.px.data.TtsParam;
import com.garritor.px.utils.AppHolder;
import com.garritor.px.utils.AudioUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.network.ApiConstants;
import api.ApiInterceptor;
import app.network.NetworkClient;

import callback.ApiService;

public class SpeechClient {
    /**
     * Every request goes through this one client, so warmUp's HEAD requests share its connection
     * pool with the later real calls.
     */
    public OkHttpClient httpClient;
    // 语音转文字结果回调
    public interface SpeechCallback {
        void onError(String error);
        void onSuccess(String text);
    }

    public static SpeechClient instance;

    public static SpeechClient getInstance() {
        // Lazily creates the shared client on the first call and returns the same one afterwards.
        if (instance == null) {
            instance = new SpeechClient();
        }
        return instance;
    }

    public SpeechClient() {
        // The 30-second connect, read and write timeouts apply to every call, including audio
        // uploads and downloads.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Both interceptors run on every request in the order added, including transcription calls
        // to the configured external URL.
        builder.addInterceptor(new ApiInterceptor());
        builder.addInterceptor(NetworkClient.addHeaderInterceptor());
        httpClient = builder.build();
    }

    // 创建音频（异步）
    public void createSpeech(TtsParam ttsParam, ApiService callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page_id",ttsParam.page_id);
        jsonObject.addProperty("text",ttsParam.text);
        jsonObject.addProperty("gak", ttsParam.gak);
        jsonObject.addProperty("g_url", ttsParam.g_url);
        jsonObject.addProperty("lessonId", ttsParam.lessonId);
        jsonObject.addProperty("partType", ttsParam.partType);
        jsonObject.addProperty("timbreId", ttsParam.timbreId);
        jsonObject.addProperty("lesson_source_type", ttsParam.lesson_source_type);
        // All eight TtsParam fields go out as a JSON body. The reply body is treated as raw audio
        // bytes, not JSON.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder()
                .url(ApiConstants.getBASE_URL() +"ai/course/tts_get")
                .post(body)
                .build();

        // enqueue runs these callbacks on an OkHttp worker thread, which is why each result is
        // posted to the UI handler.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                AppHolder.getUIHandler().post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    byte[] data;
                    try {
                        // bytes() reads the whole audio into memory before anything is written to
                        // disk.
                        data =  response.body().bytes();
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppHolder.getUIHandler().post(() -> callback.onError(e.getMessage()));
                        return;
                    }
                    // isUpload is false here, so the saved file is reported through onSuccess but
                    // not uploaded.
                    saveAudio(data,callback,false);
                } else {
                    response.close();
                    // On a non-2xx status only the HTTP reason phrase reaches the caller; the body
                    // is discarded.
                    AppHolder.getUIHandler().post(() -> callback.onError(response.message()));
                }
            }
        });
    }

    /**
     * 音频转化为文字
     * */
    public void audio2Text(String filePath, SpeechCallback callback) {
        // Defaults to no prompt, results delivered on the main thread, and Chinese as the language
        // hint.
        audio2Text(null,filePath, true, true, callback);
    }

    /**
     * 音频转化为文字
     * @param filePath 文件路径
     * @param isMain 是否主线程
     * @param callback 回调
     * */
    public void audio2Text(String promptText,String filePath, boolean isMain, SpeechCallback callback) {
        audio2Text(promptText,filePath, isMain, true, callback);
    }

    /**
     * 音频转化为文字
     * @param filePath 文件路径
     * @param isMain 是否主线程
     * @param callback 回调
     * */
    public void audio2Text(String filePath, boolean isMain,boolean isZh, SpeechCallback callback) {
        audio2Text(null,filePath, isMain, isZh, callback);
    }

    /**
     * 音频转化为文字
     * @param filePath 文件路径
     * @param isMain 是否主线程
     * @param callback 回调
     * */
    public void audio2Text(String promptText,String filePath, boolean isMain,boolean isZh, SpeechCallback callback) {
        // Without a configured base URL nothing is sent. onError then runs immediately on the
        // calling thread, whatever isMain says.
        if (TextUtils.isEmpty(CfgInstance.cfg.getGUrl())) {
            callback.onError("url is empty");
            return;
        }
        File file = new File(filePath);
        // The file is opened only when the request body is written. A missing file therefore
        // surfaces later through onFailure, not here.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // Build multipart request body
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("model", TextUtils.isEmpty(CfgInstance.cfg.getOasrm()) ? "gpt-4o-transcribe" : CfgInstance.cfg.getOasrm())
                .addFormDataPart("response_format", "json");

        // A given prompt is wrapped in a fixed Chinese sentence before being sent as the prompt
        // field; an empty or null prompt omits the field.
        if (!TextUtils.isEmpty(promptText)) {
            // Add additional form data if needed
            bodyBuilder.addFormDataPart("prompt", "基于这句话:\"" + promptText + "\"进行的回复");
        }
        // When isZh is false the language field is left out entirely.
        if (isZh) {
            bodyBuilder.addFormDataPart("language", "zh");
        }
        RequestBody requestBody = bodyBuilder.build();
        // The transcription path is appended to the configured base URL, and the configured key is
        // sent as a bearer token.
        Request request = new Request.Builder()
                .url(CfgInstance.cfg.getGUrl() +"/v1/audio/transcriptions")
                .addHeader("Authorization", "Bearer " + CfgInstance.cfg.getGak())
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                AppHolder.getUIHandler().post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // Only the text field of the JSON reply is used. A reply without it
                        // throws, and the catch below reports that as an error.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String text = jsonObject.getString("text");
                        // With isMain true the result is posted to the UI handler. With false it
                        // runs on OkHttp's worker thread, so such callbacks must not touch views.
                        if (isMain) {
                            AppHolder.getUIHandler().post(() ->  callback.onSuccess(text));
                        } else {
                            callback.onSuccess(text);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        if (isMain) {
                            AppHolder.getUIHandler().post(() -> callback.onError(e.getMessage()));
                        } else {
                            callback.onError(e.getMessage());
                        }
                    }
                } else {
                    response.close();
                    // The same thread rule as for success applies to HTTP errors, which carry only
                    // the reason phrase.
                    if (isMain) {
                        AppHolder.getUIHandler().post(() -> callback.onError(response.message()));
                    } else {
                        callback.onError(response.message());
                    }
                }
            }
        });
    }

    // 保存音频到缓存目录并回调
    public final void saveAudio(byte[] data,ApiService callback,boolean isUpload) {
        // If the cache directory is unavailable nothing is written and the callback is never
        // invoked.
        File cacheDir = AppHolder.app.getCacheDir();
        if (cacheDir != null) {
            // Every call writes the same file name, so each new result overwrites the last one,
            // including a File already handed to an earlier callback.
            File file = new File(cacheDir,"freeSpeak.mp3");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(data);
                fos.flush();
                file.getAbsolutePath();
                // onSuccess is posted before any upload starts, so with uploading the caller sees
                // onSuccess first and then possibly onUploadSuccess for the same file.
                AppHolder.getUIHandler().post(() -> callback.onSuccess(file));
                if (isUpload) {
                    // Upload success is forwarded to the UI thread together with the uploader's
                    // result string. Upload failure only shows a toast and does not reach
                    // callback.onError.
                    AudioUploader.INSTANCE.uploadAudio(file.getAbsolutePath(), (s) -> {
                        AppHolder.getUIHandler().post(() -> callback.onUploadSuccess(file,s));
                        return null;
                    }, (s)-> {
                        ToastUtils.showShort("network error");
                        return null;
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write is posted as onError instead of onSuccess.
                AppHolder.getUIHandler().post(() -> callback.onError(e.getMessage()));
            }
        }
    }

    /**
     * Fires HEAD requests at the transcription base URL and the Ydu URL so later calls can reuse
     * the connections. Replies are closed unread and failures are ignored.
     */
    public void warmUp() {
        try {
            String codeUrl = CfgInstance.cfg.getGUrl();
            if (!TextUtils.isEmpty(codeUrl)) {
                Request request = new Request.Builder()
                        .url(codeUrl)
                        .head()
                        .build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.getMessage();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try means that an invalid first URL, which makes Request.Builder.url throw,
        // does not skip the second request.
        try {
            String yduUrl = CfgInstance.cfg.getYdu();
            if (!TextUtils.isEmpty(yduUrl)) {
                Request request = new Request.Builder()
                        .url(yduUrl)
                        .head()
                        .build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.getMessage();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
