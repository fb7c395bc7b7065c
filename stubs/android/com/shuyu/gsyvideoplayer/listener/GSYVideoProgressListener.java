// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by Maven Central; its players are native):
// the playback progress callback (times in ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
