package com.lorvirex.motorsports.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.lorvirex.motorsports.Utils.JsonParser;
import com.lorvirex.motorsports.fragments.HomeLIveVideoPager;
import com.lorvirex.motorsports.ui.VideoListArr;

import java.util.ArrayList;

/**
 * One HomeLIveVideoPager page per VideoListArr entry; each entry reaches its fragment as a JSON
 * string.
 */
public class ViewpagerLiveAdapter extends FragmentPagerAdapter {

    ArrayList<VideoListArr> videoL;
    public ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();

    public ViewpagerLiveAdapter(FragmentManager fm, ArrayList<VideoListArr> videoL) {
        super(fm);
        this.videoL = videoL;
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = HomeLIveVideoPager.newInstance(JsonParser.toJSONString(videoL.get(position)));
        // Filled in creation order, not pager position, and never cleared here, so index i need
        // not be page i.
        fragmentArrayList.add(fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Names each page by its event, so a page kept from an earlier list (the rows are rebuilt on
     * refresh) is reused only for the same event.
     */
    @Override
    public long getItemId(int position) {
        return Long.parseLong(videoL.get(position).getId());
    }

    @Override
    public int getCount() {
        return videoL.size();
    }

}
