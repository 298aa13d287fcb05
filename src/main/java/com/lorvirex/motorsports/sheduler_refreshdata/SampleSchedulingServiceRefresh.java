/*
 * Refreshes cached app content in the background by fetching data from the server and storing it
 * in MyPreferences. onHandleIntent builds the network, preference and helper objects, loads a
 * probe page, calls syncData, and ends by handing the intent to
 * SampleAlarmReceiverRefresh.completeWakefulIntent. When the device is online and the splash
 * screen has not flagged the server as down, syncData sends eight GET requests through
 * MakeNetworkCall, each tagged with a request type. Every reply comes back through
 * getResponseFromNetwork, which routes it by tag to a parser that decodes it with Gson and stores
 * raw JSON or a count only when the response code is 1. The update-ID reply is compared field by
 * field with stored values to set change flags, and a set video flag triggers a ninth request for
 * suggestion videos. Storing that request's result clears the flag.
 */
package com.lorvirex.motorsports.sheduler_refreshdata;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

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
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.activities.SplashScreen;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.norvivia.utils.preferences.MyPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class SampleSchedulingServiceRefresh extends IntentService implements GetNetworkResponse {
    /**
     * Probe page loaded once per run by loadFromNetwork; its text is only searched for
     * SEARCH_STRING before syncData runs.
     */
    public static final String URL = "http://www.google.com";
    /**
     * Matched with indexOf against the probe page; the empty string left by a failed load never
     * contains it, so indexOf returns -1.
     */
    public static final String SEARCH_STRING = "doodle";
    public static final String TAG = "Scheduling Demo";
    public static final int NOTIFICATION_ID = 1;
    DatabaseHandler databaseHandler;

    Context context;


    private final String REQUEST_TYPE_SAVEFAV_VIDEO = "savefav";
    /**
     * Built in onHandleIntent with this service as its listener, so every reply reaches
     * getResponseFromNetwork; it is null until the first intent is handled.
     */
    private MakeNetworkCall makeNetworkCall = null;
    public CommonHelper commonHelper = null;
    /**
     * Holds cached JSON, counts, update IDs and change flags; it is set in onHandleIntent and read
     * or written by every parse method.
     */
    private MyPreferences myPreferences = null;
    /**
     * Each REQUEST_TYPE value is passed as the tag of a request and compared with equals in
     * getResponseFromNetwork, so the values must stay distinct or one reply would run two parsers.
     */
    private final String REQUEST_TYPE_UPDATE_ID = "getUpdateIdValue";

    private final String REQUEST_TYPE_WHATS_NEW_COUNT = "whats_new_count";
    private final String REQUEST_TYPE_WHATS_HOT_COUNT = "whats_hot_count";
    private final String REQUEST_TYPE_COOL_STUFF_COUNT = "cool_stuff_count";
    private final String REQUEST_TYPE_LIVE_VIDEO = "live_video_new_url";
    private final String REQUEST_TYPE_SUGGESTION_VIDEO =  "video_search";
    private final String REQUEST_TYPE_WHATS_NEW_HOME = "whats_new_home";
    private final String REQUEST_TYPE_COOL_STUFF_HOME =  "cool_stuff_home";
    private final String REQUEST_TYPE_WHATS_HOT_HOME = "whats_hot_home";


    /**
     * Calls the IntentService(String) constructor with a name for the worker thread.
     */
    public SampleSchedulingServiceRefresh() {
        super("SchedulingService");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */

    @Override
    protected void onHandleIntent(Intent intent) {
        // The URL from which to fetch content.
        String urlString = URL;

        // Background work here
        context = this;
        // The helpers are rebuilt for each intent, and context is assigned first because the
        // database handler and the network caller are constructed with it.
        databaseHandler = new DatabaseHandler(context);

        // Passing this as the first argument makes the service the callback for every request sent
        // through this caller, including the later suggestion request.
        makeNetworkCall = new MakeNetworkCall(this, context);
        myPreferences = new MyPreferences(getApplicationContext());

        commonHelper = new CommonHelper();

        // Starts empty so that, when loadFromNetwork throws, the indexOf check below still runs on
        // a valid string and simply gets -1.
        String result = "";
        try {
            // Try to load the content from the network.
            result = loadFromNetwork(urlString);
        } catch (IOException e) {
            // If an exception occurs, sometimes a simple retry of the operation
            // will be successful. In practice, networks are less reliable than we
            // wish. You can modify your app to retry operations when certain
            // exceptions occur, but you should be aware of two things:
            //    1) Each retry attempt incurs a cost in battery usage on the
            //       device. Each time you retry, you must turn on the device radio,
            //       which uses a substantial amount of battery power.
            //    2) Retrying and timing out can cause the phone to be "stuck" on
            //       hard operations, such as attempts to load content for display
            //       for user viewing. You should consider displaying an error message
            //       to the user if an operation fails a specific number of times.
            //
            // Do not simply retry these actions without thinking about the costs.
        }
        // The data sync is started whether or not the search string was found.
        if (result.indexOf(SEARCH_STRING) != -1) {
            syncData("jghjg");
        } else {
            syncData("jghjg");
        }
        try {
            // Called last, after syncData has issued its requests; any exception it throws is
            // printed and swallowed, so onHandleIntent still returns normally.
            SampleAlarmReceiverRefresh.completeWakefulIntent(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Requests fresh data from the server when online and the server is not down.
    private void syncData(String msg) {
      try {
          // Nothing is requested when the device is offline or the splash screen's static
          // serverDown flag is true, and the cache is then left exactly as it was.
          if (commonHelper.isConnectingToInternet(this) && !SplashScreen.serverDown){
              Log.e("syncStarted>>","syncStarted>>>>");

              // Each call only issues a tagged GET; parsing happens when the matching reply
              // arrives in getResponseFromNetwork. The suggestion request is left out here because
              // it depends on the update-ID reply.
              getLiveVideo();
              getUpdateIdValueFromNetWork();
              getWhatsNewCountFromNetWork();
              getWhatsHotCountFromNetWork();
              getCoolStuffCountFromNetWork();
              getWhatsNewFromNetWork();
              getWhatsHotFromNetWork();
              getCoolStuffFromNetWork();

          }
      }catch (Exception e){
          // An exception from any call in the batch stops the calls after it; the exception is
          // printed and the sync ends.
          e.printStackTrace();
      }

    }

    /**
     * This request is not part of the batch in syncData. It is issued only from
     * checkUpdateIDForSuggestionVideoString, after an update-ID response has been parsed.
     */
    private void getSuggestionVideoString() {

        // Its reply goes to parseSuggestionString, the only shown code that clears
        // updateIdVideoCN.
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_SUGGESTION_VIDEO_URL,REQUEST_TYPE_SUGGESTION_VIDEO,null);
    }

    private void getLiveVideo() {
        Log.e("Url>>>","liveurl"+Constant.GET_LIVE_VIDEO_URL_SP);
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_LIVE_VIDEO_URL_SP,REQUEST_TYPE_LIVE_VIDEO,null);
    }

    private void getUpdateIdValueFromNetWork() {
        // The reply to this request drives the change flags in parseUpdateIdValue and, through the
        // video flag, whether the suggestion list is fetched.
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_UPDATE_ID_URL,REQUEST_TYPE_UPDATE_ID,null);
    }

    private void getWhatsNewCountFromNetWork() {
        // Replies to the three count requests store only the first count string from the response
        // list, not the raw JSON.
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_NEW_COUNT_URL,REQUEST_TYPE_WHATS_NEW_COUNT,null);
    }

    private void getWhatsHotCountFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_HOT_COUNT_URL,REQUEST_TYPE_WHATS_HOT_COUNT,null);
    }

    private void getCoolStuffCountFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_COOL_STUFF_COUNT_URL,REQUEST_TYPE_COOL_STUFF_COUNT,null);
    }

    private void getWhatsNewFromNetWork() {
        // Replies to the three home requests are stored as raw JSON under a separate key for each
        // section, only when their response code is 1.
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_NEW_HOME,REQUEST_TYPE_WHATS_NEW_HOME,null);
    }

    private void getWhatsHotFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_WHATS_HOT_HOME,REQUEST_TYPE_WHATS_HOT_HOME,null);

    }
    private void getCoolStuffFromNetWork() {
        makeNetworkCall.makeNetWorkOperationGet(Constant.GET_COOL_STUFF_HOME,REQUEST_TYPE_COOL_STUFF_HOME,null);
    }

    /**
     * This single callback handles every request made through makeNetworkCall. On success the tag
     * selects the parser: the if statements are independent, but the tags are distinct, so at most
     * one matches and an unknown tag is ignored. On failure a toast is shown and the cache is not
     * touched, so the earlier values stay in use.
     */
    @Override
    public void getResponseFromNetwork(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {

        if (status) {

            if (REQUEST_TYPE_UPDATE_ID.equals(requestType)) {

                parseUpdateIdValue(requestType, networkResponse, status, listItems);

            }
            if (REQUEST_TYPE_WHATS_NEW_COUNT.equals(requestType)) {

                parseWhatsNewCount(requestType, networkResponse, status, listItems);

            }
            if (REQUEST_TYPE_WHATS_HOT_COUNT.equals(requestType)) {

                parseWhatsHotCount(requestType, networkResponse, status, listItems);

            }
            if (REQUEST_TYPE_COOL_STUFF_COUNT.equals(requestType)) {

                parseCoolStuffCount(requestType, networkResponse, status, listItems);

            }
            if (REQUEST_TYPE_LIVE_VIDEO.equals(requestType)) {

                parseLiveVideo(requestType, networkResponse, status, listItems);

            }

            // Reached only for the extra request sent from checkUpdateIDForSuggestionVideoString,
            // never from the syncData batch.
            if (REQUEST_TYPE_SUGGESTION_VIDEO.equals(requestType)) {

                parseSuggestionString(requestType, networkResponse, status, listItems);

            }
            if (REQUEST_TYPE_WHATS_NEW_HOME.equals(requestType)) {

                parseWhatsNew(requestType, networkResponse, status, listItems);

            }
            if (REQUEST_TYPE_WHATS_HOT_HOME.equals(requestType)) {

                parseWhatsHot(requestType, networkResponse, status, listItems);

            }
            if (REQUEST_TYPE_COOL_STUFF_HOME.equals(requestType)) {

                parseCoolStuff(requestType, networkResponse, status, listItems);

            }

        } else {
            // Runs once for each failed request, so a batch in which several requests fail shows
            // one toast per failure.
            Toast.makeText(getApplicationContext(), "Network connection failed", Toast.LENGTH_LONG).show();
            printLogMessage("requestType_____" + requestType + "______error____" + networkResponse);
        }

    }

    /**
     * Stores the whole JSON body, not the parsed model, under spCoolStuffHp when the response code
     * is 1; any other code leaves the earlier value in place. Gson returns null for an empty body,
     * so getResponseCode then throws and the catch keeps the cache unchanged.
     */
    private void parseCoolStuff(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            VideoModelC videoModelGson = gson.fromJson(networkResponse, VideoModelC.class);

            if (videoModelGson.getResponseCode() == 1) {


                  myPreferences.setString(SPVariableHolder.spCoolStuffHp,networkResponse);

            }


        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }

    }

    /**
     * Follows the same pattern as parseCoolStuff, writing the raw JSON to spWhatsHotHp.
     */
    private void parseWhatsHot(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            VideoModelC videoModelGson = gson.fromJson(networkResponse, VideoModelC.class);

            if (videoModelGson.getResponseCode() == 1) {
                myPreferences.setString(SPVariableHolder.spWhatsHotHp,networkResponse);
            }


        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }

    }

    /**
     * Follows the same pattern, writing to spWhatsNewHp; the three home parsers differ only in the
     * key they write.
     */
    private void parseWhatsNew(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            VideoModelC videoModelGson = gson.fromJson(networkResponse, VideoModelC.class);

            if (videoModelGson.getResponseCode() == 1) {
                myPreferences.setString(SPVariableHolder.spWhatsNewHp,networkResponse);
            }


        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }

    }

    private void parseSuggestionString(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {
            Gson gson = new Gson();
            // The raw suggestion JSON is cached only when the response code is 1, and only then is
            // the video change flag cleared. A parse failure keeps the earlier cached value.
            SuggestionVideoSp suggestionVideoSp = gson.fromJson(networkResponse, SuggestionVideoSp.class);

            if (suggestionVideoSp.getResponseCode() == 1) {
                myPreferences.setString(SPVariableHolder.suggestionResponseFromSp, networkResponse);
                myPreferences.setBoolean(SPVariableHolder.updateIdVideoCN, false);

            }
        } catch (Exception e) {

            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Caches the raw live-video JSON under liveResponseFromSp when the response code is 1; any
     * other code, or JSON that fails to parse, leaves the earlier value.
     */
    private void parseLiveVideo(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            LiveVideoModelSp liveVideoModelSp = gson.fromJson(networkResponse, LiveVideoModelSp.class);

            if (liveVideoModelSp.getResponseCode() == 1) {
                myPreferences.setString(SPVariableHolder.liveResponseFromSp, networkResponse);

            }


        } catch (Exception e) {

            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }
    }

    /**
     * Stores one count string, taken from the first element of the response list, under
     * coolStuffCount. An empty list makes get(0) throw, so the catch leaves the stored count as it
     * was; elements after the first are ignored.
     */
    private void parseCoolStuffCount(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            CoolStuffCountModel coolStuffCountModel = gson.fromJson(networkResponse, CoolStuffCountModel.class);

            if (coolStuffCountModel.getResponseCode() == 1) {

                myPreferences.setString(SPVariableHolder.coolStuffCount, coolStuffCountModel.getResponse().get(0).getCoolstuff_videos());

            }


        } catch (Exception e) {

            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }

    }

    /**
     * Follows the same steps as parseCoolStuffCount, reading getHotstuffviodeos from the first
     * element into whatsHotCount.
     */
    private void parseWhatsHotCount(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            WhatsHotCountModel whatsHotCountModel = gson.fromJson(networkResponse, WhatsHotCountModel.class);

            if (whatsHotCountModel.getResponseCode() == 1) {

                myPreferences.setString(SPVariableHolder.whatsHotCount, whatsHotCountModel.getResponse().get(0).getHotstuffviodeos());

            }


        } catch (Exception e) {

            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }

    }

    /**
     * Follows the same steps as parseCoolStuffCount, reading getTotalviodeos from the first
     * element into whatsNewCount.
     */
    private void parseWhatsNewCount(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            WhatsNewCountModel whatsNewCountModel = gson.fromJson(networkResponse, WhatsNewCountModel.class);

            if (whatsNewCountModel.getResponseCode() == 1) {

                myPreferences.setString(SPVariableHolder.whatsNewCount, whatsNewCountModel.getResponse().get(0).getTotalviodeos());

            }


        } catch (Exception e) {

            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }

    }

    /**
     * Keeps ten stored update IDs in step with the server and sets a change flag for each ID that
     * moved. The stored video ID serves as the first-run marker: null means nothing has been
     * stored yet, so every value is written and every flag is set. This method only ever sets
     * flags to true; in the shown code, only parseSuggestionString clears one of them,
     * updateIdVideoCN.
     */
    private void parseUpdateIdValue(String requestType, String networkResponse, boolean status, ArrayList<CommonModel> listItems) {
        try {

            Gson gson = new Gson();
            GsonUpdateIdModel gsonUpdateIdModel = gson.fromJson(networkResponse, GsonUpdateIdModel.class);

            if (gsonUpdateIdModel.getResponseCode() == 1) {
                // Only updateIdVideo is tested for null; the first-run branch below writes all ten
                // keys in one pass, and the equals calls in this branch depend on that.
                if (myPreferences.getString(SPVariableHolder.updateIdVideo) != null) {
                    printLogMessage("Enter in sp values second time for check values differnt or not");
                    // Each bean in the list is compared with the value the previous bean stored.
                    // With several beans, the last bean's values end up stored, and a flag is set
                    // if any step differed.
                    for (GsonUpdateIdModel.ResponseBean responseBean : gsonUpdateIdModel.getResponse()) {

                        // For example, if the stored video ID is "5" and the reply has "6", the
                        // strings differ, so updateIdVideoCN becomes true and "6" is stored; a
                        // later sync that again returns "6" leaves the flag as it was. If a stored
                        // value read in this block is null, equals throws, the catch ends the
                        // pass, and the later fields and the suggestion check are skipped.
                        if (!myPreferences.getString(SPVariableHolder.updateIdVideo).equals(responseBean.getVideo())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdVideoCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdVideo, responseBean.getVideo());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdCategory).equals(responseBean.getCategory())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdCategoryCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdCategory, responseBean.getCategory());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdLiveVideo).equals(responseBean.getLivevideo())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdLiveVideo, responseBean.getLivevideo());
                        }

                        if (!myPreferences.getString(SPVariableHolder.updateIdAdspot).equals(responseBean.getAdspot())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdAdspotCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdAdspot, responseBean.getAdspot());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdAdspotlist).equals(responseBean.getAdspotlist())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdAdspotlistCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdAdspotlist, responseBean.getAdspotlist());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdPageList).equals(responseBean.getPagelist())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdPageListCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdPageList, responseBean.getPagelist());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdCategoryUpdatedOrDeleted).equals(responseBean.getCategoryupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdCategoryUpdatedOrDeleted, responseBean.getCategoryupdatedordeleted());
                        }
                        if (!myPreferences.getString(SPVariableHolder.updateIdLiveVideoUpdatedOrDeleted).equals(responseBean.getLivevideoupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.updateIdLiveVideoUpdatedOrDeleted, responseBean.getLivevideoupdatedordeleted());
                        }
                        if (!myPreferences.getString(SPVariableHolder.UpdateIdAdspotUpdatedOrDeleted).equals(responseBean.getAdspotupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.UpdateIdAdspotUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.UpdateIdAdspotUpdatedOrDeleted, responseBean.getAdspotupdatedordeleted());
                        }
                        if (!myPreferences.getString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted).equals(responseBean.getVideoupdatedordeleted())) {
                            myPreferences.setBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, true);
                            myPreferences.setString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted, responseBean.getVideoupdatedordeleted());
                        }

                    }


                } else {
                    printLogMessage("Enter in sp values first time for insert values");
                    // An empty response list writes nothing, so updateIdVideo stays null and the
                    // next reply takes this first-run branch again.
                    for (GsonUpdateIdModel.ResponseBean responseBean : gsonUpdateIdModel.getResponse()) {


                        myPreferences.setString(SPVariableHolder.updateIdVideo, responseBean.getVideo());
                        myPreferences.setString(SPVariableHolder.updateIdCategory, responseBean.getCategory());
                        myPreferences.setString(SPVariableHolder.updateIdLiveVideo, responseBean.getLivevideo());
                        myPreferences.setString(SPVariableHolder.updateIdAdspot, responseBean.getAdspot());
                        myPreferences.setString(SPVariableHolder.updateIdAdspotlist, responseBean.getAdspotlist());
                        myPreferences.setString(SPVariableHolder.updateIdPageList, responseBean.getPagelist());
                        myPreferences.setString(SPVariableHolder.updateIdCategoryUpdatedOrDeleted, responseBean.getCategoryupdatedordeleted());
                        myPreferences.setString(SPVariableHolder.updateIdLiveVideoUpdatedOrDeleted, responseBean.getLivevideoupdatedordeleted());
                        myPreferences.setString(SPVariableHolder.UpdateIdAdspotUpdatedOrDeleted, responseBean.getAdspotupdatedordeleted());
                        myPreferences.setString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted, responseBean.getVideoupdatedordeleted());

                        // All ten flags are set, so on the first run every ID counts as changed;
                        // in particular updateIdVideoCN makes the check that follows fetch the
                        // suggestion list.
                        myPreferences.setBoolean(SPVariableHolder.updateIdVideoCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdCategoryCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdAdspotCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdAdspotlistCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdPageListCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, true);
                        myPreferences.setBoolean(SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN, true);
                        myPreferences.setBoolean(SPVariableHolder.UpdateIdAdspotUpdatedOrDeletedCN, true);
                        myPreferences.setBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, true);

                    }


                }

            // This runs after either branch, but only when the response code is 1. It has to come
            // after the flags are written, because it reads the video change flag set above.
            checkUpdateIDForSuggestionVideoString();

            }


        } catch (Exception e) {

            printLogMessage("maybe Server have sent not proper json format _____" + requestType + "______error___" + e.toString());
            printLogMessage("network response " + networkResponse);
        }

    }

    /**
     * Decides whether the ninth request goes out, using the video change flag alone; a missing
     * flag reads as false, so nothing is fetched.
     */
    private void checkUpdateIDForSuggestionVideoString() {

        // The flag is cleared only when the suggestion list is stored (parseSuggestionString), so
        // a failed fetch is made again on the next sync.
        if (myPreferences.getBoolean(SPVariableHolder.updateIdVideoCN, false)) {

            getSuggestionVideoString();
            printLogMessage("get SuggestionVideoString from network ");
        }else {
            printLogMessage("get SuggestionVideoString from local storage");
        }

    }


    /**
     * The body is empty, so calls to it produce no log output; only the parsers that also call
     * printStackTrace leave any trace of a failure.
     */
    private void printLogMessage(String message) {
    }

    /**
     * Downloads the content of the given URL and returns it as a string.
     * @param urlString A string representation of a URL.
     * @return The content read from the URL.
     * @throws java.io.IOException Thrown if the content cannot be obtained.
     */
    private String loadFromNetwork(String urlString) throws IOException {
        // Declared outside the try so the finally block can close it; it stays null if downloadUrl
        // throws, and the null check covers that case.
        InputStream stream = null;
        String str;
        try {
            stream = downloadUrl(urlString);
            // Convert the contents to a string.
            str = readIt(stream);
        } finally {
            // Clean up - close the stream.
            if (null != stream) {
                stream.close();
            }
        }
        return str;
    }

    /**
     * Given a string representation of a URL, sets up a connection and gets
     * an input stream.
     * @param urlString A string representation of a URL.
     * @return An InputStream retrieved from a successful HttpURLConnection.
     * @throws java.io.IOException Thrown if the InputStream cannot be obtained.
     */
    private InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        // The cast holds for http and https URLs, whose openConnection returns an
        // HttpURLConnection.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A read that stalls for more than 10 seconds, or a connect that takes more than 15,
        // throws an IOException, which onHandleIntent swallows, leaving the result empty.
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        // For an HTTP error status, getInputStream throws an IOException instead of returning the
        // error body, so such a reply also leaves onHandleIntent with an empty result.
        return conn.getInputStream();
    }

    /**
     * Reads an InputStream into a String.
     *
     * @param stream The InputStream to read from.
     * @return The contents of the InputStream as a String.
     * @throws java.io.IOException Thrown if the InputStream is unable to be read.
     */
    private String readIt(InputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Decodes with the platform default charset, which on Android is UTF-8.
        BufferedReader r = new BufferedReader(new InputStreamReader(stream));
        // readLine strips line terminators and they are not added back, so a body of "ab\ncd"
        // comes out as "abcd".
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line);
        }
        // Closing the reader also closes the underlying stream before loadFromNetwork's finally
        // block reaches it.
        r.close();
        return sb.toString();
    }

}
