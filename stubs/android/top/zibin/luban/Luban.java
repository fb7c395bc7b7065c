// Stand-in for Luban (top.zibin:Luban, not served by Maven Central): compresses an image for real, off the
// main thread. A file no larger than ignoreBy KB is returned as it is; a larger one is decoded with Luban's
// sample size (by its longer side) and written again as a JPEG of quality 60 in the app's cache folder.
// The callbacks run on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Luban {
    private static final String CACHE_DIR = "luban_disk_cache";

    private final Builder builder;

    private Luban(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String path;
        private int ignoreByKb = 100;
        private OnNewCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }

    private void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        OnNewCompressListener listener = builder.listener;
        String source = builder.path;
        if (listener != null) main.post(listener::onStart);
        new Thread(() -> {
            try {
                File result = compress(source);
                if (listener != null) main.post(() -> listener.onSuccess(source, result));
            } catch (Throwable e) {
                if (listener != null) main.post(() -> listener.onError(source, e));
            }
        }, "Luban").start();
    }

    private File compress(String source) throws IOException {
        if (source == null) throw new IOException("no image to compress");
        File file = new File(source);
        if (!file.isFile()) throw new IOException("image not found: " + source);
        if (file.length() <= builder.ignoreByKb * 1024L) return file;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) throw new IOException("not an image: " + source);

        File dir = new File(builder.context.getCacheDir(), CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("can't make " + dir);
        File target = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            // The output is always a JPEG at quality 60. Luban itself writes a PNG when the bitmap
            // has alpha or focusAlpha is set, and rotates a JPEG by its EXIF orientation before
            // compressing it; this stub does neither.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** Luban's rule: the sample size grows with the longer side, more slowly for long thin pictures. */
    private static int sampleSize(int width, int height) {
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        if (longSide <= 0) return 1;
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) return 1;
            if (longSide < 4990) return 2;
            if (longSide < 10240) return 4;
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        }
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }
}
