/*
 * Builds a home screen of horizontal carousels for live videos, What's New, What's Hot, Cool Stuff
 * and an ad banner. Most sections are drawn from JSON responses cached in preferences and parsed
 * with Jackson. When a carousel reaches its last page, the next page is fetched with Volley using
 * the last item's id as a cursor; two sections cache each page for offline paging. Responses sent
 * through MakeNetworkRequest come back to onTaskCompleted and are routed by their tag string. A
 * timer started in onResume and cancelled in onPause advances the ad banner on the main thread,
 * and like requests from child adapters arrive through clickVideoData2, which runs a browser
 * code-grant sign-in when the shared client has no access token.
 */
package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvirex.motorsports.Model.LiveVideoModelSp;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.Utils.SendVimeoDataFrag;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.activities.SplashScreen;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.lorvirex.motorsports.adapter.ViewPagerAdBannerAdapter;
import com.lorvirex.motorsports.adapter.ViewPagerCoolStuf;
import com.lorvirex.motorsports.adapter.ViewPagerWhathot;
import com.lorvirex.motorsports.adapter.ViewpagerLiveAdapter;
import com.lorvirex.motorsports.adapter.WhatsNewViewPagerAdapter;
import com.lorvirex.motorsports.daimijia.SliderTypes.BaseSliderView;
import com.lorvirex.motorsports.daimijia.Tricks.ViewPagerEx;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.AutoSearch;
import com.lorvirex.motorsports.ui.LiveVideoList;
import com.lorvirex.motorsports.ui.VideoBannerItems;
import com.lorvirex.motorsports.ui.VideoBannerItems1;
import com.lorvirex.motorsports.ui.VideoBannerItems1Arr;
import com.lorvirex.motorsports.ui.VideoBannerListArr;
import com.lorvirex.motorsports.ui.VideoCoolStuf;
import com.lorvirex.motorsports.ui.VideoCoolStufArr;
import com.lorvirex.motorsports.ui.VideoListArr;
import com.lorvirex.motorsports.ui.VideoSupportList;
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.lorvirex.motorsports.ui.VideoWhatshot;
import com.lorvirex.motorsports.ui.VideowhatshotArr;
import com.valrebex.networking.VimeoClient;
import com.valrebex.networking.callbacks.AuthCallback;
import com.valrebex.networking.callbacks.IgnoreResponseVimeoCallback;
import com.valrebex.networking.model.error.VimeoError;
import com.norvivia.MakeNetworkRequest;
import com.norvivia.OnTaskCompleted;
import com.norvivia.app.AppController;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class-level slider and pager callbacks have empty bodies; each carousel registers its own
 * anonymous page listener in onCreateView, and network results and like clicks arrive through the
 * two implemented interfaces.
 */
