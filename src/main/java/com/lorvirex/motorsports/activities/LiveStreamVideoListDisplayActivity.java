/*
 * Shows the videos of the category and subcategory held in StaticVariableHolder, refreshed by
 * swipe and searchable from the toolbar. A fetch goes through MakeNetworkCall, whose result comes
 * back to getResponseFromNetwork tagged with a request type. A successful video response is first
 * cached under the header title and then parsed into the LiveStreamRcAdapter. With no connection,
 * or when SplashScreen reports the server down, the same cache is read instead. Titles gathered
 * while parsing become the search suggestions, and a submitted query opens ReplaySearchAct.
 * onCreate must run initializeUiObject and initializeRecyclerViewAdapter before the first fetch,
 * since the fetch and its callback use those fields.
 */
package com.lorvirex.motorsports.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.Model.MLiveVideoNew;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.adapter.LiveStreamRcAdapter;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.AutoSearch;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing GetNetworkResponse lets this activity pass itself to MakeNetworkCall and receive
 * each request's outcome in getResponseFromNetwork.
 */
public class LiveStreamVideoListDisplayActivity extends AppCompatActivity implements GetNetworkResponse {

    //xml variable
    private RecyclerView revLiveStream = null;
    private MyTextView txtHeaderName = null, txtEmptyShowAlert;
    private Toolbar toolbar = null;
    //adapter
    private LiveStreamRcAdapter liveStreamRcAdapter = null;
    //helper class
    private MyPreferences myPreferences = null;
    private MakeNetworkCall makeNetworkCall = null;
    /**
     * These tags are passed with each request and compared in getResponseFromNetwork to route the
     * reply, so the two values must stay distinct.
     */
    private final String REQUEST_TYPE_GET_LIVE_VIDEO = "live_video";
    private final String REQUEST_TYPE_GET_LIVE_VIDEO_SUGGESTION = "live_video_Suggestion";
    private CommonHelper commonHelper = null;
    private ProgressBar liveProgress = null;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private MaterialSearchView searchView = null;
    private AutoSearch autoSearch = null;
    /**
     * parseLiveStreamResponse fills this with the title of each parsed video. Nothing here clears
     * it, so each load appends its titles to those already held.
     */
    private ArrayList<String> suggestionLiveArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream_video_list_display);
        // Views and helpers are created first, because every later step in onCreate reads these
        // fields.
        initializeUiObject();
        //setActionBar.
        setActionBar_();
        uiListener();
        initializeRecyclerViewAdapter();
        getLiveOrUpOrReplayConFromNetWork();
        setSwipeRefreshLayoutListener();
        setSearchView();
    }

    /**
     * The header text is set on each resume, so it follows StaticVariableHolder.liveHeaderTitle if
     * another screen changed it meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Textview name of the header.
        txtHeaderName.setText(StaticVariableHolder.liveHeaderTitle);
        toolbar.setNavigationIcon(R.drawable.back_s);
    }

    private void getLiveOrUpOrReplayConFromNetWork() {
        // A leftover empty-state message is hidden before the new load shows either videos or the
        // message again.
        hideAlertForEmpty();
        commonHelper.visibleProgressBarOnly(liveProgress);
        // The network is used only when a connection exists and the splash screen has not flagged
        // the server as down; otherwise the cache fills the list.
        if (commonHelper.isConnectingToInternet(getApplicationContext()) && !SplashScreen.serverDown) {
            /*build the live video url*/
            String liveVideoUrl = Constant.GET_ALL_VIDEO_URL + "&category=" + StaticVariableHolder.categoryId + "&vsubcategory="
                    + StaticVariableHolder.subCategoryId + "&mobileid=0";
            // For example, categoryId 3 and subCategoryId 7 give Constant.GET_ALL_VIDEO_URL
            // followed by "&category=3&vsubcategory=7&mobileid=0".
            StaticVariableHolder.liveUpOrReOrUrl = liveVideoUrl;
            printLogMessage(" " + liveVideoUrl);
            //request type for the live video
            makeNetworkCall.makeNetWorkOperationGet(liveVideoUrl, REQUEST_TYPE_GET_LIVE_VIDEO, null);
        } else {
            //offline content
            String localResponse = getSaveEndLessSharePreHp("0", StaticVariableHolder.liveHeaderTitle, StaticVariableHolder.liveHeaderTitle);
            // The header title serves as both store name and key prefix, so a title of "Replay"
            // reads key "Replay0" from a store named "Replay". With nothing saved, the default
            // reply has responseCode 0, which parses to null and shows the empty alert.
            List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList = parseLiveStreamResponse(localResponse);
            if (videoListArrArrayList != null) {
                updateUiValues(videoListArrArrayList);
            } else {
                //no data, show an empty list
                List<MLiveVideoNew.ResponseBean.VideosBean> emptyVideoList = new ArrayList<>();
                updateUiValues(emptyVideoList);
                showAlertForEmpty();
            }
            //dismis the porgress
            commonHelper.invisibleProgressBarOnly(liveProgress);
            // This path finishes without a callback, so the progress bar and the swipe spinner are
            // stopped here. The online path stops them in getResponseFromNetwork.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Requests live video titles from the suggestion URL. The reply arrives in
     * getResponseFromNetwork under the suggestion tag and goes to displayAutoSearchSuggestion.
     */
    public void getReplaySuggestionFromNet() {
        try {
            printLogMessage("url " + getReplaySuggestionUrl());
            makeNetworkCall.makeNetWorkOperationGet(getReplaySuggestionUrl(), REQUEST_TYPE_GET_LIVE_VIDEO_SUGGESTION, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uiListener() {
        /*back press only for now.*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the response saved under SPVariableHolder.liveVideoResponse in the default
     * preferences, which is a different place from the per-title cache used by
     * getLiveOrUpOrReplayConFromNetWork.
     */
    private void getLiveStreamContentFromLocal() {
        String liveStreamResponse = myPreferences.getString(SPVariableHolder.liveVideoResponse);
        updateUiValues(parseLiveStreamResponse(liveStreamResponse));
    }

    /**
     * Returns the videos only for a response with responseCode 1 and at least one video, and null
     * in every other case, so callers test only for null. A code other than 1 leaves the list
     * null, which makes the size check throw into the catch; malformed JSON ends in the catch too.
     * Titles are appended to suggestionLiveArray before the empty check.
     */
    private List<MLiveVideoNew.ResponseBean.VideosBean> parseLiveStreamResponse(String liveStreamResponse) {
        List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList = null;
        try {
            Gson gson = new Gson();
            MLiveVideoNew mLiveVideoNew = gson.fromJson(liveStreamResponse, MLiveVideoNew.class);
            if (mLiveVideoNew.getResponseCode() == 1) {
                videoListArrArrayList = mLiveVideoNew.getResponse().getVideos();
                for (MLiveVideoNew.ResponseBean.VideosBean video : videoListArrArrayList) {
                    suggestionLiveArray.add(video.getTitle());
                }
            }
            if (videoListArrArrayList.size() == 0) {
                videoListArrArrayList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            videoListArrArrayList = null;
        }
        return videoListArrArrayList;
    }

    private void initializeUiObject() {
        suggestionLiveArray = new ArrayList<>();
        searchView = findViewById(R.id.search_view);
        makeNetworkCall = new MakeNetworkCall(this, getApplicationContext());
        revLiveStream = (RecyclerView) findViewById(R.id.my_live_stream_recycler_view);
        txtEmptyShowAlert = (MyTextView) findViewById(R.id.live_stream_alert);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtHeaderName = (MyTextView) toolbar.findViewById(R.id.txt_live_name);
        myPreferences = new MyPreferences(getApplicationContext());
        commonHelper = new CommonHelper();
        liveProgress = (ProgressBar) findViewById(R.id.live_progress);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout_);
    }

    /**
     * Starts the adapter on an empty list. A refresh calls this again to replace the old adapter
     * after its handlers are cleared.
     */
    private void initializeRecyclerViewAdapter() {
        ArrayList<MLiveVideoNew.ResponseBean.VideosBean> videoList = new ArrayList<>();
        liveStreamRcAdapter = new LiveStreamRcAdapter(videoList, LiveStreamVideoListDisplayActivity.this);
        // linear
        LinearLayoutManager linearLayoutFindPosition = new LinearLayoutManager(getApplicationContext());
        revLiveStream.setLayoutManager(linearLayoutFindPosition);
        revLiveStream.setAdapter(liveStreamRcAdapter);
        revLiveStream.setItemAnimator(new DefaultItemAnimator());
    }

    private void updateUiValues(List<MLiveVideoNew.ResponseBean.VideosBean> videoList) {
        liveStreamRcAdapter.refreshData(videoList);
    }

    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse,
                                       boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        // A successful network reply is routed by request type. A failed one only stops the
        // spinners and shows a toast, and leaves the list untouched.
        if (networkStatus) {
            if (REQUEST_TYPE_GET_LIVE_VIDEO.equals(requestType)) {
                // The raw reply is cached before parsing, so even a reply with no videos replaces
                // the earlier copy that is read when offline.
                saveEndLessSharePreHp("0", networkResponse, StaticVariableHolder.liveHeaderTitle, StaticVariableHolder.liveHeaderTitle);
                List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList = parseLiveStreamResponse(networkResponse);
                if (videoListArrArrayList != null) {
                    updateUiValues(videoListArrArrayList);
                } else {
                    //no data, show an empty list
                    List<MLiveVideoNew.ResponseBean.VideosBean> emptyVideoList = new ArrayList<>();
                    updateUiValues(emptyVideoList);
                    showAlertForEmpty();
                }
                commonHelper.invisibleProgressBarOnly(liveProgress);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (REQUEST_TYPE_GET_LIVE_VIDEO_SUGGESTION.equals(requestType)) {
                displayAutoSearchSuggestion(networkResponse);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Network connection failed", Toast.LENGTH_LONG).show();
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
            commonHelper.invisibleProgressBarOnly(liveProgress);
        }
    }


    private void showAlertForEmpty() {
        txtEmptyShowAlert.setVisibility(View.VISIBLE);
    }


    private void hideAlertForEmpty() {
        txtEmptyShowAlert.setVisibility(View.GONE);
    }

    private void printLogMessage(String s) {
    }

    private void setSwipeRefreshLayoutListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                liveProgress = null;
                //video list refresh we will remove callbacks
                if (liveStreamRcAdapter.handlerArrayList.size() > 0) {
                    // The adapter keeps Handlers in handlerArrayList, and
                    // removeCallbacksAndMessages(null) drops everything each one has pending. This
                    // stops work posted for the old rows from running on after the adapter is
                    // replaced.
                    for (int i = 0; i < liveStreamRcAdapter.handlerArrayList.size(); i++) {
                        liveStreamRcAdapter.handlerArrayList.get(i).removeCallbacksAndMessages(null);
                    }
                }
                //rest the adapter
                initializeRecyclerViewAdapter();
                //get content again
                getLiveOrUpOrReplayConFromNetWork();
                videoProgressReset();
            }
        });
    }

    /**
     * Rebinds liveProgress only when it is null, and then to the view with id
     * initialize_video_list_progress rather than live_progress.
     */
    private void videoProgressReset() {
        if (liveProgress == null) {
            liveProgress = (ProgressBar) findViewById(R.id.initialize_video_list_progress);
        }
    }

    private void setActionBar_() {
        setSupportActionBar(toolbar);
        // A null title keeps the toolbar from drawing its own title over the custom header text
        // view.
        getSupportActionBar().setTitle(null);
    }

    private void setSearchView() {
        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        searchView.setCursorDrawable(R.drawable.cursor_color);
        searchView.setTextColor(ContextCompat.getColor(this, R.color.gray));

        // The search field starts closed; the toolbar search item opens it.
        searchView.closeSearch();
        /*Search implementing*/
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                StaticVariableHolder.searchString = query;
                Intent intent = new Intent(getApplicationContext(), ReplaySearchAct.class);
                intent.putExtra("query", query);
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // when shown, set the collected titles as suggestions.
                if (suggestionLiveArray.size() > 0) {
                    // Suggestions are set only when titles were gathered, and dismissSuggestions
                    // hides the list right after loading it.
                    String[] suggestionArr = new String[suggestionLiveArray.size()];
                    suggestionArr = suggestionLiveArray.toArray(suggestionArr);
                    searchView.setSuggestions(suggestionArr);
                    searchView.dismissSuggestions();
                }
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the same handler cleanup as a refresh, so nothing the adapter posted runs after
        // the activity is destroyed.
        if (liveStreamRcAdapter.handlerArrayList.size() > 0) {
            for (int i = 0; i < liveStreamRcAdapter.handlerArrayList.size(); i++) {
                liveStreamRcAdapter.handlerArrayList.get(i).removeCallbacksAndMessages(null);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        // Comparing both sides in upper case ignores case, so a header of "Replay" or "REPLAY"
        // shows search. The favorite item is hidden in both branches.
        if (StaticVariableHolder.liveHeaderTitle.toUpperCase().equals("replay".toUpperCase())) {
            searchItem.setVisible(true);
            favoriteItem.setVisible(false);
        } else {
            favoriteItem.setVisible(false);
            searchItem.setVisible(false);
        }
        // Ties the search view to the menu's search item so that tapping the item opens the search
        // view.
        searchView.setMenuItem(searchItem);
        return true;
    }

    /**
     * Parses the suggestion reply with Jackson into the autoSearch field. A parse failure is
     * printed and leaves autoSearch as it was.
     */
    public void displayAutoSearchSuggestion(String response) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            autoSearch = objectMapper.readValue(response, AutoSearch.class);
            autoSearch.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open search consumes the first back press. Only with the search closed does the
        // activity go back, with a slide animation.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }

    public String getReplaySuggestionUrl() {

        String baseUrl = SPVariableHolder.baseurl + "/api.php/api/Mtv/";
        // The date and time parts come from CommonHelper's local-to-UTC converters, and
        // datetimeflag is fixed at 0.
        return baseUrl + "livevideotitle?X-API-KEY=API_KEY_PLACEHOLDER&" + "&starteddate=" + commonHelper.convertLocalToUtcGetDate()
                + "&&startedtime=" + commonHelper.convertLocalToUtcGetTime() + "&&datetimeflag=" + "0";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The request code comes from LiveStreamRcAdapter. callParent runs only when the first
            // result is a grant, and an empty result array does nothing.
            case LiveStreamRcAdapter.PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    liveStreamRcAdapter.callParent();
                }
                break;
            }
        }
    }

    /**
     * Writes the reply to a preferences store named preName, under saveKey followed by id.
     * getSaveEndLessSharePreHp must be given the same three values to read it back.
     */
    private void saveEndLessSharePreHp(String id, String response, String preName, String saveKey) {
        //save response.
        String buildKey = saveKey + id;
        MyPreferences myPreferences = new MyPreferences(getApplicationContext(), preName);
        myPreferences.setString(buildKey, response);
    }

    /**
     * Takes its arguments in the order id, saveKey, preName, unlike the save method. A missing key
     * yields the built-in error reply, whose responseCode 0 makes parseLiveStreamResponse return
     * null.
     */
    private String getSaveEndLessSharePreHp(String id, String saveKey, String preName) {
        String endResponse = "{\"responseCode\": 0,\"responseStatus\": \"Error\",\"responseMessage\": \"No data available\",\"response\": null}";
        //get response.
        String buildKey = saveKey + id;
        MyPreferences myPreferences = new MyPreferences(getApplicationContext(), preName);
        return myPreferences.getString(buildKey, endResponse);
    }

    /**
     * Clears every value in the named store, not just one key.
     */
    private void deleteEndLessSharePreHp(String preName) {
        //delete response.
        MyPreferences myPreferences = new MyPreferences(getApplicationContext(), preName);
        myPreferences.deleteAllValues();
    }
}
