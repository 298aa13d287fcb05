/*
 * Wraps Volley requests that return a JSON object, a JSON array or a plain string, and queues each
 * one on the shared queue from AppController with a tag for its kind. Completions go to the
 * OnTaskCompleted listener given at construction. On success the listener gets the response text,
 * the message "sucess" and the caller's reqFrom label. On a Volley error it gets a null response,
 * "Error" and the same label. The label is the only way a listener can tell concurrent requests
 * apart.
 */
package com.norvivia;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.norvivia.app.AppController;
import com.norvivia.utils.log.CustomLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeNetworkRequest {
    /**
     * Tag strings passed to addToRequestQueue, one per request kind; the same strings are what a
     * caller passes to cancelAllRequest.
     */
    public static String tag_json_obj = "jobj_req";
    public static String tag_json_arry = "jarray_req";
    public static String tag_string_req = "jstring_req";
    /**
     * Volley method codes exposed here so callers of makeJsonObjReq and makeStringReq can pick a
     * method without referencing Volley's Request class.
     */
    public static int REQUEST_GET = Request.Method.GET;
    public static int REQUEST_POST = Request.Method.POST;
    public static int REQUEST_PUT = Request.Method.PUT;
    public static int REQUEST_DELETE = Request.Method.DELETE;
    public static int REQUEST_HEAD = Request.Method.HEAD;
    public static int REQUEST_OPTIONS = Request.Method.OPTIONS;
    public static int REQUEST_TRACE = Request.Method.TRACE;
    public static int REQUEST_PATCH = Request.Method.PATCH;

    int DEPRECATED_GET_OR_POST = Request.Method.DEPRECATED_GET_OR_POST;

    private String TAG = null;

    /**
     * Shared by every request made through this instance; it must be non-null by the time a
     * response or error arrives, since each callback dereferences it.
     */
    OnTaskCompleted mOnTaskCompleted = null;

    Activity mActivity;

    public MakeNetworkRequest(Activity mActivity, OnTaskCompleted onTaskCompleted) {
        this.mActivity = mActivity;
        this.mOnTaskCompleted = onTaskCompleted;
    }

    /**
     * Sends params as a JSON body, so {id=7} becomes the body {"id":"7"}, and a null map sends no
     * body. Any exception while building or queueing is logged and swallowed, and in that case the
     * listener is never called.
     */
    public void makeJsonObjReq(int requestMethod, String requestUrl, final HashMap<String, String> params, final String reqFrom) {
        try {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(requestMethod,
                    requestUrl, params == null ? null : new JSONObject(params),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            CustomLog.log_d("Response " + reqFrom, response
                                    .toString());
                            // onTaskCompleted declares JSONException, so if the listener fails to
                            // parse the response, the exception is logged here rather than
                            // propagated into Volley.
                            try {
                                mOnTaskCompleted.onTaskCompleted(response
                                        .toString(), "sucess", reqFrom);
                            } catch (JSONException e) {
                                CustomLog.log_exception(e);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    CustomLog.log_v(TAG,
                            "Error: " + error.getMessage());
                    try {
                        // A null response with "Error" is the only failure signal; the error's
                        // details are logged but not passed on.
                        mOnTaskCompleted.onTaskCompleted(null, "Error", reqFrom);
                    } catch (JSONException e) {
                        CustomLog.log_exception(e);
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    return headers;
                }


                @Override
                protected Map<String, String> getParams() {
                    return params;
                }

            };

            // Adding request to request queue

            AppController.getInstance().addToRequestQueue(jsonObjReq,
                    tag_json_obj);
        } catch (Exception e) {
            CustomLog.log_exception(e);
        }
    }

    /**
     * Uses Volley's GET-only constructor, so params go in the query string. Unlike makeJsonObjReq,
     * exceptions while building or queueing are not caught here.
     */
    public void makeJsonArryReq(String requestUrl, final HashMap<String, String> params, final String reqFrom) {


        // Each param is appended as an encoded query pair, so a URL ending in /items with {page=2}
        // becomes /items?page=2. With several params the order follows HashMap iteration, which is
        // unspecified. A null map leaves the URL unchanged.
        Uri.Builder url = Uri.parse(requestUrl).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        JsonArrayRequest req = new JsonArrayRequest(url.toString(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        CustomLog.log_d("Response " + reqFrom, response
                                .toString());
                        try {
                            // Same listener contract as makeJsonObjReq, here with the array's JSON
                            // text.
                            mOnTaskCompleted.onTaskCompleted(response
                                    .toString(), "sucess", reqFrom);
                        } catch (JSONException e) {
                            CustomLog.log_exception(e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CustomLog.log_v(TAG,
                        "Error: " + error.getMessage());
                try {
                    mOnTaskCompleted.onTaskCompleted(null, "Error", reqFrom);
                } catch (JSONException e) {
                    CustomLog.log_exception(e);
                }
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, tag_json_arry);


    }

    /**
     * The response body reaches the listener as raw text with no JSON parsing. Params are supplied
     * through getParams, which Volley encodes as a form body for methods that carry a body.
     */
    public void makeStringReq(int requestMethod, String requestUrl,
                              final Map<String, String> params, final String reqFrom) {
        // Logs the URL, the full params map and the label at error level before the request is
        // built.
        Log.e("url>>>>", "makeStringReq" + reqFrom+":"+requestUrl);
        Log.e("url>>>>",  "makeStringReq: " + params);
        Log.e("url>>>>", "makeStringReq: " + reqFrom);
        StringRequest strReq = new StringRequest(requestMethod,
                requestUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(
                        "Response " + reqFrom, response
                                .toString());
                try {
                    mOnTaskCompleted.onTaskCompleted(response
                            .toString(), "sucess", reqFrom);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                try {
                    mOnTaskCompleted.onTaskCompleted(null, "Error", reqFrom);
                } catch (JSONException e) {
                    CustomLog.log_exception(e);
                }

            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,
                tag_string_req);
    }


    /**
     * Volley's cancelAll drops queued or in-flight requests whose tag equals the argument, and the
     * listener hears nothing for those requests. The tags this class passes when queueing are
     * tag_json_obj, tag_json_arry and tag_string_req, one for each make method.
     */
    public void cancelAllRequest(String requestType) {
        AppController.getInstance().getRequestQueue().cancelAll(requestType);
    }


}
