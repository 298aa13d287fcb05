// Stand-in for the VideoPlayerManager library, which no registry here serves: the view a manager
// plays a video in (a VideoView), telling its listeners when the stream is ready, ends, fails or
// is stopped. getVideoUrl gives what it was asked to play.
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.ArrayList;

public class VideoPlayerView extends VideoView {

    private final ArrayList<SimpleMainThreadMediaPlayerListener> mListeners = new ArrayList<>();
    private String mVideoUrl;
    private boolean mPlaying;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                for (SimpleMainThreadMediaPlayerListener listener : new ArrayList<>(mListeners)) {
                    listener.onVideoPreparedMainThread();
                }
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlaying = false;
                for (SimpleMainThreadMediaPlayerListener listener : new ArrayList<>(mListeners)) {
                    listener.onVideoCompletionMainThread();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlaying = false;
                for (SimpleMainThreadMediaPlayerListener listener : new ArrayList<>(mListeners)) {
                    listener.onErrorMainThread(what, extra);
                }
                return true;
            }
        });
    }

    public void addMediaPlayerListener(SimpleMainThreadMediaPlayerListener listener) {
        mListeners.add(listener);
    }

    public void playVideo(String videoUrl) {
        mVideoUrl = videoUrl;
        setVideoURI(Uri.parse(videoUrl));
        start();
        mPlaying = true;
    }

    /**
     * Stops a playing video and tells the listeners; does nothing when none plays.
     */
    public void stopVideo() {
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        stopPlayback();
        for (SimpleMainThreadMediaPlayerListener listener : new ArrayList<>(mListeners)) {
            listener.onVideoStoppedMainThread();
        }
    }

    /**
     * The URL being played, or last played; null before the first video.
     */
    public String getVideoUrl() {
        return mVideoUrl;
    }
}
