/*
 * Starts, one per test, activities and fragments that no flow in the app launches, supplying the
 * extras or StaticVariableHolder fields each one reads, then clicks through their views. Some
 * tests run against a ServerHarness stub server and compare with its cached home answers or its
 * request log. The others use only Robolectric shadows for the main looper, the sensor manager,
 * toasts and the web view. next() removes and returns the oldest intent the application has
 * started. Each click that starts something must therefore be followed by exactly one next(), or a
 * later assertion reads the wrong intent.
 */
package com.lorvirex.motorsports.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MySpin;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.Utils.SetOrientation;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.WebView;
import com.lorvirex.motorsports.fragments.ChildDraggabalPanelFragment;
import com.lorvirex.motorsports.fragments.VideoPlayActionBarAddFragment;
import com.lorvirex.motorsports.fragments.VideoPlayingScreenFragment;
import com.lorvirex.motorsports.ui.VideoSupportList;
import com.norvivia.utils.preferences.MyPreferences;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AppHost;
import stubserver.ServerHarness;

/** The screens nothing in the app starts, each started as the host would with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    /**
     * Runs whatever was posted to the main looper within the next 100 ms, for screens that fill
     * their lists or start activities from posted work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent next() {
        // Returns null when nothing has been started since the last call, which is how the
        // on-demand test shows that opening the screen started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the ACTION_SEND that a share chooser offers. */
    private static String shared(Intent chooser) {
        // The chooser wraps the real send intent in EXTRA_INTENT. The helper unwraps it, checks
        // that it is a send and returns the text being shared.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void categoryListsShowTheCachedHomeAnswersAndOpenThePlayer() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            AppHost.mainScreen(server);
            // Drops the intent the main screen started, so the first share in the loop reads its
            // own chooser.
            next(); // whatever the main screen itself started
            // The main screen's start has cached the home answers as JSON in preferences. Expected
            // counts and titles are parsed from that cache rather than asked of the server.
            MyPreferences prefs = new MyPreferences(RuntimeEnvironment.getApplication());
            String[] keys = {SPVariableHolder.spWhatsNewHp, SPVariableHolder.spWhatsHotHp, SPVariableHolder.spCoolStuffHp};
            CategoryListVideo screen = null;
            ListView list = null;
            String title = null;
            // Category values 0, 1 and 2 are paired with the keys above by index. When the loop
            // ends, screen, list and title belong to category 2, which is why the header below
            // reads "List 2".
            for (int which = 0; which < 3; which++) {
                // Jackson maps the cached JSON onto VideoSupportList; its videos list gives the
                // expected row count and the data of row 1.
                VideoSupportList cached = new ObjectMapper().readValue(prefs.getString(keys[which], null), VideoSupportList.class);
                screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CategoryListVideo.class)
                        .putExtra("title", "List " + which).putExtra("whatsnewcategory", which));
                list = screen.findViewById(R.id.categorylist);
                assertEquals(cached.getResponse().getVideos().size(), list.getAdapter().getCount());
                title = cached.getResponse().getVideos().get(1).getV_title();
                // getChildAt(1) needs the ListView to have laid out at least two rows, so each
                // cached list must hold two or more videos.
                assertEquals(title, ((TextView) list.getChildAt(1).findViewById(R.id.categorylist_title)).getText().toString());
                list.getChildAt(1).findViewById(R.id.categorylist_share).performClick();
                // The share button offers the video's Vimeo web address as the shared text.
                assertEquals(cached.getResponse().getVideos().get(1).getVimeovideoweb(), shared(next()));
            }
            assertEquals("List 2", ((TextView) screen.findViewById(R.id.home_category_name)).getText().toString());
            assertNull(screen.getSupportActionBar()); // its layout has its own header
            // Simulates a tap on row 1 (position 1, id 1); the player intent it starts carries
            // that row's title as "eventTitle".
            list.performItemClick(list.getChildAt(1), 1, 1);
            Intent play = next();
            assertEquals(VideoPlayingActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(title, play.getStringExtra("eventTitle"));
            // The header's back control finishes the screen rather than navigating elsewhere.
            screen.findViewById(R.id.categoryback).performClick();
            assertTrue(screen.isFinishing());

            VideoSupportList hot = new ObjectMapper().readValue(prefs.getString(SPVariableHolder.spWhatsHotHp, null), VideoSupportList.class);
            // Started with no extras; the What's Hot list reads only its own cache key, so its
            // count must match that cached list.
            WhatshotCategoryListVideo whatsHot = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WhatshotCategoryListVideo.class));
            list = whatsHot.findViewById(R.id.whatshotcategorylist);
            assertEquals(hot.getResponse().getVideos().size(), list.getAdapter().getCount());
            assertNull(whatsHot.getSupportActionBar());
            list.getChildAt(0).findViewById(R.id.whatshotcategorylist_share).performClick();
            assertEquals(hot.getResponse().getVideos().get(0).getVimeovideoweb(), shared(next()));
            list.performItemClick(list.getChildAt(0), 0, 0);
            // A row tap starts a screen whose "videoUrl" extra is the row's Vimeo details address,
            // not its web address.
            assertEquals(hot.getResponse().getVideos().get(0).getV_vimeo_videodetails(), next().getStringExtra("videoUrl"));
            whatsHot.findViewById(R.id.categoryback).performClick();
            assertTrue(whatsHot.isFinishing());
        }
    }

    @Test
    public void searchResultsListTheServersMatches() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            SearchResultsActivity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class)
                    .putExtra("query", "Bristol Night"));
            // The ListView in this layout carries the id txtQuery, so that id names the results
            // list.
            ListView list = screen.findViewById(R.id.txtQuery);
            // The adapter is only set once the server has answered, so the test waits for it
            // before counting.
            assertTrue(server.await(() -> list.getAdapter() != null));
            assertEquals(1, list.getAdapter().getCount());
            // The query extra is sent to the server's video endpoint as the "string" parameter.
            assertEquals("Bristol Night", server.api.received("/video").get(0).query.get("string"));
        }
    }

    @Test
    public void onDemandListOpensTheSwitchListWhoseRowsPlayTheirOwnPlayer() throws Exception {
        // No ServerHarness here: the on-demand screen builds its six rows without the stub server.
        OndemandActivity onDemand = Robolectric.buildActivity(OndemandActivity.class).setup().get();
        idle();
        assertEquals(6, ((ListView) onDemand.findViewById(R.id.ondemand_listview)).getAdapter().getCount());
        assertNull(next());
        ((MySpin) onDemand.findViewById(R.id.events)).setSelection(2);
        idle();
        OnDemandSwitchActivity switchList = AppHost.start(next());
        idle();
        assertTrue(onDemand.getSupportActionBar() == null && switchList.getSupportActionBar() == null);
        ListView rows = switchList.findViewById(R.id.ondemand_switchlistview1);
        assertEquals(3, rows.getAdapter().getCount());
        // Tapping play on row 0 shows that row's SuperVideoPlayer and gives it an address ending
        // with the expected query string.
        rows.getChildAt(0).findViewById(R.id.play_btn).performClick();
        SuperVideoPlayer first = rows.getChildAt(0).findViewById(R.id.video_player_item_1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.getVideoUrl().endsWith(".mp4?expires=1462977455&token=YOUR_TOKEN"));
        // Closing the player hides it again and brings back the row's play button, so a row
        // toggles between the two states.
        first.mMediaController.getChildAt(2).performClick(); // close
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        // Row 1's player has no address, so starting playback in one row loads nothing into the
        // others.
        assertNull(((SuperVideoPlayer) rows.getChildAt(1).findViewById(R.id.video_player_item_1)).getVideoUrl());
        // The text of row 1 starts another screen, and starting that screen shows the "No videos"
        // toast.
        rows.getChildAt(1).findViewById(R.id.video_text).performClick();
        AppHost.start(next());
        assertEquals("No videos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPlayListPlaysARowInItsDraggablePlayer() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // VideoPlayList reads its category and subcategory from these static fields. Statics
            // outlive a single test, so they are set before the screen is built.
            StaticVariableHolder.categoryId = "2";
            StaticVariableHolder.subCategoryId = "22";
            VideoPlayList screen = Robolectric.buildActivity(VideoPlayList.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.my_recycler_view);
            // Waits for both the three rows and a laid-out child, because getChildAt(0) is null
            // until layout has run.
            assertTrue(server.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0));
            assertEquals("Bristol: Last Ten Laps", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
            // Each row must span the full width of the list.
            assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
            list.getChildAt(0).findViewById(R.id.img_play).performClick();
            VideoPlayerView player = screen.findViewById(R.id.video_player_1);
            // The player's address arrives after the click, from the server, so the test waits for
            // it before comparing.
            assertTrue(server.await(() -> player.getVideoUrl() != null));
            assertEquals("https://www.youtube.com/watch?v=ytRace00124", player.getVideoUrl());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.draggable_view).getVisibility());
        }
    }

    @Test
    public void playingScreenFragmentListsPlaysAndLoadsItsCatalogue() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            StaticVariableHolder.categoryId = "2";
            StaticVariableHolder.subCategoryId = "22";
            // A plain FragmentActivity hosts the fragment, and commitNow attaches it at once so
            // getView() is non-null on the next line.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            VideoPlayingScreenFragment fragment = new VideoPlayingScreenFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView list = fragment.getView().findViewById(R.id.my_recycler_view);
            assertTrue(server.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0));
            assertEquals(list.getWidth(), list.getChildAt(1).getWidth());
            // Sharing row 1 offers that row's video address through a chooser.
            list.getChildAt(1).findViewById(R.id.img_share).performClick();
            assertEquals("http://videos.example/700120", shared(next()));
            list.getChildAt(1).findViewById(R.id.img_play).performClick();
            RecyclerView catalogue = fragment.getView().findViewById(R.id.catalogueRV);
            // Tapping play loads a catalogue of three rows and sets the player's address. These
            // arrive independently, so the wait covers both along with a laid-out catalogue row.
            assertTrue(server.await(() -> catalogue.getAdapter().getItemCount() == 3 && fragment.videoView.getVideoUrl() != null && catalogue.getChildCount() > 0));
            catalogue.getChildAt(0).findViewById(R.id.img_share).performClick();
            assertEquals("http://videos.example/700124", shared(next()));
            // After play, the fragment's player and event title hold the tapped row's video, while
            // the catalogue's first row shares a different video.
            assertEquals("https://www.youtube.com/watch?v=ytRace00120", fragment.videoView.getVideoUrl());
            assertEquals("Talladega Fall Race Highlights", fragment.txtEventTitlePlayingScreen.getText().toString());

            // Each fragment replaces the previous one in the same container; the loop checks only
            // that each one inflates a view.
            for (Fragment empty : new Fragment[] {new ChildDraggabalPanelFragment(), new VideoPlayActionBarAddFragment()}) {
                host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, empty).commitNow();
                assertNotNull(empty.getView());
            }
        }
    }

    @Test
    public void headerScreenShowsTheSubcategoryAndGoesBack() {
        // The screen reads the subcategory name during setup, so it is set first.
        StaticVariableHolder.subCategoryName = "Highlights";
        VideoPlayScreenAddActionBar screen = Robolectric.buildActivity(VideoPlayScreenAddActionBar.class).setup().get();
        assertEquals("Highlights", ((TextView) screen.findViewById(R.id.txt_sub_category_name)).getText().toString());
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's navigation button has no id to find it by, so every ImageButton child is
        // clicked. Clicking it must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orientationLockIsReleasedOnceTheDeviceTurnsIntoAndOutOfThePose() {
        // An accelerometer is added to the shadow sensor manager before the screen is built, so it
        // is present from the start.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        SetOrientation screen = Robolectric.buildActivity(SetOrientation.class).setup().get();
        // Going full screen locks the screen to sensor landscape.
        screen.goFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        // the device turned on its side (landscape), then upright again
        for (float[] gravity : new float[][] {{9.8f, 0, 0}, {0, 9.8f, 0}}) {
            // Gravity along x reads as landscape and gravity along y as portrait. The test expects
            // the lock to be released only after both readings, not after the first.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity).build());
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
    }

    @Test
    public void browserLoadsTheUrlOfItsExtras() {
        // WebView here is the app's activity, which takes the page address from "url" and its
        // title from EXTRA_TITLE.
        WebView browser = Robolectric.buildActivity(WebView.class, new Intent(RuntimeEnvironment.getApplication(), WebView.class)
                .putExtra("url", "http://racing-channel.example/schedule").putExtra(Intent.EXTRA_TITLE, "RACE SCHEDULE")).setup().get();
        assertEquals("RACE SCHEDULE", browser.getTitle().toString());
        // The page is the first child of the content frame, and its shadow records the last
        // address loaded.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://racing-channel.example/schedule", shadowOf(page).getLastLoadedUrl());
    }
}
