// Stand-in for GSYVideoPlayer (a native video player, not served by Maven Central): the player the media manager reports to.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onCompletion();
}
