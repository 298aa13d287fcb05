/*
 * Wraps the JSON array under key videos as a list of VideowhatshotArr; getVideos hands back that
 * same list, or null when the key was absent.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideowhatshotObj {
    private static final long serialVersionUID = -3876131734546971601L;

    public ArrayList<VideowhatshotArr> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideowhatshotArr> videos) {
        this.videos = videos;
    }


    ArrayList<VideowhatshotArr> videos;


}
