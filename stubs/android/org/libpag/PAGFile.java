// Stand-in for libpag (com.tencent.tav:libpag, served but native-only: it loads libpag.so): a loaded PAG file.
// Nothing is decoded: Load answers null when the file can't be read, as the real one does, and otherwise a
// composition whose duration is computed from the file's size (one second per 64 KB, between 0.5 s and 10 s).
package org.libpag;

import java.io.File;

public class PAGFile extends PAGComposition {
    private PAGFile(String path, long durationUs) {
        super(720, 720, durationUs);
    }

    public static PAGFile Load(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile() || !file.canRead() || file.length() == 0) return null;
        long durationMs = Math.max(500, Math.min(10_000, file.length() * 1000 / (64 * 1024)));
        return new PAGFile(path, durationMs * 1000);
    }
}
