/*
 * Small adapters over OkHttp calls. createRequestBody reaches RequestBody.create through
 * reflection. setCallTimeout applies a 15-second whole-call timeout and tolerates a builder that
 * cannot set one.
 */
package com.alipay.ams.component.network;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class OkHttpHelper {
    @SuppressWarnings("JavaReflectionMemberAccess")
    public static RequestBody createRequestBody(String content, String contentType) throws Exception {
        MediaType mediaType = MediaType.parse(contentType);

        // When no create(MediaType, String) exists, getMethod throws NoSuchMethodException instead
        // of returning null, and that exception reaches the caller through the throws clause.
        Method createMethod = RequestBody.class.getMethod("create", new Class[]{MediaType.class, String.class});
        RequestBody requestBody = null;
        // 兼容不同 OkHttp 版本中 create 的参数顺序
        if (createMethod != null) {
            // create is static, so the reflective call passes null as its target.
            requestBody = (RequestBody) createMethod.invoke(null, mediaType, content);
            if (requestBody != null) {
                return requestBody;
            }
        }
        if (RequestBody.class.getMethod("create", new Class[]{String.class, MediaType.class}) != null) {
            requestBody = (RequestBody) createMethod.invoke(null, content, mediaType);
            if (requestBody != null) {
                return requestBody;
            }
        }
        return null;
    }

    public static void setCallTimeout(final OkHttpClient.Builder withBuilder) {
        try {
            // Catching Throwable also covers a NoSuchMethodError if the linked builder lacks
            // callTimeout; in that case the client is built without a call timeout.
            withBuilder.callTimeout(15000, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            AlipayLog.w("OkHttpClient.Builder callTimeout #exception", e);
        }
    }
}
