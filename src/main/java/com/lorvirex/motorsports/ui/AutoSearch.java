package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The video titles answer: "response" is a plain array of titles, offered as search suggestions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoSearch {
    private int responseCode;
    private String[] response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String[] getResponse() {
        return response;
    }

    public void setResponse(String[] response) {
        this.response = response;
    }
}
