/*
 * Shows a list of title strings as rows, each holding a play button, a SuperVideoPlayer and a
 * "more videos" text. getView inflates a new row or reuses one through its ViewHolder, then sets
 * the two click handlers and the title. Inflating a new row also empties the DLNAContainer
 * singleton and starts DLNAService. Tapping play copies that row's player and button into the
 * adapter's shared fields before registering mVideoPlayCallback, so close and page-type callbacks
 * act on whichever row was tapped last. Orientation switches go through the host Activity.
 */
package com.lorvirex.motorsports.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer;
import com.android.tedcoder.wkvideoplayer.dlna.service.DLNAService;
import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.activities.OndemandMoreVideo;

import java.util.ArrayList;

public class OnDemandSwitch extends BaseAdapter {

    LayoutInflater inflater;
    Activity activity;
    /**
     * The caller's list is stored as given, so getCount, getItem and getView read whatever the
     * caller has put in it.
     */
    public ArrayList<String> items;
    int status;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The inflater is fetched from the Activity on every call, but only a newly created row
        // uses it.
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // With a null parent, the layout params declared on the layout's root are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.ondemand_support_layoutswitch, null);
            holder = new ViewHolder();
            holder.mSuperVideoPlayer = (SuperVideoPlayer) convertView.findViewById(R.id.video_player_item_1);
            holder.mPlayBtnView = convertView.findViewById(R.id.play_btn);
            // This runs once per newly inflated row, not once per bind, and each run clears the
            // DLNAContainer singleton before starting the service again.
            startDLNAService();
            holder.txt_title = (MyTextView) convertView.findViewById(R.id.switch_title);
            holder.more_video=(MyTextView) convertView.findViewById(R.id.video_text);
            convertView.setTag(holder);
        }
        else {

            // A reused row gets its views from the holder stored by setTag at creation, with no
            // new findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        // Both listeners are set on every bind, not only at creation, so a reused row's handlers
        // capture the current position and holder in place of its previous item's.
        holder.more_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so every row opens the same OndemandMoreVideo
                // screen.
                Toast.makeText(activity,"video text",Toast.LENGTH_LONG).show();
                Intent mIntent = new Intent(activity, OndemandMoreVideo.class);
                activity.startActivity(mIntent);
            }
        });

        holder.mPlayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping play swaps this row's button for its player and keeps its controller on
                // screen.
                mSuperVideoPlayer = holder.mSuperVideoPlayer;
                // Both shared fields are assigned just before the callback is registered, so the
                // callback methods find them set.
                mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
                mPlayBtnView = holder.mPlayBtnView;
                mPlayBtnView.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setAutoHideController(false);
                // The tapped position is logged at error level; it does not change what is played.
                Log.e("onClick: ", "" + position);
                Video v1 = new Video();
                VideoUrl vu1 = new VideoUrl();
                vu1.setFormatName("720P");
                vu1.setFormatUrl("https://01-lvl3-pdl.vimeocdn.com/01/2253/0/11266224/19843691.mp4?expires=1462977455&token=YOUR_TOKEN");
                VideoUrl vu2 = new VideoUrl();
                vu2.setFormatName("480P");
                vu2.setFormatUrl("https://01-lvl3-pdl.vimeocdn.com/01/2253/0/11266224/19843691.mp4?expires=1462977455&token=YOUR_TOKEN");
                ArrayList<VideoUrl> vus1 = new ArrayList<VideoUrl>();
                vus1.add(vu1);
                vus1.add(vu2);
                v1.setVideoName("测试视频一");
                v1.setVideoUrl(vus1);

                Video v2 = new Video();
                VideoUrl vu3 = new VideoUrl();
                vu3.setFormatName("720P");
                vu3.setFormatUrl("https://01-lvl3-pdl.vimeocdn.com/01/2253/0/11266224/19843691.mp4?expires=1462977455&token=YOUR_TOKEN");
                VideoUrl vu4 = new VideoUrl();
                vu4.setFormatName("480P");
                vu4.setFormatUrl("https://01-lvl3-pdl.vimeocdn.com/01/2253/0/11266224/19843691.mp4?expires=1462977455&token=YOUR_TOKEN");
                ArrayList<VideoUrl> vus2 = new ArrayList<VideoUrl>();
                vus2.add(vu3);
                vus2.add(vu4);
                v2.setVideoName("测试视频二");
                v2.setVideoUrl(vus2);

                ArrayList<Video> videos = new ArrayList<>();
                videos.add(v1);
                videos.add(v2);
                // Both videos go to the player in one call, so it holds the whole list rather than
                // one clip.
                mSuperVideoPlayer.loadMultipleVideo(videos, 0, 0, 0);
            }
        });

        // The title is the only per-position content the row shows.
        holder.txt_title.setText(items.get(position));
        return convertView;
    }

    public OnDemandSwitch(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * These are the views found once per inflated row and kept through setTag.
     */
    private class ViewHolder {
        MyTextView txt_title;
        SuperVideoPlayer mSuperVideoPlayer;
        View mPlayBtnView;
        MyTextView more_video;
    }
    /**
     * One callback serves all rows and always acts on the shared fields, meaning the last row
     * whose play button was tapped.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // Closing brings back that row's play button, hides its player and returns the page to
            // portrait if it was landscape, so a close from expanded mode also leaves SHRINK mode.
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();

        }

        @Override
        public void onSwitchPageType() {
            // This toggles on the requested orientation: landscape goes to portrait with SHRINK,
            // and any other value goes to landscape with EXPAND. For example, an Activity still at
            // its default, unspecified orientation goes to landscape on the first switch.
            if (activity.getRequestedOrientation()
                    == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {

        }
    };
    /**
     * These fields keep pointing at the last tapped row until another play tap replaces them.
     */
    private SuperVideoPlayer mSuperVideoPlayer;
    private View mPlayBtnView;

    /**
     * Does nothing unless the requested orientation is landscape, so closing while in portrait
     * leaves the page type unchanged.
     */
    private void resetPageToPortrait() {
        if (activity.getRequestedOrientation()
                == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * The container is cleared before the start request. If DLNAService is already running,
     * startService delivers a new start command to the existing instance rather than creating a
     * second one.
     */
    private void startDLNAService() {
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(activity.getApplicationContext(), DLNAService.class);
        activity.startService(intent);
    }

    /**
     * Stops the service through an Intent built the same way as the one used to start it.
     */
    private void stopDLNAService() {
        Intent intent = new Intent(activity.getApplicationContext(), DLNAService.class);
        activity.stopService(intent);
    }


}
