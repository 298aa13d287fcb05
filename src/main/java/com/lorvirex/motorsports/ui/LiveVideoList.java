package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The live events answer; its events are in the response body, which is null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVideoList {
    private int responseCode;
    private VideoListObj response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public VideoListObj getResponse() {
        return response;
    }

    public void setResponse(VideoListObj response) {
        this.response = response;
    }
}
