/*
 * Full-screen player opened by VideoPlayingActivity.videoLandScapeMode. onCreate starts
 * DLNAService, which onDestroy stops, and loads the video from VideoPlayingTopViewFragment's
 * static URLs into a SuperVideoPlayer, starting at that fragment's videoPlayingCurrentTime. When
 * the player closes or finishes, it is hidden behind a play button that shows the image; tapping
 * the button reloads the video from the URLs this class keeps. Each pause stores the playing
 * position in landscapeVideoViewTiming.
 */
package com.lorvirex.motorsports.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer;
import com.android.tedcoder.wkvideoplayer.dlna.service.DLNAService;
import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.fragments.VideoPlayingTopViewFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoViewLandScape extends AppCompatActivity{
    /**
     * Set by every initializeVideo call so the play button can reload the same video after the
     * player closes.
     */
    public static String videoUrl_ = null;
    public static String imageUrl_ = null;
    public static int landscapeVideoViewTiming = 0;
    private SuperVideoPlayer mSuperVideoPlayer;
    private ImageView mPlayBtnView;
    @Override
    protected void onDestroy() {
        super.onDestroy();
            stopDLNAService();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets the fullscreen flag and sizes the player to the whole screen in pixels;
        // portrait clears both window flags and sizes it to screen width by 200 dp. Any other
        // orientation leaves the size unchanged.
        if (mSuperVideoPlayer != null) {
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();
                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.getHeightInPx(this);
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;
            } else if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.dip2px(this, 200.f);
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised on every open; VideoPlayingActivity.onResume clears it only once ad banners are
        // loaded.
        StaticVariableHolder.controlTimer=true;
        this.setContentView(R.layout.activity_video_view_land_scape);
        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        mPlayBtnView = (ImageView) findViewById(R.id.play_btn);

        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        mSuperVideoPlayer.getShrinkImage();
        startDLNAService();
        initializeVideo(VideoPlayingTopViewFragment.videoUrl_,VideoPlayingTopViewFragment.imageUrl_);
        uiListener();
    }
    private void resetPageToPortrait() {
        // Acts only when the requested orientation is exactly SCREEN_ORIENTATION_LANDSCAPE; a
        // sensor landscape request or none leaves the page unchanged.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }
    /**
     * 开启服务
     */
    private void startDLNAService(){
        // Empties the shared DLNAContainer singleton before the service starts.
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        startService(intent);
    }

    /**
     * 停止服务
     */
    private void stopDLNAService(){
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();

        }
        @Override
        public void onSwitchPageType() {
            // The player's page switch acts as back; onBackPressed is not overridden here, so this
            // activity finishes.
            onBackPressed();
        }

        @Override
        public void onPlayFinish() {
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            // A finished video resets the shared start position to 0, so the next load starts at
            // the beginning.
            VideoPlayingTopViewFragment.videoPlayingCurrentTime=0;
        }
    };
    private void uiListener() {
        mPlayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeVideo(videoUrl_,imageUrl_);

            }
        });
    }
    /**
     * Wraps the URL in a one-entry list with the format name "720P" and loads index 0 at
     * VideoPlayingTopViewFragment.videoPlayingCurrentTime. The controller starts hidden and
     * auto-hides, and the play button is hidden while the player is shown.
     */
    public void initializeVideo(String videourl,String imageurl){
        imageUrl_=imageurl;
        videoUrl_=videourl;
        mSuperVideoPlayer.setAutoHideController(true);
        mSuperVideoPlayer.mMediaController.setVisibility(View.INVISIBLE);
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);

        Video video=new Video();
        VideoUrl videoUrl=new VideoUrl();
        videoUrl.setFormatName("720P");
        videoUrl.setFormatUrl(videourl);
        ArrayList<VideoUrl> videoUrlList=new ArrayList<VideoUrl>();
        videoUrlList.add(videoUrl);
        video.setVideoName("A test video");
        video.setVideoUrl(videoUrlList);
        ArrayList<Video> videoList=new ArrayList<Video>();
        videoList.add(video);
        mSuperVideoPlayer.loadMultipleVideo(videoList,0,0, VideoPlayingTopViewFragment.videoPlayingCurrentTime);
        imageLoadFromPicasso(imageurl);
    }
    public void imageLoadFromPicasso(final String strUrl){
        // The placeholder drawable shows in the play button until the image loads.
        Picasso.with(getApplicationContext()).load(strUrl).placeholder(R.drawable.placeholder).into(mPlayBtnView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the position on every pause, including the pause just before the activity is
        // destroyed.
        landscapeVideoViewTiming=mSuperVideoPlayer.getCurrentPlayingVideoTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
