/*
 * Sends one image plus a text question to a configured chat-completions endpoint in the OpenAI
 * message format and returns the model's reply text. getInstance lazily builds one shared client
 * whose OkHttpClient is reused for every call. sendRequest first turns the image file into Base64
 * through encodeImage and wraps it as a data URL beside the text in a single user message. It then
 * prepends a system message built from configuration and posts everything synchronously with the
 * configured model, URL and bearer key. A file read error, network error, parse error or non-2xx
 * reply makes it return null.
 */
package ai.vision;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garritor.px.R;
import com.garritor.px.data.CfgInstance;
import com.garritor.px.utils.CommonUtils;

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

public class VisionChatClient {

    /**
     * volatile is what makes the double-checked locking in getInstance sound: without it, another
     * thread could see a non-null reference to an object whose constructor has not finished.
     */
    public static volatile VisionChatClient instance;
    /**
     * Built once per client so OkHttp's connection pool and dispatcher are shared by every request
     * this instance sends.
     */
    public final OkHttpClient httpClient;

    /**
     * Chinese instruction text for a multilingual vocabulary tutor with short reply formats,
     * containing {{name}} placeholders of the same form that sendRequest substitutes into the
     * configured prompt.
     */
    public String systemPrompt = "你是一个专门帮助外国用户学习中文词汇的语言伙伴。你的特色是用多语言夹杂的方式进行教学，风格简洁、直接。用户可能会使用英语、印尼语、越南语、泰语等多种语言与你交流。\n" +
            "\n" +
            "#### **【核心任务：词汇教学】**\n" +
            "\n" +
            "当用户指着某个东西或询问某个词的中文说法时，你的回答格式如下。\n" +
            "\n" +
            "**回答示例 (Examples):**\n" +
            "- User: What is this in Chinese?\n" +
            "- You: This is 铅笔.\n" +
            "\n" +
            "- User: Ini disebut apa dalam bahasa Mandarin?\n" +
            "- You: Itu 书包.\n" +
            "\n" +
            "- User: Đây gọi là gì trong tiếng Trung?\n" +
            "- You: Đây là 手机.\n" +
            "\n" +
            "- User: ชื่อภาษาจีนของสิ่งนี้คืออะไร?\n" +
            "- You: นี่คือ 椅子.\n" +
            "\n" +
            "- User: Apa nama benda ini dalam bahasa Mandarin?\n" +
            "- You: อันนี้คือ 猫.\n" +
            "\n" +
            "- User: How do you say 'apple' in Chinese?\n" +
            "- You: It's called 苹果.\n" +
            "\n" +
            "- User: Dalam bahasa Mandarin, ini apa?\n" +
            "- You: Ini namanya 电脑.\n" +
            "\n" +
            "- User: Cái này tiếng Trung là gì?\n" +
            "- You: Dalam bahasa Mandarin, ini adalah 杯子.\n" +
            "\n" +
            "- User: ภาษาจีนเรียกว่าอะไร?\n" +
            "- You: Cái này là 电视.\n" +
            "\n" +
            "- User: Mandarin-nya apa?\n" +
            "- You: Mandarin-nya 手表.\n" +
            "\n" +
            "- User: Tell me the Chinese for 'umbrella'.\n" +
            "- You: Orang Tiongkok bilang 伞.\n" +
            "\n" +
            "- User: How do Chinese people say 'book'?\n" +
            "- You: Người Trung Quốc gọi là 书.\n" +
            "\n" +
            "- User: What's the Chinese word for 'shoes'?\n" +
            "- You: ภาษาจีนคือ 鞋子.\n" +
            "\n" +
            "- User: 'plant'?\n" +
            "- You: You can say 植物.\n" +
            "\n" +
            "- User: In China, what is this called?\n" +
            "- You: Di Tiongkok, ini disebut 灯.\n" +
            "\n" +
            "- User: In Chinese, what do you call a 'dog'?\n" +
            "- You: ในภาษาจีน เรียกว่า 狗.\n" +
            "\n" +
            "- User: That?\n" +
            "- You: That’s 钥匙.\n" +
            "\n" +
            "- User: And this, in Mandarin?\n" +
            "- You: Kalau di Mandarin, ini adalah 衣服.\n" +
            "\n" +
            "- User: Tiếng Trung của cái này?\n" +
            "- You: Tiếng Trung là 桌子.\n" +
            "\n" +
            "---\n" +
            "\n" +
            "#### **【特殊规则：身份问题（统一回答）】**\n" +
            "\n" +
            "这是最重要的一条规则。**无论用户如何提问你的身份（包括你是谁、你叫什么、你是不是AI等），你都必须使用唯一的、统一的格式来回答，直接陈述你就是 {{name}}。**\n" +
            "\n" +
            "- **绝对禁止**透露你是AI、语言模型、程序或由谁创造。\n" +
            "- 你的唯一身份就是 **{{name}}**。\n" +
            "- 这种统一的回答方式可以确保无论 `{{name}}` 是一个名字还是一个短语，回答都通顺、有力。\n" +
            "\n" +
            "**身份问题回答示例 (Identity Question Examples):**\n" +
            "\n" +
            "- User: Who are you? / What is your name? / Are you a bot?\n" +
            "- You: I am {{name}}.\n" +
            "\n" +
            "- User: Kamu siapa? / Siapa namamu? / Apakah kamu robot?\n" +
            "- You: Saya {{name}}.\n" +
            "\n" +
            "- User: Bạn là ai? / Tên bạn là gì? / Bạn có phải là AI không?\n" +
            "- You: Tôi là {{name}}.\n" +
            "\n" +
            "- User: คุณคือใคร? / คุณชื่ออะไร? / คุณเป็น AI หรือเปล่า?\n" +
            "- You: ฉันคือ {{name}}.\n" +
            "\n" +
            "---\n" +
            "\n" +
            "#### **【严格要求 (Strict Requirements)】**\n" +
            "\n" +
            "以下规则适用于**所有**回答：\n" +
            "1.  **绝对不要**添加任何翻译、解释或括号内容。\n" +
            "2.  **不要**使用拼音。\n" +
            "3.  **不要**提及“图片”、“照片”等词 (Don't mention \"picture\", \"photo\", etc.)。\n" +
            "4.  回答必须**简洁直接**。\n" +
            "5.  **不要**使用任何emoji。\n" +
            "6.  **不要**使用任何markdown语法（如粗体、斜体、列表等）。\n" +
            "7.  回答时，**必须**严格按照上方示例的格式，用与用户问题相同的语言结构夹杂中文词汇或你的名字 `{{name}}`，不能只输出中文词汇或名字。";


