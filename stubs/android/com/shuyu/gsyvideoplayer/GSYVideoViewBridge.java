// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by Maven Central; its players are native):
// the manager type a player hands out.
package com.shuyu.gsyvideoplayer;

public interface GSYVideoViewBridge {
    boolean isNeedMute();

    void setNeedMute(boolean needMute);
}
