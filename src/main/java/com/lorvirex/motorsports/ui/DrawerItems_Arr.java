package com.lorvirex.motorsports.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * One drawer group: the keys of a Drawer_subArr entry, plus the link a "3" menu type opens and
 * the group's own entries. An absent "subcategory" key leaves it null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DrawerItems_Arr extends Drawer_subArr
{
    private String url;
    private ArrayList<Drawer_subArr> subcategory;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Drawer_subArr> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<Drawer_subArr> subcategory) {
        this.subcategory = subcategory;
    }
}
