package com.lorvirex.motorsports.sheduler_refreshdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SampleAlarmReceiverRefreshTest {

    @Test
    public void oneWakingAlarmIsKeptAndItStartsTheRefreshService() {
        Context context = RuntimeEnvironment.getApplication();
        new SampleAlarmReceiverRefresh().setAlarm(context);
        new SampleAlarmReceiverRefresh().setAlarm(context); // every online start sets it again
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SampleSchedulingServiceRefresh.class.getName(), started.getComponent().getClassName());
    }
}
