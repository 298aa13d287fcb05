package com.lorvirex.motorsports.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lorvirex.motorsports.Model.CommonModel;
import com.lorvirex.motorsports.NetworkOpeartion.GetNetworkResponse;
import com.lorvirex.motorsports.NetworkOpeartion.MakeNetworkCall;
import com.lorvirex.motorsports.Utils.Constant;
import com.lorvirex.motorsports.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the stored favourites to the server every hour: the form field "favorite" holds the
 * ids as DatabaseHandler.getFavoriteIds() lists them, e.g. [{"id":"7"}]. The alarm does not wake
 * the device; the upload waits until it is awake anyway. The answer is not used.
 */
public class SampleAlarmReceiver extends BroadcastReceiver implements GetNetworkResponse {

    private final String REQUEST_TYPE_SAVEFAV_VIDEO = "savefav";

    @Override
    public void onReceive(Context context, Intent intent) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("favorite", new DatabaseHandler(context).getFavoriteIds().optJSONArray("favorite").toString());
        new MakeNetworkCall(this, context.getApplicationContext())
                .makeNetWorkOperationPost(Constant.GET_FAV, params, REQUEST_TYPE_SAVEFAV_VIDEO, null);
    }

    @Override
    public void getResponseFromNetwork(String requestType, String serverResponse, boolean networkStatus,
                                       ArrayList<CommonModel> commonModelArrayList) {
    }

    /**
     * Called at every online start; the same PendingIntent each time, so the alarm is replaced,
     * not added.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, SampleAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_HOUR, alarmIntent);
    }
}
