/*
 * Shows replay-video search results in a list. onCreate binds the views, disables the
 * pull-to-refresh gesture, sets up the toolbar and an empty adapter, then sends one GET request.
 * That request's URL joins the shared base URL with the encoded search string from
 * StaticVariableHolder. The reply comes back through getResponseFromNetwork, which parses it with
 * Gson into video beans and pushes them into the adapter; if nothing is usable, it pushes an empty
 * list and shows the empty-state text. The progress bar is shown before the request and hidden
 * when this activity handles a reply, whether it succeeded or failed.
 */
package com.lorvirex.motorsports.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.Model.MLiveVideoNew;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.adapter.LiveStreamRcAdapter;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.List;

public class ReplaySearchAct extends AppCompatActivity implements GetNetworkResponse {

    private RecyclerView revLiveStream = null;
    private MyTextView txtEmptyShowAlert;
    private MyTextView txtHeaderName = null;
    private Toolbar toolbar = null;
    private LiveStreamRcAdapter liveStreamRcAdapter = null;
    private MyPreferences myPreferences = null;
    private MakeNetworkCall makeNetworkCall = null;
    /**
     * Tag sent with the request; getResponseFromNetwork matches it to pick out this reply.
     */
    private final String REQUEST_TYPE_GET_REPLAY_SEARCH_VIDEO = "replay_search_video";
    private final String REQUEST_TYPE_GET_LIVE_VIDEO_SUGGESTION = "live_video_Suggestion";


    private CommonHelper commonHelper = null;
    private ProgressBar liveProgress = null;
    /**
     * The refresh gesture stays disabled; the layout is only told to stop refreshing when a reply
     * arrives.
     */
    private android.support.v4.widget.SwipeRefreshLayout mSwipeRefreshLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream_video_list_display);
        // Must run first, because every later step reads the views and helpers it assigns.
        initializeUiObject();
        setDisableSwipeRef();
        setActionBar_();
        uiListener();
        initializeRecyclerViewAdapter();
        // The request is sent once per creation; no refresh gesture sends it again.
        getReplayFromNetwork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header reads "SEARCH RESULT" even after returning from
        // another screen.
        txtHeaderName.setText("Search Result".toUpperCase());
        toolbar.setNavigationIcon(R.drawable.back_s);
    }

    /**
     * Reads StaticVariableHolder.liveUpOrReOrUrl and searchString, so both must hold values before
     * this activity is created.
     */
    private void getReplayFromNetwork() {
        commonHelper.visibleProgressBarOnly(liveProgress);
        // The shared Constant field is overwritten on every call. The search string is appended
        // URL-encoded after "&string=", so "a b" gives "<base>&string=a%20b".
        Constant.GET_REPLAY_SEARCH_URL = StaticVariableHolder.liveUpOrReOrUrl+"&string="+Uri.encode(StaticVariableHolder.searchString);
        printLogMessage("Replay "+Constant.GET_REPLAY_SEARCH_URL);
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_REPLAY_SEARCH_URL,REQUEST_TYPE_GET_REPLAY_SEARCH_VIDEO,null);
    }


    private void uiListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns the videos only when responseCode is 1 and the list is non-empty. A non-1 code, an
     * empty list, or any exception while parsing or reading all end in a null return, which the
     * caller treats as "nothing to show".
     */
    private List<MLiveVideoNew.ResponseBean.VideosBean> parseReplayResponse(String liveStreamResponse) {
        List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList = null;
        try {

            MLiveVideoNew mLiveVideoNew = null;
            Gson gson = new Gson();
            mLiveVideoNew = gson.fromJson(liveStreamResponse, MLiveVideoNew.class);

            if (mLiveVideoNew.getResponseCode() == 1) {
                videoListArrArrayList = mLiveVideoNew.getResponse().getVideos();
            } else {
                videoListArrArrayList = null;
            }
            // An empty list is turned into null so the caller has a single no-results case.
            if (videoListArrArrayList.size() == 0)
                videoListArrArrayList = null;
        } catch (Exception e) {
            e.printStackTrace();
            videoListArrArrayList = null;
        }
        return videoListArrArrayList;
    }

    private void initializeUiObject() {
        // The activity registers itself here as the GetNetworkResponse callback for its requests.
        makeNetworkCall = new MakeNetworkCall(this, getApplicationContext());
        revLiveStream = (RecyclerView) findViewById(R.id.my_live_stream_recycler_view);
        txtEmptyShowAlert = (MyTextView) findViewById(R.id.live_stream_alert);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtHeaderName = (MyTextView) toolbar.findViewById(R.id.txt_live_name);
        myPreferences = new MyPreferences(getApplicationContext());
        commonHelper = new CommonHelper();
        liveProgress = (ProgressBar) findViewById(R.id.live_progress);
        mSwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout_);


    }

    private void initializeRecyclerViewAdapter() {
        // Starts empty; updateUiValues later hands the parsed list to refreshData.
        List<MLiveVideoNew.ResponseBean.VideosBean> videoList = new ArrayList<>();
        liveStreamRcAdapter = new LiveStreamRcAdapter(videoList, this);
        LinearLayoutManager linearLayoutFindPosition = new LinearLayoutManager(getApplicationContext());
        revLiveStream.setLayoutManager(linearLayoutFindPosition);
        revLiveStream.setAdapter(liveStreamRcAdapter);
        revLiveStream.setItemAnimator(new DefaultItemAnimator());

    }

    private void updateUiValues(List<MLiveVideoNew.ResponseBean.VideosBean> videoList) {
        liveStreamRcAdapter.refreshData(videoList);
    }

    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {

        if (networkStatus) {

            if (REQUEST_TYPE_GET_REPLAY_SEARCH_VIDEO.equals(requestType)){
                List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList = parseReplayResponse(networkResponse);
                // Null covers bad JSON, a non-1 code and an empty list alike.
                if (videoListArrArrayList != null) {
                    updateUiValues(videoListArrArrayList);

                } else {
                    // An empty list is pushed so the adapter shows no rows before the empty-state
                    // text appears.
                    videoListArrArrayList = new ArrayList<>();
                    updateUiValues(videoListArrArrayList);
                    showAlertForEmpty();
                }
                // Both outcomes of a successful reply hide the progress bar and stop the refresh
                // spinner.
                commonHelper.invisibleProgressBarOnly(liveProgress);
                mSwipeRefreshLayout.setRefreshing(false);
            }


        } else {
            // On failure the adapter keeps whatever it held, and only a toast reports the error.
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Network connection failed", Toast.LENGTH_LONG).show();
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
            commonHelper.invisibleProgressBarOnly(liveProgress);
        }


    }

    private void showAlertForEmpty() {
        txtEmptyShowAlert.setVisibility(View.VISIBLE);
    }

    /**
     * Log calls land here; the empty body discards every message.
     */
    private void printLogMessage(String message) {
    }

    private void setActionBar_() {
        setSupportActionBar(toolbar);
        // Clears the built-in title so only the custom header text view inside the toolbar shows.
        getSupportActionBar().setTitle(null);

    }

    /**
     * The null check lets the activity open even if the layout has no refresh view with that id.
     */
    private void setDisableSwipeRef() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }
}
