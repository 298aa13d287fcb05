// Stand-in for the VideoPlayerManager library, which no registry here serves: plays one video at a
// time in a VideoPlayerView.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public interface VideoPlayerManager<T extends MetaData> {

    void playNewVideo(T currentItemMetaData, VideoPlayerView videoPlayerView, String videoUrl);

    void stopAnyPlayback();

    /**
     * Stops the playback and lets go of its view.
     */
    void resetMediaPlayer();
}
