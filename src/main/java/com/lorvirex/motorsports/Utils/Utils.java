/*
 * Formats server timestamps written as yyyy-MM-dd HH:mm:ss and read in the device's default time
 * zone. The result is either relative text through PrettyTime or a MMM dd yyyy date. Both methods
 * return their input unchanged when it is null or fails to parse.
 */
package com.lorvirex.motorsports.Utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.ocpsoft.pretty.time.PrettyTime;

public class Utils {
    public static String getLocaleTime(String dateString) {

        String eventDate = dateString;

        try {
               SimpleDateFormat  eventSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

               Date date = eventSource.parse(dateString);

            SimpleDateFormat eventDest = new SimpleDateFormat("MMM dd");
            eventDest.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
             // Relative text is measured from the current moment, so the same input gives
             // different output as time passes.
             eventDate = getPrettyTime(date.getTime());


        } catch (Exception e) {
            e.printStackTrace();

        }

        return eventDate;
    }
    public static String getLocaleDate(String dateString) {

        String eventDate = dateString;

        try {
            Log.e("date>>>>", "date" + eventDate);

            SimpleDateFormat eventSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (dateString != null){

                Date date = eventSource.parse(dateString);
                // Month names come from the default locale, since no Locale is passed.
                SimpleDateFormat eventDest = new SimpleDateFormat("MMM dd yyyy");

                eventDate = eventDest.format(date);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return eventDate;
    }
    //getPrettyTimes
    public static String getPrettyTime(long mls){
        PrettyTime p = new PrettyTime();
        Date date= new Date(mls);

        return p.format(date);
    }

}
