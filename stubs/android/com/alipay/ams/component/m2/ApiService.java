// Stand-in for the payment SDK's absent core (not served): ApiService, a small disk cache: each key holds a fixed number of value files.
// When the files outgrow the size limit the oldest keys are dropped.
package com.alipay.ams.component.m2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class ApiService {
    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private ApiService(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static ApiService open(File directory, int appVersion, int valueCount, Integer maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new ApiService(directory, valueCount, maxSize == null ? Long.MAX_VALUE : maxSize);
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    public synchronized Snapshot get(String key) throws IOException {
        for (int i = 0; i < valueCount; i++) {
            if (!file(key, i).isFile()) {
                return null;
            }
        }
        return new Snapshot(key);
    }

    public synchronized Editor edit(String key) throws IOException {
        return new Editor(key);
    }

    public synchronized void remove(String key) throws IOException {
        for (int i = 0; i < valueCount; i++) {
            File f = file(key, i);
            if (f.exists() && !f.delete()) {
                throw new IOException("cannot delete " + f);
            }
        }
    }

    public synchronized void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.delete()) {
                    throw new IOException("cannot delete " + f);
                }
            }
        }
    }

    private synchronized void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public class Snapshot {
        private final String key;

        Snapshot(String key) {
            this.key = key;
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(file(key, index));
        }
    }

    public class Editor {
        private final String key;
        private final ByteArrayOutputStream[] values;

        Editor(String key) {
            this.key = key;
            this.values = new ByteArrayOutputStream[valueCount];
        }

        public OutputStream newOutputStream(int index) throws IOException {
            values[index] = new ByteArrayOutputStream();
            return values[index];
        }

        /** Drops what this edit wrote; nothing reaches the files. */
        public void abort() {
            Arrays.fill(values, null);
        }

        public void commit() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                if (values[i] == null) {
                    throw new IOException("value " + i + " of " + key + " was not written");
                }
            }
            for (int i = 0; i < valueCount; i++) {
                try (FileOutputStream out = new FileOutputStream(file(key, i))) {
                    values[i].writeTo(out);
                }
            }
            trim();
        }
    }
}
