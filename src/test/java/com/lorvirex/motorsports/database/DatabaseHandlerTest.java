/*
 * Exercises DatabaseHandler's favourite and like storage against the application's own database.
 * Each test writes through the handler and reads back through its other getters, relying on the
 * tables starting empty in each test.
 */
package com.lorvirex.motorsports.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lorvirex.motorsports.Model.EventModel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * The handler is created per test instance, against Robolectric's application context.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private static String event(String id, String title) {
        return "{\"eventId\":\"" + id + "\",\"eventTitle\":\"" + title + "\",\"eventVideoUrl\":\"http://v/" + id + "\"}";
    }

    @Test
    public void favouritesAreStoredReadBackAndDeleted() throws Exception {
        db.insertFavorite("7", event("7", "Daytona"));
        Thread.sleep(1100); // added_on has whole seconds: the later row must sort first
        db.insertFavorite("9", event("9", "Sebring"));

        ArrayList<EventModel> favourites = db.getFavorite();
        assertEquals(2, favourites.size());
        // Rows come back newest first, so 9 (inserted after the pause) precedes 7.
        assertEquals("Sebring", favourites.get(0).getEventTitle());
        // The second row is 7, and its video URL is parsed out of the JSON stored at insert time.
        assertEquals("http://v/7", favourites.get(1).getEventVideoUrl());
        assertTrue(db.getFavoriteOrNot("7"));

        // The ids come back wrapped in an object whose "favorite" array holds {"id": ...} entries,
        // in the same newest-first order.
        JSONArray ids = db.getFavoriteIds().getJSONArray("favorite");
        assertEquals("9", ids.getJSONObject(0).getString("id"));

        db.deleteFavorite("7");
        assertFalse(db.getFavoriteOrNot("7"));
        // Deleting 7 leaves only 9, so the count drops from 2 to 1.
        assertEquals(1, db.getFavorite().size());
    }

    @Test
    public void aNonNumericEventIdWritesNoRow() {
        db.insertFavorite("abc", event("abc", "x"));
        // The insert with a non-numeric id must fail without throwing, leaving the favourites
        // table empty.
        assertEquals(0, db.getFavorite().size());
    }

    @Test
    public void likesAreStoredUpdatedAndDeleted() {
        // With no row for the id, getLike gives an empty string rather than null.
        assertEquals("", db.getLike("5"));
        // The third argument is the reaction value that getLike returns; the JSON body is not
        // checked here.
        db.insertLike("5", "{}", "2");
        assertTrue(db.getLikeOrNot("5"));
        assertEquals("2", db.getLike("5"));

        // Updating replaces the stored value in place: "2" becomes "4" with no second row added.
        db.updateLike("5", "4");
        assertEquals("4", db.getLike("5"));

        db.deleteLike("5");
        assertFalse(db.getLikeOrNot("5"));
    }
}
