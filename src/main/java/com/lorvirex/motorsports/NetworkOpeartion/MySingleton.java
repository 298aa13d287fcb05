package com.lorvirex.motorsports.NetworkOpeartion;

import android.content.Context;

import com.android.volley.Request;
import com.norvivia.app.AppController;

/**
 * MakeNetworkCall's way into Volley. The app has one request queue, AppController's; this hands
 * every request on to it, whichever context the caller holds.
 */
public class MySingleton {

    private static MySingleton mInstance;

    private MySingleton() {
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton();
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        AppController.getInstance().getRequestQueue().add(req);
    }
}
