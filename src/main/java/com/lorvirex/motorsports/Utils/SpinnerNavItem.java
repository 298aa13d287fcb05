/*
 * Holds one title string, set once in the constructor and read through getTitle.
 */
package com.lorvirex.motorsports.Utils;

// Custom Spinner Item
public class SpinnerNavItem {
    private String title;

    public SpinnerNavItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
