package com.lorvirex.motorsports.Model;

import java.util.List;

/**
 * The number of Cool Stuff videos read by Gson, as text under the key "coolstuff_videos" of the
 * first entry.
 */
public class CoolStuffCountModel {

    private int responseCode;
    private List<ResponseBean> response;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String coolstuff_videos;

        public String getCoolstuff_videos() {
            return coolstuff_videos;
        }
    }
}
