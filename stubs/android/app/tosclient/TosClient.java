// Stand-in for the Volcengine TOS object-storage SDK (com.volcengine:ve-tos-android-sdk, not served by Maven
// Central), under the package names the app imports: the client. putObject does a real HTTP PUT of the content
// with OkHttp to <base>/<bucket>/<key>, where <base> is the system property px.tosUrl when it is set (the
// backend stand-in on this machine sets it) and https://<endpoint> otherwise; no request signing. It answers
// the ETag the server sends (else the content's MD5) and the CRC-64/ECMA of the content. A failed PUT throws.
package app.tosclient;

import app.tos.PutObjectInput;
import app.tos.PutObjectOutput;
import app.tos.TosObjectInput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TosClient {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final String region;
    private final String endpoint;
    private final String accessKey;

    TosClient(String region, String endpoint, String accessKey, String secretKey) {
        this.region = region;
        this.endpoint = endpoint;
        this.accessKey = accessKey;
    }

    public PutObjectOutput putObject(PutObjectInput input) throws IOException {
        TosObjectInput basic = input.getPutObjectBasicInput();
        if (basic == null || basic.getBucket() == null || basic.getKey() == null) {
            throw new IllegalArgumentException("bucket and key are needed");
        }
        byte[] content = readAll(input.getContent());
        String base = System.getProperty("px.tosUrl");
        if (base == null || base.isEmpty()) {
            base = endpoint.startsWith("http://") || endpoint.startsWith("https://") ? endpoint : "https://" + endpoint;
        }
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        Request request = new Request.Builder()
                .url(base + "/" + basic.getBucket() + "/" + basic.getKey())
                .header("x-tos-region", region == null ? "" : region)
                .put(RequestBody.create(content, MediaType.get("application/octet-stream")))
                .build();
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("TOS put failed: HTTP " + response.code() + " " + response.message());
            }
            String etag = response.header("ETag");
            if (etag == null) etag = "\"" + md5(content) + "\"";
            return new PutObjectOutput(etag, Long.toUnsignedString(crc64ecma(content)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as TOS reports it (reflected, init and xor-out all ones). */
    private static long crc64ecma(byte[] content) {
        long crc = ~0L;
        for (byte b : content) {
            crc ^= (b & 0xffL);
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
