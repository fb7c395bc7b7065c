/*
 * Sends an image file plus a text prompt to a vision chat-completion endpoint and returns the
 * model's reply text. getInstance lazily builds one shared VisionClient whose OkHttp client is
 * reused for every call. sendRequest first calls encodeImage to turn the file into Base64, then
 * wraps it in a single user message. The endpoint URL, API key, model and default prompt all come
 * from CfgInstance.cfg. Every failure path returns null instead of throwing, so callers must check
 * for null.
 */
package ai.vision;

import android.text.TextUtils;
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
import okhttp3.Request;

import app.network.LoggingInterceptor;

public class VisionClient {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partially constructed client.
     */
    public static volatile VisionClient instance; // 单例实例

    public final okhttp3.OkHttpClient httpClient; // 公开的HTTP客户端

    public String emotionPromptZh = "请你识别用户的情绪。\n" +
            " 1.如果用户没有表情或情绪，你说“คุณเก่งมากนะ สู้ๆ เรามาเรียนต่อกันเถอะ!”。其它什么也不要说\n" +
            " 2.如果用户表情或情绪较好，你说“ดูเหมือนว่าคุณอารมณ์ดีนะ มาสู้กันต่อเถอะ!”。其它什么也不要说\n" +
            " 3.如果用户表情或情绪不太好，你说“อย่าเพิ่งท้อใจนะ มาสู้กันต่อเถอะ!”。其它什么也不要说";

    public String tutorPrompt = "你是一位细心观察学生状态的AI导师，正在通过摄像头实时关注学生的学习情况。请根据学生的面部表情，" +
            "给予**简短、温暖、鼓励性**的反馈，帮助他们保持学习动力。\n" +
            "反馈原则：\n" +
            "1. **即时互动感**：用第二人称短句，如“专注度不错！”、“调整下状态，继续前进”\n" +
            "2. **正向激励**：对积极状态给予肯定，如“学习状态很好！”\n" +
            "3. **温和提醒**：对疲惫/困惑状态给予鼓励，如“学习需要耐心，别着急”\n" +
            "4. **避免业务逻辑**：不涉及具体学习动作（如“再读一遍”“试试看”）\n" +
            "5. **避免时间词**：不说“今天”、“现在”、“刚才”\n" +
            "\n" +
            "禁止事项：\n" +
            "- 不要提及时间（如“今天状态不错”）\n" +
            "- 不要用被动语态（如“你的专注度被注意到了”）\n" +
            "- 不要泛泛而谈（如“加油”）\n" +
            "- 不要涉及具体学习动作（如“再读一遍”“试试看”）\n";
    ;
    /**
     * Asks the model for bare JSON such as {"visible":0,...} when no face is detected and
     * {"visible":1,"content":""} when a face is found.
     */
    public String facePromptJson = "请你作为严格精准的人脸检测工具：\n" +
            "如果没有检测到人脸，你需要生成如下格式的json响应：\n" +
            "{\"visible\":0,\"content\":\"注意认真听讲！\"}\n" +
            "\n" +
            "如果检测到人脸，你需要生成如下格式的json响应：\n" +
            "{\"visible\":1,\"content\":\"\"}\n" +
            "\n" +
            "请直接输出json。禁止使用markdown格式";
    public String emotionPromptId = "请你识别用户的情绪。\n" +
            " 1.如果用户没有表情或情绪，你说“Kamu hebat, semangat ya! Mari kita lanjut belajar!”。其它什么也不要说\n" +
            " 2.如果用户表情或情绪较好，你说“Sepertinya suasana hatimu baik, ayo kita lanjutkan!”。其它什么也不要说\n" +
            " 3.如果用户表情或情绪不太好，你说“Jangan berkecil hati, ayo kita lanjutkan belajar!”。其它什么也不要说";

    public VisionClient() {
        // 构造函数，创建HTTP客户端
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // Connect, read and write each allow 60 seconds, which leaves room for large Base64
        // uploads and slow model replies; a failed connection is retried once by OkHttp.
        builder = builder.addInterceptor(
                new LoggingInterceptor().setLevel(LoggingInterceptor.Level.BASIC)
        ).connectTimeout(60, TimeUnit.SECONDS
        ).retryOnConnectionFailure(true
        ).readTimeout(60, TimeUnit.SECONDS
        ).writeTimeout(60, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    /**
     * The outer null check skips locking after the first call, and the inner check stops two
     * racing threads from each creating an instance.
     */
    public static VisionClient getInstance() {
        if (instance == null) {
            synchronized (VisionClient.class) {
                if (instance == null) {
                    instance = new VisionClient();
                }
            }
        }
        return instance;
    }

    /**
     * 将图片文件编码为Base64字符串
     */
    public String encodeImage(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            FileInputStream fileInputStream = new FileInputStream(imageFile);
            // The buffer is sized from the file length, so a missing file leads to the
            // FileInputStream constructor throwing, which the catch turns into null.
            byte[] bytes = new byte[(int) imageFile.length()];
            fileInputStream.read(bytes);
            fileInputStream.close();
            // NO_WRAP keeps the Base64 text on one line, which is required because it is embedded
            // in a data URL.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 发送请求到远程API
     *
     * @param imagePath      图片路径
     * @param textPrompt     文本提示
     * @return 远程API的响应内容
     */
    public String sendRequest(String imagePath, String textPrompt) {
        String base64Image = encodeImage(imagePath); // 编码图片
        if (base64Image == null) {
            return null;
        }

        try {
            // 构建请求体JSON对象
            JSONObject imgContent = new JSONObject();
            // The image is always labelled image/png in the data URL, whatever its real format.
            imgContent.put("url", "data:image/png;base64," + base64Image);
            JSONObject imgType = new JSONObject();
            imgType.put("type", "image_url");
            imgType.put("image_url", imgContent);

            JSONObject textContent = new JSONObject();
            textContent.put("type", "text");
            // A null or empty prompt falls back to the configured default prompt from getVitp.
            textContent.put("text", TextUtils.isEmpty(textPrompt) ? CfgInstance.cfg.getVitp() : textPrompt);

            JSONArray imgArray = new JSONArray();
            imgArray.add(imgType);
            imgArray.add(textContent);

            JSONObject jsonReqUserMessage = new JSONObject();
            jsonReqUserMessage.put("role", "user");
            jsonReqUserMessage.put("content", imgArray);

            JSONArray messages = new JSONArray();
            messages.add(jsonReqUserMessage);

            JSONObject jsonReq = new JSONObject();
            jsonReq.put("model", CfgInstance.cfg.getVitm());
            jsonReq.put("messages", messages);

            // 创建请求体
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(jsonReq.toJSONString(), mediaType);

            // 构建请求
            String url = CfgInstance.cfg.getVlUrl() == null ? "" :
                    CfgInstance.cfg.getVlUrl();
            Request request = new okhttp3.Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + CfgInstance.cfg.getVlKey())
                    .post(requestBody)
                    .build();

            // 发送请求并获取响应
            try (okhttp3.Response response = httpClient.newCall(request).execute()) {
                // Any non-2xx status or a missing body yields null; the status code and message
                // are read but not reported.
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject jsonRes = JSON.parseObject(responseBody);
                    JSONArray choices = jsonRes.getJSONArray("choices");
                    // Only the first choice is used; a reply without choices throws, and the outer
                    // catch returns null.
                    JSONObject message = choices.getJSONObject(0).getJSONObject("message");
                    return message.getString("content");
                } else {
                    // 读取错误状态码
                    int errorCode = response.code();
                    // 读取错误消息
                    String errorBody = response.message();
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
