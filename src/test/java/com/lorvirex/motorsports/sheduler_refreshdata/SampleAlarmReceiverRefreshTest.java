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
            server.api.change(d -> {
                JsonObject v = d.getAsJsonArray("videos").get(0).getAsJsonObject().deepCopy();
                v.addProperty("id", "131");
                v.addProperty("title", "Phoenix 312: Qualifying");
                JsonArray videos = new JsonArray();
                videos.add(v);
                videos.addAll(d.getAsJsonArray("videos"));
                d.add("videos", videos);
                d.getAsJsonObject("updateid").addProperty("video", "2");
            });

            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm refresh = null;
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                if (a.getType() == AlarmManager.ELAPSED_REALTIME_WAKEUP) refresh = a;
            }
            alarms.fireAlarm(refresh);
            Intent[] started = new Intent[1];
            assertTrue(server.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
            assertEquals(SampleSchedulingServiceRefresh.class.getName(), started[0].getComponent().getClassName());
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(lock.isHeld());

            Robolectric.buildIntentService(SampleSchedulingServiceRefresh.class, started[0]).create().handleIntent();
            assertFalse(lock.isHeld());
            assertEquals(1, server.api.received().stream().filter(r -> "www.google.com".equals(r.host)).count());
            assertTrue(server.await(() -> prefs.getString(SPVariableHolder.spWhatsNewHp).contains("Phoenix 312: Qualifying")
                    && prefs.getString(SPVariableHolder.suggestionResponseFromSp).contains("Phoenix 312: Qualifying")
                    && String.valueOf(server.api.data().getAsJsonArray("videos").size()).equals(prefs.getString(SPVariableHolder.whatsNewCount))));
            assertEquals("2", prefs.getString(SPVariableHolder.updateIdVideo));
            assertFalse(prefs.getBoolean(SPVariableHolder.updateIdVideoCN, true)); // taken by the titles' fetch
        }
    }
}
