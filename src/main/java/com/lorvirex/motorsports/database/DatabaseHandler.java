/*
 * Local SQLite store for favorite and liked events, kept in two tables keyed by event id. A
 * favorite row holds the whole event as JSON text; getFavorite turns that text back into
 * EventModel objects, and getFavoriteIds reduces the rows to a JSON list of ids. A like row holds
 * two text values, and getLike and updateLike only read or change the second one. Every row
 * carries text timestamps from getDateTime, and the remaining methods check for, or delete, the
 * rows that match an event id.
 */
package com.lorvirex.motorsports.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.EventModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops all saved favorites
     * and likes.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Mtv2.db";
    public static final String TABLE_FAVORITE = "favorite";
    public static final String TABLE_LIKE = "like";

    public static final String KEY_ID = "id";
    public static final String KEY_EVENTID = "eventId";
    /**
     * This column holds the event serialized as JSON, which getFavorite parses.
     */
    static final String KEY_FAVORITE = "favorite_value";
    static final String KEY_LIKE = "like_value";
    /**
     * A like row stores insertLike's second argument in like_value and its third argument here;
     * getLike and updateLike use only this column.
     */
    static final String KEY_LIKE_VALUE = "like_constant_value";
    /**
     * Timestamps are stored as text in the format that getDateTime builds.
     */
    static final String KEY_ADDED_ON = "added_on";
    static final String KEY_UPDATED_ON = "updated_on";

    Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_FAVORITE_TABLE = "Create table " + TABLE_FAVORITE + " ( "
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_EVENTID + " INTEGER,"
                + KEY_FAVORITE + " TEXT,"
                + KEY_ADDED_ON + " BLOB,"
                + KEY_UPDATED_ON + " BLOB)";
        db.execSQL(CREATE_FAVORITE_TABLE);
        String CREATE_LIKE_TABLE = "Create table " + TABLE_LIKE + " ( "
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_EVENTID + " INTEGER,"
                + KEY_LIKE + " TEXT,"
                + KEY_LIKE_VALUE + " TEXT,"
                + KEY_ADDED_ON + " BLOB,"
                + KEY_UPDATED_ON + " BLOB)";
        db.execSQL(CREATE_LIKE_TABLE);
        Log.e("tableiscreted", "tableiscreted>>>>>>");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade discards all rows instead of migrating them, then rebuilds both tables
        // through onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIKE);
        onCreate(db);
    }

    /**
     * Adds a row without checking for an existing one, so repeated calls for one event leave
     * duplicate rows, which deleteFavorite removes together. A non-numeric event_id makes parseInt
     * throw; the catch logs it and nothing is stored.
     */
    public void insertFavorite(String event_id, String favoriteValue) {

        Log.e("eventId", "eventId" + event_id);
        Log.e("favorite", "favorite" + favoriteValue);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(KEY_EVENTID, Integer.parseInt(event_id));
            values.put(KEY_FAVORITE, favoriteValue);
            // getDateTime is called twice, so the two stamps can differ by a second if the clock
            // ticks between the calls.
            values.put(KEY_ADDED_ON, getDateTime());
            values.put(KEY_UPDATED_ON, getDateTime());

            db.insert(TABLE_FAVORITE, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same steps as insertFavorite: favoriteValue goes into like_value and likeValue
     * into like_constant_value, and a bad id is logged and nothing is stored.
     */
    public void insertLike(String event_id, String favoriteValue,String likeValue) {

        Log.e("eventId", "eventId" + event_id);
        Log.e("favorite", "favorite" + favoriteValue);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(KEY_EVENTID, Integer.parseInt(event_id));
            values.put(KEY_LIKE, favoriteValue);
            values.put(KEY_LIKE_VALUE, likeValue);
            values.put(KEY_ADDED_ON, getDateTime());
            values.put(KEY_UPDATED_ON, getDateTime());

            db.insert(TABLE_LIKE, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds each favorite from its stored JSON, newest first, carrying over only the fields
     * copied below; an empty table gives an empty list.
     */
    public ArrayList<EventModel> getFavorite() {

        ArrayList<EventModel> favoriteList = new ArrayList<EventModel>();
        SQLiteDatabase database = this.getWritableDatabase();


        // Sorting the text stamps gives chronological order because the format is fixed-width with
        // the largest unit first, so month 11 sorts above month 09 of the same year.
        String selectquery = "SELECT * FROM " + TABLE_FAVORITE + " order by " + KEY_ADDED_ON + " desc";
        Cursor cursor = database.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {

            do {
                EventModel eventModel = new EventModel();

                Gson gson = new Gson();
                // Gson throws on text it cannot parse as an EventModel, and this method does not
                // catch that exception.
                EventModel favJson = gson.fromJson(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE)).toString(), EventModel.class);

                eventModel.setEventId(favJson.getEventId());
                eventModel.setEventImageUrl(favJson.getEventImageUrl());
                eventModel.setEventUrlType(favJson.getEventUrlType());
                eventModel.setEventVideoUrl(favJson.getEventVideoUrl());
                eventModel.setEventTitle(favJson.getEventTitle());
                eventModel.setEventDescription(favJson.getEventDescription());
                eventModel.setEventYearAndDate(favJson.getEventYearAndDate());
                eventModel.setEventShareLink(favJson.getEventShareLink());

                eventModel.setVimeo_id(favJson.getVimeo_id());
                favoriteList.add(eventModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return favoriteList;
    }
    /**
     * Returns the stored ids, newest first, as {"favorite":[{"id":"12"}]}; each id is read as a
     * string, so it appears quoted, and an empty table gives an empty array.
     */
    public JSONObject getFavoriteIds() {

        ArrayList<EventModel> favoriteList = new ArrayList<EventModel>();
        SQLiteDatabase database = this.getWritableDatabase();


        String selectquery = "SELECT * FROM " + TABLE_FAVORITE + " order by " + KEY_ADDED_ON + " desc";
        Cursor cursor = database.rawQuery(selectquery, null);

        JSONArray favoriteArray = new JSONArray();
        if (cursor.moveToFirst()) {

            do {

                String event_id=cursor.getString(cursor.getColumnIndex(KEY_EVENTID)).toString();
                JSONObject favObject = new JSONObject();
                try {
                    favObject.put("id",event_id);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                favoriteArray.put(favObject);

            } while (cursor.moveToNext());
        }
        cursor.close();
        JSONObject finalobject = new JSONObject();
        try {
            finalobject.put("favorite",favoriteArray);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return finalobject;
    }

    /**
     * Returns the current time in the device's default time zone, with a 24-hour clock, so five
     * past two in the afternoon appears as 14:05:00.
     */
    private String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Returns true when at least one favorite row has this event id and false when none does.
     */
    public boolean getFavoriteOrNot(String id) {
        boolean value = true;
        // SQLite converts the numeric text argument before comparing it with the INTEGER column,
        // so "12" matches a stored 12.
        String selectQuery = "SELECT * FROM " + TABLE_FAVORITE + " WHERE " + KEY_EVENTID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        try {
            if (cursor.getCount() != 0) {
                value = true;

                cursor.close();
            } else {
                cursor.close();
                value = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Runs the same check as getFavoriteOrNot against the like table.
     */
    public boolean getLikeOrNot(String id) {
        boolean value = true;
        String selectQuery = "SELECT * FROM " + TABLE_LIKE + " WHERE " + KEY_EVENTID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        try {
            if (cursor.getCount() != 0) {
                value = true;

                cursor.close();
            } else {
                cursor.close();
                value = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Removes every favorite row for this id, duplicates included; an unknown id deletes nothing.
     */
    public void deleteFavorite(String eventId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVORITE, KEY_EVENTID + " = ?",
                new String[]{eventId});
    }

    public void deleteLike(String eventId) {
        Log.e("likeValue", "deleted" + eventId);
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LIKE, KEY_EVENTID + " = ?",
                new String[]{eventId});
    }

    /**
     * Returns like_constant_value for the event, or an empty string when no row matches; with
     * several matching rows, the value from the last row the cursor yields is kept.
     */
    public String getLike(String eventid) {
        String likeValue = "";
        String selectQuery = "SELECT * FROM " + TABLE_LIKE + " WHERE " + KEY_EVENTID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(eventid)});

        if (cursor.moveToFirst()) do {
            likeValue = cursor.getString(cursor.getColumnIndex(KEY_LIKE_VALUE));
        } while (cursor.moveToNext());

        cursor.close();
        return likeValue;

    }

    /**
     * Rewrites like_constant_value and both timestamps on every row for this event; when no row
     * matches, nothing is inserted, so the row has to exist through insertLike beforehand.
     */
    public void updateLike(String eventid, String likeValue) {

        Log.e("eventId", "eventId" + eventid);
        Log.e("favorite", "favorite" + likeValue);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(KEY_LIKE_VALUE, likeValue);
            values.put(KEY_ADDED_ON, getDateTime());
            values.put(KEY_UPDATED_ON, getDateTime());

            db.update(TABLE_LIKE, values, KEY_EVENTID + " = ?", new String[]{String.valueOf(eventid)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
