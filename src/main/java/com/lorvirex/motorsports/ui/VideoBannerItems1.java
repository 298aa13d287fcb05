package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The ad spots answer; the ads are in the response body, which is null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBannerItems1 {
    private int responseCode;
    private VideoBannerItems1Obj response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public VideoBannerItems1Obj getResponse() {
        return response;
    }

    public void setResponse(VideoBannerItems1Obj response) {
        this.response = response;
    }
}
