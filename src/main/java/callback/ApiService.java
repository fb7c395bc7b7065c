package callback;

import java.io.File;

/**
 * Result of a speech request (SpeechClient.createSpeech / saveAudio): the saved audio file, its
 * uploaded address when it was also uploaded, or an error message.
 */
public interface ApiService {
    void onSuccess(File file);

    void onError(String msg);

    default void onUploadSuccess(File file, String url) {
    }
}
