/*
 * Two-level cache for WebView responses. The first level is an in-memory LruCache keyed by the raw
 * URL. The second is a disk store from ApiService keyed by FileUtil.hashUrl(url). Each entry pairs
 * the body bytes with a serialized WebResourceConfig holding the mime type, encoding, headers,
 * status code and reason phrase. saveResource writes both levels. getResource tries memory, then
 * disk, and copies fresh disk hits into memory. Freshness is checked on every read from the stored
 * Date and max-age headers, so expired entries stay stored but are never returned. removeResource
 * and removeAllResources clear both levels.
 */
package com.iap.android.container.ams.resource.manifest.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.WebResourceResponse;

import com.alipay.ams.component.m2.ApiService;
import com.iap.android.container.ams.resource.manifest.model.WebResourceConfig;
import com.iap.android.container.ams.resource.protocol.IResourceCache;
import com.iap.android.container.ams.resource.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Manifest 资源的专属缓冲器
 *
 * @hide
 */
public class ManifestResourceCache implements IResourceCache {
    /**
     * Each value is a two-element array. [0] is the body bytes and [1] is the serialized
     * WebResourceConfig. sizeOf counts the bytes of both, so memLimitSize caps bytes.
     */
    public final LruCache<String, byte[][]> memoryCache;
    /**
     * Stays null when opening the store throws in the constructor; the remove and save methods
     * check for null, while in getResource a null store ends in the catch block and a null result.
     */
    public ApiService diskCache;
    public final Context context;

