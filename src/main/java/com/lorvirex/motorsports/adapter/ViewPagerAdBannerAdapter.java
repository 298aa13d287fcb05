package com.lorvirex.motorsports.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.lorvirex.motorsports.Utils.JsonParser;
import com.lorvirex.motorsports.fragments.HomeAdBannerVP;
import com.lorvirex.motorsports.ui.VideoBannerItems1Arr;

import java.util.ArrayList;

/**
 * One HomeAdBannerVP page per banner item. Each item is handed over as a JSON string.
 */
public class ViewPagerAdBannerAdapter extends FragmentPagerAdapter {
    ArrayList<VideoBannerItems1Arr> videoSpot;
    public ViewPagerAdBannerAdapter(FragmentManager fm, ArrayList<VideoBannerItems1Arr> videoSpot) {
        super(fm);
        this.videoSpot=videoSpot;
    }

    @Override
    public Fragment getItem(int position) {
       return HomeAdBannerVP.newInstance(JsonParser.toJSONString(videoSpot.get(position)));
    }
    /**
     * Reports every page as changed, so notifyDataSetChanged makes the pager remove and re-add all
     * pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    /**
     * Names each page by its ad, so a page kept from an earlier list (the rows are rebuilt on
     * refresh) is reused only for the same ad.
     */
    @Override
    public long getItemId(int position) {
        return videoSpot.get(position).getImg().hashCode();
    }

    @Override
    public int getCount() {
        return videoSpot.size();
    }
}
