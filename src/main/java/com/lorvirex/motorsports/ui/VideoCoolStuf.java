package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The Cool Stuff answer; its videos are in the response body, which is null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoCoolStuf {
    private int responseCode;
    private VideoCoolStufObj response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public VideoCoolStufObj getResponse() {
        return response;
    }

    public void setResponse(VideoCoolStufObj response) {
        this.response = response;
    }
}
