/*
 * Covers the launch path against a stub server: each test calls AppHost.launch, waits for the next
 * started activity, and then checks the endpoints requested, the values cached in MyPreferences,
 * the toasts shown and the alarms scheduled. server.api.change reshapes the server's data to
 * produce a different domain, empty lists, failing video requests or changed update ids. The
 * offline case removes the active network through the ConnectivityManager shadow. Preferences and
 * static fields carry over between launches within one test, which is how the later-start cases
 * are set up. Helpers wait for a started intent with a timeout, list the endpoint names requested
 * since a given index, and fetch a URL's current body directly.
 */
package com.lorvirex.motorsports.activities;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.norvivia.utils.preferences.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ApiServer;
import stubserver.AppHost;
import stubserver.ServerHarness;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Reads the same preferences the app writes, so assertions see what the launch cached.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MyPreferences prefs = new MyPreferences(app);

    @Test
    public void firstStartAsksTheBaseUrlCachesEveryAnswerAndOpensTheMainScreen() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            AppHost.launch();
            // Waits up to ten seconds for the launch to start a screen, which must be the drawer.
            assertEquals(DrawerActivity.class.getName(), opened(server));
            // The names are sorted, so the order in which requests were sent does not matter; the
            // three video and three count requests appear as repeated names.
            assertEquals(List.of("appdetails", "livevideosnew", "updateid", "video", "video", "video",
                    "videocount", "videocount", "videocount", "videotitle"), asked(server, 0));
            assertEquals("http://media.example", prefs.getString(SPVariableHolder.baseurlPref));
            String[][] cached = {{Constant.GET_LIVE_VIDEO_URL_SP, SPVariableHolder.liveResponseFromSp},
                    {Constant.GET_SUGGESTION_VIDEO_URL, SPVariableHolder.suggestionResponseFromSp},
                    {Constant.GET_WHATS_NEW_HOME, SPVariableHolder.spWhatsNewHp},
                    {Constant.GET_WHATS_HOT_HOME, SPVariableHolder.spWhatsHotHp},
                    {Constant.GET_COOL_STUFF_HOME, SPVariableHolder.spCoolStuffHp}};
            // Each cached string must equal what the server answers at that URL now. The
            // preference key is the assertion message, so a failure names it.
            for (String[] c : cached) assertEquals(c[1], answer(c[0]), prefs.getString(c[1]));
            // Counts are cached as bare values, so the test checks that the server's JSON contains
            // that field with that value. The field names are spelled as the server sends them.
            assertTrue(answer(Constant.GET_WHATS_NEW_COUNT_URL).contains("\"totalviodeos\":\"" + prefs.getString(SPVariableHolder.whatsNewCount) + "\""));
            assertTrue(answer(Constant.GET_WHATS_HOT_COUNT_URL).contains("\"hotstuffviodeos\":\"" + prefs.getString(SPVariableHolder.whatsHotCount) + "\""));
            assertTrue(answer(Constant.GET_COOL_STUFF_COUNT_URL).contains("\"coolstuff_videos\":\"" + prefs.getString(SPVariableHolder.coolStuffCount) + "\""));
            assertEquals("1", prefs.getString(SPVariableHolder.updateIdVideo));
            assertTrue(prefs.getBoolean(SPVariableHolder.liveEventFlag, false)); // the server's first event is on now
            // Launching schedules exactly two alarms.
            assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        }
    }

    @Test
    public void laterStartSkipsTheBaseUrlAndFetchesTheRest() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            AppHost.launch();
            opened(server);
            // Marks where the second launch's requests begin in the log, so asked() lists only
            // those.
            int first = server.api.received("/api").size();

            AppHost.launch();
            assertEquals(DrawerActivity.class.getName(), opened(server));
            // the update ids are unchanged, so the titles come from the cache
            assertEquals(List.of("livevideosnew", "updateid", "video", "video", "video",
                    "videocount", "videocount", "videocount"), asked(server, first));
            // set again, not added
            assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        }
    }

    @Test
    public void theAnsweredDomainIsStoredAndALaterStartReadsItBack() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // Constant's URLs are fixed once per JVM when it loads: loaded first, the domain below stays in this test
            assertTrue(Constant.BASE_URL.endsWith("/api.php/api/Mtv/"));
            // Makes the server answer a different domain, which the first launch must store.
            server.api.change(d -> d.addProperty("domain", "http://races.example"));
            AppHost.launch();
            opened(server);
            assertEquals("http://races.example", prefs.getString(SPVariableHolder.baseurlPref));
            // Overwrites the static as a fresh process would hold it; the second launch must
            // restore the stored domain from preferences.
            SPVariableHolder.baseurl = "http://motorsports.example"; // as in a new process
            AppHost.launch();
            assertEquals(DrawerActivity.class.getName(), opened(server));
            assertEquals("http://races.example", SPVariableHolder.baseurl);
        }
    }

    @Test
    public void startWithNoVideosAndNoLiveEventsStillOpensTheMainScreen() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            // Both lists are empty, so nothing can be cached from them, yet the launch must still
            // reach the drawer.
            server.api.change(d -> {
                d.add("videos", new JsonArray());
                d.add("live", new JsonArray());
            });
            assertNull(AppHost.launch().getSupportActionBar()); // its layout is the whole screen
            assertEquals(DrawerActivity.class.getName(), opened(server));
        }
    }

    @Test
    public void startWhoseVideoRequestsFailStillOpensTheMainScreen() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            server.api.change(d -> d.addProperty("videos", "unreadable")); // the server errs on every video request
            AppHost.launch();
            assertEquals(DrawerActivity.class.getName(), opened(server));
            assertTrue(ShadowToast.showedToast("Network connection failed"));
            assertTrue(prefs.getBoolean(SPVariableHolder.updateIdVideoCN, false)); // the next start asks for the suggestions again
        }
    }

    @Test
    public void offlineStartOpensTheMainScreenOnlyFromTheCache() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = cm.getActiveNetworkInfo();
            // Keeps the current network so it can be restored; a null active network is how the
            // app sees being offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            AppHost.launch();
            // With no network and no cache, nothing is started. Waiting only one second keeps this
            // expected timeout short.
            assertNull(opened(server, 1000));
            // Exactly two toasts are shown: one for the connection and one for the missing offline
            // data.
            assertEquals(2, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.showedToast("Please check internet connection"));
            assertTrue(ShadowToast.showedToast("No offline data"));
            assertTrue(server.api.received("/api").isEmpty()); // pictures that earlier tests asked for may still come
            assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

            // Back online, a full launch fills the cache that the following offline launch depends
            // on.
            shadowOf(cm).setActiveNetworkInfo(online);
            AppHost.launch();
            opened(server); // the cool-stuff list is cached now
            shadowOf(cm).setActiveNetworkInfo(null);
            // Request count before the offline launch. It must open the drawer without adding a
            // request.
            int asked = server.api.received("/api").size();
            AppHost.launch();
            assertEquals(DrawerActivity.class.getName(), opened(server));
            assertEquals(asked, server.api.received("/api").size());
        }
    }

    @Test
    public void aChangedUpdateIdSetsOnlyItsChangeFlag() throws Exception {
        // All ten change flags that the update-id check can set.
        String[] flags = {SPVariableHolder.updateIdVideoCN, SPVariableHolder.updateIdCategoryCN,
                SPVariableHolder.updateIdLiveVideoCN, SPVariableHolder.updateIdAdspotCN,
                SPVariableHolder.updateIdAdspotlistCN, SPVariableHolder.updateIdPageListCN,
                SPVariableHolder.updateIdCategoryUpdatedOrDeletedCN, SPVariableHolder.updateIdLiveVideoUpdatedOrDeletedCN,
                SPVariableHolder.UpdateIdAdspotUpdatedOrDeletedCN, SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN};
        try (ServerHarness server = ServerHarness.start()) {
            AppHost.launch();
            opened(server);
            // Clears every flag, so any flag that is true afterwards was set by the next launch.
            for (String flag : flags) prefs.setBoolean(flag, false);
            server.api.change(d -> {
                // Gives two update ids a new value; the other eight stay as the first launch
                // stored them.
                d.getAsJsonObject("updateid").addProperty("category", "2");
                d.getAsJsonObject("updateid").addProperty("videoupdatedordeleted", "2");
            });

            AppHost.launch();
            assertEquals(DrawerActivity.class.getName(), opened(server));
            assertEquals("2", prefs.getString(SPVariableHolder.updateIdCategory));
            assertEquals("2", prefs.getString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted));
            // Each flag must be true exactly when it belongs to one of the two changed ids, and
            // false otherwise.
            for (String flag : flags) assertEquals(flag, flag.equals(SPVariableHolder.updateIdCategoryCN)
                    || flag.equals(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN), prefs.getBoolean(flag, false));
        }
    }

    /** The class of the next activity the app starts, or null if none within the time. */
    private static String opened(ServerHarness server, long millis) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled. Polling removes intents
        // from the queue, and the wait stops at the first non-null one.
        Intent[] next = new Intent[1];
        // The wait's result is ignored; on timeout next[0] stays null, and null is returned.
        server.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    private static String opened(ServerHarness server) throws InterruptedException {
        // The default wait is ten seconds, long enough for the whole launch sequence to finish.
        return opened(server, 10_000);
    }

    /** The endpoints asked since the given request, sorted. */
    private static List<String> asked(ServerHarness server, int from) {
        List<String> out = new ArrayList<>();
        List<ApiServer.Received> api = server.api.received("/api"); // the app's own answers, not pictures
        // Keeps only the last path segment, so a path ending in "/Mtv/video" becomes "video".
        for (var r : api.subList(from, api.size())) out.add(r.path.substring(r.path.lastIndexOf('/') + 1));
        Collections.sort(out);
        return out;
    }

    /** What the server answers now to that URL. */
    private static String answer(String url) throws Exception {
        // Opens the URL straight from the test JVM and reads the whole body as UTF-8, bypassing
        // the app and its cache.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }
}
