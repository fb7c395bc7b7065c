package app.tts;

/**
 * Events of one {@link TtsStreamSession}, raised on the socket thread. Every method has an empty
 * default, so a listener overrides only the events it follows.
 */
public interface TtsCallback {

    /** The WebSocket is open. */
    default void onConnected() {
    }

    /** The service accepted the task; the session can take text now. */
    default void onTaskStarted(TtsStreamSession session) {
    }

    /** The audio of the sent text has been played to the end. */
    default void onFinished() {
        onDone();
    }

    /** The same event as {@link #onFinished()}, for listeners that follow only the end. */
    default void onDone() {
    }

    /** The socket is closed. */
    default void onClosed() {
    }

    default void onError(String msg) {
    }
}
