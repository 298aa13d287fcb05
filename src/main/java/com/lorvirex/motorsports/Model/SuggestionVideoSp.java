package com.lorvirex.motorsports.Model;

/**
 * The video titles answer read by Gson only for its code: the answer is then stored as it came and
 * its titles are read with Jackson through ui.AutoSearch.
 */
public class SuggestionVideoSp {

    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }
}
