// Part of the stand-ins for support-v13's pager adapters, which no registry here serves: what
// FragmentPagerAdapter and FragmentStatePagerAdapter share. One transaction gathers a pass's
// page changes and runs in finishUpdate; the primary page's fragment shows its menu.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

abstract class FragmentPagerBase extends PagerAdapter {

    final FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;
    Fragment mPrimaryItem;

    FragmentPagerBase(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** The open transaction of this pass, begun on first use. */
    FragmentTransaction transaction() {
        if (mTransaction == null) {
            mTransaction = mFragmentManager.beginTransaction();
        }
        return mTransaction;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mPrimaryItem) {
            if (mPrimaryItem != null) {
                mPrimaryItem.setMenuVisibility(false);
                mPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            // Run now, so the pages' views are in the pager when it looks for them.
            mTransaction.commitAllowingStateLoss();
            mTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
