/*
 * Holds IDs for three array resources, type byte 0x03, read through the Resources array getters.
 */
package com.garritor.px;

public final class R$array {
    public static int alipay_reply_entries = 0x7f030000;
    public static int alipay_reply_values = 0x7f030001;
    public static int exo_controls_playback_speeds = 0x7f030002;

    private R$array() {
    }
}
