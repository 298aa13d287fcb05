/*
 * Shows a list of videos for the category and subcategory held in StaticVariableHolder, and plays
 * a chosen one inside a DraggableView that can be maximized, minimized or swiped closed.
 * onViewCreated binds the views, gives each of two RecyclerViews an empty adapter, starts the
 * first GET request and hooks the player and drag listeners. MakeNetworkCall reports back through
 * getResponseFromNetwork, which parses the JSON into EventModel lists and refreshes the matching
 * adapter. enableDraggableVideo is public and each adapter receives this fragment; it stores the
 * chosen video in static fields, requests related videos and starts playback and the poster on the
 * UI thread. Those static fields let the drag listener replay the current video on maximize.
 */
package com.lorvirex.motorsports.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.lorvirex.motorsports.adapter.VideoPlayListAdapterFragment;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.squareup.picasso.Picasso;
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

/**
 * Implements GetNetworkResponse so MakeNetworkCall can hand every finished request back to
 * getResponseFromNetwork, tagged with the request type string given when the call was made.
 */
public class VideoPlayingScreenFragment extends Fragment implements GetNetworkResponse {


    /**
     * Static, so it is shared by all instances of this fragment and survives the view being
     * rebuilt; it starts as null, so the first comparison in enableDraggableVideo always counts as
     * a new video.
     */
    public static String videoUrl = null;            // video url which need to show on video kiosk
    /**
     * Set to true by the first onMinimized and cleared by onMaximized and both close callbacks;
     * while it is true, a further onMinimized maximizes the view again.
     */
    public static boolean enableOnMaximized = false; // while video is changing then enable
    public static String eventTitle_ = null;         // video title
    public static Context context_ = null;           // initalized context
    public static String eventDate_ = null;          // video published date
    public static String eventDescription_ = null;   // video actual description
    /**
     * Set to 1 in onStop when the draggable view was minimized at that moment; this fragment never
     * resets it to 0.
     */
    public static int controlPlayerFromOnStop = 0;   // control on stop onpause method when draggable view is minimized state
    private RecyclerView recyclerView = null; //Video page recycler View
    private VideoPlayListAdapterFragment videoPlayListAdapterFragment = null; //Video layout Adapter
    /**
     * Second adapter, bound to recyclerViewCatalogueRV inside the player area; it only receives
     * results of the related-video request.
     */
    private VideoPlayListAdapterFragment videoPlayListAdapterFragmentDublicate = null; // playing screen layout Adapter
    private ArrayList<EventModel> eventModelArrayList = null; // Catlogge data class store here
    /**
     * Request tags passed to MakeNetworkCall and compared in getResponseFromNetwork to decide
     * which parser and which adapter a response belongs to.
     */
    private final String REQUEST_TYPE_GET_VIDEO = "get_video";
    private final String REQUEST_TYPE_GET_MORE_RELATED_VIDEO = "get_more_related_video";
    private ProgressDialog progressDialogLoadState = null;
    private CommonHelper commonHelper = null;
    private MakeNetworkCall makeNetworkCall = null;
    /**
     * Reassigned by both adapter initializers, so after onViewCreated it holds the layout manager
     * of recyclerViewCatalogueRV, not of recyclerView.
     */
    private LinearLayoutManager linearLayoutFindPosition = null;
    public DraggableView draggableView = null;
    public VideoPlayerView videoView = null;
    public ProgressDialog progressDialog = null;
    public TextView txtEventTitlePlayingScreen = null; //Event title which is showing on videoplayer
    public TextView txtEventDatePlayingScreen = null; // Event date which is showing on video player
    public RecyclerView recyclerViewCatalogueRV = null;
    public ProgressBar videoBufferingProgress = null;
    public ImageView imgPlayingScreenVideo = null;
    public RelativeLayout relativeLayoutVideoPlayer = null;
    public ProgressBar moreVideoLoadProgress = null;
    public ProgressBar initializeVideoProgress = null;
    /**
     * Points at whichever progress bar the most recent request showed; the response handler hides
     * the bar it points to when the response arrives, not the bar that request showed.
     */
    public ProgressBar progressBarGlobal = null;
    /**
     * SingleVideoPlayerManager keeps one media player at a time, so each playNewVideo call
     * replaces whatever was playing; the item-change callback is left empty.
     */
    public VideoPlayerManager<MetaData> mVideoPlayerManager = new SingleVideoPlayerManager(new PlayerItemChangeListener() {

        @Override
        public void onPlayerItemChanged(MetaData metaData) {
        }

    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.activity_video_play_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views must be bound before the adapters are attached to them, and
        // makeNetworkCall and commonHelper, created in initializeUiObject, must exist before the
        // first request is sent.
        setExpendableTextview(view);
        initializeUiObject(view);
        initializeVideoAdapter();
        initalizePlayingAdapter(); // playing screen layout adapter
        getVideoDetailsFromNetWork();
        // Listeners are attached last because they need videoView and draggableView already bound.
        hookDraggableViewListener();
    }

    /**
     * Receives the root view but currently does nothing.
     */
    private void setExpendableTextview(View rootView) {
    }

    private void initializeUiObject(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view); //Video page
        draggableView = (DraggableView) v.findViewById(R.id.draggable_view);  //draggable view
        videoView = (VideoPlayerView) v.findViewById(R.id.video_player_1);  // video player holder
        txtEventTitlePlayingScreen = (TextView) v.findViewById(R.id.event_title_); // event title
        txtEventDatePlayingScreen = (TextView) v.findViewById(R.id.event_date_); // playing screen page
        recyclerViewCatalogueRV = (RecyclerView) v.findViewById(R.id.catalogueRV); // smooth playing screeen recyler view
        videoBufferingProgress = (ProgressBar) v.findViewById(R.id.video_progress);  // progressbar while video buffering
        imgPlayingScreenVideo = (ImageView) v.findViewById(R.id.img_playing_screen_video); // image which is showing while video is pausing
        relativeLayoutVideoPlayer = (RelativeLayout) v.findViewById(R.id.video_player_re); // video player container
        moreVideoLoadProgress = (ProgressBar) v.findViewById(R.id.more_video_progress); //which showing while more Video are getting from network
        initializeVideoProgress = (ProgressBar) v.findViewById(R.id.initialize_video_progress); //which showing while the initial video list is loading
        // MakeNetworkCall gets this fragment as the callback target and the activity as its
        // context, so responses come back through getResponseFromNetwork.
        makeNetworkCall = new MakeNetworkCall(this, getActivity());
        commonHelper = new CommonHelper();

    }

