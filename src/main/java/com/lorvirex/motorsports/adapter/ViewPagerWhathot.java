/*
 * Supplies a ViewPager with one HomeWhatsHotVp page per VideowhatshotArr row, built from the row
 * serialized to JSON plus the shared SendVimeoDataFrag callback. Because every page is reported
 * stale and pages are keyed by the row's numeric id, updateWHAdapter rebuilds the pages while
 * reattaching a kept fragment only when its id matches.
 */
package com.lorvirex.motorsports.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.lorvirex.motorsports.Utils.JsonParser;
import com.lorvirex.motorsports.Utils.SendVimeoDataFrag;
import com.lorvirex.motorsports.fragments.HomeWhatsHotVp;
import com.lorvirex.motorsports.ui.VideowhatshotArr;

import java.util.ArrayList;

public class ViewPagerWhathot extends FragmentPagerAdapter {

    /**
     * Holds the caller's own list object, so updateWHAdapter grows the caller's list too.
     */
    ArrayList<VideowhatshotArr> videowhatshot;
    SendVimeoDataFrag sendVimeoData;

    public ViewPagerWhathot(FragmentManager fm, ArrayList<VideowhatshotArr> videoL,
                                 SendVimeoDataFrag sendVimeoData) {
        super(fm);
        this.videowhatshot = videoL;
        this.sendVimeoData = sendVimeoData;
    }
    @Override
    public Fragment getItem(int position) {

        // Called only when no fragment tagged with this position's item id is already held by the
        // FragmentManager.
        return HomeWhatsHotVp.newInstance(JsonParser.toJSONString(videowhatshot.get(position)),sendVimeoData);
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
        return Long.parseLong(videowhatshot.get(position).getId());
    }

    @Override
    public int getCount() {
        return videowhatshot.size();
    }

    public void updateWHAdapter(ArrayList<VideowhatshotArr> videoL) {
        this.videowhatshot.addAll(videoL);
        notifyDataSetChanged();
    }
}
