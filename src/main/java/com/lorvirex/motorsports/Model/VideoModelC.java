/*
 * Holds a video-listing response as plain getter/setter beans: a top-level int code, status text
 * and message wrap a ResponseBean, whose videos list holds VideosBean entries, each of which may
 * carry a list of RelatedVideosBean entries. Data moves one way: a caller fills the tree through
 * the setters and reads it back through the getters, and no method here validates, parses or
 * converts anything. RelatedVideosBean repeats most VideosBean fields but has no related list of
 * its own, so the tree stops two levels below ResponseBean. Every field keeps its Java default
 * until its setter runs.
 */
package com.lorvirex.motorsports.Model;

import java.util.List;

/**
 * No constructor is declared, so the default no-argument one gives an instance with responseCode 0
 * and every other field null.
 */
public class VideoModelC {

    /**
     * Defaults to 0 rather than null when never set, so a 0 read here cannot be told apart from a
     * code that was never stored.
     */
    private int responseCode;
    /**
     * Status and message are free text, and nothing here checks them against responseCode, so the
     * three values can disagree.
     */
    private String responseStatus;
    private String responseMessage;
    /**
     * Stays null until setResponse runs, so a chain such as getResponse().getVideos() throws
     * NullPointerException on an unfilled model unless each step is checked.
     */
    private ResponseBean response;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Returns the stored object itself, so changes made through the returned reference show up in
     * this model.
     */
    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be created as new VideoModelC.ResponseBean() without any
     * VideoModelC instance and used on its own.
     */
    public static class ResponseBean {
        /**
         * filter and addetails are List<?>: their elements come out only as Object and nothing but
         * null can be added through that type, so a caller needing typed elements must cast each
         * one.
         */
        private List<?> filter;
        /**
         * The only list in ResponseBean with a declared element type; each element is a
         * VideosBean.
         */
        private List<VideosBean> videos;
        private List<?> addetails;

