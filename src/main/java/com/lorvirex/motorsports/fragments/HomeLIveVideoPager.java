/*
 * Shows one video entry as a pager page: the entry arrives as a JSON string in the arguments, is
 * parsed into a VideoListArr, and fills the tag, title, thumbnail and local start date. Until the
 * start time, a Handler ticks a days, hours, minutes and seconds countdown once a second. Once the
 * start has passed, the ticking stops and the thumbnail opens LiveVideoInIframe. The calendar
 * button stores the local start, end and id in fields and then goes through the WRITE_CALENDAR
 * check. Either that check or the permission result inserts a calendar event built from those
 * stored fields.
 */
package com.lorvirex.motorsports.fragments;

import android.Manifest;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.JsonParser;
import com.lorvirex.motorsports.Utils.MyButton;
import com.lorvirex.motorsports.Utils.MyTextView;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.activities.LiveVideoInIframe;
import com.lorvirex.motorsports.adapter.ViewpagerLiveAdapter;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.lorvirex.motorsports.ui.VideoListArr;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomeLIveVideoPager extends Fragment {

    private RelativeLayout relativeLayout;
    private MyTextView tvDay;
    private MyTextView tvHour;
    private MyTextView tvMinute;
    private MyTextView tvSecond;
    private MyTextView tvEvent;
    private MyTextView liveDate;
    private MyTextView liveOrUpcoming;
    private MyTextView txtStartDate;
    private MyTextView title;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private ImageView mHomeVideo;
    private MyButton calendarButton;
    private LinearLayout liLiveDateDisplay;
    private ViewPager viewPager;
    private ViewpagerLiveAdapter mAdapter;
    private Runnable runnable;
    /**
     * Replaced by each countDownStart call; onDestroyView clears this handler's queue, so it must
     * be the one running the current countdown.
     */
    public Handler handler = null;
    private LinearLayout llDateAndCalender = null;
    ActionBar actionBar;
    private String eventTitle = null;
    private String eventDes = null;
    private CommonHelper commonHelper = null;
    private LinearLayout liSmallDesign = null;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other code are ignored there.
     */
    public final int PERMISSION_REQUEST_CODE = 123;
    VideoListArr videoListArr = null;
    /**
     * Stays 1 until the calendar button parses the entry's id into it.
     */
    int eventId = 1;
    /**
     * Set only by the calendar button click, and read later by the permission result and
     * callParent, so the click must run before either of them.
     */
    String utcToLocal, utcToLocalEnd;


    public HomeLIveVideoPager() {
        // Empty constructor for fragment subclasses
    }

    /**
     * The JSON string goes under ARG_VIDEO, the same key onCreateView reads back before parsing it
     * into a VideoListArr.
     */
    public static HomeLIveVideoPager newInstance(String videoListArr) {
        HomeLIveVideoPager homeViewPager = new HomeLIveVideoPager();
        Bundle b = new Bundle();
        b.putString(ARG_VIDEO, videoListArr);
        homeViewPager.setArguments(b);
        return homeViewPager;
    }

    public static String ARG_VIDEO;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView uses it for every UTC to local conversion.
        commonHelper = new CommonHelper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_homeviewpager, container, false);
        liveOrUpcoming = (MyTextView) rootView.findViewById(R.id.live_upcoming);
        // The cast needs the host activity to be an AppCompatActivity.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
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
        calendarButton = (MyButton) rootView.findViewById(R.id.calendar);
        liLiveDateDisplay = (LinearLayout) rootView.findViewById(R.id.li_live_date_display);
        liSmallDesign = (LinearLayout) rootView.findViewById(R.id.li_small_design);


        actionBar.setHomeButtonEnabled(false);
        videoListArr = (VideoListArr) JsonParser.getObjectFromString(getArguments().getString(ARG_VIDEO), VideoListArr.class);
        liveOrUpcoming.setText(videoListArr.getTagstring());
        title.setText(videoListArr.getTitle());
        eventTitle = videoListArr.getTitle();
        try {
            // A local that shadows the field of the same name, so showing the start date leaves
            // the calendar fields unset.
            String utcToLocal = commonHelper.convertUtcToLocal(videoListArr.getUtc_startdate_time());
            txtStartDate.setText(Utils.getLocaleDate(utcToLocal));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // All three fields are filled before the permission step, because the grant
                    // arrives later in onRequestPermissionsResult, which reads them.
                    utcToLocal = commonHelper.convertUtcToLocal(videoListArr.getUtc_startdate_time());
                    utcToLocalEnd = commonHelper.convertUtcToLocal(videoListArr.getUtc_enddate_time());
                    eventId = Integer.parseInt(videoListArr.getId());

                    addCalenderPermissionForMarshMellow();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });


        try {
            // Passed to liveDate, which parses its argument with the yyyy-MM-dd pattern.
            String utcToLocal = commonHelper.convertUtcToLocalGetDate(videoListArr.getUtc_startdate_time());
            liveDate.setText(liveDate(utcToLocal));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String mHomeThumnail = videoListArr.getImg();
        // The placeholder drawable shows until Picasso finishes loading the thumbnail URL.
        Picasso.with(getActivity()).load(mHomeThumnail).placeholder(R.drawable.placeholder).into(mHomeVideo);

        try {
            // The countdown works only from this local start string and the event name.
            String localStartTime = commonHelper.convertUtcToLocal(videoListArr.getUtc_startdate_time());
            countDownStart(videoListArr.getStart_date(), videoListArr.getStart_time(), localStartTime, videoListArr.getTitle());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown ticks this view; onCreateView starts it again when the page comes back.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Hands a prefilled event to the calendar app through an ACTION_EDIT intent rather than
     * writing to the provider. The end is the start plus 60 * 60 * 1000 = 3,600,000 ms, one hour,
     * and the event repeats yearly. A parse failure is printed and no activity is started.
     */
    public void addCalendarEvent(String date, String time, String localStartTime) {

        try {

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date futureDate = dateFormat.parse(localStartTime);
            cal.setTime(futureDate);
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("beginTime", cal.getTimeInMillis());
            intent.putExtra("allDay", true);
            intent.putExtra("rrule", "FREQ=YEARLY");
            intent.putExtra("endTime", cal.getTimeInMillis() + 60 * 60 * 1000);
            intent.putExtra("title", eventTitle + " Event");
            intent.putExtra("description", "This is motorsport live event");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes straight into the calendar provider and then opens the inserted event's URI. The
     * callers in this class reach it after the WRITE_CALENDAR check or grant, except callParent,
     * which calls it directly.
     */
    public void addEvent(String utcToLocalStart, String utcToLocalEnd, int eventId) {
        ContentResolver cr = getActivity().getContentResolver();
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, toICSContentValues(utcToLocalStart, utcToLocalEnd, eventId));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Both strings are parsed with the 24-hour pattern in the default time zone. The event goes to
     * calendar id 1 and is tagged with that zone's ID. The puts come after both parses, so a parse
     * failure returns an empty ContentValues.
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

            cv.put(CalendarContract.Events.CALENDAR_ID, 1);
            cv.put(CalendarContract.Events.TITLE, eventTitle);
            cv.put(CalendarContract.Events.DESCRIPTION, "This is motorsport live event");
            cv.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis());
            cv.put(CalendarContract.Events.DTEND, calEnd.getTimeInMillis());
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, cal.getTimeZone().getID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

    /**
     * Turns yyyy-MM-dd into a month abbreviation in the default locale, a dash and a two-digit
     * day. Input that does not parse yields the empty string.
     */
    public String liveDate(String date) {
        String convertedDate = "";
        try {
            SimpleDateFormat dateFformat = new SimpleDateFormat("yyyy-MM-dd");
            Date futureDate = dateFformat.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("MMM-dd");
            convertedDate = formatter.format(futureDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    public void countDownStart(String date, String time, final String utcToLocal, final String eventName) {
        // Bound to the calling thread's looper; onCreateView calls this, so the ticks run on the
        // main thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Rescheduling comes first so the next tick stays queued even if the body below
                // throws. The removeCallbacksAndMessages in the else branch cancels this
                // just-posted tick, which ends the loop.
                handler.postDelayed(this, 1000);
                try {
                    Log.e("countdown", "xdc Home page");
                    llDateAndCalender.setVisibility(View.VISIBLE);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date futureDate = dateFormat.parse(utcToLocal);
                    Date currentDate = new Date();
                    // A start equal to now still counts as upcoming and shows all zeros.
                    if (!currentDate.after(futureDate)) {
                        // Example: diff 90,061,000 ms is 1 day (86,400,000), leaving 3,661,000;
                        // that is 1 hour (3,600,000), leaving 61,000; that is 1 minute and 1
                        // second, shown as 01 01 01 01.
                        long diff = futureDate.getTime() - currentDate.getTime();
                        // The int products fit; the largest, 86,400,000, is well under the int
                        // limit, and the long diff widens the division.
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000);
                        diff -= hours * (60 * 60 * 1000);
                        long minutes = diff / (60 * 1000);
                        diff -= minutes * (60 * 1000);
                        long seconds = diff / (1000);
                        tvDay.setText("" + String.format("%02d", days));
                        tvHour.setText("" + String.format("%02d", hours));
                        tvMinute.setText("" + String.format("%02d", minutes));
                        tvSecond.setText("" + String.format("%02d", seconds));
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Compared ignoring case, so "live" and "Live" also match.
                        if (videoListArr.getTagstring().equalsIgnoreCase("LIVE")) {
                            relativeLayout.setVisibility(View.VISIBLE);
                            llDateAndCalender.setVisibility(View.GONE);

                        } else {
                            llDateAndCalender.setVisibility(View.VISIBLE);
                        }
                        title.setText(eventName);
                        handler.removeCallbacksAndMessages(null);
                        // The thumbnail becomes clickable only after the start time has passed, on
                        // the tick that stops the countdown.
                        mHomeVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The player screen receives the entry through these static
                                // fields, not through intent extras.
                                StaticVariableHolder.LIVEYOUTUBEURL = videoListArr.getLiveurl();
                                StaticVariableHolder.liveIframeWeb = videoListArr.getIframe();
                                StaticVariableHolder.IFRAMETITLE = videoListArr.getTitle();
                                StaticVariableHolder.LiveVideoDetail = videoListArr;
                                Intent intent = new Intent(getActivity(), LiveVideoInIframe.class);
                                getActivity().startActivity(intent);

                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        // A delay of 0 queues the first tick for the next looper pass instead of running it inside
        // onCreateView.
        handler.postDelayed(runnable, 0);
    }

    /**
     * True only when WRITE_CALENDAR is currently granted to the host activity.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty results array, as when the request is cancelled, adds nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addEvent(utcToLocal, utcToLocalEnd, eventId);
                }
                break;
        }
    }

    /**
     * Uses the fields set by the last calendar button click, without any permission check.
     */
    public void callParent() {
        addEvent(utcToLocal, utcToLocalEnd, eventId);
    }

    private void addCalenderPermissionForMarshMellow() {
        // Runtime calendar permission applies from Android M; older versions grant it at install,
        // so those go straight to addEvent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, PERMISSION_REQUEST_CODE);
            } else {
                addEvent(utcToLocal, utcToLocalEnd, eventId);
            }
        } else {
            addEvent(utcToLocal, utcToLocalEnd, eventId);
        }
    }

    private void printLogMessage(String m) {
    }
}
