/*
 * Wraps the JSON array under key adspot as a list of VideoBannerItems1Arr; other keys are skipped,
 * and an absent adspot leaves getAdspot returning null.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBannerItems1Obj {
    public ArrayList<VideoBannerItems1Arr> getAdspot() {
        return adspot;
    }

    public void setAdspot(ArrayList<VideoBannerItems1Arr> adspot) {
        this.adspot = adspot;
    }

    private static final long serialVersionUID=-3876131734546971601L;
    ArrayList<VideoBannerItems1Arr> adspot;
}
