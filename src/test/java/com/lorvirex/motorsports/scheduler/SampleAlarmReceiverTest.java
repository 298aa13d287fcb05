/*
 * Drives the hourly alarm end to end against a stub server. The app is launched online so it
 * schedules its alarms, a favourite is stored in the local database, and each alarm with a
 * one-hour repeat is fired by hand through Robolectric's shadow alarm manager. The test then waits
 * for the upload to reach the stub's savefav endpoint and checks its method, host and first form
 * field.
 */
package com.lorvirex.motorsports.scheduler;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.lorvirex.motorsports.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.URLDecoder;

import stubserver.ApiServer;
import stubserver.AppHost;
import stubserver.ServerHarness;

@RunWith(RobolectricTestRunner.class)
public class SampleAlarmReceiverTest {

    @Test
    public void theHourlyAlarmSendsTheStoredFavouritesToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // try-with-resources shuts the harness down even when an assertion fails.
        try (ServerHarness server = ServerHarness.start()) {
            AppHost.launch();
            assertNotNull(AppHost.nextStarted(server)); // started online: the alarms are set
            new DatabaseHandler(app).insertFavorite("7", "{\"eventId\":\"7\"}");

            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                // Alarms are matched by repeat interval alone, so every hourly alarm found is
                // fired.
                if (a.getIntervalMs() == AlarmManager.INTERVAL_HOUR) alarms.fireAlarm(a);
            }
            assertTrue(server.await(() -> !server.api.received("savefav").isEmpty()));
            ApiServer.Received upload = server.api.received("savefav").get(0);
            assertEquals("POST videos.example", upload.method + " " + upload.host);
            // Only the first &-separated field is checked: after URL decoding it must hold a
            // one-element array whose id is the stored eventId "7".
            assertEquals("favorite=[{\"id\":\"7\"}]", URLDecoder.decode(upload.body.split("&")[0], UTF_8));
        }
    }
}
