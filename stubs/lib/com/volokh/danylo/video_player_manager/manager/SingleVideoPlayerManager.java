// Stand-in for the VideoPlayerManager library, which no registry here serves: a manager with a
// single player: a new video stops the one playing in another view.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public class SingleVideoPlayerManager implements VideoPlayerManager<MetaData> {

    private final PlayerItemChangeListener mPlayerItemChangeListener;
    private VideoPlayerView mCurrentView;

    public SingleVideoPlayerManager(PlayerItemChangeListener playerItemChangeListener) {
        mPlayerItemChangeListener = playerItemChangeListener;
    }

    @Override
    public void playNewVideo(MetaData currentItemMetaData, VideoPlayerView videoPlayerView, String videoUrl) {
        if (mCurrentView != null && mCurrentView != videoPlayerView) {
            mCurrentView.stopVideo();
        }
        mCurrentView = videoPlayerView;
        videoPlayerView.playVideo(videoUrl);
        mPlayerItemChangeListener.onPlayerItemChanged(currentItemMetaData);
    }

    @Override
    public void stopAnyPlayback() {
        if (mCurrentView != null) {
            mCurrentView.stopVideo();
        }
    }

    @Override
    public void resetMediaPlayer() {
        stopAnyPlayback();
        mCurrentView = null;
    }
}