    /**
     * Uses the initial-load spinner as progressBarGlobal, so the response handler hides this bar
     * unless a related-video request has switched it in the meantime.
     */
    private void getVideoDetailsFromNetWork() {
        progressBarGlobal = initializeVideoProgress;
        commonHelper.visibleProgressBarOnly(progressBarGlobal);
        String url = Constant.GET_ALL_VIDEO_URL;
        // The filters are appended with '&', not '?'; for example categoryId 3 and subCategoryId 7
        // add "&category=3&vsubcategory=7" to the base constant.
        url = url + "&category=" + StaticVariableHolder.categoryId + "&vsubcategory=" + StaticVariableHolder.subCategoryId;
        printLogMessage("get video url____" + url);
        makeNetworkCall.makeNetWorkOperationGet(url, REQUEST_TYPE_GET_VIDEO, null);
    }

    /**
     * Accepts every debug message in this class and currently discards it, so none of the logging
     * calls produce output.
     */
    private void printLogMessage(String message) {
    }

    private void initializeVideoAdapter() {
        // Starts the adapter with an empty list; rows appear only after updateUi passes the parsed
        // response to refreshData.
        ArrayList<EventModel> eventModelArrayList = new ArrayList<>();
        videoPlayListAdapterFragment = new VideoPlayListAdapterFragment(eventModelArrayList, getActivity(), this);
        linearLayoutFindPosition = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutFindPosition);
        recyclerView.setAdapter(videoPlayListAdapterFragment);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Same setup as initializeVideoAdapter but for the list inside the player area; it is public,
     * so it can also be called from outside the fragment.
     */
    public void initalizePlayingAdapter() {
        ArrayList<EventModel> eventModelArrayList = new ArrayList<>();
        videoPlayListAdapterFragmentDublicate = new VideoPlayListAdapterFragment(eventModelArrayList, getActivity(), this);
        linearLayoutFindPosition = new LinearLayoutManager(getActivity());
        recyclerViewCatalogueRV.setLayoutManager(linearLayoutFindPosition);
        recyclerViewCatalogueRV.setAdapter(videoPlayListAdapterFragmentDublicate);
        recyclerViewCatalogueRV.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        printLogMessage("networkResponse__" + networkResponse);
        if (networkStatus == true) {
            // The two request types are checked separately, so an unknown type on success leaves
            // the spinner visible.
            if (REQUEST_TYPE_GET_VIDEO.equals(requestType)) {
                parseVideoResponse(requestType, networkResponse, networkStatus, commonModelArrayList);
                commonHelper.invisibleProgressBarOnly(progressBarGlobal);
            }
            if (REQUEST_TYPE_GET_MORE_RELATED_VIDEO.equals(requestType)) {
                parseMoreRelatedVideoResponse(requestType, networkResponse, networkStatus, commonModelArrayList);
                commonHelper.invisibleProgressBarOnly(progressBarGlobal);
            }
        } else {
            Toast.makeText(getActivity(), "Network connection failed", Toast.LENGTH_LONG).show();
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
           commonHelper.invisibleProgressBarOnly(progressBarGlobal);
        }

    }

