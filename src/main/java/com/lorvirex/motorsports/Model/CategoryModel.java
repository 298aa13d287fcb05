package com.lorvirex.motorsports.Model;

/**
 * One category tile: its name and image URL, both null until set.
 */
public class CategoryModel {

    private String categoryName;
    private String categoryImageUrl;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }
}
