/*
 * Names six dimension resources by integer identifier. The sizes they give are read from resources
 * at run time.
 */
package com.lihang;

public final class R$dimen {
    public static int dp_0 = 2131165346;
    public static int dp_15 = 2131165347;
    public static int dp_5 = 2131165348;
    public static int slv_default_corner = 2131166770;
    public static int slv_padding_horizontal = 2131166771;
    public static int slv_padding_vertical = 2131166772;

    private R$dimen() {
    }
}
