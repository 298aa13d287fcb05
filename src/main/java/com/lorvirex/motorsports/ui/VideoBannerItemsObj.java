/*
 * Wraps the JSON array under key allpages as a list of VideoBannerListArr; other keys are skipped,
 * and an absent allpages leaves getAllpages returning null.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBannerItemsObj {
    public ArrayList<VideoBannerListArr> getAllpages() {
        return allpages;
    }

    public void setAllpages(ArrayList<VideoBannerListArr> allpages) {
        this.allpages = allpages;
    }

    private static final long serialVersionUID=-3876131734546971601L;
    ArrayList<VideoBannerListArr> allpages;

}
