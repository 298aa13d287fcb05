package com.lorvirex.motorsports.Model;

import com.lorvirex.motorsports.ui.VideoListArr;

import java.util.List;

/**
 * The live events answer read by Gson. The same answer is read with Jackson through
 * ui.LiveVideoList, so an entry here is that answer's VideoListArr.
 */
public class LiveVideoModelSp {

    private int responseCode;
    private ResponseBean response;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private List<LivevideosBean> livevideos;

        public List<LivevideosBean> getLivevideos() {
            return livevideos;
        }

        public static class LivevideosBean extends VideoListArr {
        }
    }
}
