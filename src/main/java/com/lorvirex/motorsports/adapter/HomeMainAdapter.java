/*
 * Fills a RecyclerView list of motorsport videos. Each row shows a tag, a title, a thumbnail, a
 * start date and a live countdown, plus a button that writes the item's times into the device
 * calendar. onBindViewHolder converts the item's UTC start through CommonHelper and hands the
 * row's views to countDownStart. That method ticks once a second on a per-row Handler until the
 * start passes, then lets the thumbnail open LiveVideoInIframe. A calendar click stores the title,
 * start, end and id in adapter fields that every path into addEvent reads, so each click
 * overwrites the previous pending event.
 */
package com.lorvirex.motorsports.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyButton;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.activities.LiveVideoInIframe;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.VideoListArr;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeMainAdapter extends RecyclerView.Adapter<HomeMainAdapter.ViewHolder> {
    public static String ARG_VIDEO;
    /**
     * Static handle to the adapter that last asked for the calendar permission, set in
     * requestPermission. Each request overwrites it, so it holds one adapter at a time.
     */
    public static HomeMainAdapter requester;
    private static final String TAG = "HomeMainAdapter";
    public Handler handler = null;
    /**
     * The list passed to the constructor is kept by reference, not copied, so every bind, click
     * and count reads the caller's current list.
     */
    List<VideoListArr> videoListArr;
    Context mContext;
    private String eventTitle = null;
    private String eventDes = null;
    private CommonHelper commonHelper = null;
    private Runnable runnable;
    /**
     * Request code sent with the permission request, and the only code onRequestPermissionsResult
     * acts on.
     */
    public final int PERMISSION_REQUEST_CODE = 123;
    /**
     * Pending event start and end as local time strings, later parsed with the pattern yyyy-MM-dd
     * HH:mm:ss. A calendar click writes them and every path into addEvent reads them.
     */
    String utcToLocal;
    String utcToLocalEnd;
    /**
     * Parsed id of the clicked item, starting at 1 before any click, and passed on to addEvent.
     */
    int eventId = 1;


    public HomeMainAdapter(List<VideoListArr> videoListArr, Context context_) {
        this.videoListArr = videoListArr;
        this.mContext = context_;

        commonHelper = new CommonHelper();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout parameters on the layout's root element are
        // not applied against the RecyclerView.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_homemainadapter, null);

        // create ViewHolder
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Log.e("adaptercalling", "adaptercalling");
        Log.e("adaptercalling", "adaptercalling" + videoListArr.get(position).getTagstring());


        // Any failure while binding is caught here, so a row keeps only the views set before the
        // throw.
        try {


            holder.liveOrUpcoming.setText(videoListArr.get(position).getTagstring());
            holder.title.setText(videoListArr.get(position).getTitle());
            // eventTitle is a field, so each bind replaces it with the newest bound row's title.
            // The click handler sets it again before an event is created.
            eventTitle = videoListArr.get(position).getTitle();
            String mHomeThumnail = videoListArr.get(position).getImg();
            // Picasso throws on an empty path, which would leave the rest of the row unbound; a
            // null path shows only the placeholder.
            Picasso.with(mContext).load("".equals(mHomeThumnail) ? null : mHomeThumnail).placeholder(R.drawable.placeholder).into(holder.mHomeVideo);
            // The date-only local string is reformatted by liveDate for the small date label.
            String utcToLocalGetDate = commonHelper.convertUtcToLocalGetDate(videoListArr.get(position)
                    .getUtc_startdate_time());


            holder.liveDate.setText(liveDate(utcToLocalGetDate));

            // This local variable shadows the field of the same name, and the field is written
            // only on click.
            String utcToLocal = commonHelper.convertUtcToLocal(videoListArr.get(position)
                    .getUtc_startdate_time());

            // The title is passed both as eventTitle and as eventDes_, so once the start has
            // passed, the row's title is set to the same title again.
            countDownStart(position, videoListArr.get(position).getTitle(), utcToLocal, videoListArr.get(position).getTitle(), holder.llDateAndCalender, holder.tvDay, holder.tvHour, holder.tvMinute, holder.tvSecond, holder.relativeLayout, videoListArr.get(position).getTagstring(),
                    holder.title, videoListArr.get(position).getIframe(), holder.mHomeVideo,videoListArr.get(position).getLiveurl());

            String localStartTime = commonHelper.convertUtcToLocal(videoListArr.get(position)
                    .getUtc_startdate_time());

            holder.txtStartDate.setText(Utils.getLocaleDate(localStartTime));


            // The listener is replaced on every bind, so a recycled button only ever carries the
            // latest item's listener.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {

                        // Position, times, id and title are read when clicked, not when bound, so
                        // the row's current item is used. They are kept in fields because the
                        // permission result path later reads them.
                        eventTitle = videoListArr.get(holder.getAdapterPosition()).getTitle();
                        HomeMainAdapter.this.utcToLocal = commonHelper.convertUtcToLocal(videoListArr.get(holder.getAdapterPosition())
                                .getUtc_startdate_time());
                        utcToLocalEnd = commonHelper.convertUtcToLocal(videoListArr.get(holder.getAdapterPosition())
                                .getUtc_enddate_time());

                        eventId = Integer.parseInt(videoListArr.get(holder.getAdapterPosition())
                                .getId());

                        // Both paths that create the event read utcToLocal, utcToLocalEnd and
                        // eventId, so they must be assigned first.
                        addCalenderPermissionForMarshMellow();


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds an all-day, yearly-repeating event through the calendar app's edit screen instead of
     * writing to the provider. Of its arguments only utcToLocal is read, and eventTitle comes from
     * the field.
     */
    public void addCalendarEvent(String date, String time, String utcToLocal) {

        try {


            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date futureDate = dateFormat.parse(utcToLocal);
            cal.setTime(futureDate);

            // ACTION_EDIT with the event item type opens an editor where the user can change the
            // values before saving.
            Intent intent = new Intent(Intent.ACTION_EDIT);

            intent.setType("vnd.android.cursor.item/event");

            intent.putExtra("beginTime", cal.getTimeInMillis());

            intent.putExtra("allDay", true);

            intent.putExtra("rrule", "FREQ=YEARLY");

            // The end is 60 * 60 * 1000 = 3600000 ms, one hour, after the start.
            intent.putExtra("endTime", cal.getTimeInMillis() + 60 * 60 * 1000);

            intent.putExtra("title", eventTitle + " Event");
            intent.putExtra("description", "This is motorsport live event");
            mContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Inserts the event straight into the calendar provider, which needs WRITE_CALENDAR, then
     * opens the new event's Uri for viewing. The title comes from the eventTitle field inside
     * toICSContentValues, so it must be set before this call.
     */
    public void addEvent(String utcToLocalStart, String utcToLocalEnd, int eventId) {
        ContentResolver cr = mContext.getContentResolver();
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, toICSContentValues(utcToLocalStart, utcToLocalEnd, eventId));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /**
     * Both strings are parsed before any value is put, so a parse failure on either one returns an
     * empty ContentValues.
     */
    public ContentValues toICSContentValues(String utcToLocalStart, String utcToLocalEnd, int eventId) {
        ContentValues cv = new ContentValues();
        try {

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date futureDate = dateFormat.parse(utcToLocalStart);
            cal.setTime(futureDate);

            Calendar calEnd = Calendar.getInstance();
            SimpleDateFormat dateFormatEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date futureDateEnd = dateFormatEnd.parse(utcToLocalEnd);
            calEnd.setTime(futureDateEnd);
            // The calendar id written is always 1; the eventId argument is not read here.
            cv.put(CalendarContract.Events.CALENDAR_ID, 1);
            cv.put(CalendarContract.Events.TITLE, eventTitle);
            cv.put(CalendarContract.Events.DESCRIPTION, "This is motorsport live event");
            cv.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis());
            cv.put(CalendarContract.Events.DTEND, calEnd.getTimeInMillis());
            // The zone written is the id of the default zone taken from the Calendar instance.
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, cal.getTimeZone().getID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }


    /**
     * Turns a yyyy-MM-dd string into a month abbreviation, a dash and a two-digit day. Unparseable
     * input gives an empty string.
     */
    public String liveDate(String date) {

        String response = "";

        try {

            SimpleDateFormat dateFformat = new SimpleDateFormat("yyyy-MM-dd");
            Date futureDate = dateFformat.parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd");
            response = dateFormat.format(futureDate);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return response;

    }


    /**
     * Runs the per-row ticker that shows the time left to utcToLocal as days, hours, minutes and
     * seconds, then switches the row to its started state. pos is captured, so a later thumbnail
     * click reads whatever item sits at that index in the list.
     */
    public void countDownStart(final int pos, final String eventTitle, final String utcToLocal, final String eventDes_, final LinearLayout llDateAndCalender, final MyTextView tvDay, final MyTextView tvHour, final MyTextView tvMinute, final MyTextView tvSecond, final RelativeLayout relativeLayout, final String tagstring, final MyTextView title, final String iframe, final ImageView mHomeVideo,final String liveUrl) {

        Log.d(TAG, "countDownStart: "+liveUrl);

        // Each call makes its own Handler on the calling thread's looper. The runnable field keeps
        // only the latest runnable, so the row's tag is what lets a later bind find and stop this
        // ticker.
        final Handler handler = new Handler();
        // A reused row's earlier countdown stops, and its thumbnail opens nothing until this
        // item has started.
        if (llDateAndCalender.getTag() instanceof Handler) {
            ((Handler) llDateAndCalender.getTag()).removeCallbacksAndMessages(null);
        }
        llDateAndCalender.setTag(handler);
        mHomeVideo.setOnClickListener(null);
        runnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is posted before any work, so a parse failure or other exception
                // in this tick still leaves the countdown running once a second.
                handler.postDelayed(this, 1000);
                try {

                    Log.e("countdown", "xdc Home page");
                    llDateAndCalender.setVisibility(View.VISIBLE);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date futureDate = dateFormat.parse(utcToLocal);

                    Date currentDate = new Date();
                    // Equal times count as not yet started, so every box shows 00 for that tick.
                    if (!currentDate.after(futureDate)) {

                        // Example: a diff of 90061000 ms gives 1 day (86400000), leaving 3661000;
                        // then 1 hour (3600000), leaving 61000; then 1 minute, leaving 1000; then
                        // 1 second, so every box shows 01. More than 99 days shows three digits,
                        // since %02d only pads.
                        long diff = futureDate.getTime() - currentDate.getTime();
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000);
                        diff -= hours * (60 * 60 * 1000);
                        long minutes = diff / (60 * 1000);
                        diff -= minutes * (60 * 1000);
                        long seconds = diff / 1000;

                        tvDay.setText("" + String.format("%02d", days));
                        tvHour.setText("" + String.format("%02d", hours));
                        tvMinute.setText("" + String.format("%02d", minutes));
                        tvSecond.setText("" + String.format("%02d", seconds));

                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {

                        // Only the LIVE tag, in any letter case, hides the date and calendar block
                        // once started. Other tags keep the block shown.
                        if (tagstring.toUpperCase().equals("LIVE")) {
                            relativeLayout.setVisibility(View.VISIBLE);
                            llDateAndCalender.setVisibility(View.GONE);
                        } else {
                            llDateAndCalender.setVisibility(View.VISIBLE);
                        }


                        title.setText(eventDes_);
                        // This removes the tick posted at the start of this run, so the ticker
                        // stops after its first run past the start time and the listener below is
                        // set once.
                        handler.removeCallbacksAndMessages(null);

                        // The listener was cleared when the ticker began, so the thumbnail opens
                        // the player only after the start time.
                        mHomeVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The player screen takes its data from StaticVariableHolder
                                // fields, so they must all be set before startActivity.
                                StaticVariableHolder.liveIframeWeb = iframe;
                                StaticVariableHolder.IFRAMETITLE = eventTitle;
                                StaticVariableHolder.LIVEYOUTUBEURL = liveUrl;
                                StaticVariableHolder.LiveVideoDetail = videoListArr.get(pos);
                                Intent intent = new Intent(mContext, LiveVideoInIframe.class);
                                mContext.startActivity(intent);


                            }
                        });



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A zero delay runs the first tick on a later pass of the looper, not during this bind.
        handler.postDelayed(runnable, 0);


    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * mContext must be an Activity, since it is cast for the request. The answer is delivered to
     * that Activity, not to the adapter.
     */
    private void requestPermission() {
        requester = this;
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_CALENDAR}, PERMISSION_REQUEST_CODE);

    }


    /**
     * Creates the pending event only when the first result is granted. A denial or an empty result
     * array does nothing, and the stored fields stay as they are.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    addEvent(utcToLocal, utcToLocalEnd, eventId);

                }
                break;
        }


    }





    /**
     * Creates the event from the fields the latest calendar click stored, as the granted branch
     * above does, without checking the permission again.
     */
    public void callParent(){


        addEvent(utcToLocal, utcToLocalEnd, eventId);

    }


    /**
     * Below API 23 the event is added at once. From API 23 it is added at once only if
     * WRITE_CALENDAR is already held; otherwise the request is sent and the event waits for
     * onRequestPermissionsResult or callParent.
     */
    private void addCalenderPermissionForMarshMellow() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!checkPermission()) {

                requestPermission();

            } else {

                addEvent(utcToLocal, utcToLocalEnd, eventId);
            }


        } else {

            addEvent(utcToLocal, utcToLocalEnd, eventId);


        }


    }

    private void printLogMessage(String m) {
    }



    @Override
    public int getItemCount() {
        return videoListArr.size();
    }


    /**
     * Finds the row's views once per inflated row so binding does not search the layout again.
     * llDateAndCalender's tag also carries the row's countdown Handler.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llDateAndCalender = null;
        private LinearLayout liSmallDesign = null;
        private LinearLayout linearLayout1;
        private MyTextView tvEvent;
        private MyTextView liveOrUpcoming;
        private LinearLayout linearLayout2;
        private RelativeLayout relativeLayout;
        private MyTextView tvDay;
        private MyTextView tvHour;
        private MyTextView tvMinute;
        private MyTextView tvSecond;
        private MyTextView liveDate;
        private ImageView mHomeVideo;
        private MyTextView txtStartDate;
        private MyTextView title;
        private MyButton  button;
        private LinearLayout liLiveDateDisplay ;

        public ViewHolder(View rootView) {
            super(rootView);
            liveOrUpcoming = (MyTextView) rootView.findViewById(R.id.live_upcoming);
            linearLayout2 = (LinearLayout) rootView.findViewById(R.id.ll2);
            llDateAndCalender = (LinearLayout) rootView.findViewById(R.id.time_date_pa);
            relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vp1);
            tvDay = (MyTextView) rootView.findViewById(R.id.txtTimerDay);
            tvHour = (MyTextView) rootView.findViewById(R.id.txtTimerHour);
            tvMinute = (MyTextView) rootView.findViewById(R.id.txtTimerMinute);
            tvSecond = (MyTextView) rootView.findViewById(R.id.txtTimerSecond);
            liveDate = (MyTextView) rootView.findViewById(R.id.livedate);
            mHomeVideo = (ImageView) rootView.findViewById(R.id.homeVideo);
            txtStartDate = (MyTextView) rootView.findViewById(R.id.txt_start_date);
            title = (MyTextView) rootView.findViewById(R.id.title);
            button = (MyButton) rootView.findViewById(R.id.calendar);
            liLiveDateDisplay = (LinearLayout) rootView.findViewById(R.id.li_live_date_display); 
            liSmallDesign = (LinearLayout) rootView.findViewById(R.id.li_small_design);
            


        }


    }


}
