/*
 * Builds one OkHttpClient with default settings when the class loads and returns that same
 * instance to every caller, so they share its connections and threads.
 */
package com.garritor.px.utils;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class HttpClientHolder {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public static final OkHttpClient client = new OkHttpClient.Builder().build();

    @NotNull
    public final OkHttpClient getClient() {
        return client;
    }
}
