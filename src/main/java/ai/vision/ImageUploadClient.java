/*
 * A single lazily created instance holds one OkHttp client, so every upload shares its connection
 * pool and its 60-second timeouts. sendRequest first turns the file into base64 through
 * encodeImage, then wraps it as a data URL beside the prompt text in one user message. It posts
 * that with a bearer key and takes the first choice's message content out of the reply. Failures
 * anywhere on that path come back as null, not as an exception.
 */
package ai.vision;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garritor.px.data.CfgInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.network.HttpLoggingInterceptor;

/**
 * Sends a photo to the vision endpoint of the runtime config (CfgInstance.cfg: vlUrl, vlKey) with
 * the word-capture model and prompt (cm, cp), and returns the reply text: the words seen in the
 * photo, as a JSON string array. Blocking; call it off the main thread.
 */
public class ImageUploadClient {

    /**
     * This field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built client.
     */
    private static volatile ImageUploadClient instance;

    private final OkHttpClient httpClient;

    private ImageUploadClient() {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public static ImageUploadClient getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ImageUploadClient.class) {
                if (instance == null) {
                    instance = new ImageUploadClient();
                }
            }
        }
        return instance;
    }

    /**
     * @param imagePath the compressed JPEG to send
     * @return the reply content, or null when the file can't be read or the call fails
     */
    public String sendRequest(String imagePath) {
        String base64Image = encodeImage(imagePath);
        if (base64Image == null) {
            return null;
        }
        try {
            JSONObject imageUrl = new JSONObject();
            imageUrl.put("url", "data:image/jpeg;base64," + base64Image);
            JSONObject image = new JSONObject();
            image.put("type", "image_url");
            image.put("image_url", imageUrl);

            JSONObject text = new JSONObject();
            text.put("type", "text");
            text.put("text", CfgInstance.cfg.getCp());

            JSONArray content = new JSONArray();
            content.add(image);
            content.add(text);

            JSONObject userMessage = new JSONObject();
            userMessage.put("role", "user");
            userMessage.put("content", content);

            JSONArray messages = new JSONArray();
            messages.add(userMessage);

            JSONObject body = new JSONObject();
            body.put("model", CfgInstance.cfg.getCm());
            body.put("messages", messages);

            // A null URL becomes an empty string. Request.Builder.url rejects that with
            // IllegalArgumentException, which the catch below turns into a null result.
            String url = CfgInstance.cfg.getVlUrl() == null ? "" : CfgInstance.cfg.getVlUrl();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + CfgInstance.cfg.getVlKey())
                    .post(RequestBody.create(body.toJSONString(), MediaType.parse("application/json; charset=utf-8")))
                    .build();

            // try-with-resources closes the response, and its body with it, on every return path.
            try (Response response = httpClient.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                // A reply with no choices, an empty choices array or no message fails here with a
                // NullPointerException or IndexOutOfBoundsException. The catch below then returns
                // null.
                JSONObject reply = JSON.parseObject(response.body().string());
                return reply.getJSONArray("choices").getJSONObject(0)
                        .getJSONObject("message").getString("content");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String encodeImage(String imagePath) {
        File file = new File(imagePath);
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length when it is opened. The loop fills it
            // because a single read may return fewer bytes than asked.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // If the file shrank after its length was taken, reading stops early and only the
                // bytes read are encoded. For example, 900 bytes of a 1000-byte buffer.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP keeps the base64 on one line, so no line breaks end up inside the data URL.
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
