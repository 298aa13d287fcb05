/*
 * Checks the waking refresh path end to end. Firing the ELAPSED_REALTIME_WAKEUP alarm must start
 * SampleSchedulingServiceRefresh while a wake lock is held, and running that service must release
 * the lock and resync what the stub server changed. The stub is altered so the first sync's video
 * requests fail while the update ids move to "2". The preferences then show which ids were stored
 * and which change flags stay set. A second run, after the video list is restored with one extra
 * entry, must put that entry in the what's-new and suggestion caches and clear the video change
 * flag.
 */
package com.lorvirex.motorsports.sheduler_refreshdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorvirex.motorsports.Utils.SPVariableHolder;
import com.norvivia.utils.preferences.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import stubserver.AppHost;
import stubserver.ServerHarness;

@RunWith(RobolectricTestRunner.class)
public class SampleAlarmReceiverRefreshTest {

    @Test
    public void theWakingAlarmRefreshesTheCachesTheServerChangedAndReleasesItsWakeLock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyPreferences prefs = new MyPreferences(app);
        try (ServerHarness server = ServerHarness.start()) {
            AppHost.launch();
            assertNotNull(AppHost.nextStarted(server)); // started online: the caches are filled, the alarms set
            JsonArray videos = new JsonArray();
            server.api.change(d -> {
                // The new video is a deep copy of the first with a fresh id and title, so editing
                // it leaves the stub's own entry untouched.
                JsonObject v = d.getAsJsonArray("videos").get(0).getAsJsonObject().deepCopy();
                v.addProperty("id", "131");
                v.addProperty("title", "Phoenix 312: Qualifying");
                videos.add(v);
                // The saved list holds the new video first, then the originals, so the later
                // restore is one entry longer than before.
                videos.addAll(d.getAsJsonArray("videos"));
                d.add("videos", JsonNull.INSTANCE); // the first sync's video requests (titles too) fail
                d.getAsJsonObject("updateid").addProperty("video", "2");
                d.getAsJsonObject("updateid").addProperty("videoupdatedordeleted", "2");
            });
            // Counting the titles requests made so far lets the later wait tell the refresh's
            // request from the launch's.
            int titles = server.api.received("videotitle").size();
            // Cleared so that a true value later can only come from the refresh.
            prefs.setBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, false);

            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm refresh = null;
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                // The wakeup alarm is taken as the refresh alarm; if several match, the last one
                // in the list is kept.
                if (a.getType() == AlarmManager.ELAPSED_REALTIME_WAKEUP) refresh = a;
            }
            alarms.fireAlarm(refresh);
            Intent[] started = new Intent[1];
            // Polls until the receiver has started a service; the one-cell array lets the lambda
            // hand back the intent it found.
            assertTrue(server.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
            assertEquals(SampleSchedulingServiceRefresh.class.getName(), started[0].getComponent().getClassName());
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(lock.isHeld());

            // The IntentService is built and its handleIntent runs on this thread with the
            // receiver's intent, so the lock must be released by the time the call returns.
            Robolectric.buildIntentService(SampleSchedulingServiceRefresh.class, started[0]).create().handleIntent();
            assertFalse(lock.isHeld());
            // Counted over every request the stub received, launch included.
            assertEquals(1, server.api.received().stream().filter(r -> "www.google.com".equals(r.host)).count());
            assertTrue(server.await(() -> "2".equals(prefs.getString(SPVariableHolder.updateIdVideo)) && server.api.received("videotitle").size() > titles));
            assertEquals("2", prefs.getString(SPVariableHolder.UpdateIdVideoUpdatedOrDeleted));
            assertTrue(prefs.getBoolean(SPVariableHolder.UpdateIdVideoUpdatedOrDeletedCN, false));
            assertTrue(prefs.getBoolean(SPVariableHolder.updateIdVideoCN, false)); // kept for the next sync

            server.api.change(d -> d.add("videos", videos));
            // An empty intent here shows the second run needs none of the receiver's extras.
            Robolectric.buildIntentService(SampleSchedulingServiceRefresh.class, new Intent()).create().handleIntent();
            assertTrue(server.await(() -> prefs.getString(SPVariableHolder.spWhatsNewHp).contains("Phoenix 312: Qualifying")
                    && prefs.getString(SPVariableHolder.suggestionResponseFromSp).contains("Phoenix 312: Qualifying")
                    && String.valueOf(server.api.data().getAsJsonArray("videos").size()).equals(prefs.getString(SPVariableHolder.whatsNewCount))));
            // Still "2", since the server did not advance the id again.
            assertEquals("2", prefs.getString(SPVariableHolder.updateIdVideo));
            assertFalse(prefs.getBoolean(SPVariableHolder.updateIdVideoCN, true)); // taken by the titles' fetch
        }
    }
}
