// Stand-in for GSYVideoPlayer (a native video player, not served by Maven Central): playback events for the app; the stand-in plays nothing, so it has none.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
