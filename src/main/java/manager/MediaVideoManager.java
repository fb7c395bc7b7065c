package manager;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/** The video manager of the lesson media player: one shared instance holding the mute setting. */
public class MediaVideoManager extends GSYVideoBaseManager {
    private static MediaVideoManager manager;

    public static synchronized MediaVideoManager instance() {
        if (manager == null) manager = new MediaVideoManager();
        return manager;
    }
}
