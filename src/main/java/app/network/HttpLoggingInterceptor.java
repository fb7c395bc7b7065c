package app.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs the calls of a client, as OkHttp's logging interceptor does: nothing at {@link Level#NONE},
 * request and answer lines at {@link Level#BASIC}, and with their bodies at {@link Level#BODY}. The answer body is read through
 * peekBody, so the caller still gets it whole.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BASIC,
        BODY
    }

    private static final String TAG = "HttpLog";
    private static final long MAX_LOG_BYTES = 64L * 1024;

    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        String requestBody = "";
        boolean logBody = level == Level.BODY;
        if (logBody && request.body() != null && !request.body().isOneShot()) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            requestBody = buffer.readUtf8(Math.min(buffer.size(), MAX_LOG_BYTES));
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + requestBody);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) "
                + (logBody ? response.peekBody(MAX_LOG_BYTES).string() : ""));
        return response;
    }
}
