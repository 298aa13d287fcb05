package com.lorvirex.motorsports.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers shared by the screens: connectivity, the server's UTC times, progress views and
 * sharing. The server sends times as "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public class CommonHelper {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A missing time (null) is reported as a ParseException, the one exception the callers catch.
     */
    private Date parseUtc(String utc) throws ParseException {
        if (utc == null) {
            throw new ParseException("no date", 0);
        }
        return format(DATE_TIME, TimeZone.getTimeZone("UTC")).parse(utc);
    }

    private SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format;
    }

    /** The UTC time in the device's zone, same pattern. */
    public String convertUtcToLocal(String utc) throws ParseException {
        return format(DATE_TIME, TimeZone.getDefault()).format(parseUtc(utc));
    }

    /** The date part ("yyyy-MM-dd") of the UTC time in the device's zone. */
    public String convertUtcToLocalGetDate(String utc) throws ParseException {
        return format("yyyy-MM-dd", TimeZone.getDefault()).format(parseUtc(utc));
    }

    /** Today's date in UTC, "yyyy-MM-dd". */
    public String convertLocalToUtcGetDate() {
        return format("yyyy-MM-dd", TimeZone.getTimeZone("UTC")).format(new Date());
    }

    /** The time now in UTC, "HH:mm:ss". */
    public String convertLocalToUtcGetTime() {
        return format("HH:mm:ss", TimeZone.getTimeZone("UTC")).format(new Date());
    }

    public ProgressDialog loadProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the bar and the touch-blocking overlay. During a pull-to-refresh the caller passes a
     * null bar, and only the refresh spinner shows.
     */
    public void visibleProgressBar(ProgressBar progressBar, FrameLayout overlay) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    }

    public void invisibleProgressBar(ProgressBar progressBar, FrameLayout overlay) {
        invisibleProgressBarOnly(progressBar);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    public void visibleProgressBarOnly(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void invisibleProgressBarOnly(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean matchFirstString(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** Shares the text through the system chooser, like the adapters' own share buttons. */
    public void shareTextUrl(String text, Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
        activity.startActivity(Intent.createChooser(share, "Share"));
    }
}
