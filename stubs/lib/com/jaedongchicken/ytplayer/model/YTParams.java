// Stand-in for the ytplayer library, which no registry here serves: the player's start options
// (autoplay, volume, quality).
package com.jaedongchicken.ytplayer.model;

public class YTParams {

    private int mAutoplay;
    private int mVolume = 100;
    private PlaybackQuality mPlaybackQuality = PlaybackQuality.medium;

    public void setAutoplay(int autoplay) {
        mAutoplay = autoplay;
    }

    public void setVolume(int volume) {
        mVolume = volume;
    }

    public void setPlaybackQuality(PlaybackQuality playbackQuality) {
        mPlaybackQuality = playbackQuality;
    }
}
