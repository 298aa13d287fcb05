/*
 * Holds the answer as Gson fills it by reflection, matching each JSON key to the field of the same
 * name. Renaming a field therefore stops its key being read. There are no setters; an absent key
 * leaves a String null and responseCode at 0.
 */
package com.lorvirex.motorsports.Model;

import java.util.List;

/**
 * The update ids read by Gson. Each id changes when its table changes on the server, so comparing
 * it with the stored one tells whether that data must be fetched again.
 */
public class GsonUpdateIdModel {

    private int responseCode;
    /**
     * An absent "response" key leaves this null and an empty array leaves it empty, so check both
     * before taking an entry.
     */
    private List<ResponseBean> response;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * Each id stays as the text that was sent; nothing here parses it as a number.
         */
        private String video;
        private String category;
        private String livevideo;
        private String adspot;
        private String adspotlist;
        private String pagelist;
        private String categoryupdatedordeleted;
        private String livevideoupdatedordeleted;
        private String adspotupdatedordeleted;
        private String videoupdatedordeleted;

        public String getVideo() {
            return video;
        }

        public String getCategory() {
            return category;
        }

        public String getLivevideo() {
            return livevideo;
        }

        public String getAdspot() {
            return adspot;
        }

        public String getAdspotlist() {
            return adspotlist;
        }

        public String getPagelist() {
            return pagelist;
        }

        public String getCategoryupdatedordeleted() {
            return categoryupdatedordeleted;
        }

        public String getLivevideoupdatedordeleted() {
            return livevideoupdatedordeleted;
        }

        public String getAdspotupdatedordeleted() {
            return adspotupdatedordeleted;
        }

        public String getVideoupdatedordeleted() {
            return videoupdatedordeleted;
        }
    }
}
