/*
 * Plays one video in a two-part screen: onCreate reads the video's details from intent extras and
 * places a player fragment in container_video and a details fragment in container_loadmore, and
 * onFragmentInteraction replaces both when the details fragment picks another video. A like goes
 * through clickVideoData, which stores the video id and value in MyPreferences; if the client has
 * no access token it first gets client credentials and opens the browser for a code grant, and the
 * code-grant success callback then calls callLike. Turning to landscape hands playback to
 * VideoViewLandScape. goFullScreen and shrinkToPotraitMode lock the orientation and arm an
 * OrientationEventListener that releases the lock once the device has been physically turned and
 * turned back. Static flags in StaticVariableHolder carry state between this and other screens.
 */
package com.lorvirex.motorsports.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.EventModel;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.SendVimeoData;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.fragments.VideoPlayingBottom;
import com.lorvirex.motorsports.fragments.VideoPlayingTopViewFragment;
import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.valrebex.networking.VimeoClient;
import com.valrebex.networking.callbacks.AuthCallback;
import com.valrebex.networking.callbacks.IgnoreResponseVimeoCallback;
import com.valrebex.networking.model.error.VimeoError;
import com.norvivia.utils.preferences.MyPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayingActivity extends AppCompatActivity implements VideoPlayingBottom.OnFragmentInteractionListener, SendVimeoData {
    /**
     * The last like request is held here so the code-grant success callback can pass it to
     * callLike; as static fields they are shared by every instance in the process.
     */
    public static String likeVimeoId;
    public static boolean vimeo_like;
    /**
     * Both fragments are replaced on each onFragmentInteraction; onPause and
     * onConfigurationChanged call into the top fragment and expect onCreate to have set it.
     */
    public VideoPlayingTopViewFragment videoPlayingTopViewFragment = null;
    public VideoPlayingBottom videoPlayingBottom = null;
    public MenuItem searchItem = null;

    LinearLayout fullview;
    private String videoUrl;
    private String imageUrl;
    private String eventTitle;
    private String eventDate;
    private String eventDes;
    private String videoId;
    private String type;
    private String vimeo_id;
    private String shareLink;
    private String eventModelJson;
    private ProgressDialog mProgressDialog;
    /**
     * Singleton client; whether its account has an access token decides if clickVideoData must
     * authenticate before liking.
     */
    private VimeoClient mApiClient = VimeoClient.getInstance();
    MyTextView txtSubCategoryName;
    /**
     * States of the rotation state machine in initialiseSensor: each WATCH value waits for the
     * device to reach the locked orientation, and each SWITCH value waits for it to turn back
     * before the lock is released.
     */
    public enum SensorStateChangeActions{
        WATCH_FOR_LANDSCAPE_CHANGES,SWITCH_FROM_LANDSCAPE_TO_STANDARD,WATCH_FOR_POTRAIT_CHANGES,
        SWITCH_FROM_POTRAIT_TO_STANDARD
    };
    /**
     * Built once by initialiseSensor and only re-enabled afterwards, because the listener disables
     * itself after each release.
     */
    public OrientationEventListener sensorEvent = null;
    private ImageView imgBack;
    Gson gson = new Gson();
    EventModel eventModel;
    private static final String TAG = "VideoPlayingActivity";
    /**
     * Null means no rotation is pending, and the listener then ignores every angle.
     */
    public SensorStateChangeActions mSensorStateChanges;
    // Activate the My Preferences
    private MyPreferences myPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplaying_activity);
        // While this screen is shown, the hardware volume keys change the media stream instead of
        // the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait...");
        myPreferences = new MyPreferences(this);
        // When the activity is started by an ACTION_VIEW intent with a data URI, this begins the
        // code-grant exchange; the result arrives later through a callback, after the views below
        // are bound.
        handleCodeGrantIfNecessary();
        imgBack = (ImageView) findViewById(R.id.img_back);
        fullview = (LinearLayout) findViewById(R.id.fullview);
        txtSubCategoryName = (MyTextView) findViewById(R.id.txt_sub_category_name);
        // Any exception while reading extras or parsing the model is swallowed, so the fragments
        // below are still created with whatever fields were set before it.
        try {
            videoUrl = getIntent().getStringExtra("videoUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            eventTitle = getIntent().getStringExtra("eventTitle");
            eventDate = getIntent().getStringExtra("eventDate");
            eventDes = getIntent().getStringExtra("eventDes");
            videoId = getIntent().getStringExtra("videoId");
            type = getIntent().getStringExtra("type");
            vimeo_id = getIntent().getStringExtra("vimeo_id");
            shareLink = getIntent().getStringExtra("shareLink");
            eventModelJson = getIntent().getStringExtra("eventModel");
            // Gson returns null for a null JSON string, so a missing "eventModel" extra leaves
            // eventModel null without throwing.
            eventModel = gson.fromJson(eventModelJson, EventModel.class);
            Log.e(TAG, "onCreate: " + videoId);
            Log.e(TAG, "onCreate: " + eventModel);
            // The "" + concatenation turns a null subCategoryName into the text "null" instead of
            // throwing.
            txtSubCategoryName.setText("" + StaticVariableHolder.subCategoryName);
        } catch (Exception e) {

        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The top fragment gets the video and image URLs, start value 0 and the type; the bottom
        // fragment gets the text fields, ids, the raw model JSON and this activity, which it can
        // call back through onFragmentInteraction and clickVideoData.
        videoPlayingTopViewFragment = videoPlayingTopViewFragment.newInstance(videoUrl, imageUrl, 0, type);
        videoPlayingBottom = videoPlayingBottom.newInstance(eventTitle, eventDate, eventDes, vimeo_id, shareLink, eventModelJson, videoId, VideoPlayingActivity.this);
        fragmentTransaction.add(R.id.container_video, videoPlayingTopViewFragment, "Frag_Top_tag");
        fragmentTransaction.add(R.id.container_loadmore, videoPlayingBottom, "Frag_Bottom_tag");
        // The tags "Frag_Top_tag" and "Frag_Bottom_tag" are reused by onFragmentInteraction, so
        // the replaced fragments keep the same names.
        fragmentTransaction.commit();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One-shot flag: it is cleared at once so later creations are not affected, and if the
        // device is already in landscape the landscape player opens straight away.
        if (StaticVariableHolder.playRequestFromHomePage) {
            StaticVariableHolder.playRequestFromHomePage = false;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoLandScapeMode();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // controlTimer is set true by VideoViewLandScape.onCreate and is cleared here only once
        // VideoViewPlayingDraggableFragment holds at least one ad banner; otherwise it stays true.
        if (StaticVariableHolder.controlTimer) {
            if (VideoViewPlayingDraggableFragment.alAdBanners != null && VideoViewPlayingDraggableFragment.alAdBanners.size() > 0) {
                StaticVariableHolder.controlTimer = false;
            }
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

    @Override
    protected void onPause() {
        super.onPause();
        // Passes every pause to the top fragment through onStopFunction, including when
        // VideoViewLandScape or the browser opens above this screen.
        videoPlayingTopViewFragment.onStopFunction();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        searchItem = menu.findItem(R.id.action_search);
        // The search action is hidden when controlVideoLoad is "4", "5" or "6"; any other value
        // leaves it visible.
        if (StaticVariableHolder.controlVideoLoad == "4") {
            searchItem.setVisible(false);
        }
        if (StaticVariableHolder.controlVideoLoad == "5") {
            searchItem.setVisible(false);
        }
        if (StaticVariableHolder.controlVideoLoad == "6") {
            searchItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_favorite:
                // Favorite is handled by the static callFavorite; every other item id falls
                // through to the default handling.
                VideoViewPlayingDraggableFragment.callFavorite();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentInteraction(String videoUrl, String imageUrl, String eventTitle, String eventDate, String eventDes, String videoId, String type, String vimeo_id, String share_link, EventModel eventModel) {
        // Builds fresh instances for the chosen video and replaces both containers; the EventModel
        // is turned back into JSON because the bottom fragment takes the model as a string, in the
        // same form onCreate passes it.
        Log.e(TAG, "enableDraggablePanelInterface " + videoUrl);
        Gson gson = new Gson();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        videoPlayingTopViewFragment = videoPlayingTopViewFragment.newInstance(videoUrl, imageUrl, 0, type);
        videoPlayingBottom = videoPlayingBottom.newInstance(eventTitle, eventDate, eventDes, vimeo_id, share_link, gson.toJson(eventModel), videoId, VideoPlayingActivity.this);
        fragmentTransaction.replace(R.id.container_video, videoPlayingTopViewFragment, "Frag_Top_tag");
        fragmentTransaction.replace(R.id.container_loadmore, videoPlayingBottom, "Frag_Bottom_tag");
        fragmentTransaction.commit();
    }

    @Override
    public void clickVideoData(String vimeo_id, boolean like) {
        // The id and value are written to preferences before any network call so they are still
        // available after a browser round trip. "homefragment" false marks this as a like from
        // this screen: callLike then uses the arguments and does not finish the activity on
        // success.
        Log.e("Video_view_fragment", "vimeo_idd" + vimeo_id);
        likeVimeoId = vimeo_id;
        vimeo_like = like;
        String vimeoUserId = null;
        myPreferences.setString("vimeoId", vimeo_id);
        myPreferences.setBoolean("vimeoValue", like);
        myPreferences.setBoolean("homefragment",false);

        // Without a token the like is not sent here; it is sent later from the code-grant success
        // callback. With a token the user URI is read from the account's user JSON "uri" field; if
        // that parse fails, vimeoUserId stays null and callLike still runs with it.
        if (mApiClient.getVimeoAccount().getAccessToken() == null) {
            authenticateWithClientCredentials();
            Log.e("getting value", "value" + mApiClient.getCodeGrantAuthorizationURI());
            Log.e("getting value", "value" + mApiClient.getVimeoAccount().getUserJSON());
        } else {
            Log.e("getting>>>", "valueelse" + mApiClient.getCodeGrantAuthorizationURI());
            Log.e("getting>>>>", "valueelse" + mApiClient.getVimeoAccount().getUserJSON());
            try {
                JSONObject jsonObject = new JSONObject(mApiClient.getVimeoAccount().getUserJSON().toString());
                vimeoUserId = jsonObject.getString("uri");
                Log.e("vimeoUserId", "vimeoUserId" + vimeoUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callLike(vimeo_id, vimeoUserId, like);
        }
    }

    /**
     * Only an intent whose action is ACTION_VIEW and that carries a data URI starts
     * authentication; any other start, including one with no intent data, does nothing here.
     */
    private void handleCodeGrantIfNecessary() {
        if (getIntent() != null) {
            String action = getIntent().getAction();
            Uri data = getIntent().getData();

            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                authenticateWithCodeGrant(data);
            }
        }
    }

    /**
     * Builds the like endpoint from the API host, then userUri, "/likes/" and the video id, and
     * sends like as the new state. For example, userUri "/users/7" and id "42" give a path ending
     * in "/users/7/likes/42". When "homefragment" is missing it reads as true, so the stored id
     * and value win.
     */
    public void callLike(String vimeid, String userUri, boolean like) {
        // The like request may arrive after a browser round trip, so the stored video id and value are used then
        boolean closeActValue=myPreferences.getBoolean("homefragment",true);
        Log.e("closeActValue","closeActValue"+closeActValue);
        if (closeActValue) {
            vimeid = myPreferences.getString("vimeoId");
            like = myPreferences.getBoolean("vimeoValue", false);
        }

        Log.e("uri", "vimeid" + vimeid);
        Log.e("uri", "vimeid" + userUri);
        Log.e("uri", "callinghere");
        mApiClient.updateLikeVideo(like, "https://api.valrebex.com" + userUri + "/likes/" + vimeid, "", new IgnoreResponseVimeoCallback() {
            @Override
            public void success() {
                // The activity closes on success only when "homefragment" reads true; a like
                // started by clickVideoData has set it false, so this screen stays open.
                if(myPreferences.getBoolean("homefragment",true))
                finish();
                Log.e("uri", "succes");
            }

            @Override
            public void failure(VimeoError error) {
                // A failed like is only logged; the stored id and value stay in preferences.
                Log.e("error", "error" + error);
            }
        });
    }

    /**
     * Shows the dialog and, on success, opens the browser for the code grant. On failure the
     * dialog is only hidden, so the like stored in preferences is not sent.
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
        // The browser is opened on the client's code-grant authorization URI.
        // handleCodeGrantIfNecessary processes the ACTION_VIEW redirect when this activity is
        // created from it.
        String uri = mApiClient.getCodeGrantAuthorizationURI();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(browserIntent);
    }

    private void authenticateWithCodeGrant(Uri data) {
        // A redirect with no query string is not passed to the Vimeo client, and shows no dialog.
        if (data.getQuery() != null && !data.getQuery().isEmpty()) {
            mProgressDialog.show();
            // The whole redirect URI, query included, is handed to the client to exchange for a
            // token.
            mApiClient.authenticateWithCodeGrant(data.toString(), new AuthCallback() {
                        @Override
                        public void success() {
                            mProgressDialog.hide();
                            String vimeoUserId = null;
                            try {
                                JSONObject jsonObject = new JSONObject(mApiClient.getVimeoAccount().getUserJSON().toString());

                                vimeoUserId = jsonObject.getString("uri");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e(TAG, "vimeoLikecalling");
                            // likeVimeoId and vimeo_like are only static fields; when "homefragment"
                            // is true, callLike replaces them with the stored preference values.
                            callLike(likeVimeoId, vimeoUserId, vimeo_like);
                        }

                        @Override
                        public void failure(VimeoError error) {
                            mProgressDialog.hide();
                        }
                    }
            );
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onCreate:vvvvvv ");
            // Landscape hands playback to VideoViewLandScape; portrait restores the expand icon on
            // the UI thread.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoLandScapeMode();
        }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread and needs the top fragment's mSuperVideoPlayer to
                        // exist by the time the device is back in portrait.
                        videoPlayingTopViewFragment.mSuperVideoPlayer.getExpendImage();
                    }
                });
            }
    }

    /**
     * Starts the landscape player with no extras; VideoViewLandScape reads the URLs from
     * VideoPlayingTopViewFragment's static fields instead.
     */
    public void videoLandScapeMode() {
        Intent i = new Intent(this, VideoViewLandScape.class);
        startActivity(i);
    }
    /**
     * Width in pixels of the default display at its current rotation, filled in by
     * Display.getSize.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
    private int getActionBarHeight() {
        return getSupportActionBar().getHeight();
    }
    /**
     * Toggles the lock: in landscape it locks to portrait; in portrait, or any other orientation,
     * it locks to landscape.
     */
    public void VideoViewExpandAndShrinkHandle(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            shrinkToPotraitMode();
        }else {
            goFullScreen();
        }
    }
    //1. Watch the changes in Landscape mode only
    public void goFullScreen(){
       // SENSOR_LANDSCAPE allows either landscape side. The listener then waits for the user to
       // turn the device sideways and back upright before it unlocks, so the screen follows the
       // sensor again.
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
       mSensorStateChanges = SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES;
       // The first call builds and enables the listener; later calls re-enable the same one after
       // it has disabled itself.
       if(sensorEvent == null){
            initialiseSensor(true);
       }else {
           sensorEvent.enable();
       }
    }
    // Watch the changes in Portrait mode only
    public void shrinkToPotraitMode(){
        // Same pattern as goFullScreen: after the lock, the listener waits for an upright reading
        // and then a sideways one before it hands orientation back to the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSensorStateChanges = SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES;

        if(sensorEvent == null){
            initialiseSensor(true);
        }else {
            sensorEvent.enable();
        }
    }
    /**
     * State machine on device angle in degrees (0 is natural upright, 90 and 270 are sideways).
     * Landscape: first 60–120 or 240–300, then 0–40 or ≥320 releases the lock. Portrait: first
     * 300–359 or 0–45, then 240–300 or 60–130 releases it. enable false builds the listener
     * without enabling it.
     */
    public void initialiseSensor(boolean enable){
        sensorEvent = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Worked example after goFullScreen: a reading of 90 moves to
                // SWITCH_FROM_LANDSCAPE_TO_STANDARD, and a later reading of 10 unlocks and
                // disables. Readings from 41 to 59 match nothing and change nothing. The listener
                // reports -1 when the device lies flat, which fails every range and is ignored.
                if(mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES
                        && (orientation >= 60 && orientation <= 120 || orientation >= 240 && orientation <= 300)){
                    mSensorStateChanges = SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                }else if(mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD
                        && (orientation >= 0 && orientation <= 40 || orientation >= 320)){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mSensorStateChanges = null;
                    // Disabling stops sensor sampling until goFullScreen or shrinkToPotraitMode
                    // enables it again.
                    sensorEvent.disable();
                }else if(mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES
                        && (orientation >= 300 && orientation <= 359 || orientation >= 0 && orientation <= 45 )){
                    mSensorStateChanges = SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD;
                }else if(mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD
                        && (orientation <= 300 && orientation >= 240 || orientation <= 130 && orientation >= 60)){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mSensorStateChanges = null;
                    sensorEvent.disable();
                }
            }
        };
        if(enable){
            sensorEvent.enable();
        }
    }
    @Override
    public void onBackPressed() {
       // In landscape, back only returns to a portrait lock; in portrait it leaves the screen with
       // a slide animation.
       if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
           shrinkToPotraitMode();
       }else {
           super.onBackPressed();
           overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
       }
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

    /**
     * Opens this player on one video of a category list (CategoryListVideo,
     * WhatshotCategoryListVideo), with the extras onCreate reads.
     */
    public static Intent intentFor(Context context, VideoSupportListArr video) {
        // The list item's fields are copied into an EventModel first, so the single extras and the
        // JSON "eventModel" extra carry the same values under the keys onCreate reads.
        EventModel eventModel = new EventModel();
        eventModel.setEventId(video.getId());
        eventModel.setEventImageUrl(video.getV_tumbnailimage());
        eventModel.setEventUrlType(video.getV_type());
        eventModel.setEventVideoUrl(video.getV_vimeo_videodetails());
        eventModel.setEventTitle(video.getV_title());
        eventModel.setEventDescription(video.getV_description());
        eventModel.setEventYearAndDate(video.getAdded_on());
        eventModel.setEventShareLink(video.getVimeovideoweb());
        eventModel.setVimeo_id(video.getVimeo_id());
        Intent intent = new Intent(context, VideoPlayingActivity.class);
        intent.putExtra("videoUrl", eventModel.getEventVideoUrl());
        intent.putExtra("imageUrl", eventModel.getEventImageUrl());
        intent.putExtra("eventTitle", eventModel.getEventTitle());
        intent.putExtra("eventDate", eventModel.getEventYearAndDate());
        intent.putExtra("eventDes", eventModel.getEventDescription());
        intent.putExtra("videoId", eventModel.getEventId());
        intent.putExtra("type", eventModel.getEventUrlType());
        intent.putExtra("vimeo_id", eventModel.getVimeo_id());
        intent.putExtra("shareLink", eventModel.getEventShareLink());
        intent.putExtra("eventModel", new Gson().toJson(eventModel));
        return intent;
    }
}
