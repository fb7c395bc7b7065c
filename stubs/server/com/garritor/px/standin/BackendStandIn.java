// Stand-in for the app's backend (can't be had): a small server on this machine (MockWebServer on a
// free loopback port) that serves the endpoints of network/ApiService.kt inside the app's envelope
// {"code","ret","message","data"}, plus the outside services the app reaches through the entry config
// (TTS WebSocket, speech-to-text, vision chat, object storage), the SSE streams and the H5 pages.
// State is in memory over stubs/server/seed.json and lives as long as the server.
package com.garritor.px.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public final class BackendStandIn {
    interface Handler {
        Object handle(Req r);
    }

    interface RawHandler {
        MockResponse handle(Req r);
    }

    private static final String PAY_BEAN = "com.garritor.px.standin:type=Payments";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static MockWebServer server;
    private static Store store;
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Set<String> open = new HashSet<>();
    private static final Map<String, RawHandler> raw = new LinkedHashMap<>();   // path prefix → handler

    private BackendStandIn() {
    }

    /**
     * Starts the server once per JVM and answers its base URL. Robolectric may load this class in
     * more than one class loader, so "once" is kept by the system property px.baseUrl: when it is
     * set already, that URL is returned and no second server is started. Also sets px.h5Url and
     * px.tosUrl (the object storage of this server).
     */
    public static synchronized String start() {
        String running = System.getProperty("px.baseUrl");
        if (running != null && !running.isEmpty()) return running;
        try {
            MockWebServer s = new MockWebServer();
            InetAddress loopback = InetAddress.getLoopbackAddress();
            s.start(loopback, 0);
            String base = "http://" + loopback.getHostAddress() + ":" + s.getPort() + "/";
            store = new Store(base);
            routes.clear();
            open.clear();
            raw.clear();
            AccountApi.register(store);
            HomeApi.register(store);
            StudyApi.register(store);
            LabApi.register(store);
            MeApi.register(store);
            LegacyApi.register(store);
            AiParts.register(store);
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return BackendStandIn.dispatch(request);
                }

                // the TOS client sends "Expect: 100-continue" before a large or unsized object
                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE);
                }
            });
            server = s;
            // markPaid may be called from another class loader (Robolectric): it reaches this
            // server's store through a management bean of the JVM's platform server
            Store mine = store;
            Payments pay = id -> {
                synchronized (BackendStandIn.class) {
                    MeApi.markPaid(mine, id);
                }
            };
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(PAY_BEAN);
            if (mbs.isRegistered(name)) mbs.unregisterMBean(name);
            mbs.registerMBean(new StandardMBean(pay, Payments.class), name);
            System.setProperty("px.baseUrl", base);
            System.setProperty("px.h5Url", base + "h5/");
            // the TOS client PUTs to <px.tosUrl>/<bucket>/<key>: an IP endpoint, so path-style at this server's root
            System.setProperty("px.tosUrl", base.substring(0, base.length() - 1));
            return base;
        } catch (IOException | JMException e) {
            throw new IllegalStateException("Backend stand-in: cannot start the server", e);
        }
    }

    /**
     * For tests only: marks an order made by pay/createPaymentSession as paid, so that
     * pay/inquiryPayment answers SUCCESS for it. Nothing else ever pays an order.
     */
    public static void markPaid(String paymentRequestId) {
        try {
            ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(PAY_BEAN), "markPaid",
                    new Object[]{paymentRequestId}, new String[]{String.class.getName()});
        } catch (javax.management.RuntimeMBeanException e) {
            throw e.getTargetException();   // e.g. IllegalArgumentException for an unknown order
        } catch (javax.management.InstanceNotFoundException e) {
            throw new IllegalStateException("Backend stand-in is not started", e);
        } catch (JMException e) {
            throw new IllegalArgumentException("Cannot mark " + paymentRequestId + " paid: "
                    + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()), e);
        }
    }

    /** The test-only payment switch, as a management bean (a JDK type every class loader can call). */
    public interface Payments {
        void markPaid(String paymentRequestId);
    }

    public static void main(String[] args) throws InterruptedException {
        String url = start();
        System.out.println("Backend stand-in running at " + url);
        System.out.println("H5 pages at " + System.getProperty("px.h5Url"));
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- registration, used by the area classes ----

    static void api(String path, Handler h) {
        routes.put(path, h);
    }

    /** An endpoint that works without login (the start chain before login, registration…). */
    static void openApi(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    static void raw(String prefix, RawHandler h) {
        raw.put(prefix, h);
    }

    // ---- dispatching ----

    static MockResponse dispatch(RecordedRequest request) {
        Req r;
        try {
            r = new Req(request);
        } catch (Req.ApiError e) {
            return envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
        }
        try {
            synchronized (BackendStandIn.class) {
                String token = r.header("X-Token");
                if (token != null && !token.isEmpty()) r.user = store.tokens.get(token);
            }
            for (Map.Entry<String, RawHandler> e : raw.entrySet()) {
                if (r.path.startsWith(e.getKey())) return e.getValue().handle(r);
            }
            Handler h = routes.get(r.path);
            if (h == null) {
                return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json")
                        .setBody("{\"code\":404,\"ret\":false,\"message\":\"No such endpoint: " + r.path + "\",\"data\":null}");
            }
            if (r.user == null && !open.contains(r.path)) {
                return envelope(401, "Please log in again", JsonNull.INSTANCE);
            }
            Object data;
            synchronized (BackendStandIn.class) {
                data = h.handle(r);
            }
            return envelope(200, "success", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Req.ApiError e) {
            return envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, "Server error: " + e, JsonNull.INSTANCE);
        }
    }

    static MockResponse envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("ret", code == 200);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(o));
    }
}
