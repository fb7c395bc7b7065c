// Stand-in for the app's backend (can't be had): one parsed request (query, JSON body, form body,
// multipart parts, headers) and the error type the handlers throw for a failure envelope.
package com.garritor.px.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Req {
    /** A failure answered inside the envelope: code != 200 and a message the app shows. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final RecordedRequest raw;
    final String method;
    final String path;          // without the leading '/'
    final HttpUrl url;
    final byte[] body;
    JsonObject json = new JsonObject();
    final Map<String, String> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    /** The user the X-Token header belongs to, or null. */
    Store.User user;

    Req(RecordedRequest r) {
        raw = r;
        method = r.getMethod();
        url = r.getRequestUrl();
        String p = url != null ? url.encodedPath() : r.getPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        body = r.getBody().readByteArray();
        String ct = header("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        if (ct.contains("multipart/")) {
            parseMultipart(header("Content-Type"));
        } else if (ct.contains("x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the raw bytes stay in body
            }
        }
    }

    String header(String name) {
        return raw.getHeader(name);
    }

    /** A parameter from the query, the JSON body, the form body or a text part, else null. */
    String param(String name) {
        if (url != null) {
            String q = url.queryParameter(name);
            if (q != null) return q;
        }
        JsonElement e = json.get(name);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        String f = form.get(name);
        if (f != null) return f;
        Part p = parts.get(name);
        if (p != null && p.fileName == null) return new String(p.bytes, StandardCharsets.UTF_8);
        return null;
    }

    String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required parameter: missing or empty answers a failure naming it. */
    String need(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, "Missing parameter: " + name);
        return v.trim();
    }

    Store.User needUser() {
        if (user == null) throw new ApiError(401, "Please log in again");
        return user;
    }

    private void parseForm(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            try {
                form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ignored) {
                // UTF-8 is always there
            }
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disp = part.headers().get("Content-Disposition");
                String name = attr(disp, "name");
                String fileName = attr(disp, "filename");
                byte[] bytes = part.body().readByteArray();
                if (name != null) parts.put(name, new Part(name, fileName, part.headers().get("Content-Type"), bytes));
            }
        } catch (IOException e) {
            throw new ApiError(400, "Bad multipart body");
        }
    }

    private static String attr(String disp, String key) {
        if (disp == null) return null;
        for (String piece : disp.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }
}
