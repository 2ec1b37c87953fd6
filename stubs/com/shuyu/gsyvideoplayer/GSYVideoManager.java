// Stand-in for GSYVideoPlayer (a native video player, not served by Maven Central): the shared media player, which never plays.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The player playing now: none, since nothing plays. */
    public GSYMediaPlayerListener listener() {
        return null;
    }

    public void releaseMediaPlayer() {
    }
}
