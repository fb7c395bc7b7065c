/*
 * Decodes a bitmap near the start of a video stored as a raw resource, returning null when the
 * resource cannot be opened or no frame can be decoded. The resource's file descriptor comes from
 * the application's resources, and its offset and length are passed to the retriever. Both the
 * descriptor and the retriever are closed in the finally block on every path.
 */
package com.garritor.px.utils;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.jetbrains.annotations.Nullable;

public final class FirstFrameExtractor {
    /**
     * Single shared instance; the class holds no state.
     */
    public static final FirstFrameExtractor INSTANCE = new FirstFrameExtractor();

    @Nullable
    public final Bitmap getFirstFrameFromRaw(int rawResId) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        AssetFileDescriptor afd = null;
        try {
            retriever = new MediaMetadataRetriever();
            // The descriptor points into the packaged app file, which is why offset and length are
            // passed on below.
            afd = CommonUtils.getApp().getResources().openRawResourceFd(rawResId);
            retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Time 0 with OPTION_CLOSEST_SYNC returns the sync frame nearest the start.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both are closed even after a failure, and close errors are ignored so the bitmap, or
            // null, is still returned.
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return bitmap;
    }
}
