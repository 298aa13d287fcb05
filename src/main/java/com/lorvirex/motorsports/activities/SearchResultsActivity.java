/*
 * Runs a video search for the "query" string extra and lists the matches. handleIntent is called
 * from onCreate and again for each new intent; it reads the extra and sends a GET through
 * MakeNetworkRequest tagged "getSearchResult". onTaskCompleted receives the reply. When the tag
 * matches and the body is non-null, it passes the body to displaySearchItems, which parses it with
 * Jackson and fills the list through a CategoryListAdapter. A reply with a non-1 responseCode
 * shows a toast and closes the screen.
 */
package com.lorvirex.motorsports.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.Define;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.Utils.SpinnerNavItem;
import com.lorvirex.motorsports.adapter.CategoryListAdapter;
import com.lorvirex.motorsports.ui.VideoSupportList;
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.norvivia.MakeNetworkRequest;
import com.norvivia.OnTaskCompleted;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SearchResultsActivity extends Activity implements OnTaskCompleted {


    MakeNetworkRequest mMakeNetworkRequest;
    ArrayList<VideoSupportListArr> searchVideos;
    ListView mSearchList;
    private MyTextView txtQuery;
    private ViewPager viewPager;
    private ViewPager viewPagerSupport;
    private ArrayList<SpinnerNavItem> navSpinner;
    private CategoryListAdapter searchListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // This activity is both the context and the OnTaskCompleted listener for replies.
        mMakeNetworkRequest = new MakeNetworkRequest(this, this);
        getActionBar();
        // The view with id txtQuery is used as the results ListView.
        mSearchList = (ListView) findViewById(R.id.txtQuery);
        handleIntent(getIntent());

    }

    public void getSearchResult(String query) {
        Log.e("getSearch", "1");
        // The query also goes into the params map under Define.SEARCH_RESULT, in addition to the
        // URL.
        Map<String, String> params = new HashMap<>();
        params.put(Define.SEARCH_RESULT, query);
        try {
            // The query is appended to the URL encoded. The reply is routed back to
            // onTaskCompleted under the tag "getSearchResult".
            mMakeNetworkRequest.makeStringReq(MakeNetworkRequest.REQUEST_GET, SPVariableHolder.baseurl + "/api.php/api/Mtv/video?X-API-KEY=API_KEY_PLACEHOLDER&string=" + Uri.encode(query), params,
                    "getSearchResult");
        } catch (Exception e) {
            // A failure to send is only printed; no toast or retry follows.
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is handled directly, since getIntent() keeps returning the intent that
        // started the activity.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        Log.e("handleIntent", "1");
        // Null if the extra is absent; it is passed on to getSearchResult as it is.
        String query = intent.getStringExtra("query");
        Log.e("search", "" + query);

        Log.e("handleInten", "2");
        getSearchResult(query);
    }

    @Override
    public void onTaskCompleted(String response, String message, String reqFrom) throws JSONException {
        Log.e("scd", "onTaskCompleted" + response);
        // Any other tag, or a null body, falls through to the "No Matches Found" toast.
        if (reqFrom.equals("getSearchResult") && response != null) {
            displaySearchItems(response);
        } else {
            Toast.makeText(this, "No Matches Found", Toast.LENGTH_LONG).show();
        }
    }

    public void displaySearchItems(String response) {

        ArrayList<VideoSupportListArr> videoListSupportItems = new ArrayList<VideoSupportListArr>();
        try {
            ObjectMapper obj = new ObjectMapper();
            VideoSupportList videoSupportList = obj.readValue(response, VideoSupportList.class);

            if (videoSupportList.getResponseCode() == 1) {
                // Kept in a field as well as copied into the list given to the adapter.
                searchVideos = videoSupportList.getResponse().getVideos();
                Log.e("vgfgb", "displaySearchItems" + searchVideos.size());
                videoListSupportItems.addAll(videoSupportList.getResponse().getVideos());

                // A new adapter is built for every successful reply, replacing what the list
                // showed before.
                searchListAdapter = new CategoryListAdapter(this, videoListSupportItems);
                mSearchList.setAdapter(searchListAdapter);

            }else {

                Toast.makeText(getApplicationContext(), "No Matches Found", Toast.LENGTH_LONG).show();
                // finish closes the results screen once the toast is shown.
                finish();
            }

        } catch (Exception e) {
            // A parse error only prints the trace; the list keeps what it showed before.
            e.printStackTrace();
        }
    }


}
