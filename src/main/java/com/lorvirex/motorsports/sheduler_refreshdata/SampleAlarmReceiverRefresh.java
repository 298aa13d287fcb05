package com.lorvirex.motorsports.sheduler_refreshdata;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Wakes the device every half hour and starts SampleSchedulingServiceRefresh, which refreshes
 * the cached home data; the wake lock is held until the service calls completeWakefulIntent.
 */
public class SampleAlarmReceiverRefresh extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, new Intent(context, SampleSchedulingServiceRefresh.class));
    }

    /**
     * Called at every online start. The PendingIntent is always the same, so the new alarm
     * replaces the one set before instead of adding another.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, SampleAlarmReceiverRefresh.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR,
                AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);
    }
}
