package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The pages answer; the pages are in the response body, which is null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBannerItems {
    private int responseCode;
    private VideoBannerItemsObj response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public VideoBannerItemsObj getResponse() {
        return response;
    }

    public void setResponse(VideoBannerItemsObj response) {
        this.response = response;
    }
}
