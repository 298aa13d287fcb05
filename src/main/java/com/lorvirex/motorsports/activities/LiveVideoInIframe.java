/*
 * Plays a live stream in one of two modes chosen from static state in StaticVariableHolder. When
 * LIVEYOUTUBEURL contains "youtube", it shows an embedded YouTube player with title, date and
 * description below it. Otherwise, if liveIframeWeb is set, it loads that address in a
 * JavaScript-enabled WebView held in landscape. onCreate must measure the screen before
 * initVideoStreamUrl picks the mode, because the player's portrait height comes from that
 * measurement. In YouTube mode, a toggle button (shown on touch, hidden by a delayed Runnable), an
 * OrientationEventListener and onConfigurationChanged work together to force, release and lay out
 * each orientation.
 */
package com.lorvirex.motorsports.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.FontManager;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.Utils.Utils;
import com.lorvirex.motorsports.helper.CommonHelper;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.jaedongchicken.ytplayer.model.PlaybackQuality;
import com.jaedongchicken.ytplayer.model.YTParams;

public class LiveVideoInIframe extends AppCompatActivity {
    private static final String TAG = LiveVideoInIframe.class.getSimpleName();
    private WebView mWebView = null;
    private View mToolBar, mBtnBack, llVideoDetailContainer;
    private TextView mTvVideoDesc, mTvVideoTitle, mtvVideoDate, mBtnOrientation;
    private CommonHelper commonHelper = null;
    ProgressBar progressBar = null;
    private YoutubePlayerView mYoutubePlayerView;
    private OrientationEventListener mOrientationEventListener;
    private int mLastRotation;
    /**
     * Player height in portrait: 40% of the display height stored by getScreenHeight. For example,
     * a 1920-pixel-tall display gives 1920 * 40 / 100 = 768.
     */
    private int mPortraitPlayerHeight;

