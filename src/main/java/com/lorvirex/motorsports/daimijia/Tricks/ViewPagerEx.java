package com.lorvirex.motorsports.daimijia.Tricks;

import android.support.v4.view.ViewPager;

/**
 * The slider's pager. The home fragments use only its page-change listener, which is the
 * support ViewPager's own, so one fragment can listen to either pager.
 */
public class ViewPagerEx {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
