package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One page that may carry ads, known by its id; other keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBannerListArr {
    private String pageid;

    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }
}
