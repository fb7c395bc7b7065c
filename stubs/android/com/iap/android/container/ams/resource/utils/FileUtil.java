// Stand-in for the payment SDK's offline-resource container (not served): FileUtil, file helpers of the offline cache.
package com.iap.android.container.ams.resource.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Map;

public class FileUtil {
    public static String hashUrl(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    /** The stream's bytes; null when it cannot be read. */
    public static byte[] readBytes(InputStream in, boolean close) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (close) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The object serialized; null when it cannot be. */
    public static byte[] object2Byte(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /** The object read back; null when the bytes are not one. */
    public static Object stream2Object(ByteArrayInputStream in, boolean close) {
        try (ObjectInputStream oin = new ObjectInputStream(in)) {
            return oin.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** [mime type, encoding] from the Content-Type header, e.g. "text/html; charset=utf-8". */
    public static String[] getMineAndEncoding(Map<String, String> headers) {
        String type = null;
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(e.getKey())) {
                    type = e.getValue();
                }
            }
        }
        if (type == null) {
            return new String[]{"application/octet-stream", "utf-8"};
        }
        String[] parts = type.split(";");
        String encoding = "utf-8";
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.toLowerCase().startsWith("charset=")) {
                encoding = p.substring(8);
            }
        }
        return new String[]{parts[0].trim(), encoding};
    }
}
