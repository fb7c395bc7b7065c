// Stand-in for libpag (com.tencent.tav:libpag, served but native-only: it loads libpag.so): a composition,
// with the size and duration (in microseconds) that its file gives.
package org.libpag;

public class PAGComposition {
    protected final int width;
    protected final int height;
    protected final long durationUs;

    PAGComposition(int width, int height, long durationUs) {
        this.width = width;
        this.height = height;
        this.durationUs = durationUs;
    }

    public long duration() {
        return durationUs;
    }
}
