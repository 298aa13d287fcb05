/*
 * Checks that LiveStreamRcAdapter shows a countdown for an event that has not started and blocks
 * taps on it, and that a row reused for a started event drops the countdown. The test shifts the
 * device time zone so the start falls at noon local time. It parses JSON with Gson into the app's
 * model and binds a holder by hand against a RecyclerView in a bare, themed Activity. It then runs
 * the main looper so posted updates reach the views.
 */
package com.lorvirex.motorsports.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvirex.motorsports.Model.MLiveVideoNew;
import com.lorvirex.motorsports.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamRcAdapterTest {
    /**
     * The default zone is captured when the test object is built and restored after each test,
     * because the test changes the JVM-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void anEventAtNoonCountsDownToNoonAndStaysShutUntilThen() {
        Instant start = Instant.now().plus(1, ChronoUnit.HOURS);
        // a device zone where that start is 12:xx local time
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - start.atZone(ZoneOffset.UTC).getHour())));
        DateTimeFormatter server = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
        String utc = server.format(start);
        String json = "{\"responseCode\":1,\"response\":{\"videos\":[{\"id\":\"9\",\"title\":\"Noon Race\",\"tagstring\":\"UPCOMING\",\"img\":\"\","
                + "\"iframe\":\"//videos.example/embed/9\",\"liveurl\":\"\",\"utc_startdate_time\":\"" + utc + "\",\"utc_enddate_time\":\"" + utc + "\","
                + "\"start_date\":\"" + utc.substring(0, 10) + "\",\"start_time\":\"" + utc.substring(11) + "\"},"
                + "{\"id\":\"8\",\"title\":\"Started Race\",\"img\":\"\",\"iframe\":\"\",\"utc_startdate_time\":\"" + server.format(start.minus(2, ChronoUnit.HOURS)) + "\"}]}}";
        List<MLiveVideoNew.ResponseBean.VideosBean> events = new Gson().fromJson(json, MLiveVideoNew.class).getResponse().getVideos();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen)); // rows are inflated against the list, as in the app
        LiveStreamRcAdapter adapter = new LiveStreamRcAdapter(events, screen);
        LiveStreamRcAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, row.llDateAndCalender.getVisibility());
        // With the start one hour ahead, minus the milliseconds the test has already spent, the
        // remaining time is 0 days and 0 hours (59 minutes and some seconds).
        assertEquals("00", row.tvDay.getText().toString());
        assertEquals("00", row.tvHour.getText().toString());
        row.mHomeVideo.performClick();
        // A tap on an event that has not started must not start any activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the row reused for a started event: the noon countdown no longer shows in it
        adapter.onBindViewHolder(row, 1);
        // Advancing the looper two seconds lets any per-second countdown update run against the
        // rebound row, so a stale timer would show up as a visible countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, row.llDateAndCalender.getVisibility());
    }
}
