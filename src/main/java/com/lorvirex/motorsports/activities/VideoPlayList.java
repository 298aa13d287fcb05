/*
 * Lists the videos of one category and subcategory and plays a chosen one in a draggable player
 * above the list. onCreate binds the views, installs an empty adapter, requests the video list
 * using the ids from StaticVariableHolder, and hooks up the player and drag listeners.
 * getResponseFromNetwork parses the JSON by hand into EventModel items and refreshes the adapter.
 * enableDraggableVideo, which nothing in this class calls, opens or maximizes the player and
 * starts the stream through a single-player manager. onStop stops playback and closes the player.
 * The static fields hold the current URL, the title and a drag flag, shared by every instance.
 */
package com.lorvirex.motorsports.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggableView;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.adapter.VideoPlayListAdapter;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.volokh.danylo.video_player_manager.manager.PlayerItemChangeListener;
import com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.SimpleMainThreadMediaPlayerListener;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayList extends FragmentActivity implements GetNetworkResponse {

    /**
     * Drag-state flag read and flipped by the DraggableListener; onMinimized describes the cycle.
     */
    public static boolean enableOnMaximized = false;
    /**
     * URL of the last video opened. enableDraggableVideo compares the new URL against it to decide
     * whether to show a loading dialog, and being static it outlives a single instance.
     */
    public static String videoUrl;
    public static String eventTitle_;
    public Context context_;
    /**
     * Manager that drives the one VideoPlayerView; its item-change callback does nothing.
     */
    public VideoPlayerManager<MetaData> mVideoPlayerManager = new SingleVideoPlayerManager(new PlayerItemChangeListener() {
        @Override
        public void onPlayerItemChanged(MetaData metaData) {

        }
    });
    public VideoPlayerView videoView;
    public DraggableView draggableView;
    /**
     * Loading dialog for video preparation, dismissed by the media listener and in onStop.
     */
    public ProgressDialog progressDialog;
    private RecyclerView recyclerView = null;
    private VideoPlayListAdapter videoPlayListAdapter = null;
    private LinearLayoutManager linearLayoutFindPosition;
    private ArrayList<EventModel> eventModelArrayList = null;
    /**
     * Tag matched in getResponseFromNetwork to route the list reply.
     */
    private final String REQUEST_TYPE_GET_VIDEO = "get_video";
    /**
     * Dialog for the list request, kept apart from the video-preparation dialog in progressDialog.
     */
    private ProgressDialog progressDialogLoadState = null;
    private CommonHelper commonHelper = null;
    private MakeNetworkCall makeNetworkCall = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_list);
        // Must run first, because the adapter, the request and the listeners all use the views and
        // helpers it sets.
        initializeUiObject();
        initializeVideoAdapter();
        getVideoDetailsFromNetWork();
        // Attaches to videoView and draggableView, so it relies on initializeUiObject having run.
        hookDraggableViewListener();
        uiListener();
    }

    private void uiListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initializeUiObject() {
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        draggableView = (DraggableView) findViewById(R.id.draggable_view);
        videoView = (VideoPlayerView) findViewById(R.id.video_player_1);
        makeNetworkCall = new MakeNetworkCall(this, getApplicationContext());
        commonHelper = new CommonHelper();
    }

    private void getVideoDetailsFromNetWork() {
        progressDialogLoadState = commonHelper.loadProgressDialog(this);
        // The ids are joined as they are; for example, category 3 and subcategory 7 give
        // "<base>&category=3&vsubcategory=7".
        String buildUrl = Constant.GET_ALL_VIDEO_URL + "&category=" + StaticVariableHolder.categoryId + "&vsubcategory=" + StaticVariableHolder.subCategoryId;
        printLogMessage("get video url____" + buildUrl);
        makeNetworkCall.makeNetWorkOperationGet(buildUrl, REQUEST_TYPE_GET_VIDEO, null);

    }

    private void initializeVideoAdapter() {
        // A fresh empty list; the parsed items arrive later through refreshData.
        ArrayList<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        videoPlayListAdapter = new VideoPlayListAdapter(eventModelArrayList, this);
        linearLayoutFindPosition = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutFindPosition);
        recyclerView.setAdapter(videoPlayListAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {

        if (networkStatus) {
            if (REQUEST_TYPE_GET_VIDEO.equals(requestType)) {
                parseVideoResponse(requestType, networkResponse, networkStatus, commonModelArrayList);
                // The dialog is dismissed only after parsing, which includes the adapter refresh.
                commonHelper.dismissProgressDialog(progressDialogLoadState);
            }


        } else {
            // On failure the list stays as it was and the dialog is still dismissed.
            Toast.makeText(getApplicationContext(), "Network connection failed", Toast.LENGTH_LONG).show();
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
            commonHelper.dismissProgressDialog(progressDialogLoadState);
        }

    }

    /**
     * Reads response.videos only when responseStatus equals the exact string "Sucess"; any other
     * status produces an empty list. Each video object must carry all eleven keys read below,
     * because getString throws on a missing key.
     */
    private void parseVideoResponse(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        try {

            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            if (responseStatus.equals("Sucess")) {

                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");

                for (int i = 0; i < jsonArrayOne.length(); i++) {
                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);
                    String id = jsonObjectThree.getString("id");
                    String v_name = jsonObjectThree.getString("v_name");
                    String v_description = jsonObjectThree.getString("v_description");
                    String v_type = jsonObjectThree.getString("v_type");
                    String v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    String v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    String v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    String v_title = jsonObjectThree.getString("v_title");
                    String added_on = jsonObjectThree.getString("added_on");
                    String category = jsonObjectThree.getString("category");
                    String subcategory = jsonObjectThree.getString("subcategory");
                    EventModel eventModel = new EventModel();
                    // The model takes the thumbnail as the image URL, the Vimeo detail string as
                    // the video URL, the title, and added_on as the date.
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventYearAndDate(added_on);
                    eventModelArrayList.add(eventModel);
                }

            }

        } catch (Exception e) {
            // A throw partway through the loop keeps the items parsed before it, so a partial list
            // still reaches updateUi below.
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + networkResponse);
            Toast.makeText(getApplicationContext(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
        // Runs for success, for an unmatched status and after an error alike.
        updateUi(eventModelArrayList);

    }

    private void updateUi(List<EventModel> eventModelList) {
        // The null check covers a call made before initializeVideoAdapter has run.
        if (videoPlayListAdapter != null) {
            videoPlayListAdapter.refreshData(eventModelList);
        }
    }

    public void enableDraggableVideo(final String videoUrl_, String imgUrl, String eventTitle, final Context context) {

        // Example: with videoUrl still null, opening "x" posts the loading dialog; opening "x"
        // again skips it because the URL matches. The dialog is then dismissed by the prepared or
        // error callback.
        if (!videoUrl_.equals(videoUrl)) {
            draggableView.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog = commonHelper.loadProgressDialog(context);
                }
            });
        }
        // The first open makes the player visible, and later calls maximize it. Both paths store
        // the new URL and title in the static fields, and the context, before playback starts.
        if (draggableView.getVisibility() == View.GONE) {

            draggableView.setVisibility(View.VISIBLE);
            videoUrl = videoUrl_;
            eventTitle_ = eventTitle;
            context_ = context;
            initializeVideoView(videoUrl, eventTitle_, context_);
            initializePoster(imgUrl);
        } else {
            videoUrl = videoUrl_;
            eventTitle_ = eventTitle;
            context_ = context;
            // Brings a minimized player back to full size before the new video starts.
            draggableView.maximize();
            initializeVideoView(videoUrl, eventTitle_, context_);
            initializePoster(imgUrl);
        }
    }

    /**
     * Playback is posted to the view's queue, so it starts on a later pass of the main thread,
     * after the visibility or maximize call made just before.
     */
    private void initializeVideoView(final String urlVideo, final String eventTitle, final Context context) {
        draggableView.post(new Runnable() {
            @Override
            public void run() {
                // No MetaData is passed for this playback, only the view and the URL.
                mVideoPlayerManager.playNewVideo(null, videoView, urlVideo);
            }
        });

    }

    private void hookDraggableViewListener() {

        videoView.addMediaPlayerListener(new SimpleMainThreadMediaPlayerListener() {
            @Override
            public void onVideoPreparedMainThread() {
                // Both the prepared and the error callbacks dismiss the loading dialog, so a
                // failed start does not leave it on screen.
                commonHelper.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onVideoCompletionMainThread() {
            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                commonHelper.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onVideoStoppedMainThread() {

                printLogMessage("onVideoStoppedMainThread");
            }
        });

        draggableView.setDraggableListener(new DraggableListener() {

            @Override
            public void onMaximized() {
                printLogMessage("onMaximized");
                // Any maximize disarms the flag.
                enableOnMaximized = false;
            }

            @Override
            public void onMinimized() {
                printLogMessage("onMinimized");
                // After a maximize the flag is false, so the first minimize only arms it. A second
                // minimize with no maximize in between finds it true and snaps the player back to
                // full size, and that maximize clears the flag again.
                if (enableOnMaximized) {
                    draggableView.maximize();
                } else {
                    enableOnMaximized = true;
                }
            }

            @Override
            public void onClosedToLeft() {

                // Closing to either side disarms the flag and resets the media player before the
                // next open.
                enableOnMaximized = false;
                mVideoPlayerManager.resetMediaPlayer();

            }

            @Override
            public void onClosedToRight() {
                enableOnMaximized = false;
                mVideoPlayerManager.resetMediaPlayer();
            }
        });
    }

    private void initializePoster(String urlImage) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped and the player reset first; the view changes are posted to run
        // afterwards.
        mVideoPlayerManager.stopAnyPlayback();
        mVideoPlayerManager.resetMediaPlayer();

        draggableView.post(new Runnable() {
            @Override
            public void run() {
                commonHelper.dismissProgressDialog(progressDialog);
                // A maximized player is closed in this posted step; a minimized one is closed one
                // message later, through recyclerView's queue.
                if (draggableView.isMaximized()) {
                    draggableView.closeToRight();
                }
                if (draggableView.isMinimized()) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            draggableView.closeToRight();
                            printLogMessage("in stop isMinimized");

                        }
                    });

                }
            }
        });
    }

    /**
     * Log calls land here; the empty body drops every message.
     */
    private void printLogMessage(String message) {
    }
}
