package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One ad: the image to show and the link it opens. The setters let Jackson read back what it
 * wrote, as the ad pager does.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBannerItems1Arr {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
