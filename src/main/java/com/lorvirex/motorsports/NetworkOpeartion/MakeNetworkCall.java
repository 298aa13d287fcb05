/*
 * Sends form-encoded POST and PUT requests and plain GET requests through Volley, and reports each
 * outcome to a single GetNetworkResponse listener. Each method builds a StringRequest whose
 * success and error callbacks both call getResponseFromNetwork. They pass back the caller's
 * requestType and list untouched, so one listener can tell concurrent requests apart and fill the
 * right list. The request is then queued through MySingleton for the stored context. The method
 * returns at once and the result arrives later. Both GET variants set a shorter timeout with one
 * retry; POST and PUT keep Volley's default policy.
 */
package com.lorvirex.motorsports.NetworkOpeartion;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lorvirex.motorsports.Model.CommonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MakeNetworkCall {

    /**
     * Read inside every callback when it fires, not when the request is built, so it must be
     * non-null by the time any queued request finishes. Reassigning it sends the replies of
     * requests already in flight to the new listener.
     */
    public GetNetworkResponse getNetworkResponse = null;
    /**
     * Only used to reach the shared request queue through MySingleton.getInstance.
     */
    public Context context = null;

    public MakeNetworkCall(GetNetworkResponse getNetworkResponse,
                           Context context) {

        this.getNetworkResponse = getNetworkResponse;
        this.context = context;
    }
    /**
     * Posts params as a form-encoded body to url. requestType and commonModelArrayList are not
     * sent; they are only echoed back to the listener with either the body (status true) or the
     * VolleyError text (status false).
     */
    public void makeNetWorkOperationPost(String url,
                                         final Map<String,String> params,
                                         final String requestType,
                                         final ArrayList<CommonModel> commonModelArrayList) {

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getNetworkResponse.getResponseFromNetwork(requestType,response,true,commonModelArrayList);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error.toString() gives the exception class name plus any message, not the
                // server's response body, so an HTTP error payload does not reach the listener.
                getNetworkResponse.getResponseFromNetwork(requestType,error.toString(),false,commonModelArrayList);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Declares the body encoding so the server reads the entries from getParams as
                // form fields.
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body for sending, so the map is read at
                // dispatch time rather than when the request object is created.
                return params;
            }
        };
        MySingleton.getInstance(context).addToRequestQueue(strReq);
    }

    /**
     * Identical to makeNetWorkOperationPost in body, header and callbacks, but uses the PUT
     * method.
     */
    public void makeNetWorkOperationPut(String url,
                                        final Map<String,String> params,
                                        final String requestType,
                                        final ArrayList<CommonModel> commonModelArrayList) {

        StringRequest strReq = new StringRequest(Request.Method.PUT, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getNetworkResponse.getResponseFromNetwork(requestType, response, true, commonModelArrayList);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                getNetworkResponse.getResponseFromNetwork(requestType,error.toString(),false,commonModelArrayList);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        MySingleton.getInstance(context).addToRequestQueue(strReq);
    }

    /**
     * GET with no body; the listener receives the same arguments as for POST. The code matches
     * makeNetWorkOperationGet exactly.
     */
    public void makeNetWorkOperationGet2(String url,
                                        final String requestType,
                                        final ArrayList<CommonModel> commonModelArrayList) {

        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getNetworkResponse.getResponseFromNetwork(requestType, response
                                , true, commonModelArrayList);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                getNetworkResponse.getResponseFromNetwork(requestType,error.toString()
                        ,false,commonModelArrayList);
            }
        });

        // 5000 ms first timeout, one retry, backoff multiplier of 1. Volley raises the retry's
        // timeout to 5000 + 5000 × 1 = 10000 ms, so a silent server leads to the error callback
        // after about 15 s.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        MySingleton.getInstance(context).addToRequestQueue(strReq);
    }

    public void makeNetWorkOperationGet(String url,
                                        final String requestType,
                                        final ArrayList<CommonModel> commonModelArrayList) {

        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getNetworkResponse.getResponseFromNetwork(requestType, response
                                        , true, commonModelArrayList);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                getNetworkResponse.getResponseFromNetwork(requestType,error.toString()
                        ,false,commonModelArrayList);
            }
        });

        strReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        MySingleton.getInstance(context).addToRequestQueue(strReq);
    }
}
