// Stand-in for the payment SDK's absent core (not served): ResourceDownloader, which fetches offline files over OkHttp on a background thread.
package com.alipay.ams.component.resource;

import com.alipay.ams.component.prefetch.PrefetchCallback;
import com.alipay.ams.component.task.TaskExecutor;
import com.iap.android.container.ams.resource.http.model.HttpResponse;
import com.iap.android.container.ams.resource.protocol.IResourceDownLoaderCallback;
import com.iap.android.container.ams.resource.protocol.IResourceDownloader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceDownloader implements IResourceDownloader {
    private final PrefetchCallback callback;
    private final OkHttpClient client = new OkHttpClient();

    public ResourceDownloader(PrefetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void downLoadResourceFiles(List<String> urls, IResourceDownLoaderCallback cb) {
        TaskExecutor.runInBackground(() -> {
            for (String url : urls) {
                if (cb.onSingleResourceShouldInterceptor(url)) {
                    continue;
                }
                try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!r.isSuccessful() || r.body() == null) {
                        cb.onSingleResourceFail(url);
                        continue;
                    }
                    Map<String, String> headers = new HashMap<>();
                    for (String name : r.headers().names()) {
                        headers.put(name, r.header(name));
                    }
                    cb.onSingleResourceSuccess(url, new HttpResponse(r.code(), r.message(), headers, r.body().bytes()));
                } catch (Exception e) {
                    cb.onSingleResourceFail(url);
                }
            }
            cb.onFinish();
        });
    }
}
