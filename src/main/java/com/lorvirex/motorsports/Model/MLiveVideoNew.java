package com.lorvirex.motorsports.Model;

import java.util.List;

/**
 * The live, upcoming and replay list read by Gson: the same answer as VideoModelC, whose video
 * entries this reuses, with each entry also carrying "liveurl". Only the code and the videos are
 * read; other keys are skipped.
 */
public class MLiveVideoNew {

    private int responseCode;
    private ResponseBean response;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private List<VideosBean> videos;

        public List<VideosBean> getVideos() {
            return videos;
        }

        /**
         * Every key of VideoModelC's entry, plus the stream link. An empty or absent liveurl means
         * the event plays through its iframe.
         */
        public static class VideosBean extends VideoModelC.ResponseBean.VideosBean {

            private String liveurl;

            public String getLiveurl() {
                return liveurl;
            }
        }
    }
}
