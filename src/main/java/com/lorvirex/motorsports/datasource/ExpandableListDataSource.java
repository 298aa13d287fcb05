/*
 * Builds the data for an expandable drawer list: four heading strings, each mapped to its own list
 * of child labels. getData creates new lists and a new map on every call.
 */
package com.lorvirex.motorsports.datasource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExpandableListDataSource {

    /**
     * Method to fill drawer list data
     *
     * @return Fill drawer data items
     */
    public static Map<String, List<String>> getData(Context context) {

        // A TreeMap keeps keys in natural String order, so iteration gives CRASH ZONE, LIVE, ON
        // DEMAND, SPEEDWEEK rather than the order the headings are added below.
        Map<String, List<String>> expandableListData = new TreeMap<String, List<String>>();

        List<String> drawer_list = new ArrayList<>();
        // Each index given equals the list's current size, so these calls append in order.
        drawer_list.add(0, "LIVE");
        drawer_list.add(1, "ON DEMAND");
        drawer_list.add(2, "CRASH ZONE");
        drawer_list.add(3, "SPEEDWEEK");

        final List<String> live = new ArrayList<>();
        live.add("UPCOMING");
        live.add("REPLAY");

        final List<String> on_demand = new ArrayList<>();
        on_demand.add("BIKE RACING");
        on_demand.add("BOAT RACING");
        on_demand.add("BURNOUTS");
        on_demand.add("CAR RACING");
        on_demand.add("CAR SHOWS");
        on_demand.add("DRAG RACING");
        on_demand.add("DRIFTING");
        on_demand.add("SPEEDWAY");

        final List<String> crashzone = new ArrayList<>();
        crashzone.add("BIKES");
        crashzone.add("BOATS");
        crashzone.add("CARS");
        crashzone.add("DRAG RACING");
        crashzone.add("SPEED WAY");
        
        
        final List<String> speedweek = new ArrayList<>();
        speedweek.add("2015 SPEEDWEEK SEASON");
        speedweek.add("2016 SPEEDWEEK SEASON");
        
        // Headings are paired with child lists by position: index 0 gets live and index 3 gets
        // speedweek. A heading added at index 4 or later would match no branch and never reach the
        // map.
        for (int i = 0; i < drawer_list.size(); i++) {
            if (i == 0) {
                expandableListData.put(drawer_list.get(i), live);
            } else if (i == 1) {
                expandableListData.put(drawer_list.get(i), on_demand);
            } else if (i == 2) {
                expandableListData.put(drawer_list.get(i), crashzone);
            } else if (i == 3) {
                expandableListData.put(drawer_list.get(i), speedweek);
            }
        }
        return expandableListData;
    }
}