    /**
     * Parses the related-video response and always ends by refreshing the second adapter, even
     * after a parse failure.
     */
    private void parseMoreRelatedVideoResponse(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        List<EventModel> eventModelArrayList = new ArrayList<>();

        String responseStatus = null;
        String v_id = null;
        String v_name = null;
        String v_description = null;
        String v_type = null;
        String v_yvideodetails = null;
        String v_vimeo_videodetails = null;
        String v_tumbnailimage = null;
        String v_title = null;
        String added_on = null;
        String category = null;
        String subcategory = null;
        printLogMessage("response_____" + networkResponse);
        try {
            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            responseStatus = jsonObjectOne.getString("responseStatus");
            // Items are read only when responseStatus equals the literal "Sucess" exactly; any
            // other value leaves the list empty and it is still passed on to the adapter.
            if (responseStatus.equals("Sucess")) {
                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                for (int i = 0; i < jsonArrayOne.length(); i++) {
                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);
                    // getString throws when a key is missing, so every key read here must exist on
                    // each item, even keys whose values are not put into EventModel.
                    v_id = jsonObjectThree.getString("id");
                    v_name = jsonObjectThree.getString("v_name");
                    v_description = jsonObjectThree.getString("v_description");
                    v_type = jsonObjectThree.getString("v_type");
                    v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    v_title = jsonObjectThree.getString("v_title");
                    added_on = jsonObjectThree.getString("added_on");
                    category = jsonObjectThree.getString("category");
                    subcategory = jsonObjectThree.getString("subcategory");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    // The Vimeo details field is stored as the playable URL; the YouTube details
                    // and type fields are read but not stored.
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    // vimeovideoweb is read straight into the model as the share link, so a
                    // missing key ends parsing at this item.
                    eventModel.setEventShareLink(jsonObjectThree.getString("vimeovideoweb"));
                    eventModelArrayList.add(eventModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + networkResponse);
            Toast.makeText(getActivity(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
        // Runs outside the try, so the adapter is refreshed on success, on an unmatched status and
        // after an exception.
        updateMoreRelatedUi(eventModelArrayList); // updata UI
    }

    /**
     * Parses the initial video list the same way as parseMoreRelatedVideoResponse, with the same
     * keys and failure handling, but refreshes the main list adapter.
     */
    private void parseVideoResponse(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        List<EventModel> eventModelArrayList = new ArrayList<>();

        String responseStatus = null;
        String v_id = null;
        String v_name = null;
        String v_description = null;
        String v_type = null;
        String v_yvideodetails = null;
        String v_vimeo_videodetails = null;
        String v_tumbnailimage = null;
        String v_title = null;
        String added_on = null;
        String category = null;
        String subcategory = null;
        try {
            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            responseStatus = jsonObjectOne.getString("responseStatus");
            // Only the exact status "Sucess" fills the list; otherwise an empty list reaches
            // updateUi.
            if (responseStatus.equals("Sucess")) {
                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                for (int i = 0; i < jsonArrayOne.length(); i++) {
                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);
                    v_id = jsonObjectThree.getString("id");
                    v_name = jsonObjectThree.getString("v_name");
                    v_description = jsonObjectThree.getString("v_description");
                    v_type = jsonObjectThree.getString("v_type");
                    v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    v_title = jsonObjectThree.getString("v_title");
                    added_on = jsonObjectThree.getString("added_on");
                    category = jsonObjectThree.getString("category");
                    subcategory = jsonObjectThree.getString("subcategory");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    eventModel.setEventShareLink(jsonObjectThree.getString("vimeovideoweb"));
                    eventModelArrayList.add(eventModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + networkResponse);
            Toast.makeText(getActivity(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
        updateUi(eventModelArrayList); // updata UI
    }

    /**
     * Called with the chosen video's data; the static fields are updated before playback so the
     * onMaximized listener can start the same video again later.
     */
    public void enableDraggableVideo(String videoUrl_, String imgUrl, String eventTitle, Context context, String eventDate, String eventDescription) {

        // Starts the related-video request on every selection and switches progressBarGlobal to
        // the related-video spinner.
        moreRelatedVideoGetFromNetwork();
        // Dereferences videoUrl_, so the caller must not pass null; the stored videoUrl may still
        // be null, and then equals returns false and the buffering spinner is shown.
        if (!videoUrl_.equals(videoUrl)) {
            draggableView.post(new Runnable() {
                @Override
                public void run() {
                    videoBufferingProgress.setVisibility(View.VISIBLE); // show progressbar when video url not equal to before video  url
                }
            });
        }

        // A gone view is made visible and played directly; a view that is already shown is
        // maximized first, which also fires onMaximized and its own playNewVideo call.
        if (draggableView.getVisibility() == View.GONE) {


            draggableView.setVisibility(View.VISIBLE);
            videoUrl = videoUrl_;
            eventTitle_ = eventTitle;
            eventDate_ = eventDate;
            eventDescription_ = eventDescription;
            context_ = context;
            initializeVideoView(videoUrl, eventTitle_, context_, eventDate_, eventDescription_);
            initializePoster(imgUrl);

        } else {
            videoUrl = videoUrl_;
            eventTitle_ = eventTitle;
            context_ = context;
            eventDate_ = eventDate;
            eventDescription_ = eventDescription;
            draggableView.maximize();
            initializeVideoView(videoUrl, eventTitle_, context_, eventDate_, eventDescription_);
            initializePoster(imgUrl);

        }

    }

    /**
     * The context and description parameters are accepted but not used in the posted work; only
     * the title, date and URL are applied.
     */
    private void initializeVideoView(final String urlVideo, final String eventTitle, final Context context, final String eventDate, final String eventDescription) {
        // Posting queues the work on the UI thread after the current layout pass, so the text and
        // player updates run once the draggable view is ready.
        draggableView.post(new Runnable() {
            @Override
            public void run() {
                txtEventTitlePlayingScreen.setText(eventTitle);
                txtEventDatePlayingScreen.setText(eventDate);
                // Null metadata is passed; the player is bound to videoView with the given URL,
                // and any earlier video in the single player manager is replaced.
                mVideoPlayerManager.playNewVideo(null, videoView, urlVideo);
            }
        });
    }

    private void hookDraggableViewListener() {

        // The SimpleMainThread listener delivers these callbacks on the main thread, so they touch
        // the views directly.
        videoView.addMediaPlayerListener(new SimpleMainThreadMediaPlayerListener() {
            @Override
            public void onVideoPreparedMainThread() {
                // When the video is prepared, the spinner and the poster are both hidden so the
                // video surface can be seen.
                videoBufferingProgress.setVisibility(View.INVISIBLE); // invisible progressbar while video is buffering from server
                imgPlayingScreenVideo.setVisibility(View.INVISIBLE); // invisible poster image while video is playing
            }

            // Stop, completion and error all bring the poster image back over the player; they
            // differ only in that stop also logs a message.
            @Override
            public void onVideoStoppedMainThread() {
                printLogMessage("onVideoStoppedMainThread");
                draggableView.post(new Runnable() {
                    public void run() {
                        imgPlayingScreenVideo.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onVideoCompletionMainThread() {
                draggableView.post(new Runnable() {
                    public void run() {
                        imgPlayingScreenVideo.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                draggableView.post(new Runnable() {
                    public void run() {
                        imgPlayingScreenVideo.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        draggableView.setDraggableListener(new DraggableListener() {
            @Override
            public void onMaximized() {
                // Every maximize restarts playback from the static fields, so they must be set
                // before maximize is triggered.
                initializeVideoView(videoUrl, eventTitle_, context_, eventDate_, eventDescription_);
                printLogMessage("onMaximized");
                enableOnMaximized = false;
            }

            @Override
            public void onMinimized() {
                printLogMessage("onMinimized");
                // A minimize sets the flag while it is false; a second minimize with no maximize
                // or close in between calls maximize instead.
                if (enableOnMaximized == true) {
                    draggableView.maximize();
                } else {
                    enableOnMaximized = true;
                }
            }

            @Override
            public void onClosedToLeft() {
                enableOnMaximized = false;
                // Closing in either direction clears the flag and releases the media player, so
                // the next selection starts from a fresh player.
                mVideoPlayerManager.resetMediaPlayer();
            }

            @Override
            public void onClosedToRight() {
                enableOnMaximized = false;
                mVideoPlayerManager.resetMediaPlayer();
            }

        });

    }

    private void initializePoster(final String urlImage) {
        draggableView.post(new Runnable() {
            @Override
            public void run() {
                // Picasso shows the placeholder drawable until the thumbnail loads into the poster
                // view that covers the player.
                Picasso.with(getActivity()).load(urlImage).placeholder(R.drawable.placeholder).into(imgPlayingScreenVideo);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped and the player released right away; the view changes are posted so
        // they run on the UI thread after onStop returns.
        mVideoPlayerManager.stopAnyPlayback();
        mVideoPlayerManager.resetMediaPlayer();
        draggableView.post(new Runnable() {
            public void run() {
                if (draggableView.isMaximized()) {
                    draggableView.closeToRight();
                }
                // Only a view that was minimized at stop time sets controlPlayerFromOnStop, after
                // also being closed to the right.
                if (draggableView.isMinimized()) {
                    draggableView.closeToRight();
                    controlPlayerFromOnStop = 1;
                }
                // The nested post runs after the close call, so the spinner ends up hidden and the
                // poster shown over the player.
                relativeLayoutVideoPlayer.post(new Runnable() {
                    public void run() {
                        videoBufferingProgress.setVisibility(View.INVISIBLE);
                        imgPlayingScreenVideo.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

    }

    private void updateUi(List<EventModel> eventModelList) {

        // refreshData receives the parsed list, which may be empty after an unmatched status or an
        // early parse failure.
        if (videoPlayListAdapterFragment != null) {
            videoPlayListAdapterFragment.refreshData(eventModelList);
        }
    }

    private void updateMoreRelatedUi(List<EventModel> eventModelList) {

        if (videoPlayListAdapterFragmentDublicate != null) {
            videoPlayListAdapterFragmentDublicate.refreshData(eventModelList);
        }
    }

    /**
     * Shares progressBarGlobal with the initial load: after this runs, the initial-load response
     * will hide this bar instead of its own.
     */
    private void moreRelatedVideoGetFromNetwork() {
        progressBarGlobal = moreVideoLoadProgress;
        commonHelper.visibleProgressBarOnly(progressBarGlobal);
        String url = Constant.GET_MORE_RELATED_VIDEO_URL;
        // Uses the same category filters as the main list; for example categoryId 3 and
        // subCategoryId 7 add "&category=3&vsubcategory=7".
        url = url + "&category=" + StaticVariableHolder.categoryId + "&vsubcategory=" + StaticVariableHolder.subCategoryId;
        printLogMessage("get video url____" + url);
        makeNetworkCall.makeNetWorkOperationGet(url, REQUEST_TYPE_GET_MORE_RELATED_VIDEO, null);
    }
}
