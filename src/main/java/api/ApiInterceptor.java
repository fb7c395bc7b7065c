package api;

import java.io.IOException;

import app.network.LogInterceptor;
import okhttp3.Interceptor;
import okhttp3.Response;

/** The request logging of the app's API client, for the speech client's own OkHttp client. */
public class ApiInterceptor implements Interceptor {
    private final LogInterceptor log = new LogInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        return log.intercept(chain);
    }
}
