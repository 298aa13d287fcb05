/*
 * Shows one category's upcoming videos in a list and schedules an alarm-driven local notification
 * for each video's start time. Loading follows the same path as the replay list: the first page
 * comes from the server through MakeNetworkCall, or from the "upcomingvideo" preferences cache
 * when the device is offline or SplashScreen reports the server down. Only a successful online
 * reply reaches setNotification. It cancels the app's shown notifications, parses each video's UTC
 * start string and passes a Notification to AlarmManager through NotificationPublisher.
 * currentNotificationID is shared by these calls and restarts at zero whenever notifications are
 * cleared.
 */
package com.lorvirex.motorsports.fragments;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.NotificationCompat;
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
import com.lorvirex.motorsports.localnotification.NotificationPublisher;
import com.norvivia.utils.preferences.MyPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class UpcomingFragment extends Fragment implements GetNetworkResponse{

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
    private final String REQUEST_TYPE_GET_VIDEO="get_video";
    public String infiniteScrollUrl=null;
    String TAG="UpcomingFragment";
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    /**
     * Stays false for the first load so the progress overlay shows; a swipe sets it to true for
     * good, so later loads skip the overlay.
     */
    boolean isRefresh=false;

    private boolean IsVideoAvailable;

    private NotificationCompat.Builder notificationBuilder;
    private int combinedNotificationCounter;
    /**
     * Incremented twice for each scheduled video, so the first video uses 1 for the extra and 2
     * for the request code, and the second uses 3 and 4; clearAllNotifications sets it back to 0.
     */
    private int currentNotificationID = 0;
    private Bitmap icon;
    /**
     * Static, so every instance shares it, and it holds whatever manager the latest onCreateView
     * fetched.
     */
    public static NotificationManager notificationManager;
    int notificationId = 0;
    private String notificationTitle;
    private String notificationText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_replay);
        videoListProgress = (ProgressBar) view.findViewById(R.id.initialize_video_list_progress);

        txtEmptyShowAlert = (MyTextView) view.findViewById(R.id.live_stream_alert);
        frProgress = (FrameLayout) view.findViewById(R.id.fr_progress);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        // This fragment is the callback, and the adapter and commonHelper created next must exist
        // before the first load uses them.
        makeNetworkCall = new MakeNetworkCall(this, getActivity());
        initializeRecyclerViewAdapter();
        commonHelper = new CommonHelper();
        // getArguments() is only filled by newInstance, so a fragment built another way throws
        // here.
        id=getArguments().getString("id");
        parant_id=getArguments().getString("parant_id");
        menu_type=getArguments().getString("menu_type");
       IsVideoAvailable = getArguments().getBoolean("IsUpComingVideoAvailable");

        Log.e(TAG,"parant_id"+parant_id);
        Log.e(TAG,"id"+id);

        //Notification info

        notificationManager =
                (NotificationManager) getActivity()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        icon = BitmapFactory.decodeResource(getActivity().getResources(),
                R.mipmap.ic_launcher);


        // Runs after notificationManager is set, since a successful reply goes through
        // clearAllNotifications, which skips cancelling while the manager is null.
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

        Log.d(TAG, "getVideoDetailsFromNetWork: "+IsVideoAvailable);
        // Stops the swipe spinner straight away, so a pull-to-refresh shows none during the
        // request.
        swipeRefreshDisable();
        // With serverDown true, the cached list is used even when a connection exists.
        if (commonHelper.isConnectingToInternet(getActivity()) && SplashScreen.serverDown==false) {
            if(!isRefresh) {
                commonHelper.visibleProgressBar(videoListProgress, frProgress);
            }
              // With parant_id "3" and id "7" the request ends in
              // "&category=3&vsubcategory=7&mobileid=0" once the next two lines run.
              String url = Constant.GET_ALL_VIDEO_URL+"&category="+parant_id+"&vsubcategory="+id;
            infiniteScrollUrl=url+"&mobileid=";
            url = infiniteScrollUrl+"0";
            Log.e(TAG, "url>>>>>" + url);
            makeNetworkCall.makeNetWorkOperationGet(url,REQUEST_TYPE_GET_VIDEO, null);
        } else {
            // Only page 0 is cached, as "upcomingvideo" + parant_id + "_" + id + "_0" in file
            // "upcomingvideo", so each category shows only its own list.
            String localV=getSaveEndLessSharePreHp(parant_id+"_"+id+"_0","upcomingvideo","upcomingvideo");
            List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList=parseReplayResponse(localV);
            if (videoListArrArrayList != null) {
                updateUiValues(videoListArrArrayList);
            } else {

                updateUiValues(new ArrayList<>());
                showAlertForEmpty();
            }
            mSwipeRefreshLayout.setRefreshing(false);
            swipeRefreshDisable();
            commonHelper.invisibleProgressBar(videoListProgress, frProgress);
            // The toast appears only when there is no connection, not when the server is marked
            // down.
            if (!commonHelper.isConnectingToInternet(getActivity())) {
                Toast.makeText(getActivity(), "No internet connection please check", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs only for a successful online reply, so a list shown from the cache schedules nothing.
     */
    private void setNotification(List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList) {

        // Cancelling and resetting first means each reply reuses request codes 2, 4, 6 and so on.
        // FLAG_UPDATE_CURRENT with the same intent then returns the existing PendingIntent, and
        // AlarmManager replaces its earlier alarm instead of adding a second one.
        clearAllNotifications();

        // A non-numeric field throws NumberFormatException, which ends the whole loop: videos
        // before it stay scheduled and later ones are skipped.
        try {
            for (int i = 0; i < videoListArrArrayList.size(); i++) {

                String NotificationTime = videoListArrArrayList.get(i).getUtc_startdate_time();

                // A start string shaped "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD-hh-mm-ss", which
                // splits into six parts in year, month, day, hour, minute, second order.
                NotificationTime = NotificationTime.replace(" ", "-").replace(":", "-");
                String[] separated = NotificationTime.split("\\-");
                String year = separated[0];
                String month = separated[1];
                String date = separated[2];
                String hour = separated[3];
                String minute = separated[4];
                String seconds = separated[5];

                scheduleNotification(getNotification(videoListArrArrayList.get(i).getTitle()),
                        Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date),
                        Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(seconds));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before onCreateView sets notificationManager, and in that case the counter also
     * keeps its value.
     */
    private void clearAllNotifications() {
        if (null != notificationManager) {
            // Reset our stack of notifications
            currentNotificationID = 0;
            notificationManager.cancelAll();
        }
    }

    private void scheduleNotification(Notification notification, int y, int m, int d, int h, int min, int s) {

        Intent notificationIntent = new Intent(getActivity(), NotificationPublisher.class);
        // The pre-increment runs twice per call, so the extra given to the publisher is always one
        // less than the request code that identifies the PendingIntent.
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, ++currentNotificationID);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                ++currentNotificationID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // clear() wipes the time set above, including milliseconds, so the trigger lands exactly
        // on the given second. The fields are read in UTC, as the server sends them.
        mCalendar.clear();
        mCalendar.set(y,m-1, d, h,min,s);   // Calendar months are zero-based
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device; a start time that has already
        // passed fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Every notification gets the fixed title "Live Event" and the video title as its text; a new
     * builder is made for each call.
     */
    private Notification getNotification(String content) {
        Notification.Builder builder = new Notification.Builder(getActivity());
        builder.setContentTitle("Live Event");
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.ic_appicon);
        return builder.build();
    }




    /**
     * Checks for null, so the call does nothing before the layout has been found.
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
        // Used when nothing is cached; its responseCode of 0 makes parseReplayResponse return
        // null.
        String endResponse="{\"responseCode\": 0,\"responseStatus\": \"Error\",\"responseMessage\": \"No data available\",\"response\": null}";
        // saveKey "upcomingvideo" with id "3_7_0" gives the key "upcomingvideo3_7_0".
        String buildKey=saveKey+id;
        MyPreferences myPreferences = new MyPreferences(getActivity(),preName);
        return myPreferences.getString(buildKey,endResponse);
    }


    /**
     * The adapter starts with an empty list and each load passes new data through refreshData, so
     * this setup runs once per view.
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

        // A failed request leaves the list as it was, schedules nothing and hides only the bar.
        if (networkStatus) {
            if(REQUEST_TYPE_GET_VIDEO.equals(requestType)){
                List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList=parseReplayResponse(networkResponse);
                if (videoListArrArrayList != null) {
                    // Only a response with videos is stored, so an error or empty response keeps
                    // the cached list.
                    saveEndLessSharePreHp(parant_id+"_"+id+"_0",networkResponse,"upcomingvideo","upcomingvideo");
                    updateUiValues(videoListArrArrayList);
                    // Notifications are scheduled only from this call, after the list has been
                    // handed to the adapter.
                    setNotification(videoListArrArrayList);
                } else {
                    updateUiValues(new ArrayList<>());
                    showAlertForEmpty();
                }
                // Only the bar is passed here; the offline branch passes frProgress too.
                commonHelper.invisibleProgressBarOnly(videoListProgress);
            }
        } else {
            Toast.makeText(getActivity(), "Network connection failed", Toast.LENGTH_LONG).show();
            commonHelper.invisibleProgressBarOnly(videoListProgress);
        }
    }

    /**
     * preName comes before saveKey here, the reverse of the getter; the caller passes
     * "upcomingvideo" for both.
     */
    private void saveEndLessSharePreHp(String id,String endresponse,String preName,String saveKey) {
        String buildKey=saveKey+id;
        MyPreferences myPreferences = new MyPreferences(getActivity(),preName);
        myPreferences.setString(buildKey,endresponse);
    }

    /**
     * Unparsable JSON, a responseCode other than 1, and a missing or empty video list all end as
     * null, so callers check that one value.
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
     * Always hides the empty alert first; callers pass an empty list rather than null to clear the
     * screen.
     */
    private void updateUiValues(List<MLiveVideoNew.ResponseBean.VideosBean> videoListArrArrayList) {
        txtEmptyShowAlert.setVisibility(View.GONE);
        liveStreamRcAdapter.refreshData(videoListArrArrayList);
    }



    /**
     * Must be called after updateUiValues, which hides this view again.
     */
    private void showAlertForEmpty() {
        txtEmptyShowAlert.setVisibility(View.VISIBLE);
    }

    /**
     * Ints are stored as strings, so 7 becomes "7", to match the getString reads in onCreateView.
     * The Boolean is unboxed by putBoolean, so passing null throws.
     */
    public static UpcomingFragment newInstance(int id, int parant_id, String menutype, Boolean isUpComingVideoAvailable) {

        UpcomingFragment fragmentFirst = new UpcomingFragment();
        Bundle args = new Bundle();
        args.putString("id",""+id);
        args.putString("parant_id",""+parant_id);
        args.putString("menu_type",menutype);
        args.putBoolean("IsUpComingVideoAvailable",isUpComingVideoAvailable);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
}
