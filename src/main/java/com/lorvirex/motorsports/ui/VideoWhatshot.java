package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The What's Hot answer; its videos are in the response body, which is null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoWhatshot {
    private int responseCode;
    private VideowhatshotObj response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public VideowhatshotObj getResponse() {
        return response;
    }

    public void setResponse(VideowhatshotObj response) {
        this.response = response;
    }
}
