package listener;

/**
 * Told by a recording view (SoundRecordView, StudentSpeekingView…) what became of a recording: sent,
 * speech ended, scored (the raw result JSON, the evaluation text and the recorded file), or closed
 * with a message.
 * Written in Java so that implementers may take the message as String or String?.
 */
public interface SoundRecordListener {
    void onSend();

    default void onEndOfSpeech() {
    }

    void onResultJson(String result, String evaluation, String filePath);

    void onClose(String msg);
}
