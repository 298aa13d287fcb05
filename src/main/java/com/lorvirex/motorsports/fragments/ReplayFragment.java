/*
 * Shows one category's replay videos in a vertical list. The first page comes from the server, or
 * from a copy cached in shared preferences when the device is offline or SplashScreen reports the
 * server down. onCreateView reads the category ids that newInstance put in the arguments, wires
 * the views and starts the first load, and a pull-to-refresh repeats it. Online replies come back
 * through MakeNetworkCall into getResponseFromNetwork, which parses them with parseReplayResponse,
 * caches any reply that has videos and refreshes the adapter. Both paths end in updateUiValues,
 * with showAlertForEmpty called afterwards when nothing parsed.
 */
package com.lorvirex.motorsports.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lorvirex.motorsports.activities.SplashScreen;
import com.lorvirex.motorsports.adapter.LiveStreamRcAdapter;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.List;

public class ReplayFragment extends Fragment implements GetNetworkResponse{
    private String id;
    private String parant_id;
    private String menu_type;
    LiveStreamRcAdapter liveStreamRcAdapter;
    RecyclerView recyclerView;
    MyTextView txtEmptyShowAlert;
    public CommonHelper commonHelper=null;
    private MakeNetworkCall makeNetworkCall=null;
    public ProgressBar videoListProgress=null;
    public FrameLayout frProgress=null;
    /**
     * Tags the GET so that getResponseFromNetwork acts only on replies to this request type.
     */
    private final String REQUEST_TYPE_GET_VIDEO="get_video";
    /**
     * Request URL up to and including the open mobileid parameter; this class itself only ever
     * appends page 0 to it.
     */
    public String infiniteScrollUrl=null;
    String TAG="ReplayFragment";
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    /**
     * False for the first load, so the full progress overlay shows; once a swipe sets it to true
     * nothing resets it, so every later load skips the overlay.
     */
    boolean isRefresh=false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replay, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_replay);
        videoListProgress = (ProgressBar) view.findViewById(R.id.initialize_video_list_progress);
        txtEmptyShowAlert = (MyTextView) view.findViewById(R.id.live_stream_alert);
        frProgress = (FrameLayout) view.findViewById(R.id.fr_progress);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
       // MakeNetworkCall gets this fragment as its callback, so replies arrive in
       // getResponseFromNetwork. It, the adapter and commonHelper must all exist before the first
       // load below uses them.
       makeNetworkCall = new MakeNetworkCall(this, getActivity());
        initializeRecyclerViewAdapter();
        commonHelper = new CommonHelper();
        // Arguments are only set by newInstance, so creating this fragment another way leaves
        // getArguments() null and this line throws.
        id=getArguments().getString("id");
        parant_id=getArguments().getString("parant_id");
        menu_type=getArguments().getString("menu_type");

        Log.e(TAG,"parant_id"+parant_id);
        Log.e(TAG,"id"+id);
        getVideoDetailsFromNetWork(id,parant_id,isRefresh);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                getVideoDetailsFromNetWork(id,parant_id,isRefresh);
            }
        });



        return view;
    }

    private void getVideoDetailsFromNetWork(String id,String parant_id,boolean isRefresh) {
        // Clears the swipe spinner at once, so even a pull-to-refresh shows no spinner while the
        // request is in flight.
        swipeRefreshDisable();
        // Being offline, or being online while SplashScreen.serverDown is true, both lead to the
        // cached branch.
        if (commonHelper.isConnectingToInternet(getActivity()) && SplashScreen.serverDown==false) {
            if(!isRefresh) {
                commonHelper.visibleProgressBar(videoListProgress, frProgress);
            }
             // For parant_id "3" and id "7" this gives GET_ALL_VIDEO_URL +
             // "&category=3&vsubcategory=7", and the next two lines make it end in "&mobileid=0".
             String url = Constant.GET_ALL_VIDEO_URL+"&category="+parant_id+"&vsubcategory="+id;
            infiniteScrollUrl=url+"&mobileid=";
            url = infiniteScrollUrl+"0";
            Log.e(TAG, "url>>>>>" + url);
            makeNetworkCall.makeNetWorkOperationGet(url,REQUEST_TYPE_GET_VIDEO, null);
        } else {
            // Only page 0 is cached, under key "replayvideo" + parant_id + "_" + id + "_0" in
            // preferences file "replayvideo", so each category shows only its own list.
            String localV=getSaveEndLessSharePreHp(parant_id+"_"+id+"_0","replayvideo","replayvideo");
            List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList=parseReplayResponse(localV);
            // A missing cache entry also lands in the else branch: the default response has code
            // 0, so parsing yields null and the empty alert shows.
            if (videoListArrArrayList != null) {
                updateUiValues(videoListArrArrayList);
            } else {

                updateUiValues(new ArrayList<>());
                showAlertForEmpty();
            }
            mSwipeRefreshLayout.setRefreshing(false);
            swipeRefreshDisable();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            // The toast appears only when the device is truly offline; with the server marked
            // down, the cached list shows without a message.
            if (!commonHelper.isConnectingToInternet(getActivity())) {
                Toast.makeText(getActivity(), "No internet connection please check", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Checks for null, so the call does nothing if the layout has not been found yet.
     */
    public void swipeRefreshDisable() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /*
* Reads a cached response from shared preferences, keyed by saveKey + id.
* */
    private String getSaveEndLessSharePreHp(String id,String  saveKey,String  preName) {
        // Returned when nothing is cached; its responseCode of 0 makes parseReplayResponse return
        // null.
        String endResponse="{\"responseCode\": 0,\"responseStatus\": \"Error\",\"responseMessage\": \"No data available\",\"response\": null}";
        // With saveKey "replayvideo" and id "3_7_0" this builds the key "replayvideo3_7_0".
        String buildKey=saveKey+id;
        MyPreferences myPreferences = new MyPreferences(getActivity(),preName);
        return myPreferences.getString(buildKey,endResponse);
    }
    /**
     * The parameter order differs from the getter, with preName before saveKey. The caller here
     * passes the same string for both, so swapping them would go unnoticed.
     */
    private void saveEndLessSharePreHp(String id,String endresponse,String preName,String saveKey) {
        String buildKey=saveKey+id;
        MyPreferences myPreferences = new MyPreferences(getActivity(),preName);
        myPreferences.setString(buildKey,endresponse);
    }
    /**
     * The list starts empty, and later loads pass their lists through refreshData, so the adapter,
     * layout manager and animator are set once per view.
     */
    private void initializeRecyclerViewAdapter() {
        ArrayList<MLiveVideoNew.ResponseBean.VideosBean> videoList = new ArrayList<MLiveVideoNew.ResponseBean.VideosBean>();
        liveStreamRcAdapter = new LiveStreamRcAdapter(videoList, getActivity());
        final LinearLayoutManager linearLayoutFindPosition = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutFindPosition);
        recyclerView.setAdapter(liveStreamRcAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {

        // networkStatus false means the request itself failed; the list keeps what it showed
        // before and only the bar is hidden.
        if (networkStatus) {
            if(REQUEST_TYPE_GET_VIDEO.equals(requestType)){
                List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList=parseReplayResponse(networkResponse);
                if (videoListArrArrayList != null) {
                    // Only a response with videos is stored, so an error or empty response keeps
                    // the cached list.
                    saveEndLessSharePreHp(parant_id+"_"+id+"_0",networkResponse,"replayvideo","replayvideo");
                    updateUiValues(videoListArrArrayList);
                } else {
                    updateUiValues(new ArrayList<>());
                    showAlertForEmpty();
                }
                // Only the bar is passed here, while the offline branch also passes frProgress, to
                // invisibleProgressBar.
                commonHelper.invisibleProgressBarOnly(videoListProgress);
            }
        } else {
            Toast.makeText(getActivity(), "Network connection failed", Toast.LENGTH_LONG).show();
            commonHelper.invisibleProgressBarOnly(videoListProgress);
        }
    }

    /**
     * Returns null for unparsable JSON, for any responseCode other than 1, and for a missing or
     * empty video list, all through the same catch or checks, so callers test one value for every
     * failure.
     */
    private List<MLiveVideoNew.ResponseBean.VideosBean> parseReplayResponse(String liveStreamResponse) {
        List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList=null;
        try {
            Gson gson = new Gson();
            MLiveVideoNew mLiveVideoNew = gson.fromJson(liveStreamResponse, MLiveVideoNew.class);

            if(mLiveVideoNew.getResponseCode()==1) {
                videoListArrArrayList= mLiveVideoNew.getResponse().getVideos();
            }
            if(videoListArrArrayList.size()==0) {
                videoListArrArrayList=null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            videoListArrArrayList=null;
        }
        return videoListArrArrayList;
    }



    /**
     * Passes the list to the adapter's refreshData; callers pass an empty list, never null, to
     * clear the screen.
     */
    private void updateUiValues(List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList) {
        txtEmptyShowAlert.setVisibility(View.GONE);
        liveStreamRcAdapter.refreshData(videoListArrArrayList);
    }



    /**
     * updateUiValues hides the alert again, so callers show it after updating the list.
     */
    private void showAlertForEmpty() {
        txtEmptyShowAlert.setVisibility(View.VISIBLE);
    }

    /**
     * Converts both ints to strings, so 7 becomes "7", because onCreateView reads them with
     * getString and builds the URL and cache keys from them.
     */
    public static ReplayFragment newInstance(int id,int parant_id,String menutype) {

        ReplayFragment fragmentFirst = new ReplayFragment();
        Bundle args = new Bundle();
        args.putString("id",""+id);
        args.putString("parant_id",""+parant_id);
        args.putString("menu_type",menutype);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
}
