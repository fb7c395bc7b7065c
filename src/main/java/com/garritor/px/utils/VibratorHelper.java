/*
 * Plays short haptic feedback through the system vibrator. On API 29 and above it uses a
 * predefined platform effect; below that it falls back to a one-shot or waveform of the given
 * timings. When there is no vibrator service or no vibrator hardware, getVibrator returns null and
 * each call does nothing.
 */
package com.garritor.px.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibratorHelper {
    public static final VibratorHelper INSTANCE = new VibratorHelper();

    /**
     * A fresh lookup on every call; returns null when the service is missing or the device has no
     * vibrator.
     */
    public final Vibrator getVibrator() {
        Object serviceObj = CommonUtils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        Vibrator vibrator;
        if (serviceObj instanceof Vibrator) {
            vibrator = (Vibrator) serviceObj;
        } else {
            vibrator = null;
        }
        if (vibrator == null || !vibrator.hasVibrator()) return null;
        return vibrator;
    }

    public final void vibrateFor(int effectId, long duration) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        // On API 29+ the predefined effect is used and the duration is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(effectId));
        } else {
            // An amplitude of -1 is the platform default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(duration, -1));
        }
    }

    public final void vibrateWaveform(int effectId, long[] timings) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(effectId));
        } else {
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
        }
    }

    public static void click() {
        // The only static entry point; it goes through the shared instance.
        INSTANCE.vibrateFor(VibrationEffect.EFFECT_CLICK, 10);
    }

    public final void doubleClick() {
        // Fallback pattern: wait 0, vibrate 10 ms, pause 50 ms, vibrate 10 ms.
        vibrateWaveform(VibrationEffect.EFFECT_DOUBLE_CLICK, new long[]{0, 10, 50, 10});
    }

    public final void tick() {
        // A 5 ms pulse on devices below API 29.
        vibrateFor(VibrationEffect.EFFECT_TICK, 5);
    }
}
