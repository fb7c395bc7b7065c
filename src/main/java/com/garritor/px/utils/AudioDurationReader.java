/*
 * Reads the duration metadata of a media file, which the retriever reports in milliseconds, and
 * returns -1 when the source can't be opened or the value is missing or not a number.
 */
package com.garritor.px.utils;

import android.media.MediaMetadataRetriever;

public class AudioDurationReader {
    public static long getAudioDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives null, which parseLong rejects, so it falls through to -1.
            return Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on every path, including after a successful return.
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        return -1;
    }
}
