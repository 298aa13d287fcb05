/*
 * onCreate stores the instance and the application context in statics, so getInstance and context
 * stay null until the platform has created the Application. Requests enter through
 * addToRequestQueue, which tags them and passes them to the queue built on the first call.
 */
package com.norvivia.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the app-wide context and the one Volley request queue, made on first use.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    public static Context context;

    private static AppController mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        context = getApplicationContext();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so each queued request carries a non-empty tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
