/*
 * Drives the home tab and the category tabs of the main screen end to end against a local server
 * harness, opened in try-with-resources so every test closes it. Each test brings the app up with
 * AppHost.mainScreen, finds fragments and views through the helpers at the bottom, clicks them,
 * then checks the results: the next started intent, StaticVariableHolder fields, preferences, the
 * database and the requests the server recorded. Before a click whose started activity is checked,
 * drain() must clear the activities started during start-up, or AppHost.nextStarted could return
 * an earlier one. Private timers and listeners are reached by reflection so the tests can fire
 * them directly.
 */
package com.lorvirex.motorsports.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.SendVimeoDataFrag;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.activities.DrawerActivity;
import com.lorvirex.motorsports.activities.LiveStreamVideoListDisplayActivity;
import com.lorvirex.motorsports.activities.LiveVideoInIframe;
import com.lorvirex.motorsports.activities.VideoViewPlayingDraggableFragment;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.norvivia.utils.preferences.MyPreferences;
import com.valrebex.networking.VimeoClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BiFunction;

import stubserver.AppHost;
import stubserver.ServerHarness;

/** The home tab (page 0) and the category tabs (pages 2-5), from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * The same Robolectric application the app runs in, used for shadows, preferences and the
     * database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homePageShowsTheCachedRowsAndTheBanner() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            HomeMainFragment home = fragment(main, HomeMainFragment.class, 0);
            View root = home.getView();
            ViewPager live = root.findViewById(R.id.home_vp);
            assertEquals(5, live.getAdapter().getCount()); // 501 LIVE, then 502-505 UPCOMING
            assertEquals("30 Videos", text(root, R.id.videocount));
            assertEquals("12 Videos", text(root, R.id.whathot_videocount));
            assertEquals("12 Videos", text(root, R.id.coolstuf_videocount));
            assertEquals(8, ((ViewPager) root.findViewById(R.id.home_supportvp)).getAdapter().getCount());
            assertNotNull(page(home, "Daytona 500: Final Laps")); // newest video, first What's New card
            assertNotNull(page(home, "Duel Races Highlights")); // a card of both What's Hot and Cool Stuff

            // the running event: its thumbnail opens the live player
            Fragment running = page(home, "Phoenix 312: Race Day");
            // The thumbnail's listener is attached only after the page has settled its state, so
            // the test waits for it rather than clicking at once.
            assertTrue(server.await(() -> running.getView().findViewById(R.id.homeVideo).hasOnClickListeners()));
            drain();
            running.getView().findViewById(R.id.homeVideo).performClick();
            assertEquals(LiveVideoInIframe.class.getName(), AppHost.nextStarted(server).getComponent().getClassName());
            // The player reads the live URL from this static field, which the click sets before
            // starting the activity.
            assertEquals("https://www.youtube.com/watch?v=ytLive00501", StaticVariableHolder.LIVEYOUTUBEURL);

            // the banner: allpages, then adspot?pageid=1; it advances on its timer, a tap opens its URL
            ViewPager banner = root.findViewById(R.id.ad_banner);
            // The banner's adapter exists only after both ad requests complete, and the test
            // expects three ads.
            assertTrue(server.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3));
            // The home tab identifies itself to the ad endpoint as page 1.
            assertEquals("1", server.api.received("/adspot").get(0).query.get("pageid"));
            // timerTask is private, so reflection runs the banner's tick directly instead of
            // waiting 10 seconds per tick.
            Field task = HomeMainFragment.class.getDeclaredField("timerTask");
            task.setAccessible(true);
            for (int tick = 0; tick < 2; tick++) ((Runnable) task.get(home)).run(); // two 10 s ticks
            assertTrue(server.await(() -> banner.getCurrentItem() == 1));
            drain();
            // Takes the first child page that has a banner image view, which is the banner's first
            // ad.
            page(home, R.id.ad_bannerimg, 0).performClick();
            Intent ad = AppHost.nextStarted(server);
            assertEquals(Intent.ACTION_VIEW, ad.getAction());
            // The tap opens the ad's link as a plain ACTION_VIEW intent on that URL.
            assertEquals("http://offers.example/season-pass", ad.getDataString());
        }
    }

    @Test
    public void cardPlaysSharesFavouritesAndReacts() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            // The newest What's New card is found by its title.
            View card = page(fragment(main, HomeMainFragment.class, 0), "Daytona 500: Final Laps").getView();
            drain();
            card.findViewById(R.id.playButton).performClick();
            assertEquals(VideoViewPlayingDraggableFragment.class.getName(), AppHost.nextStarted(server).getComponent().getClassName());
            assertEquals("4", StaticVariableHolder.controlVideoLoad); // one-card mode
            // The played card's video is handed to the player through a static holder; its id is
            // the local id 130.
            assertEquals("130", StaticVariableHolder.videoSupportListArr.getId());

            card.findViewById(R.id.share).performClick();
            // Sharing starts a chooser, so the ACTION_SEND intent is read from the chooser's
            // EXTRA_INTENT.
            Intent send = AppHost.nextStarted(server).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The shared link uses the video's remote id 700130, not the local id 130.
            assertEquals("http://videos.example/700130", send.getStringExtra(Intent.EXTRA_TEXT));

            // A separate handler on the same application, so it reads the rows the card wrote.
            DatabaseHandler db = new DatabaseHandler(app);
            card.findViewById(R.id.img_favorite).performClick();
            assertTrue(db.getFavoriteOrNot("130"));
            // A second tap on the favourite icon toggles it back, deleting the row.
            card.findViewById(R.id.img_favorite).performClick();
            assertFalse(db.getFavoriteOrNot("130"));

            // the first reaction is stored and sent as a like; signing in goes through the browser's code grant
            boolean signedOut = VimeoClient.getInstance().getVimeoAccount().getAccessToken() == null;
            react(card, R.id.iv_love);
            // The love reaction is stored locally as "2" at once, before any server call.
            assertEquals("2", db.getLike("130"));
            if (signedOut) {
                Intent browser = AppHost.nextStarted(server);
                // The sign-in opens the browser with the app's callback as redirect_uri,
                // URL-encoded.
                assertTrue(browser.getDataString().contains("redirect_uri=" + Uri.encode("motorsports-auth://callback")));
                // the browser's redirect goes where the manifest sends it; without a filter, to the host, where HomeMainFragment takes it
                Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("motorsports-auth://callback?code=c1&state=s"));
                // resolveActivity returns null when no activity declares a filter for the callback
                // scheme; then the redirect is delivered to DrawerActivity.
                ResolveInfo target = app.getPackageManager().resolveActivity(back, 0);
                AppHost.start(back.setClassName(app, target != null ? target.activityInfo.name : DrawerActivity.class.getName()));
            }
            // The like is sent only once the code grant has completed, or at once when already
            // signed in, so the test waits for it.
            assertTrue(server.await(() -> !server.api.received("/users/1001/likes/700130").isEmpty()));
            react(card, R.id.iv_wow); // another reaction only changes the stored one
            // Wow is stored as "4", replacing the love's "2" in the same row.
            assertEquals("4", db.getLike("130"));
            react(card, R.id.iv_wow); // the same one again removes it and sends an unlike
            assertFalse(db.getLikeOrNot("130"));
            assertTrue(server.await(() -> server.api.received("/users/1001/likes/700130").stream().anyMatch(r -> r.method.equals("DELETE"))));
            // The first request for the video was the PUT sent for the like; the DELETE came
            // later.
            assertEquals("PUT", server.api.received("/users/1001/likes/700130").get(0).method);
        }
    }

    @Test
    public void eachCardReportsToItsOwnListenerAndDroppingOneKeepsTheSharedService() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            HomeMainFragment home = fragment(AppHost.mainScreen(server), HomeMainFragment.class, 0);
            MyPreferences prefs = new MyPreferences(app);
            // The three card types and their factories are kept in parallel lists, index i pairing
            // a type with its newInstance.
            List<Class<? extends Fragment>> types = Arrays.asList(WhatsNewFragment.class, HomeWhatsHotVp.class, HomeCoolStuff.class);
            List<BiFunction<String, SendVimeoDataFrag, Fragment>> makers = Arrays.asList(WhatsNewFragment::newInstance, HomeWhatsHotVp::newInstance, HomeCoolStuff::newInstance);
            for (int i = 0; i < 3; i++) {
                // Reuses the arguments of a card already in the home tab, so both new cards carry
                // a real video's JSON.
                Bundle args = home.getChildFragmentManager().getFragments().stream().filter(types.get(i)::isInstance).findFirst().get().getArguments();
                List<String> told = new ArrayList<>();
                // The card's JSON sits in its arguments under the null key. This card's listener
                // records every id it is told.
                Fragment made = makers.get(i).apply(args.getString(null), (id, like) -> told.add(id));
                // as the system rebuilds a card after the process was killed: no newInstance, it reports to the home tab
                Fragment rebuilt = Fragment.instantiate(app, types.get(i).getName(), args);
                // commitNow creates both views synchronously, so they can be clicked straight
                // away.
                home.getChildFragmentManager().beginTransaction().add(rebuilt, "rebuilt").add(made, "made").commitNow();
                // Resetting the stored vimeoId lets the next check see whether the rebuilt card's
                // reaction went to the home tab, which writes the reacted video's id there.
                prefs.setString("vimeoId", "none");
                react(rebuilt.getView(), R.id.iv_sad);
                // The rebuilt card has no listener of its own, so the made card's listener hears
                // nothing.
                assertEquals(new ArrayList<>(), told);
                // The expected id is the card JSON's vimeo_id field.
                String vimeoId = new com.google.gson.JsonParser().parse(args.getString(null)).getAsJsonObject().get("vimeo_id").getAsString();
                assertEquals(vimeoId, prefs.getString("vimeoId"));
                react(made.getView(), R.id.iv_sad); // the same reaction again: removed, told to this card's own listener
                // Only the made card's own listener is told, and only once, with the video's
                // vimeo_id.
                assertEquals(Arrays.asList(vimeoId), told);

                // the pager drops these cards: the DLNA service the other cards share keeps running
                while (shadowOf(app).getNextStoppedService() != null) ;
                home.getChildFragmentManager().beginTransaction().remove(rebuilt).remove(made).commitNow();
                // Removing both cards stops no service, since the other cards still use it.
                assertNull(shadowOf(app).getNextStoppedService());
            }
        }
    }

    @Test
    public void homeRowsLoadTheirNextPageAtTheLastCard() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            View root = fragment(AppHost.mainScreen(server), HomeMainFragment.class, 0).getView();
            ViewPager whatsNew = root.findViewById(R.id.home_supportvp);
            // The id of the eighth video (index 7), the last card of the first page.
            String last = server.api.data().getAsJsonArray("videos").get(7).getAsJsonObject().get("id").getAsString();
            whatsNew.setCurrentItem(7);
            // Reaching the last card loads the next page: 8 cards become 16.
            assertTrue(server.await(() -> whatsNew.getAdapter().getCount() == 16));
            // The next page is requested with latest=1 and the last shown card's id as mobileid.
            assertTrue(server.api.received("/video").stream().anyMatch(r -> "1".equals(r.query.get("latest")) && last.equals(r.query.get("mobileid"))));
            for (String row : new String[] {"hot", "cool"}) {
                ViewPager pager = root.findViewById(row.equals("hot") ? R.id.whats_hot : R.id.cool_stuff);
                List<String> ids = new ArrayList<>();
                // Collects, in server order, the ids of the videos flagged for this row.
                for (JsonElement v : server.api.data().getAsJsonArray("videos")) if (v.getAsJsonObject().has(row)) ids.add(v.getAsJsonObject().get("id").getAsString());
                assertEquals(8, pager.getAdapter().getCount());
                pager.setCurrentItem(7);
                // The second page brings 4 more, for 12 flagged videos in all.
                assertTrue(server.await(() -> pager.getAdapter().getCount() == 12));
                pager.setCurrentItem(11); // the end: the server answers "no data"
                // Reaching card 11 asks for the page after ids[11]; the test waits for that
                // request before checking the count.
                assertTrue(server.await(() -> server.api.received("/video").stream().anyMatch(r -> ids.get(11).equals(r.query.get("mobileid")))));
                // The empty answer adds nothing, leaving 12.
                assertEquals(12, pager.getAdapter().getCount());
                if (row.equals("hot")) {
                    // The hot row caches each fetched page in its own preferences file, keyed by
                    // the id of the card that triggered the fetch, here ids[7]; the page holds
                    // ids[8] onward.
                    String page = new MyPreferences(app, "saveWhatsHotEndLessPre").getString("saveWhatsHotKey" + ids.get(7));
                    assertTrue(page.contains("\"id\":\"" + ids.get(8) + "\""));
                }
            }
        }
    }

    @Test
    public void countLabelsOpenTheirRowsFullList() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            View root = fragment(AppHost.mainScreen(server), HomeMainFragment.class, 0).getView();
            int[] labels = {R.id.videocount, R.id.whathot_videocount, R.id.coolstuf_videocount};
            // The four arrays are indexed together with labels: row i opens the list in mode
            // modes[i] with title titles[i] and query filters[i].
            String[] modes = {"11", "3", "3"}, titles = {"What's New", "What's Hot", "Cool Stuff"}, filters = {"latest=1", "hotstuffid=1", "coolstuffid=1"};
            // Clears the start-up activities so each nextStarted below returns the list the label
            // opened.
            drain();
            for (int i = 0; i < 3; i++) {
                root.findViewById(labels[i]).performClick();
                Intent list = AppHost.nextStarted(server);
                assertEquals(VideoViewPlayingDraggableFragment.class.getName(), list.getComponent().getClassName());
                assertEquals(modes[i], StaticVariableHolder.controlVideoLoad);
                assertEquals(titles[i], StaticVariableHolder.homeCategoryString);
                // The full list's URL carries the row's filter as its last query parameter.
                assertTrue(StaticVariableHolder.homePageUrl.endsWith("/api.php/api/Mtv/video?X-API-KEY=mtv&" + filters[i]));
            }
        }
    }

    @Test
    public void calendarButtonInsertsTheEvent() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // Granting the permission first lets the button insert at once instead of requesting
            // it.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
            DrawerActivity main = AppHost.mainScreen(server);
            // Reads the event as cached at start-up, so the expected times match what the page was
            // built from.
            JsonElement event = liveEvent(server, "502");
            Fragment upcoming = page(fragment(main, HomeMainFragment.class, 0), "Phoenix 312: Post-Race Show");
            drain();
            upcoming.getView().findViewById(R.id.calendar).performClick();
            // The first insert into the content resolver is the event the button added.
            ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
            assertEquals("Phoenix 312: Post-Race Show", row.getAsString(CalendarContract.Events.TITLE));
            // DTSTART is the cached UTC start parsed as UTC, in epoch milliseconds, so no device
            // zone offset is applied.
            assertEquals(utc(event, "utc_startdate_time"), (long) row.getAsLong(CalendarContract.Events.DTSTART));
            assertEquals(utc(event, "utc_enddate_time"), (long) row.getAsLong(CalendarContract.Events.DTEND));
            assertEquals(TimeZone.getDefault().getID(), row.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
            // After the insert an ACTION_VIEW activity is started.
            assertEquals(Intent.ACTION_VIEW, AppHost.nextStarted(server).getAction());
        }
    }

    @Test
    public void pullToRefreshRereadsTheCachesAndRefetchesTheBanner() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            View root = fragment(AppHost.mainScreen(server), HomeMainFragment.class, 0).getView();
            ViewPager banner = root.findViewById(R.id.ad_banner);
            assertTrue(server.await(() -> banner.getAdapter() != null));
            // Counts the ad requests made so far, so the refresh's new request can be detected.
            int fetched = server.api.received("/adspot").size();
            // the caches change (as at the refresh service's next fetch): one more video, the newest gone
            MyPreferences caches = new MyPreferences(app);
            // The new count should reach the label as "31 Videos" after the refresh.
            caches.setString("whats_new_count", "31");
            JsonObject whatsNew = new com.google.gson.JsonParser().parse(caches.getString("spWhatsNewHp")).getAsJsonObject();
            // Drops the newest video from the cached What's New JSON before writing it back.
            whatsNew.getAsJsonObject("response").getAsJsonArray("videos").remove(0);
            caches.setString("spWhatsNewHp", whatsNew.toString());
            SwipeRefreshLayout swipe = root.findViewById(R.id.activity_main_swipe_refresh_layout);
            // mListener is private, so reflection calls the refresh listener as a swipe would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // The count label is read from the cache synchronously within onRefresh.
            assertEquals("31 Videos", text(root, R.id.videocount));
            ViewPager row = root.findViewById(R.id.home_supportvp);
            // The row is rebuilt from the edited cache: the next video now shows and the dropped
            // one is gone.
            assertTrue(server.await(() -> has(row, "Daytona 500: Pole Lap") && !has(row, "Daytona 500: Final Laps")));
            assertTrue(server.await(() -> server.api.received("/adspot").size() > fetched));
            // The spinner is cleared after the refresh.
            assertFalse(swipe.isRefreshing());
        }
    }

    @Test
    public void categoryTilesOpenTheirSubcategory() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // On Demand shows live lists; the other grid tabs keep the video list
            server.api.change(d -> d.getAsJsonArray("categories").get(1).getAsJsonObject().addProperty("menutype", "2"));
            server.api.change(d -> d.getAsJsonArray("categories").get(1).getAsJsonObject().getAsJsonArray("subcategory")
                    .forEach(s -> s.getAsJsonObject().addProperty("menutype", "2")));
            DrawerActivity main = AppHost.mainScreen(server);
            // The first CategoryFragment is On Demand and the second is Crash Zone, in the order
            // the main screen adds them.
            GridView onDemand = fragment(main, CategoryFragment.class, 0).getView().findViewById(R.id.gridView1);
            GridView crashZone = fragment(main, CategoryFragment.class, 1).getView().findViewById(R.id.gridView1);
            assertEquals(3, onDemand.getCount());
            // tile builds a fresh view from the adapter, so the label is read from what the
            // adapter binds for position 1.
            assertEquals("Highlights", text(tile(onDemand, 1), R.id.grid_item_label));
            assertEquals(2, crashZone.getCount());
            drain();

            // In this grid the image opens the live list, with the category and subcategory ids
            // passed through static fields.
            tile(onDemand, 1).findViewById(R.id.grid_item_image).performClick();
            assertEquals(LiveStreamVideoListDisplayActivity.class.getName(), AppHost.nextStarted(server).getComponent().getClassName());
            assertEquals("2", StaticVariableHolder.categoryId);
            assertEquals("22", StaticVariableHolder.subCategoryId);

            // In Crash Zone the text opens the video list in mode "1" for its subcategory.
            tile(crashZone, 0).findViewById(R.id.ondemand_txt).performClick();
            assertEquals(VideoViewPlayingDraggableFragment.class.getName(), AppHost.nextStarted(server).getComponent().getClassName());
            assertEquals("1", StaticVariableHolder.controlVideoLoad);
            assertEquals("31", StaticVariableHolder.subCategoryId);
            assertEquals("Big Crashes", StaticVariableHolder.subCategoryName);
        }
    }

    @Test
    public void countdownBranchesOnTheStartTime() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            long now = System.currentTimeMillis();
            // 90_061_000 ms is 1 day (86_400_000) + 1 h (3_600_000) + 1 min (60_000) + 1 s
            // (1_000), so both the day and hour digits read "01".
            HomeLIveVideoPager before = livePage(main, "UPCOMING", now + 90_061_000L);
            // Started a minute ago, within its one-hour span, so it counts as running.
            HomeLIveVideoPager running = livePage(main, "LIVE", now - 60_000L);
            // Started a day ago, so its one-hour span is long over.
            HomeLIveVideoPager ended = livePage(main, "REPLAY", now - 86_400_000L);
            // Waits until the ended page has attached its click listener, which also gives the
            // other pages time to settle.
            assertTrue(server.await(() -> ended.getView().findViewById(R.id.homeVideo).hasOnClickListeners()));

            assertEquals("01", text(before.getView(), R.id.txtTimerDay));
            assertEquals("01", text(before.getView(), R.id.txtTimerHour));
            // A page that has not started yet takes no taps on its thumbnail.
            assertFalse(before.getView().findViewById(R.id.homeVideo).hasOnClickListeners());
            assertEquals(View.VISIBLE, before.getView().findViewById(R.id.time_date_pa).getVisibility());

            // The running page hides its countdown panel; the ended one keeps it visible.
            assertEquals(View.GONE, running.getView().findViewById(R.id.time_date_pa).getVisibility());
            assertEquals(View.VISIBLE, ended.getView().findViewById(R.id.time_date_pa).getVisibility());
            drain();
            ended.getView().findViewById(R.id.homeVideo).performClick();
            assertEquals(LiveVideoInIframe.class.getName(), AppHost.nextStarted(server).getComponent().getClassName());
            // The player's title comes from the tapped event's title.
            assertEquals("Ev REPLAY", StaticVariableHolder.IFRAMETITLE);

            // the page leaves: its countdown no longer ticks
            Field tick = HomeLIveVideoPager.class.getDeclaredField("runnable");
            tick.setAccessible(true);
            assertTrue(before.handler.hasCallbacks((Runnable) tick.get(before)));
            main.getFragmentManager().beginTransaction().remove(before).commitNow();
            // Removing the page takes its runnable off the handler, so the countdown stops.
            assertFalse(before.handler.hasCallbacks((Runnable) tick.get(before)));
        }
    }

    private HomeLIveVideoPager livePage(DrawerActivity main, String tag, long start) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The id is "9" plus the tag's length, making UPCOMING "98", LIVE "94" and REPLAY "96"
        // distinct. Both times are written in UTC, and the end is one hour after the start.
        String json = "{\"id\":\"9" + tag.length() + "\",\"title\":\"Ev " + tag + "\",\"tagstring\":\"" + tag + "\",\"img\":\"http://media.example/images/x.png\","
                + "\"utc_startdate_time\":\"" + f.format(new Date(start)) + "\",\"utc_enddate_time\":\"" + f.format(new Date(start + 3_600_000L)) + "\"}";
        HomeLIveVideoPager page = HomeLIveVideoPager.newInstance(json);
        // Each page is added straight to the main screen's fragment manager under its tag, outside
        // any pager.
        main.getFragmentManager().beginTransaction().add(page, tag).commitNow();
        return page;
    }

    private static long utc(JsonElement event, String key) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Parses the server's UTC date-time into epoch milliseconds, the unit DTSTART and DTEND
        // use.
        return f.parse(event.getAsJsonObject().get(key).getAsString()).getTime();
    }

    private static JsonElement liveEvent(ServerHarness server, String id) {
        // the event as the app cached it at start
        String cached = new MyPreferences(RuntimeEnvironment.getApplication()).getString("live_Response_From_Sp");
        for (JsonElement e : new com.google.gson.JsonParser().parse(cached).getAsJsonObject().getAsJsonObject("response").getAsJsonArray("livevideos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e;
        }
        // A missing event fails the test rather than returning null.
        throw new AssertionError("no live event " + id);
    }

    private void react(View card, int reaction) {
        // Tapping the like icon opens the reaction popup, and the reaction is then clicked inside
        // the latest popup window.
        card.findViewById(R.id.img_like).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(reaction).performClick();
    }

    /** Forgets the activities started so far. */
    private void drain() {
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    /** The n-th fragment of that type among the main screen's pages. */
    private static <T extends Fragment> T fragment(DrawerActivity main, Class<T> type, int n) {
        // Filters in fragment-manager order and skips n; fewer matches fail with
        // NoSuchElementException from get().
        return type.cast(main.getFragmentManager().getFragments().stream().filter(type::isInstance).skip(n).findFirst().get());
    }

    /** The page (child fragment) of the home tab showing that text. */
    private static Fragment page(Fragment home, String title) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Pages whose view is not created yet are skipped.
            if (f.getView() != null && has(f.getView(), title)) return f;
        }
        throw new AssertionError("no page shows " + title);
    }

    /**
     * Finds the n-th child page whose view contains viewId and returns that view.
     */
    private static View page(Fragment home, int viewId, int n) {
        return home.getChildFragmentManager().getFragments().stream().map(Fragment::getView)
                .filter(v -> v != null && v.findViewById(viewId) != null).skip(n).findFirst().get().findViewById(viewId);
    }

    private static boolean has(View v, String text) {
        // contentEquals compares the TextView's CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Searches depth first through every child.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static View tile(GridView grid, int position) {
        // Passing a null convertView makes the adapter build a new view, not the one on screen.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View root, int id) {
        // Fails with ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
