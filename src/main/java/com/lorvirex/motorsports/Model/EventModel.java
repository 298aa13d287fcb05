/*
 * Carries one event's display data as nine strings plus a boolean, set and read through plain
 * accessors that do no checks or conversion. A new instance has every string null and the
 * ad-banner flag false, so code that reads a field before setting it must handle null. Unlike the
 * video beans in VideoModelC, vimeo_id here is a String, so an Object id taken from there must be
 * turned into text before it is passed to setVimeo_id.
 */
package com.lorvirex.motorsports.Model;

/**
 * No equals or hashCode is overridden, so two instances with the same eventId are still different
 * objects in sets, maps and equality checks.
 */
public class EventModel {

    private  String eventId=null;
    private  String eventTitle=null;
    private  String eventYearAndDate=null;
    private  String eventDescription=null;
    private  String eventVideoUrl=null;
    private  String eventImageUrl=null;
    private  String eventShareLink=null;
    private  String eventUrlType=null;
    private  String vimeo_id=null;

    /**
     * A primitive, so unlike the strings it can never be null; it reads false until a setter call
     * changes it.
     */
    private  boolean eventAdBannerStatus=false;


    public String getVimeo_id() {
        return vimeo_id;
    }

    public void setVimeo_id(String vimeo_id) {
        this.vimeo_id = vimeo_id;
    }

    public String getEventUrlType() {
        return eventUrlType;
    }

    public void setEventUrlType(String eventUrlType) {
        this.eventUrlType = eventUrlType;
    }

    public String getEventShareLink() {
        return eventShareLink;
    }

    public void setEventShareLink(String eventShareLink) {
        this.eventShareLink = eventShareLink;
    }

    public boolean isEventAdBannerStatus() {
        return eventAdBannerStatus;
    }

    public void setEventAdBannerStatus(boolean eventAdBannerStatus) {
        this.eventAdBannerStatus = eventAdBannerStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventYearAndDate() {
        return eventYearAndDate;
    }

    public void setEventYearAndDate(String eventYearAndDate) {
        this.eventYearAndDate = eventYearAndDate;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventVideoUrl() {
        return eventVideoUrl;
    }

    public void setEventVideoUrl(String eventVideoUrl) {
        this.eventVideoUrl = eventVideoUrl;
    }

    public String getEventImageUrl() {
        return eventImageUrl;
    }

    public void setEventImageUrl(String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }
}
