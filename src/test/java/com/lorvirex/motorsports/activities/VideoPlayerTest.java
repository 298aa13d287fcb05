/*
 * Drives the video player screen end to end under Robolectric against a stub server. Each test
 * starts a ServerHarness and reaches the player by opening the Daytona list and tapping a row
 * through firstRow. The tests then check the resolved stream and its hand-off to the landscape
 * activity, a stream answer that arrives after the screen is gone, the details with the related
 * list, and a like that signs in through a browser redirect. AppHost.nextStarted returns the
 * intent each click starts, and the test builds that intent into the next activity itself; the
 * helpers from VideoListTest find rows and read the server's data.
 */
package com.lorvirex.motorsports.activities;

import static com.lorvirex.motorsports.activities.VideoListTest.firstOf;
import static com.lorvirex.motorsports.activities.VideoListTest.openCategory;
import static com.lorvirex.motorsports.activities.VideoListTest.row;
import static com.lorvirex.motorsports.activities.VideoListTest.rows;
import static com.lorvirex.motorsports.activities.VideoListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import stubserver.ApiServer;
import stubserver.AppHost;
import stubserver.ServerHarness;

/** The player screen opened from a list row: stream, landscape hand-off, details and related videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /** Opens the Daytona list and taps the first row (a YouTube video), returning the player screen. */
    private static ActivityController<VideoPlayingActivity> playFirstRow(ServerHarness server) throws Exception {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // player is laid out before callers look it up.
        return Robolectric.buildActivity(VideoPlayingActivity.class, firstRow(server)).setup();
    }

    /** Opens the Daytona list and taps the first row, returning the player screen's intent. */
    private static Intent firstRow(ServerHarness server) throws Exception {
        DrawerActivity main = AppHost.mainScreen(server);
        RecyclerView rv = rows(openCategory(server, main, "4", "41", "Daytona").get());
        titles(server, rv, 2);
        // Tapping the row's image is what starts the player; asserting the started class here
        // makes a wrong target fail in the helper rather than later in each test.
        row(server, rv, 0).findViewById(R.id.img_event).performClick();
        Intent next = AppHost.nextStarted(server);
        assertEquals(VideoPlayingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The player id is searched only inside the given container; if the container itself is
     * missing, the chained findViewById call throws instead of returning null.
     */
    private static SuperVideoPlayer player(android.app.Activity a, int container) {
        return a.findViewById(container).findViewById(R.id.video_player_item_1);
    }

    @Test
    public void thePlayerPlaysTheStreamAndHandsItsPositionToLandscape() throws Exception {
        // try-with-resources shuts the stub server after each test, even when an assertion fails.
        try (ServerHarness server = ServerHarness.start()) {
            ActivityController<VideoPlayingActivity> screen = playFirstRow(server);
            SuperVideoPlayer top = player(screen.get(), R.id.container_video);
            String stream = "http://media.example/stream/ytRace00130.mp4";
            // The stream URL differs from the row's link and is set only once the server answers,
            // so the test polls rather than asserting right away.
            assertTrue(server.await(() -> stream.equals(top.getVideoUrl())));
            assertTrue(top.isPlaying());
            top.mMediaController.getChildAt(2).performClick(); // close
            // After close, the player must stop and the screen's own play button must show; the
            // replay below must then restart the same URL.
            assertTrue(!top.isPlaying() && screen.get().findViewById(R.id.play_btn).isShown());
            screen.get().findViewById(R.id.play_btn).performClick(); // replay
            assertTrue(top.isPlaying() && stream.equals(top.getVideoUrl()));

            VideoView video = VideoListTest.find(top, VideoView.class);
            video.seekTo(42_000);
            // The shadow VideoView never prepares by itself, so the prepared callback is fired by
            // hand for the player to act on the seek.
            shadowOf(video).getOnPreparedListener().onPrepared(null);
            top.mMediaController.getChildAt(1).performClick(); // expand
            Intent landscape = AppHost.nextStarted(server);
            assertEquals(VideoViewLandScape.class.getName(), landscape.getComponent().getClassName());
            // Pausing the portrait screen before building the landscape one keeps the lifecycle
            // order Android would use when one activity covers another.
            screen.pause();
            ActivityController<VideoViewLandScape> full = Robolectric.buildActivity(VideoViewLandScape.class, landscape).setup();
            SuperVideoPlayer wide = full.get().findViewById(R.id.video_player_item_1);
            assertTrue(full.get().getSupportActionBar() == null); // full screen
            assertEquals(stream, wide.getVideoUrl());
            assertEquals(42_000, wide.getCurrentPlayingVideoTime());
            // Shrink must finish the landscape activity instead of starting a new one, and the
            // portrait screen is then resumed as it would be on return.
            wide.mMediaController.getChildAt(1).performClick(); // shrink: back
            assertTrue(full.get().isFinishing());
            full.pause();
            screen.resume();

            // +land switches the resource qualifiers, and configurationChange hands the new
            // configuration to the running screen, which is expected to start the landscape
            // activity on its own.
            RuntimeEnvironment.setQualifiers("+land");
            screen.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
            assertEquals(VideoViewLandScape.class.getName(), AppHost.nextStarted(server).getComponent().getClassName());

            // back in landscape locks portrait until the device is turned; leaving first stops the listening
            ShadowSensorManager sensors = shadowOf((SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE));
            // The shadow sensor manager starts with no sensors, so the accelerometer is added
            // before back is pressed to give the screen something to listen to.
            sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            screen.get().onBackPressed();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.get().getRequestedOrientation());
            // Exactly one listener shows the screen registered once while waiting for the device
            // to be turned.
            assertEquals(1, sensors.getListeners().size());
            screen.pause().stop().destroy();
            // An empty list after full teardown shows the listener is removed when the screen
            // leaves.
            assertTrue(sensors.getListeners().isEmpty());
        }
    }

    @Test
    public void aStreamFoundAfterThePlayerWasLeftDoesNotPlay() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // the user goes back while the row's YouTube link is still being resolved
            ActivityController<VideoPlayingActivity> screen = Robolectric.buildActivity(VideoPlayingActivity.class, firstRow(server)).create().start().resume();
            SuperVideoPlayer top = player(screen.get(), R.id.container_video);
            screen.get().findViewById(R.id.img_back).performClick();
            screen.pause().stop().destroy();
            // A condition that never holds turns await into a fixed wait of 200, long enough for
            // the delayed answer to land on the destroyed screen.
            server.await(() -> false, 200); // then the answer comes
            assertTrue(top.getVideoUrl() == null && !top.isPlaying());
        }
    }

    @Test
    public void detailsShowCountsAndRelatedVideosThatPlayInPlace() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            VideoPlayingActivity screen = playFirstRow(server).get();
            TextView views = screen.findViewById(R.id.video_count_), likes = screen.findViewById(R.id.video_like);
            // The view and like counts come from the server, so the test waits for the first one
            // before reading the second.
            assertTrue(server.await(() -> views.getText().toString().equals("5120 views")));
            assertEquals("310 likes", likes.getText().toString());
            assertEquals("Daytona 500: Final Laps", ((TextView) screen.findViewById(R.id.event_title_)).getText().toString());
            assertTrue(server.api.received("/Mtv/video").stream().anyMatch(r -> "130".equals(r.query.get("id"))));

            RecyclerView related = screen.findViewById(R.id.catalogueRV);
            // Four related items are the rest of the played video's group, which excludes the
            // video already playing.
            assertTrue(server.await(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 4)); // the others of its group
            row(server, related, 0).findViewById(R.id.vp_parent).performClick();
            String next = "http://media.example/stream/ytRace00128.mp4"; // same subcategory first
            // The player is looked up again on each poll and may be null, so the check holds
            // whether playing in place keeps the old player view or puts a new one in the
            // container.
            assertTrue(server.await(() -> {
                SuperVideoPlayer p = player(screen, R.id.container_video);
                return p != null && next.equals(p.getVideoUrl());
            }));
            assertEquals(firstOf(server, "41", "id"), "130");
        }
    }
    @Test
    public void aLikeFromTheDetailsSignsInThroughTheBrowserAndReachesTheServer() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // Sign-out happens before the screen opens, so the like has to go through the browser
            // sign-in.
            VideoListTest.signedOut();
            VideoPlayingActivity screen = playFirstRow(server).get();
            // The row's vimeo id is read from the server data because it forms the last segment of
            // the PUT path checked at the end.
            String vimeoId = firstOf(server, "41", "vimeo_id");
            screen.findViewById(R.id.container_loadmore).findViewById(R.id.img_like).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_like).performClick();
            // The local database stores "1" for the row as soon as the popup's like is tapped,
            // before any sign-in completes.
            assertEquals("1", new DatabaseHandler(screen).getLike(firstOf(server, "41", "id")));

            Intent browser = AppHost.nextStarted(server);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString(), browser.getDataString().contains("/oauth/authorize"));
            // The count is taken after the tap but before the redirect, so the +1 awaited below is
            // due to the redirect alone.
            int likes = VideoListTest.likes(server, vimeoId);
            // the browser comes back to whichever activity owns the redirect
            Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("motorsports-auth://callback?code=c0de&state=s"));
            // Browsers only launch activities whose filter includes BROWSABLE, so the category
            // must be present for the package manager to resolve the same owner a browser would.
            redirect.addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo owner = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(redirect, 0);
            assertNotNull("no activity owns the redirect", owner);
            // The resolved component is set explicitly so AppHost.start opens exactly the activity
            // the manifest names for the redirect.
            redirect.setClassName(owner.activityInfo.packageName, owner.activityInfo.name);
            AppHost.start(redirect);
            assertTrue(server.await(() -> VideoListTest.likes(server, vimeoId) == likes + 1));
            // The first request received under /likes/ must be a PUT to this user's likes path for
            // the row's vimeo id.
            ApiServer.Received put = server.api.received("/likes/").get(0);
            assertEquals("PUT", put.method);
            assertEquals("/users/1001/likes/" + vimeoId, put.path);
        }
    }
}
