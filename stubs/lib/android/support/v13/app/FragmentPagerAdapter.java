// Stand-in for support-v13's FragmentPagerAdapter, which no registry here serves (no version of
// support-v13 is served): a pager adapter over framework fragments that keeps every page's
// fragment in the FragmentManager, detaching it when its page leaves the pager and attaching it
// again when the page comes back.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends FragmentPagerBase {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The fragment for a page seen for the first time.
     */
    public abstract Fragment getItem(int position);

    /**
     * Names the page's fragment in the FragmentManager; the position by default.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag names the pager and the page, so a fragment the manager kept (also across a
        // recreated activity) is found again instead of built twice.
        String tag = "pager:" + container.getId() + ":" + getItemId(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, tag);
        }
        if (fragment != mPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().detach((Fragment) object);
    }
}
