/*
 * Checks that the NotificationPublisher receiver posts the Notification it gets in a broadcast's
 * extras to the NotificationManager, under the id given in the same extras. The broadcast is only
 * queued when sent, so the main looper is idled to run the receiver before the shadow manager is
 * inspected.
 */
package com.lorvirex.motorsports.localnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

    @Test
    public void theReminderIsPostedUnderItsId() {
        Context context = RuntimeEnvironment.getApplication();
        Notification reminder = new Notification.Builder(context)
                .setContentTitle("Upcoming").setContentText("Bathurst 1000").build();
        // An explicit intent aimed at the receiver class, so no intent filter is needed for
        // delivery.
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 3);
        intent.putExtra(NotificationPublisher.NOTIFICATION, reminder);

        context.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the id 3 that was put in the extras; text is
        // compared so the check does not rest on object identity.
        assertEquals("Bathurst 1000", shadowOf(manager).getNotification(3).extras.getString(Notification.EXTRA_TEXT));
    }
}
