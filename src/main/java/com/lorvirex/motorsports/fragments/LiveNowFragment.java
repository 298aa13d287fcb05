/*
 * Builds a home screen of video sections: a live list, three paged carousels (What's New, What's
 * Hot, Cool Stuff), a rotating ad banner and a search-suggestion model. It also sends likes for
 * videos through VimeoClient. On creation and on each swipe-to-refresh, the live list, the
 * carousels and the suggestions are parsed from JSON strings stored in MyPreferences. The banner
 * is fetched through MakeNetworkRequest, and its replies return to onTaskCompleted keyed by a
 * request tag. When the What's Hot or Cool Stuff pager reaches its last page, a follow-on request
 * sends the last shown id, caches the reply per id and appends the parsed videos. A Timer runs
 * between onResume and onPause and advances the banner every ten seconds on the main thread.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.LiveVideoModelSp;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.Utils.SendVimeoDataFrag;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.activities.SplashScreen;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.lorvirex.motorsports.adapter.HomeMainAdapter;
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
 * Serves as the OnTaskCompleted listener for MakeNetworkRequest. It is also handed to each
 * carousel adapter as its third constructor argument, and clickVideoData2 is its SendVimeoDataFrag
 * entry point.
 */
public class LiveNowFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, OnTaskCompleted, SendVimeoDataFrag {
    /**
     * Static, together with likeVimeoId, so the chosen video id and like flag can be read by any
     * instance in the process. That includes the instance that later handles the browser redirect
     * in authenticateWithCodeGrant. Both are set in clickVideoData2.
     */
    public static boolean vimeo_like;
    public static String likeVimeoId;
    private RecyclerView liveVideoRecyclerView;
    public static Menu menuhome;
    MyTextView txtHomeName = null;
    public boolean controlSearch = false;
    AutoSearch autoSearch = null;
    ActionBar actionBar;
    private ViewPagerAdBannerAdapter mViewPagerAdBannerAdapter;
    private ImageView coolstufRight;
    private ImageView coolstufLeft;
    private ImageView LiveVideoRight;
    private ImageView LiveVideoLeft;
    private ImageView mSupportLeft;
    private ImageView mSupportRight;
    private ImageView whatshotLeft;
    private ImageView whatshotRight;
    private MyTextView mCoolstuffCount;
    private MyTextView mWhatshotCount;
    private MyTextView mWhatsNewCount;
    private ViewPager viewpagerCoolstuf;
    private ViewPager viewPagerAdBanner;
    private ViewPagerCoolStuf mViewPagerCoolStufAdapter;
    private LinearLayout mCoolstufmainwindow, mWhatshotmainwindow, mWhatnewmainwindow;
    private ViewPager viewPagerWhatshot, whatsNewViewPager;
    private WhatsNewViewPagerAdapter whatsNewViewPagerAdapter;
    private ViewPagerWhathot viewPagerWhathotAdapter;
    private RelativeLayout relativeLayoutP;
    private ProgressDialog mProgressDialog;
    private ProgressBar liveVideoProgress, mWhatshotProgress, mCoolstufProgress, whatsNewProgress;
    private ViewpagerLiveAdapter liveVideoVPAdapter;
    Fragment fragmentPlus = null;
    public CommonHelper commonHelper = null;
    /**
     * Paging cursors, one per carousel. Each holds the id of the last video currently shown and is
     * sent as mobileid on the follow-on request. The display methods set it from the final list
     * element, and the follow-on parsers advance it.
     */
    private String whatsNewIdForEndLess, whatsHotIdForEndless, coolStuffIdForEndless;
    /**
     * Set to false the first time a follow-on reply is not a success (responseCode other than 1,
     * or unparsable). From then on that carousel makes no further follow-on loads for the life of
     * this instance. Nothing here sets them back to true.
     */
    private boolean whatsNewEndLessStatus = true, whatsHotEndLessStatus = true, coolStuffEndLessStatus = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonHelper = new CommonHelper();
        livevideosBeanArrayList = new ArrayList<>();
        videoL = new ArrayList<>();
        // Built against the hosting activity, so the fragment must already be attached. It is
        // shown only while an authentication call is in flight, and each callback dismisses it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Please wait...");
        // Only warns. Nothing below is skipped when offline, because the sections are filled from
        // stored preference strings.
        if (!commonHelper.isConnectingToInternet(getActivity())) {
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
        // Runs before any view exists. If the host activity was started by a VIEW intent carrying
        // a URI (the browser redirect), the code-grant exchange begins here.
        handleCodeGrantIfNecessary();
        setHasOptionsMenu(true);
        // onCreateView and the refresh listener read myPreferences, and the fragment lifecycle
        // runs onCreate before onCreateView, so it is always assigned by the time the view is
        // built.
        myPreferences = new MyPreferences(getActivity());

    }

    /**
     * Each carousel has a content layout and a progress layout. showProgressBar and
     * hideProgressBar always flip the pair together, so exactly one of the two is visible after
     * either call.
     */
    RelativeLayout reCoolStuffContentLay, reCoolStuffProgress, reWhatsNewContentLay, reWhatsNewProgress, reWhatsHotContentLay, reWhatsHotProgress;
    MyPreferences myPreferences;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh request helper is created for each view. Because this fragment is passed as its
        // listener, every reply it produces lands in onTaskCompleted.
        mMakeNetworkRequest = new MakeNetworkRequest(getActivity(), this);
        View rootView = inflater.inflate(R.layout.activity_home, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);



