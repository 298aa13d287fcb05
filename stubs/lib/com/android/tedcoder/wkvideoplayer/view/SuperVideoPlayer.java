// Stand-in for the wkvideoplayer library, which no registry here serves: a player view that plays
// the chosen format of a list of videos in a VideoView, one after another, under a control bar
// (mMediaController). It tells the app when the last video ends (onPlayFinish), when close is
// pressed (onCloseVideo) and when expand/shrink is pressed (onSwitchPageType). getVideoUrl and
// getCurrentPlayingVideoTime give what it was asked to play and where it is.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.model.Video;

import java.util.ArrayList;

public class SuperVideoPlayer extends RelativeLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private static final int CONTROLLER_SHOW_MS = 3000;

    public MediaController mMediaController;
    private final VideoView mVideoView;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    private ArrayList<Video> mVideos;
    private int mVideoIndex;
    private int mFormatIndex;
    private String mVideoUrl;
    private boolean mPlaying;
    private boolean mPrepared;
    // The position asked for, or where the video was when it stopped.
    private int mPosition;
    private boolean mAutoHideController;
    private MediaController.PageType mPageType = MediaController.PageType.SHRINK;

    private final Runnable mHideController = new Runnable() {
        @Override
        public void run() {
            mMediaController.setVisibility(GONE);
        }
    };

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mVideoView, videoParams);
        mMediaController = new MediaController(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mMediaController, barParams);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mVideos != null && mVideoIndex + 1 < mVideos.size()) {
                    playVideo(mVideoIndex + 1, 0);
                } else {
                    mPosition = getCurrentPlayingVideoTime();
                    mPlaying = false;
                    mPrepared = false;
                    mMediaController.showPlaying(false);
                    if (mVideoPlayCallback != null) {
                        mVideoPlayCallback.onPlayFinish();
                    }
                }
            }
        });
        mMediaController.mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoUrl == null) {
                    return;
                }
                if (mPlaying) {
                    mPosition = getCurrentPlayingVideoTime();
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                mPlaying = !mPlaying;
                mMediaController.showPlaying(mPlaying);
            }
        });
        mMediaController.mPageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onSwitchPageType();
                }
            }
        });
        mMediaController.mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onCloseVideo();
                } else {
                    close();
                }
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    /**
     * True: the control bar, which a touch on the player shows, hides again a few seconds later.
     */
    public void setAutoHideController(boolean autoHideController) {
        mAutoHideController = autoHideController;
        if (!autoHideController) {
            removeCallbacks(mHideController);
        }
    }

    /**
     * Plays format formatIndex of video videoIndex from seekTimeMs, then the videos after it.
     */
    public void loadMultipleVideo(ArrayList<Video> videos, int videoIndex, int formatIndex, int seekTimeMs) {
        mVideos = videos;
        mFormatIndex = formatIndex;
        playVideo(videoIndex, seekTimeMs);
    }

    private void playVideo(int videoIndex, int seekTimeMs) {
        mVideoIndex = videoIndex;
        mVideoUrl = mVideos.get(videoIndex).getVideoUrl().get(mFormatIndex).getFormatUrl();
        mPosition = seekTimeMs;
        mPrepared = false;
        mVideoView.setVideoURI(Uri.parse(mVideoUrl));
        mVideoView.seekTo(seekTimeMs);
        mVideoView.start();
        mPlaying = true;
        mMediaController.showPlaying(true);
    }

    public void close() {
        mPosition = getCurrentPlayingVideoTime();
        mVideoView.stopPlayback();
        mPlaying = false;
        mPrepared = false;
        mMediaController.showPlaying(false);
    }

    /**
     * Milliseconds into the current video; before the stream is ready, the position asked for.
     */
    public int getCurrentPlayingVideoTime() {
        return mPlaying && mPrepared ? mVideoView.getCurrentPosition() : mPosition;
    }

    /**
     * The URL being played, or last played; null before loadMultipleVideo.
     */
    public String getVideoUrl() {
        return mVideoUrl;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public MediaController.PageType getPageType() {
        return mPageType;
    }

    public void setPageType(MediaController.PageType pageType) {
        mPageType = pageType;
        mMediaController.showPageType(pageType);
    }

    /**
     * Shows the shrink button (the player fills the screen).
     */
    public void getShrinkImage() {
        mMediaController.showPageType(MediaController.PageType.EXPAND);
    }

    /**
     * Shows the expand button (the player sits in its page).
     */
    public void getExpendImage() {
        mMediaController.showPageType(MediaController.PageType.SHRINK);
    }

    private void showController() {
        mMediaController.setVisibility(VISIBLE);
        removeCallbacks(mHideController);
        if (mAutoHideController) {
            postDelayed(mHideController, CONTROLLER_SHOW_MS);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            showController();
        }
        return false;
    }
}
