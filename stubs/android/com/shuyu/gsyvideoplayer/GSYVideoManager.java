// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by Maven Central; its players are native):
// the shared manager; releaseAllVideos puts every live player back to its normal state.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;
    private static final Set<GSYBaseVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    protected GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    public static void register(GSYBaseVideoPlayer player) {
        PLAYERS.add(player);
    }

    public static void releaseAllVideos() {
        for (GSYBaseVideoPlayer player : new ArrayList<>(PLAYERS)) player.release();
    }
}
