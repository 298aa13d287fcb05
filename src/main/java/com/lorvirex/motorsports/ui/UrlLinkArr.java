/*
 * Jackson maps each key to the setter of the same name, so underscored setters such as
 * setDrawer_link1 match keys such as "drawer_link1"; renaming a method changes the key it reads.
 * Unknown keys are ignored, so the answer may hold more links than these.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The social links and the two extra drawer links with their labels ("lable" as the keys spell
 * it). An absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UrlLinkArr {
    /**
     * Each social link is a plain String, null when its key is absent or JSON null; an empty
     * string stays empty.
     */
    private String facebook;
    private String twitter;
    private String instagram;
    private String youtube;
    /**
     * Kept as it was sent; nothing here adds a mailto: scheme or checks the address.
     */
    private String email;
    private String googleplus;
    private String pinterest;
    private String vimeo;
    /**
     * A link and its label come from separate keys, so one may be null while the other is set;
     * check both before showing the entry.
     */
    private String drawer_link1;
    private String drawer_link2;
    private String drawer_link1_lable;
    private String drawer_link2_lable;

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGoogleplus() {
        return googleplus;
    }

    public void setGoogleplus(String googleplus) {
        this.googleplus = googleplus;
    }

    public String getPinterest() {
        return pinterest;
    }

    public void setPinterest(String pinterest) {
        this.pinterest = pinterest;
    }

    public String getVimeo() {
        return vimeo;
    }

    public void setVimeo(String vimeo) {
        this.vimeo = vimeo;
    }

    public String getDrawer_link1() {
        return drawer_link1;
    }

    public void setDrawer_link1(String drawer_link1) {
        this.drawer_link1 = drawer_link1;
    }

    public String getDrawer_link2() {
        return drawer_link2;
    }

    public void setDrawer_link2(String drawer_link2) {
        this.drawer_link2 = drawer_link2;
    }

    public String getDrawer_link1_lable() {
        return drawer_link1_lable;
    }

    public void setDrawer_link1_lable(String drawer_link1_lable) {
        this.drawer_link1_lable = drawer_link1_lable;
    }

    public String getDrawer_link2_lable() {
        return drawer_link2_lable;
    }

    public void setDrawer_link2_lable(String drawer_link2_lable) {
        this.drawer_link2_lable = drawer_link2_lable;
    }
}
