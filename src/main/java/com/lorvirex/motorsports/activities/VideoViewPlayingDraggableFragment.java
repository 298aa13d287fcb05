/*
 * Lists videos for one of several sources and opens a player for the video the user picks. The
 * source is chosen by the code in StaticVariableHolder.controlVideoLoad: category, search, home
 * category, what's new, a single home-page item, or favourites. Network responses come back
 * through getResponseFromNetwork, tagged with a request type. Parse methods turn the JSON into
 * EventModel lists, which fill one of two adapters on the same RecyclerView and the event filter
 * spinner. Later pages are fetched with Volley from infiniteScrollUrl plus an id, and each page is
 * cached in preferences under headTitle so offline or server-down loads can reuse it. Static
 * fields carry the mode, like and back state between instances of this activity, and an
 * orientation listener releases forced landscape or portrait.
 */
package com.lorvirex.motorsports.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.github.pedrovgs.DraggableView;
import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.AdBanner;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.NetworkOpeartion.OnLoadMoreListener;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.Utils.SendVimeoData;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.adapter.VPFragmentDraggableFragmentAdapter;
import com.lorvirex.motorsports.adapter.VideoPlayingScreenFragmentDraggableFragmentAdapter;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.lorvirex.motorsports.fragments.VideoPlayingBottom;
import com.lorvirex.motorsports.fragments.VideoPlayingTopViewFragment;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.AutoSearch;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.valrebex.networking.VimeoClient;
import com.valrebex.networking.callbacks.AuthCallback;
import com.valrebex.networking.callbacks.IgnoreResponseVimeoCallback;
import com.valrebex.networking.model.error.VimeoError;
import com.norvivia.app.AppController;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the network callback for MakeNetworkCall (GetNetworkResponse). It is also the
 * listener through which the bottom fragment asks for a video to play, and the SendVimeoData
 * receiver whose clickVideoData starts a like request.
 */
public class VideoViewPlayingDraggableFragment extends AppCompatActivity implements GetNetworkResponse,VideoPlayingBottom.OnFragmentInteractionListener ,SendVimeoData{

    public Toolbar toolbar = null;
    /**
     * Banners parsed from category and event responses. The field is static, so every instance of
     * this activity sees the last list parsed. Each parse replaces it with a new list holding only
     * banners that have a non-empty image.
     */
    public static ArrayList<AdBanner> alAdBanners = null;
    public RecyclerView recyclerViewInfiniteScroll = null;
    /**
     * Set when a search is submitted from this screen. When the search instance is closed with
     * back, isBackControl is also set, and onResume of this earlier instance puts controlVideoLoad
     * back to videoLoad.
     */
    public static boolean inSearchControl = false;
    /**
     * Set by callFavorite. Together with isBackControl, it makes the earlier instance restore its
     * own mode and title in onResume after the favourites screen is closed.
     */
    public static boolean inFavControl = false;
    /**
     * Set in onBackPressed when leaving a search or favourites screen. onResume of the instance
     * underneath clears it once it has restored the mode.
     */
    public static boolean isBackControl = false;
    /**
     * The last list mode code other than search ("2") and favourites ("12"), written in onResume.
     * Those two modes overwrite StaticVariableHolder.controlVideoLoad, so returning from them
     * needs this saved value.
     */
    public static String videoLoad = null;
    /**
     * Toolbar title, and also the preferences file name and key prefix for cached pages. Choosing
     * an event filter appends "E" plus the filter id. For example, "Rally" with filter "7" becomes
     * "RallyE7", so that filter's first page is cached under key "RallyE70" in file "RallyE7",
     * apart from the unfiltered list.
     */
    public static String headTitle = null;
    MyTextView category_alert;
    /**
     * The body is empty, so every message passed here is discarded and nothing reaches the log.
     */
    public void printLogMessage(String m) {
    }

    //parameter for creating infinite scroll adapter
    public String infiniteScrollUrl;

    /**
     * Tags passed to makeNetWorkOperationGet; getResponseFromNetwork compares against them to
     * choose a parser.
     */
    private final String REQUEST_TYPE_GET_VIDEO = "get_video";
    private final String REQUEST_TYPE_HOME_PAGE_VIDEO_LIST = "home_page_video_list";
    private final String REQUEST_TYPE_HOME_PAGE_VIDEO_LIST_WHATS_NEW = "home_page_video_list_whatsNew";

    /**
     * Adapter for lists that are not paged: search, what's new, and the single-item modes.
     * updateUi writes only to this adapter and does nothing when it was never created.
     */
    private VideoPlayingScreenFragmentDraggableFragmentAdapter vpFragmentDraggableFragmentAdapterInitialLoad = null;
    /**
     * Points to the same view as recyclerViewInfiniteScroll (both use my_recycler_view), so
     * whichever adapter is set last is the one shown.
     */
    public RecyclerView recyclerView;
    public Spinner spEventList = null;
    public ImageView imageViewSpDownArrow = null;
    public DraggablePanel draggablePanel = null;
    public CommonHelper commonHelper = null;
    private MakeNetworkCall makeNetworkCall = null;

    /**
     * Recreated by each adapter setup method, so it always belongs to the adapter most recently
     * attached.
     */
    private LinearLayoutManager linearLayoutFindPosition = null;
    /**
     * Spinner labels. Index 0 is a placeholder ("Select Event", or "No Event" when the server
     * sends no filters), and each later entry lines up with the same index in listEventId.
     */
    public List<String> listEvent = null;
    /**
     * Filter ids parallel to listEvent. Index 0 holds "Dummy" so that spinner position i maps
     * straight to listEventId.get(i).
     */
    public List<String> listEventId = null;
    private final String REQUEST_TYPE_SPINNER_GET_EVENT_LIST = "get_event_list_video";
    public VideoPlayingTopViewFragment videoPlayingTopViewFragment = null;
    public VideoPlayingBottom videoPlayingBottom = null;
    /**
     * Cleared when the panel is closed to either side and in onPause.
     */
    public String videoUrlT = null;
    public ProgressBar videoListProgress = null;
    /**
     * Cleared by onMaximized. On the first onMinimized after that it is set, and an onMinimized
     * that finds it already set maximizes the panel again instead. So two minimize callbacks with
     * no maximize between them reopen the panel.
     */
    public boolean enableOnMaximized = false;
    public ImageView imgBack = null;
    public MyTextView txtAlert = null;
    public ImageView imgShare = null;
    public ImageView imgSearch = null;
    private MaterialSearchView searchView = null;
    public AutoSearch autoSearch = null;
    public MyTextView txtSubCategoryName;
    /**
     * Assigned in onCreateOptionsMenu. The draggable listener shows and hides it as the panel
     * moves.
     */
    public MenuItem searchItem = null;
    /**
     * Value returned by onCreateOptionsMenu. It is false for search and favourites, which keeps
     * the menu from being shown on those screens.
     */
    public boolean menuSearchControl = false;

    //variable declear for block ad banner

    public FrameLayout frameLayoutAddBanner = null;
    public ImageView imgAdBanner = null;
    public String adUrl = null;
    public String adTitle = null;
    public String adImg = null;
    /**
     * True only when the last category or event parse found at least one banner with a non-empty
     * image.
     */
    public boolean controlAddBanner = false;
    private int controlAdShifting = 0;
    private int totalSizeAdBanner = 0;
    private int adBannerPosition = 0;
    private Timer timer = null;
    public TimerTask timerTask;

    final Handler handler = new Handler();
    DatabaseHandler databaseHandler;
    public VPFragmentDraggableFragmentAdapter vpFragmentDraggableFragmentAdapterInfiniteScroll = null;
    // for controlling landscape mode video view
    public OrientationEventListener sensorEvent = null;
    /**
     * Progress of a forced orientation change. A WATCH state waits for the device to reach the
     * forced orientation. A SWITCH state waits for it to turn back, and null means nothing is
     * pending.
     */
    public SensorStateChangeActions mSensorStateChanges;
    /**
     * Default preference store. It holds the cached suggestion response and the pending like under
     * "vimeoId", "vimeoValue" and "homefragment".
     */
    private MyPreferences myPreferences;

    //for infinite scroll
    public boolean blockInfiniteScroll = true;
    private final String REQUEST_TYPE_INFINITE_SCROLL = "infinite_scroll";

    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    /**
     * Id of the last chosen event filter. Once set, pull-to-refresh reloads the filtered list
     * whatever the mode.
     */
    public String filterId = null;

    /**
     * Shown while mApiClient authorizes and hidden by both the success and the failure callbacks.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Overlay shown during list loads. uiListener makes it consume every touch, so the list below
     * can't be used while it is visible.
     */
    public FrameLayout frProgress = null;
    String TAG = "VideoDraggableFragment";

