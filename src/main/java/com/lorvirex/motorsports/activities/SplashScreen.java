/*
 * Runs the start-up screen. With no connection, it opens DrawerActivity after a short delay, but
 * only if a cool stuff response is already stored. With a connection, it takes the base URL from
 * preferences or from an app details request, then sends eight start-up requests. Every answer
 * comes back through getResponseFromNetwork, which routes it by its request type tag to a parse
 * method that saves what it accepts into MyPreferences. Each handled answer calls
 * countStartupStep, and the update id answer also writes change flags that decide whether the
 * suggestion list is fetched again. The completedSteps counter is shared by these callbacks, and
 * the ninth step starts the delayed hand-off to DrawerActivity.
 */
package com.lorvirex.motorsports.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.Model.CoolStuffCountModel;
import com.lorvirex.motorsports.Model.GsonUpdateIdModel;
import com.lorvirex.motorsports.Model.LiveVideoModelSp;
import com.lorvirex.motorsports.Model.SuggestionVideoSp;
import com.lorvirex.motorsports.Model.VideoModelC;
import com.lorvirex.motorsports.Model.WhatsHotCountModel;
import com.lorvirex.motorsports.Model.WhatsNewCountModel;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.scheduler.SampleAlarmReceiver;
import com.lorvirex.motorsports.sheduler_refreshdata.SampleAlarmReceiverRefresh;
import com.norvivia.utils.preferences.MyPreferences;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GetNetworkResponse so that MakeNetworkCall, which initializeUiObject builds with this
 * activity as its listener, can return every answer to getResponseFromNetwork.
 */
public class SplashScreen extends AppCompatActivity implements GetNetworkResponse {
    /**
     * Delay in milliseconds before DrawerActivity starts. setHandler uses it on the offline path
     * and when the ninth step is counted.
     */
    private static int SPLASH_TIME_OUT = 200;
    /**
     * Request type tags sent with each call and compared with equals in getResponseFromNetwork, so
     * they must stay distinct. An answer with the log tag matches no parse branch and is never
     * counted as a step.
     */
    private final String REQUEST_TYPE_LOG_URL = "bindLogValueInServer",
            REQUEST_TYPE_UPDATE_ID = "getUpdateIdValue",
            REQUEST_TYPE_WHATS_NEW_COUNT = "whats_new_count",
            REQUEST_TYPE_WHATS_HOT_COUNT = "whats_hot_count",
            REQUEST_TYPE_COOL_STUFF_COUNT = "cool_stuff_count";
    /**
     * Tags for the live video, home lists, suggestion list and base URL answers. The base URL tag
     * is the only one handled even when the network status is false.
     */
    private final String REQUEST_TYPE_LIVE_VIDEO = "live_video_new_url",
            REQUEST_TYPE_WHATS_NEW_HOME = "whats_new_home",
            REQUEST_TYPE_COOL_STUFF_HOME = "cool_stuff_home",
            REQUEST_TYPE_WHATS_HOT_HOME = "whats_hot_home",
            REQUEST_TYPE_SUGGESTION_VIDEO = "video_search",
            REQUEST_TYPE_GETBASEURL = "get_baseurl";
    /**
     * These three helpers are null until initializeUiObject runs, so nothing may use them earlier
     * in onCreate.
     */
    private MakeNetworkCall makeNetworkCall = null;
    private MyPreferences myPreferences = null;
    /**
     * Public and static, so the value outlives this activity. It is set true when the device is
     * offline at launch or when sending the log request throws, and false on each online launch.
     */
    public static boolean serverDown = false;
    public CommonHelper commonHelper = null;
    /**
     * Number of start-up answers handled on this activity instance, and only countStartupStep
     * changes it. A recreated activity starts again from 0 and sends its requests again.
     */
    private int completedSteps = 0;
    /**
     * Both receivers are scheduled from onCreate, and only on the online path.
     */
    SampleAlarmReceiver alarm = new SampleAlarmReceiver();
    SampleAlarmReceiverRefresh alarmReceiverRefresh = new SampleAlarmReceiverRefresh();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is set up through Fabric before the layout is inflated and before any
        // request is sent.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        // Must run before the connectivity check below, because that check and every later call
        // use the objects created here.
        initializeUiObject();

