/*
 * Callback receiving a request's response text, status message and caller label.
 */
package com.norvivia;

import org.json.JSONException;

public interface OnTaskCompleted {
    void onTaskCompleted(String response, String message, String requestType) throws JSONException;
}
