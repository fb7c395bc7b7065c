package app.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request line and the answer's code, time and body. The body is read through peekBody,
 * so the caller still gets it whole.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms) ${response.peekBody(MAX_LOG_BYTES).string()}")
        return response
    }

    private companion object {
        const val TAG = "HttpLog"
        const val MAX_LOG_BYTES = 64L * 1024
    }
}