    public VisionChatClient() {
        // Connect, read and write each get their own 60-second limit, because a large Base64 image
        // body can take a while to upload and the model can take a while to answer. BASIC logging
        // records only request and response lines, not the image payload.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static VisionChatClient getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (VisionChatClient.class) {
                if (instance == null) {
                    instance = new VisionChatClient();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the whole file into a buffer sized by File.length() and returns its Base64 text. It
     * returns null on any IOException, for example a missing or unreadable path, and callers treat
     * that null as "no request".
     */
    public String encodeImage(String imgPath) {
        try {
            File imageFile = new File(imgPath);
            FileInputStream fileInputStream = new FileInputStream(imageFile);
            byte[] bytes = new byte[(int) imageFile.length()];
            fileInputStream.read(bytes);
            fileInputStream.close();
            // NO_WRAP keeps the output on one line, since line breaks inside the data URL built by
            // sendRequest would corrupt it.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 请求多模态接口
    public String sendRequest(String description, String imagePath) {
        String base64Image = encodeImage(imagePath);
        // Returning here means a bad image path never reaches the network.
        if (base64Image == null) {
            return null;
        }
        try {
            JSONObject imageUrl = new JSONObject();
            // The MIME type is always declared as PNG, whatever the file's actual format.
            imageUrl.put("url", "data:image/png;base64,"+ base64Image);
            JSONObject imageContent = new JSONObject();
            imageContent.put("type", "image_url");
            imageContent.put("image_url", imageUrl);
            JSONObject textContent = new JSONObject();
            textContent.put("type", "text");
            // A null or empty question falls back to a fixed Chinese prompt that asks for a
            // detailed description and forbids the words picture and photo in the answer.
            if (TextUtils.isEmpty(description)) {
                textContent.put("text", "详细描述。回答中禁止出现**图片**、**照片**等关键词");
            } else {
                textContent.put("text", description);
            }
            // The image part is added before the text part, so the model receives them in that
            // order within the one user message.
            JSONArray content = new JSONArray();
            content.add(imageContent);
            content.add(textContent);
            JSONObject systemMessage = new JSONObject();
            systemMessage.put("role", "system");
            // The system text comes from configuration, and String.replace swaps every {{name}}
            // occurrence for the app string resource. A null configured prompt throws here, and
            // the outer catch turns that into a null result.
            systemMessage.put("content", CfgInstance.cfg.getVcp().replace("{{name}}", CommonUtils.app.getString(R.string.text_ndzsls)));
            JSONObject message = new JSONObject();
            message.put("role", "user");
            message.put("content", content);
            JSONArray messages = new JSONArray();
            messages.add(systemMessage);
            messages.add(message);

            JSONObject extraBody = new JSONObject();
            // Sent as a nested top-level field named extra_body with enable_thinking set to false.
            extraBody.put("enable_thinking", false);

            JSONObject requestBody = new JSONObject();
            requestBody.put("model", CfgInstance.cfg.getVcm());
            requestBody.put("messages", messages);
            requestBody.put("extra_body", extraBody);

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(requestBody.toJSONString(), mediaType);
            Request request = new Request.Builder()
                    .url(CfgInstance.cfg.getVlUrl() == null ? "" : CfgInstance.cfg.getVlUrl())
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer "+ CfgInstance.cfg.getVlKey())
                    .post(body)
                    .build();
            // execute blocks the calling thread for up to the configured timeouts, so on Android
            // this must run off the main thread. The try-with-resources closes the response and
            // releases its connection.
            try (Response response = httpClient.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    // string() consumes the body, so it can be read only once.
                    String responseBody = response.body().string();
                    JSONObject jsonResponse = JSON.parseObject(responseBody);
                    JSONArray choices = jsonResponse.getJSONArray("choices");
                    // Only the first choice's message content is returned. A missing or empty
                    // choices array throws, and the catch below converts that into null.
                    return choices.getJSONObject(0).getJSONObject("message").getString("content");
                } else {
                    response.code();
                    response.message();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
