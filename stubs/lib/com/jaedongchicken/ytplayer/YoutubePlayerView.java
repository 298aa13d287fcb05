// Stand-in for the ytplayer library, which no registry here serves: a WebView that would run the
// video site's iframe player, which isn't reachable here. It shows the stream that the stand-in
// API server serves for the video (http://media.example/stream/<id>.mp4) in an HTML5 video
// element, tells the listener it is ready and playing, and keeps the video id (getVideoId) and
// its state (getState) for the app and tests.
package com.jaedongchicken.ytplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YoutubePlayerView extends WebView {

    public enum STATE {
        NONE, PLAYING, PAUSED
    }

    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String arg);

        void onPlaybackRateChange(String arg);

        void onError(String arg);

        void onApiChange(String arg);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        void logs(String log);
    }

    private String mVideoId;
    private YouTubeListener mListener;
    private STATE mState = STATE.NONE;

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String videoId, YouTubeListener listener) {
        mVideoId = videoId;
        mListener = listener;
        getSettings().setJavaScriptEnabled(true);
        loadDataWithBaseURL("http://media.example/", "<html><body style=\"margin:0;background:#000\">"
                + "<video src=\"http://media.example/stream/" + videoId + ".mp4\" autoplay controls"
                + " style=\"width:100%;height:100%\"></video></body></html>", "text/html", "utf-8", null);
        // As a player would: ready once loaded, then playing; both on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onReady();
                    setState(STATE.PLAYING);
                }
            }
        });
    }

    private void setState(STATE state) {
        mState = state;
        if (mListener != null) {
            mListener.onStateChange(state);
        }
    }

    public void pause() {
        if (mState == STATE.PLAYING) {
            setState(STATE.PAUSED);
        }
    }

    @Override
    public void destroy() {
        mListener = null;
        mState = STATE.NONE;
        super.destroy();
    }

    public String getVideoId() {
        return mVideoId;
    }

    public STATE getState() {
        return mState;
    }
}
