package com.lorvirex.motorsports.Model;

import java.util.List;

/**
 * The number of What's New videos read by Gson, as text under the key "totalviodeos" of the
 * first entry.
 */
public class WhatsNewCountModel {

    private int responseCode;
    private List<ResponseBean> response;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String totalviodeos;

        public String getTotalviodeos() {
            return totalviodeos;
        }
    }
}
