/*
 * Exercises the VideoViewPlayingDraggableFragment activity in each of its modes: a paged category
 * list and its offline cache, the event filter, search, the home lists, favourites, reactions, ad
 * banners and pull-to-refresh. Each test opens the main screen through AppHost and triggers the
 * list from it. It then builds the intent the app started with a Robolectric ActivityController,
 * which is kept when a test must pause or restart the screen. Rows are read through row() and
 * titles(). These wait for asynchronous pages, scroll positions into view, and treat a trailing
 * row of another view type as the loading spinner. Expected titles and ids come from the stub
 * server's own JSON (titlesOf, firstOf), which tests enlarge with addVideos or break with a bad
 * "pagesize".
 */
package com.lorvirex.motorsports.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.database.DatabaseHandler;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.valrebex.networking.VimeoClient;
import com.valrebex.networking.model.VimeoAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;
import stubserver.AppHost;
import stubserver.ServerHarness;

/** The video list screen in each of its modes, reached from the main screen as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /** Opens a category list as a drawer child does (its statics, then openVideoActivity). */
    static ActivityController<VideoViewPlayingDraggableFragment> openCategory(ServerHarness server, DrawerActivity main,
                                                                             String group, String sub, String name) throws Exception {
        // The statics are written before openVideoActivity; they are static, so values from an
        // earlier test remain until they are overwritten.
        StaticVariableHolder.subCategoryId = sub;
        StaticVariableHolder.categoryId = group;
        StaticVariableHolder.subCategoryName = name;
        main.openVideoActivity();
        return started(server);
    }

    /** Starts the screen the app asked for next, keeping its controller. */
    static ActivityController<VideoViewPlayingDraggableFragment> started(ServerHarness server) throws Exception {
        // Fails unless the app's next started screen is the video list, then builds it from that
        // same intent so its extras are kept.
        Intent next = AppHost.nextStarted(server);
        assertEquals(VideoViewPlayingDraggableFragment.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume and makes the screen visible; the controller is
        // returned so tests can later pause, stop or restart it.
        return Robolectric.buildActivity(VideoViewPlayingDraggableFragment.class, next).setup();
    }

    static RecyclerView rows(VideoViewPlayingDraggableFragment list) {
        return list.findViewById(R.id.my_recycler_view);
    }

    static List<String> titles(ServerHarness server, RecyclerView rv, int atLeast) throws Exception {
        // at least that many rows, and no page on its way (the last row is a row, not the spinner)
        assertTrue("rows: " + server.api.received(), server.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast
                && rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1) == rv.getAdapter().getItemViewType(0)));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(server, rv, i);
            // Positions that vanished (null row) or rows without a title view are skipped, so the
            // result can be shorter than the item count.
            TextView title = row == null ? null : row.findViewById(R.id.txt_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /** The row view at a position, scrolled into view and laid out. */
    static View row(ServerHarness server, RecyclerView rv, int position) throws Exception {
        // Scrolls first, then waits up to two seconds for a holder at that position to exist.
        rv.scrollToPosition(position);
        if (!server.await(() -> rv.findViewHolderForAdapterPosition(position) != null, 2000)) {
            // a list in a page not laid out on this screen size: lay it out at a phone's size
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
        }
        // a spinner row taken away as its page arrives is no row to wait for
        assertTrue(server.await(() -> position >= rv.getAdapter().getItemCount() || rv.findViewHolderForAdapterPosition(position) != null));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Titles of server videos whose field equals the value, in data order; videos without the
     * field are skipped.
     */
    static List<String> titlesOf(ServerHarness server, String key, String value) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement v : server.api.data().getAsJsonArray("videos")) {
            JsonObject o = v.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) out.add(o.get("title").getAsString());
        }
        return out;
    }

    /**
     * Adds n videos under a subcategory. Ids count down from "900", Vimeo ids count up from
     * 790000, and the day in added_on cycles through 1 to 9. With n = 6, the ids run "900" to
     * "895".
     */
    private static void addVideos(ServerHarness server, String sub, int n) {
        server.api.change(d -> {
            for (int i = 0; i < n; i++) {
                JsonObject v = new JsonObject();
                v.addProperty("id", String.valueOf(900 - i));
                v.addProperty("title", "Extra Crash " + i);
                v.addProperty("sub", sub);
                v.addProperty("link", "http://media.example/stream/extra-" + i + ".mp4");
                v.addProperty("vimeo_id", String.valueOf(790000 + i));
                v.addProperty("plays", 1);
                v.addProperty("likes", 0);
                v.addProperty("added_on", "2026-01-0" + (i % 9 + 1) + " 10:00:00");
                d.getAsJsonArray("videos").add(v);
            }
        });
    }

    @Test
    public void categoryListPagesAndIsShownOfflineFromItsCache() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // Six extra videos make subcategory 31 longer than one page: eight rows arrive first
            // and the total reaches eleven.
            addVideos(server, "31", 6);
            DrawerActivity main = AppHost.mainScreen(server);
            VideoViewPlayingDraggableFragment list = openCategory(server, main, "3", "31", "Big Crashes").get();
            RecyclerView rv = rows(list);
            assertTrue(server.await(() -> rv.getAdapter().getItemCount() >= 8));
            List<ApiServer.Received> first = server.api.received("/Mtv/video");
            // The most recent video request is the first page, asked with "mobileid" "0".
            ApiServer.Received page0 = first.get(first.size() - 1);
            assertEquals("31", page0.query.get("vsubcategory"));
            assertEquals("0", page0.query.get("mobileid"));
            assertEquals("Big Crashes", ((TextView) list.findViewById(R.id.txt_sub_category_name)).getText().toString());
            // the end comes up: the page after the last row's id
            row(server, rv, 7);
            // Eleven exactly, which is eight plus the three remaining videos, also shows that the
            // spinner row is gone.
            assertTrue(server.await(() -> rv.getAdapter().getItemCount() == 11));
            assertTrue(server.api.received("/Mtv/video").stream().anyMatch(r -> "31".equals(r.query.get("vsubcategory"))
                    && r.query.get("mobileid") != null && !r.query.get("mobileid").equals("0")));
            List<String> online = titles(server, rv, 11);
            assertTrue(online.toString(), online.containsAll(titlesOf(server, "sub", "31")));

            // Removes the network, so the reopened list can come only from what the online visit
            // cached.
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            int asked = server.api.received("/Mtv/video").size();
            // Reopening with the same statics must show the same titles as online, paging
            // included, without a single new video request.
            VideoViewPlayingDraggableFragment offline = openCategory(server, main, "3", "31", "Big Crashes").get();
            RecyclerView rv2 = rows(offline);
            assertTrue(server.await(() -> rv2.getAdapter().getItemCount() >= 8));
            row(server, rv2, 7);
            assertEquals(online, titles(server, rv2, 11));
            assertEquals(asked, server.api.received("/Mtv/video").size());
        }
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            addVideos(server, "31", 6);
            DrawerActivity main = AppHost.mainScreen(server);
            RecyclerView rv = rows(openCategory(server, main, "3", "31", "Big Crashes").get());
            assertTrue(server.await(() -> rv.getAdapter().getItemCount() == 8)); // the first page; the end not yet in view
            server.api.change(d -> d.addProperty("pagesize", "broken")); // the server fails the next page
            rv.scrollToPosition(7);
            // Waits for a request with a non-zero "mobileid", meaning a next page; requests
            // without the parameter count as "0".
            assertTrue(server.await(() -> server.api.received("/Mtv/video").stream().anyMatch(r -> !"0".equals(r.query.getOrDefault("mobileid", "0")))));
            // The failed page adds nothing, and any spinner row is removed, so the count returns
            // to eight.
            assertTrue(server.await(() -> rv.getAdapter().getItemCount() == 8));
            server.api.change(d -> d.addProperty("pagesize", 8));
            // Scrolling away and back to the end asks for the page again, and this time it
            // succeeds with eleven rows.
            rv.scrollToPosition(0);
            row(server, rv, 0);
            rv.scrollToPosition(7);
            assertTrue(server.await(() -> rv.getAdapter().getItemCount() == 11));
        }
    }

    @Test
    public void choosingAnEventReloadsTheListForIt() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            VideoViewPlayingDraggableFragment list = openCategory(server, main, "2", "21", "Full Races").get();
            RecyclerView rv = rows(list);
            // Waits for the first page before the event spinner is read.
            titles(server, rv, 4);
            Spinner events = list.findViewById(R.id.sp_event_list);
            // The category's spinner holds three entries, with "Bristol Night Race" at position 1.
            assertTrue(server.await(() -> events.getAdapter() != null && events.getAdapter().getCount() == 3));
            assertEquals("Bristol Night Race", events.getAdapter().getItem(1).toString());
            events.getOnItemSelectedListener().onItemSelected(events, null, 1, 1); // the user's pick
            // Picking the event reloads the list from the server with the event's "filter" value.
            assertTrue(server.await(() -> server.api.received("/Mtv/video").stream().anyMatch(r -> "302".equals(r.query.get("filter")))));
            assertTrue(server.await(() -> rv.getAdapter().getItemCount() == 1));
            assertEquals(List.of("Bristol Night Race Full Replay"), titles(server, rv, 1));

            // on What's Hot and What's New the same event filters the list on screen
            List<String> hot = new ArrayList<>(titlesOf(server, "hot", "1"));
            // The What's Hot expectation is the hot videos that also carry filter 302, kept in
            // hot-list order.
            hot.retainAll(titlesOf(server, "filter", "302"));
            // Opens What's Hot and then What's New from their count views on the main screen, and
            // applies the same event in each.
            for (int count : new int[] {R.id.whathot_videocount, R.id.videocount}) {
                main.findViewById(count).performClick();
                VideoViewPlayingDraggableFragment home = started(server).get();
                Spinner homeEvents = home.findViewById(R.id.sp_event_list);
                // On the home lists the spinner holds four entries, so the same event sits one
                // position later, at 2.
                assertTrue(server.await(() -> homeEvents.getAdapter() != null && homeEvents.getAdapter().getCount() == 4));
                assertEquals("Bristol Night Race", homeEvents.getAdapter().getItem(2).toString());
                homeEvents.getOnItemSelectedListener().onItemSelected(homeEvents, null, 2, 2);
                // What's New expects every video with filter 302, What's Hot only the hot ones
                // among them.
                List<String> expected = count == R.id.whathot_videocount ? hot : titlesOf(server, "filter", "302");
                RecyclerView homeRows = rows(home);
                assertTrue(server.await(() -> homeRows.getAdapter().getItemCount() == expected.size()));
                assertEquals(expected, titles(server, homeRows, expected.size()));
            }
        }
    }

    @Test
    public void searchListsTheMatchingVideosAndBackRestoresTheList() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            ActivityController<VideoViewPlayingDraggableFragment> category = openCategory(server, main, "4", "41", "Daytona");
            VideoViewPlayingDraggableFragment list = category.get();
            titles(server, rows(list), 2);
            ((android.support.v7.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
            MaterialSearchView search = list.findViewById(R.id.search_view);
            // false types the query without submitting it, so only the suggestion list fills.
            search.setQuery("Bristol", false);
            // The suggestions live inside the search view, so find() walks its view tree for the
            // first ListView.
            ListView suggestions = find(search, ListView.class);
            assertTrue(suggestions.getAdapter().getCount() > 0);
            assertTrue(suggestions.getAdapter().getItem(0).toString().contains("Bristol"));
            // Submitting opens a new video list for the results.
            search.setQuery("Bristol", true);
            // Pauses and stops the category screen, as happens when the results screen covers it,
            // so that its restart runs later.
            category.pause().stop();
            ActivityController<VideoViewPlayingDraggableFragment> results = started(server);
            List<String> found = titles(server, rows(results.get()), 1);
            assertTrue(server.api.received("/Mtv/video").stream().anyMatch(r -> "Bristol".equals(r.query.get("string"))));
            assertFalse(found.isEmpty());
            for (String t : found) assertTrue(t, t.contains("Bristol"));
            // Search results use the "Search Result" header instead of the category name.
            assertEquals("Search Result", ((TextView) results.get().findViewById(R.id.txt_sub_category_name)).getText().toString());
            results.get().onBackPressed();
            assertTrue(results.get().isFinishing());
            // Returning to the category must restore its own header and leave controlVideoLoad at
            // "1".
            category.restart().start().resume();
            assertEquals("Daytona", ((TextView) list.findViewById(R.id.txt_sub_category_name)).getText().toString());
            assertEquals("1", StaticVariableHolder.controlVideoLoad);
        }
    }

    @Test
    public void homeListsAndAHomeCardOpenFromTheHomeTab() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            main.findViewById(R.id.whathot_videocount).performClick();
            VideoViewPlayingDraggableFragment hot = started(server).get();
            // The first eight rows are the first eight hot videos in server order.
            assertEquals(titlesOf(server, "hot", "1").subList(0, 8), titles(server, rows(hot), 8).subList(0, 8));
            assertEquals("What's Hot", ((TextView) hot.findViewById(R.id.txt_sub_category_name)).getText().toString());

            main.findViewById(R.id.videocount).performClick();
            VideoViewPlayingDraggableFragment latest = started(server).get();
            // What's New asks the server with "latest" set to "1".
            assertTrue(server.api.received("/Mtv/video").stream().anyMatch(r -> "1".equals(r.query.get("latest"))));
            assertFalse(titles(server, rows(latest), 1).isEmpty());

            // The play button on the home card opens a video list with controlVideoLoad "4" and
            // then starts the player.
            View play = main.findViewById(R.id.playButton);
            play.performClick();
            VideoViewPlayingDraggableFragment card = started(server).get();
            assertEquals("4", StaticVariableHolder.controlVideoLoad);
            Intent player = AppHost.nextStarted(server);
            assertEquals(VideoPlayingActivity.class.getName(), player.getComponent().getClassName());
            // The player's address comes from the static videoSupportListArr that the card set.
            assertEquals(StaticVariableHolder.videoSupportListArr.getV_vimeo_videodetails(), player.getStringExtra("videoUrl"));
            assertNotNull(card);
        }
    }

    @Test
    public void favouritesListTheStarredRowsOrItsAlert() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            VideoViewPlayingDraggableFragment list = openCategory(server, main, "4", "41", "Daytona").get();
            RecyclerView rv = rows(list);
            List<String> titles = titles(server, rv, 2);
            // Starring row 1 writes one favourite into the local database.
            row(server, rv, 1).findViewById(R.id.img_favorite).performClick();
            // A DatabaseHandler built on the list's context reads the same database the row wrote
            // to.
            DatabaseHandler db = new DatabaseHandler(list);
            assertEquals(1, db.getFavorite().size());

            for (int open = 0; open < 2; open++) { // from the main screen's menu, and again after Back
                // performIdentifierAction returns true only when the favourites item exists and is
                // handled.
                assertTrue(((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_favorite, 0));
                VideoViewPlayingDraggableFragment favourites = started(server).get();
                assertEquals(List.of(titles.get(1)), titles(server, rows(favourites), 1));
                assertEquals("Favourite", ((TextView) favourites.findViewById(R.id.txt_sub_category_name)).getText().toString());
                // With favourites present, the empty-list alert stays hidden.
                assertEquals(View.GONE, favourites.findViewById(R.id.category_alert).getVisibility());
                favourites.onBackPressed();
            }

            // Clicking the star again removes the favourite, so the count drops to zero.
            row(server, rv, 1).findViewById(R.id.img_favorite).performClick();
            assertEquals(0, db.getFavorite().size());
            // callFavorite opens the favourites list directly; with nothing starred it shows the
            // alert.
            VideoViewPlayingDraggableFragment.callFavorite();
            VideoViewPlayingDraggableFragment empty = started(server).get();
            assertEquals(View.VISIBLE, empty.findViewById(R.id.category_alert).getVisibility());
        }
    }

    @Test
    public void reactionsStoreTheirCodeAndReportOnlyTheFirstAndItsRemoval() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            VideoViewPlayingDraggableFragment list = openCategory(server, main, "4", "41", "Daytona").get();
            RecyclerView rv = rows(list);
            titles(server, rv, 2);
            // Row 0 is expected to be the first server video in subcategory 41, so its id and
            // Vimeo id are taken from the data.
            String id = firstOf(server, "41", "id"), vimeoId = firstOf(server, "41", "vimeo_id");
            DatabaseHandler db = new DatabaseHandler(list);
            int[] buttons = {R.id.iv_like, R.id.iv_love, R.id.iv_haha, R.id.iv_wow, R.id.iv_sad, R.id.iv_angry};
            // Reaction codes are the button index plus one. For i = 5, the loop presses angry
            // ("6"), then like ("1") twice: the second press removes the reaction.
            for (int i = 0; i < 6; i++) {
                String code = String.valueOf(i + 1);
                // Cleared before each press so that a press which reports nothing leaves it null.
                VideoViewPlayingDraggableFragment.likeVimeoId = null;
                react(server, rv, 0, buttons[i]); // none -> x: stored and reported as a like
                assertEquals(code, db.getLike(id));
                assertEquals(vimeoId, VideoViewPlayingDraggableFragment.likeVimeoId);
                assertTrue(VideoViewPlayingDraggableFragment.vimeo_like);
                VideoViewPlayingDraggableFragment.likeVimeoId = null;
                react(server, rv, 0, buttons[(i + 1) % 6]); // x -> y: stored, not reported
                assertEquals(String.valueOf((i + 1) % 6 + 1), db.getLike(id));
                assertNull(VideoViewPlayingDraggableFragment.likeVimeoId);
                react(server, rv, 0, buttons[(i + 1) % 6]); // y -> y: removed and reported as an unlike
                assertFalse(db.getLikeOrNot(id));
                assertEquals(vimeoId, VideoViewPlayingDraggableFragment.likeVimeoId);
                assertFalse(VideoViewPlayingDraggableFragment.vimeo_like);
            }
        }
    }

    @Test
    public void rowsShareAndCarryAdBannersThatOpenTheirUrl() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            VideoViewPlayingDraggableFragment list = openCategory(server, main, "3", "31", "Big Crashes").get();
            RecyclerView rv = rows(list);
            titles(server, rv, 5);
            // Sharing row 0 sends a chooser whose text is the videos address built from the row's
            // Vimeo id.
            row(server, rv, 0).findViewById(R.id.img_share).performClick();
            Intent share = AppHost.nextStarted(server);
            Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("http://videos.example/" + firstOf(server, "31", "vimeo_id"), sent.getStringExtra(Intent.EXTRA_TEXT));

            View fourth = row(server, rv, 3);
            // Row 3 shows its ad banner and row 2 hides it.
            assertEquals(View.VISIBLE, fourth.findViewById(R.id.ad_banner_pa_).getVisibility());
            assertEquals(View.GONE, row(server, rv, 2).findViewById(R.id.ad_banner_pa_).getVisibility());
            // Tapping the banner opens an ACTION_VIEW intent for an address on the offers host.
            fourth.findViewById(R.id.ad_banner_).performClick();
            Intent ad = AppHost.nextStarted(server);
            assertEquals(Intent.ACTION_VIEW, ad.getAction());
            assertTrue(ad.getDataString(), ad.getDataString().startsWith("http://offers.example/"));
        }
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            server.api.change(d -> d.addProperty("pagesize", "broken")); // the first page fails
            VideoViewPlayingDraggableFragment list = openCategory(server, main, "4", "41", "Daytona").get();
            RecyclerView rv = rows(list);
            Spinner events = list.findViewById(R.id.sp_event_list);
            // When the first page fails, the event spinner is hidden.
            assertTrue(server.await(() -> events.getVisibility() == View.GONE));
            server.api.change(d -> d.addProperty("pagesize", 8));
            SwipeRefreshLayout swipe = list.findViewById(R.id.activity_main_swipe_refresh_layout);
            // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh
            // directly, standing in for a pull.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
            refresh.onRefresh();
            titles(server, rv, 2);
            assertEquals(View.VISIBLE, events.getVisibility()); // the events are back, and so is their spinner
            // One more video under 41 takes the refreshed list from two rows to three, and it must
            // include the new title.
            addVideos(server, "41", 1);
            refresh.onRefresh();
            assertTrue(server.await(() -> rv.getAdapter().getItemCount() == 3));
            assertTrue(titles(server, rv, 3).toString(), titles(server, rv, 3).contains("Extra Crash 0"));
        }
    }

    static void react(ServerHarness server, RecyclerView rv, int position, int button) throws Exception {
        // The like button opens a popup of reactions; the latest popup the application shows is
        // taken as that popup.
        row(server, rv, position).findViewById(R.id.img_like).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicks the chosen reaction inside the popup's own content view.
        popup.getContentView().findViewById(button).performClick();
        server.await(() -> true);
    }

    /**
     * Returns the field of the first server video in the subcategory, or null when none matches.
     * Every video in the data must have "sub".
     */
    static String firstOf(ServerHarness server, String sub, String key) {
        for (com.google.gson.JsonElement v : server.api.data().getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("sub").getAsString().equals(sub)) return v.getAsJsonObject().get(key).getAsString();
        }
        return null;
    }

    /**
     * Returns the server's like count for a Vimeo id, or -1 when no video has it.
     */
    static int likes(ServerHarness server, String vimeoId) {
        for (com.google.gson.JsonElement v : server.api.data().getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("vimeo_id").getAsString().equals(vimeoId)) return v.getAsJsonObject().get("likes").getAsInt();
        }
        return -1;
    }

    /** The video network's client is one for the process: start each sign-in signed out. */
    static void signedOut() throws Exception {
        // VimeoClient is a single instance per process, so its private account field is replaced
        // by reflection with an account made of nulls.
        Field account = VimeoClient.class.getDeclaredField("mVimeoAccount");
        account.setAccessible(true);
        account.set(VimeoClient.getInstance(), new VimeoAccount(null, null, null));
    }

    /**
     * Searches depth first and checks the view itself before its children. It returns the first
     * match, or null if none is found.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