        // Offline launch: no request is sent and no step is counted, so the hand-off depends only
        // on stored data.
        if (!commonHelper.isConnectingToInternet(this)) {
            serverDown = true;
            Toast.makeText(SplashScreen.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
            // Offline start needs a stored cool stuff response. Without one, the activity stays on
            // the splash layout with only a toast, and no alarm is set.
            if (checkOffLineData()) {
                setHandler();
            } else {
                Toast.makeText(SplashScreen.this, "No offline data", Toast.LENGTH_SHORT).show();
            }
        } else {
            serverDown = false;
            // A null default means no base URL has ever been stored, which is the case on a first
            // launch.
            String baseurl=myPreferences.getString(SPVariableHolder.baseurlPref, null);

            if(baseurl==null || baseurl.length()<=0) {

                // The connection is checked a second time here. If it dropped after the first
                // check, only a toast is shown, no request is sent and no step is counted, so the
                // splash stays up.
                if (!commonHelper.isConnectingToInternet(this)) {

                    Toast.makeText(SplashScreen.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Sends only the app details request. The eight start-up requests follow once
                    // its answer reaches getResponseFromNetwork.
                    setBaseUrl();
                }


            }
            else
            {
                // The stored base URL, which Constant's URLs are built on when it loads.
                SPVariableHolder.baseurl = baseurl;

                // These eight request types account for the 9 steps countStartupStep waits for.
                // Adding or removing a request here means changing that target.
                getLiveVideo();
                // The update id answer later leads to the suggestion check, which supplies the
                // second of the two steps tied to this request.
                getUpdateIdValueFromNetWork();
                getWhatsNewCountFromNetWork();
                getWhatsHotCountFromNetWork();
                getCoolStuffCountFromNetWork();
                getWhatsNewFromNetWork();
                getWhatsHotFromNetWork();
                getCoolStuffFromNetWork();
            }
            // Both alarms are scheduled on every online launch, whichever base URL path was taken,
            // even before any answer has been handled.
            alarm.setAlarm(this);
            alarmReceiverRefresh.setAlarm(this);
        }

    }

    /**
     * Only the cool stuff home response is checked for presence; parseCoolStuff writes it when the
     * response code is 1. The other stored lists are not looked at.
     */
    private boolean checkOffLineData() {
        return myPreferences.getString(SPVariableHolder.spCoolStuffHp, null) != null;
    }


    /**
     * Shows a toast when offline and nothing more. It returns nothing and changes no state.
     */
    private void checkInternetConn() {

        if (!commonHelper.isConnectingToInternet(this)) {

            Toast.makeText(SplashScreen.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }


    }

    private void initializeUiObject() {
        // The activity is passed twice, once as the context and once as the GetNetworkResponse
        // listener that receives every answer.
        makeNetworkCall = new MakeNetworkCall(this, this);
        myPreferences = new MyPreferences(getApplicationContext());
        commonHelper = new CommonHelper();
    }

    private void setHandler() {
        // new Handler() binds to the looper of the calling thread, so this method must be called
        // on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                Intent i = new Intent(SplashScreen.this, DrawerActivity.class);
                startActivity(i);

                // close this activity
                finish();
                // Called right after startActivity and finish, so this animation pair replaces the
                // default transition for this hand-off.
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Reads updateIdVideoCN, so parseUpdateIdValue must write its flags before calling this. On
     * the failure path, the value left from an earlier launch decides the branch.
     */
    private void checkUpdateIDForSuggestionVideoString() {
        // if suggestion video string updated ,then fetch data from network otherwise get it from local storage
        if (myPreferences.getBoolean(SPVariableHolder.updateIdVideoCN, false)) {
            // The flag is cleared only when parseSuggestionString stores the list, so a failed
            // fetch is made again on the next launch. Both branches count one step: here through
            // parseSuggestionString, and in the else branch directly.
            getSuggestionVideoString();
            printLogMessage("get SuggestionVideoString from network ");
        } else {
            printLogMessage("get SuggestionVideoString from local storage");
            countStartupStep();
        }
    }

    /**
     * Both flags are cleared before the request goes out, so their state does not depend on
     * whether the live video fetch succeeds. The step is then counted by parseLiveVideo or by the
     * failure branch.
     */
    private void checkUpdateIDForLiveVideoString() {
        // if live video string updated ,then fetch data from network otherwise get it from local storage
        if (
                myPreferences.getBoolean(SPVariableHolder.updateIdLiveVideoCN, false)
                        || myPreferences.getBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, false)

        ) {
            myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoCN, false);
            myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, false);
            getLiveVideo();
            printLogMessage("get liveVideoString from network ");
        } else {
            printLogMessage("get liveVideoString from local storage");
            countStartupStep();
        }
    }

