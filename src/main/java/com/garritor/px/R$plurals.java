/*
 * Holds three plurals resource IDs with type byte 0x0f. Resources.getQuantityString takes one of
 * these IDs and picks the grammatical form from the count passed with it.
 */
package com.garritor.px;

public final class R$plurals {
    public static int exo_controls_fastforward_by_amount_description = 0x7f0f0000;
    public static int exo_controls_rewind_by_amount_description = 0x7f0f0001;
    public static int mtrl_badge_content_description = 0x7f0f0002;

    private R$plurals() {
    }
}