    /**
     * Shared client instance. Its account token decides whether a like can be sent now or has to
     * go through authorization first.
     */
    private VimeoClient mApiClient = VimeoClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_video_view_playing_draggable_fragment);
        myPreferences = new MyPreferences(this);
        // The screen starts locked to portrait. onMaximized unlocks it to follow the sensor, and
        // minimize or close locks it again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //set volume control on stream music
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Source of the favourites list that getVideoDetailsFavorite reads in mode "12".
        databaseHandler = new DatabaseHandler(VideoViewPlayingDraggableFragment.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        category_alert = (MyTextView)findViewById(R.id.category_alert);
        setSupportActionBar(toolbar);
        // The stock title is blanked because the category name is shown in a text view inside the
        // toolbar, which onResume fills.
        getSupportActionBar().setTitle("");
        // The dialog must exist before handleCodeGrantIfNecessary, because the authorization path
        // shows it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait...");
        toolbar.setNavigationIcon(R.drawable.back_s);
        // Runs before the lists load. If this launch is the authorization redirect, the token
        // exchange starts while the rest of onCreate continues.
        handleCodeGrantIfNecessary();
        // Views and helpers are looked up first. uiListener, the swipe listener and every load
        // below use the views, makeNetworkCall and commonHelper that this step creates.
        initializeUiObject();
        uiListener();
        setSwipeRefreshLayoutListener();
        // Mode "1": category and subcategory list. The paged adapter is attached before the
        // request so the response has an adapter to fill.
        if (StaticVariableHolder.controlVideoLoad == "1") {
            headTitle = StaticVariableHolder.subCategoryName;
            initializeVideoAdapterInfiniteScroll();
            getVideoDetailsFromNetWork();
            menuSearchControl = true;
        } else if (StaticVariableHolder.controlVideoLoad == "2") {
            mSwipeRefreshLayout.setEnabled(false);
            initializeVideoAdapter();
            menuSearchControl = false;
            getSearchResult();
        } else if (StaticVariableHolder.controlVideoLoad == "3") {
            headTitle = StaticVariableHolder.homeCategoryString;
            initializeVideoAdapterInfiniteScroll();
            menuSearchControl = true;
            getHomeCategoryVideoList();
        }
        else if(StaticVariableHolder.controlVideoLoad == "11")
        {
            headTitle = StaticVariableHolder.homeCategoryString;
            initializeVideoAdapter();
            menuSearchControl = true;
            getHomeCategoryVideoListWhatsNew();
        }
        else if (StaticVariableHolder.controlVideoLoad == "4") {
            mSwipeRefreshLayout.setEnabled(false);
            headTitle = StaticVariableHolder.homeCategoryNameViewPager;
            StaticVariableHolder.subCategoryName = StaticVariableHolder.homeCategoryNameViewPager;
            initializeVideoAdapter();
            menuSearchControl = true;
            getHomeCategoryViewPagerVideoList();
        } else if (StaticVariableHolder.controlVideoLoad == "5") {
            // coolstuff
            mSwipeRefreshLayout.setEnabled(false);
            headTitle = StaticVariableHolder.homeCategoryNameViewPager;
            StaticVariableHolder.subCategoryName = StaticVariableHolder.homeCategoryNameViewPager;
            initializeVideoAdapter();
            menuSearchControl = true;
            getHomeCategoryCoolStuffViewPagerVideoList();
        } else if (StaticVariableHolder.controlVideoLoad == "6") {
            // whatshot
            mSwipeRefreshLayout.setEnabled(false);
            headTitle = StaticVariableHolder.homeCategoryNameViewPager;
            StaticVariableHolder.subCategoryName = StaticVariableHolder.homeCategoryNameViewPager;
            initializeVideoAdapter();
            menuSearchControl = true;
            getHomeCategoryWhatsHotViewPagerVideoList();
        } else if (StaticVariableHolder.controlVideoLoad == "12") {
            //Favourite
            mSwipeRefreshLayout.setEnabled(false);
            initializeVideoAdapterFavorite();
            getVideoDetailsFavorite();
            menuSearchControl = false;

        }else {
            //if something went wrong then close activity
            finish();
        }
        // The panel is set up after the lists. The single-item modes above have already launched
        // VideoPlayingActivity through enableDraggablePanel, which does not use the panel.
        initializeDraggablePanel();
        // Must run in onCreate, because onCreateOptionsMenu calls searchView.setMenuItem after
        // this method returns.
        setSearchView();
        // A one-shot flag from the home page. It is cleared here, and the landscape panel layout
        // is applied only if the device is already in landscape.
        if (StaticVariableHolder.playRequestFromHomePage) {
            StaticVariableHolder.playRequestFromHomePage = false;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoLandScapeMode();
            }
        }
    }

    /**
     * An ACTION_VIEW intent that carries a data URI is taken as an authorization redirect and
     * handed to authenticateWithCodeGrant.
     */
    private void handleCodeGrantIfNecessary() {
        if (getIntent() != null) {
            String action = getIntent().getAction();
            Uri uri = getIntent().getData();
            if (Intent.ACTION_VIEW.equals(action) && uri != null) {
                authenticateWithCodeGrant(uri);
            }
        }
    }

    /**
     * Builds the same adapter as initializeVideoAdapterInfiniteScroll, but with no load-more
     * listener, so reaching the end of the favourites list never requests another page.
     */
    private void initializeVideoAdapterFavorite() {
        swipeRefreshDisable();
        ArrayList<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        linearLayoutFindPosition = new LinearLayoutManager(getApplicationContext());
        recyclerViewInfiniteScroll.setLayoutManager(linearLayoutFindPosition);
        vpFragmentDraggableFragmentAdapterInfiniteScroll = new VPFragmentDraggableFragmentAdapter(VideoViewPlayingDraggableFragment.this, eventModelArrayList, this,this, recyclerViewInfiniteScroll,VideoViewPlayingDraggableFragment.this);
        recyclerViewInfiniteScroll.setAdapter(vpFragmentDraggableFragmentAdapterInfiniteScroll);
        recyclerViewInfiniteScroll.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * An empty favourites table shows category_alert in place of the list.
     */
    private void getVideoDetailsFavorite() {
        hideSpinnerIfNoDataFromServer();
        swipeRefreshDisable();
        List<EventModel> eventModelList_ = databaseHandler.getFavorite();
        if (eventModelList_.size() > 0) {
            category_alert.setVisibility(View.GONE);
            updateFavoriteUi(eventModelList_);
        } else {
            category_alert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the adapter data instead of appending to it, using the same close, refresh,
     * setLoaded sequence as updateInfiniteScrollUiFirst. This one does not write anything to the
     * page cache.
     */
    private void updateFavoriteUi(List<EventModel> eventModelList_) {
        hideSpinnerIfNoDataFromServer();
        swipeRefreshDisable();
        if (vpFragmentDraggableFragmentAdapterInfiniteScroll != null) {
            vpFragmentDraggableFragmentAdapterInfiniteScroll.closeProgressBarAtBottom();
            vpFragmentDraggableFragmentAdapterInfiniteScroll.refreshData(eventModelList_);
            vpFragmentDraggableFragmentAdapterInfiniteScroll.setLoaded();
            recyclerViewInfiniteScroll.requestLayout();
        }
    }

    @Override
    protected void onResume() {
        // Runs on first start and again whenever a search or favourites screen opened from here is
        // closed.
        super.onResume();
        Log.e(TAG, "onresume");

        // The controlTimer flag is cleared only when banners are loaded.
        if (StaticVariableHolder.controlTimer && alAdBanners != null && alAdBanners.size()>0) {
            StaticVariableHolder.controlTimer = false;
        }
        // Looked up on every resume, so txtSubCategoryName is null until the first onResume. The
        // search view listeners that use it run after that.
        txtSubCategoryName = (MyTextView) toolbar.findViewById(R.id.txt_sub_category_name);
        // Back from a search: the search instance set controlVideoLoad to "2", so this instance's
        // own mode is restored from videoLoad first.
        if (inSearchControl && isBackControl) {
            StaticVariableHolder.controlVideoLoad = videoLoad;
        }

        if (inFavControl && isBackControl) {
            StaticVariableHolder.controlVideoLoad = videoLoad;
        }

        // Modes "12" and "2" don't write videoLoad, so it keeps the mode to return to after those
        // screens close.
        if (StaticVariableHolder.controlVideoLoad == "12") {
            txtSubCategoryName.setText("Favourite");
        }

        // Each list mode records itself in videoLoad and sets headTitle to the title source for
        // that mode, which is also the cache key used by the loaders.
        if (StaticVariableHolder.controlVideoLoad == "1") {
            videoLoad = StaticVariableHolder.controlVideoLoad;
            headTitle = StaticVariableHolder.subCategoryName;
            txtSubCategoryName.setText(StaticVariableHolder.subCategoryName);
        }
        if (StaticVariableHolder.controlVideoLoad == "2") {
            txtSubCategoryName.setText("Search Result");
        }
        if (StaticVariableHolder.controlVideoLoad == "3") {
            videoLoad = StaticVariableHolder.controlVideoLoad;
            headTitle = StaticVariableHolder.homeCategoryString;
            txtSubCategoryName.setText(StaticVariableHolder.homeCategoryString);
        }
        if (StaticVariableHolder.controlVideoLoad == "11") {
            videoLoad = StaticVariableHolder.controlVideoLoad;
            headTitle = StaticVariableHolder.homeCategoryString;
            txtSubCategoryName.setText(StaticVariableHolder.homeCategoryString);
        }
        if (StaticVariableHolder.controlVideoLoad == "4") {
            videoLoad = StaticVariableHolder.controlVideoLoad;
            headTitle = StaticVariableHolder.homeCategoryNameViewPager;
            txtSubCategoryName.setText(StaticVariableHolder.homeCategoryNameViewPager);
        }
        if (StaticVariableHolder.controlVideoLoad == "5") {
            videoLoad = StaticVariableHolder.controlVideoLoad;
            headTitle = StaticVariableHolder.homeCategoryNameViewPager;
            txtSubCategoryName.setText(StaticVariableHolder.homeCategoryNameViewPager);
        }
        if (StaticVariableHolder.controlVideoLoad == "6") {
            videoLoad = StaticVariableHolder.controlVideoLoad;
            headTitle = StaticVariableHolder.homeCategoryNameViewPager;
            txtSubCategoryName.setText(StaticVariableHolder.homeCategoryNameViewPager);
        }
        // Shown again here because onSearchViewShown hides it.
        txtSubCategoryName.setVisibility(View.VISIBLE);
        // The flags are cleared only after the checks above have used them, so the restore happens
        // once per return.
        if (inSearchControl && isBackControl) {
            txtSubCategoryName.setText(headTitle);
            inSearchControl = false;
            isBackControl = false;
        }
        if (inFavControl && isBackControl) {
            txtSubCategoryName.setText(headTitle);
            isBackControl = false;
            inFavControl = false;
        }
    }

    /**
     * Mode "6": a one-item list built from the static item. The spinner gets only "No Event", and
     * the player activity opens straight away.
     */
    private void getHomeCategoryWhatsHotViewPagerVideoList() {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();

        listEvent = new ArrayList<String>();
        listEvent.add("No Event");

        listEventId = new ArrayList<String>();
        listEventId.add("Dummy");

        // Read from the static object that the home page set before starting this activity. Every
        // field becomes one EventModel.
        String id = StaticVariableHolder.mVideowhatshotArr.getId();
        String v_description = StaticVariableHolder.mVideowhatshotArr.getV_description();
        String v_vimeo_videodetails = StaticVariableHolder.mVideowhatshotArr.getV_vimeo_videodetails();
        String v_tumbnailimage = StaticVariableHolder.mVideowhatshotArr.getV_tumbnailimage();
        String v_title = StaticVariableHolder.mVideowhatshotArr.getV_title();
        String added_on = StaticVariableHolder.mVideowhatshotArr.getAdded_on();
        String shareLink = StaticVariableHolder.mVideowhatshotArr.getVimeovideoweb();
        String v_type = StaticVariableHolder.mVideowhatshotArr.getV_type();
        String vimeo_id=StaticVariableHolder.mVideowhatshotArr.getVimeo_id();

        //cashing for share value

        StaticVariableHolder.shareLinkInActivity = shareLink;

        EventModel eventModel = new EventModel();
        eventModel.setEventId(id);
        eventModel.setEventImageUrl(v_tumbnailimage);
        eventModel.setEventUrlType(v_type);
        eventModel.setEventVideoUrl(v_vimeo_videodetails);
        eventModel.setEventTitle(v_title);
        eventModel.setEventDescription(v_description);
        eventModel.setEventYearAndDate(added_on);
        eventModel.setEventShareLink(shareLink);
        eventModel.setVimeo_id(vimeo_id);
        eventModelArrayList.add(eventModel);
        // Fills the unpaged adapter that onCreate created for this mode.
        updateUi(eventModelArrayList);
        updateEventSpinner(listEvent);
        // Opens VideoPlayingActivity for this item right away instead of waiting for a tap.
        enableDraggablePanel(v_vimeo_videodetails, v_tumbnailimage, v_title, added_on, v_description, id, v_type,vimeo_id,shareLink,eventModel);
    }

    /**
     * Mode "5": the same one-item flow as the what's-hot loader, reading from
     * StaticVariableHolder.videoCoolStufArr.
     */
    private void getHomeCategoryCoolStuffViewPagerVideoList() {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();

        listEvent = new ArrayList<String>();
        listEvent.add("No Event");

        listEventId = new ArrayList<String>();
        listEventId.add("Dummy");

        String id = StaticVariableHolder.videoCoolStufArr.getId();
        String v_description = StaticVariableHolder.videoCoolStufArr.getV_description();
        String v_vimeo_videodetails = StaticVariableHolder.videoCoolStufArr.getV_vimeo_videodetails();
        String v_tumbnailimage = StaticVariableHolder.videoCoolStufArr.getV_tumbnailimage();
        String v_title = StaticVariableHolder.videoCoolStufArr.getV_title();
        String added_on = StaticVariableHolder.videoCoolStufArr.getAdded_on();
        String shareLink = StaticVariableHolder.videoCoolStufArr.getVimeovideoweb();
        String v_type = StaticVariableHolder.videoCoolStufArr.getV_type();
        String vimeo_id=StaticVariableHolder.videoCoolStufArr.getVimeo_id();
        //cashing for share value

        StaticVariableHolder.shareLinkInActivity = shareLink;

        EventModel eventModel = new EventModel();
        eventModel.setEventId(id);
        eventModel.setEventImageUrl(v_tumbnailimage);
        eventModel.setEventUrlType(v_type);
        eventModel.setEventVideoUrl(v_vimeo_videodetails);
        eventModel.setEventTitle(v_title);
        eventModel.setEventDescription(v_description);
        eventModel.setEventYearAndDate(added_on);
        eventModel.setEventShareLink(shareLink);
        eventModel.setVimeo_id(vimeo_id);
        eventModelArrayList.add(eventModel);
        updateUi(eventModelArrayList);
        updateEventSpinner(listEvent);
        enableDraggablePanel(v_vimeo_videodetails, v_tumbnailimage, v_title, added_on, v_description, id, v_type,vimeo_id,shareLink,eventModel);
    }

    /**
     * Mode "4": the same one-item flow, reading from StaticVariableHolder.videoSupportListArr.
     */
    private void getHomeCategoryViewPagerVideoList() {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();

        listEvent = new ArrayList<String>();
        listEvent.add("No Event");

        listEventId = new ArrayList<String>();
        listEventId.add("Dummy");

        String id = StaticVariableHolder.videoSupportListArr.getId();
        String v_description = StaticVariableHolder.videoSupportListArr.getV_description();
        String v_vimeo_videodetails = StaticVariableHolder.videoSupportListArr.getV_vimeo_videodetails();
        String v_tumbnailimage = StaticVariableHolder.videoSupportListArr.getV_tumbnailimage();
        // For this source the title comes from getV_name rather than a title getter.
        String v_title = StaticVariableHolder.videoSupportListArr.getV_name();
        String added_on = StaticVariableHolder.videoSupportListArr.getAdded_on();
        String shareLink = StaticVariableHolder.videoSupportListArr.getVimeovideoweb();
        String v_type = StaticVariableHolder.videoSupportListArr.getV_type();
        String vimeo_id=StaticVariableHolder.videoSupportListArr.getVimeo_id();
        //cashing for share value

        StaticVariableHolder.shareLinkInActivity = shareLink;

        EventModel eventModel = new EventModel();
        eventModel.setEventId(id);
        eventModel.setEventImageUrl(v_tumbnailimage);
        eventModel.setEventUrlType(v_type);
        eventModel.setEventVideoUrl(v_vimeo_videodetails);
        eventModel.setEventTitle(v_title);
        eventModel.setEventDescription(v_description);
        eventModel.setEventYearAndDate(added_on);
        eventModel.setEventShareLink(shareLink);
        eventModel.setVimeo_id(vimeo_id);
        eventModelArrayList.add(eventModel);
        updateUi(eventModelArrayList);
        updateEventSpinner(listEvent);
        enableDraggablePanel(v_vimeo_videodetails, v_tumbnailimage, v_title, added_on, v_description, id, v_type,vimeo_id,shareLink,eventModel);
    }

    /**
     * Sets up the search box. A submitted query opens a new instance of this activity in search
     * mode, and the shown and closed callbacks swap the toolbar title out of the way.
     */
    private void setSearchView() {
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        searchView.closeSearch();
        searchView.setCursorDrawable(R.drawable.cursor_color);
        searchView.setTextColor(ContextCompat.getColor(this, R.color.gray));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Marks this instance so that, after the search screen closes, onResume restores
                // its own mode.
                inSearchControl = true;
                StaticVariableHolder.controlVideoLoad = "2";
                // getSearchResult in the new instance reads the query from this static, not from
                // the "query" extra.
                StaticVariableHolder.searchString = query;
                Intent intent = new Intent(getApplicationContext(), VideoViewPlayingDraggableFragment.class);
                intent.putExtra("query", query);
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing here. Suggestions are set only when the view opens.
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

            @Override
            public void onSearchViewShown() {
                if (controlAddBanner) {
                }
                imgBack.setVisibility(View.GONE);
                txtSubCategoryName.setVisibility(View.GONE);
                if (autoSearch != null) {
                    searchView.setSuggestions(autoSearch.getResponse());
                    searchView.dismissSuggestions();
                }
            }

            @Override
            public void onSearchViewClosed() {
                txtSubCategoryName.setVisibility(View.VISIBLE);
                if (controlAddBanner) {
                }
            }
        });
        // Loads suggestions from the cached response right away, so none depend on a network call
        // at startup.
        getVideoSuggestionString();
    }

    /**
     * Its response is tagged "getAutoserch", which getResponseFromNetwork passes on to
     * displayAutoSearch.
     */
    private void autoSearch() {
        makeNetworkCall.makeNetWorkOperationGet(SPVariableHolder.baseurl + "/api.php/api/Mtv/videotitle?X-API-KEY=API_KEY_PLACEHOLDER", "getAutoserch", null);
    }

    public void getVideoSuggestionString() {
        // suggestions come from the cached response
        displayAutoSearch(myPreferences.getString(SPVariableHolder.suggestionResponseFromSp, null));
    }

    /**
     * Connects the views to their actions: the touch blocker, back, ad tap, share, the event
     * filter and the back image.
     */
    private void uiListener() {
        // Returning true consumes every touch, so while the progress overlay is visible, taps and
        // scrolls do not reach the list.
        frProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgAdBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adBannerPosition is never changed in this class, so this always opens the first
                // banner's link.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(alAdBanners.get(adBannerPosition).getSiteAdLink()));
                startActivity(i);
            }
        });

        // Stops the panel's player on the panel's message queue, then shares
        // StaticVariableHolder.shareLinkInActivity. Only the single-item loaders in this class set
        // that value.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draggablePanel.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayingTopViewFragment.onCloseFunction();
                    }
                });

                commonHelper.shareTextUrl(StaticVariableHolder.shareLinkInActivity, VideoViewPlayingDraggableFragment.this);
            }
        });
        // Picking an event reloads the list filtered by that event.
        spEventList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. A Spinner also reports its initial selection each
                // time an adapter is set, and that report is position 0, so it is ignored here and
                // does not trigger a reload.
                if (position != 0) {
                    // Paging is reopened because the filtered list starts again from its first
                    // page.
                    blockInfiniteScroll = true;
                    filterId = listEventId.get(position);
                    // Changes the cache namespace for the filtered list. For example, "Rally" and
                    // filter "7" give "RallyE7". A second filter is appended again, giving
                    // "RallyE7E9".
                    headTitle = headTitle + "E" + filterId;
                    getEventVideoFromNetwork(listEventId.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Loads the first page of an event-filtered list and sets infiniteScrollUrl, so that later
     * pages use the same filter.
     */
    private void getEventVideoFromNetwork(String filterId) {
        if (commonHelper.isConnectingToInternet(getApplicationContext()) && !SplashScreen.serverDown) {
            txtAlert.setVisibility(View.GONE);
            commonHelper.visibleProgressBar(videoListProgress, frProgress);
            // Modes "3" and "11" filter the home page URL. Other modes use the event list URL with
            // the category and subcategory ids. In both cases "&filter=" and the id are added.
            String buildUrl = (StaticVariableHolder.controlVideoLoad == "3" || StaticVariableHolder.controlVideoLoad == "11" ? StaticVariableHolder.homePageUrl : Constant.GET_EVENT_LIST_VIDEO + "&category=" + StaticVariableHolder.categoryId + "&vsubcategory=" + StaticVariableHolder.subCategoryId) + "&filter=" + filterId;
            // Later pages append the id from the adapter to this prefix. The first page uses "0",
            // for example "...&filter=7&mobileid=0".
            infiniteScrollUrl = buildUrl + "&mobileid=";
            buildUrl = infiniteScrollUrl + "0";
            Log.e("spinnerurl", "spinnerurl"+buildUrl);
            makeNetworkCall.makeNetWorkOperationGet(buildUrl, REQUEST_TYPE_SPINNER_GET_EVENT_LIST, null);
        } else {
            // Offline or server down: the page cached under headTitle plus "0" is shown. Without a
            // cached page, the default Error JSON produces the "unavailable for this event" alert.
            parseVideoResponseFromEventList("getEventVideoFromNetwork", getSaveEndLessSharePreHp("0", headTitle, headTitle), true, null);
            swipeRefreshDisable();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            // The toast appears only when there is no connection. A server-down fallback silently
            // shows the cached page.
            if (!commonHelper.isConnectingToInternet(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No internet connection please check", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Search has no cache fallback. Offline, only the toast appears and the list stays empty.
     */
    private void getSearchResult() {
        if (commonHelper.isConnectingToInternet(getApplicationContext())) {
            txtAlert.setVisibility(View.GONE);
            commonHelper.visibleProgressBar(videoListProgress, frProgress);
            // The query is percent-encoded with Uri.encode, so spaces and symbols survive in the
            // URL.
            makeNetworkCall.makeNetWorkOperationGet(SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=API_KEY_PLACEHOLDER&string=" + Uri.encode(StaticVariableHolder.searchString), "getSearchResult", null);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection please check", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First page of the home category list. A successful parse caches the response as page "0"
     * through updateInfiniteScrollUiFirst.
     */
    private void getHomeCategoryVideoList() {
        if (commonHelper.isConnectingToInternet(getApplicationContext()) && !SplashScreen.serverDown) {
            commonHelper.visibleProgressBar(videoListProgress, frProgress);
            printLogMessage("getHomeCategoryVideoList from network");
            String buildUrl = StaticVariableHolder.homePageUrl;
            // Sets the prefix for later pages, the same way as the category loader.
            infiniteScrollUrl = buildUrl + "&mobileid=";
            buildUrl = infiniteScrollUrl + "0";
            printLogMessage("getHomeCategoryVideoList() url  " + buildUrl);
            makeNetworkCall.makeNetWorkOperationGet(buildUrl, REQUEST_TYPE_HOME_PAGE_VIDEO_LIST, null);
        } else {
            printLogMessage("getHomeCategoryVideoList from offline sharedpreferences   res " );
            // Offline or server down: the cached page "0" for headTitle is parsed. An empty cache
            // falls back to the default Error JSON, which shows the "unavailable" alert.
            parseHomeCategoryVideoResponse(getSaveEndLessSharePreHp("0", headTitle, headTitle));
            swipeRefreshDisable();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            if (!commonHelper.isConnectingToInternet(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No internet connection please check", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * What's new: the same URL and cache as the home list. Here getResponseFromNetwork caches the
     * response before parsing, because this parser does not save it.
     */
    private void getHomeCategoryVideoListWhatsNew() {
        if (commonHelper.isConnectingToInternet(getApplicationContext()) && !SplashScreen.serverDown) {
            commonHelper.visibleProgressBar(videoListProgress, frProgress);
            String buildUrl = StaticVariableHolder.homePageUrl;
            infiniteScrollUrl = buildUrl + "&mobileid=";
            buildUrl = infiniteScrollUrl + "0";
            printLogMessage("getHomeCategoryVideoListWhatsNew() url  " + buildUrl);
            makeNetworkCall.makeNetWorkOperationGet(buildUrl, REQUEST_TYPE_HOME_PAGE_VIDEO_LIST_WHATS_NEW, null);
        } else {
            parseHomeCategoryVideoWhatsNewResponse(getSaveEndLessSharePreHp("0", headTitle, headTitle));
            swipeRefreshDisable();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            if (!commonHelper.isConnectingToInternet(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No internet connection please check", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns a home page response into the spinner lists and the first page of the paged adapter.
     */
    private void parseHomeCategoryVideoResponse(String response) {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();

        listEvent = new ArrayList<String>();
        listEvent.add("Select Event");

        listEventId = new ArrayList<String>();
        listEventId.add("Dummy");

        try {
            // A parse failure jumps to the catch block, but whatever was collected before the
            // failure is still shown below. For example, if the third video lacks a key, the first
            // two are listed.
            JSONObject jsonObjectOne = new JSONObject(response);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            // An "Error" status leaves the list empty, hides the spinner and shows the alert text.
            if (responseStatus.equals("Error")) {
                Toast.makeText(getApplicationContext(), "Video content unavailable for this category", Toast.LENGTH_SHORT).show();
                hideSpinnerIfNoDataFromServer();
                txtAlert.setText("Video content unavailable for this category");
                txtAlert.setVisibility(View.VISIBLE);
            }
            // Only the exact status "Sucess" counts as success. Any other value falls through to
            // an empty list.
            if (responseStatus.equals("Sucess")) {

                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                JSONArray jsonArrayForFilter = jsonObjectTwo.getJSONArray("filter");

                // No filters means the placeholder reads "No Event", and the spinner then holds
                // only that entry.
                if (jsonArrayForFilter.length() == 0) {
                    listEvent.set(0, "No Event");
                }

                // Filters are added after the placeholder, which keeps spinner positions and
                // listEventId indexes the same.
                for (int e = 0; e < jsonArrayForFilter.length(); e++) {
                    JSONObject jsonObjectForFilter = jsonArrayForFilter.getJSONObject(e);
                    String id = jsonObjectForFilter.getString("id");
                    String eventName = jsonObjectForFilter.getString("vc_name");
                    listEvent.add(eventName);
                    listEventId.add(id);
                }

                // getString throws when a key is missing. Every key read here, used or not, must
                // be present, or parsing stops at that video.
                for (int i = 0; i < jsonArrayOne.length(); i++) {
                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);

                    String id = jsonObjectThree.getString("id");
                    String v_name = jsonObjectThree.getString("v_name");
                    String v_description = jsonObjectThree.getString("v_description");
                    String v_type = jsonObjectThree.getString("v_type");
                    String v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    String v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    String v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    // The displayed title comes from "v_name". The video URL comes from
                    // "v_vimeo_videodetails".
                    String v_title = jsonObjectThree.getString("v_name");
                    String added_on = jsonObjectThree.getString("added_on");
                    String category = jsonObjectThree.getString("category");
                    String subcategory = jsonObjectThree.getString("subcategory");
                    String shareLink = jsonObjectThree.getString("vimeovideoweb");
                    String vimeo_id =jsonObjectThree.getString("vimeo_id");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventId(id);
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventUrlType(v_type);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    eventModel.setEventShareLink(shareLink);
                    eventModel.setVimeo_id(vimeo_id);
                    eventModelArrayList.add(eventModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
        // This runs whatever the status and even after an exception, so the raw response is cached
        // as page "0" in every case.
        updateInfiniteScrollUiFirst(eventModelArrayList, response);
        // A new spinner adapter resets the selection to position 0, which the listener ignores.
        updateEventSpinner(listEvent);
        commonHelper.invisibleProgressBar(videoListProgress, frProgress);
    }

    /**
     * Same parsing as parseHomeCategoryVideoResponse, but the videos go to the unpaged adapter and
     * nothing is cached here.
     */
    private void parseHomeCategoryVideoWhatsNewResponse(String response) {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();

        listEvent = new ArrayList<String>();
        listEvent.add("Select Event");

        listEventId = new ArrayList<String>();
        listEventId.add("Dummy");

        try {
            JSONObject jsonObjectOne = new JSONObject(response);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            if (responseStatus.equals("Error")) {
                Toast.makeText(getApplicationContext(), "Video content unavailable for this category", Toast.LENGTH_SHORT).show();
                hideSpinnerIfNoDataFromServer();
                txtAlert.setText("Video content unavailable for this category");
                txtAlert.setVisibility(View.VISIBLE);
            }
            if (responseStatus.equals("Sucess")) {

                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                JSONArray jsonArrayForFilter = jsonObjectTwo.getJSONArray("filter");

                if (jsonArrayForFilter.length() == 0) {
                    listEvent.set(0, "No Event");
                }

                for (int e = 0; e < jsonArrayForFilter.length(); e++) {
                    JSONObject jsonObjectForFilter = jsonArrayForFilter.getJSONObject(e);
                    String id = jsonObjectForFilter.getString("id");
                    String eventName = jsonObjectForFilter.getString("vc_name");
                    listEvent.add(eventName);
                    listEventId.add(id);
                }

                for (int i = 0; i < jsonArrayOne.length(); i++) {
                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);

                    String id = jsonObjectThree.getString("id");
                    String v_name = jsonObjectThree.getString("v_name");
                    String v_description = jsonObjectThree.getString("v_description");
                    String v_type = jsonObjectThree.getString("v_type");
                    String v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    String v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    String v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    String v_title = jsonObjectThree.getString("v_name");
                    String added_on = jsonObjectThree.getString("added_on");
                    String category = jsonObjectThree.getString("category");
                    String subcategory = jsonObjectThree.getString("subcategory");
                    String shareLink = jsonObjectThree.getString("vimeovideoweb");
                    String vimeo_id =jsonObjectThree.getString("vimeo_id");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventId(id);
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventUrlType(v_type);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    eventModel.setEventShareLink(shareLink);
                    eventModel.setVimeo_id(vimeo_id);
                    eventModelArrayList.add(eventModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
        // Shows the list in the unpaged adapter that mode "11" set up in onCreate.
        updateUi(eventModelArrayList);
        updateEventSpinner(listEvent);
        commonHelper.invisibleProgressBar(videoListProgress, frProgress);
    }

    /**
     * Sets up the player panel: the top fragment plays the video, the bottom fragment lists
     * related videos. The listener keeps the orientation lock, the share icon and the search item
     * in step with the panel's state.
     */
    private void initializeDraggablePanel() {
        videoPlayingTopViewFragment = new VideoPlayingTopViewFragment();
        // The fragment manager and both fragments must be set before initializeView, which
        // attaches them to the panel.
        draggablePanel.setFragmentManager(getSupportFragmentManager());
        draggablePanel.setTopFragment(videoPlayingTopViewFragment);
        videoPlayingBottom = new VideoPlayingBottom();
        draggablePanel.setBottomFragment(videoPlayingBottom);
        draggablePanel.setDraggableListener(new DraggableListener() {
            @Override
            public void onMaximized() {
                // Rotation follows the sensor only while the player is maximized.
                VideoViewPlayingDraggableFragment.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                enableOnMaximized = false;
                // Search is hidden whenever the panel is open, and shown again only when it is
                // closed to either side.
                searchItem.setVisible(false);
                // Posted so the share icon is hidden after the current layout pass.
                imgShare.post(new Runnable() {
                    @Override
                    public void run() {
                        imgShare.setVisibility(View.GONE);
                    }
                });
                expCollapseLay();
            }

            @Override
            public void onMinimized() {
                // A minimized panel returns to portrait and stops listening for orientation.
                VideoViewPlayingDraggableFragment.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (enableOnMaximized) {
                    draggablePanel.maximize();
                } else {
                    enableOnMaximized = true;
                }
                imgShare.setVisibility(View.GONE);
                searchItem.setVisible(false);
                if (sensorEvent != null) {
                    sensorEvent.disable();
                }
            }

            @Override
            public void onClosedToLeft() {
                videoPlayingTopViewFragment.onCloseFunction();
                videoUrlT = null;
                enableOnMaximized = false;
                imgShare.setVisibility(View.GONE);
                searchItem.setVisible(true);
                VideoViewPlayingDraggableFragment.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (sensorEvent != null) {
                    sensorEvent.disable();
                }
            }

            @Override
            public void onClosedToRight() {
                videoPlayingTopViewFragment.onCloseFunction();
                videoUrlT = null;
                enableOnMaximized = false;
                imgShare.setVisibility(View.GONE);
                searchItem.setVisible(true);
                VideoViewPlayingDraggableFragment.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (sensorEvent != null) {
                    sensorEvent.disable();
                }
            }
        });
        // Must come last, after the fragments and listener have been set.
        draggablePanel.initializeView();
    }

    private void toolbarNavigationIconClick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up every view and creates the helpers. It must run before uiListener,
     * setSwipeRefreshLayoutListener and any load.
     */
    private void initializeUiObject() {
        frProgress = (FrameLayout) findViewById(R.id.fr_progress);
        imgAdBanner = (ImageView) findViewById(R.id.ad_banner);
        frameLayoutAddBanner = (FrameLayout) findViewById(R.id.ad_banner_pa);
        imgShare = (ImageView) findViewById(R.id.img_share_vp_df);
        txtAlert = (MyTextView) findViewById(R.id.txt_alert);
        // Searched inside the toolbar rather than the whole layout.
        imgBack = (ImageView) toolbar.findViewById(R.id.img_back);
        videoListProgress = (ProgressBar) findViewById(R.id.initialize_video_list_progress);
        spEventList = (Spinner) findViewById(R.id.sp_event_list);
        imageViewSpDownArrow = (ImageView) findViewById(R.id.img_sp_down_arrow);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // This looks up the same id as recyclerView, so the two fields point to one view.
        recyclerViewInfiniteScroll = (RecyclerView) findViewById(R.id.my_recycler_view);
        draggablePanel = (DraggablePanel) findViewById(R.id.draggable_panel);
        // The activity is passed in as the GetNetworkResponse. Its getResponseFromNetwork compares
        // against the request type tags used with this object.
        makeNetworkCall = new MakeNetworkCall(this, getApplicationContext());
        commonHelper = new CommonHelper();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
    }

    /**
     * Attaches an unpaged adapter with an empty list. Results arrive later through updateUi.
     */
    private void initializeVideoAdapter() {
        ArrayList<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        vpFragmentDraggableFragmentAdapterInitialLoad = new VideoPlayingScreenFragmentDraggableFragmentAdapter(eventModelArrayList, this,this);
        linearLayoutFindPosition = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutFindPosition);
        recyclerView.setAdapter(vpFragmentDraggableFragmentAdapterInitialLoad);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /*
    here callback method for infinite scroll
     */
    private void initializeVideoAdapterInfiniteScroll() {
        // Attaches the paged adapter. Its load-more listener requests the next page using the id
        // the adapter passes.
        ArrayList<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        linearLayoutFindPosition = new LinearLayoutManager(getApplicationContext());
        recyclerViewInfiniteScroll.setLayoutManager(linearLayoutFindPosition);
        vpFragmentDraggableFragmentAdapterInfiniteScroll = new VPFragmentDraggableFragmentAdapter(VideoViewPlayingDraggableFragment.this, eventModelArrayList, this,this, recyclerViewInfiniteScroll, VideoViewPlayingDraggableFragment.this);
        recyclerViewInfiniteScroll.setAdapter(vpFragmentDraggableFragmentAdapterInfiniteScroll);
        recyclerViewInfiniteScroll.setItemAnimator(new DefaultItemAnimator());
        vpFragmentDraggableFragmentAdapterInfiniteScroll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(String id) {
                Log.i("even_id", "event_id" + id);
                // A page is requested only while paging is open. After an Error page, reaching the
                // end shows no spinner and makes no request.
                if (blockInfiniteScroll) {
                    vpFragmentDraggableFragmentAdapterInfiniteScroll.showProgressBarAtBottom();
                    getInfiniteScrollResponseAnyUrl(id);
                }
            }
        });
    }

    /**
     * Fetches one more page, from the network or from the cache, and appends it. The cache key is
     * headTitle plus the id, the same key the online path writes.
     */
    private void getInfiniteScrollResponseAnyUrl(final String id) {

        if (commonHelper.isConnectingToInternet(getApplicationContext()) && !SplashScreen.serverDown) {
            /*
            here getting response from internet using volley
             */
            printLogMessage("getInfiniteScrollResponseAnyUrl from network");
            // Each page load goes on the app's one Volley queue. Results return on the main thread,
            // where the adapter is updated.
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            // For example, a prefix ending "&mobileid=" and id "152" give the URL ending
            // "&mobileid=152".
            String url = infiniteScrollUrl + id;
            printLogMessage("infinitescroll url "+url);
            Log.e("infinitescroll url", "infinitescroll url"+url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //parsing
                            saveEndLessSharePreHp(id, response, headTitle, headTitle);
                            parseResponseFromInfiniteScroll(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the bottom spinner is removed and paging reopened.
                    // blockInfiniteScroll stays true, so the next scroll can retry.
                    vpFragmentDraggableFragmentAdapterInfiniteScroll.closeProgressBarAtBottom();
                    vpFragmentDraggableFragmentAdapterInfiniteScroll.setLoaded();
                }
            });
            queue.add(stringRequest);
        } else {
            /*
            here getting response from sharedpreferences
             */
            Log.e("infinitescroll url", "infinitescrolllocal");
            printLogMessage("getInfiniteScrollResponseAnyUrl from sharedpreferences");
            // Offline: a page never cached returns the default Error JSON, which stops paging and
            // closes the bottom spinner.
            parseResponseFromInfiniteScroll(getSaveEndLessSharePreHp(id, headTitle, headTitle));
        }
    }

    /**
     * Category mode: loads the first page for the current category and subcategory ids and sets
     * infiniteScrollUrl for later pages.
     */
    private void getVideoDetailsFromNetWork() {
        txtAlert.setVisibility(View.GONE);
        if (commonHelper.isConnectingToInternet(getApplicationContext()) && !SplashScreen.serverDown) {
            commonHelper.visibleProgressBar(videoListProgress, frProgress);
            // The category and subcategory ids are read from StaticVariableHolder, where the
            // screen that opened this one is expected to have put them.
            String buildUrl = Constant.GET_ALL_VIDEO_URL + "&category=" + StaticVariableHolder.categoryId + "&vsubcategory=" + StaticVariableHolder.subCategoryId;
            infiniteScrollUrl = buildUrl + "&mobileid=";
            buildUrl = infiniteScrollUrl + "0" ;
            Log.e("category_url", "category_url"+buildUrl);
            printLogMessage("category_url " + buildUrl);
            makeNetworkCall.makeNetWorkOperationGet(buildUrl, REQUEST_TYPE_GET_VIDEO, null);
        } else {
            /*
        here getting response from sharedpreferences
         */
            parseVideoResponse("getVideoDetailsFromNetWork", getSaveEndLessSharePreHp("0", headTitle, headTitle), true, null);
            swipeRefreshDisable();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            if (!commonHelper.isConnectingToInternet(getApplicationContext()))
                Toast.makeText(getApplicationContext(), "No internet connection please check", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends each network response to its parser by tag. The tags are distinct strings, so at most
     * one branch runs per call.
     */
    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        // Shows the spinner again, INVISIBLE at the start or GONE after hideSpinnerIfNoDataFromServer.
        showSpinnerIfNoDataFromServer();
        Log.e("status", "status"+networkStatus);
        if (networkStatus) {
            // The "likevideo" tag is only logged here. No other handling exists for it in this
            // class.
            if("likevideo".equals(requestType)){
                Log.e("status","statusinside");
            }
            // Each list branch stops the pull-to-refresh animation and hides the progress overlay
            // after parsing.
            if (REQUEST_TYPE_GET_VIDEO.equals(requestType)) {
                parseVideoResponse(requestType, networkResponse, networkStatus, commonModelArrayList);
                swipeRefreshDisable();
                commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            }
            if (REQUEST_TYPE_SPINNER_GET_EVENT_LIST.equals(requestType)) {
                parseVideoResponseFromEventList(requestType, networkResponse, networkStatus, commonModelArrayList);
                swipeRefreshDisable();
                commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            }
            if (requestType.equals("getSearchResult")) {
                parseVideoResponseFromSearchResult(requestType, networkResponse, networkStatus, commonModelArrayList);
                commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            }
            if (requestType.equals("getAutoserch")) {
                displayAutoSearch(networkResponse);
            }
            if (REQUEST_TYPE_HOME_PAGE_VIDEO_LIST.equals(requestType)) {
                //parsing HOME_PAGE_VIDEO_LIST
                parseHomeCategoryVideoResponse(networkResponse);
                swipeRefreshDisable();
                commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            }
            if (REQUEST_TYPE_HOME_PAGE_VIDEO_LIST_WHATS_NEW.equals(requestType)) {
                //parsing HOME_PAGE_VIDEO_LIST_WHATS_NEW
                saveEndLessSharePreHp("0", networkResponse, headTitle, headTitle);
                parseHomeCategoryVideoWhatsNewResponse(networkResponse);
                swipeRefreshDisable();
                commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            }

        } else {
            // A failed request shows a toast and hides the spinner. The list keeps whatever it
            // showed before.
            swipeRefreshDisable();
            Toast.makeText(getApplicationContext(), "Network connection failed", Toast.LENGTH_LONG).show();
            hideSpinnerIfNoDataFromServer();
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);

        }
    }

    /**
     * Parses one page after the first. It appends on "Sucess" and closes paging on "Error". The
     * filter array is not used here, but it must be present.
     */
    private void parseResponseFromInfiniteScroll(String networkResponse) {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        printLogMessage("networkResponse value " + networkResponse);
        try {
            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            // "Error" marks the end of the list: paging stops and the bottom spinner goes away.
            if (responseStatus.equals("Error")) {
                blockInfiniteScroll = false;
                vpFragmentDraggableFragmentAdapterInfiniteScroll.closeProgressBarAtBottom();
            }

            if (responseStatus.equals("Sucess")) {
                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                JSONArray jsonArrayForFilter = jsonObjectTwo.getJSONArray("filter");
                for (int i = 0; i < jsonArrayOne.length(); i++) {

                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);

                    String id = jsonObjectThree.getString("id");
                    String v_name = jsonObjectThree.getString("v_name");
                    String v_description = jsonObjectThree.getString("v_description");
                    String v_type = jsonObjectThree.getString("v_type");
                    String v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    String v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    String v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    String v_title = jsonObjectThree.getString("v_name");
                    String added_on = jsonObjectThree.getString("added_on");
                    String category = jsonObjectThree.getString("category");
                    String subcategory = jsonObjectThree.getString("subcategory");
                    String shareLink =  jsonObjectThree.getString("vimeovideoweb");
                    String vimeo_id =jsonObjectThree.getString("vimeo_id");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventId(id);
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventUrlType(v_type);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    eventModel.setEventShareLink(shareLink);
                    eventModel.setVimeo_id(vimeo_id);
                    eventModelArrayList.add(eventModel);
                }
                // Added only on success. A parse exception leaves the list as it was.
                updateInfiniteScrollUi(eventModelArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + "infinite scroll" + "______error___" + e.toString());
            Toast.makeText(getApplicationContext(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends a page, then calls setLoaded so the adapter can ask for the next one.
     */
    private void updateInfiniteScrollUi(List<EventModel> eventModelList) {
        if (vpFragmentDraggableFragmentAdapterInfiniteScroll != null) {
            vpFragmentDraggableFragmentAdapterInfiniteScroll.closeProgressBarAtBottom();
            vpFragmentDraggableFragmentAdapterInfiniteScroll.addDataInUi(eventModelList);
            vpFragmentDraggableFragmentAdapterInfiniteScroll.setLoaded();
        }
    }

    /**
     * Replaces the list with the first page and saves the response as page "0" under headTitle.
     */
    private void updateInfiniteScrollUiFirst(List<EventModel> eventModelList_, String networkResponse) {
        if (vpFragmentDraggableFragmentAdapterInfiniteScroll != null) {
            vpFragmentDraggableFragmentAdapterInfiniteScroll.closeProgressBarAtBottom();
            vpFragmentDraggableFragmentAdapterInfiniteScroll.refreshData(eventModelList_);
            vpFragmentDraggableFragmentAdapterInfiniteScroll.setLoaded();
            recyclerViewInfiniteScroll.requestLayout();
        }
        // The save happens even when the paged adapter is null.
        saveEndLessSharePreHp("0", networkResponse, headTitle, headTitle);
    }

    /**
     * Banners go only to the paged adapter. Unpaged modes ignore them.
     */
    private void updateAdBanner(ArrayList<AdBanner> alAdBanners_) {
        if (vpFragmentDraggableFragmentAdapterInfiniteScroll != null) {
            vpFragmentDraggableFragmentAdapterInfiniteScroll.setAdBanar(alAdBanners_);
        }
    }

    /**
     * Parses search results into the unpaged adapter. The spinner stays hidden in search mode,
     * because this method hides it after getResponseFromNetwork has shown it.
     */
    private void parseVideoResponseFromSearchResult(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        listEvent = new ArrayList<String>();
        listEvent.add("Select Event");
        listEventId = new ArrayList<String>();
        listEventId.add("Dummy");
        hideSpinnerIfNoDataFromServer();
        try {
            printLogMessage("parseVideoResponseFromSearchResult " + networkResponse);
            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            // A search with no matches shows the search-specific alert and leaves the list empty.
            if (responseStatus.equals("Error")) {
                hideSpinnerIfNoDataFromServer();
                txtAlert.setText("Video content unavailable for this search");
                txtAlert.setVisibility(View.VISIBLE);
            }
            if (responseStatus.equals("Sucess")) {
                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                JSONArray jsonArrayForFilter = jsonObjectTwo.getJSONArray("filter");
                if (jsonArrayForFilter.length() == 0) {
                    listEvent.set(0, "No Event");
                }

                for (int e = 0; e < jsonArrayForFilter.length(); e++) {
                    JSONObject jsonObjectForFilter = jsonArrayForFilter.getJSONObject(e);
                    String id = jsonObjectForFilter.getString("id");
                    String eventName = jsonObjectForFilter.getString("vc_name");
                    listEvent.add(eventName);
                    listEventId.add(id);
                }

                for (int i = 0; i < jsonArrayOne.length(); i++) {


                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);

                    String id = jsonObjectThree.getString("id");
                    String v_name = jsonObjectThree.getString("v_name");
                    String v_description = jsonObjectThree.getString("v_description");
                    String v_type = jsonObjectThree.getString("v_type");
                    String v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    String v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    String v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    String v_title = jsonObjectThree.getString("v_name");
                    String added_on = jsonObjectThree.getString("added_on");
                    String category = jsonObjectThree.getString("category");
                    String subcategory = jsonObjectThree.getString("subcategory");
                    String shareLink = jsonObjectThree.getString("vimeovideoweb");
                    String vimeo_id =jsonObjectThree.getString("vimeo_id");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventId(id);
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventUrlType(v_type);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    eventModel.setEventShareLink(shareLink);
                    eventModel.setVimeo_id(vimeo_id);
                    eventModelArrayList.add(eventModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            Toast.makeText(getApplicationContext(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
        // The spinner lists are rebuilt even though the spinner stays hidden.
        updateUi(eventModelArrayList);
        updateEventSpinner(listEvent);
    }

    /**
     * Parses a category response into videos, filters and ad banners. All three reach the paged
     * adapter and the spinner, even after a failure partway through.
     */
    private void parseVideoResponse(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        listEvent = new ArrayList<String>();
        listEvent.add("Select Event");
        listEventId = new ArrayList<String>();
        listEventId.add("Dummy");
        // Replaced on every parse, so banners from an earlier category never mix with this one's.
        alAdBanners = new ArrayList<AdBanner>();
        try {
            printLogMessage("parseVideoResponse " + networkResponse);
            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            if (responseStatus.equals("Error")) {
                hideSpinnerIfNoDataFromServer();
                txtAlert.setText("Video content unavailable for this category");
                txtAlert.setVisibility(View.VISIBLE);
            }

            if (responseStatus.equals("Sucess")) {
                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                JSONArray jsonArrayForFilter = jsonObjectTwo.getJSONArray("filter");

                if (jsonArrayForFilter.length() == 0) {
                    listEvent.set(0, "No Event");
                }

                for (int e = 0; e < jsonArrayForFilter.length(); e++) {
                    JSONObject jsonObjectForFilter = jsonArrayForFilter.getJSONObject(e);
                    String id = jsonObjectForFilter.getString("id");
                    String eventName = jsonObjectForFilter.getString("vc_name");
                    listEvent.add(eventName);
                    listEventId.add(id);
                }

                for (int i = 0; i < jsonArrayOne.length(); i++) {


                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);

                    String id = jsonObjectThree.getString("id");
                    String v_name = jsonObjectThree.getString("v_name");
                    String v_description = jsonObjectThree.getString("v_description");
                    String v_type = jsonObjectThree.getString("v_type");
                    String v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    String v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    String v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    String v_title = jsonObjectThree.getString("v_name");
                    String added_on = jsonObjectThree.getString("added_on");
                    String category = jsonObjectThree.getString("category");
                    String subcategory = jsonObjectThree.getString("subcategory");
                    String shareLink = jsonObjectThree.getString("vimeovideoweb");
                    String vimeo_id =jsonObjectThree.getString("vimeo_id");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventId(id);
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventUrlType(v_type);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    eventModel.setEventShareLink(shareLink);
                    eventModel.setVimeo_id(vimeo_id);
                    eventModelArrayList.add(eventModel);
                }
                // "addetails" is read after the videos, so a response without it still lists its
                // videos but leaves no banners.
                JSONArray jsonArrayAdBanner = jsonObjectTwo.getJSONArray("addetails");
                for (int ad = 0; ad < jsonArrayAdBanner.length(); ad++) {

                    AdBanner adBanner = new AdBanner();
                    JSONObject jsonObjectAddBanner = jsonArrayAdBanner.getJSONObject(ad);

                    adTitle = jsonObjectAddBanner.getString("title");
                    adUrl = jsonObjectAddBanner.getString("url");
                    adImg = jsonObjectAddBanner.getString("img");
                    // Banners without an image are skipped.
                    if (adImg.length() > 0) {
                        adBanner.setImgAdUrl(adImg);
                        adBanner.setSiteAdLink(adUrl);
                        adBanner.setTitleAd(adTitle);
                        alAdBanners.add(adBanner);
                    }
                }
                // For example, three entries of which one has an empty "img" give
                // totalSizeAdBanner 2 and controlAddBanner true.
                if (alAdBanners.size() > 0) {
                    totalSizeAdBanner = alAdBanners.size();
                    controlAddBanner = true;
                } else {
                    controlAddBanner = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            Toast.makeText(getApplicationContext(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
        // The order matters: the list and its cached page come first, then the banners, then the
        // spinner built from listEvent.
        updateInfiniteScrollUiFirst(eventModelArrayList, networkResponse);
        updateAdBanner(alAdBanners);
        updateEventSpinner(listEvent);
    }

    /**
     * Parses a filtered list. The spinner is not rebuilt, so the user can pick another event. Both
     * adapters are updated, and only the one attached to the view is visible.
     */
    private void parseVideoResponseFromEventList(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        // Any banner timer is cancelled before the banner list is replaced.
        stopTimerTask();
        alAdBanners = null;
        alAdBanners = new ArrayList<AdBanner>();
        List<EventModel> eventModelArrayList = new ArrayList<EventModel>();
        try {
            JSONObject jsonObjectOne = new JSONObject(networkResponse);
            String responseStatus = jsonObjectOne.getString("responseStatus");
            // An event with no videos shows the event-specific alert and an empty list.
            if (responseStatus.equals("Error")) {
                txtAlert.setText("Video content unavailable for this event");
                txtAlert.setVisibility(View.VISIBLE);
            }

            if (responseStatus.equals("Sucess")) {
                JSONObject jsonObjectTwo = jsonObjectOne.getJSONObject("response");
                JSONArray jsonArrayOne = jsonObjectTwo.getJSONArray("videos");
                JSONArray jsonArrayForFilter = jsonObjectTwo.getJSONArray("filter");
                for (int i = 0; i < jsonArrayOne.length(); i++) {


                    JSONObject jsonObjectThree = jsonArrayOne.getJSONObject(i);

                    String id = jsonObjectThree.getString("id");
                    String v_name = jsonObjectThree.getString("v_name");
                    String v_description = jsonObjectThree.getString("v_description");
                    String v_type = jsonObjectThree.getString("v_type");
                    String v_yvideodetails = jsonObjectThree.getString("v_yvideodetails");
                    String v_vimeo_videodetails = jsonObjectThree.getString("v_vimeo_videodetails");
                    String v_tumbnailimage = jsonObjectThree.getString("v_tumbnailimage");
                    String v_title = jsonObjectThree.getString("v_name");
                    String added_on = jsonObjectThree.getString("added_on");
                    String category = jsonObjectThree.getString("category");
                    String subcategory = jsonObjectThree.getString("subcategory");
                    String shareLink = jsonObjectThree.getString("vimeovideoweb");
                    String vimeo_id =jsonObjectThree.getString("vimeo_id");
                    EventModel eventModel = new EventModel();
                    eventModel.setEventId(id);
                    eventModel.setEventImageUrl(v_tumbnailimage);
                    eventModel.setEventUrlType(v_type);
                    eventModel.setEventVideoUrl(v_vimeo_videodetails);
                    eventModel.setEventTitle(v_title);
                    eventModel.setEventDescription(v_description);
                    eventModel.setEventYearAndDate(added_on);
                    eventModel.setEventShareLink(shareLink);
                    eventModel.setVimeo_id(vimeo_id);
                    eventModelArrayList.add(eventModel);
                }
                JSONArray jsonArrayAdBanner = jsonObjectTwo.getJSONArray("addetails");
                for (int ad = 0; ad < jsonArrayAdBanner.length(); ad++) {

                    AdBanner adBanner = new AdBanner();
                    JSONObject jsonObjectAddBanner = jsonArrayAdBanner.getJSONObject(ad);

                    adTitle = jsonObjectAddBanner.getString("title");
                    adUrl = jsonObjectAddBanner.getString("url");
                    adImg = jsonObjectAddBanner.getString("img");
                    if (adImg.length() > 0) {
                        adBanner.setImgAdUrl(adImg);
                        adBanner.setSiteAdLink(adUrl);
                        adBanner.setTitleAd(adTitle);
                        alAdBanners.add(adBanner);
                    }
                }
                if (alAdBanners.size() > 0) {
                    totalSizeAdBanner = alAdBanners.size();
                    controlAddBanner = true;
                } else {
                    controlAddBanner = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            Toast.makeText(getApplicationContext(), "maybe Internal server error Please check json format", Toast.LENGTH_LONG).show();
        }
        // This also caches the filtered first page under headTitle, which by now carries the "E"
        // plus filter suffix.
        updateInfiniteScrollUiFirst(eventModelArrayList, networkResponse);
        updateUi(eventModelArrayList);
        updateAdBanner(alAdBanners);
    }

    /**
     * Does nothing in paged modes, where the unpaged adapter is never created.
     */
    private void updateUi(List<EventModel> eventModelList) {
        if (vpFragmentDraggableFragmentAdapterInitialLoad != null) {
            vpFragmentDraggableFragmentAdapterInitialLoad.refreshData(eventModelList);
        }
    }

    /**
     * A new adapter each time. Setting it moves the selection to position 0, which the listener
     * ignores.
     */
    private void updateEventSpinner(List<String> eventList) {
        MySpinnerAdapter dataAdapter = new MySpinnerAdapter(getApplicationContext(), R.layout.simple_spinner_item_new, eventList);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_new);
        spEventList.setAdapter(dataAdapter);
    }

    /**
     * A spinner adapter that shows every label at 17sp in a font loaded from the app assets, in
     * both the closed view and the drop-down.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String>{
        /**
         * Field initializers run after the super constructor, so getContext() already returns the
         * context passed in. The font is loaded again for each new adapter.
         */
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCOND-BOLD-OPENTYPE.OTF");
        private List<String> items_ = null;

        private MySpinnerAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
            items_ = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast assumes the item layout's root view is a TextView.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            view.setTypeface(font);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            view.setTypeface(font);
            return view;
        }
    }

    /**
     * Hides both the spinner and its arrow so no empty filter row shows.
     */
    private void hideSpinnerIfNoDataFromServer() {
        if (spEventList != null) {
            spEventList.setVisibility(View.GONE);
            imageViewSpDownArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the spinner and arrow only if they are hidden, so calling this on every response costs
     * nothing when they already show.
     */
    private void showSpinnerIfNoDataFromServer() {
        if (spEventList != null && spEventList.getVisibility() != View.VISIBLE) {
            spEventList.setVisibility(View.VISIBLE);
            imageViewSpDownArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFragmentInteraction(String videoUrl, String imageUrl, String eventTitle, String eventDate, String eventDes, String videoId, String type,String vimeo_id,String share_link,EventModel eventModel) {
        Log.e(TAG,"enableDraggablePanelInterface "+videoUrl);
        enableDraggablePanel(videoUrl, imageUrl, eventTitle, eventDate, eventDes, videoId,type,vimeo_id,share_link,eventModel);
    }

    /**
     * Despite its name, this opens VideoPlayingActivity with the video's details as extras. It
     * does not touch the draggable panel.
     */
    public void enableDraggablePanel(String videoUrl, String imageUrl, String eventTitle, String eventDate, String eventDes, String videoId, String type,String vimeo_id,String shareLink,EventModel eventModel) {
        Log.e(TAG, "enableDraggablePanel: "+videoUrl );
        Log.e(TAG, "enableDraggablePanel: "+imageUrl );
        Log.e(TAG, "enableDraggablePanel: "+eventTitle );
        Log.e(TAG, "enableDraggablePanel: "+eventDate );
        Gson gson = new Gson();
        Intent intent = new Intent(VideoViewPlayingDraggableFragment.this,VideoPlayingActivity.class);
        intent.putExtra("videoUrl",videoUrl);
        intent.putExtra("imageUrl",imageUrl);
        intent.putExtra("eventTitle",eventTitle);
        intent.putExtra("eventDate",eventDate);
        intent.putExtra("eventDes",eventDes);
        intent.putExtra("videoId",videoId);
        intent.putExtra("type",type);
        intent.putExtra("vimeo_id",vimeo_id);
        intent.putExtra("shareLink",shareLink);
        // The EventModel is turned into a Gson JSON string so it can travel as a String extra.
        intent.putExtra("eventModel", gson.toJson(eventModel));
        startActivity(intent);
    }

    /**
     * Plays a video in the panel. A hidden panel is made visible; a visible one is maximized after
     * the video starts. Either way the related list for videoId loads, and playback starts from
     * position 0.
     */
    public void loadVideoFromAdapter(final String videoUrl, final String imageUrl, final String eventTitle, final String eventDate, final String eventDes, final String videoId, final String type,final String vimeo_id,final String shareLink,final EventModel eventModel) {
        Log.e("videoId>>>>>>>","videoId"+videoId);
        Log.e("videoId>>>>>>>","vimeo_id"+vimeo_id);
        Log.e("videoId","videoUrl"+videoUrl);
        Log.e("videoId","imageUrl"+imageUrl);
        Log.e("videoId","eventTitle"+eventTitle);
        if (draggablePanel.getVisibility() == View.GONE) {
            // Posted so the fragments are used after the panel's pending layout has run.
            draggablePanel.post(new Runnable() {
                @Override
                public void run() {
                    videoPlayingBottom.loadMoreRelatedVideoFromNetWork(videoId);
                    draggablePanel.setVisibility(View.VISIBLE);
                    videoPlayingTopViewFragment.initializeVideo(videoUrl, imageUrl, 0, type);
                }
            });
        }
        else
        {
            draggablePanel.post(new Runnable() {
                @Override
                public void run() {
                    videoPlayingBottom.loadMoreRelatedVideoFromNetWork(videoId);
                    videoPlayingTopViewFragment.initializeVideo(videoUrl, imageUrl, 0, type);
                    draggablePanel.maximize();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation still awaited stops being listened for, and the progress dialog, which the
        // callbacks only hide, is dismissed with the screen.
        if (sensorEvent != null) {
            sensorEvent.disable();
        }
        mProgressDialog.dismiss();
    }

    /**
     * Maps a JSON response to AutoSearch with Jackson. If mapping fails or the response is null,
     * the previous autoSearch stays as it was.
     */
    public void displayAutoSearch(String response) {
        if (response != null) {
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                autoSearch = objectMapper.readValue(response, AutoSearch.class);
                // The result of this call is not used.
                autoSearch.getResponseCode();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A voice result puts its first match into the search box without submitting it, because
        // setQuery is given false.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Kept in a field because the draggable listener shows and hides it later.
        searchItem = menu.findItem(R.id.action_search);
        // The single-item modes "4", "5" and "6" hide search.
        if (StaticVariableHolder.controlVideoLoad == "4") {
            searchItem.setVisible(false);
        }
        if (StaticVariableHolder.controlVideoLoad == "5") {
            searchItem.setVisible(false);
        }
        if (StaticVariableHolder.controlVideoLoad == "6") {
            searchItem.setVisible(false);
        }
        // Links the search view to the menu item so tapping the item opens it.
        searchView.setMenuItem(searchItem);
        // Returning false keeps the menu from showing, which is the case for search ("2") and
        // favourites ("12"). searchItem is stored for the draggable listener, which calls setVisible on
        // it.
        return menuSearchControl;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The favourite action opens the favourites screen as a new instance of this activity.
            case R.id.action_favorite:
                VideoViewPlayingDraggableFragment.callFavorite();
                handled = true;
                break;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Static, so it starts the activity from the application context. That requires
     * FLAG_ACTIVITY_NEW_TASK. The mode "12" and the inFavControl flag let the current instance
     * restore itself after favourites closes.
     */
    public static void callFavorite() {
        StaticVariableHolder.controlVideoLoad = "12";
        inFavControl = true;
        isBackControl = false;
        Intent intent = new Intent(AppController.context, VideoViewPlayingDraggableFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppController.context.startActivity(intent);
    }

    private void imageLoadFromGlide(ImageView imageView, String url) {
        Glide.with(getApplicationContext())
                .load(url)
                .placeholder(R.drawable.placeholder)
                .into(imageView);
        printLogMessage(url);
    }

    /**
     * Pending like state kept in statics. It outlives the browser round trip, so the instance that
     * receives the authorization redirect can still read it.
     */
    public static boolean vimeo_like;
    public static String likeVimeoId;
    /**
     * Records the like request and then either sends it now, when the account has an access token,
     * or starts authorization first. Setting "homefragment" to false keeps this screen open after
     * the like succeeds.
     */
    @Override
    public void clickVideoData(String vimeo_id,boolean like) {
        Log.e("Video_view_fragment","vimeo_idd"+vimeo_id);
        likeVimeoId =vimeo_id;
        vimeo_like = like;
        // Stored in preferences too, because callLike reads the id and flag from there rather than
        // from its arguments.
        myPreferences.setString("vimeoId",vimeo_id);
        myPreferences.setBoolean("vimeoValue",like);
        myPreferences.setBoolean("homefragment",false);
        // No token means no user account yet, so the client-credentials grant runs first and opens
        // the browser for code-grant sign-in.
        if(mApiClient.getVimeoAccount().getAccessToken() == null){
            authenticateWithClientCredentials();
            Log.e("getting value","value"+mApiClient.getCodeGrantAuthorizationURI());
            Log.e("getting value","value"+mApiClient.getVimeoAccount().getUserJSON());
        }else{
            String vimeoUserId = null;
            Log.e("getting>>>","valueelse"+mApiClient.getCodeGrantAuthorizationURI());
            Log.e("getting>>>>","valueelse"+mApiClient.getVimeoAccount().getUserJSON());
            try {
                // The "uri" field of the account's user JSON becomes the user path of the like
                // URL. A parse failure leaves it null.
                vimeoUserId = new JSONObject(mApiClient.getVimeoAccount().getUserJSON().toString()).getString("uri");
                Log.e("vimeoUserId","vimeoUserId"+vimeoUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callLike(vimeo_id,vimeoUserId, like);
        }
    }

    /**
     * The id and like flag are taken from preferences. When "homefragment" is unset or true, the
     * request came from elsewhere: the toolbar and spinner are hidden, and the activity finishes
     * once the like succeeds.
     */
    public void callLike(String vimeid, String userUri,boolean like) {
            // Read before the id and flag are replaced from preferences. A missing value defaults
            // to true.
            boolean closeActValue = myPreferences.getBoolean("homefragment", true);
            Log.e("closeActValue", "closeActValue"+closeActValue);
        // The player screen stores its pending like in the same preferences, not in these statics.
        vimeid = myPreferences.getString("vimeoId");
        like = myPreferences.getBoolean("vimeoValue", false);
        if(closeActValue) {
            // Hides the toolbar and spinner while a like sent from elsewhere completes.
            spEventList.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }else{
            spEventList.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
        Log.e("uri", "vimeid"+vimeid);
        Log.e("uri", "vimeid"+userUri);
        Log.e("uri", "callinghere");
        // The URL joins the service base, the user path, "/likes/" and the video id. For example,
        // a user path "/users/42" and id "123" end in "/users/42/likes/123".
        mApiClient.updateLikeVideo(like, "https://api.valrebex.com" + userUri + "/likes/" + vimeid,"",new IgnoreResponseVimeoCallback() {
            @Override
            public void success() {
                // Read again when the callback runs, so a preference changed in the meantime
                // decides whether the activity closes.
                if(myPreferences.getBoolean("homefragment",true)) {
                    finish();
                }
                Log.e("uri", "succes");
            }

            @Override
            public void failure(VimeoError error) {

                // A failed like is only logged. The screen stays as it is.
                Log.e("error","error"+error);
            }
        });
    }

    /**
     * Shows the dialog, requests a client-credentials token, and on success opens the browser for
     * the user's code-grant sign-in. The dialog is hidden in both outcomes.
     */
    private void authenticateWithClientCredentials() {
        mProgressDialog.show();
        mApiClient.authorizeWithClientCredentialsGrant(new AuthCallback() {
            @Override
            public void success() {
                goToWebForCodeGrantAuth();
                mProgressDialog.hide();
            }

            @Override
            public void failure(VimeoError error) {
                mProgressDialog.hide();
            }
        });
    }

    private void goToWebForCodeGrantAuth() {
        // The client builds the authorization URI, and the browser that handles ACTION_VIEW opens
        // it.
        String uri = mApiClient.getCodeGrantAuthorizationURI();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(browserIntent);
    }

    /**
     * Only a redirect with a non-empty query is exchanged for a token. On success the like stored
     * in likeVimeoId/vimeo_like is sent.
     */
    private void authenticateWithCodeGrant(Uri uri) {
        // A redirect without a query is ignored, so no exchange starts and no dialog appears.
        if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
            mProgressDialog.show();
            mApiClient.authenticateWithCodeGrant(uri.toString(), new AuthCallback() {
                @Override
                public void success() {
                    mProgressDialog.hide();
                    String vimeoUserId = null;
                    try {
                        vimeoUserId = new JSONObject(mApiClient.getVimeoAccount().getUserJSON().toString()).getString("uri");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "vimeoLikecalling");
                    // callLike replaces these two arguments with the values stored in preferences,
                    // so the like sent is the one clickVideoData stored.
                    callLike(likeVimeoId,vimeoUserId,vimeo_like);
                }

                @Override
                public void failure(VimeoError error) {
                    mProgressDialog.hide();
                }
            });
        }
    }

    private void adVisible(String adImageUrl) {
        imageLoadFromGlide(imgAdBanner, adImageUrl);
    }

    /**
     * Cancels the timer, drops its queued tasks and clears the field, so later calls do nothing.
     */
    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * The four states of the orientation listener. The WATCH states are set by goFullScreen and
     * shrinkToPotraitMode. The SWITCH states are reached once the device has been turned to the
     * forced orientation.
     */
    public enum SensorStateChangeActions {
        WATCH_FOR_LANDSCAPE_CHANGES, SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES, SWITCH_FROM_POTRAIT_TO_STANDARD;
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops playback on the panel's queue. A minimized panel is also closed
        // to the right, which runs the close listener's reset.
        super.onPause();
        Log.e(TAG, "onPause");
        // Cleared right away, before the posted stop runs.
        videoUrlT = null;
        draggablePanel.post(new Runnable() {
            @Override
            public void run() {
                videoPlayingTopViewFragment.onStopFunction();
                if (draggablePanel.isMinimized())
                    draggablePanel.closeToRight();
            }
        });
        // A banner timer never runs while the screen is paused.
        stopTimerTask();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        printLogMessage("Enter in onConfiguration mode");
        // The new orientation is read from the resources rather than newConfig. By this point the
        // two report the same value.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: the panel fills the screen and dragging is turned off.
            videoLandScapeMode();

        } else {
            ((DraggableView) draggablePanel.findViewById(R.id.draggable_view)).setTouchEnabled(true);
            ((DraggableView) draggablePanel.findViewById(R.id.draggable_view)).setTopViewHeight(dpToPx(200));
            // Portrait: dragging works again, and the top view is set to 200dp, which is 400px at
            // density 2.0. The panel gets a top margin equal to the action bar height so it sits
            // below the toolbar.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoPlayingTopViewFragment.mSuperVideoPlayer.getExpendImage();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, getActionBarHeight(), 0, 0);
                    draggablePanel.setLayoutParams(layoutParams);
                }
            });

        }
    }

    /**
     * Fits the panel to landscape: the top view is as tall as the screen is wide, and the panel's
     * margin is removed so it covers the whole screen.
     */
    public void videoLandScapeMode() {
        // Posted so the height is set after the rotation's layout pass.
        draggablePanel.post(new Runnable() {
            @Override
            public void run() {
                ((DraggableView) draggablePanel.findViewById(R.id.draggable_view)).setTopViewHeight(getScreenWidth());
            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                draggablePanel.setLayoutParams(layoutParams);
                // Checked for null because the player may not exist yet when the activity starts
                // in landscape.
                if (VideoPlayingTopViewFragment.mSuperVideoPlayer != null) {
                    VideoPlayingTopViewFragment.mSuperVideoPlayer.getShrinkImage();
                }
            }
        });

        // Dragging stays off for this panel until the portrait branch turns it on again.
        ((DraggableView) draggablePanel.findViewById(R.id.draggable_view)).setTouchEnabled(false);
    }

    /**
     * Width in pixels for the current orientation. A 1080x1920 screen returns 1920 in landscape.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private int getActionBarHeight() {
        // Height in pixels. It is 0 until the action bar has been laid out.
        return getSupportActionBar().getHeight();
    }

    private int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 13dp at density
        // 1.5 gives 19.5, then 20.0, then 20.
        return (int) (dp * scale + 0.5f);
    }

    private void setRecyclerViewParams() {
        printLogMessage("Enter in setRecyclerViewParams");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(params);
            }
        });

    }

    /**
     * Toggles fullscreen: landscape goes back to portrait, and any other orientation goes to
     * landscape.
     */
    public void VideoViewExpandAndShrinkHandle() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shrinkToPotraitMode();
        } else {
            goFullScreen();
        }
    }

    /**
     * Forces landscape in either direction, then watches the sensor so the lock is released once
     * the user turns the device to landscape and back upright.
     */
    public void goFullScreen() {
        VideoViewPlayingDraggableFragment.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mSensorStateChanges = SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES;
        // The listener is created once and only re-enabled on later calls.
        if (sensorEvent == null) {
            initialiseSensor(true);
        } else {
            sensorEvent.enable();
        }
    }

    /**
     * Forces portrait, then watches the sensor so the lock is released once the user turns the
     * device upright and then sideways.
     */
    public void shrinkToPotraitMode() {
        VideoViewPlayingDraggableFragment.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSensorStateChanges = SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES;
        if (sensorEvent == null) {
            initialiseSensor(true);
        } else {
            sensorEvent.enable();
        }
    }

    public void initialiseSensor(boolean enable) {
        // releases the forced orientation once the device is physically turned to match it
        sensorEvent = new OrientationEventListener(VideoViewPlayingDraggableFragment.this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Readings of 60–120 or 240–300 degrees mean the device is held sideways. That
                // moves landscape watching to waiting for upright.
                if (mSensorStateChanges != null
                        && mSensorStateChanges == SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES
                        && ((orientation >= 60 && orientation <= 120) ||
                        (orientation >= 240 && orientation <= 300))) {
                    // For example, in goFullScreen a reading of 90 sets this state. A later
                    // reading of 10 releases the lock.
                    mSensorStateChanges = SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if (mSensorStateChanges != null
                        && mSensorStateChanges == SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD
                        && ((orientation >= 0 && orientation <= 40
                        || orientation >= 320))) {
                    // Upright here means 320–359 or 0–40. OrientationEventListener reports -1 when
                    // the device lies flat, which does not count as upright. UNSPECIFIED returns
                    // control to the system, and the listener is disabled so it stops receiving
                    // readings until goFullScreen or shrinkToPotraitMode enables it again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mSensorStateChanges = null;
                    sensorEvent.disable();
                } else if (mSensorStateChanges != null
                        && mSensorStateChanges == SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES
                        && ((orientation >= 300 && orientation <= 359) ||
                        (orientation >= 0 && orientation <= 45))) {
                    mSensorStateChanges = SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD;
                } else if (mSensorStateChanges != null
                        && mSensorStateChanges == SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD
                        && ((orientation <= 300 && orientation >= 240) ||
                        (orientation <= 130
                                && orientation >= 60))) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mSensorStateChanges = null;
                    sensorEvent.disable();
                }
            }
        };
        // The listener receives readings only after enable. Passing false creates it without
        // starting it.
        if (enable) {
            sensorEvent.enable();
        }
    }

    /**
     * Back does the first step that applies. It closes search, leaves landscape, minimizes a
     * maximized panel, and otherwise closes the screen. Leaving search or favourites also marks
     * the return for onResume.
     */
    @Override
    public void onBackPressed() {

        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            if (inSearchControl) {
                isBackControl = true;
                // The spinner is shown again as a search screen closes.
                showSpinnerIfNoDataFromServer();
            }
            if (inFavControl) {
                isBackControl = true;
            }
            // In landscape, back only returns to portrait and the screen stays open.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                shrinkToPotraitMode();
            } else {
                // A maximized, visible panel is minimized instead of the screen being closed.
                if (draggablePanel.isMaximized() && draggablePanel.getVisibility() != View.GONE) {
                    draggablePanel.post(new Runnable() {
                        @Override
                        public void run() {
                            draggablePanel.minimize();
                        }
                    });
                } else {
                    Log.e(TAG, "onbackpressed else");
                    super.onBackPressed();
                    // Called right after finishing so the closing screen slides out to the right.
                    overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                    //in pull_in_left out push_out_right
                }
            }
        }
    }

    /************************
     swipe refresh layout code
     */

    private void setSwipeRefreshLayoutListener() {
        // Reloads the first page. A chosen filter comes first, then the mode. Modes "2", "4", "5",
        // "6" and "12" turn refresh off in onCreate, so they never reach here.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (filterId != null) {
                    // The field is cleared before the reload, so commonHelper receives null in
                    // place of the list progress bar. videoProgressReset looks it up again
                    // afterwards.
                    videoListProgress = null;
                    blockInfiniteScroll = true;
                    getEventVideoFromNetwork(filterId);

                    videoProgressReset();
                } else if (StaticVariableHolder.controlVideoLoad == "1") {
                    blockInfiniteScroll = true;
                    videoListProgress = null;
                    getVideoDetailsFromNetWork();
                    videoProgressReset();
                } else if (StaticVariableHolder.controlVideoLoad == "3") {
                    blockInfiniteScroll = true;
                    videoListProgress = null;
                    getHomeCategoryVideoList();
                    videoProgressReset();
                }
                else if (StaticVariableHolder.controlVideoLoad == "11") {
                    blockInfiniteScroll = true;
                    videoListProgress = null;
                    getHomeCategoryVideoListWhatsNew();
                    videoProgressReset();
                }

            }
        });
    }

    /**
     * Stops the refresh animation. Loaders call it whether or not a refresh started the load.
     */
    public void swipeRefreshDisable() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Restores the progress bar reference that a refresh cleared.
     */
    private void videoProgressReset() {
        if (videoListProgress == null)
            videoListProgress = (ProgressBar) findViewById(R.id.initialize_video_list_progress);
    }

    public void expCollapseLay() {
    }

    /**
     * Pixels back to dp. For example, 300px at density 2.0 gives 150dp.
     */
    public float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Saves a response in the preferences file named preName, under the key saveKey plus id.
     * Callers pass headTitle for both, so "Rally" page "152" goes under "Rally152" in file
     * "Rally".
     */
    private void saveEndLessSharePreHp(String id, String response, String preName, String saveKey) {
        String buildKey = saveKey + id;
        MyPreferences myPreferences = new MyPreferences(getApplicationContext(), preName);
        myPreferences.setString(buildKey, response);
    }

    /**
     * The parameters come in a different order than in saveEndLessSharePreHp. This matters only if
     * a caller passes different values for the key and the file name.
     */
    private String getSaveEndLessSharePreHp(String id, String saveKey, String preName) {
        // Returned when nothing is cached. Its "Error" status makes every parser take the no-data
        // path.
        String endResponse = "{\"responseCode\": 0,\"responseStatus\": \"Error\",\"responseMessage\": \"No data available\",\"response\": null}";
        String buildKey = saveKey + id;
        MyPreferences myPreferences = new MyPreferences(getApplicationContext(), preName);
        return myPreferences.getString(buildKey, endResponse);
    }

    private void deleteEndLessSharePreHp(String preName) {
        MyPreferences myPreferences = new MyPreferences(getApplicationContext(), preName);
        myPreferences.deleteAllValues();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Log.e(TAG, "onPostReume");
    }
}
