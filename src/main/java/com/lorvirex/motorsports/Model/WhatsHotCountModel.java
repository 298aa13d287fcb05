package com.lorvirex.motorsports.Model;

import java.util.List;

/**
 * The number of What's Hot videos read by Gson, as text under the key "hotstuffviodeos" of the
 * first entry.
 */
public class WhatsHotCountModel {

    private int responseCode;
    private List<ResponseBean> response;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String hotstuffviodeos;

        public String getHotstuffviodeos() {
            return hotstuffviodeos;
        }
    }
}
