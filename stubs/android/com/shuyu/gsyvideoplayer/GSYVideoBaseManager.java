// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by Maven Central; its players are native):
// the manager base; it keeps the mute setting that the players read.
package com.shuyu.gsyvideoplayer;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected boolean needMute = false;

    @Override
    public boolean isNeedMute() {
        return needMute;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
