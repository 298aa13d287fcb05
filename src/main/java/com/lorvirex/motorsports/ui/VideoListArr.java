/*
 * Carries one entry of a livevideos list as Jackson binds it. Each snake-case key in the answer
 * fills the field whose accessor has the same name, and keys without an accessor are dropped.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One live, upcoming or replay event. Every field is a String, so the id and the dates are
 * parsed by the caller, and an absent key leaves its field null. The setters let Jackson read
 * back what it wrote, as the live pager does.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoListArr {
    private String id;
    private String title;
    private String img;
    private String iframe;
    private String liveurl;
    /**
     * The first live entry in the answers the tests read carries "LIVE" here.
     */
    private String tagstring;
    private String start_date;
    private String start_time;
    /**
     * In the answers the tests read, this has the form yyyy-MM-dd HH:mm:ss, for example 2024-03-05
     * 14:30:00, which is the shape Utils.getLocaleDate parses.
     */
    private String utc_startdate_time;
    private String utc_enddate_time;
    private String added_on;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIframe() {
        return iframe;
    }

    public void setIframe(String iframe) {
        this.iframe = iframe;
    }

    public String getLiveurl() {
        return liveurl;
    }

    public void setLiveurl(String liveurl) {
        this.liveurl = liveurl;
    }

    public String getTagstring() {
        return tagstring;
    }

    public void setTagstring(String tagstring) {
        this.tagstring = tagstring;
    }

    /**
     * Jackson derives the property name start_date from this getter by lowercasing the leading
     * capital, so the underscore must stay for the key to bind; a camelCase rename would bind
     * startDate instead.
     */
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUtc_startdate_time() {
        return utc_startdate_time;
    }

    public void setUtc_startdate_time(String utc_startdate_time) {
        this.utc_startdate_time = utc_startdate_time;
    }

    public String getUtc_enddate_time() {
        return utc_enddate_time;
    }

    public void setUtc_enddate_time(String utc_enddate_time) {
        this.utc_enddate_time = utc_enddate_time;
    }

    public String getAdded_on() {
        return added_on;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }
}
