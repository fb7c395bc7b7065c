/*
 * Compresses a Bitmap into a uniquely named JPEG in the app cache directory, then sends its path
 * to one of three clients on an IO thread. The returned text, or an error, comes back through
 * AiResultCallback. Each public entry point pairs with one private sender: capwords with
 * ImageUploadClient, aiCustom with VisionClient plus prompt text, and aiVideo with
 * VisionChatClient. Every sender deletes the temporary file once the request call returns or the
 * task fails, so each file serves a single request.
 */
package com.garritor.px.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.ThreadUtils;
import com.garritor.px.utils.BitmapUtils;
import com.garritor.px.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import ai.vision.ImageUploadClient;
import ai.vision.VisionClient;
import ai.vision.VisionChatClient;

public class AiImageUploader {
    /**
     * Receives the outcome of one request. content and the empty-result onError are invoked from
     * inside doInBackground on the background worker, so an implementation that touches views must
     * post to the main thread itself.
     */
    public interface AiResultCallback {
        void content(String content);

        void onError(String error);
    }

    public static void capwords(Bitmap bitmap, AiResultCallback callback) {
        // A random UUID in the name keeps concurrent calls from writing to the same cache file.
        // The cache directory comes from CommonUtils.app here, while aiVideo uses the Context it
        // is given.
        File file = new File(CommonUtils.app.getCacheDir(), "compressed_image_" + UUID.randomUUID() + ".jpeg");
        BitmapUtils.compressToFile(bitmap, file, 60);
        long fileSize = file.length();
        String filePath = file.getAbsolutePath();
        sendImageRequest(callback, file);
    }

    /**
     * Same flow as capwords, but the capwords text travels with the image path to VisionClient.
     */
    public static void aiCustom(Bitmap bitmap, String capwords, AiResultCallback callback) {
        File file = new File(CommonUtils.app.getCacheDir(), "compressed_image_" + UUID.randomUUID() + ".jpeg");
        BitmapUtils.compressToFile(bitmap, file, 35);
        long fileSize = file.length();
        String filePath = file.getAbsolutePath();
        sendVisionRequest(callback, capwords, file);
    }

    public static void aiVideo(Context context, Bitmap bitmap, String capwords, AiResultCallback callback) {
        File file = new File(context.getCacheDir(), "compressed_image_" + UUID.randomUUID() + ".jpeg");
        BitmapUtils.compressToFile(bitmap, file, 40);
        long fileSize = file.length();
        String filePath = file.getAbsolutePath();
        sendChatRequest(capwords, callback, file);
    }

    private static void sendImageRequest(final AiResultCallback callback, final File file) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            public Object doInBackground() {
                // With a null callback the request is skipped entirely, but the file below is
                // still deleted.
                if (callback != null) {
                    String result = ImageUploadClient.getInstance().sendRequest(file.getAbsolutePath());
                    // A null or empty result counts as failure and is passed to onError unchanged.
                    if (!TextUtils.isEmpty(result)) {
                        callback.content(result);
                    } else {
                        callback.onError(result);
                    }
                }
                // Deleted only after sendRequest has returned, so the client is done with the path
                // before it disappears.
                file.delete();

                return null;
            }

            public void onSuccess(Object o) {
            }

            public void onCancel() {
            }

            // Reached when doInBackground throws. The file is deleted here as well, and the
            // exception message becomes the error text.
            public void onFail(Throwable throwable) {
                file.delete();
                if (callback != null) {
                    callback.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Reads the file into one array sized from file.length() and returns its Base64 text, or null
     * on IOException. The stream is closed in finally on both paths.
     */
    public static String encodeFileToBase64(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] fileBytes = new byte[(int) file.length()];
            fileInputStream.read(fileBytes);
            return Base64.encodeToString(fileBytes, 2);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void sendVisionRequest(final AiResultCallback callback, final String capwords, final File file) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            public Object doInBackground() {
                if (callback != null) {
                    String result = VisionClient.getInstance().sendRequest(file.getAbsolutePath(), capwords);
                    if (!TextUtils.isEmpty(result)) {
                        callback.content(result);
                    } else {
                        callback.onError(result);
                    }
                }
                file.delete();

                return null;
            }

            public void onSuccess(Object o) {
            }

            public void onCancel() {
            }

            public void onFail(Throwable throwable) {
                file.delete();
                if (callback != null) {
                    callback.onError(throwable.getMessage());
                }
            }
        });
    }

    private static void sendChatRequest(final String capwords, final AiResultCallback callback, final File file) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            public Object doInBackground() {
                if (callback != null) {
                    // Argument order differs from VisionClient: the prompt goes first, then the
                    // path.
                    String result = VisionChatClient.getInstance().sendRequest(capwords, file.getAbsolutePath());
                    if (!TextUtils.isEmpty(result)) {
                        callback.content(result);
                    } else {
                        callback.onError(result);
                    }
                }
                file.delete();

                return null;
            }

            public void onSuccess(Object o) {
            }

            public void onCancel() {
            }

            public void onFail(Throwable throwable) {
                file.delete();
                if (callback != null) {
                    callback.onError(throwable.getMessage());
                }
            }
        });
    }
}
