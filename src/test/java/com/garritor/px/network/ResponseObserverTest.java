package com.garritor.px.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garritor.px.data.BaseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import app.network.ResponseObserver;
import network.ApiService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * How ResponseObserver sorts the backend's answers: a failed body code goes to onFailure with the
 * server's message, a 401 body code goes to onRefreshToken (and nowhere else), and a failed HTTP
 * status goes to onFailure. The answers come from a local server through the app's ApiService.
 */
public class ResponseObserverTest {

    private final MockWebServer server = new MockWebServer();
    private ApiService service;

    @Before
    public void setUp() throws IOException {
        server.start();
        // The same call adapter and converter as NetworkClient; the adapter is synchronous, so the
        // answer is handled before subscribe returns.
        service = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void failedCodeGoesToOnFailureWithTheServersMessage() {
        server.enqueue(json("{\"code\":500,\"ret\":false,\"message\":\"quota used up\",\"data\":null}"));
        Recorder recorder = new Recorder();

        service.logout().subscribe(recorder);

        assertEquals("500", recorder.code);
        assertEquals("quota used up", recorder.message);
        assertFalse(recorder.succeeded || recorder.refreshed);
    }

    @Test
    public void code401GoesToOnRefreshTokenOnly() {
        server.enqueue(json("{\"code\":401,\"ret\":false,\"message\":\"token expired\",\"data\":null}"));
        Recorder recorder = new Recorder();

        service.logout().subscribe(recorder);

        assertTrue(recorder.refreshed);
        assertFalse(recorder.succeeded);
        assertEquals(null, recorder.code);
    }

    @Test
    public void failedHttpStatusGoesToOnFailure() {
        server.enqueue(new MockResponse().setResponseCode(502));
        Recorder recorder = new Recorder();

        service.logout().subscribe(recorder);

        assertEquals("502", recorder.code);
        assertFalse(recorder.succeeded || recorder.refreshed);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static final class Recorder extends ResponseObserver<Object> {
        String code;
        String message;
        boolean succeeded;
        boolean refreshed;

        @Override
        public void onSuccess(BaseBean<Object> body) {
            succeeded = true;
        }

        @Override
        public void onFailure(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public void onRefreshToken() {
            refreshed = true;
        }
    }
}
