/*
 * Activity base that locks the screen to landscape or portrait on request. It hands control back
 * to the rotation sensor once the user has turned the device to match and then turned it away
 * again. goFullScreen and shrinkToPotraitMode set the lock and the watch state, then enable one
 * OrientationEventListener, created on first use. Its callback moves through two steps. First it
 * waits for the device to reach the locked orientation, then for it to turn back. At that point it
 * unlocks to SCREEN_ORIENTATION_UNSPECIFIED, clears the state and disables itself.
 */
package com.lorvirex.motorsports.Utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class SetOrientation extends Activity {
    /**
     * Null means no lock is pending, and the callback then ignores every reading.
     */
    private SensorStateChangeActions mSensorStateChanges;
    OrientationEventListener sensorEvent = null;

    public void goFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mSensorStateChanges = SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES;
        // The state is set before enabling, so the first reading is judged against it. The
        // listener is built once and re-enabled on later calls.
        if(sensorEvent == null)
            initialiseSensor(true);
        else
            sensorEvent.enable();
    }


    public void shrinkToPotraitMode()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSensorStateChanges = SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES;
        if(sensorEvent == null)
            initialiseSensor(true);
        else
            sensorEvent.enable();
    }

    private enum SensorStateChangeActions{
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES,
        SWITCH_FROM_POTRAIT_TO_STANDARD,
    }


    private void initialiseSensor(boolean enable) {
        sensorEvent = new OrientationEventListener(SetOrientation.this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Example after goFullScreen: a reading of 90 moves the state to
                // SWITCH_FROM_LANDSCAPE_TO_STANDARD, and a later reading of 10 unlocks. Readings
                // between the bands, such as 45 or 200, change nothing.
                if (mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES
                        && ((orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300))) {
                    mSensorStateChanges = SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if (mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD && ((orientation >= 0 && orientation <= 40) || orientation >= 320)) {

                    // Not reached with orientation -1, reported while the device lies flat.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mSensorStateChanges = null;
                    sensorEvent.disable();
                }
                else if(mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES &&
                        ((orientation>=300 && orientation<=359) || (orientation>=0 && orientation<=45))){
                    mSensorStateChanges = SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD;
                }
                else if(mSensorStateChanges != null && mSensorStateChanges == SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD &&
                        ((orientation<=300 && orientation>=240) || (orientation<=130 && orientation>=60)))
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    mSensorStateChanges = null;
                    sensorEvent.disable();
                }
            }
        };

        if (enable) {
            sensorEvent.enable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A lock still waiting for its rotation stops listening with the screen.
        if (sensorEvent != null)
            sensorEvent.disable();
    }
}
