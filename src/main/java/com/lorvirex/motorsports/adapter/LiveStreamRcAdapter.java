/*
 * Binds a list of stream videos to rows that show the title, tag, picture, start date and a
 * countdown that ticks every second toward the item's local start time. Tapping the picture after
 * the start time copies the item's iframe and live URL into StaticVariableHolder and opens
 * LiveVideoInIframe. Tapping the calendar button copies the item's start, end, id and title into
 * instance fields and then inserts a calendar event; on API 23+ it asks for WRITE_CALENDAR first
 * when that permission is missing. Before such a request the adapter stores itself in the static
 * requester, and callParent re-runs the insert from the stored fields. Each countdown runs on its
 * own Handler, which is kept in handlerArrayList and tagged on the row's countdown layout so that
 * a rebind can stop it.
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
import android.widget.Toast;

import com.lorvirex.motorsports.Model.MLiveVideoNew;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.MyButton;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.activities.LiveVideoInIframe;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class  LiveStreamRcAdapter extends RecyclerView.Adapter<LiveStreamRcAdapter.ViewHolder> {

    /**
     * Looks up every child view once, when a row is inflated. onBindViewHolder then writes into
     * these fields each time the row is reused.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llDateAndCalender = null;
        public MyTextView tvDay = null;
        public MyTextView tvHour = null;
        public MyTextView tvMinute = null;
        public MyTextView tvSecond = null;
        public MyTextView liveDate = null;
        public ImageView mHomeVideo = null;
        public LinearLayout liLiveDateDisplay = null;
        public LinearLayout liSmallDesign = null;
        public MyTextView title;
        public MyTextView txtStartDate = null;
        public MyTextView liveOrUpcoming = null;
        public MyButton button;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            llDateAndCalender = (LinearLayout) itemLayoutView.findViewById(R.id.time_date_pa);
            tvDay = (MyTextView) itemLayoutView.findViewById(R.id.txtTimerDay);
            tvHour = (MyTextView) itemLayoutView.findViewById(R.id.txtTimerHour);
            tvMinute = (MyTextView) itemLayoutView.findViewById(R.id.txtTimerMinute);
            tvSecond = (MyTextView) itemLayoutView.findViewById(R.id.txtTimerSecond);
            liveDate = (MyTextView) itemLayoutView.findViewById(R.id.livedate);
            mHomeVideo = (ImageView) itemLayoutView.findViewById(R.id.homeVideo);
            liLiveDateDisplay = (LinearLayout) itemLayoutView.findViewById(R.id.li_live_date_display);
            liSmallDesign = (LinearLayout) itemLayoutView.findViewById(R.id.li_small_design);
            title  =(MyTextView)itemLayoutView.findViewById(R.id.title);
            button  =(MyButton)itemLayoutView.findViewById(R.id.calendar);
            liveOrUpcoming = itemLayoutView.findViewById(R.id.live_upcoming);
            txtStartDate = itemLayoutView.findViewById(R.id.txt_start_date);
        }
    }

    private List<MLiveVideoNew.ResponseBean.VideosBean> videoL = null;
    private Context context = null;
    private CommonHelper commonHelper = null;
    /**
     * These three fields and eventId hold the event from the most recent calendar-button tap.
     * They must outlive a permission request so that callParent can add the same event later.
     */
    String utcToLocal,utcToLocalEnd;
    /**
     * Stays 1 until a calendar-button tap parses the item's id.
     */
    int eventId=1;
    String eventTitle;
    /**
     * Passed to requestPermissions, so the activity's permission-result callback receives 56 for
     * this request.
     */
    public static final int PERMISSION_REQUEST_CODE = 56;
    /**
     * Set just before a permission request. It keeps this adapter, and through it the context,
     * reachable until another adapter replaces it.
     */
    public static LiveStreamRcAdapter requester;
    /**
     * countDownStart appends every handler it creates and nothing here removes them, so the list
     * grows by one entry per bind.
     */
    public ArrayList<Handler> handlerArrayList = new ArrayList<>();

    public LiveStreamRcAdapter(List<MLiveVideoNew.ResponseBean.VideosBean> videos, Context ctx){
        videoL = videos;
        context = ctx;
        commonHelper = new CommonHelper();
    }

    @Override
    public LiveStreamRcAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_homeviewpager, parent, false);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(LiveStreamRcAdapter.ViewHolder holder, final int position) {
        // The click listeners below read videoL at click time using the captured position. After
        // refreshData, a listener reads whatever item is at that index in the new list until the
        // row is bound again.
        holder.title.setText(videoL.get(position).getTitle());

        holder.liveOrUpcoming.setText(videoL.get(position).getTagstring());

        // An empty image string shows the placeholder instead of loading a URL.
        if(!videoL.get(position).getImg().isEmpty()) {
            Picasso.with(context).load(videoL.get(position).getImg()).placeholder(R.drawable.placeholder).into(holder.mHomeVideo);
        } else {
            // A reused row drops the earlier item's picture.
            Picasso.with(context).cancelRequest(holder.mHomeVideo);
            holder.mHomeVideo.setImageResource(R.drawable.placeholder);
        }
        holder.mHomeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps before the start time do nothing.
                if(isEnableLive(position)) {
                    // These static fields are written before the link check, so they hold this
                    // item even when no player opens.
                    StaticVariableHolder.liveIframeWeb = videoL.get(position).getIframe();
                    StaticVariableHolder.IFRAMETITLE = videoL.get(position).getTitle();
                    StaticVariableHolder.LIVEYOUTUBEURL = videoL.get(position).getLiveurl();
                    StaticVariableHolder.StreamDetail = videoL.get(position);
                    StaticVariableHolder.LiveVideoDetail = null;
                    // The player opens when either the iframe or the live URL is non-empty.
                    if (StaticVariableHolder.liveIframeWeb.length() > 0 || StaticVariableHolder.LIVEYOUTUBEURL.length() > 0) {
                        Intent intent = new Intent(context, LiveVideoInIframe.class);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "No iframe link from api", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // If either conversion throws ParseException, no event is added. utcToLocal
                    // may already hold this item's start while the other fields keep the previous
                    // tap's values.
                    utcToLocal = commonHelper.convertUtcToLocal(videoL.get(position).getUtc_startdate_time());
                    utcToLocalEnd = commonHelper.convertUtcToLocal(videoL.get(position).getUtc_enddate_time());
                    eventId = Integer.parseInt(videoL.get(position).getId());
                    eventTitle = videoL.get(position).getTitle();

                    // Only the instance fields are read from here on.
                    addCalenderPermissionForMarshMellow();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        try {
            Log.e("livestream", "livestream" + videoL.get(position).getUtc_startdate_time());
            Log.e("livestream","livestream" + videoL.get(position).getStart_time());

            // The runnable parses this string with the pattern yyyy-MM-dd HH:mm:ss. Any other
            // format makes every tick throw; the exception is logged and the digits are left
            // unchanged.
            String localStartTime = commonHelper.convertUtcToLocal(videoL.get(position).getUtc_startdate_time());
            // Each bind starts a new handler for these views and stops the one an earlier bind
            // started for them.
            countDownStart(videoL.get(position).getStart_date(), videoL.get(position).getStart_time(), holder.llDateAndCalender, holder.tvDay, holder.tvHour, holder.tvMinute, holder.tvSecond,holder.liLiveDateDisplay,holder.liSmallDesign,localStartTime,holder.mHomeVideo,videoL.get(position).getIframe());

            // This local variable shadows the field of the same name, so binding a row never
            // changes the event stored for the calendar.
            String utcToLocal = commonHelper.convertUtcToLocal(videoL.get(position).getUtc_startdate_time());
            holder.txtStartDate.setText(Utils.getLocaleDate(utcToLocal));

            // liveDate expects yyyy-MM-dd and returns an empty string when this value does not
            // parse.
            String utcToLocalGetDate = commonHelper.convertUtcToLocalGetDate(videoL.get(position).getUtc_startdate_time());
            holder.liveDate.setText(liveDate(utcToLocalGetDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return videoL.size();
    }

    /**
     * Adds the event, asking for calendar permission first where needed
     * */
    private void addCalenderPermissionForMarshMellow(){
        // Below API 23 the permission is granted at install time, so the event is inserted at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                addEvent(utcToLocal,utcToLocalEnd,eventId,eventTitle);
            } else {
                // Nothing is inserted now. The event is added only if callParent is called later.
                requestPermission();
            }
        }else {
            addEvent(utcToLocal,utcToLocalEnd,eventId,eventTitle);
        }
    }

    /**
     * Adding calender
     * */
    public void addCalendarEvent(String date, String time, String eventTitle, Context context, String utcToLocal) {
        // Hands the event to a calendar app through an ACTION_EDIT intent instead of inserting it.
        // The start is parsed with hh (12-hour clock), and the end is 60*60*1000 = 3,600,000 ms
        // after the start. A parse failure is caught and no intent is sent.
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date futureDate = dateFormat.parse(utcToLocal);
            cal.setTime(futureDate);
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("beginTime", cal.getTimeInMillis());
            intent.putExtra("allDay", true);
            intent.putExtra("rrule", "FREQ=YEARLY");
            intent.putExtra("endTime", cal.getTimeInMillis() + 60 * 60 * 1000);
            intent.putExtra("title", eventTitle + " Event");
            intent.putExtra("description", "This is motorsport live event");
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convert date to month name
     * */
    public String liveDate(String data) {
        String response = "";
        try {
            SimpleDateFormat dateFformat = new SimpleDateFormat("yyyy-MM-dd");
            Date futureDate = dateFformat.parse(data);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd");
            response = dateFormat.format(futureDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public void countDownStart(final String startDate, String startTime, final LinearLayout llDateAndCalender, final MyTextView tvDay, final MyTextView tvHour, final MyTextView tvMinute, final MyTextView tvSecond,final LinearLayout liLiveDateDisplay,final LinearLayout liSmallDesign,final String utcToLocal,final ImageView homeVideo,final String  iframe) {

        // The Handler is created on the calling thread's looper, which is the main thread when the
        // call comes from onBindViewHolder, so the runnable can touch the views.
        final Handler handler = new Handler();
        handlerArrayList.add(handler);
        // A reused row's earlier countdown stops, so only this item's countdown writes to it.
        if (llDateAndCalender.getTag() instanceof Handler) {
            ((Handler) llDateAndCalender.getTag()).removeCallbacksAndMessages(null);
        }
        llDateAndCalender.setTag(handler);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is scheduled before the body runs, so ticking continues even when
                // the body throws. Only the started branch stops it.
                handler.postDelayed(this, 1000);
                try {
                    llDateAndCalender.setVisibility(View.VISIBLE);
                    Log.e("countdown","xdc live");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //Here you will get live date
                    Date futureDate = dateFormat.parse(utcToLocal);
                    Date currentDate = new Date();
                    // A current time equal to the start still counts as not started, so the row
                    // shows 00 in every field for that tick.
                    if (!currentDate.after(futureDate)) {
                        long diff = futureDate.getTime() - currentDate.getTime();
                        // Splits the remaining milliseconds into units by whole division. For
                        // example, diff 93,784,000 gives 1 day, leaving 7,384,000; then 2 hours,
                        // leaving 184,000; then 3 minutes, leaving 4,000; then 4 seconds. The
                        // fields show 01 02 03 04.
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000);
                        diff -= hours * (60 * 60 * 1000);
                        long minutes = diff / (60 * 1000);
                        diff -= minutes * (60 * 1000);
                        long seconds = diff / 1000;
                        // %02d only pads, so 100 or more days print three digits.
                        tvDay.setText("" + String.format("%02d", days));
                        tvHour.setText("" + String.format("%02d", hours));
                        tvMinute.setText("" + String.format("%02d", minutes));
                        tvSecond.setText("" + String.format("%02d", seconds));
                    } else {
                        // Stream has started: hide the countdown and stop ticking
                        if(StaticVariableHolder.liveHeaderTitle!=null && StaticVariableHolder.liveHeaderTitle.equals("Live") ) {
                            // When liveHeaderTitle is "Live", the date block and the small design
                            // stay visible after the start; otherwise both are hidden.
                            liLiveDateDisplay.setVisibility(View.VISIBLE);
                            liSmallDesign.setVisibility(View.VISIBLE);
                        }else {
                            liLiveDateDisplay.setVisibility(View.GONE);
                            liSmallDesign.setVisibility(View.GONE);
                        }
                        llDateAndCalender.setVisibility(View.GONE);
                        // Removes the tick already posted at the top of this run, which ends the
                        // loop.
                        handler.removeCallbacksAndMessages(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // A delay of 0 runs the first tick on the next pass of the looper, not inside this call.
        handler.postDelayed(runnable, 0);
    }

    public void refreshData(List<MLiveVideoNew.ResponseBean.VideosBean> videos) {
        // Only the list reference is swapped. Handlers from earlier binds keep running until
        // their rows are bound again.
        this.videoL = videos;
        // Every visible row is bound again, and each bind stops the handler tagged on that row.
        notifyDataSetChanged();
    }

    /**
     * Recomputes from the item's UTC start on each tap. It returns true only when now is strictly
     * after the start, and false when parsing fails.
     */
    private boolean isEnableLive(int position){
        boolean isEnable = false;
        try {
            String localStartTime = commonHelper.convertUtcToLocal(videoL.get(position).getUtc_startdate_time());

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //Here you will get startLive date
            Date futureDate = dateFormat.parse(localStartTime);
            Date currentDate = new Date();

            isEnable = currentDate.after(futureDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

       return isEnable;
    }

    /**
     * Request calender write permission
     * */
    private void requestPermission() {
        // The context is the activity showing the list.
        requester = this;
        // The result goes to the activity's onRequestPermissionsResult with
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_CALENDAR}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Check calender write permission
     * */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adding calender event
     * */
    public void addEvent(String startTime, String endTime, int eventId, String eventTitle) {
        // Inserts the event directly through the calendar provider and then opens the returned
        // event URI with ACTION_VIEW.
        ContentResolver cr = context.getContentResolver();
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI,
                toICSContentValues(startTime, endTime, eventId, eventTitle));

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Passing calender event value
     * */
    public ContentValues toICSContentValues(String utcToLocalStart, String utcToLocalEnd, int eventId, String eventTitle) {
        // Both times are parsed with a 24-hour pattern. A null end falls back to the start, which
        // gives a zero-length event. All puts come after both parses, so a parse failure returns
        // an empty ContentValues.
        ContentValues cv = new ContentValues();
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date futureDate = dateFormat.parse(utcToLocalStart);
            cal.setTime(futureDate);

            Calendar calEnd = Calendar.getInstance();
            SimpleDateFormat dateFormatEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date futureDateEnd = dateFormatEnd.parse(utcToLocalEnd != null ? utcToLocalEnd : utcToLocalStart);
            calEnd.setTime(futureDateEnd);


            cv.put(CalendarContract.Events.CALENDAR_ID, 1);//it receives calender id as 1
            cv.put(CalendarContract.Events.TITLE, eventTitle);
            cv.put(CalendarContract.Events.DESCRIPTION, "This is motorsport live event");
            cv.put(CalendarContract.Events.DTSTART,  cal.getTimeInMillis());
            cv.put(CalendarContract.Events.DTEND, calEnd.getTimeInMillis());
            // The timezone id comes from the device's default timezone.
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, cal.getTimeZone().getID());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

    /**
     * Calling calender to calender app
     * */
    public void callParent() {
        // Uses the fields from the most recent calendar-button tap. Before any tap the strings are
        // null and eventId is 1.
        addEvent(utcToLocal,utcToLocalEnd,eventId,eventTitle);
    }
}
