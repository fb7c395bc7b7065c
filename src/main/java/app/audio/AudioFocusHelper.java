/*
 * Static helpers fetch the AudioManager from a Context to request or give up transient
 * music-stream audio focus, and return false only when the call throws. An unrelated helper
 * switches a View to software rendering. A request and its later abandon are paired through the
 * same listener instance.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.iflytek.cloud.msc.util.log.DebugLog;

public abstract class AudioFocusHelper {
    /**
     * 请求音频焦点 2
     *
     * @param context              应用环境
     * @param onAudioFocusListener 焦点接口监听
     * @return 请求过程未抛出异常时返回 true
     */
    public static boolean requestAudioFocus2(Context context, AudioManager.OnAudioFocusChangeListener onAudioFocusListener) {
        try {
            DebugLog.LogD("start request music_stream focus");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // 请求音频焦点
            audioManager.requestAudioFocus(onAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            return true;
        } catch (Exception exception) {
            // Reached when, among other failures, the context is null or the service lookup yields
            // null.
            return false;
        }
    }
    /**
     * 为视图设置软件渲染层
     *
     * @param view 目标视图
     */
    public static void useSoftwareLayer(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * abandonAudioFocus2
     * 放弃音频焦点
     *
     * @param context                 应用程序环境
     * @param onAudioFocusChangeListener 焦点改变监听器
     */
    public static boolean abandonAudioFocus2(Context context,
                                             AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        try {
            DebugLog.LogD("start abandon audio focus");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // AudioManager matches the abandon to the earlier request by listener, so pass the
            // instance given to requestAudioFocus2.
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
