/*
 * Holds one entry that Jackson builds from a JSON object, calling the setter named after each key
 * (inappbrowser, menutype, img, id, vc_name, type, parant_id) and skipping any key with no
 * matching setter.
 */
package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Drawer_subArr
{
    /**
     * Static, so Jackson never reads or writes it as a JSON key.
     */
    private static final long serialVersionUID = -3876131734546971601L;

    private String inappbrowser;
    private String menutype;
    private String img;
    /**
     * id, type and parant_id are primitive ints, so an absent key leaves 0 and a real 0 cannot be
     * told apart from a missing value.
     */
    private int id;
    private String vc_name;
    private int type;

    public int getParant_id() {
        return parant_id;
    }

    public void setParant_id(int parant_id) {
        this.parant_id = parant_id;
    }

    private int parant_id;

    public String getInappbrowser() {
        return inappbrowser;
    }

    public void setInappbrowser(String inappbrowser) {
        this.inappbrowser = inappbrowser;
    }

    public String getMenutype() {
        return menutype;
    }

    public void setMenutype(String menutype) {
        this.menutype = menutype;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVc_name() {
        return vc_name;
    }

    public void setVc_name(String vc_name) {
        this.vc_name = vc_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