    /**
     * Returns true unless both a parsable Date and a max-age are present and not yet passed. For
     * example, if Date parses to T ms and Cache-Control holds max-age=3600, expiry is T +
     * 3,600,000 ms. Header names are matched only as exact "Cache-Control"/"Date" or
     * all-lowercase; any other casing counts as missing and so as expired.
     */
    public final boolean isExpired(Map<String, String> responseHeaders) {
        if (responseHeaders == null) {
            return true;
        }

        String cacheControl = responseHeaders.get(!responseHeaders.containsKey("Cache-Control") ? "cache-control"
                : "Cache-Control");
        String date = responseHeaders.get(!responseHeaders.containsKey("Date") ? "date" : "Date");
        try {
            // RFC 1123 date pattern; Locale.US keeps day and month names parsable whatever the
            // device locale is.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            Date dateObject = null;
            if (date != null) {
                dateObject = sdf.parse(date);
            }
            Long dateLong = null;
            if (dateObject != null) {
                dateLong = dateObject.getTime();
            }
            Pattern pattern = Pattern.compile("max-age=(\\d+)");

            Matcher matcher = null;
            if (cacheControl != null) {
                matcher = pattern.matcher(cacheControl);
            }
            if (dateLong != null && matcher != null && matcher.find()) {
                // group() yields the whole match, such as "max-age=3600", and stripping the prefix
                // leaves 3600; only the first max-age is used, and a digit run too long for a long
                // throws and lands in the catch, giving expired.
                long maxAge = Long.parseLong(matcher.group().replace("max-age=", ""));
                long expires = dateLong + (maxAge * 1000);
                long time = System.currentTimeMillis();
                // An expiry equal to the current time still counts as fresh; only a strictly
                // earlier expiry is expired.
                if (expires < time) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            // A Date that does not match the pattern throws here and falls through to the final
            // true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Creates the IAP_MANIFEST folder under the app's private files directory on first use, and is
     * used only when no disk directory is given.
     */
    public final String getManifestCacheDir(Context context){
        File fileByName = new File(context.getFilesDir(), "IAP_MANIFEST");
        if (!fileByName.exists()){
            fileByName.mkdir();
        }
        return fileByName.getAbsolutePath();
    }

    /**
     * Null or non-positive limits fall back to 10 MiB for memory and 50 MiB for disk; an empty or
     * null directory falls back to getManifestCacheDir.
     */
    public ManifestResourceCache(Context context, Integer memLimitSize, Integer diskLimitSize, String diskCacheDir) {
        this.context = context;

        if (memLimitSize == null || memLimitSize <= 0) {
            memLimitSize = 10 * 1024 * 1024; //10M
        }
        memoryCache = new LruCache<String, byte[][]>(memLimitSize) {
            @Override
            protected int sizeOf(String key, byte[][] value) {
                // Example: a 2,000-byte body with a 500-byte config counts as 2,500 toward
                // memLimitSize.
                return value[0].length + value[1].length;
            }
        };
        if (diskLimitSize == null || diskLimitSize <= 0) {
            diskLimitSize = 50 * 1024 * 1024;//50M
        }
        try {
            if (TextUtils.isEmpty(diskCacheDir)){
                diskCacheDir = getManifestCacheDir(context);
            }
            // On IOException the disk level is left null and the cache keeps working from memory
            // only.
            diskCache = ApiService.open(new File(diskCacheDir), 1, 2, diskLimitSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse getResource(String url) {
        // Empty or null URLs are neither looked up nor cached.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        //1.先在内存里查找
        byte[][] memValue = memoryCache.get(url);
        //如果在内存缓存中查到
        if (memValue != null) {
            // The config is deserialized on every memory hit so expiry is re-checked each time; an
            // expired or unreadable memory entry is not removed but falls through to the disk
            // lookup.
            byte[] dataByte = memValue[0];
            byte[] configByte = memValue[1];
            WebResourceConfig config = (WebResourceConfig) FileUtil.stream2Object(new ByteArrayInputStream
                    (configByte), true);
            //检查是否过期
            if (config != null && !isExpired(config.getHeaders())) {
                // A new stream over the shared byte array is made per call, so each returned
                // response reads the body from its first byte.
                return new WebResourceResponse(config.getMimeType(), config.getContentEncoding(),
                        config.getStatusCode(), config.getReasonPhrase(), config.getHeaders(),
                        new ByteArrayInputStream(dataByte));
            }
        }

        //2.再在磁盘里查找
        String key = FileUtil.hashUrl(url);
        ApiService.Snapshot diskValue;
        InputStream webContentStream = null;
        InputStream configStream = null;
        try {
            // The disk key must be built with the same hashUrl used by saveResource and
            // removeResource, or entries written there are never found.
            diskValue = diskCache.get(key);
            if (diskValue == null) {
                return null;
            }
            // Slot 0 holds the body and slot 1 the config, in the order writeSlot stores them in
            // saveResource.
            webContentStream = diskValue.getInputStream(0);
            configStream = diskValue.getInputStream(1);
            byte[] dataByte = FileUtil.readBytes(webContentStream, false);
            byte[] configByte = FileUtil.readBytes(configStream, false);

            // 转换成WebResourceConfig
            WebResourceConfig config = (WebResourceConfig) FileUtil.stream2Object(new ByteArrayInputStream
                    (configByte), true);
            // An empty body, an empty config or a config that fails to deserialize is treated as a
            // miss.
            if (dataByte == null || dataByte.length == 0 || configByte == null || configByte.length == 0 || config ==
                    null) {
                return null;
            }
            //检查是否过期
            if (config != null && !isExpired(config.getHeaders())) {
                //3.符合预期后再缓存到内存里
                byte[][] newMemValue = {dataByte, configByte};
                // Only fresh disk entries are copied into memory; an expired disk entry stays on
                // disk and the call returns null.
                memoryCache.put(url, newMemValue);
                return new WebResourceResponse(config.getMimeType(), config.getContentEncoding(),
                        config.getStatusCode(), config.getReasonPhrase(), config.getHeaders(),
                        new ByteArrayInputStream(dataByte));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes both streams even after the early return or an exception.
            closeQuietly(webContentStream);
            closeQuietly(configStream);
        }
        return null;
    }

    @Override
    public synchronized void removeAllResources() {
        // Memory is cleared before the disk check, so it is emptied even when the disk level never
        // opened.
        memoryCache.evictAll();
        if (diskCache == null) {
            return;
        }
        try {
            diskCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void removeResource(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The memory level uses the raw URL and the disk level its hash, so both keys are needed
        // to drop one entry.
        memoryCache.remove(url);
        if (diskCache == null) {
            return;
        }
        String key = FileUtil.hashUrl(url);
        try {
            diskCache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body stream is fully read here, so the caller's response data is used up after saving.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public synchronized void saveResource(String url, WebResourceResponse response) {
        if (TextUtils.isEmpty(url) || response == null) {
            return;
        }
        String mimeType = response.getMimeType();
        String encoding = response.getEncoding();
        Map<String, String> headers = response.getResponseHeaders();
        int statusCode = response.getStatusCode();
        String reasonPhrase = response.getReasonPhrase();

        // 转换成ByteStream
        byte[] dataByte = FileUtil.readBytes(response.getData(), true);
        // WebResourceConfig转ByteStream
        byte[] configByte = FileUtil.object2Byte(new WebResourceConfig(mimeType, encoding, headers, statusCode, reasonPhrase));
        // Nothing is stored when the body or the serialized config is empty; for example, a
        // response with no body is never cached.
        if (dataByte == null || dataByte.length == 0 || configByte == null || configByte.length == 0) {
            return;
        }

        //保存到内存
        byte[][] newMemValue = {dataByte, configByte};
        // Memory is written before disk, so a failed disk write still leaves the entry readable
        // from memory.
        memoryCache.put(url, newMemValue);

        //保存到磁盘
        try {
            String key = FileUtil.hashUrl(url);
            if (diskCache == null) {
                return;
            }
            // When edit returns null, no disk entry is written and no error is raised; the memory
            // copy still stands.
            ApiService.Editor editor = diskCache.edit(key);
            if (editor != null) {
                try {
                    writeSlot(editor, 0, dataByte);
                    writeSlot(editor, 1, configByte);
                } catch (IOException e) {
                    // Aborting drops the half-written entry before the rethrow, so a body without
                    // its config is never committed; the outer catch only logs.
                    editor.abort();
                    throw e;
                }
                editor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is closed in finally, so a failed write still releases it before the IOException
     * reaches the caller.
     */
    private static void writeSlot(ApiService.Editor editor, int index, byte[] bytes) throws IOException {
        OutputStream out = editor.newOutputStream(index);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Null-tolerant close used from getResource's finally block, where either stream may never
     * have been opened.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
