/*
 * Describes one video record that Jackson builds from a JSON object, holding the same String
 * fields as VideoCoolStufArr plus a category key that is separate from v_category. Jackson calls
 * the setter whose name matches each key and skips keys with no setter. It leaves the field null
 * for any key the JSON omits, so every getter may return null.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoSupportListArr {

    /**
     * Static, so Jackson treats it as no JSON property at all.
     */
    private static final long serialVersionUID = -3876131734546971601L;

    /**
     * id is text, so a numeric JSON id is stored as its digits and two ids must be compared with
     * equals.
     */
    private String id;
    /**
     * category and v_category are distinct keys; filling one never fills the other, so code
     * reading either must not assume they hold the same value.
     */
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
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

    public String getV_url_fulldetails() {
        return v_url_fulldetails;
    }

    public void setV_url_fulldetails(String v_url_fulldetails) {
        this.v_url_fulldetails = v_url_fulldetails;
    }


    public String getV_vimeo_videodetails() {
        return v_vimeo_videodetails;
    }

    public void setV_vimeo_videodetails(String v_vimeo_videodetails) {
        this.v_vimeo_videodetails = v_vimeo_videodetails;
    }

    public String getV_yvideodetails() {
        return v_yvideodetails;
    }

    public void setV_yvideodetails(String v_yvideodetails) {
        this.v_yvideodetails = v_yvideodetails;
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

    public String getV_category() {
        return v_category;
    }

    public void setV_category(String v_category) {
        this.v_category = v_category;
    }

    public String getV_subcategory() {
        return v_subcategory;
    }

    public void setV_subcategory(String v_subcategory) {
        this.v_subcategory = v_subcategory;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getAdded_on() {
        return added_on;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }

    public String getModified_on() {
        return modified_on;
    }

    public void setModified_on(String modified_on) {
        this.modified_on = modified_on;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * These fields sit after their accessors; Jackson binds through the setters above, so moving
     * them changes nothing in decoding.
     */
    private String v_name;
    private String v_description;
    private String v_type;
    private String v_url_fulldetails;
    private String v_yvideodetails;
    private String v_vimeo_videodetails;
    private String v_tumbnailimage;
    private String v_title;
    private String v_category;
    private String v_subcategory;
    private String added_by;
    /**
     * added_on and modified_on get no date parsing; any format in the JSON is stored exactly as
     * given.
     */
    private String added_on;
    private String modified_on;
    private String status;

    public String getV_directvideourl() {
        return v_directvideourl;
    }

    public void setV_directvideourl(String v_directvideourl) {
        this.v_directvideourl = v_directvideourl;
    }

    /**
     * Present here and in VideoCoolStufArr, though VideowhatshotArr has no such field.
     */
    private  String v_directvideourl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVimeo_id() {
        return vimeo_id;
    }

    public void setVimeo_id(String vimeo_id) {
        this.vimeo_id = vimeo_id;
    }

    public String getVimeovideoweb() {
        return vimeovideoweb;
    }

    public void setVimeovideoweb(String vimeovideoweb) {
        this.vimeovideoweb = vimeovideoweb;
    }

    /**
     * vimeo_id and vimeovideoweb are separate keys from v_vimeo_videodetails; each is filled only
     * from its own JSON key.
     */
    private  String vimeo_id;
    private  String vimeovideoweb;
}
