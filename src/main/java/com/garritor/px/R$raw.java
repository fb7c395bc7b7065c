/*
 * Holds ten raw resource IDs with type byte 0x10, entries 0x0000 to 0x0009. Raw resources are
 * stored unprocessed and opened as byte streams with Resources.openRawResource, or passed to APIs
 * that accept a raw resource ID, such as MediaPlayer.create.
 */
package com.garritor.px;

public final class R$raw {
    public static int audio_lesson_unit_end = 0x7f100000;
    public static int audio_question_no = 0x7f100001;
    public static int audio_question_ok = 0x7f100002;
    public static int audio_strike = 0x7f100003;
    public static int audio_words_complete = 0x7f100004;
    public static int firebase_common_keep = 0x7f100005;
    public static int h5_bridge = 0x7f100006;
    public static int h5_performance = 0x7f100007;
    public static int video_guide = 0x7f100008;
    public static int video_nav = 0x7f100009;

    private R$raw() {
    }
}
