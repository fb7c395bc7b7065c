// Stand-in for the app's backend (can't be had): the files it serves — uploads kept in memory, the
// object storage (PUT /<bucket>/<key>, then GET), the seed's media URLs (/files/…, small
// placeholder bytes made here: a tone WAV for audio, a PNG for images, a PDF for textbooks), and the
// H5 pages (/h5/…), which are plain HTML pages of this stand-in.
package com.garritor.px.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.garritor.px.standin.BackendStandIn.raw;

/**
 * Registers three path-prefix handlers with the dispatcher: "files/" answers from the store's
 * in-memory files map, keyed by the request path, and otherwise from a placeholder; the two bucket
 * prefixes act as object storage, keyed by the URL's path segments joined with "/", where PUT or
 * POST keeps the body and GET or HEAD reads it back; and "h5/" renders pages through H5. Every
 * read or write of the shared map locks on BackendStandIn.class, the same lock the dispatcher
 * takes. Placeholders are built from the path's hash, so the same URL always gets the same colour,
 * tone or PDF, and only the extension picks the kind. A placeholder is made on each request and is
 * never stored.
 */
final class Files {
    /** a 1×1 transparent GIF */
    static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 1, 0, 0, 0,
            0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    private Files() {
    }

    static void register(Store s) {
        raw("files/", r -> {
            if ("HEAD".equals(r.method)) return new MockResponse().setResponseCode(200);
            Store.Blob b;
            synchronized (BackendStandIn.class) {
                b = s.files.get(r.path);
            }
            if (b == null) b = placeholder(r.path);
            return bytes(b.bytes, b.contentType);
        });

        // the object storage, path-style as the TOS client addresses an IP endpoint: /<bucket>/<key>, which
        // the client sends as one path segment (slashes as %2F)
        BackendStandIn.RawHandler objects = r -> {
            String key = String.join("/", r.url.pathSegments());
            if ("PUT".equals(r.method) || "POST".equals(r.method)) {
                if (r.body.length == 0) return new MockResponse().setResponseCode(400).setBody("empty object");
                String ct = r.header("Content-Type");
                synchronized (BackendStandIn.class) {
                    boolean generic = ct == null || ct.isEmpty() || ct.startsWith("application/octet-stream");
                    s.files.put(key, new Store.Blob(r.body, generic ? typeOf(key) : ct));
                }
                return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(r.body)) + "\"");
            }
            Store.Blob b;
            synchronized (BackendStandIn.class) {
                b = s.files.get(key);
            }
            if (b == null) return new MockResponse().setResponseCode(404).setBody("NoSuchKey");
            if ("HEAD".equals(r.method)) return new MockResponse().setResponseCode(200).setHeader("Content-Length", b.bytes.length);
            return bytes(b.bytes, b.contentType);
        };
        raw("garritor-user-audios", objects);
        raw("garritor-user-image", objects);

        raw("h5/", r -> {
            String page = r.path.substring(3);
            String query = r.url != null && r.url.encodedQuery() != null ? r.url.query() : "";
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(H5.page(s, page, query, r));
        });
    }

    static MockResponse bytes(byte[] b, String type) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type)
                .setBody(new Buffer().write(b));
    }

    static String typeOf(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".m4a") || p.endsWith(".aac")) return "audio/mp4";
        if (p.endsWith(".pcm")) return "audio/pcm";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    /** Placeholder bytes for a seed media URL, made from its name (type by extension). */
    static Store.Blob placeholder(String path) {
        String type = typeOf(path);
        if (type.startsWith("image/")) return new Store.Blob(png(path), "image/png");
        if (type.startsWith("audio/")) return new Store.Blob(wav(800 + Math.abs(path.hashCode() % 1200), path.hashCode()), "audio/wav");
        if (type.equals("application/pdf")) return new Store.Blob(pdf(path), type);
        if (type.equals("application/vnd.apple.mpegurl")) {
            String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-ENDLIST\n";
            return new Store.Blob(m3u8.getBytes(StandardCharsets.UTF_8), type);
        }
        return new Store.Blob(("stand-in media " + path).getBytes(StandardCharsets.UTF_8), type);
    }

    /** A small PNG whose colour follows the name. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color((h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 16-bit mono PCM samples of a soft tone, durationMs long, at the given rate. */
    static byte[] pcm(int durationMs, int rate, int seed) {
        int n = rate * durationMs / 1000;
        double freq = 220 + Math.abs(seed % 440);
        ByteBuffer b = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n; i++) {
            double fade = Math.min(1.0, Math.min(i, n - i) / (rate * 0.02));
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 6000 * fade));
        }
        return b.array();
    }

    /** A valid WAV file (16 kHz, 16-bit mono) durationMs long. */
    static byte[] wav(int durationMs, int seed) {
        int rate = 16000;
        byte[] data = pcm(durationMs, rate, seed);
        ByteBuffer b = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
        return b.array();
    }

    /** Speech length of a text: about 250 ms per Chinese character or per word of other scripts. */
    static int speechMs(String text) {
        if (text == null) return 300;
        int units = 0;
        boolean inWord = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                units++;
                inWord = false;
            } else if (Character.isLetterOrDigit(c)) {
                if (!inWord) units++;
                inWord = true;
            } else {
                inWord = false;
            }
        }
        return 300 + units * 250;
    }

    static byte[] pdf(String title) {
        String text = "Teaching file " + title.replaceAll("[()\\\\]", "");
        String stream = "BT /F1 18 Tf 40 760 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
