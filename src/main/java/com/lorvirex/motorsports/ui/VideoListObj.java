/*
 * Wraps the JSON array under key livevideos as a list of VideoListArr; other keys are skipped, and
 * an absent livevideos leaves getLivevideos returning null.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoListObj {
    public ArrayList<VideoListArr> getLivevideos() {
        return livevideos;
    }

    public void setLivevideos(ArrayList<VideoListArr> livevideos) {
        this.livevideos = livevideos;
    }

    private static final long serialVersionUID=-3876131734546971601L;
    ArrayList<VideoListArr> livevideos;

}
