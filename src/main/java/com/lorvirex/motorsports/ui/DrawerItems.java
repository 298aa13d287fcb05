package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The drawer menu answer: one entry per menu group, in the order the drawer shows them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DrawerItems {
    private int responseCode;
    private ArrayList<DrawerItems_Arr> response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public ArrayList<DrawerItems_Arr> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<DrawerItems_Arr> response) {
        this.response = response;
    }
}
