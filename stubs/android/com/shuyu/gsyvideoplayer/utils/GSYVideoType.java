// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by Maven Central; its players are native):
// the render settings; it only records the choice, as nothing is rendered.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    private static boolean mediaCodecTexture = false;

    private GSYVideoType() {
    }

    public static void enableMediaCodecTexture() {
        mediaCodecTexture = true;
    }
}
