/*
 * Holds the endpoint URLs the app requests. Most are built by appending a path and query to
 * BASE_URL. BASE_URL is taken from SPVariableHolder.baseurl once, when Constant is first
 * initialized, so later assignments to baseurl leave every string here unchanged. GET_BASE_URL,
 * GET_LOG_URL and GET_FAV are fixed absolute URLs instead.
 */
package com.lorvirex.motorsports.Utils;

public class Constant {

    public static final String GET_BASE_URL = "http://portal.example/approutes.php/api/appneeds/appdetails?X-API-KEY=YOUR_PORTAL_API_KEY&id=YOUR_APP_ID";
    public static final String GET_LOG_URL = "http://offers.example/test/buyers.php/api/buyers/mtvapplog?X-API-KEY=YOUR_LOG_API_KEY";
    public static final String BASE_URL = SPVariableHolder.baseurl+"/api.php/api/Mtv/";
        public static final String GET_FAV = "http://videos.example/api.php/api/video/savefav";


    public static final String GET_ALL_CATEGORY_URL = BASE_URL + "videocategory?X-API-KEY=YOUR_API_KEY";
    public static final String GET_ALL_VIDEO_URL = BASE_URL + "video?X-API-KEY=YOUR_API_KEY";
    public static final String GET_MORE_RELATED_VIDEO_URL =  BASE_URL + "video?X-API-KEY=YOUR_API_KEY";
    public static final  String GET_EVENT_LIST_VIDEO = BASE_URL + "video?X-API-KEY=YOUR_API_KEY";
    public static final  String GET_UPDATE_ID_URL  = BASE_URL +"updateid?X-API-KEY=YOUR_API_KEY";
    public static final  String GET_LIVE_URL  = BASE_URL +"livevideo?X-API-KEY=YOUR_API_KEY";
    /**
     * The three count URLs call the same videocount endpoint and differ only in their videoflag
     * value.
     */
    public static final String GET_WHATS_NEW_COUNT_URL = BASE_URL + "videocount?X-API-KEY=YOUR_API_KEY&videoflag=1";
    public static final String GET_WHATS_HOT_COUNT_URL = BASE_URL + "videocount?X-API-KEY=YOUR_API_KEY&videoflag=3";
    public static final String GET_COOL_STUFF_COUNT_URL = BASE_URL + "videocount?X-API-KEY=YOUR_API_KEY&videoflag=2";
    /**
     * The only non-final URL. It stays null until some code assigns it, so any request built from
     * it before then has no address.
     */
    public static  String GET_REPLAY_SEARCH_URL = null;
    public static final  String GET_LIVE_VIDEO_URL_SP  = BASE_URL +"livevideosnew?X-API-KEY=YOUR_API_KEY";
    public static final String GET_SUGGESTION_VIDEO_URL =  BASE_URL + "videotitle?X-API-KEY=YOUR_API_KEY";
    public static final  String GET_WHATS_NEW_HOME = BASE_URL + "video?X-API-KEY=YOUR_API_KEY&latest=1&mobileid=0";
    public static final  String GET_WHATS_HOT_HOME = BASE_URL + "video?X-API-KEY=YOUR_API_KEY&hotstuffid=1&mobileid=0";
    public static final  String GET_COOL_STUFF_HOME = BASE_URL + "video?X-API-KEY=YOUR_API_KEY&coolstuffid=1&mobileid=0";

}
