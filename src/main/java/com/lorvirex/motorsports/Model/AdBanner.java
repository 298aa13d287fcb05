/*
 * Holds one ad banner's image URL, link and title as three strings, each null until its setter
 * runs; no method here checks, trims or converts them.
 */
package com.lorvirex.motorsports.Model;

public class AdBanner {

    private  String imgAdUrl=null;
    private  String siteAdLink=null;
    private  String titleAd=null;

    public String getImgAdUrl() {
        return imgAdUrl;
    }

    public void setImgAdUrl(String imgAdUrl) {
        this.imgAdUrl = imgAdUrl;
    }

    public String getSiteAdLink() {
        return siteAdLink;
    }

    public void setSiteAdLink(String siteAdLink) {
        this.siteAdLink = siteAdLink;
    }

    public String getTitleAd() {
        return titleAd;
    }

    public void setTitleAd(String titleAd) {
        this.titleAd = titleAd;
    }
}
