/*
 * Supplies a ViewPager with one HomeCoolStuff page per VideoCoolStufArr row, built from the row
 * serialized to JSON plus the shared SendVimeoDataFrag callback. Because every page is reported
 * stale and pages are keyed by the row's numeric id, updateCSAdapter rebuilds the pages while
 * reattaching a kept fragment only when its id matches.
 */
package com.lorvirex.motorsports.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.lorvirex.motorsports.Utils.JsonParser;
import com.lorvirex.motorsports.Utils.SendVimeoDataFrag;
import com.lorvirex.motorsports.fragments.HomeCoolStuff;
import com.lorvirex.motorsports.ui.VideoCoolStufArr;

import java.util.ArrayList;

public class ViewPagerCoolStuf extends FragmentPagerAdapter {

    /**
     * Holds the caller's own list object, so updateCSAdapter grows the caller's list too.
     */
    ArrayList<VideoCoolStufArr> videocoolstuf;
    SendVimeoDataFrag sendVimeoData;

    public ViewPagerCoolStuf(FragmentManager fm, ArrayList<VideoCoolStufArr> videoL,
                             SendVimeoDataFrag sendVimeoData) {
        super(fm);
        this.videocoolstuf = videoL;
        this.sendVimeoData = sendVimeoData;
    }
    @Override
    public Fragment getItem(int position) {

        // Called only when no fragment tagged with this position's item id is already held by the
        // FragmentManager.
        return HomeCoolStuff.newInstance(JsonParser.toJSONString(videocoolstuf.get(position)),sendVimeoData);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-instantiate every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Names each page by its video, so a page kept from an earlier list (the rows are rebuilt on
     * refresh) is reused only for the same video.
     */
    @Override
    public long getItemId(int position) {
        // getId must hold a decimal integer within long range, or parseLong throws
        // NumberFormatException.
        return Long.parseLong(videocoolstuf.get(position).getId());
    }

    @Override
    public int getCount() {
        return videocoolstuf.size();
    }

    public void updateCSAdapter(ArrayList<VideoCoolStufArr> videoL) {
        this.videocoolstuf.addAll(videoL);
        notifyDataSetChanged();
    }
}