public class HomeMainFragment extends Fragment implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener,
        OnTaskCompleted,
        SendVimeoDataFrag {

    /**
     * Arrow buttons, one pair per carousel, whose images switch between enabled and disabled
     * drawables to show whether the pager sits at its first or last page.
     */
    private ImageView LiveVideoLeft;
    private ImageView LiveVideoRight;
    private ImageView whatshotLeft;
    private ImageView whatshotRight;
    private ImageView coolstufLeft;
    private ImageView coolstufRight;
    private ImageView mSupportLeft;
    private ImageView mSupportRight;
    /**
     * The four content pagers plus the ad banner pager; each gets a new adapter every time its
     * section is fully reloaded.
     */
    private ViewPager viewpagerCoolstuf;
    private ViewPager viewPagerLiveVideo;
    private ViewPager viewPagerWhatshot;
    private ViewPager viewPagerAdBanner;
    private ViewPager whatsNewViewPager;
    /**
     * Spinners that are tinted by setProgressBarColour before they are shown.
     */
    private ProgressBar liveVideoProgress;
    private ProgressBar mCoolstufProgress;
    private ProgressBar mWhatshotProgress;
    private ProgressBar whatsNewProgress;
    MyTextView txtHomeName = null;
    public static Menu menuhome;
    public boolean controlSearch = false;
    /**
     * Holds the last suggestion list parsed by displayAutoSearch; a failed parse throws before the
     * assignment, so the previous value is kept.
     */
    AutoSearch autoSearch = null;
    /**
     * Replaced on every full What's Hot load, and handed each further page through updateWHAdapter
     * during endless loading.
     */
    private ViewPagerWhathot viewPagerWhathotAdapter;

    /**
     * These count labels also act as buttons that open the full list for their section.
     */
    private MyTextView mWhatsNewCount;
    private MyTextView mWhatshotCount;
    private MyTextView mCoolstuffCount;
    /**
     * Whole-section containers, hidden when their data is missing, unparsable or returned with a
     * responseCode other than 1.
     */
    private LinearLayout mWhatshotmainwindow;
    private LinearLayout mWhatnewmainwindow;
    private LinearLayout mCoolstufmainwindow;
    private RelativeLayout relativeLayoutP;
    /**
     * Container of the live section, shown or hidden by the two live parsers.
     */
    private RelativeLayout reLiveHidePa = null;
    private WhatsNewViewPagerAdapter whatsNewViewPagerAdapter;
    ActionBar actionBar;

    /**
     * Static, so an instance created for the browser redirect can still read the pending like
     * while the process is alive; both are set in clickVideoData2 and read in
     * authenticateWithCodeGrant.
     */
    public static String likeVimeoId;
    public static boolean vimeo_like;
    /**
     * Default preferences that hold the cached section responses and the video counts shown on the
     * labels.
     */
    MyPreferences myPreferences;

    Fragment fragmentPlus = null;
    public CommonHelper commonHelper = null;

    /**
     * Created in onCreateView with this fragment as callback; the last argument of each
     * makeStringReq call is the tag that onTaskCompleted uses to route the response.
     */
    MakeNetworkRequest mMakeNetworkRequest;

    private ViewPagerCoolStuf mViewPagerCoolStufAdapter;
    private ViewPagerAdBannerAdapter mViewPagerAdBannerAdapter;

    /**
     * True while another page may exist for the section; set to false when a page comes back with
     * a responseCode other than 1, and set back to true whenever the section's first page is
     * parsed.
     */
    private boolean whatsNewEndLessStatus = true;
    private boolean whatsHotEndLessStatus = true;
    private boolean coolStuffEndLessStatus = true;

    /**
     * Id of the last item loaded into each section, sent as mobileid with the next page request
     * and moved forward after every successful page.
     */
    private String whatsNewIdForEndLess;
    private String whatsHotIdForEndless;
    private String coolStuffIdForEndless;

    /**
     * Content and progress layout pairs; showProgressBar hides the content and shows the progress,
     * and hideProgressBar does the reverse.
     */
    RelativeLayout reWhatsNewContentLay;
    RelativeLayout reWhatsNewProgress;
    RelativeLayout reWhatsHotContentLay;
    RelativeLayout reWhatsHotProgress;
    RelativeLayout reCoolStuffContentLay;
    RelativeLayout reCoolStuffProgress;
    RelativeLayout addSpot;


    /**
     * A Timer that is replaced on each onResume, with the task it runs.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the timer task posts its view work here so it leaves the Timer's own thread.
     */
    final Handler handler = new Handler();
    /**
     * Index of the next banner page; it wraps back to 0 once it reaches the adapter count.
     */
    int displayAdCountIn = 0;
    ArrayList<LiveVideoModelSp.ResponseBean.LivevideosBean> livevideosBeanArrayList = null;
    String TAG = "LiveNowFragment";
    /**
     * The most recently parsed list for each section.
     */
    ArrayList<VideoBannerItems1Arr> videoSpot;
    ArrayList<VideoSupportListArr> videoSL;
    ArrayList<VideoCoolStufArr> videocoolstuf;
    ArrayList<VideoListArr> videoL;
    ArrayList<VideoBannerListArr> videoBannerList;
    ArrayList<VideowhatshotArr> videowhatshot;


    private SwipeRefreshLayout mSwipeRefreshLayout =null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fragment setup that does not need the view: helpers, the auth dialog, the redirect check
        // and preferences.
        super.onCreate(savedInstanceState);
        // Used for connectivity checks and for the UTC date and time sent with the live request.
        commonHelper = new CommonHelper();
        livevideosBeanArrayList = new ArrayList<>();
        videoL = new ArrayList<>();
        // Must be created before handleCodeGrantIfNecessary below, because
        // authenticateWithCodeGrant shows this dialog.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Please wait...");
        // Only warns; the sections still load afterwards from cached preferences.
        if (!commonHelper.isConnectingToInternet(getActivity())) {
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
        // If the hosting activity was opened with an ACTION_VIEW intent that carries a URI, finish
        // the code-grant sign-in now.
        handleCodeGrantIfNecessary();
        setHasOptionsMenu(true);
        // Must exist before onCreateView, whose initial loads all read cached responses from it.
        myPreferences = new MyPreferences(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Recreated with each view, so responses always return to this fragment's onTaskCompleted.
        mMakeNetworkRequest = new MakeNetworkRequest(getActivity(), this);

        View rootView = inflater.inflate(R.layout.activity_tab_home, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);

        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        viewPagerLiveVideo = (ViewPager) rootView.findViewById(R.id.home_vp);
        viewPagerWhatshot = (ViewPager) rootView.findViewById(R.id.whats_hot);
        viewpagerCoolstuf = (ViewPager) rootView.findViewById(R.id.cool_stuff);

        LiveVideoLeft = (ImageView) rootView.findViewById(R.id.left);
        whatshotLeft = (ImageView) rootView.findViewById(R.id.hotleft);
        coolstufLeft = (ImageView) rootView.findViewById(R.id.coolstufleft);

        LiveVideoRight = (ImageView) rootView.findViewById(R.id.right);
        whatshotRight = (ImageView) rootView.findViewById(R.id.hotright);
        coolstufRight = (ImageView) rootView.findViewById(R.id.coolstufright);

        mSupportLeft = (ImageView) rootView.findViewById(R.id.supportleft);
        mSupportRight = (ImageView) rootView.findViewById(R.id.supportright);

        mWhatsNewCount = (MyTextView) rootView.findViewById(R.id.videocount);
        mWhatshotCount = (MyTextView) rootView.findViewById(R.id.whathot_videocount);
        mCoolstuffCount = (MyTextView) rootView.findViewById(R.id.coolstuf_videocount);

        whatsNewViewPager = (ViewPager) rootView.findViewById(R.id.home_supportvp);

        reWhatsNewContentLay = (RelativeLayout) rootView.findViewById(R.id.whats_new_content_lay);
        reWhatsNewProgress = (RelativeLayout) rootView.findViewById(R.id.whats_new_progress);
        reWhatsHotContentLay = (RelativeLayout) rootView.findViewById(R.id.whats_hot_content_lay);
        reWhatsHotProgress = (RelativeLayout) rootView.findViewById(R.id.whats_hot_progress);
        reCoolStuffContentLay = (RelativeLayout) rootView.findViewById(R.id.cool_stuf_content_lay);
        reCoolStuffProgress = (RelativeLayout) rootView.findViewById(R.id.cool_stuf_progress);


        viewPagerAdBanner = (ViewPager) rootView.findViewById(R.id.ad_banner);

        //Progress Bar
        liveVideoProgress = (ProgressBar) rootView.findViewById(R.id.home_progress);
        mWhatshotProgress = (ProgressBar) rootView.findViewById(R.id.hot_progress);
        mCoolstufProgress = (ProgressBar) rootView.findViewById(R.id.coolstufprogress);
        whatsNewProgress = (ProgressBar) rootView.findViewById(R.id.support_progress);

        reLiveHidePa = (RelativeLayout) rootView.findViewById(R.id.re_live_hide_pa);
        mWhatshotmainwindow = (LinearLayout) rootView.findViewById(R.id.whatshot_hide);
        mWhatnewmainwindow = (LinearLayout) rootView.findViewById(R.id.whatsnew_hide);
        mCoolstufmainwindow = (LinearLayout) rootView.findViewById(R.id.coolstuff_hide);

        addSpot = (RelativeLayout) rootView.findViewById(R.id.add_spot);

        // Sets the static state that the player activity reads, then starts it; the
        // "whatsnewcategory" extra is 0, 1 or 2 for What's New, What's Hot and Cool Stuff.
        mWhatsNewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticVariableHolder.controlVideoLoad = "11";
                StaticVariableHolder.homeCategoryString = "What's New";
                StaticVariableHolder.homeCategoryResponseFromSharedPreferencesKey = "category";
                // The What's New list uses controlVideoLoad "11" and the latest=1 query, while the
                // other two sections use "3" and their own id flag.
                StaticVariableHolder.homePageUrl = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&latest=1";
                Intent intent = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                intent.putExtra("title", "What's New");
                intent.putExtra("whatsnewcategory", 0);
                startActivity(intent);
            }
        });

        mWhatshotCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticVariableHolder.controlVideoLoad = "3";
                StaticVariableHolder.homeCategoryString = "What's Hot";
                StaticVariableHolder.homeCategoryResponseFromSharedPreferencesKey = "whatshotcategory";
                StaticVariableHolder.homePageUrl = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&hotstuffid=1";
                Intent intent = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                intent.putExtra("title", "What's Hot");
                intent.putExtra("whatsnewcategory", 1);
                startActivity(intent);
            }
        });
        mCoolstuffCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticVariableHolder.controlVideoLoad = "3";
                StaticVariableHolder.homeCategoryString = "Cool Stuff";
                StaticVariableHolder.homeCategoryResponseFromSharedPreferencesKey = "coolstufcategory";
                StaticVariableHolder.homePageUrl = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&coolstuffid=1";
                Intent intent = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                intent.putExtra("whatsnewcategory", 2);
                intent.putExtra("title", "Cool Stuff");
                startActivity(intent);
            }
        });

        // Steps back one page; at page 0 it re-selects page 0, so the pager stays where it is.
        LiveVideoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewPagerLiveVideo.getCurrentItem();
                if (tab > 0) {
                    tab--;
                    viewPagerLiveVideo.setCurrentItem(tab);
                } else if (tab == 0) {
                    viewPagerLiveVideo.setCurrentItem(tab);
                }
            }
        });
        // Steps forward without a bound check; ViewPager clamps an index past the end to its last
        // page, so a click there does nothing.
        LiveVideoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewPagerLiveVideo.getCurrentItem();
                tab++;
                viewPagerLiveVideo.setCurrentItem(tab);
            }
        });
        // The What's Hot, Cool Stuff and What's New arrows repeat the same left and right stepping
        // on their own pagers.
        whatshotLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewPagerWhatshot.getCurrentItem();
                if (tab > 0) {
                    tab--;
                    viewPagerWhatshot.setCurrentItem(tab);
                } else if (tab == 0) {
                    viewPagerWhatshot.setCurrentItem(tab);
                }
            }
        });
        whatshotRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewPagerWhatshot.getCurrentItem();
                tab++;
                viewPagerWhatshot.setCurrentItem(tab);
            }
        });
        coolstufLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewpagerCoolstuf.getCurrentItem();
                if (tab > 0) {
                    tab--;
                    viewpagerCoolstuf.setCurrentItem(tab);
                } else if (tab == 0) {
                    viewpagerCoolstuf.setCurrentItem(tab);
                }
            }
        });
        coolstufRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewpagerCoolstuf.getCurrentItem();
                tab++;
                viewpagerCoolstuf.setCurrentItem(tab);
            }
        });
        mSupportLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = whatsNewViewPager.getCurrentItem();
                if (tab > 0) {
                    tab--;
                    whatsNewViewPager.setCurrentItem(tab);
                } else if (tab == 0) {
                    whatsNewViewPager.setCurrentItem(tab);
                }
            }
        });
        mSupportRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = whatsNewViewPager.getCurrentItem();
                tab++;
                whatsNewViewPager.setCurrentItem(tab);
            }
        });

        // Swaps the live arrows by position, measured against videoL rather than the adapter; with
        // 5 videos, position 4 disables the right arrow, position 0 disables the left one, and
        // positions 1 to 3 enable both.
        viewPagerLiveVideo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {

                if (position == (videoL.size() - 1)) {
                    LiveVideoRight.setImageResource(R.drawable.ic_right_dis);
                    LiveVideoLeft.setImageResource(R.drawable.ic_left);
                } else if (position == 0) {
                    LiveVideoLeft.setImageResource(R.drawable.ic_left_dis);
                    LiveVideoRight.setImageResource(R.drawable.ic_right);
                } else {
                    LiveVideoLeft.setImageResource(R.drawable.ic_left);
                    LiveVideoRight.setImageResource(R.drawable.ic_right);
                }
            }
        });
        // Besides the arrow swap, selecting the last page starts loading the next page; with an
        // adapter count of 10, selecting position 9 calls endLessNetWorkCallWhatsNew, which does
        // nothing once whatsNewEndLessStatus is false.
        whatsNewViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {

                int lastPosition = whatsNewViewPager.getAdapter().getCount() - 1;
                if (position == (lastPosition)) {
                    mSupportRight.setImageResource(R.drawable.ic_right_dis);
                    mSupportLeft.setImageResource(R.drawable.ic_left);
                    endLessNetWorkCallWhatsNew();
                } else if (position == 0) {
                    mSupportLeft.setImageResource(R.drawable.ic_left_dis);
                    mSupportRight.setImageResource(R.drawable.ic_right);
                } else {
                    mSupportLeft.setImageResource(R.drawable.ic_left);
                    mSupportRight.setImageResource(R.drawable.ic_right);
                }
            }
        });
        // Same end-of-list paging for What's Hot, which can also serve its next page from the
        // offline cache.
        viewPagerWhatshot.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {

                int lastPosition = viewPagerWhatshot.getAdapter().getCount() - 1;
                if (position == (lastPosition)) {
                    whatshotRight.setImageResource(R.drawable.ic_right_dis);
                    whatshotLeft.setImageResource(R.drawable.ic_left);
                    endLessNetWorkCallWhatsHot();
                } else if (position == 0) {
                    whatshotLeft.setImageResource(R.drawable.ic_left_dis);
                    whatshotRight.setImageResource(R.drawable.ic_right);
                } else {
                    whatshotLeft.setImageResource(R.drawable.ic_left);
                    whatshotRight.setImageResource(R.drawable.ic_right);
                }
            }
        });
        // Same end-of-list paging for Cool Stuff.
        viewpagerCoolstuf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                int lastPosition = viewpagerCoolstuf.getAdapter().getCount() - 1;

                if (position == (lastPosition)) {
                    coolstufRight.setImageResource(R.drawable.ic_right_dis);
                    coolstufLeft.setImageResource(R.drawable.ic_left);
                    endLessNetWorkCallCoolStuff();
                } else if (position == 0) {
                    coolstufLeft.setImageResource(R.drawable.ic_left_dis);
                    coolstufRight.setImageResource(R.drawable.ic_right);
                } else {
                    coolstufLeft.setImageResource(R.drawable.ic_left);
                    coolstufRight.setImageResource(R.drawable.ic_right);
                }
            }
        });
        // The initial load comes mostly from responses cached in preferences; adBanner goes to the
        // network. getVideoSuggestionString runs last and also stops the refresh spinner.
        liveVideoNewApiCall();
        checkWhatsNewLocalOrNetWork();
        checkWhatsHotLocalOrNetWork();
        checkCoolStuffLocalOrNetWork();
        // Starts the two-request banner chain: getBannerItems leads to displayBannerVideoItems,
        // which calls addBannerVideo, whose getBannerVidos response goes to displayBannerVideo.
        adBanner();
        getVideoSuggestionString();

        // Pull-to-refresh repeats the same loads. The spinner is stopped by
        // getVideoSuggestionString, which runs last.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                     @Override
                                                     public void onRefresh() {
                                                         liveVideoNewApiCall();
                                                         checkWhatsNewLocalOrNetWork();
                                                         checkWhatsHotLocalOrNetWork();
                                                         checkCoolStuffLocalOrNetWork();
                                                         adBanner();
                                                         getVideoSuggestionString();
                                                     }
                                                 }
        );

        return rootView;
    }

    /**
     * Requests the next What's New page on the shared Volley queue; unlike the What's Hot and Cool
     * Stuff loaders, it has no offline branch and does not cache pages.
     */
    private void endLessNetWorkCallWhatsNew() {

        if (whatsNewEndLessStatus) {
            // The content layout stays hidden behind the progress layout until the response is
            // parsed or fails.
            showProgressBar(whatsNewProgress, reWhatsNewContentLay, reWhatsNewProgress);
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            // The id of the last item loaded so far goes into mobileid.
            String url = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&latest=1&mobileid=" + whatsNewIdForEndLess;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseEndLessWhatsNewResponse(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only restores the content; the status flag stays true, so
                    // reaching the last page again retries.
                    hideProgressBar(reWhatsNewContentLay, reWhatsNewProgress);
                }
            });
            queue.add(stringRequest);
        }
    }

    /**
     * Parses one endless What's New page; a parse failure before the response object exists
     * restores the content and returns.
     */
    private void parseEndLessWhatsNewResponse(String response) {
        ObjectMapper obj = new ObjectMapper();
        VideoSupportList videoSupportList = null;
        ArrayList<VideoSupportListArr> alWhatsNewVideo = null;

        try {
            videoSupportList = obj.readValue(response, VideoSupportList.class);
            alWhatsNewVideo = videoSupportList.getResponse().getVideos();

        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar(reWhatsNewContentLay, reWhatsNewProgress);
            if (videoSupportList == null) {
                return;
            }
        }

        // For responseCode 1 the cursor moves to the id of the page's last item, and the page is
        // passed to updateAdapter; any other code stops paging for the section until the next full
        // load sets the flag again.
        if (videoSupportList.getResponseCode() == 1) {
            whatsNewIdForEndLess = alWhatsNewVideo.get(alWhatsNewVideo.size() - 1).getId();
            whatsNewViewPagerAdapter.updateAdapter(alWhatsNewVideo);
            hideProgressBar(reWhatsNewContentLay, reWhatsNewProgress);
            whatsNewViewPagerAdapter.notifyDataSetChanged();
        } else {
            whatsNewEndLessStatus = false;
            hideProgressBar(reWhatsNewContentLay, reWhatsNewProgress);
        }
    }

    /**
     * When online and the server is not flagged down, it fetches the next page and caches it;
     * otherwise it reads the page cached for the same cursor.
     */
    private void endLessNetWorkCallWhatsHot() {
        if (whatsHotEndLessStatus) {
            if (commonHelper.isConnectingToInternet(getActivity()) && !SplashScreen.serverDown) {
                printLogMessage("date load from network for endLessNetWorkCallWhatsHot");
                showProgressBar(mWhatshotProgress, reWhatsHotContentLay, reWhatsHotProgress);
                RequestQueue queue = AppController.getInstance().getRequestQueue();
                String url = Constant.BASE_URL + "video?X-API-KEY=mtv&hotstuffid=1&mobileid=" + whatsHotIdForEndless;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The page is cached before parsing, under the id that was used in
                                // the request, so an offline pass with the same cursor finds it;
                                // with whatsHotIdForEndless "42" the key is "saveWhatsHotKey42" in
                                // the "saveWhatsHotEndLessPre" file.
                                saveEndLessSharePreHp(whatsHotIdForEndless, response, "saveWhatsHotEndLessPre", "saveWhatsHotKey");
                                parseEndLessWhatsHotResponse(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressBar(reWhatsHotContentLay, reWhatsHotProgress);
                    }
                });
                queue.add(stringRequest);
            } else {
                // If nothing is cached for this id, the fallback response carries responseCode 0,
                // so parsing sets whatsHotEndLessStatus to false and paging stops.
                parseEndLessWhatsHotResponse(getSaveEndLessSharePreHp(whatsHotIdForEndless, "saveWhatsHotKey", "saveWhatsHotEndLessPre"));
                printLogMessage("date load from offline shared preferences for endLessNetWorkCallWhatsHot");
            }
        }
    }

    /**
     * Note the argument order (id, response, preName, saveKey), which differs from the reader
     * below; the key is saveKey followed by the id.
     */
    private void saveEndLessSharePreHp(String id, String response, String preName, String saveKey) {
        final String buildKey = saveKey + id;
        MyPreferences myPreferences =new MyPreferences(getActivity(),preName);
        myPreferences.setString(buildKey,response);
    }

    /**
     * Argument order is (id, saveKey, preName); a missing key returns a response whose
     * responseCode is 0 and whose response is null, which the endless parsers treat as the end of
     * the list.
     */
    private String getSaveEndLessSharePreHp(String id, String saveKey, String preName) {
        String endResponse = "{\"responseCode\": 0,\"responseStatus\": \"Error\",\"responseMessage\": \"No data available\",\"response\": null}";
        final String buildKey = saveKey + id;
        MyPreferences myPreferences =new MyPreferences(getActivity(),preName);
        return myPreferences.getString(buildKey,endResponse);
    }

    /**
     * Clears every cached page in the named preference file, not a single key.
     */
    private void deleteEndLessSharePreHp(String preName){
        MyPreferences myPreferences =new MyPreferences(getActivity(),preName);
        myPreferences.deleteAllValues();
    }

    /**
     * The local list shadows the videowhatshot field, so an endless page updates only the adapter
     * and the cursor, and the field keeps the first page.
     */
    private void parseEndLessWhatsHotResponse(String response) {
        ObjectMapper obj = new ObjectMapper();
        VideoWhatshot videoWhatshot = null;
        ArrayList<VideowhatshotArr> videowhatshot = null;
        try {
            videoWhatshot = obj.readValue(response, VideoWhatshot.class);
            videowhatshot = videoWhatshot.getResponse().getVideos();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar(reWhatsHotContentLay, reWhatsHotProgress);
            if (videoWhatshot == null) {
                return;
            }
        }

        // responseCode 1 moves the cursor and passes the page to updateWHAdapter; any other code
        // ends What's Hot paging until the next full load.
        if (videoWhatshot.getResponseCode() == 1) {
            whatsHotIdForEndless = videowhatshot.get(videowhatshot.size() - 1).getId();
            viewPagerWhathotAdapter.updateWHAdapter(videowhatshot);
            hideProgressBar(reWhatsHotContentLay, reWhatsHotProgress);
        } else {
            whatsHotEndLessStatus = false;
            hideProgressBar(reWhatsHotContentLay, reWhatsHotProgress);
        }
    }

    /**
     * Same online-or-cache paging as What's Hot, using the "saveCoolStuffEndLessPre" file and keys
     * that start with "saveCoolStuffKey".
     */
    private void endLessNetWorkCallCoolStuff() {
        if (coolStuffEndLessStatus) {
            if (commonHelper.isConnectingToInternet(getActivity()) && !SplashScreen.serverDown) {
                printLogMessage("date load from network for endLessNetWorkCallCoolStuff");
                showProgressBar(mCoolstufProgress, reCoolStuffContentLay, reCoolStuffProgress);
                RequestQueue queue = AppController.getInstance().getRequestQueue();
                String url = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&coolstuffid=1&mobileid=" + coolStuffIdForEndless;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Cached before parsing, so the offline branch can replay this
                                // page for the same cursor.
                                saveEndLessSharePreHp(coolStuffIdForEndless, response, "saveCoolStuffEndLessPre", "saveCoolStuffKey");
                                parseEndLessCoolStuffResponse(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressBar(reCoolStuffContentLay, reCoolStuffProgress);
                    }
                });
                queue.add(stringRequest);
            } else {
                // A missing cache entry yields responseCode 0 and ends Cool Stuff paging.
                parseEndLessCoolStuffResponse(getSaveEndLessSharePreHp(coolStuffIdForEndless, "saveCoolStuffKey", "saveCoolStuffEndLessPre"));
                printLogMessage("date load from offline shared preferences for endLessNetWorkCallCoolStuff");
            }
        }
    }

    /**
     * The null check allows a call whether or not the view has been built yet.
     */
    public void swipeRefreshDisable(){
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The local list is kept apart from the videocoolstuf field, so only the adapter and the
     * cursor see the new page.
     */
    private void parseEndLessCoolStuffResponse(String response) {
        ObjectMapper obj = new ObjectMapper();
        VideoCoolStuf videoCoolStuff = null;
        ArrayList<VideoCoolStufArr> videoCoolStufArrs = null;
        try {
            videoCoolStuff = obj.readValue(response, VideoCoolStuf.class);
            videoCoolStufArrs = videoCoolStuff.getResponse().getVideos();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar(reCoolStuffContentLay, reCoolStuffProgress);
            if (videoCoolStuff == null) {
                return;
            }
        }

        // responseCode 1 moves the cursor and passes the page to updateCSAdapter; any other code
        // ends paging until displayCoolStufVideo resets the flag.
        if (videoCoolStuff.getResponseCode() == 1) {
            coolStuffIdForEndless = videoCoolStufArrs.get(videoCoolStufArrs.size() - 1).getId();
            mViewPagerCoolStufAdapter.updateCSAdapter(videoCoolStufArrs);
            hideProgressBar(reCoolStuffContentLay, reCoolStuffProgress);
        } else {
            coolStuffEndLessStatus = false;
            hideProgressBar(reCoolStuffContentLay, reCoolStuffProgress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("onActivityCreated", "2");
        super.onActivityCreated(savedInstanceState);

    }

    private void checkLiveVideoLocalOrNetWork() {
        LiveVideoNetworkCall();
    }

    /**
     * A missing cache entry yields "NoContent", which is not JSON, so parsing throws and the
     * What's New section is hidden.
     */
    private void checkWhatsNewLocalOrNetWork() {
        parseWhatsNewResponse(myPreferences.getString(SPVariableHolder.spWhatsNewHp, "NoContent"));
    }

    /**
     * Resets the page cache before drawing the cached first page, so paging after a reload does
     * not replay old pages while online.
     */
    private void checkWhatsHotLocalOrNetWork() {
        resetEndlessWhatsHot();
        displayWhatsHotVideo(myPreferences.getString(SPVariableHolder.spWhatsHotHp, "NoContent"));
    }

    /**
     * Cached What's Hot pages are cleared only when a fresh fetch is possible; offline they are
     * kept, so endless paging can still be served from the cache.
     */
    private void resetEndlessWhatsHot() {
        if (commonHelper.isConnectingToInternet(getActivity()) && !SplashScreen.serverDown) {
            deleteEndLessSharePreHp("saveWhatsHotEndLessPre");
            printLogMessage("Reset saveWhatsHotEndLessPre shared preferences values");
        } else {
            printLogMessage("offline date load for resetEndlessWhatsHot");
        }
    }

    /**
     * Same rule for Cool Stuff: clear cached pages only when online and the server is not flagged
     * down.
     */
    private void resetEndLessCoolStuff() {
        if (commonHelper.isConnectingToInternet(getActivity()) && !SplashScreen.serverDown) {
            deleteEndLessSharePreHp("saveCoolStuffEndLessPre");
            printLogMessage("Reset saveCoolStuffEndLessPre shared preferences values");
        } else {
            printLogMessage("offline date load for resetEndLessCoolStuff");
        }
    }

    /**
     * Resets first, then draws the cached first page.
     */
    private void checkCoolStuffLocalOrNetWork() {
        resetEndLessCoolStuff();
        displayCoolStufVideo(myPreferences.getString(SPVariableHolder.spCoolStuffHp, ""));

    }

    private void printLogMessage(String message) {
    }

    /**
     * Makes no network call; it parses the live response cached under liveResponseFromSp.
     */
    public void liveVideoNewApiCall(){
        parseLiveVideoNewApiCall(myPreferences.getString(SPVariableHolder.liveResponseFromSp));
    }
    /**
     * Parses the cached live list; for responseCode 1 it builds a fresh adapter on the child
     * fragment manager, and any other code or any exception hides both the live section and its
     * spinner.
     */
    public void parseLiveVideoNewApiCall(String response) {
        try {
            ObjectMapper obj = new ObjectMapper();
            LiveVideoList videoList = obj.readValue(response, LiveVideoList.class);

            if (videoList.getResponseCode() == 1) {
                if (videoList.getResponse().getLivevideos().get(0).getTagstring().equalsIgnoreCase("LIVE")) {
                    reLiveHidePa.setVisibility(View.VISIBLE);
                } else {
                    reLiveHidePa.setVisibility(View.VISIBLE);
                }
                videoL = videoList.getResponse().getLivevideos();
                liveVideoVPAdapter = new ViewpagerLiveAdapter(getChildFragmentManager(), videoL);
                viewPagerLiveVideo.setAdapter(liveVideoVPAdapter);
                liveVideoVPAdapter.notifyDataSetChanged();
                // Arrow state: more than one video disables only the left arrow, and exactly one
                // disables both.
                if (videoL.size() > 0) {
                    LiveVideoRight.setImageResource(R.drawable.ic_right);
                    LiveVideoLeft.setImageResource(R.drawable.ic_left_dis);
                    if (videoL.size() == 1) {
                        LiveVideoRight.setImageResource(R.drawable.ic_right_dis);
                        LiveVideoLeft.setImageResource(R.drawable.ic_left_dis);
                    }
                }else{
                    reLiveHidePa.setVisibility(View.GONE);
                    liveVideoProgress.setVisibility(View.GONE);
                }
                liveVideoProgress.setVisibility(View.GONE);
            } else {
                reLiveHidePa.setVisibility(View.GONE);
                liveVideoProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            liveVideoProgress.setVisibility(View.GONE);
            reLiveHidePa.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for live videos, sending the current UTC date and time with datetimeflag=1; the
     * response comes back tagged "LiveVideoResponse_" to parseLiveVideoResponse.
     */
    public void LiveVideoNetworkCall() {
        Map<String, String> params = new HashMap<>();
        try {
            setProgressBarColour(liveVideoProgress);
            liveVideoProgress.setVisibility(View.VISIBLE);
            // The query values come from commonHelper's UTC conversions at the moment of the call,
            // so each retry sends a new time.
            String liveUrl = Constant.GET_LIVE_URL + "&starteddate=" + commonHelper.convertLocalToUtcGetDate() + "&startedtime=" + commonHelper.convertLocalToUtcGetTime() + "&datetimeflag=1";
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, liveUrl, params, "LiveVideoResponse_");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First-page request with mobileid=0 in place of a cursor; the tagged response is stored and
     * parsed in onTaskCompleted.
     */
    public void whatsNewNetworkCall() {
        Map<String, String> params = new HashMap<>();
        try {
            setProgressBarColour(whatsNewProgress);
            reWhatsNewProgress.setVisibility(View.VISIBLE);
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&latest=1&mobileid=0", params, "WhatsNewVideoResponse_");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First What's Hot page, also mobileid=0; onTaskCompleted hides its progress layout before
     * drawing.
     */
    public void whatshotNetworkCall() {
        Map<String, String> params = new HashMap<>();
        try {
            setProgressBarColour(mWhatshotProgress);
            reWhatsHotProgress.setVisibility(View.VISIBLE);
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&hotstuffid=1&mobileid=0", params, "getWhatsHot");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First Cool Stuff page with mobileid=0, routed by the "getCoolStuff" tag.
     */
    public void coolStuffNetworkCall() {
        Map<String, String> params = new HashMap<>();
        try {
            setProgressBarColour(mCoolstufProgress);
            reCoolStuffProgress.setVisibility(View.VISIBLE);
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&coolstuffid=1&mobileid=0", params, "getCoolStuff");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the page list whose entries decide whether the banner spot request is made.
     */
    public void adBanner() {
        Map<String, String> params = new HashMap<>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/allpages?X-API-KEY=mtv", params, "getBannerItems");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the ad spots for pageid 1; the response is drawn by displayBannerVideo.
     */
    public void addBannerVideo() {
        Map<String, String> params = new HashMap<>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/adspot?X-API-KEY=mtv&pageid=1", params, "getBannerVidos");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the title list for suggestions, routed by the "getAutoserch" tag to
     * displayAutoSearch.
     */
    public void autoSearch() {
        Map<String, String> params = new HashMap<>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/videotitle?X-API-KEY=mtv", params, "getAutoserch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the pull-to-refresh spinner as soon as the cached sections are drawn, without waiting
     * for the banner request; a missing cached value makes parsing throw, which displayAutoSearch
     * catches.
     */
    public void getVideoSuggestionString(){
        swipeRefreshDisable();
        displayAutoSearch(myPreferences.getString(SPVariableHolder.suggestionResponseFromSp,null));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * A new Timer is made on each resume, and onPause cancels it, so while the two calls alternate
     * at most one timer moves the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stoptimertask();
    }

    /**
     * Routes each response by the tag given when the request was made; an unknown tag is ignored.
     */
    @Override
    public void onTaskCompleted(String response, String message, String reqFrom) throws JSONException {

        if (reqFrom.equals("LiveVideoResponse_")) {
            parseLiveVideoResponse(response);
        } else if (reqFrom.equals("WhatsNewVideoResponse_")) {
            // The first What's New page from the network is stored under whatsNewResponse before
            // it is drawn.
            myPreferences.setString(SPVariableHolder.whatsNewResponse, response);
            parseWhatsNewResponse(response);
        } else if (reqFrom.equals("getWhatsHot")) {
            // These two hide their progress layouts before parsing, so a failed parse still clears
            // the spinner.
            reWhatsHotProgress.setVisibility(View.GONE);
            displayWhatsHotVideo(response);
        } else if (reqFrom.equals("getCoolStuff")) {
            reCoolStuffProgress.setVisibility(View.GONE);
            displayCoolStufVideo(response);
        } else if (reqFrom.equals("getBannerItems")) {
            displayBannerVideoItems(response);
        } else if (reqFrom.equals("getBannerVidos")) {
            displayBannerVideo(response);
        } else if (reqFrom.equals("getAutoserch")) {
            displayAutoSearch(response);
        }

    }

    /**
     * Same handling as parseLiveVideoNewApiCall, applied to a live response fresh from the
     * network.
     */
    public void parseLiveVideoResponse(String response) {
        try {
            ObjectMapper obj = new ObjectMapper();
            LiveVideoList videoList = obj.readValue(response, LiveVideoList.class);
            if (videoList.getResponseCode() == 1) {
                if (videoList.getResponse().getLivevideos().get(0).getTagstring().equalsIgnoreCase("LIVE")) {
                    reLiveHidePa.setVisibility(View.VISIBLE);
                } else {
                    reLiveHidePa.setVisibility(View.VISIBLE);
                }
                videoL = videoList.getResponse().getLivevideos();
                liveVideoVPAdapter = new ViewpagerLiveAdapter(getChildFragmentManager(), videoL);
                viewPagerLiveVideo.setAdapter(liveVideoVPAdapter);
                liveVideoVPAdapter.notifyDataSetChanged();
                if (videoL.size() > 0) {
                    LiveVideoRight.setImageResource(R.drawable.ic_right);
                    LiveVideoLeft.setImageResource(R.drawable.ic_left_dis);
                    if (videoL.size() == 1) {
                        LiveVideoRight.setImageResource(R.drawable.ic_right_dis);
                        LiveVideoLeft.setImageResource(R.drawable.ic_left_dis);
                    }
                }
                liveVideoProgress.setVisibility(View.GONE);
            } else {
                reLiveHidePa.setVisibility(View.GONE);
                liveVideoProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            liveVideoProgress.setVisibility(View.GONE);
            reLiveHidePa.setVisibility(View.GONE);
        }
    }

    private ViewpagerLiveAdapter liveVideoVPAdapter;
    /**
     * Removes every pending callback from each live page fragment's handler; each stored fragment
     * is cast to HomeLIveVideoPager, so the adapter must hold only that type or a
     * ClassCastException follows.
     */
    public void clearHandler(){
        if(viewPagerLiveVideo!=null) {
            if(liveVideoVPAdapter!=null) {
                int countF = liveVideoVPAdapter.fragmentArrayList.size();
                for (int i=0;i<countF;i++){
                    HomeLIveVideoPager homeLIveVideoPager = (HomeLIveVideoPager) liveVideoVPAdapter.fragmentArrayList.get(i);
                    homeLIveVideoPager.handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }


    /**
     * Draws the first What's New page; the count label text comes from the whatsNewCount
     * preference, not from the list size.
     */
    public void parseWhatsNewResponse(String response) {

        try {
            ObjectMapper obj = new ObjectMapper();
            VideoSupportList videoSupportList = obj.readValue(response, VideoSupportList.class);
            if (videoSupportList.getResponseCode() == 1) {

                mWhatnewmainwindow.setVisibility(View.VISIBLE);

                videoSL = videoSupportList.getResponse().getVideos();
                mWhatsNewCount.setText(myPreferences.getString(SPVariableHolder.whatsNewCount, "0") + " Videos");
                whatsNewViewPagerAdapter = new WhatsNewViewPagerAdapter(getChildFragmentManager(), videoSL, this);
                // Resets the cursor and paging flag for a fresh list; with 8 videos the cursor
                // becomes the id of the eighth, and paging starts once the pager reaches its last
                // page.
                whatsNewIdForEndLess = videoSL.get(videoSL.size() - 1).getId();
                whatsNewEndLessStatus = true;
                whatsNewViewPager.setAdapter(whatsNewViewPagerAdapter);
                whatsNewViewPagerAdapter.notifyDataSetChanged();

                // More than one video disables only the left arrow; a single video disables both.
                if (videoSL.size() > 0) {
                    mSupportRight.setImageResource(R.drawable.ic_right);
                    mSupportLeft.setImageResource(R.drawable.ic_left_dis);
                    if (videoSL.size() == 1) {
                        mSupportRight.setImageResource(R.drawable.ic_right_dis);
                        mSupportLeft.setImageResource(R.drawable.ic_left_dis);
                    }
                }
                reWhatsNewProgress.setVisibility(View.GONE);
            } else {
                mWhatnewmainwindow.setVisibility(View.GONE);
                reWhatsNewProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mWhatnewmainwindow.setVisibility(View.GONE);
            reWhatsNewProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ad spot for responseCode 1 and calls addBannerVideo once for each page entry whose
     * pageid is "1"; with entries for pages "1" and "3" exactly one request is made, and two
     * entries with "1" would make two.
     */
    public void displayBannerVideoItems(String response) {

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            VideoBannerItems videoBannerItems = objectMapper.readValue(response, VideoBannerItems.class);

            if (videoBannerItems.getResponseCode() == 1) {
                addSpot.setVisibility(View.VISIBLE);
                videoBannerList = videoBannerItems.getResponse().getAllpages();
                for (int i = 0; i < videoBannerList.size(); i++) {
                    if (videoBannerList.get(i).getPageid().equals("1")) {
                        addBannerVideo();
                    }
                }
            } else {
                addSpot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            addSpot.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the banner pager for responseCode 1; a parse failure changes no visibility, leaving
     * what displayBannerVideoItems set.
     */
    public void displayBannerVideo(String response) {

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            final VideoBannerItems1 videoBannerItems1 = objectMapper.readValue(response, VideoBannerItems1.class);
            if (videoBannerItems1.getResponseCode() == 1) {
                addSpot.setVisibility(View.VISIBLE);
                viewPagerAdBanner.setVisibility(View.VISIBLE);

                // The timer task reads this adapter's count, so the rotation starts only after
                // this assignment.
                videoSpot = videoBannerItems1.getResponse().getAdspot();
                mViewPagerAdBannerAdapter = new ViewPagerAdBannerAdapter(getChildFragmentManager(), videoSpot);
                viewPagerAdBanner.setAdapter(mViewPagerAdBannerAdapter);
                mViewPagerAdBannerAdapter.notifyDataSetChanged();
            } else {
                addSpot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the first What's Hot page, resets its cursor and paging flag, and builds a new adapter
     * that is handed this fragment.
     */
    public void displayWhatsHotVideo(String response) {

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            VideoWhatshot videoWhatshot = objectMapper.readValue(response, VideoWhatshot.class);

            if (videoWhatshot.getResponseCode() == 1) {
                mWhatshotmainwindow.setVisibility(View.VISIBLE);
                videowhatshot = videoWhatshot.getResponse().getVideos();
                whatsHotIdForEndless = videowhatshot.get(videowhatshot.size() - 1).getId();
                whatsHotEndLessStatus = true;
                // The label is singular only for the exact string "1": "1" gives "1 Video", while
                // "0" or "12" gives "0 Videos" or "12 Videos".
                if (myPreferences.getString(SPVariableHolder.whatsHotCount, "0").equals("1")) {
                    mWhatshotCount.setText(myPreferences.getString(SPVariableHolder.whatsHotCount, "0") + " Video");
                } else {
                    mWhatshotCount.setText(myPreferences.getString(SPVariableHolder.whatsHotCount, "0") + " Videos");
                }
                viewPagerWhathotAdapter = new ViewPagerWhathot(getChildFragmentManager(), videowhatshot, this);
                viewPagerWhatshot.setAdapter(viewPagerWhathotAdapter);
                viewPagerWhathotAdapter.notifyDataSetChanged();
                if (videowhatshot.size() > 0) {
                    whatshotRight.setImageResource(R.drawable.ic_right);
                    whatshotLeft.setImageResource(R.drawable.ic_left_dis);
                    if (videowhatshot.size() == 1) {
                        whatshotRight.setImageResource(R.drawable.ic_right_dis);
                        whatshotLeft.setImageResource(R.drawable.ic_left_dis);
                    }
                }
            } else {
                mWhatshotmainwindow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mWhatshotmainwindow.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    /**
     * Same flow as displayWhatsHotVideo for Cool Stuff, using the coolStuffCount preference for
     * the label and resetting coolStuffIdForEndless and coolStuffEndLessStatus.
     */
    public void displayCoolStufVideo(String response) {

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            VideoCoolStuf videoCoolStuff = objectMapper.readValue(response, VideoCoolStuf.class);
            if (videoCoolStuff.getResponseCode() == 1) {
                mCoolstufmainwindow.setVisibility(View.VISIBLE);
                videocoolstuf = videoCoolStuff.getResponse().getVideos();
                coolStuffIdForEndless = videocoolstuf.get(videocoolstuf.size() - 1).getId();
                coolStuffEndLessStatus = true;
                if (myPreferences.getString(SPVariableHolder.coolStuffCount, "0").equals("1")) {
                    mCoolstuffCount.setText(myPreferences.getString(SPVariableHolder.coolStuffCount, "0") + " Video");
                } else {
                    mCoolstuffCount.setText(myPreferences.getString(SPVariableHolder.coolStuffCount, "0") + " Videos");
                }
                mViewPagerCoolStufAdapter = new ViewPagerCoolStuf(getChildFragmentManager(), videocoolstuf, this);
                viewpagerCoolstuf.setAdapter(mViewPagerCoolStufAdapter);
                mViewPagerCoolStufAdapter.notifyDataSetChanged();
                if (videocoolstuf.size() > 0) {
                    coolstufRight.setImageResource(R.drawable.ic_right);
                    coolstufLeft.setImageResource(R.drawable.ic_left_dis);
                    if (videocoolstuf.size() == 1) {
                        coolstufRight.setImageResource(R.drawable.ic_right_dis);
                        coolstufLeft.setImageResource(R.drawable.ic_left_dis);
                    }
                }
            } else {
                mCoolstufmainwindow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mCoolstufmainwindow.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Keeps the parsed suggestion list in autoSearch; a null or malformed response throws and is
     * only logged.
     */
    public void displayAutoSearch(String response) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            autoSearch = objectMapper.readValue(response, AutoSearch.class);
            autoSearch.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the indeterminate spinner drawable with SRC_ATOP, so the spinner keeps its shape and
     * takes the given colour.
     */
    private void setProgressBarColour(ProgressBar progressBar) {
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#000001"), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Order inside only matters for the tint, which is applied after the progress layout is shown.
     */
    private void showProgressBar(ProgressBar progressBar, RelativeLayout contentLayout, RelativeLayout progressLayout) {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        setProgressBarColour(progressBar);
    }

    private void hideProgressBar(RelativeLayout contentLayout, RelativeLayout progressLayout) {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both the Timer and its task are made anew, because a cancelled Timer cannot schedule again
     * and a TimerTask cannot be scheduled twice.
     */
    public void startTimer() {
        //set a new Timer
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 10000ms the TimerTask will run every 10000ms
        timer.schedule(timerTask, 10000, 10000);
    }

    /**
     * Setting the field to null lets a second call do nothing.
     */
    public void stoptimertask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The task runs on the Timer's thread and posts to handler, so setCurrentItem and the adapter
     * reads happen on the handler's thread.
     */
    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {
                //use a handler to advance the ad banner on the main thread
                handler.post(new Runnable() {

                    public void run() {
                        if (mViewPagerAdBannerAdapter != null && mViewPagerAdBannerAdapter != null) {
                            if (mViewPagerAdBannerAdapter.getCount() > 0) {
                                // Wraps the index; with 3 banners the pages go 0, 1, 2, then
                                // displayAdCountIn reaches 3 and is reset to 0, which also covers
                                // an adapter that shrank since the last tick.
                                if (mViewPagerAdBannerAdapter.getCount() <= displayAdCountIn) {
                                    displayAdCountIn = 0;
                                }
                                viewPagerAdBanner.setCurrentItem(displayAdCountIn);
                                displayAdCountIn++;
                            }
                        }
                    }
                });
            }
        };
    }

    private void liveVideoParentLayOutClosed() {
        reLiveHidePa.setVisibility(View.GONE);
    }

    private void whatsNewVideoParentLayOutClosed() {
        mWhatnewmainwindow.setVisibility(View.GONE);
    }

    private void whatsHotVideoParentLayOutClosed() {
        mWhatshotmainwindow.setVisibility(View.GONE);
    }

    private void coolStuffVideoParentLayOutClosed() {
        mCoolstufmainwindow.setVisibility(View.GONE);
    }

    private void addBanarVideoParentLayOutClosed() {
        addSpot.setVisibility(View.GONE);
    }

    /**
     * Opens the client's authorization URI in a browser; it needs an attached activity to start
     * it.
     */
    private void goToWebForCodeGrantAuth() {

        String uri = mApiClient.getCodeGrantAuthorizationURI();
        Log.e("uri>>>", "uri>>>" + uri);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        getActivity().startActivity(browserIntent);
    }

    /**
     * Reads the activity's launching intent, so a browser redirect that reopens the activity with
     * ACTION_VIEW and a data URI continues the sign-in.
     */
    private void handleCodeGrantIfNecessary() {
        if (getActivity() != null) {
            String action = getActivity().getIntent().getAction();
            Uri uri = getActivity().getIntent().getData();

            if (Intent.ACTION_VIEW.equals(action) && uri != null) {
                authenticateWithCodeGrant(uri);
            }
        }
    }

    /**
     * Only a URI with a non-empty query is passed on. The full URI string goes to the client,
     * which extracts the grant from it. On success, the like stored in likeVimeoId and vimeo_like is
     * sent.
     */
    private void authenticateWithCodeGrant(Uri uri) {
        // The dialog is shown only when the URI has a query, and dismissed in both callbacks.
        if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
            mProgressDialog.show();
            mApiClient.authenticateWithCodeGrant(uri.toString(), new AuthCallback() {
                @Override
                public void success() {
                    Log.e("infovimeo", "1" + mApiClient.getVimeoAccount().getUser().getId());
                    Log.e("infovimeo", "1" + mApiClient.getVimeoAccount().getUserJSON());
                    Log.e("infovimeo", "1" + mApiClient.getVimeoAccount().getTokenType());
                    Log.e("vimeo_id", "3" + likeVimeoId);
                    String vimeoUserId = null;
                    try {

                        // The user's "uri" field serves as the path of the like request; if it
                        // cannot be read, vimeoUserId stays null and callLike still runs.
                        JSONObject jsonObject = new JSONObject(mApiClient.getVimeoAccount().getUserJSON().toString());

                        vimeoUserId = jsonObject.getString("uri");

                        Log.e("vimeoUserId", "vimeoUserId" + vimeoUserId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The like sent is the one stored by clickVideoData2 before the browser
                    // opened.
                    callLike(likeVimeoId, vimeoUserId, vimeo_like);

                    mProgressDialog.dismiss();
                }

                @Override
                public void failure(VimeoError error) {
                    mProgressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends a like or an unlike according to the flag to the user's likes path for this video; for
     * userUri "/users/7" and id "99" the path ends in "/users/7/likes/99", and the result is only
     * logged.
     */
    private void callLike(String vimeid, String userUri, boolean like) {
        Log.e("uri", "vimeid" + vimeid);
        Log.e("uri", "vimeid" + userUri);
        Log.e("uri", "vimeid>>>" + userUri);
        mApiClient.updateLikeVideo(like, "https://api.valrebex.com" + userUri + "/likes/" + vimeid, "", new IgnoreResponseVimeoCallback() {
            @Override
            public void success() {
                Log.e("uri", "succes");

            }

            @Override
            public void failure(VimeoError error) {

                Log.e("error", "error" + error);
            }
        });

    }


    /**
     * Two steps: first an app token from client credentials, then the browser code grant for the
     * user. The dialog is dismissed on both outcomes.
     */
    private void authenticateWithClientCredentials() {
        mProgressDialog.show();
        mApiClient.authorizeWithClientCredentialsGrant(new AuthCallback() {
            @Override
            public void success() {
                // The browser step starts before the dialog closes; the app token from the
                // client-credentials grant is in place when it runs.
                goToWebForCodeGrantAuth();

                mProgressDialog.dismiss();
            }

            @Override
            public void failure(VimeoError error) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Created in onCreate and used only by the sign-in steps.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Shared client instance, so an access token gained here is seen on the next clickVideoData2
     * call.
     */
    private VimeoClient mApiClient = VimeoClient.getInstance();

    /**
     * Records the like in preferences and the static fields before any sign-in, so it can be sent
     * after the browser round trip.
     */
    @Override
    public void clickVideoData2(String vimeo_id, boolean like) {
        try {
            myPreferences.setString("vimeoId",vimeo_id);
            myPreferences.setBoolean("vimeoValue",like);
            myPreferences.setBoolean("homefragment", true);
            Log.e("vimeo_idd", "vimeo_idd" + vimeo_id);
            likeVimeoId = vimeo_id;
            vimeo_like = like;

            // Without an access token, the two-step sign-in runs and the like is sent later from
            // authenticateWithCodeGrant; with one, the user path is read from the account JSON and
            // the like is sent at once.
            if (mApiClient.getVimeoAccount().getAccessToken() == null) {
                authenticateWithClientCredentials();
                Log.e("getting value", "value" + mApiClient.getCodeGrantAuthorizationURI());
                Log.e("getting value", "value" + mApiClient.getVimeoAccount().getUserJSON());
            } else {
                String vimeoUserId = null;
                Log.e("getting>>>", "valueelse" + mApiClient.getCodeGrantAuthorizationURI());
                Log.e("getting>>>>", "valueelse" + mApiClient.getVimeoAccount().getUserJSON());
                try {

                    JSONObject jsonObject = new JSONObject(mApiClient.getVimeoAccount().getUserJSON().toString());
                    vimeoUserId = jsonObject.getString("uri");
                    Log.e("vimeoUserId", "vimeoUserId" + vimeoUserId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callLike(likeVimeoId, vimeoUserId, vimeo_like);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores each int argument as a decimal string in the arguments bundle, so id 5 becomes "5".
     */
    public static HomeMainFragment newInstance(int id, int parant_id,String menutype) {
        HomeMainFragment homeFragment = new HomeMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + id);
        bundle.putString("parant_id", "" + parant_id);
        bundle.putString("menu_type", menutype);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

}
