/*
 * Builds the OkHttp clients and the Retrofit ApiService used for requests. The clients and the
 * Retrofit builder are created lazily on first use and then reused. The builder is wired to the
 * logging client, so every service from getService sends through it. Each request through these
 * clients passes the header interceptor, which reads session and locale values at send time. The
 * headers therefore follow changes without anything being rebuilt.
 */
package app.network

import app.network.ApiConstants.BASE_URL
import app.session.UserSession
import com.google.gson.Gson
import com.garritor.px.utils.LanguageManager
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import network.ApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkClient {

    val okhttpClient: OkHttpClient by lazy {
        createLogClient()
    }

    /**
     * Same settings as okhttpClient without LogInterceptor; the Retrofit builder here does not use
     * it.
     */
    val okhttpClientNoLog by lazy {
        createNoLogClient()
    }

    val retrofitBuilder: Retrofit.Builder by lazy {
        createRetrofitBuilder()
    }

    val service: ApiService
        @JvmName("service") get() = getService()

    fun getService(): ApiService {
        // baseUrl is set on the shared builder on every call, so a changed ApiConstants.BASE_URL
        // takes effect on the next call.
        return retrofitBuilder
            .baseUrl(BASE_URL)
            .build()
            .create(ApiService::class.java)
    }

    private fun createNoLogClient(): OkHttpClient {
        return buildOkHttpClient(false)
    }

    private fun createLogClient(): OkHttpClient {
        return buildOkHttpClient(true)
    }

    private fun createRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okhttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
    }

    private fun buildOkHttpClient(openHttpLog: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(addHeaderInterceptor())
        // The header interceptor is added first, so LogInterceptor receives the request with the
        // headers already set.
        if (openHttpLog) {
            builder.addInterceptor(LogInterceptor())
        }
        builder.connectTimeout(90, TimeUnit.SECONDS)
        // The read timeout limits inactivity between reads, so a stalled response fails after 90
        // seconds without data.
        builder.readTimeout(90, TimeUnit.SECONDS)
        builder.writeTimeout(90, TimeUnit.SECONDS)
        return builder.build()
    }

    @JvmStatic
    fun addHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            // Read per request, so a language switch applies from the next call.
            val localeCode = LanguageManager.getLanguageCode()
            // header() replaces any same-named header already present, and the method and body are
            // carried over unchanged.
            chain.proceed(request.newBuilder()
                .header("X-Token", UserSession.token())
                .header("lang", localeCode)
                .header("app-version", "4.2.1")
                .header("deviceOs", "android")
                .header("timbreId", UserSession.timbreId())
                .header("X-Timezone", ZoneId.systemDefault().id)
                .method(request.method, request.body).build())
        }
    }

}
