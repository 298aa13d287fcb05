// Stand-in for the wkvideoplayer library, which no registry here serves: the service that would
// look for DLNA renderers to cast to. There are none here; it starts and stops and does nothing.
package com.android.tedcoder.wkvideoplayer.dlna.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DLNAService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