    /**
     * Created while the activity is constructed on the main thread, so the Runnable it posts runs
     * there and can touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Hides the orientation button. It is posted 100 ms after YouTube setup and again 3000 ms
     * after each touch on the player, so the button disappears once the user stops touching.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mBtnOrientation.setVisibility(View.GONE);
        }
    };
    /**
     * Installed on the player only after it reports ready. Each touch cancels the pending hide,
     * shows the button and schedules the hide again, so repeated touches keep extending the
     * visible time. Returning false leaves the event for the player to handle as well.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mHandler.removeCallbacks(mRunnable);
            mBtnOrientation.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mRunnable, 3000);
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_video_in_iframe);
        // Must run before initVideoStreamUrl, which sizes the player from mPortraitPlayerHeight.
        getScreenHeight();
        bindView();
        commonHelper = new CommonHelper();
        initVideoStreamUrl();
    }

    private void initVideoStreamUrl() {
        Log.d(TAG, "LIVEYOUTUBEURL: " + StaticVariableHolder.LIVEYOUTUBEURL);
        if (StaticVariableHolder.LIVEYOUTUBEURL != null && StaticVariableHolder.LIVEYOUTUBEURL.contains("youtube")) {
            // The player starts at the precomputed portrait height; onConfigurationChanged later
            // switches it between this height and MATCH_PARENT.
            mYoutubePlayerView.getLayoutParams().height = mPortraitPlayerHeight;
            mYoutubePlayerView.requestLayout();
            initializeYoutubePlayerAndView();
        } else if (StaticVariableHolder.liveIframeWeb != null) {
            mBtnOrientation.setVisibility(View.GONE);
            // The iframe mode has no toggle button and stays in landscape, following the sensor
            // only between the two landscape directions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            mWebView.setVisibility(View.VISIBLE);
            loadWebContent(mWebView, StaticVariableHolder.liveIframeWeb);
            // An empty or all-whitespace IFRAMETITLE falls back to the title "Video".
            setTitle(StaticVariableHolder.IFRAMETITLE.trim().isEmpty() ? "Video" : StaticVariableHolder.IFRAMETITLE);
        }
    }

    private void bindView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mYoutubePlayerView = (YoutubePlayerView) findViewById(R.id.youtubePlayerView);
        mTvVideoTitle = (TextView) findViewById(R.id.mtvVideoTitle);
        mTvVideoDesc = (TextView) findViewById(R.id.mtvVideoDesc);
        mtvVideoDate = (TextView) findViewById(R.id.mtvVideoDate);
        mToolBar = findViewById(R.id.toolbar);
        mBtnBack = findViewById(R.id.img_back);
        progressBar = (ProgressBar) findViewById(R.id.progress_w);
        llVideoDetailContainer = findViewById(R.id.llVideoDetailContainer);
        mBtnOrientation = (TextView) findViewById(R.id.btnOrientation);
        FontManager.markAsIconContainer(mBtnOrientation, FontManager.getTypeface(this, "fonts/untitled-font-2.ttf"));

        // Every content view starts hidden, and initVideoStreamUrl reveals only the ones its
        // chosen mode needs. If neither source applies, or the YouTube address has no "v=",
        // nothing becomes visible.
        mWebView.setVisibility(View.GONE);
        mYoutubePlayerView.setVisibility(View.GONE);
        mToolBar.setVisibility(View.GONE);
        llVideoDetailContainer.setVisibility(View.GONE);
    }

    /**
     * Stores 40% of the current display height in mPortraitPlayerHeight, truncated by integer
     * division; for example, 1280 gives 512. The height is measured in whatever orientation the
     * activity is in when it is created.
     */
    private void getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mPortraitPlayerHeight = (size.y * 40) / 100;
    }

    /**
     * Acts only in YouTube mode. Portrait restores the measured player height, shows the toolbar
     * and labels the button action_exp. Landscape stretches the player to MATCH_PARENT, hides the
     * toolbar and labels the button action_min. Any other orientation value leaves the views
     * unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mYoutubePlayerView.getVisibility() == View.VISIBLE) {
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    mBtnOrientation.setText(getString(R.string.action_exp));
                    mYoutubePlayerView.getLayoutParams().height = mPortraitPlayerHeight;
                    mYoutubePlayerView.requestLayout();
                    mToolBar.setVisibility(View.VISIBLE);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    mBtnOrientation.setText(getString(R.string.action_min));
                    mYoutubePlayerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mYoutubePlayerView.requestLayout();
                    mToolBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void initializeYoutubePlayerAndView() {
        // videoId[1] is the text between the first and second "v=", so "watch?v=abc&t=5" yields
        // "abc&t=5"; the player gets it up to the first "&", "abc".
        String[] videoId = StaticVariableHolder.LIVEYOUTUBEURL.split("v=");
        // An address without "v=" splits into a single element, so the player is never initialized
        // and no listeners are attached.
        if (videoId.length >= 2) {
            // SENSOR lets the device rotate freely here, unlike the landscape lock of the iframe
            // mode.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mYoutubePlayerView.setVisibility(View.VISIBLE);
            llVideoDetailContainer.setVisibility(View.VISIBLE);
            mToolBar.setVisibility(View.VISIBLE);
            String title = "";
            String date = "";
            String desc = "";
            // LiveVideoDetail takes precedence over StreamDetail. Only StreamDetail supplies a
            // description, so desc stays empty in the first case and all three texts stay empty
            // when both are null.
            if (StaticVariableHolder.LiveVideoDetail != null) {
                title = StaticVariableHolder.LiveVideoDetail.getTitle();
                date = Utils.getLocaleDate(StaticVariableHolder.LiveVideoDetail.getAdded_on());
            } else if (StaticVariableHolder.StreamDetail != null) {
                title = StaticVariableHolder.StreamDetail.getV_title();
                date = Utils.getLocaleDate(StaticVariableHolder.StreamDetail.getAdded_on());
                desc = StaticVariableHolder.StreamDetail.getV_description();
            }
            setTitle(title.trim().isEmpty() ? "Video" : title);
            mTvVideoTitle.setText(title);
            mtvVideoDate.setText(date);
            mTvVideoDesc.setText(desc);
            initYoutubePlayer(videoId[1].split("&")[0]);
            setSurfaceOrientationListener();
            mBtnOrientation.setText(getString(R.string.action_exp));
            mBtnOrientation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current orientation so that onOrientationChange forces the
                    // opposite one.
                    onOrientationChange(getResources().getConfiguration().orientation);
                }
            });
            // Hides the button almost at once; it reappears only through onTouchListener after the
            // player is ready.
            mHandler.postDelayed(mRunnable, 100);
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Starts playback automatically at full volume and medium quality. Of the listener callbacks,
     * only onReady does anything: it hands off to onPostPlayerReadyToPlay.
     */
    private void initYoutubePlayer(String videoId) {
        YTParams params = new YTParams();
        params.setAutoplay(1);
        params.setVolume(100);
        params.setPlaybackQuality(PlaybackQuality.medium);
        mYoutubePlayerView.initialize(videoId, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                onPostPlayerReadyToPlay();
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {

            }

            @Override
            public void onPlaybackQualityChange(String s) {

            }

            @Override
            public void onPlaybackRateChange(String s) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onApiChange(String s) {

            }

            @Override
            public void onCurrentSecond(double v) {

            }

            @Override
            public void onDuration(double v) {

            }

            @Override
            public void logs(String s) {

            }
        });
    }

    /**
     * Releases an orientation forced by the toggle button once the device physically agrees with
     * it, by requesting SENSOR again. At ROTATION_0 this happens when the tilt is 25 degrees or
     * less. At ROTATION_90 it happens when the tilt is between 81 and 279; for example, after
     * forcing landscape, holding the device at 90 restores free rotation. ROTATION_180 and
     * ROTATION_270 never release it.
     */
    private void setSurfaceOrientationListener() {
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is reported when the device lies nearly flat, and it is
                // ignored.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                } else {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            if (orientation <= 25) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }
                            break;
                        case Surface.ROTATION_90:
                            if (orientation > 80 && orientation < 280) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }
                            break;
                    }
                }
            }
        };
        // Without a usable sensor the listener stays disabled, so the screen keeps whichever fixed
        // orientation the button last chose.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * Flips to the opposite fixed orientation and labels the button for the state it will land in;
     * onConfigurationChanged sets the same label again once the change takes effect. The listener
     * from setSurfaceOrientationListener later turns the fixed request back into SENSOR.
     */
    private void onOrientationChange(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mBtnOrientation.setText(getString(R.string.action_min));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mBtnOrientation.setText(getString(R.string.action_exp));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }


    /**
     * Runs once the player reports ready. Only from then on does touching the player reveal the
     * orientation button, and the loading spinner is hidden.
     */
    private void onPostPlayerReadyToPlay() {
        mYoutubePlayerView.setOnTouchListener(onTouchListener);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mYoutubePlayerView.pause();
    }

    /**
     * Enables JavaScript and installs MyWebViewClient, so page start, finish and errors drive the
     * progress bar, then loads the address after passing it through httpsAdd.
     */
    private void loadWebContent(WebView w, String url) {
        w.getSettings().setJavaScriptEnabled(true);
        w.setWebViewClient(new MyWebViewClient());
        w.loadUrl(httpsAdd(url));
        printLogMessage(url);
    }

    private void printLogMessage(String m) {
    }

    /**
     * Shows the tinted spinner on each page start and hides it on page finish or on an error.
     * Because shouldOverrideUrlLoading defers to the default, followed links load inside this
     * WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        /**
         * This overload is delivered from API 23 onward and also for failing sub-resources, so one
         * broken resource hides the spinner as well.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setProgressBarColour(progressBar);
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Wraps a source address in a borderless, non-scrolling iframe that fills its container.
     */
    private String getIframeLink(String src) {
        return "<iframe width=\"100%\" height=\"100%\" src=\"" +
                src +
                "\" " +
                "style=\"border:0;outline:0\" frameborder=\"0\" scrolling=\"no\"></iframe>";
    }

    /**
     * Prepends "https:" when commonHelper.matchFirstString reports no match for either "https:" or
     * "http:"; otherwise the address passes through unchanged.
     */
    private String httpsAdd(String iframeUrl) {
        return !commonHelper.matchFirstString(iframeUrl, "https:") && !commonHelper.matchFirstString(iframeUrl, "http:") ? "https:" + iframeUrl : iframeUrl;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views are destroyed in either mode, since bindView looks up each of them whichever
        // one is shown.
        mWebView.destroy();
        mYoutubePlayerView.destroy();
        // Only the YouTube mode sets the listener up.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending hide so the Runnable does not run after the activity has left the
        // screen.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide transition to the finish started by super.onBackPressed. The toolbar
        // back button calls finish directly and does not get this transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Tints the indeterminate drawable with SRC_ATOP, which keeps the drawable's shape and
     * replaces only its colour.
     */
    private void setProgressBarColour(ProgressBar progressBar) {
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#2ECC71"), PorterDuff.Mode.SRC_ATOP);
    }
}
