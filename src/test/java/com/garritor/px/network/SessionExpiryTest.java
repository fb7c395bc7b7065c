package com.garritor.px.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.login.NavigateActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chat.ChatViewModel;
import app.network.ApiConstants;
import app.network.ApiRequests;
import app.session.UserSession;
import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The 401 rule through the app's own stack (NetworkClient, an app observer, requestRefreshToken): a
 * 401 body code ends the session (token and login flag cleared) and opens NavigateActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private static final MockWebServer server = new MockWebServer();
    /** What the server answers to the logout call; other paths get 404. */
    private static volatile MockResponse logoutAnswer;

    private String savedBaseUrl;

    @BeforeClass
    public static void startServer() throws IOException {
        // px.baseUrl is set once per JVM, before the app classes load, to the backend stand-in that
        // the other tests share; this test points the app's BASE_URL at its own server for its
        // calls only (getService() reads BASE_URL on each call) and gives it back afterwards.
        AppDriver.backend();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/aichinese/loginout".equals(request.getPath()) && logoutAnswer != null
                        ? logoutAnswer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Before
    public void pointAtServer() {
        savedBaseUrl = ApiConstants.getBASE_URL();
        ApiConstants.setBASE_URL(server.url("/").toString());
    }

    @After
    public void restoreBaseUrl() {
        ApiConstants.setBASE_URL(savedBaseUrl);
    }

    @Test
    public void answer401ClearsTheSessionAndReturnsToNavigateActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.INSTANCE.saveToken("token-1");
        UserSession.INSTANCE.markLoggedIn();
        logoutAnswer = json("{\"code\":401,\"ret\":false,\"message\":\"token expired\",\"data\":null}");

        ApiRequests.INSTANCE.logoutRequest(app, new ChatViewModel.ChatCallback(bean -> Unit.INSTANCE));

        RecordedRequest request = takeLogout();
        assertEquals("token-1", request.getHeader("X-Token"));
        awaitOnMain(() -> !UserSession.INSTANCE.isLoggedIn());
        assertEquals("", UserSession.INSTANCE.token());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NavigateActivity.class.getName(), next.getComponent().getClassName());
    }

    private static RecordedRequest takeLogout() throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("no request reached the server", request);
        } while (!"/aichinese/loginout".equals(request.getPath()));
        return request;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until the answer, delivered from the io thread, has been handled. */
    private static void awaitOnMain(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer handled in time", done.getAsBoolean());
    }

}