        // The cast requires an AppCompatActivity host; any other activity type throws
        // ClassCastException here.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        liveVideoRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_live);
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
        txtEmptyShowAlert = (MyTextView) rootView.findViewById(R.id.live_stream_alert);
        reWhatsNewContentLay = (RelativeLayout) rootView.findViewById(R.id.whats_new_content_lay);
        reWhatsNewProgress = (RelativeLayout) rootView.findViewById(R.id.whats_new_progress);
        reWhatsHotContentLay = (RelativeLayout) rootView.findViewById(R.id.whats_hot_content_lay);
        reWhatsHotProgress = (RelativeLayout) rootView.findViewById(R.id.whats_hot_progress);
        reCoolStuffContentLay = (RelativeLayout) rootView.findViewById(R.id.cool_stuf_content_lay);
        reCoolStuffProgress = (RelativeLayout) rootView.findViewById(R.id.cool_stuf_progress);

        viewPagerAdBanner = (ViewPager) rootView.findViewById(R.id.ad_banner);
        liveVideoProgress = (ProgressBar) rootView.findViewById(R.id.home_progress);
        mWhatshotProgress = (ProgressBar) rootView.findViewById(R.id.hot_progress);
        mCoolstufProgress = (ProgressBar) rootView.findViewById(R.id.coolstufprogress);
        whatsNewProgress = (ProgressBar) rootView.findViewById(R.id.support_progress);
        reLiveHidePa = (RelativeLayout) rootView.findViewById(R.id.re_live_hide_pa);
        mWhatshotmainwindow = (LinearLayout) rootView.findViewById(R.id.whatshot_hide);
        mWhatnewmainwindow = (LinearLayout) rootView.findViewById(R.id.whatsnew_hide);
        mCoolstufmainwindow = (LinearLayout) rootView.findViewById(R.id.coolstuff_hide);
        addSpot = (RelativeLayout) rootView.findViewById(R.id.add_spot);



