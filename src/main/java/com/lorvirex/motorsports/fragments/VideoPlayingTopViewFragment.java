/*
 * Plays one video in a player view stacked over a thumbnail that doubles as the play button.
 * Arguments packed by newInstance are read once the view exists, and initializeVideo either hands
 * the link straight to the player or first resolves a YouTube link in the background to a direct
 * stream. The URL, image and type are kept in static fields, so the play button, the landscape
 * return in onResume and the resolved stream all reuse the latest values. Player callbacks and the
 * public stop methods return the view to the thumbnail state. A DLNA service runs from view
 * creation until onDestroy.
 */
package com.lorvirex.motorsports.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import at.huber.youtubeExtractor.YouTubeUriExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer;
import com.android.tedcoder.wkvideoplayer.dlna.service.DLNAService;
import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.activities.VideoViewLandScape;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoPlayingTopViewFragment extends Fragment {

    /**
     * Static, so each new instance's onViewCreated replaces the views every other caller reaches
     * through these fields.
     */
    public static ImageView mPlayBtnView;
    public static com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer mSuperVideoPlayer;
    public FrameLayout frameLayout;
    private static final String TAG = "videoplayingfragment";
    /**
     * Written in onPause from the player's current position; nothing in this class reads it back.
     */
    public static int videoPlayingCurrentTime=0;
    /**
     * Set by readBundle and, for YouTube links, replaced after resolution; the play button and
     * onResume replay from these values.
     */
    public static String imageUrl_=null;
    public static String videoUrl_=null;
    public static String type_=null;


    /**
     * Argument keys; newInstance writes and readBundle reads the same four, so they must stay in
     * step.
     */
    private static final String SEND_VIDEOURL = "videoUrl";
    private static final String SEND_IMAGEURL = "imageUrl";
    private static final String SEND_SEEKTIME = "seektime";
    private static final String SEND_TYPE = "type";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_playing_top_view, container, false);
    }


    /**
     * Views are bound before readBundle, because readBundle can start playback at once and needs
     * the player and button.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSuperVideoPlayer = view.findViewById(R.id.video_player_item_1);
        mPlayBtnView =  view.findViewById(R.id.play_btn);
        frameLayout=view.findViewById(R.id.vp_fra_parent);
        // Starts playback from the arguments; with no arguments nothing plays until the button is
        // pressed.
        readBundle(getArguments());
        uiListener();
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
         startDLNAService();
    }






    /**
     * Copies the arguments into the static fields, then starts playback at the stored seek time; a
     * missing seek time reads as 0.
     */
    private void readBundle(final Bundle bundle) {
        if (bundle != null )  {
            try {
                videoUrl_ = bundle.getString(SEND_VIDEOURL);
                imageUrl_ = bundle.getString(SEND_IMAGEURL);
                type_ = bundle.getString(SEND_TYPE);

                Log.e(TAG, "readBundle: "+videoUrl_ );
                Log.e(TAG, "readBundle: "+imageUrl_);
                Log.e(TAG, "readBundle: "+type_ );

                // Any exception here, such as from a null type in isYoutubeLink, is caught so view
                // creation still finishes.
                initializeVideo(videoUrl_, imageUrl_,bundle.getInt(SEND_SEEKTIME),type_);
            }catch ( Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pressing the thumbnail replays the stored video from the start. After a YouTube link has
     * resolved, type_ is "2", so this replay uses the direct stream without another extraction.
     */
    private void uiListener () {
        mPlayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initializeVideo(videoUrl_, imageUrl_,0,type_);

            }
        });
    }
  @Override
    public void onResume() {
        super.onResume();
      // A stored time of 0 or -1 means there is no position to resume. Any other value, such as
      // 42000, restarts the video there and is then reset to 0, so a later resume does not jump
      // back again.
      if(VideoViewLandScape.landscapeVideoViewTiming !=0 && VideoViewLandScape.landscapeVideoViewTiming !=-1)  {
          initializeVideo(videoUrl_, imageUrl_,VideoViewLandScape.landscapeVideoViewTiming,type_);
          VideoViewLandScape.landscapeVideoViewTiming = 0;
      }
    }
    @Override
    public void onPause() {
        super.onPause();

         // Saves the player's position when the fragment leaves the foreground.
         videoPlayingCurrentTime = mSuperVideoPlayer.getCurrentPlayingVideoTime();

    }
    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Does the same teardown as onStopFunction, but posts it to the host's draggable panel so it
     * runs later on the UI thread. It casts the host to VideoViewPlayingDraggableFragment, so any
     * other host activity throws ClassCastException.
     */
    public void onCloseFunction(){

        ((VideoViewPlayingDraggableFragment)getActivity()).draggablePanel.post(new Runnable() {
            public void run() {
                mSuperVideoPlayer.close();
                mSuperVideoPlayer.setVisibility(View.GONE);
                mPlayBtnView.setVisibility(View.VISIBLE);
                mPlayBtnView.requestLayout();
            }
        });
    }
    /**
     * Closes the player at once and shows the thumbnail again in its place.
     */
    public void onStopFunction(){
        mSuperVideoPlayer.close();
        mSuperVideoPlayer.setVisibility(View.GONE);
        mPlayBtnView.setVisibility(View.VISIBLE);
        mPlayBtnView.requestLayout();
    }
    /**
     * Closes playback but leaves both views as they are.
     */
    public void mediaPlayerStop(){
        mSuperVideoPlayer.close();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
         stopDLNAService();
    }

    /**
     * Player callbacks; closing and finishing both restore the thumbnail state that
     * initializeVideo hid.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl(){

        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
                mSuperVideoPlayer.close();
                mSuperVideoPlayer.setVisibility(View.GONE);
                mPlayBtnView.setVisibility(View.VISIBLE);
            mPlayBtnView.requestLayout();

        }

        // Opens the landscape player; the position it leaves behind is picked up in onResume.
        @Override
        public void onSwitchPageType() {

            Intent intent=new Intent(getActivity(), VideoViewLandScape.class);
            startActivity(intent);
        }

        @Override
        public void onPlayFinish() {
            mSuperVideoPlayer.close();
            mSuperVideoPlayer.setVisibility(View.GONE);
            mPlayBtnView.setVisibility(View.VISIBLE);
            mPlayBtnView.requestLayout();
        }
    };

    private void resetPageToPortrait() {
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * Clears the shared DLNA container before the service starts, so entries from an earlier
     * session are dropped.
     */
    private void startDLNAService() {
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getActivity(), DLNAService.class);
        getActivity().startService(intent);
    }

    private void stopDLNAService() {
        Intent intent = new Intent(getActivity(), DLNAService.class);
        getActivity().stopService(intent);
    }





    public void printLogMessage(String str){
    }

    /**
     * Hides the thumbnail and controller and shows the player before the source is known, so the
     * player is already visible while a YouTube link is still resolving.
     */
    public void initializeVideo(String videoUrl,String imageUrl,int seekTime,String type){
        mSuperVideoPlayer.setAutoHideController(true);
        mSuperVideoPlayer.mMediaController.setVisibility(View.INVISIBLE);
        mPlayBtnView.setVisibility(View.INVISIBLE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.requestLayout();
        printLogMessage("Enter in initializeVideo");
        // type must be non-null, because isYoutubeLink calls equals on it.
        if(isYoutubeLink(videoUrl,type)){
            printLogMessage("this string is youtube");
            getYoutubeDirectUrl(videoUrl,imageUrl,seekTime);
        }
        else{
            printLogMessage("this string is not youtube");
                videoPlay(videoUrl,imageUrl,seekTime);
        }
        // Runs right after playback is started, even while a YouTube link is still resolving.
        setExpendImage();
    }

    /**
     * Resolution runs asynchronously; playback starts only from onUrisAvailable.
     */
    private void getYoutubeDirectUrl(final String videoUrl, final String imageUrl, final int seekTime){
        YouTubeUriExtractor ytEx = new YouTubeUriExtractor(getActivity()) {
            @Override
            public void onUrisAvailable(String videoId, String videoTitle, SparseArray<YtFile> ytFiles) {
                // A fragment that was removed meanwhile (screen left or another video picked) no
                // longer owns the player, so its late answer is dropped.
                if (ytFiles != null && isAdded()) {
                    // Only the stream with this single itag is used. If it is absent, nothing
                    // plays and the player stays shown with the thumbnail hidden.
                    int itag = 22;
                    YtFile ytFile = ytFiles.get(itag);
                    if (ytFile != null) {
                        String downloadUrl = ytFile.getUrl();
                        // The landscape player and the play button then play the stream itself.
                        videoUrl_ = downloadUrl;
                        type_ = "2";
                        videoPlay(downloadUrl,imageUrl , seekTime);
                    }
                }
            }
        };
        ytEx.execute(videoUrl);
    }

    /**
     * Wraps the single URL in a one-entry list of VideoUrl inside a one-entry list of Video, the
     * shape loadMultipleVideo takes, and starts at seekTime. The thumbnail is loaded first so it
     * is ready when the player closes.
     */
    private void videoPlay(final String videoUrl, final String imageUrl, final int seekTime){

        imageLoadFromPicasso(imageUrl);
        Video video=new Video();
        VideoUrl videoUrlEntry=new VideoUrl();
        videoUrlEntry.setFormatName("720P");
        videoUrlEntry.setFormatUrl(videoUrl);
        ArrayList<VideoUrl> videoUrlList=new ArrayList<>();
        videoUrlList.add(videoUrlEntry);
        video.setVideoName("A test video");
        video.setVideoUrl(videoUrlList);
        ArrayList<Video> videoArrayList=new ArrayList<>();
        videoArrayList.add(video);
        mSuperVideoPlayer.loadMultipleVideo(videoArrayList, 0, 0, seekTime);
    }

    // Type "1" marks a YouTube link.
    private boolean isYoutubeLink(String videoUrl,String type){

        boolean findYoutubeLink=false;

        if(type.equals("1")){

            findYoutubeLink=true;
        }
        return findYoutubeLink;
    }

    /**
     * Loads the image into the play button, showing the placeholder drawable until the download
     * finishes.
     */
    public void imageLoadFromPicasso(String imagePath){
        Picasso.with(getActivity())
                .load(imagePath)
                .placeholder(R.drawable.placeholder)
                .into(mPlayBtnView);
        mPlayBtnView.requestLayout();

    }


    /**
     * Only in landscape does this call getShrinkImage on the player; in portrait it does nothing.
     */
    private void setExpendImage() {
        if ( getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSuperVideoPlayer.getShrinkImage();
        }
    }
    /**
     * Packs the four values under the argument keys so they survive the fragment being recreated;
     * readBundle unpacks them in onViewCreated.
     */
    public static VideoPlayingTopViewFragment newInstance(String videoUrl, String imageURL, int seekTime, String type) {

        Log.e(TAG, "newInstance: "+videoUrl );
        Log.e(TAG, "newInstance: "+imageURL );
        Log.e(TAG, "newInstance: "+seekTime );
        Log.e(TAG, "newInstance: "+type );

        VideoPlayingTopViewFragment myFragment = new VideoPlayingTopViewFragment();

        Bundle args = new Bundle();
        args.putString(SEND_VIDEOURL, videoUrl);
        args.putString(SEND_IMAGEURL, imageURL);
        args.putInt(SEND_SEEKTIME,seekTime);
        args.putString(SEND_TYPE,type);
        myFragment.setArguments(args);

        return myFragment;
    }


}
