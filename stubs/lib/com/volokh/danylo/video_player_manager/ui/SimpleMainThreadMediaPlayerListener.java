// Stand-in for the VideoPlayerManager library, which no registry here serves: the events of a
// VideoPlayerView, called on the main thread; the app overrides the ones it wants.
package com.volokh.danylo.video_player_manager.ui;

public class SimpleMainThreadMediaPlayerListener {

    public void onVideoPreparedMainThread() {
    }

    public void onVideoCompletionMainThread() {
    }

    public void onErrorMainThread(int what, int extra) {
    }

    public void onVideoStoppedMainThread() {
    }
}
