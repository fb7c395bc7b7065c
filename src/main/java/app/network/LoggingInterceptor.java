package app.network;

/** The same interceptor under the name VisionClient uses; see {@link HttpLoggingInterceptor}. */
public class LoggingInterceptor extends HttpLoggingInterceptor {
}
