/*
 * Drives the main screen's Live tab end to end against the local server harness, with the device
 * zone moved away from UTC for every test. Tests shape the server's data through server.api.change
 * before the app starts, open the main screen with AppHost, and reach each page's list through the
 * helpers. Those helpers wait for the adapter, then either build and bind a detached row or take
 * the row the RecyclerView shows. The checks cover which page opens first, the list contents,
 * cached responses, alarms, notifications, calendar inserts and the player activities started by a
 * tap.
 */
package com.lorvirex.motorsports.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.lorvirex.motorsports.Model.MLiveVideoNew;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.lorvirex.motorsports.activities.DrawerActivity;
import com.lorvirex.motorsports.activities.LiveVideoInIframe;
import com.lorvirex.motorsports.localnotification.NotificationPublisher;
import com.norvivia.utils.preferences.MyPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import stubserver.AppHost;
import stubserver.ServerHarness;

/** Page 1 of the main screen: the Live tab with its LIVE, UPCOMING and REPLAY pages, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    /**
     * The upcoming events in the order both lists show them.
     */
    private static final List<String> UPCOMING = Arrays.asList("Phoenix 312: Post-Race Show", "Las Vegas 400: Qualifying",
            "Las Vegas 400: Race Day", "Atlanta Speedway 500");
    /**
     * Saved at construction so restoreZone can put the JVM default back after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void awayFromUtc() {
        // a device zone other than the server's UTC, so UTC/local mix-ups show
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
    }

    @After
    public void restoreZone() {
        // Without the restore, the Chicago zone would leak into tests run later in the same JVM.
        TimeZone.setDefault(zone);
    }

    private static <T extends Fragment> T page(DrawerActivity main, Class<T> type) {
        // Returns the first fragment of that type.
        for (Fragment f : main.getFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The loaded list of a page, waiting for it. */
    private static RecyclerView list(ServerHarness server, Fragment page, int id) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(id);
        // The test fails if the list's adapter is still empty when the wait ends.
        assertTrue(server.await(() -> list.getAdapter().getItemCount() > 0));
        return list;
    }

    /** Row i as the list's adapter builds and binds it. */
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates a holder with the row's own view type, then binds it, without attaching it to
        // the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Row i as the list shows it. */
    private static View shown(RecyclerView list, int i) {
        // Returns null when the position is not laid out on screen; the assertion makes that a
        // test failure.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Binds a detached row for every position, so off-screen rows are included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), R.id.title));
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The page the Live tab opens on once its upcoming probe has answered, and the header after a swipe to it. */
    private static int openingPage(ServerHarness server, DrawerActivity main) throws InterruptedException {
        HomeTabFragment tab = page(main, HomeTabFragment.class);
        // The probe is a video request for subcategory 13 without a mobileid. The list's own
        // request carries mobileid 0.
        server.await(() -> server.api.received("video").stream().anyMatch(r -> "13".equals(r.query.get("vsubcategory")) && !r.query.containsKey("mobileid")));
        // A condition that never holds makes await simply wait 300 ms, letting the pager move
        // after the probe's answer.
        server.await(() -> false, 300);
        return ((ViewPager) tab.getView().findViewById(R.id.viewPagerHome)).getCurrentItem();
    }

    private static void setStart(ServerHarness server, String id, int startsIn) {
        // Sets starts_in on the matching event in the server's live array; a negative value puts
        // its start in the past.
        server.api.change(d -> {
            for (JsonElement e : d.getAsJsonArray("live")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) e.getAsJsonObject().addProperty("starts_in", startsIn);
            }
        });
    }

    @Test
    public void opensOnLiveWhileAnEventIsLive() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            // Page 0 is LIVE, 1 UPCOMING and 2 REPLAY.
            assertEquals(0, openingPage(server, main));
            // the header follows the page
            ViewPager pager = page(main, HomeTabFragment.class).getView().findViewById(R.id.viewPagerHome);
            pager.setCurrentItem(2);
            // The shared header in DrawerActivity changes as the pager's page changes.
            assertEquals("Replay", DrawerActivity.txtCategoryName.getText().toString());
            pager.setCurrentItem(1);
            assertEquals("Upcoming", DrawerActivity.txtCategoryName.getText().toString());
        }
    }

    @Test
    public void opensOnUpcomingWhenNothingIsLive() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            setStart(server, "501", -600); // over: nothing is live
            // With no event live but others coming, the tab opens on UPCOMING.
            assertEquals(1, openingPage(server, AppHost.mainScreen(server)));
        }
    }

    @Test
    public void opensOnReplayWhenNothingIsLiveOrComing() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            setStart(server, "501", -600);
            // launch stops after the splash, so the server data can be changed before the main
            // screen loads.
            AppHost.launch();
            // the splash has cached the events; then the coming ones are over too
            assertTrue(server.await(() -> new MyPreferences(RuntimeEnvironment.getApplication()).getString(SPVariableHolder.liveResponseFromSp) != null));
            // The server now reports the four coming events as past, while the cache still holds
            // them as coming.
            for (String id : new String[] {"502", "503", "504", "505"}) setStart(server, id, -600);
            DrawerActivity main = AppHost.toMainScreen(server);
            // With nothing live or coming on the server, the tab opens on REPLAY even though the
            // cache still lists events.
            assertEquals(2, openingPage(server, main));
            // the tab strip and the header follow that page
            assertEquals(2, ((TabLayout) page(main, HomeTabFragment.class).getView().findViewById(R.id.tablelayout)).getSelectedTabPosition());
            ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
            assertEquals("Replay", DrawerActivity.txtCategoryName.getText().toString());
        }
    }

    @Test
    public void liveShowsTheCachedEventsAndAStartedOneOpensTheYoutubePlayer() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // The live event's URL carries a start-time parameter; the player must still get the
            // bare video id.
            server.api.change(d -> d.getAsJsonArray("live").get(0).getAsJsonObject()
                    .addProperty("liveurl", "https://www.youtube.com/watch?v=ytLive00501&t=30")); // a link with a start time
            DrawerActivity main = AppHost.mainScreen(server);
            LiveNowFragment live = page(main, LiveNowFragment.class);
            RecyclerView list = list(server, live, R.id.recyclerview_live);
            List<String> expected = new ArrayList<>(UPCOMING);
            // The live event comes first, then the upcoming ones in order.
            expected.add(0, "Phoenix 312: Race Day");
            assertEquals(expected, titles(list));
            String left = text(shown(list, 4), R.id.txtTimerSecond); // the last upcoming row counts down too
            // Waits for the countdown of the last upcoming row to change its seconds.
            assertTrue(server.await(() -> !text(shown(list, 4), R.id.txtTimerSecond).equals(left)));
            ViewPager banner = live.getView().findViewById(R.id.ad_banner);
            // The Live page has its own ad banner, expected with three ads.
            assertTrue(server.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3));

            // a row reused for an upcoming event opens nothing; reused again for the started one, no earlier countdown shows
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            // One holder is bound to the live row and then to an upcoming row, as a RecyclerView
            // reuses a row.
            RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
            for (int i : new int[] {0, 1}) {
                adapter.bindViewHolder(reused, i);
                // Idling two seconds lets any countdown timers started by the binding run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // While bound to the upcoming event, the thumbnail starts no activity.
            reused.itemView.findViewById(R.id.homeVideo).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            adapter.bindViewHolder(reused, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Rebound to the live row, the countdown panel stays hidden; no timer left from the
            // upcoming binding shows it again.
            assertEquals(View.GONE, reused.itemView.findViewById(R.id.time_date_pa).getVisibility());
            // Clears the image URL of the second event directly in the fragment's list.
            live.videoL.get(1).setImg(""); // an event without a picture still gets its start date
            // The start date is filled in even when the event has no image.
            assertTrue(text(row(list, 1), R.id.txt_start_date).length() > 0);

            shown(list, 0).findViewById(R.id.homeVideo).performClick(); // started: its countdown gave way to the player
            Intent next = AppHost.nextStarted(server);
            assertEquals(LiveVideoInIframe.class.getName(), next.getComponent().getClassName());
            ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
            // The player's orientation button registers with the accelerometer, so one must exist.
            sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            // setup runs create, start, post-create, resume and visible on the intent the tap
            // started.
            ActivityController<LiveVideoInIframe> screen = Robolectric.buildActivity(LiveVideoInIframe.class, next).setup();
            LiveVideoInIframe player = screen.get();
            // The start-time parameter has been dropped: only the video id reaches the player
            // view.
            assertEquals("ytLive00501", ((YoutubePlayerView) player.findViewById(R.id.youtubePlayerView)).getVideoId());
            assertEquals("Phoenix 312: Race Day", text(player.getWindow().getDecorView(), R.id.mtvVideoTitle));
            assertTrue(text(player.getWindow().getDecorView(), R.id.mtvVideoDate).length() > 0);
            assertEquals(1, sensors.getListeners().size()); // the orientation button's listener, until the player closes
            screen.pause().stop().destroy();
            // Destroying the player unregisters the accelerometer listener.
            assertTrue(sensors.getListeners().isEmpty());
        }
    }

    @Test
    public void upcomingListsTheEventsCachesThemAndRemindsAtEachStart() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            RecyclerView list = list(server, page(main, UpcomingFragment.class), R.id.my_recycler_replay);
            assertEquals(UPCOMING, titles(list));
            // The list's first page is requested for subcategory 13 with mobileid 0.
            assertTrue(server.api.received("video").stream().anyMatch(r -> "13".equals(r.query.get("vsubcategory")) && "0".equals(r.query.get("mobileid"))));
            // The upcoming response is cached in the "upcomingvideo" preferences file under a key
            // naming the subcategory and the page's mobileid.
            String cached = new MyPreferences(main, "upcomingvideo").getString("upcomingvideo1_13_0");
            List<MLiveVideoNew.ResponseBean.VideosBean> events = new Gson().fromJson(cached, MLiveVideoNew.class).getResponse().getVideos();
            assertEquals(UPCOMING.size(), events.size());

            // The parser reads the cached UTC start times as UTC, independent of the Chicago
            // default zone.
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            List<Long> starts = new ArrayList<>();
            for (MLiveVideoNew.ResponseBean.VideosBean e : events) starts.add(utc.parse(e.getUtc_startdate_time()).getTime());
            ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
            List<Long> triggers = new ArrayList<>();
            List<ShadowAlarmManager.ScheduledAlarm> reminders = new ArrayList<>();
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                // The alarm's PendingIntent keeps its intent, so reminders are told apart by their
                // target component.
                Intent fired = shadowOf(a.operation).getSavedIntent();
                if (fired.getComponent() != null && fired.getComponent().getClassName().equals(NotificationPublisher.class.getName())) {
                    reminders.add(a);
                    triggers.add(a.triggerAtTime);
                }
            }
            triggers.sort(null);
            // Sorted trigger times equal the start times in cache order, so the cache is in
            // ascending start order and each event has exactly one reminder at its start.
            assertEquals(starts, triggers);

            // the first alarm goes off: NotificationPublisher posts its reminder
            ShadowAlarmManager.ScheduledAlarm first = reminders.stream()
                    .filter(a -> a.triggerAtTime == starts.get(0)).findFirst().get();
            // Sending the operation delivers the broadcast as if the alarm had fired.
            first.operation.send();
            // A short wait lets the broadcast be handled before the notifications are read.
            server.await(() -> false, 50);
            List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            assertEquals(1, posted.size());
            assertEquals("Live Event", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
            // The reminder's text is the title of the earliest upcoming event.
            assertEquals(UPCOMING.get(0), posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void replayListsTheEventsAndAnIframeStreamPlaysInTheWebView() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            RecyclerView list = list(server, page(main, ReplayFragment.class), R.id.my_recycler_replay);
            assertEquals(Arrays.asList("Phoenix 312: Qualifying", "Daytona 500: Race Day", "Daytona Duels"), titles(list));
            // The replay list requests subcategory 12.
            assertTrue(server.api.received("video").stream().anyMatch(r -> "12".equals(r.query.get("vsubcategory"))));
            // The row matches the list's width rather than wrapping its content.
            assertEquals(list.getWidth(), shown(list, 0).getWidth()); // a row fills the list's width

            row(list, 1).findViewById(R.id.homeVideo).performClick();
            // The tapped row's intent is started as a real activity so its web view can be
            // inspected.
            LiveVideoInIframe player = AppHost.start(AppHost.nextStarted(server));
            WebView web = player.findViewById(R.id.webview);
            // The stream's embed URL loads in the web view.
            assertEquals("https://videos.example/embed/507", shadowOf(web).getLastLoadedUrl());
            // The player's window title is the event's title.
            assertEquals("Daytona 500: Race Day", player.getTitle().toString());
        }
    }

    /** The Live group's subcategories on the server: 11 live, 12 replay, 13 upcoming. */
    private static JsonArray liveSubcategories(JsonObject data) {
        // The Live group is the first category on the server.
        return data.getAsJsonArray("categories").get(0).getAsJsonObject().getAsJsonArray("subcategory");
    }

    @Test
    public void aReplayRefreshThatBringsVideosHidesTheEmptyAlert() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // Index 1 of the Live subcategories is 12, the replay one; setting its events to NONE
            // leaves the replay list empty.
            server.api.change(d -> liveSubcategories(d).get(1).getAsJsonObject().addProperty("events", "NONE"));
            ReplayFragment replay = page(AppHost.mainScreen(server), ReplayFragment.class);
            View alert = replay.getView().findViewById(R.id.live_stream_alert);
            assertTrue(server.await(() -> alert.getVisibility() == View.VISIBLE)); // no replays yet

            server.api.change(d -> liveSubcategories(d).get(1).getAsJsonObject().addProperty("events", "REPLAY"));
            // The refresh listener is private, so reflection calls it as a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(replay.getView().findViewById(R.id.activity_main_swipe_refresh_layout))).onRefresh();
            // Waits until the refreshed list has rows.
            list(server, replay, R.id.my_recycler_replay);
            // A non-empty refresh hides the alert the empty load had shown.
            assertEquals(View.GONE, alert.getVisibility());
        }
    }

    @Test
    public void offlineTheUpcomingAndReplayPagesShowNoListCachedForAnotherSubcategory() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            // Loading both lists first makes sure each page's response is cached before the
            // relaunch.
            list(server, page(main, ReplayFragment.class), R.id.my_recycler_replay); // 12's replays cached
            list(server, page(main, UpcomingFragment.class), R.id.my_recycler_replay); // 13's events cached
            server.api.change(d -> {
                liveSubcategories(d).add(liveSubcategories(d).remove(1)); // 11, 13, 12: the two pages trade subcategories
                // The swapped subcategories are sent together with a changed updateid.category.
                d.getAsJsonObject("updateid").addProperty("category", "2");
            });
            // Only the splash runs, before the connection is dropped.
            AppHost.launch();
            // the connection drops after the splash: the pages find it offline (the stand-in still
            // answers the main screen's category request, as if it came just before)
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            DrawerActivity offline = AppHost.toMainScreen(server);
            // Each page, offline and now on the other subcategory, shows the alert and an empty
            // list instead of the cache stored for its old subcategory.
            for (Fragment f : new Fragment[] {page(offline, ReplayFragment.class), page(offline, UpcomingFragment.class)}) {
                assertEquals(View.VISIBLE, f.getView().findViewById(R.id.live_stream_alert).getVisibility());
                assertEquals(0, ((RecyclerView) f.getView().findViewById(R.id.my_recycler_replay)).getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void theCalendarButtonInsertsTheEventFromTheLiveAndUpcomingRows() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            RecyclerView upcoming = list(server, page(main, UpcomingFragment.class), R.id.my_recycler_replay);
            RecyclerView live = list(server, page(main, LiveNowFragment.class), R.id.recyclerview_live);
            ShadowContentResolver calendar = shadowOf(main.getContentResolver());

            // without the permission each row asks the main screen for it
            row(upcoming, 0).findViewById(R.id.calendar).performClick();
            String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.WRITE_CALENDAR, asked[0]);
            // The upcoming row's request code is read back instead of assumed.
            int upcomingCode = shadowOf(main).getLastRequestedPermission().requestCode;
            shown(live, 1).findViewById(R.id.calendar).performClick();
            // The live row asks with request code 123.
            assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
            // Nothing is inserted before the permission is granted.
            assertTrue(calendar.getInsertStatements().isEmpty());

            // the user grants: the system hands each result to the main screen, and the row that asked adds its event
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
            // The results go to the main screen, which passes each on to the row that asked with
            // that code.
            main.onRequestPermissionsResult(upcomingCode, asked, new int[] {PackageManager.PERMISSION_GRANTED});
            main.onRequestPermissionsResult(123, asked, new int[] {PackageManager.PERMISSION_GRANTED});
            // Each granted request adds one event: 2 inserts.
            assertEquals(2, calendar.getInsertStatements().size());

            // with the permission, a tap adds the event at once
            titles(live); // the live list binds its other rows after row 1
            shown(live, 1).findViewById(R.id.calendar).performClick();
            // With the permission held, each tap inserts directly, bringing the total to 4.
            shown(upcoming, 0).findViewById(R.id.calendar).performClick();

            List<ShadowContentResolver.InsertStatement> inserts = calendar.getInsertStatements();
            assertEquals(4, inserts.size());
            // The expected event is read from the cached upcoming response.
            String cached = new MyPreferences(main, "upcomingvideo").getString("upcomingvideo1_13_0");
            List<MLiveVideoNew.ResponseBean.VideosBean> events = new Gson().fromJson(cached, MLiveVideoNew.class).getResponse().getVideos();
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            MLiveVideoNew.ResponseBean.VideosBean next = events.get(0); // the first upcoming event in both lists
            for (ShadowContentResolver.InsertStatement insert : inserts) {
                ContentValues event = insert.getContentValues();
                // Every insert goes to the calendar events table.
                assertEquals(CalendarContract.Events.CONTENT_URI, insert.getUri());
                assertEquals(next.getTitle(), event.getAsString(CalendarContract.Events.TITLE));
                // Start and end are the cached UTC times in epoch milliseconds, with no shift to
                // Chicago time.
                assertEquals(utc.parse(next.getUtc_startdate_time()).getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
                assertEquals(utc.parse(next.getUtc_enddate_time()).getTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
                // The event's zone is the device zone set in awayFromUtc.
                assertEquals("America/Chicago", event.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
            }
        }
    }
}