    private void setBaseUrl() {

        // Uses makeNetWorkOperationGet2, unlike every other request here. The answer is expected
        // to be a JSON object whose message array holds objects with a domain field.
        makeNetworkCall.makeNetWorkOperationGet2("http://portal.example/approutes.php/api/appneeds/appdetails?X-API-KEY=YOUR_API_KEY&id=YOUR_APP_ID", REQUEST_TYPE_GETBASEURL, null);
    }


    private void getSuggestionVideoString() {
        // The answer comes back tagged video_search and goes to parseSuggestionString, which
        // counts its step. If the request fails, the failure branch counts it instead.
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_SUGGESTION_VIDEO_URL, REQUEST_TYPE_SUGGESTION_VIDEO, null);
    }

    private void getLiveVideo() {
        // Writes the live video URL to logcat at error level on every call, including the call
        // from the base URL path.
        Log.e("Url>>>","liveurl"+Constant.GET_LIVE_VIDEO_URL_SP);
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_LIVE_VIDEO_URL_SP, REQUEST_TYPE_LIVE_VIDEO, null);
    }

    private void getUpdateIdValueFromNetWork() {
        // The answer feeds parseUpdateIdValue, which fills the change flags that the suggestion
        // check reads.
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_UPDATE_ID_URL, REQUEST_TYPE_UPDATE_ID, null);
    }

    private void getWhatsNewCountFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_NEW_COUNT_URL, REQUEST_TYPE_WHATS_NEW_COUNT, null);
    }

    private void getWhatsHotCountFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_HOT_COUNT_URL, REQUEST_TYPE_WHATS_HOT_COUNT, null);
    }

    private void getCoolStuffCountFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_COOL_STUFF_COUNT_URL, REQUEST_TYPE_COOL_STUFF_COUNT, null);
    }

    private void getWhatsNewFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_NEW_HOME, REQUEST_TYPE_WHATS_NEW_HOME, null);

    }

    private void getWhatsHotFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_HOT_HOME, REQUEST_TYPE_WHATS_HOT_HOME, null);
    }

    private void getCoolStuffFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_COOL_STUFF_HOME, REQUEST_TYPE_COOL_STUFF_HOME, null);
    }

    private void setErrorLogSend(String error, String response) {
        try {

            String urlBuild = "http://logs.example/test/buyers.php/api/buyers/mtvapplog?X-API-KEY=YOUR_API_KEY&error=" + error + "&response=" + response;

            printLogMessage(urlBuild);

            // The answer comes back with the log tag, which matches no parse branch on success and
            // is excluded from step counting on failure.
            makeNetworkCall.makeNetWorkOperationGet(urlBuild, REQUEST_TYPE_LOG_URL, null);

        } catch (Exception e) {
            // Any exception while building or sending the log request marks the server as down in
            // the shared static flag.
            serverDown = true;
            e.printStackTrace();
        }

    }

    /**
     * Routes each answer by its tag. On success, the tags are tested one after another with
     * equals, so a known tag runs exactly one parse method. On failure, only the toast, the step
     * count and the update id follow-up run.
     */
    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        // A failed base URL request is handled below as one whose answer does not parse.
        if (networkStatus || REQUEST_TYPE_GETBASEURL.equals(requestType)) {
            if (REQUEST_TYPE_GETBASEURL.equals(requestType)) {
                try {
                    // A missing message field or invalid JSON throws JSONException. The catch
                    // below skips the loop, nothing is stored, and the eight requests still go out
                    // with whatever base URL was held before.
                    JSONArray jsonarray= new JSONObject(networkResponse).getJSONArray("message");
                    Log.e("baseurl>>>>","baseurl"+jsonarray);
                    // With two entries, each domain is written in turn, so the second one stays
                    // both in SPVariableHolder.baseurl and in preferences.
                    for(int i=0;i<jsonarray.length();i++){
                        String baseurl=jsonarray.getJSONObject(i).getString("domain");
                        Log.e("baseurl>>>>","baseurl"+baseurl);
                        // The domain is stored once per array entry. If the message array is
                        // empty, nothing is stored and the next launch takes the setBaseUrl path
                        // again.
                        SPVariableHolder.baseurl = baseurl;


                        myPreferences.setString(SPVariableHolder.baseurlPref, SPVariableHolder.baseurl);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These eight fetches run even when the base URL request failed or its response
                // fails to parse, because the JSONException is caught above.
                getLiveVideo();
                // The base URL answer itself counts no step, so both online paths reach exactly
                // the nine steps of these eight requests.
                getUpdateIdValueFromNetWork();
                getWhatsNewCountFromNetWork();
                getWhatsHotCountFromNetWork();
                getCoolStuffCountFromNetWork();
                getWhatsNewFromNetWork();
                getWhatsHotFromNetWork();
                getCoolStuffFromNetWork();


            }
            // parseUpdateIdValue triggers the suggestion check itself, so the video_search answer
            // arrives later through this same method.
            if (REQUEST_TYPE_UPDATE_ID.equals(requestType)) {
                parseUpdateIdValue(requestType, networkResponse, networkStatus, commonModelArrayList);
            }
            if (REQUEST_TYPE_WHATS_NEW_COUNT.equals(requestType)) {
                parseWhatsNewCount(requestType, networkResponse, networkStatus, commonModelArrayList);
            }
            if (REQUEST_TYPE_WHATS_HOT_COUNT.equals(requestType)) {
                parseWhatsHotCount(requestType, networkResponse, networkStatus, commonModelArrayList);
            }
            if (REQUEST_TYPE_COOL_STUFF_COUNT.equals(requestType)) {
                parseCoolStuffCount(requestType, networkResponse, networkStatus, commonModelArrayList);
            }
            if (REQUEST_TYPE_LIVE_VIDEO.equals(requestType)) {
                parseLiveVideo(requestType, networkResponse, networkStatus, commonModelArrayList);
            }


            if (REQUEST_TYPE_SUGGESTION_VIDEO.equals(requestType)) {
                parseSuggestionString(requestType, networkResponse, networkStatus, commonModelArrayList);
            }

            if (REQUEST_TYPE_WHATS_NEW_HOME.equals(requestType)) {
                parseWhatsNew(requestType, networkResponse, networkStatus, commonModelArrayList);
            }

            if (REQUEST_TYPE_WHATS_HOT_HOME.equals(requestType)) {
                parseWhatsHot(requestType, networkResponse, networkStatus, commonModelArrayList);
            }

            if (REQUEST_TYPE_COOL_STUFF_HOME.equals(requestType)) {       // parse for cool stuff
                parseCoolStuff(requestType, networkResponse, networkStatus, commonModelArrayList);
            }


        } else {
            // A failed start-up request shows this toast and still counts its step, as an answer
            // with no data does; a failed update id request goes on to the suggestion check it
            // leads to. The log request is no step.
            Toast.makeText(getApplicationContext(), "Network connection failed", Toast.LENGTH_LONG).show();
            // The toast uses the application context and the long duration, and it is shown once
            // for each failed request, the log request included.
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
            if (!REQUEST_TYPE_LOG_URL.equals(requestType)) {
                countStartupStep();
            }
            if (REQUEST_TYPE_UPDATE_ID.equals(requestType)) {
                checkUpdateIDForSuggestionVideoString();
            }
        }

    }

    /**
     * Stores the raw JSON string, not the parsed model, under the key checkOffLineData reads. A
     * response code other than 1 leaves the earlier stored string in place for offline launches.
     */
    private void parseCoolStuff(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty response string. The NullPointerException on
            // getResponseCode then lands in the catch, which still counts the step.
            VideoModelC videoModelC = gson.fromJson(networkResponse, VideoModelC.class);

            if (videoModelC.getResponseCode() == 1) {
                myPreferences.setString(SPVariableHolder.spCoolStuffHp, networkResponse);
            }
            countStartupStep();

        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Same shape as parseCoolStuff but for the whats hot list. The catch counts its step after
     * logging rather than before, which does not change the count.
     */
    private void parseWhatsHot(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {

        try {
            Gson gson = new Gson();
            VideoModelC videoModelC = gson.fromJson(networkResponse, VideoModelC.class);

            if (videoModelC.getResponseCode() == 1) {
                // Kept only on response code 1; any other code keeps the previous stored list and
                // still counts the step below.
                myPreferences.setString(SPVariableHolder.spWhatsHotHp, networkResponse);
            }
            countStartupStep();

        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
            countStartupStep();
        }
    }

    /**
     * Stores the raw whats new home response only on response code 1. The step is counted on
     * success, on other codes and on parse errors alike.
     */
    private void parseWhatsNew(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();
            VideoModelC videoModelC = gson.fromJson(networkResponse, VideoModelC.class);

            if (videoModelC.getResponseCode() == 1) {
                myPreferences.setString(SPVariableHolder.spWhatsNewHp, networkResponse);
            }
            countStartupStep();

        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Counts exactly one step on each path. It is the second of the two steps an update id answer
     * yields when the suggestion flag is set.
     */
    private void parseSuggestionString(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();

            SuggestionVideoSp suggestionVideoSp = gson.fromJson(networkResponse, SuggestionVideoSp.class);
            if (suggestionVideoSp.getResponseCode() == 1) {
                myPreferences.setString(SPVariableHolder.suggestionResponseFromSp, networkResponse);
                // Written after the list is stored, so a stored list and a cleared flag always go
                // together.
                myPreferences.setBoolean(SPVariableHolder.updateIdVideoCN, false);

            }
            countStartupStep();
        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Counts one step on each of its three paths: code 1, any other code, and a parse error.
     */
    private void parseLiveVideo(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();

            LiveVideoModelSp liveVideoModelSp = gson.fromJson(networkResponse, LiveVideoModelSp.class);
            // An empty livevideos list makes get(0) throw. The catch then counts the step, and
            // neither the flag nor the stored response changes.
            if (liveVideoModelSp.getResponseCode() == 1) {
                //get tag string & according tag string logic for playing LIVE banner
                String tag = liveVideoModelSp.getResponse().getLivevideos().get(0).getTagstring();
                // Matching goes through toUpperCase, so only the first live video's tag counts. A
                // tag of "Live" sets the flag true, and "Upcoming" sets it false.
                if (tag.toUpperCase().equals("LIVE")) {
                    myPreferences.setBoolean(SPVariableHolder.liveEventFlag, true);
                } else {
                    myPreferences.setBoolean(SPVariableHolder.liveEventFlag, false);
                }
                // The whole response is stored whatever the tag, after the flag is written.
                myPreferences.setString(SPVariableHolder.liveResponseFromSp, networkResponse);
                countStartupStep();
            } else {
                // A response code other than 1 clears the live flag and still counts a step.
                myPreferences.setBoolean(SPVariableHolder.liveEventFlag, false);
                countStartupStep();
            }
        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Stores only the first response entry's count string. An empty response list throws in
     * get(0), and the catch counts the step, leaving the earlier count stored.
     */
    private void parseCoolStuffCount(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();
            CoolStuffCountModel coolStuffCountModel = gson.fromJson(networkResponse, CoolStuffCountModel.class);

            if (coolStuffCountModel.getResponseCode() == 1) {

                // The count is kept as the server's string, not parsed into a number.
                myPreferences.setString(SPVariableHolder.coolStuffCount, coolStuffCountModel.getResponse().get(0).getCoolstuff_videos());

            }
            countStartupStep();
        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Same pattern for the whats hot count: on code 1, the first entry's hot video count is stored
     * as a string.
     */
    private void parseWhatsHotCount(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();
            WhatsHotCountModel whatsHotCountModel = gson.fromJson(networkResponse, WhatsHotCountModel.class);
            if (whatsHotCountModel.getResponseCode() == 1) {

                myPreferences.setString(SPVariableHolder.whatsHotCount, whatsHotCountModel.getResponse().get(0).getHotstuffviodeos());

            }
            countStartupStep();
        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Same pattern for the whats new count: on code 1, the first entry's total video count is
     * stored as a string.
     */
    private void parseWhatsNewCount(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();
            WhatsNewCountModel whatsNewCountModel = gson.fromJson(networkResponse, WhatsNewCountModel.class);
            if (whatsNewCountModel.getResponseCode() == 1) {

                myPreferences.setString(SPVariableHolder.whatsNewCount, whatsNewCountModel.getResponse().get(0).getTotalviodeos());

            }
            countStartupStep();
        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Compares the server's ten update ids with the stored ones and sets a CN flag for each that
     * changed. This method only sets flags; clearing them is left to the code that refetches, as
     * parseSuggestionString does for the video flag.
     */
    private void parseUpdateIdValue(String requestType, String networkResponse, boolean networkStatus, ArrayList<CommonModel> commonModelArrayList) {
        try {
            Gson gson = new Gson();
            GsonUpdateIdModel gsonUpdateIdModel = gson.fromJson(networkResponse, GsonUpdateIdModel.class);
            if (gsonUpdateIdModel.getResponseCode() == 1) {
                // First of the two steps an update id answer yields. The second comes from
                // checkUpdateIDForSuggestionVideoString at the end of this branch.
                countStartupStep();
                // Only the stored video id is tested to choose between comparing with earlier
                // values and inserting them for the first time.
                if (myPreferences.getString(SPVariableHolder.updateIdVideo) != null) {
                    printLogMessage("Enter in sp values second time for check values differnt or not");
                    // Example: a stored video id of 5 and a server value of 6 set updateIdVideoCN,
                    // store 6, and let the suggestion check fetch the list again. With several
                    // entries, each is compared with what the previous entry stored, so the last
                    // entry's values remain.
                    for (GsonUpdateIdModel.ResponseBean v : gsonUpdateIdModel.getResponse()) {
                        if (!myPreferences.getString(SPVariableHolder.updateIdVideo).equals(v.getVideo())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdVideoCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdVideo, v.getVideo());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdCategory).equals(v.getCategory())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdCategoryCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdCategory, v.getCategory());

                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdLiveVideo).equals(v.getLivevideo())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdLiveVideo, v.getLivevideo());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdAdspot).equals(v.getAdspot())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdAdspotCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdAdspot, v.getAdspot());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdAdspotlist).equals(v.getAdspotlist())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdAdspotlistCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdAdspotlist, v.getAdspotlist());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdPageList).equals(v.getPagelist())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdPageListCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdPageList, v.getPagelist());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdCategoryUpdatedOrDeleted).equals(v.getCategoryupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdCategoryUpdatedOrDeleted, v.getCategoryupdatedordeleted());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdLiveVideoUpdatedOrDeleted).equals(v.getLivevideoupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdLiveVideoUpdatedOrDeleted, v.getLivevideoupdatedordeleted());
                        }
                        if (!myPreferences.getString(SPVariableHolder.UpdateIdAdspotUpdatedOrDeleted).equals(v.getAdspotupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.UpdateIdAdspotUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.UpdateIdAdspotUpdatedOrDeleted, v.getAdspotupdatedordeleted());
                        }
                        if (!myPreferences.getString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted).equals(v.getVideoupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted, v.getVideoupdatedordeleted());
                        }
                    }
                } else {
                    printLogMessage("Enter in sp values first time for insert values");
                    //Logic for first time gson field.
                    for (GsonUpdateIdModel.ResponseBean v : gsonUpdateIdModel.getResponse()) {
                        myPreferences.setString(SPVariableHolder.updateIdVideo, v.getVideo());
                        myPreferences.setString(SPVariableHolder.updateIdCategory, v.getCategory());
                        myPreferences.setString(SPVariableHolder.updateIdLiveVideo, v.getLivevideo());
                        myPreferences.setString(SPVariableHolder.updateIdAdspot, v.getAdspot());
                        myPreferences.setString(SPVariableHolder.updateIdAdspotlist, v.getAdspotlist());
                        myPreferences.setString(SPVariableHolder.updateIdPageList, v.getPagelist());
                        myPreferences.setString(SPVariableHolder.updateIdCategoryUpdatedOrDeleted, v.getCategoryupdatedordeleted());
                        myPreferences.setString(SPVariableHolder.updateIdLiveVideoUpdatedOrDeleted, v.getLivevideoupdatedordeleted());
                        myPreferences.setString(SPVariableHolder.UpdateIdAdspotUpdatedOrDeleted, v.getAdspotupdatedordeleted());
                        myPreferences.setString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted, v.getVideoupdatedordeleted());
                        // first time insert all data live and get data fromo network
                        myPreferences.setBoolean(SPVariableHolder.updateIdVideoCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdCategoryCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdAdspotCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdAdspotlistCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdPageListCN, true);
                        // below need for updated or deleted
                        myPreferences.setBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, true);
                        myPreferences.setBoolean(SPVariableHolder.UpdateIdAdspotUpdatedOrDeletedCN, true);
                        myPreferences.setBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, true);
                    }
                }

                // Runs only after every flag above is written, because the suggestion check reads
                // updateIdVideoCN.
                checkUpdateIDForSuggestionVideoString();
            } else {
                // An answer with no ids still counts both of this response's steps.
                countStartupStep();
                checkUpdateIDForSuggestionVideoString();
            }

        } catch (Exception e) {
            // if service protocol changed we get exception when trying to convert into object.
            countStartupStep();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    private void printLogMessage(String s) {
    }

    /**
     * Reads the ten CN flags, with false as the default for a key never written.
     */
    private void printAllSPValues() {
        printLogMessage("Enter in sp values");
        printLogMessage("video values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdVideoCN, false)));
        printLogMessage("category values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdCategoryCN, false)));
        printLogMessage("livevideo values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdLiveVideoCN, false)));
        printLogMessage("adspot values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdAdspotCN, false)));
        printLogMessage("adspotlist values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdAdspotlistCN, false)));
        printLogMessage("pagelist values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdPageListCN, false)));
        printLogMessage("categoryupdatedordeleted values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, false)));
        printLogMessage("livevideoupdatedordeleted values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, false)));
        printLogMessage("adspotupdatedordeleted values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.UpdateIdAdspotUpdatedOrDeletedCN, false)));
        printLogMessage("videoupdatedordeleted values :" + String.valueOf(myPreferences.getBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, false)));

    }

    /**
     * Clears all ten CN flags, including the video updated-or-deleted flag.
     */
    private void setAllValuesFalse() {
        myPreferences.setBoolean(SPVariableHolder.updateIdVideoCN, false);
        myPreferences.setBoolean(SPVariableHolder.updateIdCategoryCN, false);
        myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoCN, false);
        myPreferences.setBoolean(SPVariableHolder.updateIdAdspotCN, false);
        myPreferences.setBoolean(SPVariableHolder.updateIdAdspotlistCN, false);
        myPreferences.setBoolean(SPVariableHolder.updateIdPageListCN, false);
        myPreferences.setBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, false);
        myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, false);
        myPreferences.setBoolean(SPVariableHolder.UpdateIdAdspotUpdatedOrDeletedCN, false);
        myPreferences.setBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, false);
    }

    // Opens the main screen once all nine startup responses have been handled
    private void countStartupStep() {
        // Each startup response adds one step here, and the main screen opens only when the count
        // reaches exactly 9. With a stored base URL that is one step for live video, two for
        // update ids (one in parseUpdateIdValue and one from the suggestion check), and one for
        // each of the six count and home requests: 1 + 2 + 6 = 9. A failed request or an answer
        // with no data counts as well.
        completedSteps++;
        // Equality rather than >= schedules setHandler at most once even if more than nine steps
        // are counted, because the counter only grows.
        if (completedSteps == 9) {
            setHandler();
        }
    }

    /**
     * Tests thresholds from the highest down, so the first match wins. A density of 2.625 fails
     * 4.0 and 3.0 and returns xhdpi, while 0.75 falls through to ldpi.
     */
    private static String getDensityName(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";

    }


}
