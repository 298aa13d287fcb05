/*
 * Checks MyPreferences built from different contexts. The one-argument form reads and writes one
 * store that the application and an activity share, and a missing key reads as null. The named
 * form keeps its own file, and its deleteAllValues leaves the shared store intact.
 */
package com.norvivia.utils.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesTest {

    @Test
    public void absentKeysAreNullAndNamedFilesAreKeptApartFromTheAppWideOne() {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        // The key was never written in this fresh test application, so an absent key gives null
        // rather than an empty string.
        assertNull(new MyPreferences(app).getString("basePref"));

        new MyPreferences(app).setString("spCoolStuffHp", "{cached}");   // the splash writes ...
        assertEquals("{cached}", new MyPreferences(screen).getString("spCoolStuffHp")); // ... a screen reads

        MyPreferences page = new MyPreferences(screen, "saveWhatsHotEndLessPre");
        page.setString("spCoolStuffHp", "page");
        page.deleteAllValues();
        assertNull(page.getString("spCoolStuffHp"));
        // The app-wide value survives the clear, showing the same key lived in two separate
        // stores.
        assertEquals("{cached}", new MyPreferences(app).getString("spCoolStuffHp"));
    }
}