        /**
         * Returns the stored list reference, not a copy, as every list getter in this file does.
         */
        public List<?> getFilter() {
            return filter;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show up
         * here; null is accepted and leaves the list unset.
         */
        public void setFilter(List<?> filter) {
            this.filter = filter;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        /**
         * Replacing the list drops every VideosBean held before; there is no append method, so
         * adding one video means changing the list from getVideos, which works only if that list
         * is mutable, or setting a new list.
         */
        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public List<?> getAddetails() {
            return addetails;
        }

        public void setAddetails(List<?> addetails) {
            this.addetails = addetails;
        }

        /**
         * One video entry, created as new VideoModelC.ResponseBean.VideosBean() with no outer
         * instances needed because both enclosing classes are static nested.
         */
        public static class VideosBean {

            private String id;
            private String v_name;
            /**
             * Declared Object rather than String, so the stored value may be of any type; code
             * that needs text must check its type or call toString, handling null first, before
             * passing it to EventModel.setVimeo_id, which takes a String.
             */
            private Object vimeo_id;

            /**
             * v_directvideourl, url, iframe, vimeo_iframe and vimeo_web_iframe_url are separate
             * fields set independently; none is derived from another, so any of them may be null
             * while another is filled.
             */
            private String v_directvideourl;

            private String v_description;
            private String v_type;
            private String v_yvideodetails;
            private String v_vimeo_videodetails;
            private String v_tumbnailimage;
            private String v_title;
            private String video_tag;
            /**
             * These two ids, group, vimeo_iframe and vimeo_web_iframe_url exist only in
             * VideosBean; RelatedVideosBean has no such fields, so copying a video into a related
             * entry drops their values.
             */
            private String coolstuff_video_id;
            private String hotstuff_video_id;
            /**
             * added_on and updated_on are kept as raw text; nothing here parses or orders them, so
             * sorting videos by these values needs parsing by the caller.
             */
            private String added_on;
            private String category;
            private String subcategory;
            private String group;
            private String vimeovideoweb;
            private String vimeo_iframe;
            private String vimeo_web_iframe_url;
            private String title;
            private String url;
            /**
             * Start and end are split into separate date, time and timezone strings, while
             * utc_startdate_time, utc_enddate_time, utc, DateTimeUTCStart and DateTimeUTCEnd hold
             * further time strings; no code here keeps them in step, so whoever sets one must also
             * set the matching ones that readers use.
             */
            private String start_time;
            private String start_date;
            private String end_date;
            private String end_time;
            private String timezone;
            private String img;
            private String updated_on;
            /**
             * status, replay_flag and islive are Strings rather than booleans, so callers test
             * them by text comparison and must allow for null; any unexpected value is stored
             * unchanged.
             */
            private String status;
            private String utc_startdate_time;
            private String utc_enddate_time;
            /**
             * The replay has its own flag, date, time and utc_replay_datetime strings, which are
             * set independently of the start and end fields.
             */
            private String replay_flag;
            private String replay_date;
            private String replay_time;
            private String utc_replay_datetime;
            private String utc;
            /**
             * These two fields begin with a capital letter and their setters' parameters reuse the
             * same names, which is why each of those setters must write through this.
             */
            private String DateTimeUTCStart;
            private String DateTimeUTCEnd;
            private String tagstring;
            private String iframe;
            private String islive;

            /**
             * Null until setRelated_videos runs; its RelatedVideosBean entries have no related
             * list of their own, so related videos never nest further.
             */
            private List<RelatedVideosBean> related_videos;


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getV_name() {
                return v_name;
            }

            public void setV_name(String v_name) {
                this.v_name = v_name;
            }

            public String getV_directvideourl() {
                return v_directvideourl;
            }

            public void setV_directvideourl(String v_directvideourl) {
                this.v_directvideourl = v_directvideourl;
            }

            /**
             * Callers receive Object, so comparing ids needs equals on values of the same type: an
             * Integer 123 and the String "123" are not equal.
             */
            public Object getVimeo_id() {
                return vimeo_id;
            }

            /**
             * Accepts any object, so the stored type depends entirely on the caller; storing
             * numbers for some entries and strings for others makes id comparisons between them
             * fail.
             */
            public void setVimeo_id(Object vimeo_id) {
                this.vimeo_id = vimeo_id;
            }

            public String getV_description() {
                return v_description;
            }

            public void setV_description(String v_description) {
                this.v_description = v_description;
            }

            public String getV_type() {
                return v_type;
            }

            public void setV_type(String v_type) {
                this.v_type = v_type;
            }

            public String getV_yvideodetails() {
                return v_yvideodetails;
            }

            public void setV_yvideodetails(String v_yvideodetails) {
                this.v_yvideodetails = v_yvideodetails;
            }

            public String getV_vimeo_videodetails() {
                return v_vimeo_videodetails;
            }

            public void setV_vimeo_videodetails(String v_vimeo_videodetails) {
                this.v_vimeo_videodetails = v_vimeo_videodetails;
            }

            public String getV_tumbnailimage() {
                return v_tumbnailimage;
            }

            public void setV_tumbnailimage(String v_tumbnailimage) {
                this.v_tumbnailimage = v_tumbnailimage;
            }

            public String getV_title() {
                return v_title;
            }

            public void setV_title(String v_title) {
                this.v_title = v_title;
            }

            public String getVideo_tag() {
                return video_tag;
            }

            public void setVideo_tag(String video_tag) {
                this.video_tag = video_tag;
            }

            public String getCoolstuff_video_id() {
                return coolstuff_video_id;
            }

            public void setCoolstuff_video_id(String coolstuff_video_id) {
                this.coolstuff_video_id = coolstuff_video_id;
            }

            public String getHotstuff_video_id() {
                return hotstuff_video_id;
            }

            public void setHotstuff_video_id(String hotstuff_video_id) {
                this.hotstuff_video_id = hotstuff_video_id;
            }

            public String getAdded_on() {
                return added_on;
            }

            public void setAdded_on(String added_on) {
                this.added_on = added_on;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getSubcategory() {
                return subcategory;
            }

            public void setSubcategory(String subcategory) {
                this.subcategory = subcategory;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public String getVimeovideoweb() {
                return vimeovideoweb;
            }

            public void setVimeovideoweb(String vimeovideoweb) {
                this.vimeovideoweb = vimeovideoweb;
            }

            public String getVimeo_iframe() {
                return vimeo_iframe;
            }

            public void setVimeo_iframe(String vimeo_iframe) {
                this.vimeo_iframe = vimeo_iframe;
            }

            public String getVimeo_web_iframe_url() {
                return vimeo_web_iframe_url;
            }

            public void setVimeo_web_iframe_url(String vimeo_web_iframe_url) {
                this.vimeo_web_iframe_url = vimeo_web_iframe_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getTimezone() {
                return timezone;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUpdated_on() {
                return updated_on;
            }

            public void setUpdated_on(String updated_on) {
                this.updated_on = updated_on;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns the text exactly as stored; no conversion to a time zone or instant happens
             * here.
             */
            public String getUtc_startdate_time() {
                return utc_startdate_time;
            }

            public void setUtc_startdate_time(String utc_startdate_time) {
                this.utc_startdate_time = utc_startdate_time;
            }

            public String getUtc_enddate_time() {
                return utc_enddate_time;
            }

            public void setUtc_enddate_time(String utc_enddate_time) {
                this.utc_enddate_time = utc_enddate_time;
            }

            /**
             * Returns null when unset, so getReplay_flag().equals(x) throws NullPointerException
             * on such an entry, while x.equals(getReplay_flag()) with a non-null x just gives
             * false.
             */
            public String getReplay_flag() {
                return replay_flag;
            }

            public void setReplay_flag(String replay_flag) {
                this.replay_flag = replay_flag;
            }

            public String getReplay_date() {
                return replay_date;
            }

            public void setReplay_date(String replay_date) {
                this.replay_date = replay_date;
            }

            public String getReplay_time() {
                return replay_time;
            }

            public void setReplay_time(String replay_time) {
                this.replay_time = replay_time;
            }

            public String getUtc_replay_datetime() {
                return utc_replay_datetime;
            }

            public void setUtc_replay_datetime(String utc_replay_datetime) {
                this.utc_replay_datetime = utc_replay_datetime;
            }

            public String getUtc() {
                return utc;
            }

            public void setUtc(String utc) {
                this.utc = utc;
            }

            public String getDateTimeUTCStart() {
                return DateTimeUTCStart;
            }

            public void setDateTimeUTCStart(String DateTimeUTCStart) {
                this.DateTimeUTCStart = DateTimeUTCStart;
            }

            public String getDateTimeUTCEnd() {
                return DateTimeUTCEnd;
            }

            public void setDateTimeUTCEnd(String DateTimeUTCEnd) {
                this.DateTimeUTCEnd = DateTimeUTCEnd;
            }

            public String getTagstring() {
                return tagstring;
            }

            public void setTagstring(String tagstring) {
                this.tagstring = tagstring;
            }

            public String getIframe() {
                return iframe;
            }

            public void setIframe(String iframe) {
                this.iframe = iframe;
            }

            public String getIslive() {
                return islive;
            }

            public void setIslive(String islive) {
                this.islive = islive;
            }

            /**
             * Returns the stored list itself; a video with no related entries gives null rather
             * than an empty list unless a caller set an empty one.
             */
            public List<RelatedVideosBean> getRelated_videos() {
                return related_videos;
            }

            /**
             * Stores the reference as given, so sharing one list between two VideosBean entries
             * makes a change to it appear under both.
             */
            public void setRelated_videos(List<RelatedVideosBean> related_videos) {
                this.related_videos = related_videos;
            }

            /**
             * A related video with the same field names and types as VideosBean for the fields it
             * has, so values can be copied field by field, but it lacks related_videos,
             * coolstuff_video_id, hotstuff_video_id, group, vimeo_iframe and vimeo_web_iframe_url.
             */
            public static class RelatedVideosBean {

                private String id;
                private String v_name;
                /**
                 * Object here too, so the same type and null handling as VideosBean.vimeo_id
                 * applies before the value is used as text.
                 */
                private Object vimeo_id;
                private String v_directvideourl;
                private String v_description;
                private String v_type;
                private String v_yvideodetails;
                private String v_vimeo_videodetails;
                private String v_tumbnailimage;
                private String v_title;
                private String video_tag;

                private String added_on;
                private String category;
                private String subcategory;

                private String vimeovideoweb;
                private String title;
                private String url;
                private String start_time;
                private String start_date;
                private String end_date;
                private String end_time;
                private String timezone;
                private String img;
                private String updated_on;
                private String status;
                private String utc_startdate_time;
                private String utc_enddate_time;
                private String replay_flag;
                private String replay_date;
                private String replay_time;
                private String utc_replay_datetime;
                private String utc;
                private String DateTimeUTCStart;
                private String DateTimeUTCEnd;
                private String tagstring;
                private String iframe;
                /**
                 * Last field; the class declares no list of further related videos, which is what
                 * ends the tree at this level.
                 */
                private String islive;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getV_name() {
                    return v_name;
                }

                public void setV_name(String v_name) {
                    this.v_name = v_name;
                }

                /**
                 * Returns the stored object unconverted; matching a related entry against its
                 * parent VideosBean by this id only works when both hold the same runtime type.
                 */
                public Object getVimeo_id() {
                    return vimeo_id;
                }

                public void setVimeo_id(Object vimeo_id) {
                    this.vimeo_id = vimeo_id;
                }

                public String getV_directvideourl() {
                    return v_directvideourl;
                }

                public void setV_directvideourl(String v_directvideourl) {
                    this.v_directvideourl = v_directvideourl;
                }

                public String getV_description() {
                    return v_description;
                }

                public void setV_description(String v_description) {
                    this.v_description = v_description;
                }

                public String getV_type() {
                    return v_type;
                }

                public void setV_type(String v_type) {
                    this.v_type = v_type;
                }

                public String getV_yvideodetails() {
                    return v_yvideodetails;
                }

                public void setV_yvideodetails(String v_yvideodetails) {
                    this.v_yvideodetails = v_yvideodetails;
                }

                public String getV_vimeo_videodetails() {
                    return v_vimeo_videodetails;
                }

                public void setV_vimeo_videodetails(String v_vimeo_videodetails) {
                    this.v_vimeo_videodetails = v_vimeo_videodetails;
                }

                public String getV_tumbnailimage() {
                    return v_tumbnailimage;
                }

                public void setV_tumbnailimage(String v_tumbnailimage) {
                    this.v_tumbnailimage = v_tumbnailimage;
                }

                public String getV_title() {
                    return v_title;
                }

                public void setV_title(String v_title) {
                    this.v_title = v_title;
                }

                public String getVideo_tag() {
                    return video_tag;
                }

                public void setVideo_tag(String video_tag) {
                    this.video_tag = video_tag;
                }


                public String getAdded_on() {
                    return added_on;
                }

                public void setAdded_on(String added_on) {
                    this.added_on = added_on;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getSubcategory() {
                    return subcategory;
                }

                public void setSubcategory(String subcategory) {
                    this.subcategory = subcategory;
                }


                public String getVimeovideoweb() {
                    return vimeovideoweb;
                }

                public void setVimeovideoweb(String vimeovideoweb) {
                    this.vimeovideoweb = vimeovideoweb;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getStart_date() {
                    return start_date;
                }

                public void setStart_date(String start_date) {
                    this.start_date = start_date;
                }

                public String getEnd_date() {
                    return end_date;
                }

                public void setEnd_date(String end_date) {
                    this.end_date = end_date;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getTimezone() {
                    return timezone;
                }

                public void setTimezone(String timezone) {
                    this.timezone = timezone;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getUpdated_on() {
                    return updated_on;
                }

                public void setUpdated_on(String updated_on) {
                    this.updated_on = updated_on;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getUtc_startdate_time() {
                    return utc_startdate_time;
                }

                public void setUtc_startdate_time(String utc_startdate_time) {
                    this.utc_startdate_time = utc_startdate_time;
                }

                public String getUtc_enddate_time() {
                    return utc_enddate_time;
                }

                public void setUtc_enddate_time(String utc_enddate_time) {
                    this.utc_enddate_time = utc_enddate_time;
                }

                /**
                 * May be null as in VideosBean, so put the known value on the left when comparing.
                 */
                public String getReplay_flag() {
                    return replay_flag;
                }

                public void setReplay_flag(String replay_flag) {
                    this.replay_flag = replay_flag;
                }

                public String getReplay_date() {
                    return replay_date;
                }

                public void setReplay_date(String replay_date) {
                    this.replay_date = replay_date;
                }

                public String getReplay_time() {
                    return replay_time;
                }

                public void setReplay_time(String replay_time) {
                    this.replay_time = replay_time;
                }

                public String getUtc_replay_datetime() {
                    return utc_replay_datetime;
                }

                public void setUtc_replay_datetime(String utc_replay_datetime) {
                    this.utc_replay_datetime = utc_replay_datetime;
                }

                public String getUtc() {
                    return utc;
                }

                public void setUtc(String utc) {
                    this.utc = utc;
                }

                public String getDateTimeUTCStart() {
                    return DateTimeUTCStart;
                }

                public void setDateTimeUTCStart(String DateTimeUTCStart) {
                    this.DateTimeUTCStart = DateTimeUTCStart;
                }

                public String getDateTimeUTCEnd() {
                    return DateTimeUTCEnd;
                }

                public void setDateTimeUTCEnd(String DateTimeUTCEnd) {
                    this.DateTimeUTCEnd = DateTimeUTCEnd;
                }

                public String getTagstring() {
                    return tagstring;
                }

                public void setTagstring(String tagstring) {
                    this.tagstring = tagstring;
                }

                public String getIframe() {
                    return iframe;
                }

                public void setIframe(String iframe) {
                    this.iframe = iframe;
                }

                /**
                 * Returns the raw string; there is no boolean accessor, so each caller decides
                 * which values count as true.
                 */
                public String getIslive() {
                    return islive;
                }

                public void setIslive(String islive) {
                    this.islive = islive;
                }
            }

        }
    }
}
