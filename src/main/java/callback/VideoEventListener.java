package callback;

/** Told when a video is ready to play and when it played to its end. */
public interface VideoEventListener {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