        // Tapping the count opens the full What's New list in VideoViewPlayingDraggableFragment.
        // The StaticVariableHolder fields are written before startActivity so they already hold
        // this category when the new screen starts. The whatsnewcategory extra is 0 here, 1 for
        // What's Hot and 2 for Cool Stuff.
        mWhatsNewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticVariableHolder.controlVideoLoad = "11";
                StaticVariableHolder.homeCategoryString = "What's New";
                StaticVariableHolder.homeCategoryResponseFromSharedPreferencesKey = "category";
                StaticVariableHolder.homePageUrl = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&latest=1";
                Intent i = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                i.putExtra("title", "What's New");
                i.putExtra("whatsnewcategory", 0);
                startActivity(i);
            }
        });
        // Same hand-off with the What's Hot preference key and list URL. controlVideoLoad is "3"
        // here and for Cool Stuff, but "11" for What's New.
        mWhatshotCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticVariableHolder.controlVideoLoad = "3";
                StaticVariableHolder.homeCategoryString = "What's Hot";
                StaticVariableHolder.homeCategoryResponseFromSharedPreferencesKey = "whatshotcategory";
                StaticVariableHolder.homePageUrl = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&hotstuffid=1";
                Intent i = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                i.putExtra("title", "What's Hot");
                i.putExtra("whatsnewcategory", 1);
                startActivity(i);
            }
        });
        // Same hand-off for Cool Stuff. Only the extras are put in a different order, which has no
        // effect on the Intent.
        mCoolstuffCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticVariableHolder.controlVideoLoad = "3";
                StaticVariableHolder.homeCategoryString = "Cool Stuff";
                StaticVariableHolder.homeCategoryResponseFromSharedPreferencesKey = "coolstufcategory";
                StaticVariableHolder.homePageUrl = SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&coolstuffid=1";
                Intent i = new Intent(getActivity(), VideoViewPlayingDraggableFragment.class);
                i.putExtra("whatsnewcategory", 2);
                i.putExtra("title", "Cool Stuff");
                startActivity(i);
            }
        });
        LiveVideoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        LiveVideoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Moves back one page. At page 0 it re-selects page 0, so the pager stays where it is.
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
        // Moves forward one page. ViewPager clamps an index past its last page to the last page,
        // so repeated taps at the end leave it there.
        whatshotRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewPagerWhatshot.getCurrentItem();
                tab++;
                viewPagerWhatshot.setCurrentItem(tab);
            }
        });
        // Same back-one-page step for the Cool Stuff pager, holding at page 0.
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


        // Forward step for Cool Stuff; ViewPager clamps it at the last page.
        coolstufRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = viewpagerCoolstuf.getCurrentItem();
                tab++;
                viewpagerCoolstuf.setCurrentItem(tab);
            }
        });

        // Back step for the What's New pager, holding at page 0.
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
        // Forward step for the What's New pager, clamped by ViewPager at its last page.
        mSupportRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tab = whatsNewViewPager.getCurrentItem();
                tab++;
                whatsNewViewPager.setCurrentItem(tab);

            }
        });
        // Keeps the arrow icons in step with the selected page. The last page disables the right
        // arrow, page 0 disables the left, and any other page enables both. Reaching the last page
        // here starts no follow-on request, unlike the other two carousels.
        whatsNewViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index of the last page, e.g. an adapter with 5 pages gives tot 4, so selecting
                // page 4 takes the first branch.
                int tot = whatsNewViewPager.getAdapter().getCount() - 1;
                if (i == tot) {
                    mSupportRight.setImageResource(R.drawable.ic_right_dis);
                    mSupportLeft.setImageResource(R.drawable.ic_left);
                } else if (i == 0) {
                    mSupportLeft.setImageResource(R.drawable.ic_left_dis);
                    mSupportRight.setImageResource(R.drawable.ic_right);
                } else {
                    mSupportLeft.setImageResource(R.drawable.ic_left);
                    mSupportRight.setImageResource(R.drawable.ic_right);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPagerWhatshot.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Same arrow rule as What's New. The last-page branch also asks for more videos.
                int tot = viewPagerWhatshot.getAdapter().getCount() - 1;
                if (i == tot) {
                    whatshotRight.setImageResource(R.drawable.ic_right_dis);
                    whatshotLeft.setImageResource(R.drawable.ic_left);
                    // Appends the next batch to this pager. Once it arrives, the page count grows
                    // and the right arrow becomes usable again on the next selection.
                    endLessNetWorkCallWhatsHot();
                } else if (i == 0) {
                    whatshotLeft.setImageResource(R.drawable.ic_left_dis);
                    whatshotRight.setImageResource(R.drawable.ic_right);
                } else {
                    whatshotLeft.setImageResource(R.drawable.ic_left);
                    whatshotRight.setImageResource(R.drawable.ic_right);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewpagerCoolstuf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Same arrow rule for Cool Stuff, with a follow-on load when the last page is
                // reached.
                int tot = viewpagerCoolstuf.getAdapter().getCount() - 1;
                if (i == tot) {

                    coolstufRight.setImageResource(R.drawable.ic_right_dis);
                    coolstufLeft.setImageResource(R.drawable.ic_left);
                    // Asks for the Cool Stuff batch that follows coolStuffIdForEndless; offline it
                    // replays the cached reply for that id.
                    endLessNetWorkCallCoolStuff();


                } else if (i == 0) {

                    coolstufLeft.setImageResource(R.drawable.ic_left_dis);
                    coolstufRight.setImageResource(R.drawable.ic_right);

                } else {

                    coolstufLeft.setImageResource(R.drawable.ic_left);
                    coolstufRight.setImageResource(R.drawable.ic_right);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Initial fill. The live list, the three carousels and the suggestions parse strings
        // already stored in MyPreferences, so they appear without waiting. adBanner is the only
        // network request and is answered later through onTaskCompleted. The Hot and Cool Stuff
        // checks also wipe their follow-on caches when online.
        liveVideoNewApiCall();
        checkWhatsNewLocalOrNetWork();
        checkWhatsHotLocalOrNetWork();
        checkCoolStuffLocalOrNetWork();
        adBanner();
        getVideoSuggestionString();

            // Refresh reruns the same preference reads. getVideoSuggestionString, called last,
            // turns the refresh spinner off.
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

            });


        return rootView;

    }

    /**
     * Requests the What's New batch after whatsNewIdForEndLess on the shared Volley queue and
     * passes the body to parseEndLessWhatsNewResponse. On a Volley error only the spinner is
     * hidden; the cursor is unchanged, so a later call asks for the same batch. Unlike the other
     * two carousels, it neither checks connectivity nor caches the reply.
     */
    private void endLessNetWorkCallWhatsNew() {

        if (whatsNewEndLessStatus) {
            showProgressBar(whatsNewProgress, reWhatsNewContentLay, reWhatsNewProgress);

            RequestQueue queue = AppController.getInstance().getRequestQueue();
            // The last shown id is sent as mobileid; the first-page requests further down send
            // mobileid=0 instead.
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
                    hideProgressBar(reWhatsNewContentLay, reWhatsNewProgress);

                }
            });
            queue.add(stringRequest);

        }

    }

    /**
     * Success requires a parsed body with responseCode 1. In that case the last element's id
     * becomes the new cursor and the batch is passed to updateAdapter. Any other outcome,
     * including an exception in readValue, sets whatsNewEndLessStatus to false and ends paging. In
     * the exception case the catch hides the spinner and the else branch then stops paging.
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
        }
        if (videoSupportList != null && videoSupportList.getResponseCode() == 1) {

            // Moves the cursor forward, e.g. a batch ending with id 120 makes the next follow-on
            // request send mobileid=120.
            whatsNewIdForEndLess = alWhatsNewVideo.get(alWhatsNewVideo.size() - 1).getId();
            whatsNewViewPagerAdapter.updateAdapter(alWhatsNewVideo);
            hideProgressBar(reWhatsNewContentLay, reWhatsNewProgress);


            // Tells the pager the page count changed after the new videos were added to the
            // adapter.
            whatsNewViewPagerAdapter.notifyDataSetChanged();
        } else {
            whatsNewEndLessStatus = false;
            hideProgressBar(reWhatsNewContentLay, reWhatsNewProgress);
        }

    }

    /**
     * When online and SplashScreen.serverDown is false, it fetches the next batch, saves the raw
     * reply, then parses it. Otherwise it replays the reply stored for the same cursor. When
     * nothing was stored, the fixed 'No data available' reply parses as a failure and ends paging
     * for What's Hot.
     */
    private void endLessNetWorkCallWhatsHot() {
        if (whatsHotEndLessStatus) {


            if (commonHelper.isConnectingToInternet(getActivity()) && !SplashScreen.serverDown) {

                printLogMessage("date load from network for endLessNetWorkCallWhatsHot");

                showProgressBar(mWhatshotProgress, reWhatsHotContentLay, reWhatsHotProgress);
                RequestQueue queue = AppController.getInstance().getRequestQueue();
                // Built from Constant.BASE_URL, whereas the Cool Stuff and What's New follow-on
                // URLs use SPVariableHolder.baseurl.
                String url = Constant.BASE_URL + "video?X-API-KEY=mtv&hotstuffid=1&mobileid=" + whatsHotIdForEndless;
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Saved before parsing, while whatsHotIdForEndless still holds the
                                // cursor this request used. An offline replay with the same cursor
                                // therefore finds it under the same key.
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
                // Offline path: reads the reply cached for the current cursor in the
                // saveWhatsHotEndLessPre file and parses it exactly as a network reply.
                parseEndLessWhatsHotResponse(getSaveEndLessSharePreHp(whatsHotIdForEndless, "saveWhatsHotKey", "saveWhatsHotEndLessPre"));

                printLogMessage("date load from offline shared preferences for endLessNetWorkCallWhatsHot");
            }


        }

    }

    /**
     * Stores one reply per cursor. The key is saveKey followed by the id, e.g. "saveWhatsHotKey"
     * and id 42 give "saveWhatsHotKey42" in the file named preName. Note that preName comes before
     * saveKey here but after it in getSaveEndLessSharePreHp.
     */
    private void saveEndLessSharePreHp(String id, String response, String preName, String saveKey) {

        String buildKey = saveKey + id;

        MyPreferences myPreferences = new MyPreferences(getActivity(), preName);
        myPreferences.setString(buildKey, response);

    }

    /**
     * Looks up saveKey+id in the named file. When the entry is absent it returns a fixed reply
     * with responseCode 0 and a null response. That reply makes the parsers take their failure
     * branch, so paging ends instead of throwing.
     */
    private String getSaveEndLessSharePreHp(String id, String saveKey, String preName) {
        String endResponse = "{\"responseCode\": 0,\"responseStatus\": \"Error\",\"responseMessage\": \"No data available\",\"response\": null}";
        String buildKey = saveKey + id;
        MyPreferences myPreferences = new MyPreferences(getActivity(), preName);
        return myPreferences.getString(buildKey, endResponse);
    }

    /**
     * Empties the whole named preference file. The reset methods call it only when online, so the
     * cache is cleared only when fresh replies can replace it.
     */
    private void deleteEndLessSharePreHp(String preName) {
        MyPreferences myPreferences = new MyPreferences(getActivity(), preName);
        myPreferences.deleteAllValues();
    }

    /**
     * Mirrors parseEndLessWhatsNewResponse for What's Hot. On responseCode 1 the cursor moves to
     * the last new id and updateWHAdapter appends the batch; on any other outcome
     * whatsHotEndLessStatus becomes false and no more pages are requested.
     */
    private void parseEndLessWhatsHotResponse(String response) {
        ObjectMapper obj = new ObjectMapper();
        VideoWhatshot videoWhatshot = null ;
        ArrayList<VideowhatshotArr> videowhatshot = null;
        try {
            videoWhatshot = obj.readValue(response, VideoWhatshot.class);
            videowhatshot = videoWhatshot.getResponse().getVideos();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar(reWhatsHotContentLay, reWhatsHotProgress);
        }

        if (videoWhatshot != null && videoWhatshot.getResponseCode() == 1) {
            whatsHotIdForEndless = videowhatshot.get(videowhatshot.size() - 1).getId();
            viewPagerWhathotAdapter.updateWHAdapter(videowhatshot);
            hideProgressBar(reWhatsHotContentLay, reWhatsHotProgress);
        } else {
            whatsHotEndLessStatus = false;
            hideProgressBar(reWhatsHotContentLay, reWhatsHotProgress);
        }

    }

    /**
     * Same online-or-cached flow as endLessNetWorkCallWhatsHot, using the saveCoolStuffEndLessPre
     * file and the saveCoolStuffKey prefix.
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
                                // Saved under the cursor that produced it, before parsing moves
                                // coolStuffIdForEndless forward.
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
                // Offline replay for Cool Stuff; a missing entry yields the fixed failure reply
                // and stops further paging.
                parseEndLessCoolStuffResponse(getSaveEndLessSharePreHp(coolStuffIdForEndless, "saveCoolStuffKey", "saveCoolStuffEndLessPre"));
                printLogMessage("date load from offline shared preferences for endLessNetWorkCallCoolStuff");
            }
        }

    }

    /**
     * Null until onCreateView assigns it. swipeRefreshDisable is public and checks for null, so
     * calling it earlier does nothing.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout = null;

    public void swipeRefreshDisable() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Cool Stuff counterpart of the follow-on parsers. Success appends through updateCSAdapter and
     * advances coolStuffIdForEndless; otherwise coolStuffEndLessStatus is cleared. The spinner is
     * hidden on every path.
     */
    private void parseEndLessCoolStuffResponse(String response) {
        ObjectMapper obj = new ObjectMapper();
        VideoCoolStuf videoCoolStuff = null;
        ArrayList<VideoCoolStufArr> videoCoolStufArrs  = null;
        try {
            videoCoolStuff = obj.readValue(response, VideoCoolStuf.class);
            videoCoolStufArrs = videoCoolStuff.getResponse().getVideos();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar(reCoolStuffContentLay, reCoolStuffProgress);
        }
        if (videoCoolStuff != null && videoCoolStuff.getResponseCode() == 1) {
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


    MyTextView txtEmptyShowAlert;

    ArrayList<LiveVideoModelSp.ResponseBean.LivevideosBean> livevideosBeanArrayList = null;


    private void checkLiveVideoLocalOrNetWork() {
        LiveVideoNetworkCall();
    }

    /**
     * The default "NoContent" is not JSON. With nothing stored, readValue throws, and
     * parseWhatsNewResponse's catch hides the section's progress layout.
     */
    private void checkWhatsNewLocalOrNetWork() {
        parseWhatsNewResponse(myPreferences.getString(SPVariableHolder.spWhatsNewHp, "NoContent"));
    }

    /**
     * Clears the What's Hot follow-on cache first when online, so replies cached under older
     * cursors are not replayed. Rebuilding the carousel then resets whatsHotIdForEndless to the
     * last stored item.
     */
    private void checkWhatsHotLocalOrNetWork() {
        resetEndlessWhatsHot();
        displayWhatsHotVideo(myPreferences.getString(SPVariableHolder.spWhatsHotHp, "NoContent"));

    }

    /**
     * Deletes cached follow-on replies only when a connection exists and the server is not marked
     * down. Offline the cache is kept so paging can still replay it.
     */
    private void resetEndlessWhatsHot() {
        if (commonHelper.isConnectingToInternet(getActivity()) && !SplashScreen.serverDown){
            deleteEndLessSharePreHp("saveWhatsHotEndLessPre");
            printLogMessage("Reset saveWhatsHotEndLessPre shared preferences values");
        }else {
            printLogMessage("offline date load for resetEndlessWhatsHot");
        }
    }
    /**
     * Cool Stuff counterpart of resetEndlessWhatsHot, with the same online-only deletion rule.
     */
    private void resetEndLessCoolStuff(){
        if (commonHelper.isConnectingToInternet(getActivity()) && !SplashScreen.serverDown){
            deleteEndLessSharePreHp("saveCoolStuffEndLessPre");
            printLogMessage("Reset saveCoolStuffEndLessPre shared preferences values");
        }else {
            printLogMessage("offline date load for resetEndLessCoolStuff");
        }
    }

    /**
     * Cache reset must run before the display call, so that the cursor set by displayCoolStufVideo
     * starts a clean sequence of cached follow-on replies.
     */
    private void checkCoolStuffLocalOrNetWork() {
        resetEndLessCoolStuff();
        displayCoolStufVideo(myPreferences.getString(SPVariableHolder.spCoolStuffHp,""));
    }

    private void printLogMessage(String message) {
    }

    ArrayList<VideoListArr> videoL;
    TimerTask timerTask;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment. Runnables posted from the Timer thread therefore run on that thread.
     */
    final Handler handler = new Handler();
    Timer timer;
    /**
     * Index of the next banner page to show. The timer task wraps it back to 0 once it reaches the
     * adapter count.
     */
    int displayAdCountIn = 0;
    ArrayList<VideoBannerListArr> videoBannerList;
    ArrayList<VideoBannerItems1Arr> videoSpot;
    String TAG = "LiveNowFragment";
    RelativeLayout addSpot;
    HomeMainAdapter homeMainAdapter;
    ArrayList<VideoSupportListArr> videoSL;
    ArrayList<VideowhatshotArr> videowhatshot;
    ArrayList<VideoCoolStufArr> videocoolstuf;


    MakeNetworkRequest mMakeNetworkRequest;


    private RelativeLayout reLiveHidePa = null;


    /**
     * Rebuilds the live list from the stored live response only; no request is made here.
     */
    public void liveVideoNewApiCall() {

        parseLiveVideoNewApiCall(myPreferences.getString(SPVariableHolder.liveResponseFromSp));


    }

    /**
     * Network path for the live list. The reply returns tagged "LiveVideoResponse_" and is routed
     * to parseLiveVideoResponse. Exceptions while starting the request are printed, and the
     * spinner stays as set.
     */
    public void LiveVideoNetworkCall() {
        Map<String, String> params = new HashMap<>();
        try {
            setProgressBarColour(liveVideoProgress);
            liveVideoProgress.setVisibility(View.VISIBLE);
            String liveUrl = "http://api.videohost.example/api.php/api/Mtv/video?X-API-KEY=mtv&category=20&vsubcategory=933&mobileid=0";
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET,
                    liveUrl, params,
                    "LiveVideoResponse_");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress layout, then requests the first What's New page. onTaskCompleted stores
     * the reply under SPVariableHolder.whatsNewResponse before parsing it.
     */
    public void whatsNewNetworkCall() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            setProgressBarColour(whatsNewProgress);
            reWhatsNewProgress.setVisibility(View.VISIBLE);
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET,
                    SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&latest=1&mobileid=0", params,
                    "WhatsNewVideoResponse_");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First What's Hot page, tagged "getWhatsHot". onTaskCompleted hides the progress layout
     * before displayWhatsHotVideo runs.
     */
    public void whatshotNetworkCall() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            setProgressBarColour(mWhatshotProgress);
            reWhatsHotProgress.setVisibility(View.VISIBLE);
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET,
                    SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&hotstuffid=1&mobileid=0", params,
                    "getWhatsHot");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First Cool Stuff page, tagged "getCoolStuff", with the same progress hand-off as What's Hot.
     */
    public void coolStuffNetworkCall() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            setProgressBarColour(mCoolstufProgress);
            reCoolStuffProgress.setVisibility(View.VISIBLE);
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET,
                    SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=mtv&coolstuffid=1&mobileid=0", params,
                    "getCoolStuff");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First of two chained requests. The page list goes to displayBannerVideoItems, which asks for
     * the ad spot of page 1 only when that page appears in the list.
     */
    public void adBanner() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET,
                    SPVariableHolder.baseurl + "/api.php/api/Mtv/allpages?X-API-KEY=mtv", params,
                    "getBannerItems");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second link of the banner chain, fetching the ad spots for page 1; the reply is routed to
     * displayBannerVideo.
     */
    public void addBannerVideo() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET,
                    SPVariableHolder.baseurl + "/api.php/api/Mtv/adspot?X-API-KEY=mtv&pageid=1", params,
                    "getBannerVidos");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network variant of the suggestion load. Its reply, tagged "getAutoserch", replaces
     * autoSearch through displayAutoSearch.
     */
    public void autoSearch() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET,
                    SPVariableHolder.baseurl + "/api.php/api/Mtv/videotitle?X-API-KEY=mtv", params,
                    "getAutoserch");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The spinner is stopped before parsing, so it ends even when the stored suggestions are
     * missing or malformed. With a null default, a missing entry makes readValue throw;
     * displayAutoSearch catches it and autoSearch keeps its previous value.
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

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause. The banner rotates only while the fragment is resumed, and a fresh
        // Timer is made each time.
        startTimer();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the Timer so no banner ticks are posted while the fragment is paused.
        stoptimertask();

    }

    /**
     * Routes each MakeNetworkRequest reply by the tag it was sent with; an unrecognised tag is
     * ignored. The What's Hot and Cool Stuff branches hide their progress layouts here because the
     * display methods never touch them.
     */
    @Override
    public void onTaskCompleted(String response, String message, String reqFrom) throws JSONException {
        if (reqFrom.equals("LiveVideoResponse_")) {
            parseLiveVideoResponse(response);
        } else if (reqFrom.equals("WhatsNewVideoResponse_")) {
            myPreferences.setString(SPVariableHolder.whatsNewResponse,response);
            parseWhatsNewResponse(response);
        } else if (reqFrom.equals("getWhatsHot")) {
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
     * Network counterpart of parseLiveVideoNewApiCall, with the same list and arrow setup. Here,
     * however, a first item whose tag is not LIVE still leaves the live section visible and shows
     * no empty alert. An empty list makes get(0) throw inside the try, and then only the spinner
     * is hidden.
     */
    public void parseLiveVideoResponse(String response) {
        ObjectMapper obj = new ObjectMapper();

        Log.e("responselivehome>>", "response" + response);

        LiveVideoList videoList = null;
        try {
            obj = new ObjectMapper();
            videoList = obj.readValue(response, LiveVideoList.class);
            if (videoList.getResponseCode() == 1) {

                if (videoList.getResponse().getLivevideos().get(0).getTagstring().equalsIgnoreCase("LIVE")) {
                    reLiveHidePa.setVisibility(View.VISIBLE);
                } else {
                    reLiveHidePa.setVisibility(View.VISIBLE);
                }
                videoL = videoList.getResponse().getLivevideos();
                // A new adapter and layout manager are created on every parse, so the previous
                // list is replaced wholesale rather than merged.
                homeMainAdapter = new HomeMainAdapter(videoL, getActivity());
                LinearLayoutManager linearLayoutFindPosition = new LinearLayoutManager(getActivity());
                liveVideoRecyclerView.setLayoutManager(linearLayoutFindPosition);
                liveVideoRecyclerView.setAdapter(homeMainAdapter);
                homeMainAdapter.notifyDataSetChanged();

                // Arrow state from the item count: two or more items give a disabled left and an
                // enabled right arrow, and exactly one item disables both. An empty list changes
                // neither icon.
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
                liveVideoProgress.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            liveVideoProgress.setVisibility(View.GONE);
        }
    }


    /**
     * Parses the stored live response. The first item's tagstring decides the section: "LIVE" in
     * any letter case shows it. Anything else shows the empty-stream alert and hides the section,
     * though the list is still bound underneath. A responseCode other than 1 also shows the alert,
     * while a parse exception only hides the spinner.
     */
    public void parseLiveVideoNewApiCall(String response) {
        ObjectMapper obj = new ObjectMapper();

        Log.e("responselive", "response" + response);

        LiveVideoList videoList = null;
        try {
            obj = new ObjectMapper();
            videoList = obj.readValue(response, LiveVideoList.class);
            if (videoList.getResponseCode() == 1) {

                if (videoList.getResponse().getLivevideos().get(0).getTagstring().equalsIgnoreCase("LIVE")) {
                    reLiveHidePa.setVisibility(View.VISIBLE);
                } else {
                    showAlertForEmpty();

                    reLiveHidePa.setVisibility(View.GONE);
                }
                videoL = videoList.getResponse().getLivevideos();
                // Serialises the whole live list with Gson for the debug log on every parse.
                Log.d(TAG, "parseLiveVideoNewApiCall: " + new Gson().toJson(videoL));
                homeMainAdapter = new HomeMainAdapter(videoL, getActivity());
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                liveVideoRecyclerView.setLayoutManager(mLayoutManager);
                // Declares that item changes never change the RecyclerView's own size, which lets
                // it skip a full relayout when the adapter updates.
                liveVideoRecyclerView.setHasFixedSize(true);

                liveVideoRecyclerView.setAdapter(homeMainAdapter);
                homeMainAdapter.notifyDataSetChanged();

                if (videoL.size() > 0) {
                    LiveVideoRight.setImageResource(R.drawable.ic_right);
                    LiveVideoLeft.setImageResource(R.drawable.ic_left_dis);
                    if (videoL.size() == 1) {
                        LiveVideoRight.setImageResource(R.drawable.ic_right_dis);
                        LiveVideoLeft.setImageResource(R.drawable.ic_left_dis);
                    }
                } else {
                    liveVideoProgress.setVisibility(View.GONE);

                }
                liveVideoProgress.setVisibility(View.GONE);


            } else {
                showAlertForEmpty();
                liveVideoProgress.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            liveVideoProgress.setVisibility(View.GONE);
        }
    }

    private void showAlertForEmpty() {

        txtEmptyShowAlert.setVisibility(View.VISIBLE);
    }


    /**
     * Removes pending callbacks and messages from every page fragment held by liveVideoVPAdapter.
     * Each entry is cast to HomeLIveVideoPager, so that list may hold only that type or a
     * ClassCastException follows.
     */
    public void clearHandler() {
        if (liveVideoRecyclerView != null && liveVideoVPAdapter != null) {
            int countF = liveVideoVPAdapter.fragmentArrayList.size();
            for (int i = 0; i < countF; i++) {
                HomeLIveVideoPager homeLIveVideoPager = (HomeLIveVideoPager) liveVideoVPAdapter.fragmentArrayList.get(i);
                homeLIveVideoPager.handler.removeCallbacksAndMessages(null);
            }
        }
    }


    /**
     * On success it rebuilds the What's New pager, sets the count label and moves the paging
     * cursor to the last item's id. The count label comes from the stored whatsNewCount rather
     * than the list size. On every path, whether success, failure code or exception,
     * mWhatnewmainwindow and the progress layout end up hidden.
     */
    public void parseWhatsNewResponse(String response) {
        ArrayList<VideoSupportListArr> videoSupportListArrs = new ArrayList<>();
        ObjectMapper obj = new ObjectMapper();
        VideoSupportList videoSupportList = null;
        try {
            obj = new ObjectMapper();
            videoSupportList = obj.readValue(response, VideoSupportList.class);
            if (videoSupportList.getResponseCode() == 1) {
                mWhatnewmainwindow.setVisibility(View.GONE);
                videoSL = videoSupportList.getResponse().getVideos();
                // Always the plural "Videos" here, whereas the other two carousels write "Video"
                // when the stored count is "1".
                mWhatsNewCount.setText(myPreferences.getString(SPVariableHolder.whatsNewCount, "0") + " Videos");
                whatsNewViewPagerAdapter = new WhatsNewViewPagerAdapter(getChildFragmentManager(), videoSL, this);
                // Resets the cursor to the last item of this first page, e.g. items ending in id
                // 88 make the next What's New follow-on request send mobileid=88.
                whatsNewIdForEndLess = videoSL.get(videoSL.size() - 1).getId();

                whatsNewViewPager.setAdapter(whatsNewViewPagerAdapter);
                whatsNewViewPagerAdapter.notifyDataSetChanged();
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
     * Reads the page list and calls addBannerVideo once for each entry whose pageid equals "1", so
     * duplicate entries produce duplicate requests. addSpot becomes visible before the ad data
     * arrives; displayBannerVideo hides it again if its own reply fails.
     */
    public void displayBannerVideoItems(String response) {
        ArrayList<VideoBannerListArr> videoBannerItems1s = new ArrayList<>();
        ObjectMapper objectMapper = new ObjectMapper();
        VideoBannerItems videoBannerItems = null;
        try {
            objectMapper = new ObjectMapper();
            videoBannerItems = objectMapper.readValue(response, VideoBannerItems.class);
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
     * Builds a new ad pager adapter from the returned ad spots; the timer task rotates whichever
     * adapter is current. A failure code hides addSpot, but a parse exception leaves its
     * visibility unchanged.
     */
    public void displayBannerVideo(String response) {
        ArrayList<VideoBannerItems1Arr> videoBannerlistarr = new ArrayList<>();
        ObjectMapper objectMapper = new ObjectMapper();
        VideoBannerItems1 videoBannerItems1 = null;
        try {
            objectMapper = new ObjectMapper();
            videoBannerItems1 = objectMapper.readValue(response, VideoBannerItems1.class);
            if (videoBannerItems1.getResponseCode() == 1) {
                addSpot.setVisibility(View.VISIBLE);
                viewPagerAdBanner.setVisibility(View.VISIBLE);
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
     * Rebuilds What's Hot from a full first-page reply, whether stored or from the network. The
     * count label uses the stored whatsHotCount, e.g. "1" gives "1 Video" and "7" gives "7
     * Videos". The cursor resets to the last item, and a parse or failure path hides
     * mWhatshotmainwindow.
     */
    public void displayWhatsHotVideo(String response) {
        ArrayList<VideowhatshotArr> videowhatshotArrs = new ArrayList<>();
        ObjectMapper objectMapper = new ObjectMapper();
        VideoWhatshot videoWhatshot = null;
        try {
            objectMapper = new ObjectMapper();
            videoWhatshot = objectMapper.readValue(response, VideoWhatshot.class);
            if (videoWhatshot.getResponseCode() == 1) {
                mWhatshotmainwindow.setVisibility(View.GONE);
                videowhatshot = videoWhatshot.getResponse().getVideos();
                whatsHotIdForEndless = videowhatshot.get(videowhatshot.size() - 1).getId();
                if (myPreferences.getString(SPVariableHolder.whatsHotCount, "0").equals("1")) {
                    mWhatshotCount.setText(myPreferences.getString(SPVariableHolder.whatsHotCount, "0") + " Video");
                } else {
                    mWhatshotCount.setText(myPreferences.getString(SPVariableHolder.whatsHotCount, "0") + " Videos");

                }
                // A new adapter replaces any pages appended by earlier follow-on loads. The pager
                // therefore restarts from this first page.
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
     * Cool Stuff counterpart of displayWhatsHotVideo. It applies the same singular/plural label
     * rule to the stored coolStuffCount, resets coolStuffIdForEndless, and replaces the adapter
     * along with any appended pages.
     */
    public void displayCoolStufVideo(String response) {

        ArrayList<VideoCoolStufArr> videoCoolStufArrs = new ArrayList<>();
        ObjectMapper objectMapper = new ObjectMapper();
        VideoCoolStuf videoCoolStuff = null;
        try {
            objectMapper = new ObjectMapper();
            videoCoolStuff = objectMapper.readValue(response, VideoCoolStuf.class);
            if (videoCoolStuff.getResponseCode() == 1) {
                mCoolstufmainwindow.setVisibility(View.GONE);
                videocoolstuf = videoCoolStuff.getResponse().getVideos();
                coolStuffIdForEndless = videocoolstuf.get(videocoolstuf.size() - 1).getId();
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
     * Replaces autoSearch with the parsed suggestion model. On any parse failure the previous
     * value stays, which is null until the first success.
     */
    public void displayAutoSearch(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            objectMapper = new ObjectMapper();

            autoSearch = objectMapper.readValue(response, AutoSearch.class);
            autoSearch.getResponseCode();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tints the spinner's indeterminate drawable with the colour parsed from the fixed hex string,
     * using SRC_ATOP so only the drawn pixels change.
     */
    private void setProgressBarColour(ProgressBar progressBar) {
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#000001"), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Hides the section's content and shows its progress layout. The ProgressBar itself is only
     * recoloured; its visibility is left to the layout.
     */
    private void showProgressBar(ProgressBar pBar, RelativeLayout reContentlay, RelativeLayout reProgressLay) {
        reContentlay.setVisibility(View.GONE);
        reProgressLay.setVisibility(View.VISIBLE);
        setProgressBarColour(pBar);
    }

    private void hideProgressBar(RelativeLayout reContentlay, RelativeLayout reProgressLay) {
        reProgressLay.setVisibility(View.GONE);
        reContentlay.setVisibility(View.VISIBLE);
    }


    /**
     * First tick after 10 s, then every 10 s. A new Timer and task are made on each call because a
     * cancelled java.util.Timer cannot schedule again.
     */
    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        timer.schedule(timerTask, 10000, 10000);
    }

    public void stoptimertask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void initializeTimerTask() {
        // run() executes on the Timer's background thread, so the pager update is posted to
        // handler and carried out on the UI thread. Trace with 3 ad pages: counter values 0, 1 and
        // 2 show pages 0, 1 and 2; at 3 the count check resets it to 0 and page 0 shows again.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewPagerAdBannerAdapter != null && mViewPagerAdBannerAdapter != null) {
                            if (mViewPagerAdBannerAdapter.getCount() > 0) {
                                // Using <= instead of == also pulls the counter back when a new,
                                // shorter adapter replaced the banner list.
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
     * One shared VimeoClient. Its stored account and access token decide whether clickVideoData2
     * can like at once or must authenticate first.
     */
    private VimeoClient mApiClient = VimeoClient.getInstance();

    /**
     * Opens the code-grant authorization URI in an external browser. The redirect back is picked
     * up by handleCodeGrantIfNecessary when this fragment is next created.
     */
    private void goToWebForCodeGrantAuth() {
        String uri = mApiClient.getCodeGrantAuthorizationURI();
        Log.e("uri>>>", "uri>>>" + uri);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        getActivity().startActivity(browserIntent);
    }

    /**
     * getActivity() can be null before attachment, hence the check. Only a VIEW action with a data
     * URI proceeds to the token exchange.
     */
    private void handleCodeGrantIfNecessary() {
        if (getActivity() != null) {
            final String action = getActivity().getIntent().getAction();
            final Uri uri = getActivity().getIntent().getData();
            if (Intent.ACTION_VIEW.equals(action) && uri != null) {
                authenticateWithCodeGrant(uri);
            }
        }
    }

    /**
     * Only a redirect URI with a non-empty query string goes on to the token exchange. On success
     * the like is applied with likeVimeoId and vimeo_like, which were set before leaving for the
     * browser.
     */
    private void authenticateWithCodeGrant(Uri uri) {
        if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
            // The dialog stays up until one of the two callbacks dismisses it.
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
                        // The user's "uri" field from the account JSON becomes the path prefix for
                        // the like endpoint. If reading it throws, vimeoUserId stays null and
                        // callLike still runs with it.
                        JSONObject jsonObject = new JSONObject(mApiClient.getVimeoAccount().getUserJSON().toString());
                        vimeoUserId = jsonObject.getString("uri");
                        Log.e("vimeoUserId", "vimeoUserId" + vimeoUserId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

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
     * Joins the API host, userUri, "/likes/" and the video id, e.g. userUri "/users/5" and id "9"
     * give a path ending "/users/5/likes/9". The like flag picks like or unlike in
     * updateLikeVideo. The response body is ignored; success and failure are only logged.
     */
    private void callLike(String vimeid, String userUri, boolean like) {

        Log.e("uri", "vimeid" + vimeid);
        Log.e("uri", "vimeid" + userUri);
        Log.e("uri", "vimeid>>>" + userUri);
        mApiClient.updateLikeVideo(like, "https://api.valrebex.com" + userUri + "/" + "likes" + "/" + vimeid, "", new IgnoreResponseVimeoCallback() {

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
     * Obtains an app-level token first and, on success, sends the user to the browser for
     * authorization. The like is not sent on this path; it waits for the redirect handled by
     * authenticateWithCodeGrant.
     */
    private void authenticateWithClientCredentials() {
        mProgressDialog.show();
        mApiClient.authorizeWithClientCredentialsGrant(new AuthCallback() {
            @Override
            public void success() {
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
     * Called with a video id and like flag. It records both in MyPreferences and in the static
     * fields. With no access token it starts authentication, and the like completes after the
     * redirect. With a token it reads the user uri from the stored account and likes at once.
     */
    @Override
    public void clickVideoData2(String vimeo_id, boolean like) {

        try {
            myPreferences.setString("vimeoId", vimeo_id);
            myPreferences.setBoolean("vimeoValue", like);
            myPreferences.setBoolean("homefragment", true);
            Log.e("vimeo_idd", "vimeo_idd" + vimeo_id);
            likeVimeoId = vimeo_id;
            vimeo_like = like;
            // A null token is the only condition that sends the user through the browser flow; any
            // token present is used as is.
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
        } catch (Exception e) {
            // Any exception from the account lookups is caught here, so a failed like only prints
            // a stack trace and the screen is left unchanged.
            e.printStackTrace();
        }
    }
}
