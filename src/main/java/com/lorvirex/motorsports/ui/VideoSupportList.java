package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A video list answer; its videos are in the response body, which is null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoSupportList {
    private int responseCode;
    private VideoSupportListObj response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public VideoSupportListObj getResponse() {
        return response;
    }

    public void setResponse(VideoSupportListObj response) {
        this.response = response;
    }
}
