/*
 * A Jackson target: the setters let Jackson fill the fields, and ignoreUnknown lets the answer
 * carry other keys without failing. An absent "response" leaves the list null.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The links answer: the first entry holds the social and drawer links.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UrlLink {
    private int responseCode;
    private List<UrlLinkArr> response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<UrlLinkArr> getResponse() {
        return response;
    }

    public void setResponse(List<UrlLinkArr> response) {
        this.response = response;
    }
}
